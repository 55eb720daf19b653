/*
 * Sends named events to Firebase Analytics, turning collection on each time a logger is built. A
 * logger made with a class name puts that name in front of event names in the one-argument
 * logEvent; the Bundle overload always sends the name unchanged. Events holds shared event-name
 * constants.
 */
package com.zenderel.lunar.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogger {
    private final FirebaseAnalytics firebaseAnalytics;
    private String className = "";

    public FirebaseLogger(Context context){
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    public FirebaseLogger(Context context, String className){
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /**
     * With className "Main" and eventName "sync" the event is sent as "Main: sync"; with the
     * default empty className the name goes through as given. No parameters are attached.
     */
    public void logEvent(String eventName){
        if(!className.equals("")){
            firebaseAnalytics.logEvent(className + ": " + eventName, null);
        }else {
            firebaseAnalytics.logEvent(eventName, null);
        }

    }

    /**
     * The className prefix is not applied here, even when the logger was built with one.
     */
    public void logEvent(String eventName, Bundle params){
        firebaseAnalytics.logEvent(eventName, params);
    }

    public static class Events{
        public static final String NOTIFICATION_CRASH = "notification_crash";
        public static final String NOTIFICATION_COULD_NOT_FIND_APP = "notification_could_not_find_app";
        public static final String NOTIFICATION_APPS_SIZE_NOT_EQUAL = "notification_apps_size_not_equal";
    }
}
