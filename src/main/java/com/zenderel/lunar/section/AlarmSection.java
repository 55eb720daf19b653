/*
 * Renders a list of alarms as one section of a sectioned RecyclerView, with a header, one row per
 * alarm and a divider footer. Each row shows the formatted time, the label with a weekday
 * description, and the enabled state in a switch. Taps and switch changes are not acted on here;
 * they are emitted as row positions on two PublishSubjects that the owner subscribes to through
 * the getters.
 */
package com.zenderel.lunar.section;

import android.content.Context;
import android.content.res.Resources;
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

import net.zenderel.models.model.Alarm;

public class AlarmSection extends StatelessSection {


    /**
     * Read on every bind and count, so changes show only after the adapter is refreshed.
     */
    private List<Alarm> alarmList;
    private Context context;

    /**
     * Emits the tapped row's position within this section.
     */
    private final PublishSubject<Integer> onClickSubject = PublishSubject.create();
    /**
     * Emits the position and the new checked state when a row's switch is toggled.
     */
    private final PublishSubject<SimpleSwitchListItemViewModel> switchSubject = PublishSubject.create();

    public AlarmSection(List<Alarm> alarmList, Context context) {
        super(new SectionParameters.Builder(R.layout.simple_list_view_item)
                .headerResourceId(R.layout.simple_list_header)
                .footerResourceId(R.layout.simple_list_divider)
                .build());
        this.alarmList = alarmList;
        this.context = context;
    }

    @Override
    public int getContentItemsTotal() {
        return alarmList.size();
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

        headerHolder.headerTextView.setText(context.getString(R.string.def_alarm_name));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        SimpleListViewHolder itemHolder = (SimpleListViewHolder) viewHolder;
        // The listeners below capture position; if items move without a rebind, the emitted
        // positions follow the old order.
        Alarm model = alarmList.get(position);

        itemHolder.firstText.setText(PublicUtils.simpleTimeFormatter(model.getTime(), context, true));
        // For example, the label Gym with weekDay 2 gives "Gym, " followed by the second full
        // weekday name wrapped in the repeat text.
        itemHolder.subtitle.setText(model.getLabel() + ", " + basedOnSingleWeek(model.getWeekDay()));
        itemHolder.imageView.setVisibility(model.isEnable() ? View.VISIBLE : View.GONE);
        itemHolder.hideSleepTime();

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSubject.onNext(position);
            }
        });

        // The listener of the row's last binding goes first, so setting this state emits nothing.
        itemHolder.switchCompat.setOnCheckedChangeListener(null);
        itemHolder.switchCompat.setChecked(model.isEnable());
        itemHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
                switchSubject.onNext(new SimpleSwitchListItemViewModel(position, enable));
            }
        });
    }

    public PublishSubject<Integer> getOnClickSubject() {
        return onClickSubject;
    }

    public PublishSubject<SimpleSwitchListItemViewModel> getSwitchSubject() {
        return switchSubject;
    }

    /**
     * weekDay is 1-based into alarm_full_weekday, so 1 reads the first entry and 0 would index out
     * of range. The values 8 and 9 return the array text as it is, and any other value is wrapped
     * in alarm_repeats_text. In both cases only the first character is lowercased.
     */
    private String basedOnSingleWeek(byte weekDay) {
        Resources res = context.getResources();
        String arraysTxt = res.getStringArray(R.array.alarm_full_weekday)[weekDay-1];
        if(weekDay!= 8 && weekDay!=9){
            String str = context.getString(R.string.alarm_repeats_text, arraysTxt);
            return str.toLowerCase().charAt(0) + str.substring(1, str.length());
        }

        return arraysTxt.toLowerCase().charAt(0) + arraysTxt.substring(1, arraysTxt.length());

    }
}
