/*
 * Wraps the shared API adapter so that each overridden account, watch, sleep, steps and solar call
 * first writes its method name to the Crashlytics log and then delegates unchanged to the
 * superclass. These breadcrumbs show which network calls came before a crash. The class adds no
 * state: configuration, conversion and request handling all stay in the parent. Each override logs
 * before returning the parent's Observable. The message is therefore recorded when the request is
 * built, whether or not anything subscribes and whether or not the call later fails.
 */
package com.zenderel.lunar.network;

import com.crashlytics.android.Crashlytics;

import net.zenderel.library.network.config.MedApiConfig;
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
import net.zenderel.library.networkadapter.adapter.MedApiAdapterManager;
import net.zenderel.library.networkadapter.config.MedAdapterConfiguration;
import net.zenderel.library.networkadapter.converter.Converter;
import net.zenderel.library.networkadapter.parameter.UserIdTokenParameter;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.User;
import net.zenderel.models.model.Watch;

import okhttp3.ResponseBody;

import rx.Observable;

public class LunarApiAdapterManager extends MedApiAdapterManager {
    /**
     * Passes both configurations to the parent constructor and leaves the converter choice to it.
     */
    public LunarApiAdapterManager(MedAdapterConfiguration adapterConfiguration, MedApiConfig apiConfig) {
        super(adapterConfiguration, apiConfig);
    }

    /**
     * Hands the given Converter to the parent constructor; this class never reads it.
     */
    public LunarApiAdapterManager(MedAdapterConfiguration adapterConfiguration, MedApiConfig apiConfig, Converter converter) {
        super(adapterConfiguration, apiConfig, converter);
    }

    /**
     * The sign-in overrides log only their method name; the body with its credentials is passed on
     * but not written to the log here.
     */
    @Override
    public Observable<UserIdTokenParameter> signInWithEmail(SignInWithEmailBody body) {
        Crashlytics.log("signInWithEmail");
        return super.signInWithEmail(body);
    }

    @Override
    public Observable<UserIdTokenParameter> signInWithWeChat(WeChatBody body) {
        Crashlytics.log("signInWithWeChat");
        return super.signInWithWeChat(body);
    }

    @Override
    public Observable<UserIdTokenParameter> signInWithFacebook(FacebookBody body) {
        Crashlytics.log("signInWithFacebook");
        return super.signInWithFacebook(body);
    }

    /**
     * Logging happens at call time, so a sign-out is recorded even if the returned Observable is
     * never subscribed.
     */
    @Override
    public Observable<Boolean> signOut(String userId) {
        Crashlytics.log("signOut");
        return super.signOut(userId);
    }

    /**
     * The raw ResponseBody comes back from the parent untouched, so reading and closing it is left
     * to the subscriber.
     */
    @Override
    public Observable<ResponseBody> anonymize(AnonymizeBody anonymizeBody) {
        Crashlytics.log("anonymize");
        return super.anonymize(anonymizeBody);
    }

    @Override
    public Observable<ResponseBody> exportData(ExportUserDataBody exportUserDataBody) {
        Crashlytics.log("exportData");
        return super.exportData(exportUserDataBody);
    }

    /**
     * Unlike the sign-in calls, sign-up yields a User rather than a UserIdTokenParameter.
     */
    @Override
    public Observable<User> signUpWithEmail(SignUpWithEmailBody body) {
        Crashlytics.log("signUpWithEmail");
        return super.signUpWithEmail(body);
    }

    @Override
    public Observable<User> readUser(String id) {
        Crashlytics.log("readUser");
        return super.readUser(id);
    }

    /**
     * Both updateUser overloads log the same text, so the breadcrumb alone does not show whether a
     * UserBody or a full User was sent.
     */
    @Override
    public Observable<User> updateUser(String id, UserBody body) {
        Crashlytics.log("updateUser");
        return super.updateUser(id, body);
    }

    @Override
    public Observable<User> updateUser(String id, User user) {
        Crashlytics.log("updateUser");
        return super.updateUser(id, user);
    }

    @Override
    public Observable<Boolean> deleteUser(String id) {
        Crashlytics.log("deleteUser");
        return super.deleteUser(id);
    }

