/*
 * Flat progress bar: a light grey track with a fill whose width follows the progress, capped at
 * 100.
 */
package com.zenderel.lunar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Invalidating the view schedules onDraw, so the new value appears on screen.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(255, 152, 0));
        // The width scales linearly: a 200-pixel view at progress 40 fills 200 * 40 / 100 = 80
        // pixels, and any value above 100 fills the whole bar.
        canvas.drawRect(0, 0, getWidth() * Math.min(progress, 100) / 100f, getHeight(), paint);
    }
}
