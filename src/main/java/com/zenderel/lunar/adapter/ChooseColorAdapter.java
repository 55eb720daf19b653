package com.zenderel.lunar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenderel.lunar.R;

import java.util.List;

import net.zenderel.models.model.LedLamp;

/**
 * {@link BaseAdapter} used to choose a color for notification events and others.
 * The last item is an extra entry for adding a new color.
 */

public class ChooseColorAdapter extends BaseAdapter {

    private Context context;
    private List<LedLamp> ledLampDAOList;
    private LedLamp selectedNotificationColor;

    public ChooseColorAdapter(Context context, List<LedLamp> ledLampDAOList, LedLamp selectedNotificationColor) {
        this.context = context;
        this.ledLampDAOList = ledLampDAOList;
        this.selectedNotificationColor = selectedNotificationColor;
    }

    @Override
    public int getCount() {
        // One slot past the lamp list is the add-color entry, and getItem returns null for it.
        return ledLampDAOList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return i < ledLampDAOList.size() ? ledLampDAOList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.choose_color_adater_item_view, null);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Widgets are looked up again on every call, so a recycled holder always points at this
        // view's own children.
        holder.colorIv = view.findViewById(R.id.choose_color_adapter_item_iv);
        holder.checkIv = view.findViewById(R.id.choose_color_adapter_is_choose);

        if (i < ledLampDAOList.size()) {
            LedLamp ledLamp = ledLampDAOList.get(i);
            // The check mark is hidden first because a recycled view may still show it from
            // another position.
            holder.checkIv.setVisibility(View.GONE);

            // The colors are compared by value, so any lamp with the same color as the selection
            // gets the check mark.
            if (selectedNotificationColor != null && selectedNotificationColor.getColor() == ledLamp.getColor()) {
                holder.checkIv.setVisibility(View.VISIBLE);
            }
            // The swatch is set again, as a recycled view may hold the add-color drawable.
            holder.colorIv.setImageResource(R.drawable.color_swatch);
            holder.colorIv.setColorFilter(ledLamp.getColor());
        } else {
            // The last slot shows the add-color drawable instead of a tinted swatch, untinted and
            // unchecked, as a recycled view may hold a lamp's tint and check mark.
            holder.colorIv.setImageDrawable(context.getResources().getDrawable(R.drawable.add_color));
            holder.colorIv.clearColorFilter();
            holder.checkIv.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        ImageView colorIv;
        ImageView checkIv;
    }

}
