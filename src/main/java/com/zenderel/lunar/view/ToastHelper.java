/*
 * Shows toasts from string resource ids and posts them to the main looper, so callers can use it
 * from any thread.
 */
package com.zenderel.lunar.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastHelper {

    public static void showShortToast(Context context, int text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, int text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final int text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Using the application context keeps the toast from holding an activity that may
                // have closed by the time it runs.
                Toast.makeText(context.getApplicationContext(), text, duration).show();
            }
        });
    }
}
