/*
 * Renders bedtime schedules as a sectioned RecyclerView section, with a header and one row per
 * schedule showing the wake time, the sleep time, an enabled switch, and a subtitle of the name
 * plus the selected weekdays. Row taps and switch toggles are emitted as section positions on
 * PublishSubjects for the owner to act on; the section itself changes no model state.
 */
package com.zenderel.lunar.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.zenderel.lunar.R;
import com.zenderel.lunar.model.SimpleSwitchListItemViewModel;
import com.zenderel.lunar.util.PublicUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.zenderel.models.model.BedtimeModel;

public class BedtimeSection extends StatelessSection {

    /**
     * Read on every bind, so changes show only after an adapter refresh.
     */
    private List<BedtimeModel> bedtimeList;
    private Context context;

    /**
     * Emits the tapped row's position in this section.
     */
    private final PublishSubject<Integer> onClickSubject = PublishSubject.create();
    /**
     * Emits the position and the new checked state on a toggle.
     */
    private final PublishSubject<SimpleSwitchListItemViewModel> switchSubject = PublishSubject.create();

    public BedtimeSection(List<BedtimeModel> bedtimeList, Context context) {
        super(new SectionParameters.Builder(R.layout.simple_list_view_item)
                .headerResourceId(R.layout.simple_list_header)
                .build());
        this.bedtimeList = bedtimeList;
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        return bedtimeList.size();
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

        headerHolder.headerTextView.setText(context.getString(R.string.def_bedtime_name));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        SimpleListViewHolder itemHolder = (SimpleListViewHolder) viewHolder;

        final BedtimeModel model = bedtimeList.get(position);

        itemHolder.firstText.setText(PublicUtils.simpleTimeFormatter(model.getWakeCalendar(), context, true));
        itemHolder.secondText.setText(PublicUtils.simpleTimeFormatter(model.getSleepCalendar(), context, true));

        // The listener of the row's last binding goes first, so setting this state emits nothing.
        itemHolder.switchCompat.setOnCheckedChangeListener(null);
        itemHolder.switchCompat.setChecked(model.isEnable());
        itemHolder.imageView.setVisibility(model.isEnable() ? View.VISIBLE : View.GONE);

        // An empty name shows only the weekday text; with the name Work the subtitle reads "Work,
        // " followed by the weekday text.
        if (model.getName().equals("")) itemHolder.subtitle.setText(basedOnWeekDay(model.getWeekday()));
        else itemHolder.subtitle.setText(model.getName() + ", " + basedOnWeekDay(model.getWeekday()));

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSubject.onNext(position);
            }
        });

        // position is fixed at bind time, so the emitted index assumes the list has not been
        // reordered since.
        itemHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
                switchSubject.onNext(new SimpleSwitchListItemViewModel(position, enable));
            }
        });
    }

    /**
     * weekdays holds one flag per day in alarm_short_weekday order, and only a value of 1 counts.
     * For flags {1,0,1} the result is "every " followed by entries 0 and 2 joined by ", ". The
     * flag array must not be longer than the names array, or indexing fails.
     */
    private String basedOnWeekDay(byte[] weekdays) {
        StringBuilder sb = new StringBuilder();

        String[] arraysTxt = context.getResources().getStringArray(R.array.alarm_short_weekday);
        sb.append("every ");

        for (int i = 0; i < weekdays.length; i++) {
            if (weekdays[i] == 1) sb.append(arraysTxt[i]).append(", ");
        }

        String result = sb.toString();
        // Drops the trailing ", " left after the last day; with no day flagged there is none.
        return result.endsWith(", ") ? result.substring(0, result.length() - 2) : result;
    }

    public PublishSubject<Integer> getOnClickSubject() {
        return onClickSubject;
    }

    public PublishSubject<SimpleSwitchListItemViewModel> getSwitchSubject() {
        return switchSubject;
    }
}