    /**
     * Watch calls follow one pattern: single and array create and update, read by id, all or
     * batch, and delete by id, batch or all. Each adds only a log line before delegating.
     */
    @Override
    public Observable<Watch> createWatch(Watch watch) {
        Crashlytics.log("createWatch");
        return super.createWatch(watch);
    }

    /**
     * The array goes to the parent as is; no copy or check happens here.
     */
    @Override
    public Observable<Watch[]> createMultipleWatches(Watch[] watches) {
        Crashlytics.log("createMultipleWatches");
        return super.createMultipleWatches(watches);
    }

    @Override
    public Observable<Watch> readWatchForUser(String id) {
        Crashlytics.log("readWatchForUser");
        return super.readWatchForUser(id);
    }

    @Override
    public Observable<Watch[]> readWatchAll() {
        Crashlytics.log("readWatchAll");
        return super.readWatchAll();
    }

    @Override
    public Observable<Watch[]> readWatchBatch(BatchReadEntity<Entity> body) {
        Crashlytics.log("readWatchBatch");
        return super.readWatchBatch(body);
    }

    @Override
    public Observable<Watch> updateWatch(String id, Watch watch) {
        Crashlytics.log("updateWatch ");
        return super.updateWatch(id, watch);
    }

    @Override
    public Observable<Watch[]> updateMultipleWatches(Watch[] watches) {
        Crashlytics.log("updateMultipleWatches");
        return super.updateMultipleWatches(watches);
    }

    @Override
    public Observable<Boolean> deleteWatch(String id) {
        Crashlytics.log("deleteWatch");
        return super.deleteWatch(id);
    }

    @Override
    public Observable<Boolean> deleteMultipleWatches(BatchDeleteEntity<Entity> body) {
        Crashlytics.log("deleteMultipleWatches");
        return super.deleteMultipleWatches(body);
    }

    /**
     * Takes no id, so what gets deleted is decided entirely in the parent.
     */
    @Override
    public Observable<Boolean> deleteAllWatches() {
        Crashlytics.log("deleteAllWatches");
        return super.deleteAllWatches();
    }

    /**
     * Sleep calls mirror the watch set one for one, with the same logging before delegation.
     */
    @Override
    public Observable<Sleep> createSleep(Sleep sleep) {
        Crashlytics.log("createSleep");
        return super.createSleep(sleep);
    }

    @Override
    public Observable<Sleep[]> createMultipleSleep(Sleep[] sleeps) {
        Crashlytics.log("createMultipleSleep");
        return super.createMultipleSleep(sleeps);
    }

    @Override
    public Observable<Sleep> readSleepForUser(String id) {
        Crashlytics.log("readSleepForUser");
        return super.readSleepForUser(id);
    }

    @Override
    public Observable<Sleep[]> readSleepAll() {
        Crashlytics.log("readSleepAll");
        return super.readSleepAll();
    }

    /**
     * The BatchReadEntity is forwarded unchanged, and its contents decide which records the parent
     * requests.
     */
    @Override
    public Observable<Sleep[]> readSleepBatch(BatchReadEntity<Entity> body) {
        Crashlytics.log("readSleepBatch");
        return super.readSleepBatch(body);
    }

    @Override
    public Observable<Sleep> updateSleep(String id, Sleep sleep) {
        Crashlytics.log("updateSleep");
        return super.updateSleep(id, sleep);
    }

    @Override
    public Observable<Sleep[]> updateMultipleSleep(Sleep[] sleeps) {
        Crashlytics.log("updateMultipleSleep");
        return super.updateMultipleSleep(sleeps);
    }

    @Override
    public Observable<Boolean> deleteSleep(String id) {
        Crashlytics.log("deleteSleep");
        return super.deleteSleep(id);
    }

    @Override
    public Observable<Boolean> deleteMultipleSleep(BatchDeleteEntity<Entity> body) {
        Crashlytics.log("deleteMultipleSleep");
        return super.deleteMultipleSleep(body);
    }

    /**
     * As with watches, the log line is written before the request exists, so a failed deletion
     * still leaves its breadcrumb.
     */
    @Override
    public Observable<Boolean> deleteAllSleep() {
        Crashlytics.log("deleteAllSleep");
        return super.deleteAllSleep();
    }

