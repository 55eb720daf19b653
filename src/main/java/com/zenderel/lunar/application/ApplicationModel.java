/*
 * Acts as the Android Application subclass that builds and holds the app-wide objects: Realm
 * setup, database helpers, location, Google Fit, the view model and the Bluetooth controllers.
 * onCreate runs the setup in order and then binds BtSyncService; the sync and OTA controllers are
 * created, registered on EventBus and announced with AppModelBtConnectedEvent only when that
 * binding connects, so their getters return null until then. The instance also subscribes on
 * EventBus to sync, Bluetooth and Google API connection events, and reacts by pushing step data to
 * Google Fit, syncing to the cloud, reconnecting or showing toasts. Analytics events are logged
 * through FirebaseLogger at startup and when the service connects or disconnects.
 */
package com.zenderel.lunar.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenderel.lunar.R;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.ble.controller.LunarBtController;
import com.zenderel.lunar.ble.controller.OtaControllerImpl;
import com.zenderel.lunar.ble.newstuff.BtSyncService;
import com.zenderel.lunar.ble.newstuff.LunarProfile;
import com.zenderel.lunar.ble.newstuff.OtaProfile;
import com.zenderel.lunar.ble.notification.LunarNotificationListenerService;
import com.zenderel.lunar.database.Migration;
import com.zenderel.lunar.event.AppModelBtConnectedEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.event.google.api.GoogleApiClientConnectedEvent;
import com.zenderel.lunar.event.google.api.GoogleApiClientConnectionFailedEvent;
import com.zenderel.lunar.event.google.api.GoogleApiClientConnectionSuspendedEvent;
import com.zenderel.lunar.googlefit.GoogleFitManager;
import com.zenderel.lunar.location.LocationController;
import com.zenderel.lunar.network.LunarApiAdapterManager;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.view.ToastHelper;
import com.zenderel.lunar.viewmodel.ApplicationViewModel;
import com.zenderel.lunar.weather.WeatherService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.network.config.MedApiConfig;
import net.zenderel.library.network.response.body.freshdesk.FreshdeskResponse;
import net.zenderel.library.network.subscriber.MEDNetworkSubscriber;
import net.zenderel.library.networkadapter.adapter.MedFreshdeskApiAdapterManager;
import net.zenderel.library.networkadapter.config.FreshdeskConfig;
import net.zenderel.library.networkadapter.config.MedAdapterConfiguration;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.SleepDatabaseHelper;
import net.zenderel.models.helper.SolarDatabaseHelper;
import net.zenderel.models.helper.StepsDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.modules.MedModelsModules;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class ApplicationModel extends Application {

    /**
     * Built in onCreate from the network_base_url string and shared by every manager that
     * getNetworkManager returns, so a token set through the two-argument overload stays on it.
     */
    MedApiConfig mApiConfig;

    BtSyncService.SyncServiceBinder btSyncService;

    GoogleFitManager googleFitManager;

    LocationController locationController;

    /*
    Presenter for the application used for actions playable site wide (not related to an activity)
     */
    ApplicationViewModel applicationViewModel;

    // Database helpers
    CommonDatabaseHelper commonDatabaseHelper;
    StepsDatabaseHelper stepsDatabaseHelper;
    UserDatabaseHelper userDatabaseHelper;
    SolarDatabaseHelper solarDatabaseHelper;
    SleepDatabaseHelper sleepDatabaseHelper;
    WorldClockDatabaseHelper worldClockDatabaseHelper;

    /**
     * Request code passed to startResolutionForResult, so the activity given to Google Fit gets
     * this value back in its result callback after sign-in.
     */
    public final int GOOGLE_FIT_OAUTH_RESULT = 1001;

    private LunarProfile lunarProfile;

    /**
     * Wired to bindService in reinitializeSyncController, so every call that binds again leads to
     * this callback running again.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeping the binder lets getBtSyncService hand it out and lets the controller below
            // talk to the service.
            btSyncService = (BtSyncService.SyncServiceBinder) service;

            lunarProfile = new LunarProfile(getBaseContext());
            OtaProfile otaProfile = new OtaProfile(getBaseContext());

            // The OTA controller is built on top of the sync controller, so the sync controller
            // has to be created first.
            syncController = new LunarBtController(getBaseContext(), lunarProfile, otaProfile, btSyncService);
            otaController = new OtaControllerImpl(getBaseContext(), syncController);

            // Register the SyncController on the event bus so that it can listen for activity events
            EventBus.getDefault().register(syncController);

            // Google Fit is also started in onCreate; this second call runs once the Bluetooth
            // service is ready, again without an activity for sign-in results.
            initGoogleFit(null);

            // Other subscribers can wait for this event to know that getSyncController and
            // getOtaController now return controllers.
            EventBus.getDefault().post(new AppModelBtConnectedEvent());

            FirebaseLogger firebaseLogger = new FirebaseLogger(ApplicationModel.this);
            firebaseLogger.logEvent("service_bt_connection_connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            FirebaseLogger firebaseLogger = new FirebaseLogger(ApplicationModel.this);
            firebaseLogger.logEvent("service_bt_connection_disconnected");

            // The controller fields are not cleared, so getSyncController still returns the old
            // controller after this.
            EventBus.getDefault().unregister(syncController);
        }
    };

    /**
     * Returns null until the BtSyncService binding has connected.
     */
    public LunarBtController getSyncController() {
        return syncController;
    }

    public OtaControllerImpl getOtaController() {
        return otaController;
    }

    // Bluetooth controllers
    LunarBtController syncController;
    OtaControllerImpl otaController;

    public StepsDatabaseHelper getStepsDatabaseHelper() {
        return stepsDatabaseHelper;
    }

    public UserDatabaseHelper getUserDatabaseHelper() {
        return userDatabaseHelper;
    }

    public GoogleFitManager getGoogleFitManager() {
        return googleFitManager;
    }

    public SolarDatabaseHelper getSolarDatabaseHelper() {
        return solarDatabaseHelper;
    }


    public LocationController getLocationController() {
        return locationController;
    }

    public CommonDatabaseHelper getCommonDatabaseHelper() {
        return commonDatabaseHelper;
    }

    public SleepDatabaseHelper getSleepDatabaseHelper() {
        return sleepDatabaseHelper;
    }

    public WorldClockDatabaseHelper getWorldClockDatabaseHelper() {
        return worldClockDatabaseHelper;
    }

    public BtSyncService.SyncServiceBinder getBtSyncService() {
        return btSyncService;
    }

    public ApplicationViewModel getApplicationViewModel() {
        return applicationViewModel;
    }

    @Override
    public void onCreate() {
        // Preferences must be ready before anything below reads it, and the Realm default
        // configuration must be set before the database helpers are built.
        super.onCreate();
        Preferences.init(this);
        initDatabase();
        // Registering here lets the @Subscribe methods below receive sync, Bluetooth and Google
        // API events.
        EventBus.getDefault().register(this);

        // Create the GoogleFit manager in the applicationCreated
        googleFitManager = new GoogleFitManager(this);

        // Init the database helpers
        commonDatabaseHelper = new CommonDatabaseHelper();
        stepsDatabaseHelper = new StepsDatabaseHelper(this);
        userDatabaseHelper = new UserDatabaseHelper(this);
        locationController = new LocationController(this);
        solarDatabaseHelper = new SolarDatabaseHelper(this);
        sleepDatabaseHelper = new SleepDatabaseHelper(this);
        worldClockDatabaseHelper = new WorldClockDatabaseHelper(this);

        applicationViewModel = new ApplicationViewModel(this);

        // Init the bluetooth communication controller
        FirebaseLogger firebaseLogger = new FirebaseLogger(ApplicationModel.this);
        firebaseLogger.logEvent("initialize_bt_connection");

        // Binding is asynchronous: the controllers do not exist yet when onCreate returns and are
        // created later in the ServiceConnection callback.
        reinitializeSyncController();

        String host = getString(R.string.network_base_url);
        // Set up after the binding starts; getNetworkManager relies on this config being set.
        mApiConfig = new MedApiConfig(host);

        locationController.startUpdateLocation();
        FreshdeskConfig configuration = new FreshdeskConfig("http://dev.support.api.vendor.example/", "lunar");
        MedFreshdeskApiAdapterManager freshdeskApiAdapterManager = new MedFreshdeskApiAdapterManager(configuration);
        freshdeskApiAdapterManager.fetchFreshdeskData(Preferences.getFreshdeskVersion(this))
                .subscribe(new MEDNetworkSubscriber<FreshdeskResponse>() {
                    @Override
                    public void onNext(FreshdeskResponse freshdeskResponse) {
                        // A version of 0 is ignored, so stored support data is never replaced by
                        // it.
                        if(freshdeskResponse.getVersion() == 0)
                            return;

                        int oldVersion = Preferences.getFreshdeskVersion(ApplicationModel.this);
                        // Data is only stored when the server version is higher; with 3 stored and
                        // 4 received, both the version and the response are saved, while receiving
                        // 3 or 2 changes nothing.
                        if(oldVersion < freshdeskResponse.getVersion()) {
                            Preferences.setFreshdeskVersion(ApplicationModel.this, freshdeskResponse.getVersion());
                            Preferences.setFreshdeskData(ApplicationModel.this, freshdeskResponse);
                        }

                    }
                });
        // Connects to Google Fit only if Preferences says it was set up; with a null activity, a
        // sign-in prompt cannot be shown from this call.
        initGoogleFit(null);
        applicationViewModel.addPresetsIfNecessary();

        firebaseLogger = new FirebaseLogger(ApplicationModel.this);
        firebaseLogger.logEvent("app_open");
        // Runs last so that the stored version code is compared before it is overwritten.
        updateNewVersion();
    }

    /**
     * Sets up Realm with a named file, schema version 17 and Migration, and makes this the default
     * configuration that later Realm.getDefaultInstance calls use.
     */
    private void initDatabase(){
        Realm.init(this);

        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("med_lunar.realm")
                .modules(Realm.getDefaultModule()).schemaVersion(17)
                .migration(new Migration()).modules(new MedModelsModules())
                .build();

        Realm.setDefaultConfiguration(realmConfig);
        // Opening and closing one instance at once applies the configuration at startup, so any
        // migration runs here and not on first use elsewhere.
        Realm.getDefaultInstance().close();
    }


    /**
     * After a full sync the data goes to the cloud and every stored step record goes to Google
     * Fit; after a sync of only today, today's data is updated, but Google Fit still gets all
     * records.
     */
    @Subscribe
    public void onEvent(OnSyncEvent event){
        if(event.getStatus() == OnSyncEvent.SYNC_EVENT.STOPPED){
            applicationViewModel.syncDataToCloud();
            updateAllStepsOnGoogleFit();
        }else if(event.getStatus() == OnSyncEvent.SYNC_EVENT.TODAY_SYNC_STOPPED){
            applicationViewModel.updateTodayData();
            updateAllStepsOnGoogleFit();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The Bluetooth service is unbound and the controller is taken off the event bus.
        unbindService(connection);
        EventBus.getDefault().unregister(syncController);
    }

    // Initializes googleFit within the view
    public void initGoogleFit(AppCompatActivity activity) {

        // Only logs when Google Fit is off; the connect below still depends on the preference
        // alone.
        if (!googleFitManager.isTurnedOn()) {
            Log.e(GoogleFitManager.TAG, "Trying to init but not turned on");
        }

        if(Preferences.isGoogleFitSet(this)) {
            // The activity is kept so a later connection failure can start a sign-in resolution
            // from it.
            if(activity != null)
                googleFitManager.setActivityForResults(activity);
            googleFitManager.connect();
        }
    }

    public void disconnectGoogleFit() {
        if( googleFitManager != null ) {
            googleFitManager.disconnect();
        }
    }

    public String getApiUrl() {
        return getString(R.string.network_base_url);
    }


    @Subscribe
    public void onEvent(GoogleApiClientConnectionFailedEvent event) {
        // Show the dialog when the connection failed.
        if( event.getConnectionResult().getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED || event.getConnectionResult().getErrorCode() == 5000 ) {
            try {
                // Without a stored activity nothing is shown and the failure is dropped silently.
                if (googleFitManager.getActivityForResults() != null)
                    event.getConnectionResult().startResolutionForResult(googleFitManager.getActivityForResults(), GOOGLE_FIT_OAUTH_RESULT);
            } catch (IntentSender.SendIntentException e) {
                ToastHelper.showShortToast(this, R.string.google_fit_could_not_login);
            }
        } else {
            ToastHelper.showShortToast(this, R.string.google_fit_connecting);
        }
    }

    /**
     * Maps the suspension cause to a toast; any cause other than a lost network or a disconnected
     * service gets the generic message.
     */
    @Subscribe
    public void onEvent(GoogleApiClientConnectionSuspendedEvent event) {
        if (event.getState() == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            ToastHelper.showShortToast(this, R.string.google_fit_network_lost);
        } else if (event.getState() == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            ToastHelper.showShortToast(this, R.string.google_fit_service_disconnected);
        } else{
            ToastHelper.showShortToast(this, R.string.google_fit_unknown_network);

        }
    }

    @Subscribe
    public void onEvent(GoogleApiClientConnectedEvent event) {
        DateTime dateTime = new DateTime();
        // On each Google API connection, steps from six days ago up to now are sent to Google Fit;
        // this needs a logged-in user, as getLoginUser is dereferenced directly.
        googleFitManager.updateSteps(stepsDatabaseHelper.getMoreDaySteps(userDatabaseHelper.getLoginUser().getUid(), dateTime.minusDays(6).toDate(), dateTime.toDate()));
    }

    /**
     * Sends every stored step record of the logged-in user, not just a recent window.
     */
    public void updateAllStepsOnGoogleFit() {
        googleFitManager.updateSteps(stepsDatabaseHelper.getAll(userDatabaseHelper.getLoginUser().getUid()));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed this early, before other classes load, so that classes in
        // secondary dex files can be found.
        MultiDex.install(this);
    }

    public LunarApiAdapterManager getNetworkManager(boolean shouldDebug){
        MedAdapterConfiguration configuration = new MedAdapterConfiguration(shouldDebug);

        return new LunarApiAdapterManager(configuration, mApiConfig);
    }

    public LunarApiAdapterManager getNetworkManager(boolean shouldDebug, String jwt){
        MedAdapterConfiguration configuration = new MedAdapterConfiguration(shouldDebug);
        // Writes the token into the shared config, so managers later made by the one-argument
        // overload pass the same config with this token still set.
        mApiConfig.setJwtToken(jwt);
        return new LunarApiAdapterManager(configuration, mApiConfig);
    }

    /**
     * Both services are started on request and not in onCreate, so the caller decides when
     * notifications and weather run.
     */
    public void startNotificationService(){
        startService(new Intent(this, LunarNotificationListenerService.class));
        startService(new Intent(this, WeatherService.class));
    }

    public void updateNewVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            // A stored value of -1 means no version was saved yet and is logged as first_install;
            // a stored 5 with a current 6 is logged as update, and an equal value logs nothing.
            if(Preferences.getLastVersionCode(this) == -1) {
                new FirebaseLogger(this).logEvent("first_install");
            } else  if(Preferences.getLastVersionCode(this) != versionCode) {
                new FirebaseLogger(this).logEvent("update");
            }
            // Saved after every check, so each install or update is logged only once.
            Preferences.setLastVersionCode(this, versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(BluetoothConnectionStatusChangeEvent event) {
        // Losing the connection starts a reconnect at once; the event is ignored until the service
        // binding has created the controller.
        if (!event.isConnected() && getSyncController() != null) {
            getSyncController().startConnect();
        }
    }

    /**
     * Returns null until the service connection has created the profile.
     */
    public DeviceProfile getDeviceProfile(){
        return lunarProfile;
    }
    /**
     * Binds with BIND_AUTO_CREATE, so the service is created if it is not running, and the
     * controllers are built again when onServiceConnected fires.
     */
    public void reinitializeSyncController(){
        Intent intent = new Intent(this, BtSyncService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }
}
