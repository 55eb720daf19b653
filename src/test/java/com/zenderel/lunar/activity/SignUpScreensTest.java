/*
 * Checks the sign-up screens against the host's servers: accepting or refusing the terms, and
 * filling in the user-info form. Before each test an account is signed up and signed in through
 * the app's network manager. A logged-in User carrying the returned uid and token is then saved
 * locally. Tests click through real activities and dialogs, then compare the next started
 * activity, the local login user and the user the server returns for that uid. Some tests stop the
 * servers to force the network-error path.
 */
package com.zenderel.lunar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.config.ConfigTimeSyncActivity;
import com.zenderel.lunar.activity.login.UserInfoActivity;
import com.zenderel.lunar.activity.tutorial.FirstThingsActivity;
import com.zenderel.lunar.activity.tutorial.TutorialPage1Activity;
import com.zenderel.lunar.activity.tutorial.WelcomeActivity;
import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.network.LunarApiAdapterManager;
import com.zenderel.lunar.util.Preferences;

import java.util.Calendar;

import net.zenderel.library.network.request.body.user.SignInWithEmailBody;
import net.zenderel.library.network.request.body.user.SignUpWithEmailBody;
import net.zenderel.library.networkadapter.parameter.UserIdTokenParameter;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.model.User;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the terms screen and the user-info screen against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignUpScreensTest {

    private AppHost host;
    /**
     * Network manager taken from the started app; tests use it to read back the server's copy of
     * the user.
     */
    private LunarApiAdapterManager network;
    /**
     * Uid returned at sign-in; the local user is saved under it and the server is queried with it.
     */
    private String uid;

    @Before
    public void loggedIn() throws Exception {
        host = new AppHost();
        ApplicationModel app = host.start();
        network = app.getNetworkManager(false);
        // Blocking calls finish sign-up and sign-in before any screen is built.
        network.signUpWithEmail(new SignUpWithEmailBody("ada@example.com", "secret", "Ada", "Lovelace")).toBlocking().single();
        UserIdTokenParameter signIn = network.signInWithEmail(new SignInWithEmailBody("ada@example.com", "secret")).toBlocking().single();
        uid = signIn.getUserId();
        // the user as the login screen leaves it
        User user = new User();
        user.setUid(uid);
        user.setUserEmail("ada@example.com");
        user.setIsLogin(true);
        // The sign-in token is written into the user's jwtToken field by reflection, so the stored
        // login user carries it.
        ReflectionHelpers.setField(user, "jwtToken", signIn.getToken());
        new CommonDatabaseHelper().addOrUpdate(user);
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    private Intent next(Activity activity) throws Exception {
        // Waits up to 10000 ms for the screen to start another activity, then pops that intent so
        // a later call sees only newer ones.
        assertTrue(host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns 200 when the call succeeds and the HTTP status when it fails with HttpException; any
     * other error propagates to the test.
     */
    private static int failure(rx.Observable<?> call) {
        try {
            call.toBlocking().single();
            return 200;
        } catch (HttpException e) {
            return e.code();
        }
    }

    private static MaterialDialog dialog() {
        // Throws ClassCastException if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private User local() {
        // Reads the login user from the database anew on every call, so it reflects what the
        // screen last stored.
        return new UserDatabaseHelper(RuntimeEnvironment.getApplication()).getLoginUser();
    }

    @Test
    public void acceptingTheTermsUpdatesTheUserAndGoesOnOnlyWhenTheServerTakesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup().get();
        long accepted = System.currentTimeMillis();
        activity.findViewById(R.id.privacy_activity_accept_bt).performClick();
        assertEquals(TutorialPage1Activity.class.getName(), next(activity).getComponent().getClassName());
        // lastActive must be no earlier than the moment just before the click.
        assertTrue(local().isTermsPrivacy() && local().getLastActive() >= accepted);
        assertTrue(network.readUser(uid).toBlocking().single().isTermsPrivacy());

        // With the already-connected preference set, accepting must lead to the time-sync screen
        // instead of the tutorial.
        Preferences.alreadyConnect(activity, true);
        activity = Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup().get();
        activity.findViewById(R.id.privacy_activity_accept_bt).performClick();
        assertEquals(ConfigTimeSyncActivity.class.getName(), next(activity).getComponent().getClassName());

        // With the servers stopped, accepting must end in the network-error toast and start no
        // activity.
        host.servers.stop();
        Activity refused = Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup().get();
        refused.findViewById(R.id.privacy_activity_accept_bt).performClick();
        String error = refused.getString(R.string.network_error);
        assertTrue(host.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void refusingTheTermsAnonymizesAndSignsOut() throws Exception {
        ActivityController<TermsAndPrivacyActivity> screen = Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup();
        Activity activity = screen.get();
        activity.findViewById(R.id.disallow_privacy_bt).performClick();
        // The first dialog's delete-profile button opens a second dialog, which holds the final
        // delete button.
        dialog().getCustomView().findViewById(R.id.delete_profile_bt).performClick();
        // a system dialog over the screen pauses it without stopping it
        screen.pause().resume();
        dialog().getCustomView().findViewById(R.id.delete_bt).performClick();
        assertEquals(WelcomeActivity.class.getName(), next(activity).getComponent().getClassName());
        // Locally the user is left with uid "-1".
        assertEquals("-1", local().getUid());
        // signed out, and the email no longer names the account
        assertEquals(401, failure(network.readUser(uid)));
        assertTrue(failure(network.signInWithEmail(new SignInWithEmailBody("ada@example.com", "secret"))) >= 400);
    }

    @Test
    public void theCountdownAnonymizesAndAServerFailureShowsTheNetworkError() throws Exception {
        Activity activity = Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup().get();
        activity.findViewById(R.id.disallow_privacy_bt).performClick();
        dialog().getCustomView().findViewById(R.id.delete_profile_bt).performClick();
        host.servers.stop();
        // Advances the main looper by 11 seconds without pressing delete, so the dialog's
        // countdown runs out while the servers are down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        String error = activity.getString(R.string.network_error);
        assertTrue(host.runUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The failed anonymizing leaves the local uid unchanged.
        assertEquals(uid, local().getUid());
    }

    private static void tap(Activity activity, int id) {
        // Sends a lone ACTION_UP at (0, 0) through dispatchTouchEvent, with no ACTION_DOWN before
        // it; this is what opens the field's picker dialog.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void pick(int value) {
        ((NumberPicker) dialog().getCustomView().findViewById(R.id.number_picker_group)).setValue(value);
        // The positive button confirms, applying the picker value to the field.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userInfoIsSentStoredAndGoesOn() throws Exception {
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Clicking next on the empty form must set the weight error and start nothing.
        activity.findViewById(R.id.register_info_activity_next_tv).performClick();
        EditText weight = activity.findViewById(R.id.register_account_activity_edit_weight);
        assertEquals(activity.getString(R.string.user_info_user_weight_error), weight.getError());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // ButterKnife takes the next click after the looper turned
        shadowOf(Looper.getMainLooper()).idle();

        // Male is later sent to the server as sex 1.
        activity.findViewById(R.id.user_info_sex_male_tv).performClick();
        tap(activity, R.id.register_account_activity_edit_height);
        // 270 cm, then the unit switched to feet and inches and back
        ((NumberPicker) dialog().getCustomView().findViewById(R.id.number_picker_group)).setValue(150);
        NumberPicker unit = dialog().getCustomView().findViewById(R.id.number_picker_unit_group);
        // The unit picker's listener is called directly, from 0 to 1 and back, as a scroll of that
        // picker would.
        shadowOf(unit).getOnValueChangeListener().onValueChange(unit, 0, 1);
        shadowOf(unit).getOnValueChangeListener().onValueChange(unit, 1, 0);
        // The final pick of 60 reaches the server as height 180; with 150 standing for 270 cm,
        // picker values sit 120 cm below the height.
        pick(60);
        // the unit chosen last time: pounds
        Preferences.saveUnitSelect(activity, false);
        tap(activity, R.id.register_account_activity_edit_weight);
        // 154 pounds is about 69.85 kg, which is stored and sent as 70.
        pick(154);
        // The first pass cancels the birthday dialog and tries next; the second confirms 15
        // January 1990 and tries again.
        for (DialogAction action : new DialogAction[]{DialogAction.NEGATIVE, DialogAction.POSITIVE}) {
            tap(activity, R.id.register_account_activity_edit_birthday);
            ((DatePicker) dialog().getCustomView().findViewById(R.id.setting_user_birthday_dp)).updateDate(1990, Calendar.JANUARY, 15);
            dialog().getActionButton(action).performClick();
            // Lets the dialog's queued work run before next is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.register_info_activity_next_tv).performClick();
        }
        // the next after the cancelled birthday was refused for the birthday alone
        assertNull(weight.getError());
        assertEquals(activity.getString(R.string.user_info_user_birthday_error),
                ((EditText) activity.findViewById(R.id.register_account_activity_edit_birthday)).getError());

        // Only the second next click starts an activity.
        Intent next = next(activity);
        assertEquals(FirstThingsActivity.class.getName(), next.getComponent().getClassName());
        // Building FirstThingsActivity from that intent checks that it opens with its own title.
        assertEquals(activity.getString(R.string.first_things_activity_title),
                Robolectric.buildActivity(FirstThingsActivity.class, next).setup().get().getTitle());
        assertEquals(70, local().getWeight(), 0);
        User sent = network.readUser(uid).toBlocking().single();
        assertEquals(1, sent.getSex());
        assertEquals(180, sent.getHeight(), 0);
        assertEquals(70, sent.getWeight(), 0);
        // Joda's DateTime uses the default time zone, so the birthday is expected as local
        // midnight of 15 January 1990.
        assertEquals(new DateTime(1990, 1, 15, 0, 0).getMillis(), sent.getBirthday());
    }
}
