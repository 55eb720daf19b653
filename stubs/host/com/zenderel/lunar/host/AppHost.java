// Android's part for a run of the app: a fresh process with location granted and the app's services bound as the system binds them, then Bluetooth and location on with the watch in range, a location fix and its address, and the cloud reachable.
package com.zenderel.lunar.host;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.util.Preferences;

import io.realm.Realm;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.ApplicationNotification;
import net.zenderel.models.model.BedtimeModel;
import net.zenderel.models.model.City;
import net.zenderel.models.model.CityWeather;
import net.zenderel.models.model.HourlyForecast;
import net.zenderel.models.model.LedLamp;
import net.zenderel.models.model.ScheduledAlarmNotify;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.StepsGoal;
import net.zenderel.models.model.TimeZone;
import net.zenderel.models.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    private static final Class<?>[] MODELS = {User.class, Alarm.class, BedtimeModel.class, Steps.class, Sleep.class, Solar.class,
            StepsGoal.class, SleepGoal.class, SolarGoal.class, LedLamp.class, City.class, TimeZone.class,
            ApplicationNotification.class, CityWeather.class, HourlyForecast.class, ScheduledAlarmNotify.class};

    public final CloudServers servers;
    public ApplicationModel app;
    public StandInWatch watch;
    /** The last player the app created. */
    public MediaPlayer player;
    /** Watch syncs finished (full or today's). */
    public int syncs;

    /** Before the app's process starts (the test class runs with a lazy application). */
    public AppHost() throws IOException, ReflectiveOperationException {
        // statics of the last process (event bus, opened preferences) do not survive into a new one
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), Preferences.class.getDeclaredField("preferences")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Class<?> model : MODELS) realm.delete((Class) model);
        }
        ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()), "grantPermissions",
                ReflectionHelpers.ClassParameter.from(String[].class, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}));
        System.setProperty("robolectric.bindRealServices", "true");
        servers = CloudServers.start();
    }

    /** The app's process starts; Bluetooth and location come on with the watch in range, bonded if it was paired before. */
    public ApplicationModel start(boolean bonded) {
        app = (ApplicationModel) RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        watch = new StandInWatch(app, bonded);
        return app;
    }

    /** As start(false), the watch holding two recorded days; the phone gets a fix in Amsterdam. */
    public ApplicationModel start() throws ReflectiveOperationException {
        start(false);
        for (int daysAgo = 1; daysAgo >= 0; daysAgo--) {
            StandInWatch.Day day = watch.record(LocalDate.now().minusDays(daysAgo));
            day.steps[8] = 2400 + 1000 * daysAgo;
            day.solar[12] = 40;
            day.light[2] = 50;
            day.deep[3] = 60;
        }
        Address address = new Address(Locale.US);
        address.setLatitude(52.37);
        address.setLongitude(4.90);
        address.setLocality("Amsterdam");
        address.setAdminArea("North Holland");
        address.setCountryName("Netherlands");
        Field geocoder = app.getLocationController().getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(app.getLocationController())).setFromLocation(Collections.singletonList(address));
        fix(address.getLatitude(), address.getLongitude());
        return app;
    }

    /** The phone gets a location fix. */
    public void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Connects as the main screen does once the app's controllers are up (see handshake). */
    public void connect() throws InterruptedException {
        runUntil(() -> app.getSyncController() != null, 10000);
        app.getSyncController().startConnect();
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
        app.getSyncController().stopSmallSyncTimer();
        idle(1000);
    }

    /** One tick of the controller's small-sync timer, on the timer's thread while the main looper stands still. */
    public void tick() {
        int received = watch.commands.size();
        app.getSyncController().startSmallSyncTimer();
        for (int i = 0; i < 40 && watch.commands.size() == received; i++) {
            pause();
        }
        app.getSyncController().stopSmallSyncTimer();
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

    @Subscribe
    public void onEvent(OnSyncEvent event) {
        if (event.getStatus() != OnSyncEvent.SYNC_EVENT.STARTED) syncs++;
    }

    /** Runs the main looper, giving the other threads time, until done or after the looper's limit in ms. */
    public boolean runUntil(BooleanSupplier done, long limit) throws InterruptedException {
        long giveUp = SystemClock.uptimeMillis() + limit;
        while (!done.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > giveUp) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        return true;
    }

    /** Whether a shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    public void stop() throws IOException {
        System.clearProperty("robolectric.bindRealServices");
        if (app != null && app.getSyncController() != null) app.getSyncController().stopSmallSyncTimer();
        servers.stop();
    }
}
