/*
 * Shows notification settings as one list in two sections: a header, the active notifications, a
 * second header, then the inactive ones. The constructor scans the installed packages once and
 * caches the name and icon of each app a notification refers to, keyed by package name, so binding
 * never queries the package manager. getItemViewType, onBindViewHolder and getItemCount all derive
 * section bounds from the current sizes of the two lists, so a change in either size shifts every
 * later position. Row taps go to the listener given through setClickListener.
 */
package com.zenderel.lunar.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderel.lunar.R;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.view.customfontview.RobotoTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenderel.models.model.ApplicationNotification;

public class SettingNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<ApplicationNotification> activeNotifications;
    private List<ApplicationNotification> inactiveNotifications;
    private ItemViewClickListener clickListener;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder to pick the
     * header or row layout.
     */
    private final int HEADER = 0;
    private final int ITEM = 1;
    private FirebaseLogger firebaseLogger;
    public void setClickListener(ItemViewClickListener clickListener){this.clickListener = clickListener;}

    /**
     * key is the app package name, i.e. com.android.example
     * value is the NotificationPackageInfo holding the app's name and icon
     */
    private final Map<String, NotificationPackageInfo> notificationPackageInfoMap = new HashMap<>();

    public SettingNotificationAdapter(Context context, List<ApplicationNotification> activeNotifications, List<ApplicationNotification> inactiveNotifications)
    {
        this.context = context;
        this.activeNotifications = activeNotifications;
        this.inactiveNotifications = inactiveNotifications;
        firebaseLogger = new FirebaseLogger(context);

        //build the NotificationPackageInfos
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        // Each package is tried against the active list first and against the inactive list only
        // when no active notification has its id. A package named in both lists is therefore found
        // through the active one, and it enters the map once either way.
        for (PackageInfo pkgInfo : packageInfoList) {
            if(!seekForAppNameAndIcon(pkgInfo, activeNotifications)){
                seekForAppNameAndIcon(pkgInfo, inactiveNotifications);
            }
        }

        // The map holds one entry per matched package, so it comes out smaller when an app is not
        // installed or when two notifications share an application id. For example, 3 active and 2
        // inactive with one app missing gives 4 entries against 5, and the event is logged once.
        if(notificationPackageInfoMap.size() !=  activeNotifications.size() + inactiveNotifications.size()){
            firebaseLogger.logEvent("notification_could_not_find_app");
        }
    }

    /**
     * On the first notification whose application id equals the package name, it loads the icon
     * and label, stores them and returns true. It returns false, adding nothing, when none match
     * or the list is empty.
     */
    private boolean seekForAppNameAndIcon(PackageInfo pkgInfo, List<ApplicationNotification> notifications){
        for (ApplicationNotification notification : notifications) {
            if(pkgInfo.packageName.equals(notification.getApplicationId())){
                Drawable icon = pkgInfo.applicationInfo.loadIcon(context.getPackageManager());
                String appName  = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                notificationPackageInfoMap.put(pkgInfo.packageName, new NotificationPackageInfo(appName, icon, pkgInfo.packageName));
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // With A active notifications the layout is: 0 header, 1..A active rows, A+1 second
        // header, then the inactive rows. With no active ones, positions 0 and 1 are both headers.
        if(position == 0)return HEADER;
        if(position == secondHeaderIndex())return HEADER;
        return ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        if(viewType == HEADER){
            View itemView = mInflater.inflate(R.layout.activity_setting_menu_list_view_header, parent, false);
            return new HeaderViewHolder(itemView);
        }else{
            View itemView = mInflater.inflate(R.layout.activity_setting_notification_list_view_item, parent, false);
            return new ItemViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position == 0){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.titleView.setText(context.getResources().getString(R.string.settings_notifications_active_title));
            headerViewHolder.lineView.setVisibility(View.GONE);
        }else if(position == secondHeaderIndex()){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            headerViewHolder.titleView.setText(context.getResources().getString(R.string.settings_notifications_inactive_title));
            // A recycled first header comes with its split line hidden.
            headerViewHolder.lineView.setVisibility(View.VISIBLE);
        }else {

            ItemViewHolder viewHolderItem = (ItemViewHolder)holder;
            // Positions 1..A map to active index position - 1. The rest skip both headers, so with
            // A = 3, position 5 gives inactive index 5 - 2 - 3 = 0.
            if(position < activeNotifications.size()+1) {
                setDataForItem(viewHolderItem, activeNotifications.get(position - 1), position -1);
            }else {
                int inactivePosition = position - 2 - activeNotifications.size();
                setDataForItem(viewHolderItem, inactiveNotifications.get(inactivePosition), inactivePosition);
            }
        }
    }

    /**
     * The inactive header sits right after the last active row, at one past the active count.
     */
    public int secondHeaderIndex(){
        return activeNotifications.size() + 1;
    }
    @Override
    public int getItemCount() {
        // Both header rows are always counted, so two empty lists still show both headers.
        return  activeNotifications.size() + inactiveNotifications.size() + 2;
    }

    /**
     * position is the index within the notification's own list, not the adapter position, and it
     * is passed unchanged to the click listener.
     */
    private void setDataForItem(ItemViewHolder holder, final ApplicationNotification notification, final int position){

        NotificationPackageInfo notificationPackageInfo = notificationPackageInfoMap.get(notification.getApplicationId());
        // When no installed app matched, the icon and name views are emptied, as a recycled row
        // holds another app's. The event is logged on every such bind.
        if(notificationPackageInfo != null){
            holder.iconIv.setImageDrawable(notificationPackageInfo.getAppIcon());
            holder.appName.setText(notificationPackageInfo.getAppName());
        }else{
            holder.iconIv.setImageDrawable(null);
            holder.appName.setText("");
            firebaseLogger.logEvent("notification_could_not_find_app");
        }

        // With no color the text view is emptied, as a recycled row holds another color's name.
        if(notification.getColor() != null) {
            holder.notificationColorOrStatus.setText(notification.getColor().getName());
        } else {
            holder.notificationColorOrStatus.setText("");
        }

        // A new listener is set on every bind, so a recycled row reports the notification it now
        // shows. clickListener is read at tap time, so it may be assigned after binding.
        holder.groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemViewClick(notification, position);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids are the adapter positions, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    public interface ItemViewClickListener{
        void onItemViewClick(ApplicationNotification notification, int position);
    }

    /**
     * Holds the views of one notification row, looked up once when the row is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        ImageView iconIv;
        RobotoTextView appName;
        RobotoTextView notificationColorOrStatus;
        LinearLayout groupView;

        ItemViewHolder(View itemView){
            super(itemView);
            iconIv = itemView.findViewById(R.id.activity_setting_notification_image);
            appName = itemView.findViewById(R.id.activity_setting_notification_name);
            notificationColorOrStatus = itemView.findViewById(R.id.activity_setting_notification_color);
            groupView = itemView.findViewById(R.id.list_item_group_view);
        }

    }

    /**
     * The same holder serves both headers; binding hides the split line for the first and shows it
     * for the second.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder{
        View lineView;
        TextView titleView;
        HeaderViewHolder(View itemView){
            super(itemView);
            lineView = itemView.findViewById(R.id.setting_item_spilt_line);
            titleView = itemView.findViewById(R.id.setting_item_header_title);
        }
    }

    /**
     * Display data for one installed app, built only in the constructor and read when a row is
     * bound.
     */
    private class NotificationPackageInfo{
        private final String appName;
        private final Drawable appIcon;
        private final String packageName;

        NotificationPackageInfo(String appName, Drawable appIcon, String packageName) {
            this.appName = appName;
            this.appIcon = appIcon;
            this.packageName = packageName;
        }

        public String getAppName() {
            return appName;
        }

        public Drawable getAppIcon() {
            return appIcon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
