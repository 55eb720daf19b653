// Stand-in for Fabric's Crashlytics crash reporter (served by no registry): it writes the breadcrumbs to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }
}
