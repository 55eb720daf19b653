/*
 * The constructor builds a client with the History API and registers this object for both
 * connection and failure callbacks. connect must succeed before updateSteps does anything, because
 * it returns early while disconnected. Each of the three connection callbacks posts exactly one
 * event object, so screens can react to the client's state without holding a reference to this
 * manager.
 */
package com.zenderel.lunar.googlefit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.zenderel.lunar.event.google.api.GoogleApiClientConnectedEvent;
import com.zenderel.lunar.event.google.api.GoogleApiClientConnectionFailedEvent;
import com.zenderel.lunar.event.google.api.GoogleApiClientConnectionSuspendedEvent;
import com.zenderel.lunar.util.Preferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zenderel.models.model.Steps;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Pushes the stored days' steps to Google Fit's history and posts the client's connection events.
 */
public class GoogleFitManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "GoogleFitManager";

    private final Context context;
    private final GoogleApiClient client;
    private AppCompatActivity activityForResults;

    public GoogleFitManager(Context context) {
        this.context = context;
        client = new GoogleApiClient.Builder(context)
                .addApi(Fitness.HISTORY_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Reports the stored user preference only, not whether the client is connected.
     */
    public boolean isTurnedOn() {
        return Preferences.isGoogleFitSet(context);
    }

    public void setActivityForResults(AppCompatActivity activity) {
        activityForResults = activity;
    }

    public AppCompatActivity getActivityForResults() {
        return activityForResults;
    }

    public void connect() {
        if (!client.isConnected()) client.connect();
    }

    public void disconnect() {
        client.disconnect();
    }

    public void updateSteps(List<Steps> stepsList) {
        // While the client is disconnected the list is dropped, not queued, so the steps have to
        // be sent again after onConnected.
        if (!client.isConnected()) return;
        // All points go into one raw step-count-delta data set, which is inserted in a single
        // call.
        DataSource source = new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_RAW).build();
        DataSet dataSet = DataSet.create(source);
        for (Steps steps : stepsList) {
            // Days with zero or negative steps are left out rather than written as empty points.
            if (steps.getSteps() <= 0) continue;
            // The interval runs from the entry's timestamp to one millisecond before the same time
            // a day later, capped at now. An entry stamped at today's midnight and inserted at
            // 14:00 covers midnight to 14:00, so no point lies in the future.
            long end = Math.min(new DateTime(steps.getDate()).plusDays(1).getMillis() - 1, System.currentTimeMillis());
            DataPoint point = dataSet.createDataPoint().setTimeInterval(steps.getDate(), end, TimeUnit.MILLISECONDS);
            dataSet.add(point.setIntValues(steps.getSteps()));
        }
        Fitness.HistoryApi.insertData(client, dataSet);
    }

    @Override
    public void onConnected(Bundle bundle) {
        EventBus.getDefault().post(new GoogleApiClientConnectedEvent());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        EventBus.getDefault().post(new GoogleApiClientConnectionSuspendedEvent(cause));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        EventBus.getDefault().post(new GoogleApiClientConnectionFailedEvent(result));
    }
}
