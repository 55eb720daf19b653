// Android's part for the watch link that Robolectric does not do: Bluetooth on, location granted and on, the app's services bound as the system binds them, and the controllers joined as ApplicationModel.onServiceConnected joins them.
package com.zenderel.lunar.host;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.zenderel.lunar.ble.controller.LunarBtController;
import com.zenderel.lunar.ble.controller.OtaControllerImpl;
import com.zenderel.lunar.ble.newstuff.BtSyncService;
import com.zenderel.lunar.ble.newstuff.LunarProfile;
import com.zenderel.lunar.ble.newstuff.OtaProfile;
import com.zenderel.lunar.util.Preferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import net.zenderel.library.BluetoothService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInWatch watch;
    public LunarBtController controller;
    public OtaControllerImpl otaController;
    public BtSyncService.SyncServiceBinder syncBinder;
    /** The players the app created, last one last. */
    public MediaPlayer player;
    private final ServiceController<BluetoothService> bluetoothService;
    private final ServiceController<BtSyncService> syncService;

    /** A fresh app process with the watch in range; bonded says whether it was paired before. */
    public Host(boolean bonded) {
        newProcess();
        Preferences.init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        watch = new StandInWatch(app, bonded);

        bluetoothService = Robolectric.buildService(BluetoothService.class).create();
        register(BluetoothService.class, bluetoothService.get().onBind(null));
        syncService = Robolectric.buildService(BtSyncService.class).create();
        register(BtSyncService.class, syncService.get().onBind(null));
        app.bindService(new Intent(app, BtSyncService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                syncBinder = (BtSyncService.SyncServiceBinder) service;
                controller = new LunarBtController(app, new LunarProfile(app), new OtaProfile(app), syncBinder);
                otaController = new OtaControllerImpl(app, controller);
                EventBus.getDefault().register(controller);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle(0);
    }

    /** Connects as the launcher does (see handshake). */
    public void connect() {
        controller.startConnect();
        handshake();
    }

    /**
     * Runs the main looper until the watch has the link and the handshake's watch-info request. The controller's
     * small-sync timer ticks once on its own thread while the looper stands still, then it is stopped, so that no
     * other thread writes to the link while a test runs.
     */
    public void handshake() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int handshakes = Collections.frequency(watch.commands, 0x01);
        long giveUp = SystemClock.uptimeMillis() + 60000;
        while (Collections.frequency(watch.commands, 0x01) == handshakes) {
            if (SystemClock.uptimeMillis() > giveUp) {
                throw new IllegalStateException("the watch got no handshake");
            }
            looper.runOneTask();
            if (watch.isConnected() && SystemClock.uptimeMillis() >= watch.connectedAt + 2000) {
                pause();
            }
        }
        pause();
        controller.stopSmallSyncTimer();
        idle(1000);
    }

    /** One tick of the controller's small-sync timer, on the timer's thread while the main looper stands still. */
    public void tick() {
        int received = watch.commands.size();
        controller.startSmallSyncTimer();
        for (int i = 0; i < 40 && watch.commands.size() == received; i++) {
            pause();
        }
        controller.stopSmallSyncTimer();
        idle(100);
    }

    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void stop() {
        controller.stopSmallSyncTimer();
        syncBinder.stopScan();
        syncService.destroy();
        bluetoothService.destroy();
    }

    private void register(Class<?> service, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** Statics of the last process (event bus, opened preferences) do not survive into a new one. */
    public static void newProcess() {
        try {
            for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), Preferences.class.getDeclaredField("preferences")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
