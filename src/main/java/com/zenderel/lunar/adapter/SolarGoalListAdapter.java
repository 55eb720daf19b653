/*
 * Feeds a list view with one row per solar goal, showing its name and its time as short text,
 * using the same row layout as the sleep goal list.
 */
package com.zenderel.lunar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenderel.lunar.R;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;
import com.zenderel.lunar.view.customfontview.RobotoTextView;

import java.util.List;

import net.zenderel.models.model.SolarGoal;

public class SolarGoalListAdapter extends ArrayAdapter<SolarGoal>
{

    private Context context;

    private List<SolarGoal> listGoal;

    public SolarGoalListAdapter(Context context, List<SolarGoal> listGoal)
    {
        super(context, 0, listGoal);
        this.context = context;
        this.listGoal = listGoal;
    }

    /**
     * Counts zero for a null list, so an adapter built without goals shows nothing.
     */
    @Override
    public int getCount()
    {
        return listGoal == null ? 0 : listGoal.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a new row rather than reusing convertView, then fills the label and
        // the formatted time from the goal at position.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = inflater.inflate(R.layout.activity_goals_list_view_item, parent, false);

        RobotoTextView labelTextView = listItem
                .findViewById(R.id.activity_goals_list_view_item_goals_label);

        RobotoTextView goalsTextView = listItem
                .findViewById(R.id.activity_goals_list_view_item_goal_steps);

        final SolarGoal goal = listGoal.get(position);
        labelTextView.setText(goal.getName());

        goalsTextView.setText(PublicUtils.timeStringRepresentation(context,goal.getTime(),TimeRepresentation.SHORT));
        return listItem;
    }

}
