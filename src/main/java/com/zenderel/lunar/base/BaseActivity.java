/*
 * Base for the app's activities. On create, it logs the concrete activity's class name to
 * Crashlytics. It casts the application to ApplicationModel and caches it. It also offers helpers
 * that build an explicit Intent for a class, start it, and then either finish this activity or
 * clear the task.
 */
package com.zenderel.lunar.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.zenderel.lunar.application.ApplicationModel;

public abstract class BaseActivity extends AppCompatActivity {

    private ApplicationModel application;

    static {
        // Runs once when the class loads, before any subclass instance exists, so every activity
        // can use vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The name is logged before super.onCreate runs.
        Crashlytics.log(getClass().getSimpleName());
        super.onCreate(savedInstanceState);
    }


    public ApplicationModel getModel() {
        if (application == null) {
            // Throws ClassCastException if the application class is not ApplicationModel; after
            // the first call the cached reference is returned.
            application = (ApplicationModel) getApplication();
        }
        return application;
    }

    public void startActivity(Class<?> activityClass) {
        Intent in = new Intent(this, activityClass);
        startActivity(in);
    }

    public void startActivityAndFinish(Class<?> activityClass) {
        Intent in = new Intent(this, activityClass);
        startActivity(in);
        finish();
    }

    public void startActivityAndFinish(Intent in) {
        startActivity(in);
        finish();
    }

    public void startActivityAndClearPrevious(Class<?> activityClass) {
        Intent in = new Intent(this, activityClass);
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK; together they
        // empty the task so the started activity becomes its root.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    public void startActivityAndClearPrevious(Intent in) {
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

}
