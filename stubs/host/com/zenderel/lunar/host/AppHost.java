// Android's part for a whole run of the app: a fresh process with location granted and the app's services bound as the system binds them, then Bluetooth on with the watch in range, a location fix and its address, and the cloud reachable.
package com.zenderel.lunar.host;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;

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
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    private static final Class<?>[] MODELS = {User.class, Alarm.class, BedtimeModel.class, Steps.class, Sleep.class, Solar.class,
            StepsGoal.class, SleepGoal.class, SolarGoal.class, LedLamp.class, City.class, TimeZone.class,
            ApplicationNotification.class, CityWeather.class, HourlyForecast.class, ScheduledAlarmNotify.class};

    public final CloudServers servers;
    public ApplicationModel app;
    public StandInWatch watch;
    /** Watch syncs finished (full or today's). */
    public int syncs;

    /** Before the app's process starts (the test class runs with a lazy application). */
    public AppHost() throws IOException {
        Host.newProcess();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Class<?> model : MODELS) realm.delete((Class) model);
        }
        ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()), "grantPermissions",
                ReflectionHelpers.ClassParameter.from(String[].class, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}));
        System.setProperty("robolectric.bindRealServices", "true");
        servers = CloudServers.start();
    }

    /** The app's process starts; Bluetooth comes on with the watch in range; the phone gets a fix in Amsterdam. */
    public ApplicationModel start() throws ReflectiveOperationException {
        app = (ApplicationModel) RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = new StandInWatch(app, false);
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
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(address.getLatitude());
        fix.setLongitude(address.getLongitude());
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        return app;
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
        if (app.getSyncController() != null) app.getSyncController().stopSmallSyncTimer();
        servers.stop();
    }
}
