/*
 * Text view that sets the sans-serif normal typeface in its constructor. This runs after super has
 * applied the XML attributes, so any typeface given there is replaced.
 */
package com.zenderel.lunar.view.customfontview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
