// Stands in for sectionedrecyclerviewadapter 1.x's adapter (served by no registry): headers, items and footers per section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Three kinds per section; the library also has loading and failed kinds, which this stub
     * never produces.
     */
    private static final int HEADER = 0, ITEM = 1, FOOTER = 2;

    private final List<StatelessSection> sections = new ArrayList<>();

    /**
     * Returns nothing; the library's addSection returns a generated tag that names the section.
     */
    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Counts every section; the library leaves out sections set invisible.
        for (StatelessSection section : sections) count += section.getSectionItemsTotal();
        return count;
    }

    /** The row's section index times 3 plus its kind. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            StatelessSection section = sections.get(i);
            int size = section.getSectionItemsTotal();
            if (position < size) {
                if (section.parameters.headerResourceId != null && position == 0) return i * 3 + HEADER;
                if (section.parameters.footerResourceId != null && position == size - 1) return i * 3 + FOOTER;
                return i * 3 + ITEM;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / 3);
        int kind = viewType % 3;
        int layout = kind == HEADER ? section.parameters.headerResourceId
                : kind == FOOTER ? section.parameters.footerResourceId : section.parameters.itemResourceId;
        android.view.View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return kind == HEADER ? section.getHeaderViewHolder(view)
                : kind == FOOTER ? section.getFooterViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (StatelessSection section : sections) {
            int size = section.getSectionItemsTotal();
            if (position < size) {
                boolean hasHeader = section.parameters.headerResourceId != null;
                if (hasHeader && position == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.parameters.footerResourceId != null && position == size - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - (hasHeader ? 1 : 0));
                }
                return;
            }
            position -= size;
        }
    }
}
