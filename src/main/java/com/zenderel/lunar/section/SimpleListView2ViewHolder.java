/*
 * Holds a two-text row: ButterKnife fills the header and content views in the constructor, and
 * setPadding applies padding given in density-independent units.
 */
package com.zenderel.lunar.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleListView2ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.text1)
    public TextView headerTextView;

    @Bind(R.id.text2)
    public TextView contentTextView;

    /**
     * Shadows ViewHolder.itemView and is set to the same view in the constructor.
     */
    public View itemView;

    public View getItemView() {
        return this.itemView;
    }

    public SimpleListView2ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The arguments come in left, right, top, bottom order and are passed to View.setPadding as
     * left, top, right, bottom. Each is scaled by density and rounded: at density 1.5, 5 becomes
     * 7.5 + 0.5 = 8 pixels.
     */
    public void setPadding(Context context, int left, int right, int top, int bottom){
        final float scale = context.getResources().getDisplayMetrics().density;
        this.itemView.setPadding(
                (int) (left * scale + 0.5f),
                (int) (top * scale + 0.5f),
                (int) (right * scale + 0.5f),
                (int) (bottom * scale + 0.5f));
    }
}
