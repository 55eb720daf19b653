package com.zenderel.lunar.ble;

import com.zenderel.lunar.host.Host;
import com.zenderel.lunar.host.StandInWatch;
import com.zenderel.lunar.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {

    private Host host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void connectsToTheSavedWatch() {
        host = new Host(true);
        Preferences.saveAddress(host.app, StandInWatch.ADDRESS);
        host.connect();
        System.out.println("STATE " + host.watch.state + " commands " + host.watch.commands);
    }

    @Test
    public void scans() {
        host = new Host(false);
        Preferences.saveAddress(host.app, "");
        host.connect();
        System.out.println("STATE " + host.watch.state + " commands " + host.watch.commands + Preferences.getAddress(host.app));
    }
}
