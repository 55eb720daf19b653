/*
 * Shows the stored steps, sleep and solar goals in three titled sections of one recycler view and
 * records which goal the user picks. Each goal's marked state comes from comparing its value with
 * the last picked value of its kind in Preferences. A tap stores the tapped goal's value as the
 * new last pick for its kind, and a steps goal is also sent to the device through the sync
 * controller. The adapter is then redrawn.
 */
package com.zenderel.lunar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenderel.lunar.R;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.ble.model.goal.NumberOfStepsGoal;
import com.zenderel.lunar.model.GoalListItemViewModel;
import com.zenderel.lunar.model.GoalSectionItem;
import com.zenderel.lunar.model.GoalType;
import com.zenderel.lunar.rx.AbstractObserver;
import com.zenderel.lunar.section.GoalSection;
import com.zenderel.lunar.util.Preferences;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.SleepGoalDatabaseHelper;
import net.zenderel.models.helper.SolarGoalDatabaseHelper;
import net.zenderel.models.helper.StepsGoalDatabaseHelper;
import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.StepsGoal;

public class GoalsSettingActivity extends BaseActivity {

    /**
     * The adapter is filled by addSection during onCreate, and sections appear in the order of the
     * addSection calls.
     */
    private final SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonDatabaseHelper databaseHelper = getModel().getCommonDatabaseHelper();
        List<GoalSectionItem> steps = new ArrayList<>();
        for (StepsGoal goal : databaseHelper.getAll(StepsGoal.class)) {
            // Goals are matched by value rather than id, here the step count, so two goals with
            // the same count are both marked.
            add(steps, new GoalSectionItem(goal, this), Preferences.getLastSelectedStepsGoal(this), goal.getSteps());
        }
        List<GoalSectionItem> sleep = new ArrayList<>();
        for (SleepGoal goal : databaseHelper.getAll(SleepGoal.class)) {
            // Sleep goals are matched by their duration.
            add(sleep, new GoalSectionItem(goal, this), Preferences.getLastSelectedSleepGoal(this), goal.getGoalDuration());
        }
        List<GoalSectionItem> solar = new ArrayList<>();
        for (SolarGoal goal : databaseHelper.getAll(SolarGoal.class)) {
            // Solar goals are matched by their time.
            add(solar, new GoalSectionItem(goal, this), Preferences.getLastSelectedSolarGoal(this), goal.getTime());
        }
        addSection(steps, R.string.goal_steps_pick_one_title);
        addSection(sleep, R.string.goal_sleep_pick_one_title);
        addSection(solar, R.string.goal_solar_pick_one_title);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    /**
     * Once a goal of this kind has been picked, the goals equal to it are the marked ones, as in
     * GoalDialogs; until then the goals keep their stored status.
     */
    private static void add(List<GoalSectionItem> items, GoalSectionItem item, int lastSelected, int value) {
        // -1 is taken to mean nothing of this kind has been picked, and the item then keeps the
        // enabled state its constructor gave it.
        if (lastSelected != -1) {
            item.setEnabled(value == lastSelected);
        }
        items.add(item);
    }

    private void addSection(List<GoalSectionItem> items, int title) {
        // The section is final so the click observer can look up the tapped item in this same
        // section.
        final GoalSection section = new GoalSection(items, getString(title));
        section.getOnClickSubject().subscribe(new AbstractObserver<GoalListItemViewModel>() {
            @Override
            public void onNext(GoalListItemViewModel model) {
                // The click position indexes this section's own items, and that item's type
                // decides which helper loads the goal by id.
                GoalType type = section.getGoalSectionItems().get(model.getPosition()).getGoalType();
                if (type == GoalType.ACTIVITY) {
                    // Only a steps goal is pushed to the device, as a NumberOfStepsGoal built from
                    // the stored count; sleep and solar picks are only stored locally.
                    int steps = new StepsGoalDatabaseHelper(GoalsSettingActivity.this).get(model.getGoalId()).getSteps();
                    Preferences.setLastSelectedStepsGoal(GoalsSettingActivity.this, steps);
                    getModel().getSyncController().setGoal(new NumberOfStepsGoal(steps));
                } else if (type == GoalType.INACTIVITY) {
                    Preferences.setLastSelectedSleepGoal(GoalsSettingActivity.this,
                            new SleepGoalDatabaseHelper(GoalsSettingActivity.this).get(model.getGoalId()).getGoalDuration());
                } else {
                    Preferences.setLastSelectedSolarGoal(GoalsSettingActivity.this,
                            new SolarGoalDatabaseHelper(GoalsSettingActivity.this).get(model.getGoalId()).getTime());
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.addSection(section);
    }
}
