/*
 * Shows the terms and privacy screen, where the user can open the policy pages, accept them, or
 * refuse and have the profile anonymized. onCreate builds the view model and one progress dialog
 * that the accept and delete flows share. Accepting calls the view model and then routes by stored
 * preferences. Refusing opens two dialogs in turn; the second one starts a 10-second countdown
 * that anonymizes the user unless undone or dismissed. The timer exists only between onResume and
 * onPause, so the confirmation dialog's listeners rely on the activity being resumed.
 */
package com.zenderel.lunar.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.config.ConfigTimeSyncActivity;
import com.zenderel.lunar.activity.tutorial.TutorialPage1Activity;
import com.zenderel.lunar.activity.tutorial.WelcomeActivity;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.rx.AbstractObserver;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.view.ToastHelper;
import com.zenderel.lunar.viewmodel.PrivacyViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import net.zenderel.models.helper.UserDatabaseHelper;

public class TermsAndPrivacyActivity extends BaseActivity {

    /**
     * Built in onCreate from a UserDatabaseHelper and the API URL of the base activity's model;
     * both acceptance and anonymization go through it.
     */
    private PrivacyViewModel viewModel;
    /**
     * Shared by the accept and delete paths; it is not cancelable, so it stays up until an
     * observer dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Recreated on each resume and set to null on pause; the confirmation dialog's show, dismiss
     * and button listeners start or cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_and_privacy_activity);
        // Must run before any tap, since it attaches the four @OnClick handlers below.
        ButterKnife.bind(this);
        viewModel = new PrivacyViewModel(new UserDatabaseHelper(this), getModel().getApiUrl());
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.network_wait_text));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Anonymizes the user when the confirmation dialog stays unanswered for 10 seconds
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                anonymizeUser();
            }
        };
    }

    @OnClick(R.id.ready_privacy_bt)
    public void readyPrivacy() {
        // Hands the policy link to any app that handles ACTION_VIEW for it, usually a browser.
        Uri uri = Uri.parse("https://vendor.example/pages/privacy-policy");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @OnClick(R.id.ready_terms_serve_bt)
    public void readyTerms() {
        Uri uri = Uri.parse("https://vendor.example/pages/terms-and-condition");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @OnClick(R.id.privacy_activity_accept_bt)
    public void acceptPrivacy() {
        // Shown before subscribing so the user cannot tap again while the request is pending;
        // every observer path below dismisses it.
        progressDialog.show();
        viewModel.acceptTermsAndConditions()
                .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(new AbstractObserver<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                        ToastHelper.showLongToast(TermsAndPrivacyActivity.this, R.string.network_error);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        progressDialog.dismiss();
                        // A false result is handled like a network failure: the toast appears and
                        // the screen stays, so the user can tap accept again.
                        if (!aBoolean) {
                            ToastHelper.showLongToast(TermsAndPrivacyActivity.this, R.string.network_error);
                            return;
                        }
                        // A user who has already connected goes to ConfigTimeSyncActivity while
                        // the first-setting flag still has its default value, and to MainActivity
                        // otherwise; anyone else goes to the tutorial.
                        if (Preferences.isAlreadyConnect(TermsAndPrivacyActivity.this)) {
                            if (Preferences.isFirstSettingDefValue(TermsAndPrivacyActivity.this)) {
                                startActivityAndFinish(ConfigTimeSyncActivity.class);
                            } else {
                                startActivityAndFinish(MainActivity.class);
                            }
                        } else {
                            startActivityAndFinish(TutorialPage1Activity.class);
                        }
                        finish();
                    }
                });
    }

    @OnClick(R.id.disallow_privacy_bt)
    public void disallowPrivacy() {
        // Inflated with a null parent because MaterialDialog hosts it as a custom view; false
        // keeps it out of a scroll wrapper.
        View view = LayoutInflater.from(this).inflate(R.layout.disallow_privacy_dialog, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .show();
        // A transparent window background lets the custom layout's own shape show instead of the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        Button backBt = view.findViewById(R.id.back_bt);
        Button deleteProfileBt = view.findViewById(R.id.delete_profile_bt);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        deleteProfileBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this dialog first leaves only the confirmation dialog on screen.
                dialog.dismiss();
                showConfirmDeleteDialog();
            }
        });
    }

    /**
     * Second step of refusing. Showing the dialog starts the 10-second timer and any dismissal
     * cancels it, so anonymization happens automatically only while this dialog stays open and
     * unanswered.
     */
    private void showConfirmDeleteDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.accept_privacy_dialog, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        final Button undo_delete_bt = view.findViewById(R.id.undo_delete_bt);
        Button delete_bt = view.findViewById(R.id.delete_bt);
        undo_delete_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                countDownTimer.cancel();
            }
        });

        delete_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // Runs the same anonymization the timer would, then cancels the timer so its
                // onFinish cannot trigger a second request.
                anonymizeUser();
                countDownTimer.cancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDownTimer.cancel();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Starting on show rather than at build time counts the 10 seconds from the moment
                // the user can see the choice.
                countDownTimer.start();
            }
        });
    }

    /**
     * Asks the view model to anonymize the user. A true result opens WelcomeActivity, false shows
     * the network-error toast, and in both cases the progress dialog is dismissed.
     */
    private void anonymizeUser() {
        viewModel.anonymize().subscribe(new AbstractObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean)
                    startActivity(WelcomeActivity.class);
                else
                    ToastHelper.showLongToast(TermsAndPrivacyActivity.this, R.string.network_error);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown from anonymizing while the activity is paused. onResume creates a
        // new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Dropping the reference makes the null check skip a timer that is already stopped;
            // onResume assigns a fresh one.
            countDownTimer = null;
        }
    }
}
