/*
 * Tests how the app finds, connects to and keeps its link with host.watch: scanning when no
 * address is saved, the handshake order, retries after failure or link loss, forgetting the watch,
 * and the start of an update. Each test first calls start(paired), which starts the host, saves
 * the watch address (or an empty one) and returns a fresh Events. Tests then either call
 * connecting(), which only asks for a connection, or host.connect(), and check the commands, the
 * Bluetooth shadows or Preferences.
 */
package com.zenderel.lunar.ble;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.zenderel.lunar.R;
import com.zenderel.lunar.ble.controller.OnOtaControllerListener;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.host.StandInWatch;
import com.zenderel.lunar.util.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.zenderel.library.BluetoothService;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.User;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WatchLinkTest {

    private AppHost host;

    @Before
    public void before() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * An unpaired start saves an empty address, the same value forgetWatch leaves behind.
     */
    private Events start(boolean paired) {
        host.start(paired);
        Preferences.saveAddress(host.app, paired ? StandInWatch.ADDRESS : "");
        return new Events();
    }

    /** The app asks for the watch; the looper runs with no wait for the handshake. */
    private void connecting() throws InterruptedException {
        // Waits for the sync controller to exist. The result is not checked, so a missing
        // controller shows up as an exception on the next line.
        host.runUntil(() -> host.app.getSyncController() != null, 10000);
        host.app.getSyncController().startConnect();
    }

    private static List<?> scans() {
        // Lists the scans still running on the default LE scanner; tests expect it to be empty
        // once a connection is made and when a scanning service is destroyed.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans();
    }

    @Test
    public void connectsByScanWhenNoWatchIsSaved() throws Exception {
        Events events = start(false);
        // asked twice, as after a disconnect: the second ask finds the scan running
        connecting();
        // After the scan finds the watch, its address is saved and it is bonded.
        host.connect();
        BluetoothConnectionStatusChangeEvent connected = events.of(BluetoothConnectionStatusChangeEvent.class).get(0);
        assertTrue(connected.isConnected());
        assertEquals(StandInWatch.ADDRESS, Preferences.getAddress(host.app));
        assertEquals(BluetoothDevice.BOND_BONDED, host.watch.device.getBondState());
        assertTrue(host.app.getSyncController().isConnected());
        assertTrue(scans().isEmpty());

        // a Bluetooth service that goes away ends its scan
        ServiceController<BluetoothService> service = Robolectric.buildService(BluetoothService.class).create();
        // Starts a scan through the service binder, so that destroying the service is what must
        // stop it.
        service.get().onBind(null).scanForDevice(host.app.getDeviceProfile());
        service.destroy();
        assertTrue(scans().isEmpty());
    }

    @Test
    public void requestsReachAWatchWithoutFirmwareVersion() throws Exception {
        start(true);
        // Without a "firmware" entry the version read has no answer, but command 0x01 must still
        // reach the watch within 10 seconds.
        host.watch.state.remove("firmware");
        connecting();
        assertTrue(host.runUntil(() -> host.watch.commands.contains(0x01), 10000));
    }

    @Test
    public void aKeyPressWhileRequestsWaitLetsThemReachTheWatch() throws Exception {
        start(true);
        connecting();
        // Waits only for the link, not for the 2-second version reads that the first sync request
        // waits on.
        host.runUntil(() -> host.app.getSyncController().isConnected(), 10000);
        // the sync's first request waits for the version reads, which come 2 s after the link
        host.watch.pressKey();
        host.idle(100);
        // The key press must let the queued 0x24 reach the watch before those reads are answered.
        assertTrue(host.watch.commands.contains(0x24));
    }

    @Test
    public void aConnectAttemptThatFailsIsClosed() throws Exception {
        start(true);
        // in update mode the watch takes no connect to its normal self: the attempt waits
        host.watch.otaMode = true;
        connecting();
        // The first GATT the app opened to the watch, which stays pending while otaMode is set.
        BluetoothGatt attempt = shadowOf(host.watch.device).getBluetoothGatts().get(0);
        // Reports a failed attempt with status 133 to the app's own callback; the app must close
        // that GATT.
        shadowOf(attempt).getGattCallback().onConnectionStateChange(attempt, 133, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(shadowOf(attempt).isClosed());
    }

    @Test
    public void handshakeSendsProfileSettingsAndAlarmsThenSyncs() throws Exception {
        User user = new User();
        user.setUid("u1");
        user.setIsLogin(true);
        user.setSex(1);
        user.setHeight(180);
        user.setWeight(75);
        // Sex, height, weight and birth year 1990 are stored here and must arrive in the
        // handshake.
        user.setBirthday(new DateTime(1990, 6, 1, 0, 0).getMillis());
        CommonDatabaseHelper common = new CommonDatabaseHelper();
        common.addOrUpdate(user);
        Events events = start(true);
        // the preset alarms 7 (21:00 on Sundays) and 8 (8:00 on Mondays), switched on
        for (Alarm alarm : common.getAll(Alarm.class)) {
            alarm.setEnable(true);
            common.addOrUpdate(alarm);
        }
        host.connect();
        List<Integer> commands = host.watch.commands;
        List<Integer> after = commands.subList(commands.indexOf(0x21), commands.size());
        // The handshake sends 0x01 before 0x20, and 0x20 before 0x21.
        assertTrue(commands.indexOf(0x01) < commands.indexOf(0x20) && commands.indexOf(0x20) < commands.indexOf(0x21));
        // Right after 0x21, two 0x41 commands come before 0x24.
        assertEquals(Arrays.asList(0x21, 0x41, 0x41, 0x24), after.subList(0, 4));
        assertEquals(Arrays.asList(1, 180, 75, 1990), Arrays.asList(host.watch.state.get("sex"),
                host.watch.state.get("height"), host.watch.state.get("weight"), host.watch.state.get("birthYear")));
        // Hours and watch days as the presets are stored: Sunday is day 1 and Monday day 2.
        assertArrayEquals(new int[]{21, 0, 1}, host.watch.alarms.get(7));
        assertArrayEquals(new int[]{8, 0, 2}, host.watch.alarms.get(8));
        assertEquals(OnSyncEvent.SYNC_EVENT.STARTED, events.of(OnSyncEvent.class).get(0).getStatus());
    }

    @Test
    public void linkLossNotifiesReconnectsAndForgetClearsTheWatch() throws Exception {
        start(true);
        // Link-loss notices are on, so the drop below must post notification 3001.
        Preferences.saveLinklossNotification(host.app, true);
        host.connect();
        host.watch.dropLink();
        // A second handshake follows the drop, which is why 0x01 is counted twice.
        host.handshake();
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(host.app.getString(R.string.in_app_notification_disconnected_plain),
                shadowOf(shadowOf(notifications).getNotification(3001)).getContentText());
        assertEquals(2, Collections.frequency(host.watch.commands, 0x01));
        assertTrue(host.watch.isConnected());

        host.app.getSyncController().forgetWatch();
        // Runs long enough for the disconnect to finish; afterwards the saved address is empty and
        // both sides report no link.
        host.idle(3000);
        assertEquals("", Preferences.getAddress(host.app));
        assertFalse(host.watch.isConnected());
        assertFalse(host.app.getSyncController().isConnected());
    }

    @Test
    public void otaStartBringsTheWatchBackInOtaMode() throws Exception {
        start(true);
        host.connect();
        final List<String> started = new ArrayList<>();
        host.app.getOtaController().setOnOtaControllerListener(new OnOtaControllerListener() {
            @Override
            public void onDFUServiceStarted(String address) {
                started.add(address);
            }

            @Override
            public void connectionStateChanged(boolean isConnected) {
            }

            @Override
            public void onPrepareOTA() {
            }
        });
        // The update asks the watch to restart in update mode, and the listener is told the
        // update-mode address once.
        host.app.getOtaController().performDFUOnFile();
        host.idle(3000);
        assertTrue(host.watch.otaMode);
        assertEquals(Arrays.asList(StandInWatch.OTA_ADDRESS), started);
    }
}
