/*
 * Holds a single text view for list rows, bound from text1 by ButterKnife in the constructor and
 * public so callers can set its text directly.
 */
package com.zenderel.lunar.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleListView1ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.text1)
    public TextView headerTextView;


    public SimpleListView1ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
