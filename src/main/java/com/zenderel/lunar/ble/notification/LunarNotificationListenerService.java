/*
 * Listens for posted status-bar notifications and incoming phone rings and, for apps the user has
 * enabled, asks the bound Bluetooth sync service to flash the watch in that app's stored color.
 * onCreate binds BtSyncService, registers a call-state listener and seeds the app-notification
 * table with categorized installed packages. onNotificationPosted and the ringing branch of
 * CallStateListener both go through sendNotification, which allows one signal per two seconds and
 * skips during a firmware update; showNotification then picks the request type from the firmware
 * version. The binder lives in a static field that the ServiceConnection sets and clears, so a
 * signal that arrives before binding completes only triggers a rebind and is dropped.
 */
package com.zenderel.lunar.ble.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenderel.lunar.R;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.ble.controller.OtaControllerImpl;
import com.zenderel.lunar.ble.model.request.AndroidNotifyPatternRequest;
import com.zenderel.lunar.ble.model.request.LedLightOnOffRequest;
import com.zenderel.lunar.ble.newstuff.BtSyncService;
import com.zenderel.lunar.ble.newstuff.LunarProfile;
import com.zenderel.lunar.util.Preferences;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import net.zenderel.library.data.request.IBleRequest;
import net.zenderel.models.helper.ApplicationNotificationDatabaseHelper;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.ApplicationNotification;

public class LunarNotificationListenerService extends NotificationListenerService {

    private String TAG = "Jordan";

    private static final int VERSION_SDK_INT = Build.VERSION.SDK_INT;

    /**
     * Time of the last signal let through by sendNotification; it is static, so the two-second
     * throttle is shared by every instance of this service.
     */
    static Date lastNotification;
    /**
     * Minimum gap in milliseconds between two signals: after a signal at t=0, a post at t=1500 is
     * dropped and one at t=2000 goes through.
     */
    static final int TIME_BETWEEN_TWO_NOTIFS = 2000;
    /**
     * Set in the connection's onServiceConnected and nulled on disconnect; showNotification checks
     * it for null before every send.
     */
    private static BtSyncService.SyncServiceBinder btSyncService;
    private LunarProfile lunarProfile;
    private ApplicationNotificationDatabaseHelper applicationNotificationDatabaseHelper;
    private CommonDatabaseHelper commonDatabaseHelper;
    private TelephonyManager telephonyManager;
    private CallStateListener callStateListener;

    // Intent that opens the notification listener settings
    @SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Intent getIntentNotificationListenerSettings() {
        if (VERSION_SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        }
        return new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }
    @Override
    public void onCreate() {
        super.onCreate();

        lunarProfile = new LunarProfile(this);

        Intent intent = new Intent(this, BtSyncService.class);
        // Binding is asynchronous, so btSyncService stays null until onServiceConnected runs, and
        // signals arriving before then are dropped by showNotification.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        applicationNotificationDatabaseHelper = new ApplicationNotificationDatabaseHelper(getApplication());
        commonDatabaseHelper = new CommonDatabaseHelper();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callStateListener = new CallStateListener();
        // Registered here and deregistered with LISTEN_NONE in onDestroy, so the listener only
        // fires while this service exists.
        telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);

        Set<String> allAppPackages = applicationNotificationDatabaseHelper.getAllInstalledPackages();

        String[] ignoredPackages = getResources().getStringArray(R.array.ignored_packages);

