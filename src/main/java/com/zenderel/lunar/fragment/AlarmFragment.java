/*
 * Lists alarms and bedtimes in a sectioned recycler view and pushes changes through the model's
 * sync controller. createView inflates and binds the layout and makes the first view model.
 * onStart registers that view model with the default EventBus, rebuilds the adapter from its data
 * and subscribes to its debounced sync results. A row click opens the matching edit activity with
 * that item as an extra, and a switch toggle updates the item and syncs its group. onStop
 * unregisters the view model, completes its response subject, swaps in a fresh one and disposes
 * all subscriptions, so starts and stops must alternate.
 */
package com.zenderel.lunar.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.EditAlarmActivity;
import com.zenderel.lunar.activity.EditBedtimeActivity;
import com.zenderel.lunar.activity.MainActivity;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.base.BaseObservableFragment;
import com.zenderel.lunar.event.bluetooth.RequestResponseEvent;
import com.zenderel.lunar.model.SimpleSwitchListItemViewModel;
import com.zenderel.lunar.rx.AbstractObserver;
import com.zenderel.lunar.section.AlarmSection;
import com.zenderel.lunar.section.BedtimeSection;
import com.zenderel.lunar.viewmodel.AlarmViewModel;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows alarms and bedtimes as separate list sections. View subscriptions and the sync-result
 * subscription go in separate lists, and onStop releases both.
 */
public class AlarmFragment extends BaseObservableFragment{

    /**
     * Subscriptions to the sections' click and switch subjects, refilled by each initView and
     * emptied in onStop.
     */
    private List<Disposable> viewDisposables = new ArrayList<>();
    /**
     * Subscriptions to the view model's response stream, one added per onStart.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Replaced in onStop, so each start registers and reads a fresh instance.
     */
    private AlarmViewModel alarmViewModel;

    @Bind(R.id.alarm_recycler_view)
    RecyclerView recyclerView;

    /**
     * True until the first initView clears it, and decides whether initView also resyncs
     * everything.
     */
    private boolean firstInit = true;

