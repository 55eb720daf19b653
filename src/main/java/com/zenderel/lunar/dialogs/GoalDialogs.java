/*
 * Presents goal choices as Material list dialogs wrapped in RxJava observables, and shows plain
 * notices when there is nothing to pick. Each typed picker turns its goals into display strings
 * and marks the one whose value matches the stored last selection. It then hands the strings to
 * itemsPicker and maps the emitted position back into the same goal list. No dialog appears until
 * the returned observable is subscribed, and each subscription opens a fresh dialog.
 */
package com.zenderel.lunar.dialogs;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenderel.lunar.R;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.StepsGoal;

public class GoalDialogs {

    /**
     * Each subscription builds and shows a new dialog, and a tapped row emits its zero-based
     * position once and then completes. Only the list callback reaches the emitter, so the cancel
     * button closes the dialog without any emission or completion. Because the dialog is shown
     * inside subscribe, subscribe on the Android main thread.
     */
    public Observable<Integer> itemsPicker(final Context context, final List<String> items, @StringRes final int title, @StringRes final int content) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                new MaterialDialog.Builder(context)
                        .title(title)
                        .content(content)
                        .items(items)
                        .negativeText(R.string.goal_cancel)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                emitter.onNext(position);
                                emitter.onComplete();
                            }
                        })
                        .show();
            }
        });
    }

    public Observable<StepsGoal> stepsGoalPicker(Context context, final List<StepsGoal> goals) {
        // The labels and the stored preference are read once, when this method is called, not on
        // each subscription. For a goal labelled "Walk" with 8000 steps and a stored value of
        // 8000, the row reads "Walk: 8000 <steps text> <selected text>". Without a match the row
        // ends in a trailing space. If several goals share the stored value, all of them are
        // marked.
        List<String> items = new ArrayList<>();
        int lastSelectedStepsGoal = Preferences.getLastSelectedStepsGoal(context);

        for (StepsGoal goal : goals) {
            items.add(goal.getLabel() + ": " + goal.getSteps() + " " + context.getString(R.string.steps_steps) + " " + (lastSelectedStepsGoal == goal.getSteps() ? context.getString(R.string.selected) : ""));
        }

        return itemsPicker(context, items, R.string.goal_steps_pick_one_title, R.string.goal_steps_pick_one_content)
                .map(new Function<Integer, StepsGoal>() {
                    @Override
                    public StepsGoal apply(Integer integer) throws Exception {
                        // Rows were added in the goals' iteration order, so the position emitted
                        // by itemsPicker indexes the matching goal.
                        return goals.get(integer);
                    }
                });
    }

    public Observable<SleepGoal> sleepGoalPicker(Context context, final List<SleepGoal> goals) {
        List<String> items = new ArrayList<>();
        int lastSelectedSleepGoal = Preferences.getLastSelectedSleepGoal(context);

        for (SleepGoal goal : goals) {
            // Same scheme as the steps picker, except that the duration is both compared with the
            // stored sleep goal and formatted as long time text.
            items.add(
                    goal.getGoalName() + ": " +
                            PublicUtils.timeStringRepresentation(context, goal.getGoalDuration(), TimeRepresentation.LONG) + " " +
                            (lastSelectedSleepGoal == goal.getGoalDuration() ? context.getString(R.string.selected) : ""));
        }

        return itemsPicker(context, items, R.string.goal_sleep_pick_one_title, R.string.goal_sleep_pick_one_content)
                .map(new Function<Integer, SleepGoal>() {
                    @Override
                    public SleepGoal apply(Integer integer) throws Exception {
                        return goals.get(integer);
                    }
                });
    }

    public Observable<SolarGoal> solarGoalPicker(Context context, final List<SolarGoal> goals) {
        List<String> items = new ArrayList<>();
        int lastSelectedSolarGoal = Preferences.getLastSelectedSolarGoal(context);

        for (SolarGoal goal : goals) {
            // Matching and formatting here use the goal's time value and the stored solar goal.
            items.add(goal.getName() + ": " + PublicUtils.timeStringRepresentation(context, goal.getTime(), TimeRepresentation.LONG) + " " +
                    (lastSelectedSolarGoal == goal.getTime() ? context.getString(R.string.selected) : ""));
        }

        return itemsPicker(context, items, R.string.goal_solar_pick_one_title, R.string.goal_solar_pick_one_content)
                .map(new Function<Integer, SolarGoal>() {
                    @Override
                    public SolarGoal apply(Integer integer) throws Exception {
                        return goals.get(integer);
                    }
                });
    }

    /**
     * Shows an informational dialog with a single OK button and no callback. The title reuses the
     * picker's title resource, so the notice carries the same heading as the matching picker.
     */
    private void showNoData(Context context, @StringRes int titleRes) {
        new MaterialDialog.Builder(context)
                .title(titleRes)
                .content(R.string.goal_no_data_available_content)
                .positiveText(R.string.goal_ok)
                .show();
    }

    public void showStepsNoData(Context context) {
        showNoData(context, R.string.goal_steps_pick_one_title);
    }

    public void showSleepNoData(Context context) {
        showNoData(context, R.string.goal_sleep_pick_one_title);
    }

    public void showSolarNoData(Context context) {
        showNoData(context, R.string.goal_solar_pick_one_title);
    }
}
