/*
 * Shows one goal section item as a row in a RecyclerView list. The constructor binds the layout's
 * text, image and switch views through ButterKnife. setGoalSectionItem then fills the texts and
 * decides which views show, calling hideSleepTime, which can also be called on its own.
 */
package com.zenderel.lunar.section;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;
import com.zenderel.lunar.model.GoalSectionItem;

public class SimpleListViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields stay package-private so the binder in this package can assign them.
     */
    @Bind(R.id.text1) TextView firstText;
    @Bind(R.id.text2) TextView secondText;
    @Bind(R.id.subtitle) TextView subtitle;
    @Bind(R.id.pre_fix_text_1) AppCompatImageView prefix1;
    @Bind(R.id.pre_fix_text_2) AppCompatImageView prefix2;
    @Bind(R.id.switch1)
    SwitchCompat switchCompat;
    @Bind(R.id.check) AppCompatImageView imageView;

    private final View view;

    public View getView() {
        return view;
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getSubtitle() {
        return subtitle;
    }

    public AppCompatImageView getPrefix1() {
        return prefix1;
    }

    public AppCompatImageView getPrefix2() {
        return prefix2;
    }

    public SwitchCompat getSwitchCompat() {
        return switchCompat;
    }

    public AppCompatImageView getImageView() {
        return imageView;
    }



    SimpleListViewHolder(View view) {
        super(view);
        this.view = view;
        // This binding must happen before any getter or setGoalSectionItem is used, because until
        // then every bound field is null.
        ButterKnife.bind(this, view);
    }

    public void setGoalSectionItem(GoalSectionItem item) {
        getFirstText().setText(item.getTitle());
        getPrefix1().setVisibility(View.GONE);
        getSubtitle().setText(item.getSubtitle());
        // The check image takes up no space unless the item is enabled.
        imageView.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        hideSleepTime();
        getSwitchCompat().setVisibility(View.GONE);
    }

    public void hideSleepTime() {
        // INVISIBLE keeps the space of both views, unlike the GONE used in setGoalSectionItem, so
        // the row layout does not shift.
        prefix2.setVisibility(View.INVISIBLE);
        secondText.setVisibility(View.INVISIBLE);
    }


    @Override
    public String toString() {
        // Appends the current subtitle text, in single quotes, to the default holder description.
        return super.toString() + " '" + subtitle.getText() + "'";
    }
}