    @Override
    protected View createView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_alarm,null);
        ButterKnife.bind(this,view);

        // Must exist before onStart, which registers it with EventBus and builds the sections from
        // its lists.
        alarmViewModel = new AlarmViewModel();

        setHasOptionsMenu(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        new FirebaseLogger(getActivity()).logEvent("alarm_entered");

        // The guard avoids a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(alarmViewModel)) {
            EventBus.getDefault().register(alarmViewModel);
        }

        // The adapter and its click and switch subscriptions are rebuilt on every start, and
        // onStop disposes them again.
        initView();

        // debounce waits for 300 ms of quiet: three results 100 ms apart produce one message, for
        // the last of them.
        alarmViewModel
                .getResponseObject()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(new AbstractObserver<RequestResponseEvent>() {

                    @Override
                    public void onNext(RequestResponseEvent event) {
                        int text;
                        if (event.isSuccess()) {
                            text = R.string.alarm_synced;
                        } else {
                            text = R.string.alarm_error_sync;
                        }

                        // onStop completes the subject, which makes debounce emit any pending
                        // result. The view model is unregistered by then, so that late result
                        // shows no message.
                        if (EventBus.getDefault().isRegistered(alarmViewModel)) {
                            ((MainActivity) getActivity()).showStateString(text,false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop can dispose it.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Builds a new adapter that holds only the groups that have items, so with no alarms and no
     * bedtimes the list is empty. The subscriptions made here go into viewDisposables.
     */
    private void initView() {
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        if(alarmViewModel.getAlarms().size() > 0) {
            AlarmSection alarmSection = new AlarmSection(alarmViewModel.getAlarms(), getActivity());
            alarmSection.getOnClickSubject().subscribe(new AbstractObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    viewDisposables.add(d);
                }

                @Override
                public void onNext(Integer index) {
                    Intent intent = new Intent(getActivity(), EditAlarmActivity.class);
                    // index is the row position within this section and indexes the same alarm
                    // list the section was built from.
                    intent.putExtra(getString(R.string.bundle_alarm_bundle_key),
                            alarmViewModel.getAlarms().get(index));
                    startActivity(intent);
                }
            });
            alarmSection.getSwitchSubject().subscribe(new AbstractObserver<SimpleSwitchListItemViewModel>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    viewDisposables.add(disposable);
                }

                @Override
                public void onNext(SimpleSwitchListItemViewModel model) {
                    // The item is updated before the sync so that the sync sends the new switch
                    // state.
                    alarmViewModel.updateAlarm(model);
                    alarmViewModel.syncAlarms(getModel().getSyncController());
                }
            });

            sectionAdapter.addSection(alarmSection);
        }

        if(alarmViewModel.getBedtime().size() > 0) {
            BedtimeSection bedtimeSection = new BedtimeSection(alarmViewModel.getBedtime(), getContext());
            bedtimeSection.getOnClickSubject().subscribe(new AbstractObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    viewDisposables.add(d);
                }

                @Override
                public void onNext(Integer index) {
                    Intent intent = new Intent(getActivity(), EditBedtimeActivity.class);
                    intent.putExtra(getString(R.string.bundle_bedtime_bundle_key),
                            alarmViewModel.getBedtime().get(index));
                    startActivity(intent);
                }
            });
            bedtimeSection.getSwitchSubject().subscribe(new AbstractObserver<SimpleSwitchListItemViewModel>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    viewDisposables.add(disposable);
                }

                @Override
                public void onNext(SimpleSwitchListItemViewModel model) {
                    // The same update-then-sync order as for alarms, applied to the bedtime group.
                    alarmViewModel.updateBedtime(model);
                    alarmViewModel.syncBedtime(getModel().getSyncController());
                }
            });

            sectionAdapter.addSection(bedtimeSection);
        }

        // Setting a new adapter drops the sections and rows from the previous start.
        recyclerView.setAdapter(sectionAdapter);

        // The first build only shows the list; later rebuilds push everything to the watch
        if (!firstInit) {
            Log.e("robin","sync all alarm");
            // Runs on every start after the first, such as on coming back after an edit screen
            // stopped this fragment, so edits made there reach the device.
            alarmViewModel.resetAlarms(getModel().getSyncController());
            alarmViewModel.syncBedtime(getModel().getSyncController());
            alarmViewModel.syncAlarms(getModel().getSyncController());

        } else {
            firstInit = false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only makes the alarm menu visible while this fragment is shown.
        MenuItem item = menu.findItem(R.id.menu_alarm);
        item.setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_alarm_item) {
            // At the limit, a message replaces the editor and the item falls through to the
            // default handling.
            if (!alarmViewModel.canAddAlarm()) {
                ((MainActivity) getActivity()).showStateString(R.string.normal_alarm_max_toast,false);
                return super.onOptionsItemSelected(item);
            }
            startActivity(EditAlarmActivity.class);
        }

        if (item.getItemId() == R.id.menu_bedtime_item) {
            // The same limit check, against the bedtime limit.
            if (!alarmViewModel.canAddBedtime()) {
                ((MainActivity) getActivity()).showStateString(R.string.normal_bedtime_max_toast,false);
                return super.onOptionsItemSelected(item);
            }
            startActivity(EditBedtimeActivity.class);
        }

        // Both handled ids still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Must come before onComplete below. Reversed, a flushed result would still find the view
        // model registered and show a message after the stop.
        EventBus.getDefault().unregister(alarmViewModel);
        alarmViewModel.getResponseObject().onComplete();
        // The old instance's subject is now completed, so the next start needs a new view model.
        alarmViewModel = new AlarmViewModel();
        // Disposing and then clearing keeps the next initView's subscriptions from mixing with
        // dead ones.
        for (Disposable disposable : viewDisposables) {
            disposable.dispose();
        }
        viewDisposables.clear();
        // Ends the response subscription made in onStart, and the next start adds a new one.
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
        super.onStop();
    }
}