    /**
     * Steps calls repeat the same create, read, update and delete pattern as watches and sleep.
     */
    @Override
    public Observable<Steps> createSteps(Steps steps) {
        Crashlytics.log("createSteps");
        return super.createSteps(steps);
    }

    @Override
    public Observable<Steps[]> createMultipleSteps(Steps[] steps) {
        Crashlytics.log("createMultipleSteps");
        return super.createMultipleSteps(steps);
    }

    @Override
    public Observable<Steps> readStepsForUser(String id) {
        Crashlytics.log("readStepsForUser");
        return super.readStepsForUser(id);
    }

    @Override
    public Observable<Steps[]> readStepsAll() {
        Crashlytics.log("readStepsAll");
        return super.readStepsAll();
    }

    @Override
    public Observable<Steps[]> readStepsBatch(BatchReadEntity<Entity> body) {
        Crashlytics.log("readStepsBatch");
        return super.readStepsBatch(body);
    }

    @Override
    public Observable<Steps> updateSteps(String id, Steps steps) {
        Crashlytics.log("updateSteps");
        return super.updateSteps(id, steps);
    }

    /**
     * Array updates log once per call, not once per element.
     */
    @Override
    public Observable<Steps[]> updateMultipleSteps(Steps[] steps) {
        Crashlytics.log("updateMultipleSteps");
        return super.updateMultipleSteps(steps);
    }

    @Override
    public Observable<Boolean> deleteSteps(String id) {
        Crashlytics.log("deleteSteps");
        return super.deleteSteps(id);
    }

    @Override
    public Observable<Boolean> deleteMultipleSteps(BatchDeleteEntity<Entity> body) {
        Crashlytics.log("deleteMultipleSteps");
        return super.deleteMultipleSteps(body);
    }

    @Override
    public Observable<Boolean> deleteAllSteps() {
        Crashlytics.log("deleteAllSteps");
        return super.deleteAllSteps();
    }

    /**
     * Belongs with the account calls rather than the steps data, and forwards the EntityEmailBody
     * without logging its address.
     */
    @Override
    public Observable<Boolean> resetPasswordToken(EntityEmailBody body) {
        Crashlytics.log("resetPasswordToken");
        return super.resetPasswordToken(body);
    }

    /**
     * Solar calls offer create and update for one or many, read by id or all, and delete by id,
     * batch or all, each logged by name first.
     */
    @Override
    public Observable<Solar> createSolar(Solar solar) {
        Crashlytics.log("createSolar");
        return super.createSolar(solar);
    }

    @Override
    public Observable<Solar[]> createMultipleSolar(Solar[] solars) {
        Crashlytics.log("createMultipleSolar");
        return super.createMultipleSolar(solars);
    }

    @Override
    public Observable<Solar> readSolarForUser(String id) {
        Crashlytics.log("readSolarForUser");
        return super.readSolarForUser(id);
    }

    @Override
    public Observable<Solar[]> readSolarAll() {
        Crashlytics.log("readSolarAll");
        return super.readSolarAll();
    }

    @Override
    public Observable<Solar> updateSolar(String id, Solar solar) {
        Crashlytics.log("updateSolar");
        return super.updateSolar(id, solar);
    }

    @Override
    public Observable<Solar[]> updateMultipleSolar(Solar[] solars) {
        Crashlytics.log("updateMultipleSolar");
        return super.updateMultipleSolar(solars);
    }

    @Override
    public Observable<Boolean> deleteSolar(String id) {
        Crashlytics.log("deleteSolar");
        return super.deleteSolar(id);
    }

    @Override
    public Observable<Boolean> deleteMultipleSolar(BatchDeleteEntity<Entity> body) {
        Crashlytics.log("deleteMultipleSolar");
        return super.deleteMultipleSolar(body);
    }

    /**
     * Ends the list; like every override above, it returns the parent's Observable without adding
     * operators, so errors reach the subscriber unchanged.
     */
    @Override
    public Observable<Boolean> deleteAllSolar() {
        Crashlytics.log("deleteAllSolar");
        return super.deleteAllSolar();
    }
}
