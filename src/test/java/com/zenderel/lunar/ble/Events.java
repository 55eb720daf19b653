/*
 * Collects the app's EventBus events for the tests in this package, in the order they are posted.
 * Creating an instance registers it with the default bus, and each subscriber method adds its
 * event to the one shared list. of() then filters that list by type. Tests may clear all to ignore
 * earlier events.
 */
package com.zenderel.lunar.ble;

import com.zenderel.lunar.event.BatteryTestEvent;
import com.zenderel.lunar.event.bluetooth.BatteryEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.FindWatchEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.event.bluetooth.RequestResponseEvent;
import com.zenderel.lunar.event.bluetooth.SmallSyncEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The app's events, as a screen would receive them. */
public class Events {

    /**
     * Public so that tests can clear it, which drops the events posted so far.
     */
    public final List<Object> all = new ArrayList<>();

    Events() {
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps posting order and uses isInstance, so subclasses of type are included; with no match
     * the result is an empty list.
     */
    @SuppressWarnings("unchecked")
    <T> List<T> of(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : all) {
            if (type.isInstance(event)) {
                found.add((T) event);
            }
        }
        return found;
    }

    @Subscribe
    public void on(OnSyncEvent event) {
        all.add(event);
    }

    @Subscribe
    public void on(SmallSyncEvent event) {
        all.add(event);
    }

    @Subscribe
    public void on(BatteryEvent event) {
        all.add(event);
    }

    @Subscribe
    public void on(BatteryTestEvent event) {
        all.add(event);
    }

    @Subscribe
    public void on(RequestResponseEvent event) {
        all.add(event);
    }

    @Subscribe
    public void on(FindWatchEvent event) {
        all.add(event);
    }

    @Subscribe
    public void on(BluetoothConnectionStatusChangeEvent event) {
        all.add(event);
    }
}
