/*
 * Robolectric tests that drive the app's network client end to end against servers reached through
 * host.servers, then check both the answers and the Realm rows written as a side effect. Before
 * each test, start() waits until the lazily created application has built its sync controller, and
 * stop() shuts the host down afterwards. Every call returns an Observable: get() blocks for its
 * single value, while error() subscribes and hands back the MEDNetworkError, whose message carries
 * the server's error code. signedUp() creates an account and signs in to get a token for
 * network(jwt), and bodies() converts local models into batch request entities. The weather test
 * also uses this instance as an EventBus subscriber, with a latch that turns the posted event into
 * something it can wait on.
 */
package com.zenderel.lunar.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenderel.lunar.event.CityForecastChangedEvent;
import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.weather.WeatherManager;

import io.realm.Realm;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.zenderel.library.network.error.MEDNetworkError;
import net.zenderel.library.network.request.body.entity.BatchDeleteEntity;
import net.zenderel.library.network.request.body.entity.BatchReadEntity;
import net.zenderel.library.network.request.body.entity.Entity;
import net.zenderel.library.network.request.body.entity.EntityEmailBody;
import net.zenderel.library.network.request.body.user.AnonymizeBody;
import net.zenderel.library.network.request.body.user.ExportUserDataBody;
import net.zenderel.library.network.request.body.user.FacebookBody;
import net.zenderel.library.network.request.body.user.SignInWithEmailBody;
import net.zenderel.library.network.request.body.user.SignUpWithEmailBody;
import net.zenderel.library.network.request.body.user.UserBody;
import net.zenderel.library.network.request.body.user.WeChatBody;
import net.zenderel.library.network.response.body.freshdesk.FreshdeskResponse;
import net.zenderel.library.network.subscriber.MEDNetworkSubscriber;
import net.zenderel.library.networkadapter.adapter.MedBaiDuLocationApiAdapterManager;
import net.zenderel.library.networkadapter.adapter.MedFreshdeskApiAdapterManager;
import net.zenderel.library.networkadapter.config.BaiDuLocationConfig;
import net.zenderel.library.networkadapter.config.FreshdeskConfig;
import net.zenderel.library.networkadapter.converter.StandardConverter;
import net.zenderel.library.networkadapter.parameter.UserIdTokenParameter;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.CityWeather;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.User;
import net.zenderel.models.model.Watch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CloudTest {

    /**
     * Created fresh in start() and stopped in stop(); tests also use its servers to stop them or
     * publish new content.
     */
    private AppHost host;
    /**
     * With LazyApplication ON, Robolectric builds the application only on first access, so the
     * cast in start() is also what creates it.
     */
    private ApplicationModel app;
    /**
     * Used only by bodies() to turn local models into request entities.
     */
    private final StandardConverter converter = new StandardConverter();
    /**
     * Single use: it is counted down once by onEvent. JUnit creates a new test instance for each
     * method, so every test starts with a fresh latch.
     */
    private final CountDownLatch forecastPosted = new CountDownLatch(1);
    /**
     * Written by onEvent before the latch is released, so it may be read once await() returns
     * true.
     */
    private CityForecastChangedEvent forecast;

    /**
     * Tests need the sync controller to exist, so this fails the whole test unless runUntil sees
     * it within its bound.
     */
    @Before
    public void start() throws Exception {
        host = new AppHost();
        app = (ApplicationModel) RuntimeEnvironment.getApplication();
        assertTrue(host.runUntil(() -> app.getSyncController() != null, 10000));
    }

    @After
    public void stop() throws Exception {
        // Stops the host so no server or background work carries over into the next test.
        host.stop();
    }

    /**
     * Passing null gives a manager for calls made before sign-in; the other tests pass a token
     * from signedUp().
     */
    private LunarApiAdapterManager network(String jwt) {
        return app.getNetworkManager(true, jwt);
    }

    /**
     * BlockingObservable.single() waits for completion and throws if the call fails or emits
     * anything other than exactly one item, so a failing request fails the test here.
     */
    private static <T> T get(Observable<T> call) {
        return call.toBlocking().single();
    }

    /**
     * Returns null when the call emits a value instead of failing, so a caller reading
     * getMessage() on the result would then throw. The one-element array lets the anonymous
     * subscriber write its result into a local, and the 20-second await fails the test if neither
     * callback fires.
     */
    private static MEDNetworkError error(Observable<?> call) throws InterruptedException {
        final MEDNetworkError[] error = new MEDNetworkError[1];
        final CountDownLatch done = new CountDownLatch(1);
        call.subscribe(new MEDNetworkSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                done.countDown();
            }

            @Override
            public void onErrorCode(MEDNetworkError e) {
                error[0] = e;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return error[0];
    }

    /**
     * Signs up and then signs in through an anonymous manager with a fixed password, returning the
     * user id and token that the data tests pass to network().
     */
    private UserIdTokenParameter signedUp(String email) {
        LunarApiAdapterManager network = network(null);
        get(network.signUpWithEmail(new SignUpWithEmailBody(email, "secret", "Ada", "Lovelace")));
        return get(network.signInWithEmail(new SignInWithEmailBody(email, "secret")));
    }

    /**
     * Raw-type query that returns the first Realm row whose field equals value, or null when none
     * matches; the tests wrap it in assertNotNull to prove the client wrote the row locally.
     */
    private static <T> T stored(Class<T> type, String field, String value) {
        return (T) Realm.getDefaultInstance().where((Class) type).equalTo(field, value).findFirst();
    }

    /**
     * Picks the converter overload from each model's runtime type; anything that is not Steps,
     * Sleep or Solar is cast to Watch, so any other type fails with ClassCastException.
     */
    private Entity[] bodies(Object... models) {
        Entity[] bodies = new Entity[models.length];
        for (int i = 0; i < models.length; i++) {
            bodies[i] = models[i] instanceof Steps ? converter.convert((Steps) models[i]) : models[i] instanceof Sleep
                    ? converter.convert((Sleep) models[i]) : models[i] instanceof Solar ? converter.convert((Solar) models[i]) : converter.convert((Watch) models[i]);
        }
        return bodies;
    }

    @Test
    public void signUpSignInSignOutAndResetPassword() throws Exception {
        LunarApiAdapterManager network = network(null);
        User user = get(network.signUpWithEmail(new SignUpWithEmailBody("ada@example.com", "secret", "Ada", "Lovelace")));
        assertEquals("ada@example.com", user.getUserEmail());
        // A second sign-up with an email that already exists must fail; the server's code arrives
        // as the error message.
        assertEquals("21001", error(network.signUpWithEmail(new SignUpWithEmailBody("ada@example.com", "x", "A", "L"))).getMessage());
        assertEquals("21004", error(network.signInWithEmail(new SignInWithEmailBody("ada@example.com", "wrong"))).getMessage());
        assertEquals("21003", error(network.signInWithEmail(new SignInWithEmailBody("bob@example.com", "secret"))).getMessage());

        // A second sign-in must give the same uid that sign-up returned.
        UserIdTokenParameter signIn = get(network.signInWithEmail(new SignInWithEmailBody("ada@example.com", "secret")));
        assertEquals(user.getUid(), signIn.getUserId());
        // the email sign-in keeps its token for this manager's next calls
        assertEquals("Ada", get(network.readUser(signIn.getUserId())).getFirstName());

        // Signing in twice with the same WeChat id must resolve to the same user rather than
        // create a second one.
        String weChatUser = get(network.signInWithWeChat(new WeChatBody("wx-1"))).getUserId();
        assertEquals(weChatUser, get(network.signInWithWeChat(new WeChatBody("wx-1"))).getUserId());
        assertNotNull(get(network.signInWithFacebook(new FacebookBody("fb-1"))).getToken());

        // Signs out before the read, which then has to fail, showing that the session is no longer
        // accepted.
        assertTrue(get(network.signOut(signIn.getUserId())));
        assertEquals("20002", error(network.readUser(signIn.getUserId())).getMessage());

        // Requesting a reset is expected to answer true for a known address and false for an
        // unknown one, not to fail.
        assertTrue(get(network.resetPasswordToken(new EntityEmailBody("ada@example.com"))));
        assertFalse(get(network.resetPasswordToken(new EntityEmailBody("bob@example.com"))));

        // a failure without an HTTP answer reaches onErrorCode too
        host.servers.stop();
        // This step has to come last: once the servers are stopped, every later call in this test
        // would fail. The expected error has no server code (null message), and its developer
        // message names the connection failure.
        MEDNetworkError offline = error(network.readUser(signIn.getUserId()));
        assertNull(offline.getMessage());
        assertTrue(offline.getDeveloperMessage().contains("IOException") || offline.getDeveloperMessage().contains("Connect"));
    }

    @Test
    public void userReadUpdateAnonymizeExportDelete() throws Exception {
        // Signs in with its own address so the deletes and anonymisation below touch no other
        // test's account.
        UserIdTokenParameter ada = signedUp("grace@example.com");
        LunarApiAdapterManager network = network(ada.getToken());
        UserBody weight = new UserBody();
        weight.setWeight(70);
        // The body sets only the weight, yet the reply is expected to keep the name set at
        // sign-up, so updates are partial.
        User user = get(network.updateUser(ada.getUserId(), weight));
        assertEquals(70, user.getWeight(), 0);
        assertEquals("Ada", user.getFirstName());
        assertFalse(user.isTermsPrivacy());

        // Sending back the full User object is expected to work as well as a bare UserBody.
        user.setTermsPrivacy(true);
        assertTrue(get(network.updateUser(ada.getUserId(), user)).isTermsPrivacy());
        assertEquals(70, get(network.readUser(ada.getUserId())).getWeight(), 0);
        assertNotNull(stored(User.class, "uid", ada.getUserId()));
        // a day-first birthday from the server, read on a phone set to German
        UserBody birthday = new UserBody();
        birthday.setBirthday("05-Mar-1990");
        // The default locale is changed for the whole JVM, so the finally block restores it even
        // when the assertion fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(new LocalDate(1990, 3, 5), new LocalDate(get(network.updateUser(ada.getUserId(), birthday)).getBirthday()));
        } finally {
            Locale.setDefault(locale);
        }

        // The export arrives as a raw response body, read here with string().
        assertTrue(get(network.exportData(new ExportUserDataBody("grace@example.com"))).string().contains("grace@example.com"));
        assertEquals("21003", error(network.exportData(new ExportUserDataBody("someone@example.com"))).getMessage());
        get(network.anonymize(new AnonymizeBody("Grace@Example.com", false)));
        assertNull(get(network.readUser(ada.getUserId())).getUserEmail());

        assertTrue(get(network.deleteUser(ada.getUserId())));
        assertEquals("20002", error(network.readUser(ada.getUserId())).getMessage());
    }

    @Test
    public void stepsUploadReadUpdateDelete() throws Exception {
        LunarApiAdapterManager network = network(signedUp("steps@example.com").getToken());
        Steps day = new Steps();
        day.setCalories(100);
        day.setHourlySteps("[0,40,12]");
        Steps other = new Steps();
        Steps third = new Steps();
        // Allows one second of clock slack between this test and the createdDate kept on the
        // stored row.
        long before = System.currentTimeMillis() - 1000;
        Steps created = get(network.createSteps(day));
        // stored with the server's creation time
        assertNotNull(Realm.getDefaultInstance().where(Steps.class).equalTo("cloudRecordID", created.getCloudRecordID())
                .greaterThanOrEqualTo("createdDate", before).findFirst());
        // This makes three records in total with day, which the readStepsAll count below relies
        // on.
        assertEquals(2, get(network.createMultipleSteps(new Steps[]{other, third})).length);
        assertEquals("[0,40,12]", stored(Steps.class, "cloudRecordID", created.getCloudRecordID()).getHourlySteps());

        String id = created.getCloudRecordID();
        assertEquals(100, get(network.readStepsForUser(id)).getCalories());
        assertEquals(3, get(network.readStepsAll()).length);
        // The batch read is built from the local day object and must return the record created
        // from it.
        assertEquals(id, get(network.readStepsBatch(new BatchReadEntity<>(bodies(day))))[0].getCloudRecordID());
        day.setCalories(150);
        assertEquals(150, get(network.updateSteps(id, day)).getCalories());
        other.setCalories(7);
        assertEquals(7, get(network.updateMultipleSteps(new Steps[]{other}))[0].getCalories());

        // Deleting the same id again answers false rather than failing.
        assertTrue(get(network.deleteSteps(id)));
        assertFalse(get(network.deleteSteps(id)));
        assertTrue(get(network.deleteMultipleSteps(new BatchDeleteEntity<>(bodies(other)))));
        // After day and other are deleted, only third remains, so the count is 1.
        assertEquals(1, get(network.readStepsAll()).length);
        assertTrue(get(network.deleteAllSteps()));
        assertEquals(0, get(network.readStepsAll()).length);
    }

    @Test
    public void sleepUploadReadUpdateDelete() throws Exception {
        LunarApiAdapterManager network = network(signedUp("sleep@example.com").getToken());
        Sleep night = new Sleep();
        night.setHourlyDeep("[60,30]");
        Sleep other = new Sleep();
        // Sleep records are addressed by the cloud record id from the create reply.
        String id = get(network.createSleep(night)).getCloudRecordID();
        get(network.createMultipleSleep(new Sleep[]{other}));
        assertNotNull(stored(Sleep.class, "cloudRecordID", id));

        assertEquals("[60,30]", get(network.readSleepForUser(id)).getHourlyDeep());
        assertEquals(2, get(network.readSleepAll()).length);
        // A batch read built from one record returns only that one.
        assertEquals(1, get(network.readSleepBatch(new BatchReadEntity<>(bodies(other)))).length);
        night.setHourlyDeep("[5]");
        assertEquals("[5]", get(network.updateSleep(id, night)).getHourlyDeep());
        other.setHourlyLight("[9]");
        assertEquals("[9]", get(network.updateMultipleSleep(new Sleep[]{other}))[0].getHourlyLight());

        assertTrue(get(network.deleteSleep(id)));
        assertTrue(get(network.deleteMultipleSleep(new BatchDeleteEntity<>(bodies(other)))));
        assertEquals(0, get(network.readSleepAll()).length);
        get(network.createSleep(night));
        assertTrue(get(network.deleteAllSleep()));
        assertEquals(0, get(network.readSleepAll()).length);
    }

    @Test
    public void solarUploadReadUpdateDeleteKeepsTotalTime() throws Exception {
        LunarApiAdapterManager network = network(signedUp("solar@example.com").getToken());
        Solar day = new Solar();
        day.setTotalHarvestingTime(321);
        day.setGoal(120);
        Solar other = new Solar();
        // the downloaded record keeps the server's total harvesting time (StandardConverter:362)
        assertEquals(321, get(network.createSolar(day)).getTotalHarvestingTime());
        get(network.createMultipleSolar(new Solar[]{other}));
        // The local row is found by the model's own id, which the create call leaves usable on
        // day.
        assertEquals(321, Realm.getDefaultInstance().where(Solar.class).equalTo("id", day.getId()).findFirst().getTotalHarvestingTime());

        // Unlike steps and sleep, solar records are addressed by the local numeric id turned into
        // a string.
        String id = day.getId() + "";
        assertEquals(321, get(network.readSolarForUser(id)).getTotalHarvestingTime());
        assertEquals(2, get(network.readSolarAll()).length);
        day.setTotalHarvestingTime(400);
        assertEquals(400, get(network.updateSolar(id, day)).getTotalHarvestingTime());
        other.setGoal(180);
        assertEquals(180, get(network.updateMultipleSolar(new Solar[]{other}))[0].getGoal());

        assertTrue(get(network.deleteSolar(id)));
        assertTrue(get(network.deleteMultipleSolar(new BatchDeleteEntity<>(bodies(other)))));
        get(network.createSolar(day));
        assertTrue(get(network.deleteAllSolar()));
        assertEquals(0, get(network.readSolarAll()).length);
    }

    @Test
    public void watchesCreateReadUpdateDelete() throws Exception {
        LunarApiAdapterManager network = network(signedUp("watch@example.com").getToken());
        Watch watch = new Watch();
        watch.setSerial("L-1");
        Watch other = new Watch();
        other.setSerial("L-2");
        assertEquals("L-1", get(network.createWatch(watch)).getSerial());
        assertEquals(1, get(network.createMultipleWatches(new Watch[]{other})).length);
        assertNotNull(stored(Watch.class, "serial", "L-1"));

        // Watches, like solar, are addressed by their local id as a string.
        String id = watch.getId() + "";
        assertEquals("L-1", get(network.readWatchForUser(id)).getSerial());
        assertEquals(2, get(network.readWatchAll()).length);
        assertEquals("L-2", get(network.readWatchBatch(new BatchReadEntity<>(bodies(other))))[0].getSerial());
        watch.setSerial("L-3");
        assertEquals("L-3", get(network.updateWatch(id, watch)).getSerial());
        other.setSerial("L-4");
        assertEquals("L-4", get(network.updateMultipleWatches(new Watch[]{other}))[0].getSerial());

        assertTrue(get(network.deleteWatch(id)));
        assertTrue(get(network.deleteMultipleWatches(new BatchDeleteEntity<>(bodies(other)))));
        get(network.createWatch(watch));
        assertTrue(get(network.deleteAllWatches()));
        assertEquals(0, get(network.readWatchAll()).length);
    }

    @Test
    public void supportArticlesComeWithTheirVersion() {
        // as ApplicationModel.onCreate configures it
        MedFreshdeskApiAdapterManager freshdesk = new MedFreshdeskApiAdapterManager(
                new FreshdeskConfig("http://dev.support.api.vendor.example/", "lunar"));
        // The first fetch, passing -1, is expected to return content with a positive version.
        FreshdeskResponse first = get(freshdesk.fetchFreshdeskData(-1));
        assertTrue(first.getVersion() > 0);
        // Asking with the current version returns version 0, meaning nothing newer; after one
        // article is published the next version is exactly one higher.
        assertEquals(0, get(freshdesk.fetchFreshdeskData(first.getVersion())).getVersion());
        host.servers.publish("Getting started", "Charging", "Sunlight", "<p>Two hours of sun.</p>");
        assertEquals(first.getVersion() + 1, get(freshdesk.fetchFreshdeskData(first.getVersion())).getVersion());
    }

    /**
     * Receives events only between register and unregister in the weather test; it stores the
     * event before releasing the latch.
     */
    @Subscribe
    public void onEvent(CityForecastChangedEvent event) {
        forecast = event;
        forecastPosted.countDown();
    }

    @Test
    public void weatherOfTheStoredLocationIsCachedAndPosted() throws Exception {
        // The weather manager reads the last known coordinates from preferences, so they must be
        // set before the forecast request.
        Preferences.setLastKnownLatitude(app, 52.37f);
        Preferences.setLastKnownLongitude(app, 4.9f);
        // Registered before the request starts so an event posted on another thread cannot be
        // missed.
        EventBus.getDefault().register(this);
        new WeatherManager(app).getForecastByType(true);
        assertTrue(forecastPosted.await(20, TimeUnit.SECONDS));
        EventBus.getDefault().unregister(this);
        // the hour nearest to now
        assertTrue(Math.abs(forecast.getHourlyWeather().getTime() - System.currentTimeMillis() / 1000) < 3600);
        // The forecast is expected to be cached in Realm as one city row holding 48 weather
        // entries.
        assertEquals(48, new CommonDatabaseHelper().getAll(CityWeather.class).get(0).getWeatherData().size());
        // The weather latitude saved afterwards must match the latitude that was requested.
        assertEquals(52.37f, Preferences.getLastKnownWeatherLatitude(app), 0);
    }

    @Test
    public void reverseGeocodingAnswersForTheCoordinates() throws Exception {
        MedBaiDuLocationApiAdapterManager baidu = new MedBaiDuLocationApiAdapterManager(
                new BaiDuLocationConfig("http://geocoder.api.vendor.example/geocoder/v2/?location="));
        // The body is read as a string; the assertion passes it as its message so a mismatch
        // prints the whole answer.
        String shanghai = get(baidu.requestLocation(31.2, 121.5, "ak", "mcode", "sn")).string();
        assertTrue(shanghai, shanghai.contains("\"formatted_address\":\"Shanghai, Shanghai, China\""));
        // Same keys, different coordinates: the answer must change with the location.
        assertNotEquals(shanghai, get(baidu.requestLocation(52.3, 4.8, "ak", "mcode", "sn")).string());
    }
}
