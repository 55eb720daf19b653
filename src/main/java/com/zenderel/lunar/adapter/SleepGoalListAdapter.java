/*
 * Feeds a list view with one row per sleep goal, showing its name and its duration formatted as
 * short time text through PublicUtils.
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

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.SleepGoal;

public class SleepGoalListAdapter extends ArrayAdapter<SleepGoal>
{
    private Context context;

    private List<SleepGoal> listGoal;

    private CommonDatabaseHelper databaseHelper;

    public SleepGoalListAdapter(Context context, List<SleepGoal> listGoal)
    {
        // Resource id 0 is never used for inflation, since getView builds every row from its own
        // layout.
        super(context, 0, listGoal);
        this.context = context;
        this.listGoal = listGoal;
        databaseHelper = new CommonDatabaseHelper();
    }

    @Override
    public int getCount()
    {
        // A null list gives an empty view instead of a failure here.
        return listGoal == null ? 0 : listGoal.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is ignored: each call inflates and fills a fresh row, so every row shown
        // costs a new inflation.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = inflater.inflate(R.layout.activity_goals_list_view_item, parent, false);

        RobotoTextView labelTextView = listItem
                .findViewById(R.id.activity_goals_list_view_item_goals_label);

        RobotoTextView goalsTextView = listItem
                .findViewById(R.id.activity_goals_list_view_item_goal_steps);

        final SleepGoal goal = listGoal.get(position);
        labelTextView.setText(goal.getGoalName());

        goalsTextView.setText(PublicUtils.timeStringRepresentation(context, goal.getGoalDuration() , TimeRepresentation.SHORT));
        return listItem;
    }

}
