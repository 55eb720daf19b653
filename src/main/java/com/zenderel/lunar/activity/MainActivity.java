/*
 * Sets up the main screen with a pager of dashboard pages and an alarm fragment. On creation it
 * registers with the default EventBus, starts the notification service and, if a sync controller
 * exists, asks it to connect. When an AppModelBtConnectedEvent arrives, it asks the controller to
 * connect again on the main thread. showStateString lets callers on any thread show a snackbar.
 */
package com.zenderel.lunar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.zenderel.lunar.R;
import com.zenderel.lunar.adapter.DashboardFragmentAdapter;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.event.AppModelBtConnectedEvent;
import com.zenderel.lunar.fragment.AlarmFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: the dashboard pages above the alarm list.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.main_dashboard_pager);
        pager.setAdapter(new DashboardFragmentAdapter(getSupportFragmentManager(), this));
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_alarm_container, new AlarmFragment()).commit();
        }
        // The bus is registered here and unregistered in onDestroy, so it does not keep this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        getModel().startNotificationService();
        // The sync controller may be null here, and then no connect is started from onCreate.
        if (getModel().getSyncController() != null) {
            getModel().getSyncController().startConnect();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Queued behind the sync service's own binding to the Bluetooth service, which the connect needs. */
    @Subscribe
    public void onEvent(AppModelBtConnectedEvent event) {
        // Posting to the main looper runs startConnect on the UI thread after the current message,
        // whatever thread EventBus delivered the event on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getModel().getSyncController().startConnect();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alarm, menu);
        return true;
    }

    /**
     * text is a string resource id; the snackbar is built on the UI thread, so this can be called
     * from any thread.
     */
    public void showStateString(final int text, final boolean isLong) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The snackbar is anchored on main_layout, and isLong picks LENGTH_LONG over
                // LENGTH_SHORT.
                Snackbar.make(findViewById(R.id.main_layout), text,
                        isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
