/*
 * Holds the header text and switch of a list row. The views are usable as soon as the constructor
 * returns, because it binds them through ButterKnife.
 */
package com.zenderel.lunar.section;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;

/**
 * List item view holder with a text and a switch.
 */
public class SimpleSwitchListViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.text1) TextView headerTextView;
    @Bind(R.id.switch1) SwitchCompat switchCompat;

    public SimpleSwitchListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
