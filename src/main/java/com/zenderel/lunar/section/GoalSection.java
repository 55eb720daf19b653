/*
 * Shows goal items as a RecyclerView section whose header text comes from the caller, and keeps a
 * mutable list that the owner edits through id-based helpers. A tap makes the tapped item the only
 * enabled one and then emits its id and position; a long press emits only the id. The owner
 * applies changes with updateItem, removeItemForId or getPositionFor and refreshes the adapter at
 * the positions these return.
 */
package com.zenderel.lunar.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenderel.lunar.R;
import com.zenderel.lunar.model.GoalListItemViewModel;
import com.zenderel.lunar.model.GoalSectionItem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class GoalSection extends StatelessSection {

    private List<GoalSectionItem> goalSectionItems;

    private final PublishSubject<GoalListItemViewModel> onClickSubject = PublishSubject.create();
    private final PublishSubject<Integer> onLongClickSubject = PublishSubject.create();

    private final String title;

    public GoalSection(List<GoalSectionItem> goalSectionItems, String title) {
        super(new SectionParameters.Builder(R.layout.simple_list_view_item)
                .headerResourceId(R.layout.simple_list_header)
                .footerResourceId(R.layout.simple_list_divider)
                .build());
        this.goalSectionItems = goalSectionItems;
        this.title = title;
    }
    
    public List<GoalSectionItem> getGoalSectionItems() {
        return goalSectionItems;
    }

    /**
     * Replaces the first item with the same id in place and returns its position, or returns -1
     * and leaves the list unchanged when no item has that id.
     */
    public int updateItem(GoalSectionItem goalSectionItem) {
        for (int pos=0;pos<goalSectionItems.size();pos++){
            if(goalSectionItems.get(pos).getId() == goalSectionItem.getId()){
                goalSectionItems.set(pos, goalSectionItem);
                return pos;
            }
        }
        return -1;
    }

    /**
     * Sets enabled on the item with this id and clears it on all others, so at most one stays
     * enabled; an unknown id leaves none enabled.
     */
    private void enableOnly(int onItemId){
        for(GoalSectionItem item : goalSectionItems){
            item.setEnabled(item.getId() == onItemId);
        }
    }

    /**
     * The loop breaks right after removing, because continuing a for-each over a list just
     * modified would throw ConcurrentModificationException. Only the first match is removed, and
     * an unknown id does nothing.
     */
    public void removeItemForId(int removedId){
        for(GoalSectionItem item : goalSectionItems){
            //remove
            if(item.getId() == removedId) {
                goalSectionItems.remove(item);
                break;
            }
        }
    }


    /**
     * Returns the index of the first item with this id, or -1.
     */
    public int getPositionFor(int updatedItemId){
        for(int i = 0; i<goalSectionItems.size();i++){
            if(goalSectionItems.get(i).getId() == updatedItemId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getContentItemsTotal() {
        return goalSectionItems.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SimpleListViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SimpleListHeaderViewHolder(view);
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        SimpleListHeaderViewHolder headerHolder = (SimpleListHeaderViewHolder) viewHolder;

        headerHolder.headerTextView.setText(title);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final SimpleListViewHolder itemHolder = (SimpleListViewHolder) viewHolder;

        final GoalSectionItem item = goalSectionItems.get(position);
        itemHolder.setGoalSectionItem(item);

        itemHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enabled flags change before subscribers hear the click, so they see the new
                // selection; rows are redrawn only when the owner refreshes the adapter.
                enableOnly(item.getId());
                onClickSubject.onNext(new GoalListItemViewModel(item.getId(), position));
            }
        });

        itemHolder.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClickSubject.onNext(item.getId());
                // Returning false leaves the long press unconsumed, so the view may also deliver
                // an ordinary click when released.
                return false;
            }
        });
    }


    public PublishSubject<GoalListItemViewModel> getOnClickSubject() {
        return onClickSubject;
    }

    public PublishSubject<Integer> getOnLongClickSubject() {
        return onLongClickSubject;
    }
}
