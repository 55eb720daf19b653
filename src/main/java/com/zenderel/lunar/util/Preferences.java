/*
 * Persists app settings and cached state as key/value pairs in Android SharedPreferences, each
 * getter returning a fixed default when its key was never written. Most methods use one store held
 * in a static field that init opens once. Other methods open the store named by key_pref_name on
 * every call. Every key is resolved from a string resource on each call, so a caller must pass a
 * Context even for simple values. Writes go through apply(), which updates memory at once and
 * saves to disk in the background. A few values are stored as Gson JSON, and getBattery combines
 * three stored integers into one reading.
 */
package com.zenderel.lunar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;

import com.google.gson.Gson;
import com.zenderel.lunar.R;
import com.zenderel.lunar.model.SmallSyncData;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.zenderel.library.network.response.body.freshdesk.FreshdeskResponse;

import org.joda.time.DateTime;

/**
 * Static-only holder, so every caller shares one cached SharedPreferences instance and sees the
 * same values in memory.
 */
public class Preferences {
    /**
     * Null until init runs. Every method that uses this field, except the two last-known-address
     * methods, throws NullPointerException if init has not run first.
     */
    private static SharedPreferences preferences;

    /**
     * Opens the store only on the first call, so later calls with other contexts reuse the first
     * instance. The name comes from a string resource, and MODE_PRIVATE keeps the file private to
     * the app.
     */
    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(
                    context.getResources().getString(R.string.key_prefs_nevo_shared_pref),
                    Context.MODE_PRIVATE);
        }
    }


    /**
     * The caller's path argument is itself the key, so each distinct path gets its own entry and
     * writing the same path again replaces its value.
     */
    public static void saveProfilePicturePath(String path, String value) {
        preferences.edit().putString(path, value).apply();
    }

    public static String getProfilePicturePath(String path) {
        // Returns null when nothing was stored under the given key.
        return preferences.getString(path, null);
    }

    public static void saveUnitSelect(Context context, boolean isMetrics) {
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_prefs_is_metrics), isMetrics).apply();
    }

    /**
     * Writes the same key that isAlreadyConnect reads, and isAlreadyConnect returns false until
     * this has run.
     */
    public static void alreadyConnect(Context context, boolean isConnected) {
        preferences
                .edit()
                .putBoolean(context.getResources().getString(R.string.key_is_already_connect),
                        isConnected).apply();
    }

    public static boolean isAlreadyConnect(Context context) {
        return preferences.getBoolean(
                context.getResources().getString(R.string.key_is_already_connect), false);
    }

    public static boolean getIsMetrics(Context context) {
        // Returns true when unset, so a fresh install reports metric units until saveUnitSelect
        // writes false.
        return preferences.getBoolean(context.getResources().getString(R.string.key_prefs_is_metrics), true);
    }

    public static void setPreferredDigitalTime(Context context, boolean isDigital) {
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_prefs_is_home), isDigital).apply();
    }

    public static boolean getPreferredDigitalTime(Context context) {
        return preferences.getBoolean(context.getResources().getString(R.string.key_prefs_is_home), true);
    }

    public static void setHomeTimeZoneId(Context context, int id) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_hometime_id), id).apply();
    }

    public static int getHomeTimeZoneId(Context context) {
        // Returns -1 when no id was ever stored, so callers can tell "nothing chosen" apart from
        // any id that was saved.
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_hometime_id), -1);
    }

    public static void setCustomWeatherCityId(Context context, int id) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_custom_city_id), id).apply();
    }

    public static int getCustomWeatherCityId(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.key_custom_city_id), -1);
    }

    public static void saveWeatherCityType(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_weather_city_type), value).apply();
    }

    public static int getWeatherCityType(Context context) {
        // Returns 0 when unset, the same default that getHotKey and getRaiseToWake use for their
        // own keys.
        return preferences.getInt(context.getResources().getString(R.string.key_weather_city_type), 0);
    }

    public static void setHotKey(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_hot), value).apply();
    }

    public static int getHotKey(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.key_hot), 0);
    }

    public static void setRaiseToWake(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.raise_to_wake), value).apply();
    }

    public static int getRaiseToWake(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.raise_to_wake), 0);
    }

    public static boolean getIsFirstLogin(Context context) {
        // Returns true until saveIsFirstLogin writes false.
        return preferences.getBoolean(context.getResources().getString(R.string.key_prefs_is_first_login), true);
    }

    public static void saveIsFirstLogin(Context context, boolean isFirstLogin) {
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_prefs_is_first_login), isFirstLogin).apply();
    }

    public static void saveFirstSettingDefValue(Context context) {
        // Always writes false, so once called, isFirstSettingDefValue returns false from then on.
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_first_setting), false).apply();
    }

    public static boolean isFirstSettingDefValue(Context context) {
        // Returns true only while saveFirstSettingDefValue has never run.
        return preferences.getBoolean(context.getResources().getString(R.string.key_first_setting), true);
    }


    public static boolean getLinklossNotification(Context context) {
        return preferences.getBoolean(context.getResources().getString(R.string.key_prefs_link_loss), false);
    }

    public static void saveLinklossNotification(Context context, boolean value) {
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_prefs_link_loss), value).apply();
    }

    public static void setGoogleFit(Context context, boolean value) {
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_prefs_google_fit), value).apply();
    }

    public static boolean isGoogleFitSet(Context context) {
        return preferences.getBoolean(context.getResources().getString(R.string.key_prefs_google_fit), false);
    }

    /**
     * Calls init itself, so this works even if nothing else opened the store yet. Coordinates come
     * back as floats widened to double, and each missing field becomes 0 or an empty string.
     */
    public static Address getLastKnownAddress(Context context) {
        init(context);
        Address address = new Address(Locale.getDefault());
        address.setLatitude(preferences.getFloat(context.getResources().getString(R.string.key_prefs_last_address_latitude), 0));
        address.setLongitude(preferences.getFloat(context.getResources().getString(R.string.key_prefs_last_address_longitude), 0));
        address.setAdminArea(preferences.getString(context.getResources().getString(R.string.key_prefs_last_address_adminArea), ""));
        address.setLocality(preferences.getString(context.getResources().getString(R.string.key_prefs_last_address_locality), ""));
        address.setCountryName(preferences.getString(context.getResources().getString(R.string.key_prefs_last_address_countryName), ""));

        return address;
    }

    /**
     * Each field is a separate edit and apply, so the five keys are not written as one unit.
     * Latitude and longitude are narrowed from double to float, which drops precision. A null
     * country, locality or admin area removes that key, and getLastKnownAddress then reads it back
     * as an empty string.
     */
    public static void setLastKnownAddress(Context context, Address address) {
        init(context);
        preferences.edit().putString(context.getResources().getString(R.string.key_prefs_last_address_countryName), address.getCountryName()).apply();
        preferences.edit().putString(context.getResources().getString(R.string.key_prefs_last_address_locality), address.getLocality()).apply();
        preferences.edit().putString(context.getResources().getString(R.string.key_prefs_last_address_adminArea), address.getAdminArea()).apply();
        preferences.edit().putFloat(context.getResources().getString(R.string.key_prefs_last_address_longitude), (float) address.getLongitude()).apply();
        preferences.edit().putFloat(context.getResources().getString(R.string.key_prefs_last_address_latitude), (float) address.getLatitude()).apply();
    }


    public static void setLastKnownLatitude(Context context, float latitude) {
        preferences.edit().putFloat(context.getResources().getString(R.string.key_prefs_latitude), latitude).apply();
    }

    public static float getLastKnownLatitude(Context context) {
        // Uses a different key from the latitude in getLastKnownAddress, so the two positions are
        // stored and read independently.
        return preferences.getFloat(context.getResources().getString(R.string.key_prefs_latitude), 0);
    }

    public static void setLastKnownLongitude(Context context, float longitude) {
        preferences.edit().putFloat(context.getResources().getString(R.string.key_prefs_longitude), longitude).apply();
    }

    public static float getLastKnownLongitude(Context context) {
        return preferences.getFloat(context.getResources().getString(R.string.key_prefs_longitude), 0);
    }

    public static void setLastKnownWeatherLatitude(Context context, float latitude) {
        // Weather coordinates have their own keys, apart from both the address and the plain
        // last-known latitude and longitude.
        preferences.edit().putFloat(context.getResources().getString(R.string.key_prefs_location_weather_latitude), latitude).apply();
    }

    public static float getLastKnownWeatherLatitude(Context context) {
        return preferences.getFloat(context.getResources().getString(R.string.key_prefs_location_weather_latitude), 0);
    }

    public static void setLastKnownWeatherLongitude(Context context, float longitude) {
        preferences.edit().putFloat(context.getResources().getString(R.string.key_prefs_location_weather_longitude), longitude).apply();
    }

    public static float getLastKnownWeatherLongitude(Context context) {
        return preferences.getFloat(context.getResources().getString(R.string.key_prefs_location_weather_longitude), 0);
    }

    /**
     * Returns the stored sync instant. If none is stored it returns the same time of day
     * yesterday, so a check against "today" treats the weather as out of date.
     */
    public static Calendar getLastSyncedWeather(Context context) {
        long date = preferences.getLong(context.getResources().getString(R.string.key_prefs_last_synced_weather), -1);
        Calendar calendar = Calendar.getInstance();
        if (date == -1) {
            // Moves back one day in the year. On day 1 this sets day 0, and a lenient Calendar,
            // the default from getInstance, rolls that over to the last day of the previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
        } else {
            calendar.setTime(new Date(date));
        }
        return calendar;
    }

    public static void setLastSyncedWeather(Context context, Calendar calendar) {
        // Stored as epoch milliseconds. getLastSyncedWeather reads this value back exactly as
        // written.
        preferences.edit().putLong(context.getResources().getString(R.string.key_prefs_last_synced_weather), calendar.getTime().getTime()).apply();
    }

    public static void saveScanDuration(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_scan_duration_time), value).apply();
    }

    public static int getScanDuration(Context context) {
        // Returns 5 when unset. getDetectionBattery uses the same default for its own key.
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_scan_duration_time), 5);
    }

    public static void saveDetectionBattery(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_detection_battery), value).apply();
    }

    public static int getDetectionBattery(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_detection_battery), 5);
    }

    public static boolean getBatterySwitch(Context context) {
        return preferences.getBoolean(context.getResources().getString(R.string.battery_low_switch_status), false);
    }

    public static void saveBatterySwitch(Context context, boolean value) {
        preferences.edit().putBoolean(context.getResources().getString(R.string.battery_low_switch_status), value).apply();
    }


    /**
     * Works like getLastSyncedWeather but on its own key: with nothing stored it returns yesterday
     * at the current time.
     */
    public static Calendar getLastSyncedSunriseSunset(Context context) {
        long date = preferences.getLong(context.getResources().getString(R.string.key_prefs_last_synced_sunrise_sunset), -1);
        Calendar calendar = Calendar.getInstance();
        if (date == -1) {
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
        } else {
            calendar.setTime(new Date(date));
        }
        return calendar;
    }

    public static void setLastSyncedSunriseSunset(Context context, Calendar calendar) {
        preferences.edit().putLong(context.getResources().getString(R.string.key_prefs_last_synced_sunrise_sunset), calendar.getTime().getTime()).apply();
    }

    /**
     * Unlike the last-synced getters, an unset sunrise returns the current instant, not yesterday.
     */
    public static Calendar getLastSunrise(Context context) {
        long date = preferences.getLong(context.getResources().getString(R.string.key_prefs_last_sunrise), -1);
        Calendar calendar = Calendar.getInstance();
        if (date != -1) {
            calendar.setTime(new Date(date));
        }
        return calendar;
    }

    public static void setLastSunrise(Context context, Calendar calendar) {
        preferences.edit().putLong(context.getResources().getString(R.string.key_prefs_last_sunrise), calendar.getTime().getTime()).apply();
    }

    /**
     * Unset returns the current instant, the same as getLastSunrise.
     */
    public static Calendar getLastSunset(Context context) {
        long date = preferences.getLong(context.getResources().getString(R.string.key_prefs_last_sunset), -1);
        Calendar calendar = Calendar.getInstance();
        if (date != -1) {
            calendar.setTime(new Date(date));
        }
        return calendar;
    }

    public static void saveLastSunset(Context context, Calendar calendar) {
        preferences.edit().putLong(context.getResources().getString(R.string.key_prefs_last_sunset), calendar.getTime().getTime()).apply();
    }

    public static String getLastSunriseSunsetLocationName(Context context) {
        // Returns the literal "Unknown" when no name was ever saved.
        return preferences.getString(context.getResources().getString(R.string.key_prefs_last_synced_sunrise_sunset_name), "Unknown");
    }

    public static void setLastSunriseSunsetLocationName(Context context, String name) {
        preferences.edit().putString(context.getResources().getString(R.string.key_prefs_last_synced_sunrise_sunset_name), name).apply();
    }


    public static int getLastSelectedStepsGoal(Context context) {
        // Steps, sleep and solar goals all return -1 when never saved, so a caller can tell "never
        // chosen" apart from any goal that was stored.
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_last_steps_goal), -1);
    }

    public static void setLastSelectedStepsGoal(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_last_steps_goal), value).apply();
    }

    public static int getLastSelectedSleepGoal(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_last_sleep_goal), -1);
    }

    public static void setLastSelectedSleepGoal(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_last_sleep_goal), value).apply();
    }

    public static int getLastSelectedSolarGoal(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_last_solar_goal), -1);
    }

    public static void setLastSelectedSolarGoal(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_last_solar_goal), value).apply();
    }


    public static int getLastKnownBattery(Context context) {
        // Returns 0 when no level was stored. getBattery adds the cheat offset to this value.
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_last_known_battery), 0);
    }

    public static void setLastKnownBattery(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_last_known_battery), value).apply();
    }

    /**
     * Serialises the whole object to JSON with a new Gson. getSmallSyncCache keeps it only while
     * its time field equals today's midnight.
     */
    public static void setSmallSyncData(Context context, SmallSyncData data) {
        preferences.edit().putString(context.getResources().getString(R.string.key_prefs_small_sync_cache), new Gson().toJson(data)).apply();
    }

    //Offset added to the last known battery in getBattery()
    public static void setCheatBattery(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_cheat_battery), value).apply();
    }

    public static int getCheatBattery(Context context) {
        // Returns 0 when unset, so getBattery adds nothing until setCheatBattery has run.
        return preferences.getInt(context.getResources().getString(R.string.key_cheat_battery), 0);
    }

    public static void setLastVersionCode(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_last_known_version_code), value).apply();
    }

    public static int getLastVersionCode(Context context) {
        // Returns -1 when unset, so a first launch can be told apart from any stored version code.
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_last_known_version_code), -1);
    }

    public static void setFirmwareVersion(Context context, int value) {
        preferences.edit().putInt(context.getResources().getString(R.string.key_prefs_firmware_version), value).apply();
    }

    /**
     * Returns 0 when unset. 0 takes the default branch in getBattery, so the cheat offset is still
     * applied.
     */
    public static int getFirmwareVersion(Context context) {
        return preferences.getInt(context.getResources().getString(R.string.key_prefs_firmware_version), 0);
    }

    /**
     * Returns the cached sync data only if it was stamped with the start of today. Otherwise it
     * returns a new empty SmallSyncData, so stale data is never handed out.
     */
    public static SmallSyncData getSmallSyncCache(Context context) {
        String data = preferences.getString(context.getResources().getString(R.string.key_prefs_small_sync_cache), null);
        // With no cached string there is nothing to parse, so an empty object is returned instead
        // of null.
        if (data == null) return new SmallSyncData();
        // Gson throws if the stored text is not valid JSON for SmallSyncData.
        SmallSyncData smallSyncData = new Gson().fromJson(data, SmallSyncData.class);
        // Compares exact milliseconds against today's midnight in the default time zone. For
        // example, data stamped with yesterday's midnight differs by 86,400,000 ms (on a normal
        // 24-hour day), so the method falls through and returns an empty object.
        if (DateTime.now().withTimeAtStartOfDay().toDate().getTime() == smallSyncData.getTime())
            return smallSyncData;

        return new SmallSyncData();
    }

    /**
     * Read-and-clear flag. The first call returns true, the default, and writes false, so each
     * later call returns false until other code sets the key true again.
     */
    public static boolean mustUpdateAlarm(Context context) {
        boolean value = preferences.getBoolean(context.getResources().getString(R.string.key_prefs_must_update_alarm), true);
        // Clears the flag after it is read, so only one caller sees true.
        preferences.edit().putBoolean(context.getResources().getString(R.string.key_prefs_must_update_alarm), false).apply();
        return value;
    }


    /**
     * User last sync time
     */
    public static long getLastSyncedTime(Context context) {
        // Opens the store named by key_pref_name on each call instead of using the cached field,
        // so it does not depend on init. Returns 0 when no sync was stored.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getLong(context.getString(R.string.key_bt_last_sync), 0);
    }

    /**
     * Set last sync time
     */
    public static void setLastSyncedTime(Context context, Long time) {
        // The time parameter is a boxed Long, so passing null throws NullPointerException when it
        // is unboxed for putLong.
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putLong(context.getString(R.string.key_bt_last_sync), time).apply();
    }

    /**
     * User last timezone
     */
    public static String getLastTimeZone(Context context) {
        // Returns an empty string when no time zone was saved.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getString(context.getString(R.string.key_bt_last_sync_timezone), "");
    }

    /**
     * Set last timezone
     */
    public static void setLastTimeZone(Context context, String timeZone) {
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.key_bt_last_sync_timezone), timeZone).apply();
    }

    /**
     * First bluetooth flag
     */
    public static boolean getFirstBluetoothFlag(Context context) {
        // Returns false until setFirstBluetoothFlag stores true.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.key_bt_first_flag), false);
    }

    /**
     * Set first bluetooth flag
     */
    public static void setFirstBluetoothFlag(Context context, boolean firstFlag) {
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putBoolean(context.getString(R.string.key_bt_first_flag), firstFlag).apply();
    }

    /**
     * User first install
     */
    public static boolean getFirstInstallFlag(Context context) {
        // Returns false when unset, and setFirstInstallFlag writes whatever value the caller
        // passes.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.key_bt_no_first_install), false);
    }


    /**
     * Set first install flag
     */
    public static void setFirstInstallFlag(Context context, boolean firstFlag) {
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putBoolean(context.getString(R.string.key_bt_no_first_install), firstFlag).apply();
    }

    /**
     * Get freshdesk version
     */
    public static int getFreshdeskVersion(Context context) {
        // Returns -1 when unset, so any stored version differs from the "never fetched" state.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getInt(context.getString(R.string.key_prefs_freshdesk_version), -1);
    }

    /**
     * Set freshdesk version
     */
    public static void setFreshdeskVersion(Context context, int value) {
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putInt(context.getString(R.string.key_prefs_freshdesk_version), value).apply();
    }

    /**
     * Get freshdesk cached data.
     */
    public static FreshdeskResponse getFreshdeskData(Context context) {
        // Reads the JSON text that setFreshdeskData wrote to the key_pref_name store.
        String json = context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getString(context.getString(R.string.key_prefs_freshdesk_data), null);
        // No stored text gives an empty FreshdeskResponse, so callers never receive null from this
        // branch.
        if (json == null) return new FreshdeskResponse();

        // Gson throws on malformed JSON. Otherwise this returns a new object built from the stored
        // text.
        return new Gson().fromJson(json, FreshdeskResponse.class);
    }

    /**
     * Set freshdesk cached data.
     */
    public static void setFreshdeskData(Context context, FreshdeskResponse freshdeskResponse) {
        // Serialises the whole response to JSON and replaces any earlier cached copy.
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putString(context.getString(R.string.key_prefs_freshdesk_data), new Gson().toJson(freshdeskResponse)).apply();
    }

    public static void saveAddress(Context context, String address) {
        // Uses the cached store, unlike the nearby first-disconnect flags, so init must have run
        // first.
        preferences.edit().putString(context.getResources().getString(R.string.key_save_mac_address), address).apply();
    }

    public static String getAddress(Context context) {
        // Returns an empty string when no address was saved.
        return preferences.getString(context.getResources().getString(R.string.key_save_mac_address), "");
    }

    public static void setFirstDisconnect(Context context, boolean flag) {
        // Stored in the key_pref_name store next to the sync and Freshdesk entries, and opened on
        // each call.
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putBoolean(context.getString(R.string.key_prefs_first_disconnect), flag).apply();
    }

    public static boolean getFirstDisconnect(Context context) {
        // Returns false until setFirstDisconnect stores true.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.key_prefs_first_disconnect), false);
    }

    public static void setFirstDisconnectShowed(Context context, boolean flag) {
        context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).edit().putBoolean(context.getString(R.string.key_prefs_first_disconnect_showed), flag).apply();
    }

    public static boolean getFirstDisconnectShowed(Context context) {
        // Returns false until setFirstDisconnectShowed stores true.
        return context.getSharedPreferences(context.getString(R.string.key_pref_name), Context.MODE_PRIVATE).getBoolean(context.getString(R.string.key_prefs_first_disconnect_showed), false);
    }

    /**
     * Builds the battery figure from stored values only and has no upper or lower bound. For
     * example, last 80 and cheat 5 give 85, or 80 when the firmware is 29.
     */
    public static int getBattery(Context context) {
        // Get the firmware version.
        int firmwareVersion = Preferences.getFirmwareVersion(context);
        // Cheat some more with the battery.
        int battery = Preferences.getLastKnownBattery(context) + Preferences.getCheatBattery(context);

        // Get the battery value for the firmware.
        switch (firmwareVersion) {
            // For firmware 29 the sum is discarded and the raw last-known level is used without
            // the cheat offset. Every other value, including the unset default 0, keeps the sum.
            case 29: {
                battery = Preferences.getLastKnownBattery(context);
                break;
            }
        }

        // The result is not clamped, so an offset can push it past any range the stored level had.
        return battery;
    }
}
