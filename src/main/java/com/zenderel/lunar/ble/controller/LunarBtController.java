/*
 * Drives the link to a Bluetooth watch: it starts scans and connections through a sync-service
 * binder, sends configuration and data requests, and reacts to the watch's replies and to app
 * events delivered by EventBus. Reply fragments from the saved address are buffered until a
 * fragment whose first byte is 0xFF arrives, then parsed as one packet and dispatched by its code.
 * On connect it reads watch info, which starts a chain of profile, settings and alarm writes and
 * an activity sync; a repeating timer then either runs a one-day sync or asks for steps and goal.
 * Day-by-day history is walked through historyList and mCurrentDay, with mSyncAllFlag marking a
 * multi-day sync, and each day is saved as steps, sleep and solar rows. A separate OTA mode
 * switches scanning to the OTA profile and retries a limited number of times.
 */
package com.zenderel.lunar.ble.controller;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;

import com.zenderel.lunar.R;
import com.zenderel.lunar.ble.model.goal.NumberOfStepsGoal;
import com.zenderel.lunar.ble.model.packet.BatteryLevelPacket;
import com.zenderel.lunar.ble.model.packet.BatteryTestPacket;
import com.zenderel.lunar.ble.model.packet.ChargingNotificationPacket;
import com.zenderel.lunar.ble.model.packet.DailyStepsPacket;
import com.zenderel.lunar.ble.model.packet.DailyTrackerInfoPacket;
import com.zenderel.lunar.ble.model.packet.DailyTrackerPacket;
import com.zenderel.lunar.ble.model.packet.NewApplicationArrivedPacket;
import com.zenderel.lunar.ble.model.packet.Packet;
import com.zenderel.lunar.ble.model.request.AddApplicationRequest;
import com.zenderel.lunar.ble.model.request.FindWatchRequest;
import com.zenderel.lunar.ble.model.request.GetBatteryLevelRequest;
import com.zenderel.lunar.ble.model.request.GetStepsGoalRequest;
import com.zenderel.lunar.ble.model.request.OTAStartRequest;
import com.zenderel.lunar.ble.model.request.RaiseToWakeFunctionRequest;
import com.zenderel.lunar.ble.model.request.ReadDailyTrackerInfoRequest;
import com.zenderel.lunar.ble.model.request.ReadDailyTrackerRequest;
import com.zenderel.lunar.ble.model.request.ReadWatchInfoRequest;
import com.zenderel.lunar.ble.model.request.SetAlarmWithTypeRequest;
import com.zenderel.lunar.ble.model.request.SetBleConnectTimeoutRequest;
import com.zenderel.lunar.ble.model.request.SetChargingNotificationRequest;
import com.zenderel.lunar.ble.model.request.SetGoalRequest;
import com.zenderel.lunar.ble.model.request.SetProfileRequest;
import com.zenderel.lunar.ble.model.request.SetRtcRequest;
import com.zenderel.lunar.ble.model.request.SetSunriseAndSunsetTimeRequest;
import com.zenderel.lunar.ble.model.request.SetWorldTimeOffsetRequest;
import com.zenderel.lunar.ble.model.request.TestModeRequest;
import com.zenderel.lunar.ble.model.request.WriteSettingRequest;
import com.zenderel.lunar.ble.newstuff.BtSyncService;
import com.zenderel.lunar.ble.newstuff.LunarProfile;
import com.zenderel.lunar.ble.newstuff.LunarStartOtaProfile;
import com.zenderel.lunar.ble.newstuff.OtaProfile;
import com.zenderel.lunar.event.BatteryTestEvent;
import com.zenderel.lunar.event.FirmwareVersionEvent;
import com.zenderel.lunar.event.LocationChangedEvent;
import com.zenderel.lunar.event.OtaFailedToFindEvent;
import com.zenderel.lunar.event.bluetooth.BatteryEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.BtBindStatesChangeEvent;
import com.zenderel.lunar.event.bluetooth.BtStopScanEvent;
import com.zenderel.lunar.event.bluetooth.DeviceResponseReceivedData;
import com.zenderel.lunar.event.bluetooth.DigitalTimeChangedEvent;
import com.zenderel.lunar.event.bluetooth.FindWatchEvent;
import com.zenderel.lunar.event.bluetooth.InitializeEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.event.bluetooth.RequestResponseEvent;
import com.zenderel.lunar.event.bluetooth.SmallSyncEvent;
import com.zenderel.lunar.model.Battery;
import com.zenderel.lunar.model.SmallSyncData;
import com.zenderel.lunar.notification.BatteryLowNotificationUtils;
import com.zenderel.lunar.notification.LinkLossNotificationUtils;
import com.zenderel.lunar.sunrisesunset.SunriseSunset;
import com.zenderel.lunar.sunrisesunset.SunriseSunsetManager;
import com.zenderel.lunar.util.LogUtils;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.util.SoundPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import net.zenderel.library.data.request.IBleRequest;
import net.zenderel.library.data.response.IRawBleResponse;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.SleepDatabaseHelper;
import net.zenderel.models.helper.SolarDatabaseHelper;
import net.zenderel.models.helper.StepsDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.City;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.User;
import net.zenderel.models.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class LunarBtController {

    //EVENT KEY
    private final int cameraKeyCode = KeyEvent.KEYCODE_CAMERA;

    /**
     * Every scan and request goes through this binder; requests are addressed to the address field
     * below.
     */
    private BtSyncService.SyncServiceBinder btServiceBinder;
    private LunarProfile lunarProfile;
    private OtaProfile otaProfile;
    private Context context;
    /**
     * True while a multi-day sync walks historyList. It is set when a tracker-info reply arrives
     * and cleared by syncFinished or on disconnect. While it is true, a new info reply is ignored
     * and a one-day sync is not started.
     */
    private boolean mSyncAllFlag = false;
    /**
     * Raw reply fragments gathered since the last complete packet. It is emptied after each packet
     * is handled, when the assembled packet is invalid, after a disconnect and before the
     * watch-info request on connect.
     */
    private List<IRawBleResponse> packetsBuffer = new ArrayList<>();

    /**
     * Target of every request. It is loaded from preferences at construction and replaced by the
     * address of the device that connects.
     */
    private String address;

    private StepsDatabaseHelper stepsDatabaseHelper;

    private SleepDatabaseHelper sleepDatabaseHelper;

    private UserDatabaseHelper userDatabaseHelper;

    private CommonDatabaseHelper commonDatabaseHelper;

    private SolarDatabaseHelper solarDatabaseHelper;

    /**
     * Dates of the days to read in a sync; null until the first tracker-info reply or one-day
     * sync. The daily-reply handler overwrites these Date objects in place with the date the watch
     * reports.
     */
    private List<Date> historyList;

    /**
     * Index into historyList of the day being requested. It advances after each daily reply and is
     * reset to 0 when a sync ends or the link drops.
     */
    private int mCurrentDay = 0;

    private Timer smallSyncTimer;

    /**
     * While true, connection and scan-stop events serve OTA scanning instead of the normal link.
     */
    private boolean initiatedOta=false;

    private SoundPlayer soundPlayer;

    /**
     * Only stores its collaborators and opens the database helpers; no scan or request starts
     * until startConnect or another call.
     */
    public LunarBtController(Context context, LunarProfile lunarProfile, OtaProfile otaProfile, BtSyncService.SyncServiceBinder btServiceBinder) {

        this.context = context;
        this.lunarProfile = lunarProfile;
        this.otaProfile=otaProfile;
        this.btServiceBinder = btServiceBinder;
        address= Preferences.getAddress(context);
        initAllDatabase();
    }

    private void initAllDatabase() {
        userDatabaseHelper = new UserDatabaseHelper(context);
        commonDatabaseHelper = new CommonDatabaseHelper();
        solarDatabaseHelper=new SolarDatabaseHelper(context);
        stepsDatabaseHelper=new StepsDatabaseHelper(context);
        sleepDatabaseHelper=new SleepDatabaseHelper(context);
    }

    /**
     * With no saved address any device is accepted for the Lunar profile; otherwise the scan looks
     * only for the saved one.
     */
    public void startConnect(){
        if(Preferences.getAddress(context).isEmpty()) {
            btServiceBinder.startScanForNewDevices(lunarProfile);
        }else {
            btServiceBinder.startScanForAddress(Preferences.getAddress(context), lunarProfile);
        }
    }

    public void startOtaConnect(){
        btServiceBinder.startScanForNewDevices(otaProfile);
    }

    public void setBleConnectTimeout(int sleepTime){
        btServiceBinder.sendRequest(new SetBleConnectTimeoutRequest(lunarProfile,sleepTime),address);
    }

    private void getStepsAndGoal(){
        btServiceBinder.sendRequest(new GetStepsGoalRequest(lunarProfile),address);
    }

    public boolean isConnected() {
        return btServiceBinder.isConnected();
    }

    public void sendRequest(IBleRequest packet) {
        btServiceBinder.sendRequest(packet, address);
    }

    /**
     * Returns the adapter's BluetoothAdapter state constant, such as STATE_ON or STATE_OFF.
     */
    public int getBluetoothStatus() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getState();
    }


    private void setRtc() {
       btServiceBinder.sendRequest(new SetRtcRequest(lunarProfile),address);
    }

    /**
     * With move true, asks the watch for the list of days it holds, which starts a multi-day sync
     * in the 0x24 handler. With move false it reads only day index 0, and only when no multi-day
     * sync is running.
     */
    private void getDailyTrackerInfo(boolean move) {
        if (move) {
            btServiceBinder.sendRequest(new ReadDailyTrackerInfoRequest(lunarProfile),address);
        } else {
            if (!mSyncAllFlag) {
                // The days of an earlier sync are dropped, so the reply is stored under its own
                // date and ends this sync.
                if (historyList != null) {
                    historyList.clear();
                }
                // The reply reaches the 0x25 handler. With historyList empty there, the reply date
                // becomes its only entry, so after saving, mCurrentDay reaches 1, equal to the
                // size, and TODAY_SYNC_STOPPED is posted because mSyncAllFlag is still false. If
                // historyList is still null, that handler starts a full sync instead.
                getDailyTracker(0);
            }
        }
    }

    /**
     * move is the day index sent to the watch; callers pass mCurrentDay or 0.
     */
    private void getDailyTracker(int move) {
        btServiceBinder.sendRequest(new ReadDailyTrackerRequest(lunarProfile, move),address);
    }

    public void setGoal(final NumberOfStepsGoal goal) {
        btServiceBinder.sendRequest(new SetGoalRequest(lunarProfile, goal),address);
    }

    public void getBatteryLevel() {
        btServiceBinder.sendRequest(new GetBatteryLevelRequest(lunarProfile),address);
    }

    public void findDevice() {
        btServiceBinder.sendRequest(new FindWatchRequest(lunarProfile),address);
    }

    public void forgetWatch(){
        btServiceBinder.forgetWatch();
    }

    public String getFirmwareVersion(){
        return btServiceBinder.getFirmwareVersion();
    }

    public String getSoftwareVersion(){
        return btServiceBinder.getSoftwareVersion();
    }

    public void setRaiseToWake(int raiseToWake){
        btServiceBinder.sendRequest(new RaiseToWakeFunctionRequest(lunarProfile,raiseToWake),address);
    }

    public void setChargingNotification(byte chargingType,boolean chargingNotify){
        btServiceBinder.sendRequest(new SetChargingNotificationRequest(lunarProfile,chargingType,chargingNotify),address);
    }

    /**
     * Sends one alarm request built from fixed values, without the weekday adjustment that
     * setAlarm applies.
     */
    public void resetAllAlarms(){
        Alarm disableAlarm = new Alarm(187, 136, (byte)34, "", (byte) 0x55);
        btServiceBinder.sendRequest(new SetAlarmWithTypeRequest(lunarProfile,disableAlarm),address);
    }

    /**
     * Rewrites the alarm's weekday in place before sending it, so the caller's object is changed.
     * For enabled alarms numbered above 12 with an hour from 18 to 23, the weekday moves back one
     * day with wraparound: 3 becomes 2 and 1 becomes 7. Any disabled alarm gets weekday 0; enabled
     * alarms numbered 12 or lower keep their weekday.
     */
    public void setAlarm(Alarm alarm) {
        if (alarm.getAlarmNumber() > 12) {
            if (alarm.isEnable()) {
                if (alarm.getHour() >= 18 && alarm.getHour() <= 23) {
                    //decrement one weekDay
                    if (alarm.getWeekDay() == 1) {
                        alarm.setWeekDay((byte) 7);
                    } else {
                        alarm.setWeekDay((byte) (alarm.getWeekDay() - 1));
                    }
                }
            } else {
                alarm.setWeekDay(((byte) 0x00));
            }
        } else {
            alarm.setWeekDay(alarm.isEnable() ? alarm.getWeekDay() : ((byte) 0x00));
        }

        btServiceBinder.sendRequest(new SetAlarmWithTypeRequest(lunarProfile, alarm),address);
    }

    /**
     * Sends the home city's offset from the phone's zone when digital time is not preferred. With
     * digital time preferred, or with no saved city, the offset sent is 0.
     */
    public void syncWorldTime(){
        if(!Preferences.getPreferredDigitalTime(context)) {
            City city = new WorldClockDatabaseHelper(context).get(Preferences.getHomeTimeZoneId(context));
            if (city == null) {
                sendRequest(new SetWorldTimeOffsetRequest(lunarProfile, 0));
            } else {
                // The phone's zone offset is turned from milliseconds to minutes before the
                // subtraction, since division binds tighter than minus. A negative result wraps by
                // 1440: a city value of 60 against a phone offset of 7,200,000 ms (120 minutes)
                // gives -60, sent as 1380.
                int timezoneOffset = city.getTimezoneRef().getOffsetWithDst() - Calendar.getInstance().getTimeZone().getOffset(new Date().getTime()) / 60 / 1000;
                if (timezoneOffset < 0) {
                    timezoneOffset = timezoneOffset + 1440;
                }
                btServiceBinder.sendRequest(new SetWorldTimeOffsetRequest(lunarProfile, timezoneOffset),address);
            }
        }else {
            btServiceBinder.sendRequest(new SetWorldTimeOffsetRequest(lunarProfile, 0),address);
        }
    }

    /**
     * Play/pause becomes an explicit pause when music is playing and play otherwise, and a single
     * ACTION_DOWN event is dispatched through AudioManager. Nothing is sent when the audio service
     * is missing.
     */
    private void sendHardKey(int keyCode) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return;
        }
        switch (keyCode) {
            case cameraKeyCode:
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    if (manager.isMusicActive()) {
                        keyCode = KeyEvent.KEYCODE_MEDIA_PAUSE;
                    } else {
                        keyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
                    }
                    manager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                }
        }

    }

    /**
     * Any running timer is cancelled first, so at most one exists. The task starts at once and
     * repeats every 10 seconds on the Timer's own thread, not the main thread.
     */
    public void startSmallSyncTimer(){
        stopSmallSyncTimer();
        smallSyncTimer=new Timer();
        smallSyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // More than 300 seconds since the last sync stamps a new sync time and reads
                // today's tracker data; otherwise only steps and goal are requested. Example:
                // 301,000 ms gives 301 s, so the one-day read runs.
                long timeDiff = new Date().getTime() - Preferences.getLastSyncedTime(context);
                if (((timeDiff / 1000) > (5 * 60))) {
                    Preferences.setLastSyncedTime(context, new Date().getTime());
                    getDailyTrackerInfo(false);
                }else {
                    getStepsAndGoal();
                }
            }
        }, 0,  10 * 1000);
    }

    public void stopSmallSyncTimer(){
        if(smallSyncTimer!=null){
            smallSyncTimer.cancel();
            smallSyncTimer=null;
        }
    }

    /**
     * A full sync runs when over five minutes have passed since the last sync, or when the default
     * time zone differs from the one saved at the end of the last sync; the single | evaluates
     * both sides. It posts STARTED, stamps the time and asks for the day list. Otherwise only
     * steps and goal are requested.
     */
    private void syncActivityData(){
        if (Calendar.getInstance().getTimeInMillis() - Preferences.getLastSyncedTime(context) > 5 * 60 * 1000|
                !TimeZone.getDefault().getID().equals(Preferences.getLastTimeZone(context))) {
            LogUtils.i("*** Sync started ! ***");
            EventBus.getDefault().post(new OnSyncEvent(OnSyncEvent.SYNC_EVENT.STARTED));
            Preferences.setLastSyncedTime(context, new Date().getTime());
            getDailyTrackerInfo(true);
        } else {
            LogUtils.i("*** Sync step count and goal ***");
            getStepsAndGoal();
        }
    }

    /**
     * Ends either kind of sync: a multi-day sync clears mSyncAllFlag and posts STOPPED, a one-day
     * sync posts TODAY_SYNC_STOPPED. Saving the current zone keeps syncActivityData from seeing a
     * zone change on its next call.
     */
    private void syncFinished(){
        LogUtils.i("*** Sync finished ***");
        if (mSyncAllFlag) {
            mSyncAllFlag = false;
            EventBus.getDefault().post(new OnSyncEvent(OnSyncEvent.SYNC_EVENT.STOPPED));
        } else {//today sync
            EventBus.getDefault().post(new OnSyncEvent(OnSyncEvent.SYNC_EVENT.TODAY_SYNC_STOPPED));
        }
        Preferences.setLastTimeZone(context, TimeZone.getDefault().getID());
    }

    /**
     * The hot-key preference selects the action: 0 rings the phone, 1 toggles media, 2 goes
     * through the camera-key path; other values do nothing.
     */
    public void doublePressLeftKey(int key) {
        if (key == 0) {
            findCellPhone();
        } else if (key == 1) {
            playPauseMusic();
        } else if (key == 2) {
            takePhoto();
        }
    }

    /**
     * Cancels any running vibration, then vibrates once with the pattern: wait 1 ms, buzz 500 ms,
     * pause 300 ms, buzz 500 ms. The -1 means no repeat.
     */
    private void findCellPhone() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {1, 500, 300, 500};
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        vibrator.vibrate(pattern, -1);

        // One player is kept, so that each press releases the sound of the last one.
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer(context);
        }
        soundPlayer.startPlayer(R.raw.bell);
    }

    private void takePhoto() {
        sendHardKey(cameraKeyCode);
    }

    private void playPauseMusic() {
        sendHardKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    @Subscribe()
    public void onEvent(FirmwareVersionEvent event) {
        Preferences.setFirmwareVersion(context, event.getVersion());
    }

    /**
     * Assembles and dispatches watch replies. Fragments from any other address are dropped; the
     * rest are buffered until one whose first byte is 0xFF, and only then is a Packet built from
     * the whole buffer. Byte 1 of that last fragment selects the setup chain and sync replies, the
     * packet header selects the rest, and a second header check below handles battery,
     * acknowledgement and notification packets.
     */
    @Subscribe
    public void event(DeviceResponseReceivedData deviceResponse) {
        IRawBleResponse notifyData = deviceResponse.getResponseData();
        if(!notifyData.getAddress().equals(Preferences.getAddress(this.context))){
            return;
        }

        // The logged-in user owns every row saved below and supplies the profile sent after the
        // watch-info reply.
        User user = userDatabaseHelper.getLoginUser();
        packetsBuffer.add(notifyData);
        if ((byte) 0xFF != notifyData.getRawData()[0]) {
            return;
        }

        Packet packet = new Packet(packetsBuffer);
        if(!packet.isValidPackets()){
            packetsBuffer.clear();
            return;
        }

        // Each setup step is sent only when the reply to the one before arrives, so the order is
        // fixed: profile, then settings, then alarms and sync.
        if (0x01 == notifyData.getRawData()[1]) { //1.read whatch information
            btServiceBinder.sendRequest(new SetProfileRequest(lunarProfile,user), address);
        } else if (0x20 == notifyData.getRawData()[1]) { //2.setting the user profile
            btServiceBinder.sendRequest(new WriteSettingRequest(lunarProfile), address);
        } else if (0x21 == notifyData.getRawData()[1]) {//3.write setting at first device connect
            // After setup, every stored alarm is resent through setAlarm, which adjusts weekdays
            // in the loaded objects. The activity sync then chooses between a full sync and a
            // steps request.
            EventBus.getDefault().post(new InitializeEvent(InitializeEvent.INITIALIZE_STATUS.END));
            List<Alarm> alarms = commonDatabaseHelper.getAll(Alarm.class);
            for (Alarm alarm : alarms) {
                setAlarm(alarm);
            }
            syncActivityData();
        } else if (0x27 == notifyData.getRawData()[1]) {
            //no response
        } else if (0x24 == notifyData.getRawData()[1]) {

            // An info reply is ignored while a multi-day sync is running. An empty list has no
            // day to read, so the sync finishes at once and STOPPED is posted.
            if (!mSyncAllFlag) {
                // mCurrentDay restarts at 0 and mSyncAllFlag is raised before the first day is
                // requested, so the timer's one-day sync does not start while the list is walked.
                DailyTrackerInfoPacket dailyTrackerInfoPacket=new DailyTrackerInfoPacket(packet.getPackets());
                mCurrentDay = 0;
                historyList = dailyTrackerInfoPacket.getDailyTrackerInfo();
                mSyncAllFlag = true;
                if(!historyList.isEmpty()) {
                    getDailyTracker(mCurrentDay);
                } else {
                    syncFinished();
                }
            }

        } else {

            if (notifyData.getRawData().length < 2) {
                //invild package
                return;
            } else if (0x25 == notifyData.getRawData()[1]) {//response to get daily
                // Daily reply: one day's steps, sleep and solar data for historyList[mCurrentDay].
                // With no list yet, a full sync is started instead and this reply is not saved.
                DailyTrackerPacket dailyTrackerPacket = new DailyTrackerPacket(packet.getPackets());
                if (null == historyList) {
                    getDailyTrackerInfo(true);
                    return;
                }
                // An empty list comes from a one-day sync; the reply's own date becomes the only
                // entry.
                if (historyList.isEmpty()) {
                    mCurrentDay = 0;
                    historyList.add(mCurrentDay, dailyTrackerPacket.getDate());
                }

                // createdDate and the steps and sleep lookups use the list entry before it is
                // overwritten with the watch's date; the fields set later use the overwritten
                // value.
                Date createdDate=new DateTime( historyList.get(mCurrentDay)).withTimeAtStartOfDay().toDate();
                Log.i("kestrel","bt big sync start::::::::::::::::::::::::::::::");
                Steps steps=stepsDatabaseHelper.get(user.getUid(),historyList.get(mCurrentDay));
                Sleep sleep=sleepDatabaseHelper.get(user.getUid(),historyList.get(mCurrentDay));

                historyList.get(mCurrentDay).setTime(dailyTrackerPacket.getDate().getTime());
                sleep.setDate(historyList.get(mCurrentDay).getTime());
                sleep.setTotalSleepTime(dailyTrackerPacket.getTotalSleepTime());
                sleep.setHourlySleep(Utils.convertListToString(dailyTrackerPacket.getHourlySleepTime()));

                sleep.setTotalWakeTime(dailyTrackerPacket.getTotalWakeTime());
                sleep.setCreatedDate(createdDate.getTime());

                sleep.setHourlyWake(Utils.convertListToString(dailyTrackerPacket.getHourlyWakeTime()));

                sleep.setTotalLightTime(dailyTrackerPacket.getTotalLightTime());
                sleep.setHourlyLight(Utils.convertListToString(dailyTrackerPacket.getHourlyLightTime()));

                sleep.setTotalDeepTime(dailyTrackerPacket.getTotalDeepTime());
                sleep.setHourlyDeep(Utils.convertListToString(dailyTrackerPacket.getHourlyDeepTime()));

                steps.setCreatedDate(createdDate.getTime());
                steps.setSteps(dailyTrackerPacket.getDailySteps());
                steps.setHourlySteps(Utils.convertListToString(dailyTrackerPacket.getHourlySteps()));

                steps.setSteps(dailyTrackerPacket.getDailySteps());

                steps.setDate(historyList.get(mCurrentDay).getTime());
                steps.setUid(user.getUid());

                steps.setSteps(dailyTrackerPacket.getDailySteps());
                steps.setCalories(dailyTrackerPacket.getTotalCalories());
                steps.setDistance(dailyTrackerPacket.getTotalDist());
                steps.setHourlyCalories(Utils.convertListToString(dailyTrackerPacket.getHourlyCalories()));
                steps.setHourlyDistance(Utils.convertListToString(dailyTrackerPacket.getHourlyDist()));
                steps.setHourlySteps(Utils.convertListToString(dailyTrackerPacket.getHourlySteps()));
                steps.setGoal(dailyTrackerPacket.getStepsGoal());

                steps.setWalkSteps(dailyTrackerPacket.getDailyWalkSteps());
                steps.setRunSteps(dailyTrackerPacket.getDailyRunSteps());
                steps.setWalkDistance(dailyTrackerPacket.getDailyWalkDistance());
                steps.setRunDistance(dailyTrackerPacket.getDailyRunDistance());
                steps.setWalkDuration(dailyTrackerPacket.getDailyWalkDuration());
                steps.setRunDuration(dailyTrackerPacket.getDailyRunDuration());

                // The remark holds the day as yyyy-MM-dd in the phone's default zone; a JSON error
                // only leaves the remark unset.
                try {
                    steps.setRemarks(new JSONObject().put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(steps.getDate()))).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Days without steps are not written. Sleep below is skipped the same way when
                // total sleep is 0, but the solar row is saved in every case.
                if(steps.getSteps()>0) {
                    commonDatabaseHelper.addOrUpdate(steps);
                }

                Log.i("kestrel","bt big sync steps:"+steps.toString());

                sleep.setStart(0);
                sleep.setEnd(0);
                // A stored sleep goal of -1 means none was chosen, so 480 is used.
                sleep.setGoal(Preferences.getLastSelectedSleepGoal(context) == -1 ? 480 : Preferences.getLastSelectedSleepGoal(context));
                sleep.setUid(user.getUid());

                try {
                    sleep.setRemarks(new JSONObject().put("date",new SimpleDateFormat("yyyy-MM-dd").format(new Date(sleep.getDate()))).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(sleep.getTotalSleepTime()>0) {
                    commonDatabaseHelper.addOrUpdate(sleep);
                }

                Log.i("kestrel"," bt big sync sleep:"+sleep.toString());

                // Solar is looked up by the start-of-day date rather than by the raw list entry.
                Solar solar=solarDatabaseHelper.get(user.getUid(),createdDate);
                solar.setDate(historyList.get(mCurrentDay).getTime());
                solar.setUid(user.getUid());
                solar.setCreatedDate(createdDate);
                solar.setTotalHarvestingTime(dailyTrackerPacket.getSolarHarvestingTime());
                solar.setHourlyHarvestingTime(dailyTrackerPacket.getHourlyHarvestTime().toString());
                solar.setGoal(Preferences.getLastSelectedSolarGoal(context));

                Log.i("kestrel"," bt big sync solar:"+solar.toString());

                commonDatabaseHelper.addOrUpdate(solar);

                //continue with the next day
                mCurrentDay++;
                // Days are requested one at a time: the next index is asked for only after this
                // reply is saved. With three listed days, replies for indexes 0, 1 and 2 are
                // handled, and the third ends the sync.
                if (mCurrentDay < historyList.size()) {
                    getDailyTracker(mCurrentDay);
                } else {
                    //sync finished
                    mCurrentDay = 0;
                    syncFinished();
                    Log.i("kestrel"," bt big sync end::::::::::::::::::::::::::::::");
                }

            } else if (0x45 == packet.getHeader()) {
                // A hot-key press runs the action chosen in preferences, then a test-mode request
                // with fixed values is sent back to the watch.
                doublePressLeftKey(Preferences.getHotKey(context));
                btServiceBinder.sendRequest(new TestModeRequest(lunarProfile, 0x00FFFFFF, false, (byte) 0xF0), address);
            } else if (0x26 == packet.getHeader()) {//steps
                // Today's steps reply, requested by the timer. The row is keyed to the start of
                // the reported day and saved in every case, even with 0 steps.
                DailyStepsPacket dailyStepsPacket=new DailyStepsPacket(packet.getPackets());
                Date date = dailyStepsPacket.getDailyDate();
                Steps steps = stepsDatabaseHelper.get(user.getUid(), dailyStepsPacket.getDailyDate());
                long created=new DateTime(date).withTimeAtStartOfDay().getMillis();
                steps.setCreatedDate(created);
                steps.setDate(created);
                steps.setSteps(dailyStepsPacket.getDailySteps());
                steps.setGoal(dailyStepsPacket.getDailyStepsGoal());
                steps.setUid(user.getUid());
                commonDatabaseHelper.addOrUpdate(steps);
                Log.i("kestrel"," bt Steps response"+steps.getSteps());

                // The harvest time is divided by 60, and the derived battery value uses whole
                // division before the 0.25 factor: a raw 14,400 gives 240, then 4, then 1; a raw
                // 7,200 gives 120, then 2, then 0.5, stored as 0.
                int solarHarvestTime=dailyStepsPacket.getHarvestTime()/60;
                SmallSyncData smallSyncData = new SmallSyncData(steps.getSteps(), solarHarvestTime);

                Preferences.setSmallSyncData(context, smallSyncData);
                Preferences.setCheatBattery(context,(int)((solarHarvestTime/60) * 0.25));
                EventBus.getDefault().post(new SmallSyncEvent(smallSyncData,dailyStepsPacket.getPVadc()));

                Log.i("kestrel"," bt solar adc:"+dailyStepsPacket.getPVadc()+":");
            }else if (0x55 == packet.getHeader()) {
                // The watch's announcement of an application is answered by adding that
                // application's information.
                NewApplicationArrivedPacket newApplicationArrivedPacket=new NewApplicationArrivedPacket(packet.getPackets());
                btServiceBinder.sendRequest(new AddApplicationRequest(lunarProfile,newApplicationArrivedPacket.getApplicationInformation()), address);
            }
        }

        // These header checks run for every valid packet, after the code-based handling above.
        if (0x40 == packet.getHeader()) {//battery
            // Level and capacity come from two parsers of the same fragments; only the capacity is
            // saved as the last known battery.
            Battery battery = new Battery(new BatteryLevelPacket(packet.getPackets()).getBatteryLevel(), new BatteryLevelPacket(packet.getPackets()).getBatteryCapacity());
            Preferences.setLastKnownBattery(context, battery.getBatteryCapacity());
            EventBus.getDefault().post(new BatteryEvent(battery));
        } else if (0x44 == packet.getHeader()) {//find phone
            EventBus.getDefault().post(new FindWatchEvent(true));
        } else if (0x41 == packet.getHeader() || 0x22 == packet.getHeader()) {//ACK
            // Either acknowledgement header posts a success response event.
            EventBus.getDefault().post(new RequestResponseEvent(true));
        }else if(packet.getHeader() == 0x28){//sync setting
            // Stores the current time as the last sunrise and sunset sync.
            Preferences.setLastSyncedSunriseSunset(context,Calendar.getInstance());
        } else if(ChargingNotificationPacket.HEADER == packet.getHeader()){//batter low Notification
            BatteryLowNotificationUtils.sendNotification(context);
        }else if (BatteryTestPacket.HEADER == packet.getHeader()) {//battery test
            BatteryTestPacket batteryTestPacket=new BatteryTestPacket(packet.getPackets());
            EventBus.getDefault().post(new BatteryTestEvent(batteryTestPacket.getPvAdc(),batteryTestPacket.getBatteryAdc(),batteryTestPacket.getBatteryCapacity()));
        }else if (0x03 == packet.getHeader()) {
            // Recomputes sunrise and sunset from the last known coordinates.
            syncSunsetSunrise(Preferences.getLastKnownLatitude(context),Preferences.getLastKnownLongitude(context));
        }
        // Clearing here makes the next packet start from an empty buffer.
        packetsBuffer.clear();
    }

    /**
     * Sends nothing unless the link is up and the manager reports that a sync is due. Times are
     * computed for the given coordinates in the phone's default zone.
     */
    private void syncSunsetSunrise(double latitude, double longitude) {
        //sync sunrise and sunset time
        SunriseSunsetManager sunriseSunsetManager = new SunriseSunsetManager(context);
        if (isConnected() && sunriseSunsetManager.mustSync()) {
            SunriseSunset sunriseSunset = sunriseSunsetManager.getSunriseSunset( latitude, longitude, TimeZone.getDefault().getID());
            btServiceBinder.sendRequest(new SetSunriseAndSunsetTimeRequest(lunarProfile, sunriseSunset),address);
        }
    }

    @Subscribe
    public void onEvent(LocationChangedEvent locationChangedEvent) {
        syncSunsetSunrise(locationChangedEvent.getLocation().getLatitude(), locationChangedEvent.getLocation().getLongitude());
    }

    @Subscribe
    public void onEvent(BluetoothConnectionStatusChangeEvent event) {

        // During OTA, only a drop of the current watch restarts scanning with the OTA profile.
        // Every other case returns early, which also skips the link-loss notification.
        if(initiatedOta) {
            if(!event.isConnected()&&address.equals(event.getDevice().getAddress())) {
                startOtaConnect();
            }
            return;
        }

        // On connect the address is adopted and saved, and syncActivityData runs at once. The last
        // sync time is then set five minutes back, so the timer's first tick, about 2 s later in
        // the delayed block, finds about 302 s elapsed and starts a one-day sync.
        if (event.isConnected()) {
            LogUtils.i("Device connect:" + event.isConnected()+"===address===="+event.getDevice().getAddress());
            address=event.getDevice().getAddress();
            syncActivityData();
            Preferences.saveAddress(context, address);
            Preferences.alreadyConnect(context, true);
            Preferences.setLastSyncedTime(context, new Date().getTime()-5 * 60 * 1000);
            // After a 2 s delay on the main thread, the clock is set and the buffer is emptied.
            // The watch-info request then starts the setup chain, before world time is sent and
            // the timer starts.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRtc();
                    packetsBuffer.clear();
                    sendRequest(new ReadWatchInfoRequest(lunarProfile));
                    syncWorldTime();
                    startSmallSyncTimer();
                }
            }, 2*1000);
        } else {
            // A lost link discards partial fragments and any sync in progress, then scans again
            // for the saved watch and stops the timer.
            packetsBuffer.clear();
            mSyncAllFlag = false;
            mCurrentDay = 0;
            startConnect();
            Preferences.setFirstDisconnect(context, true);
            stopSmallSyncTimer();
        }

        if (Preferences.getLinklossNotification(context)) {
            LinkLossNotificationUtils.sendNotification(context, event.isConnected());
        }
    }

    /**
     * Scanning for the OTA device begins only when the current link drops, through the connection
     * handler; the retry count starts again from 0.
     */
    public void initiateOta() {
        this.initiatedOta = true;
        otaRetry=0;
        sendRequest(new OTAStartRequest(new LunarStartOtaProfile(context)));
    }

    /**
     * Number of rescans made since the OTA scan began without finding a device.
     */
    private int otaRetry=0;

    @Subscribe
    public void onEvent(BtBindStatesChangeEvent event) {
        // A new bond is followed by setting the watch clock.
        if(event.isBind()){
            setRtc();
        }
    }

    @Subscribe
    public void onEvent(BtStopScanEvent event){
        // When an OTA scan ends without a device, it is repeated: with otaRetry at 0, 1 and 2
        // another scan starts. When the next miss sees 3, OTA mode ends and OtaFailedToFindEvent
        // is posted. A found device ends OTA mode here.
        if(initiatedOta){
            if(!event.isFoundWatch()){
                if(otaRetry>2){
                    initiatedOta=false;
                    otaRetry=0;
                    EventBus.getDefault().post(new OtaFailedToFindEvent());
                }else {
                    startOtaConnect();
                    otaRetry++;
                }
            }else {
                initiatedOta=false;
                otaRetry=0;
            }
        }
    }

    @Subscribe
    public void onEvent(DigitalTimeChangedEvent timeChangedEvent) {
        // Each digital-time change event resends the offset, which is 0 while digital time is
        // preferred.
        syncWorldTime();
    }

    public void disconnect(){
       btServiceBinder.disconnect();
    }
}
