// Stands in for sectionedrecyclerviewadapter 1.x's StatelessSection (served by no registry).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class StatelessSection {
    final SectionParameters parameters;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Rows in the adapter: the header, the items, the footer. */
    int getSectionItemsTotal() {
        // A header or footer counts whenever its layout was given; in the library, setHasHeader,
        // setHasFooter and section state can change that.
        return (parameters.headerResourceId != null ? 1 : 0) + getContentItemsTotal()
                + (parameters.footerResourceId != null ? 1 : 0);
    }
}