        // Each installed package that is neither ignored nor already stored gets a row only if it
        // falls into one of the four categories; other packages get a row later, when they first
        // post a notification.
        for (String packageName : allAppPackages) {

            boolean ignore = false;

            // The loop keeps scanning after a match; the flag only records whether any ignored
            // entry equals the package.
            for (String ignored : ignoredPackages) {
                if (packageName.equals(ignored)) {
                    ignore = true;
                }
            }

            if (ignore) {
               continue;
            }

            if (!applicationNotificationDatabaseHelper.contains(packageName)) {
                ApplicationNotification notification = new ApplicationNotification();

                notification.setApplicationId(packageName);

                // Categories: 1 call, 2 SMS, 3 e-mail, 4 calendar
                if (getAppListByType(R.array.CALL_APPS).contains(packageName)) {
                    notification.setCategory(1);
                } else if (getAppListByType(R.array.SMS_APPS).contains(packageName)) {
                    notification.setCategory(2);
                } else if (getAppListByType(R.array.EMAIL_APPS).contains(packageName)) {
                    notification.setCategory(3);
                }else if(getAppListByType(R.array.CALENDAR_APPS).contains(packageName)){
                    notification.setCategory(4);
                }

                // The row is stored only when one of the branches above set a positive category.
                if (notification.getCategory() > 0) {
                    commonDatabaseHelper.add(notification);
                }


            }
        }
        Log.w(TAG,"Notification service created");
    }

    /**
     * Reads the string-array resource on every call, so in onCreate each package can cost up to
     * four resource reads.
     */
    private List<String> getAppListByType(int type) {
        return Arrays.asList(getResources().getStringArray(type));
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Log.w(TAG,"onNotificationPosted");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.w(TAG,"onNotificationPosted");

        // Null, non-clearable and ongoing notifications are skipped, so persistent notifications
        // never trigger a signal.
        if (sbn == null) {
            return;
        }

        if(!sbn.isClearable()){
            return;
        }

        if(sbn.isOngoing()){
            return;
        }

        if (sbn.getNotification() != null) {
            String packageName = sbn.getPackageName();
            Log.w(TAG,"Proper statusbar notification");

            // A non-empty application id means a stored row exists, and its enabled flag and color
            // decide the signal; an empty id is handled by the else branch, which stores a new row
            // for the package.
            ApplicationNotification applicationNotification = applicationNotificationDatabaseHelper.getByApplicationId(packageName);
            Log.w(TAG,applicationNotification.getApplicationId());
            if (!applicationNotification.getApplicationId().equals("")) {
                Log.w(TAG,"Hey it excist! "+sbn.getPostTime());

                if (applicationNotification.isEnabled()) {
                    // Falls back to the app's primary color when the stored row has no color.
                    if (applicationNotification.getColor() != null)
                        sendNotification(applicationNotification.getColor().getColor());
                    else
                        sendNotification(ContextCompat.getColor(this, R.color.colorPrimary));
                }
            } else {
                Log.w(TAG,"Huh whats this?");
                commonDatabaseHelper.add(new ApplicationNotification(null, packageName));
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    private void showNotification(int color) {
        // Without a binder nothing is sent: it rebinds and returns, so this signal is lost even
        // though sendNotification has already updated lastNotification.
        if (btSyncService == null) {
            Intent intent = new Intent(this, BtSyncService.class);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);
            return;
        }

        // nothing to send while the firmware version is unknown
        if (btSyncService.getFirmwareVersion() == null) {
            return;
        }

        // The LED on/off request is the default and is kept when the version cannot be parsed,
        // because the catch block only logs.
        IBleRequest ledRequest = new LedLightOnOffRequest(lunarProfile, color, true);

        try {
            // Versions are compared as integers: "24" and above use the notify-pattern request and
            // "23" or below keep the LED request; a non-numeric version such as "2.4" throws, logs
            // an analytics event and still sends the LED request.
            if (Integer.parseInt(btSyncService.getFirmwareVersion()) > 23) {
                ledRequest = new AndroidNotifyPatternRequest(lunarProfile, color);
            }
        } catch (NumberFormatException e) {
            Bundle bundle = new Bundle();
            bundle.putString("show_notification_crash", e.getLocalizedMessage());
            FirebaseLogger firebaseLogger = new FirebaseLogger(LunarNotificationListenerService.this);
            firebaseLogger.logEvent(FirebaseLogger.Events.NOTIFICATION_CRASH, bundle);
        }
        // The target device address is read from preferences, not from the binder.
        btSyncService.sendRequest(ledRequest, Preferences.getAddress(this));
    }

    void sendNotification(final int color) {
        // lastNotification is updated before the firmware-update check, so a signal that is
        // blocked during an update still starts a new two-second window.
        if ((lastNotification != null) && ((new Date()).getTime() - lastNotification.getTime() < TIME_BETWEEN_TWO_NOTIFS)) {
            return;
        }

        lastNotification = new Date();

        // Nothing is sent while the app is updating the watch's firmware.
        OtaControllerImpl otaController = ((ApplicationModel) getApplication()).getOtaController();
        if (otaController != null && otaController.isPerforming()) {
            return;
        }

        showNotification(color);
    }

    public static void getNotificationAccessPermission(final Context ctx) {

        // Reads the secure setting that lists enabled listener components; a null value or a
        // missing package name substring means access is not granted, and the dialog is shown.
        String enabledNotificationListeners = Settings.Secure.getString(ctx.getContentResolver(), "enabled_notification_listeners");

        String packageName = ctx.getPackageName();
        if (enabledNotificationListeners == null || !enabledNotificationListeners.contains(packageName)) {
            new MaterialDialog.Builder(ctx)
                    .title(R.string.notification_access_title)
                    .content(R.string.notification_access_message)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent intent = getIntentNotificationListenerSettings();
                            // NEW_TASK is set because ctx need not be an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the bind and the phone-state registration made in onCreate.
        unbindService(connection);
        telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.w(TAG, "On Start Command");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Shared by onCreate, showNotification and onDestroy; the binder it receives is kept in the
     * static field.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            btSyncService = (BtSyncService.SyncServiceBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            btSyncService = null;
        }
    };


    private class CallStateListener extends PhoneStateListener{

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Loads every stored app row on each call-state change, including states where the
            // switch below does nothing.
            CommonDatabaseHelper commonDatabaseHelper = new CommonDatabaseHelper();

            List<ApplicationNotification> applicationNotificationList = commonDatabaseHelper.getAll(ApplicationNotification.class);

            switch (state){
                case TelephonyManager.CALL_STATE_RINGING:
                    //If this app is installed with call category we send the color
                    for(ApplicationNotification applicationNotification:applicationNotificationList)
                    {
                        // Category 1 is the call category assigned in onCreate; the ring signal
                        // still passes through sendNotification's throttle and firmware-update
                        // check.
                        if(applicationNotification.getCategory() == 1 && applicationNotification.isEnabled())
                        {
                            if (applicationNotification.getColor() != null)
                            sendNotification(applicationNotification.getColor().getColor());
                            else {
                                sendNotification(ContextCompat.getColor(LunarNotificationListenerService.this, R.color.colorPrimary));
                            }

                            //Only the first enabled call app is used
                            return;
                        }
                    }
                    break;
            }
        }
    }
}
