// Stands in for Crashlytics (crash reporting, served by no registry): its breadcrumbs go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(String msg) {
        Log.i("Crashlytics", msg);
    }
}
