/*
 * Holds the header row's text view, which ButterKnife fills during construction so that sections
 * can write the header title.
 */
package com.zenderel.lunar.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class SimpleListHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private, so the binder in this package can assign it.
     */
    @Bind(R.id.text1)
    TextView headerTextView;

    SimpleListHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
