/*
 * Lists step goals, one newly inflated row per goal, showing its label and its step count followed
 * by the steps string. Row count and rows are read from mListStepsGoal, which setDataset can swap.
 */
package com.zenderel.lunar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenderel.lunar.R;
import com.zenderel.lunar.view.customfontview.RobotoTextView;

import java.util.List;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.StepsGoal;

public class PresetArrayAdapter extends ArrayAdapter<StepsGoal> {

    private Context context;
    private CommonDatabaseHelper commonDatabaseHelper;
    private List<StepsGoal> mListStepsGoal;

    public PresetArrayAdapter(Context context, List<StepsGoal> data) {
        super(context, 0, data);
        this.context = context;
        this.mListStepsGoal = data;
        this.commonDatabaseHelper = new CommonDatabaseHelper();
    }

    /**
     * Replaces only the list this adapter reads for count and rows; no notifyDataSetChanged call
     * is made here.
     */
    public void setDataset(List<StepsGoal> data) {
        this.mListStepsGoal = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than failing.
        return mListStepsGoal == null ? 0 : mListStepsGoal.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view passed in is never reused; each call inflates a new row.
        View viewLayout = layoutInflater.inflate(R.layout.activity_goals_list_view_item, parent, false);
        RobotoTextView titleView = viewLayout.findViewById(R.id.activity_goals_list_view_item_goals_label);
        RobotoTextView stepView = viewLayout.findViewById(R.id.activity_goals_list_view_item_goal_steps);

        StepsGoal stepsGoal = mListStepsGoal.get(position);
        titleView.setText(stepsGoal.getLabel());
        // A goal of 5000 steps shows as 5000, a space, then the steps string.
        stepView.setText(stepsGoal.getSteps() + " " + context.getString(R.string.steps_steps));

        return viewLayout;
    }
}
