package com.zenderel.lunar.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zenderel.lunar.R;
import com.zenderel.lunar.listener.OnCheckedChangeInListListener;
import com.zenderel.lunar.model.SettingsMenuItem;
import com.zenderel.lunar.view.customfontview.RobotoTextView;

import java.util.List;

/**
 * {@link ArrayAdapter} showing a list of settings items, each with an optional switch.
 */

public class ConnectOtherAppAdapter extends ArrayAdapter<SettingsMenuItem> {

    private List<SettingsMenuItem> listMenu;
    private SparseArray<SwitchCompat> switchCompatList;
    private Context context;
    private OnCheckedChangeInListListener onCheckedChangeInListListener;

    public ConnectOtherAppAdapter(Context context, List<SettingsMenuItem> listMenu, OnCheckedChangeInListListener onCheckedChangeInListListener) {
        super(context, 0, listMenu);
        this.context = context;
        this.listMenu = listMenu;
        this.onCheckedChangeInListListener = onCheckedChangeInListListener;
        switchCompatList = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listMenu == null ? 0 : listMenu.size();
    }

    /**
     * Inflates a new view for the setting at the given position and populates it.
     *
     * @param position    position of the setting in the list.
     * @param convertView unused, a new view is always inflated.
     * @param parent      parent view.
     * @return return item view after populate.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a fresh row is inflated each time, so no switch state or
        // listener from another row carries over.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.activity_setting_menu_list_view_item, parent, false);
        ImageView imageView = view.findViewById(R.id.activity_setting_menu_image);

        RobotoTextView title = view.findViewById(R.id.activity_setting_menu_name);
        SwitchCompat appSwitch = view.findViewById(R.id.activity_setting_menu_switch);
        RobotoTextView subTitle = view.findViewById(R.id.activity_setting_menu_subtitle);

        imageView.setImageResource(listMenu.get(position).getIcon());
        title.setText(listMenu.get(position).getTitle());

        // The subtitle is shown only when the item has one. Otherwise the layout's own visibility
        // is kept.
        if (listMenu.get(position).getSubtitle() != null) {
            subTitle.setText(listMenu.get(position).getSubtitle());
            subTitle.setVisibility(View.VISIBLE);
        }
        if (listMenu.get(position).isWithSwitch()) {
            // The switch is kept under the item's position, replacing the one of an earlier build
            // of this row, so toggleSwitch reaches the row that is shown.
            switchCompatList.put(position, appSwitch);
            appSwitch.setVisibility(View.VISIBLE);
            // The checked state is set before the listener is attached, so this initial state
            // never reaches onCheckedChangeInListListener.
            appSwitch.setChecked(listMenu.get(position).isSwitchOn());
            appSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean switchOn) {
                    onCheckedChangeInListListener.onCheckedChange(compoundButton, switchOn, position);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the switch's space, so rows without a switch keep
            // the same layout.
            appSwitch.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Changes the state of a switch from outside the adapter.
     *
     * @param position position of the setting in the list.
     * @param isOn     new checked state.
     */
    public void toggleSwitch(int position, boolean isOn) {
        // Positions whose row has no switch, or was not built yet, are ignored.
        if (switchCompatList.get(position) != null) {
            switchCompatList.get(position).setChecked(isOn);
        }
    }
}
