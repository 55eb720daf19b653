/*
 * Runs privacy actions for the logged-in user against the cloud API. Each action returns an
 * Observable<Boolean> built with Observable.create, so its requests start again on every
 * subscription. The constructor reads the login user once and builds the API adapter with that
 * user's JWT, so every later call acts for that user with that token. anonymize chains an
 * anonymize request and a sign-out, then deletes the local user after a confirmed sign-out.
 * acceptTermsAndConditions sends the accepted flag and saves the server's reply locally. On every
 * path these handlers cover, each observable emits one boolean and then completes, with false
 * meaning failure.
 */
package com.zenderel.lunar.viewmodel;

import com.crashlytics.android.Crashlytics;
import com.zenderel.lunar.network.LunarApiAdapterManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;

import net.zenderel.library.network.config.MedApiConfig;
import net.zenderel.library.network.error.MEDNetworkError;
import net.zenderel.library.network.request.body.user.AnonymizeBody;
import net.zenderel.library.network.subscriber.MEDNetworkSubscriber;
import net.zenderel.library.networkadapter.config.MedAdapterConfiguration;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.model.User;

import okhttp3.ResponseBody;

public class PrivacyViewModel
{
    private final User user;
    private final UserDatabaseHelper userDatabaseHelper;
    private final LunarApiAdapterManager apiAdapterManager;
    private final MedApiConfig apiConfig;

    public PrivacyViewModel(final UserDatabaseHelper userDatabaseHelper, String baseUrl)
    {
        this.userDatabaseHelper = userDatabaseHelper;
        user = userDatabaseHelper.getLoginUser();

        apiConfig = new MedApiConfig(baseUrl);
        apiConfig.setJwtToken(user.getJwtToken());

        apiAdapterManager = new LunarApiAdapterManager(new MedAdapterConfiguration(true), apiConfig);
    }

    public Observable<Boolean> anonymize()
    {
        return Observable.create(new ObservableOnSubscribe<Boolean>()
        {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception
            {
                AnonymizeBody body = new AnonymizeBody();
                body.setEmail(user.getUserEmail());

                // Sign-out is requested only after the anonymize call returns a body. If anonymize
                // fails, the flow emits false and never tries to sign out.
                apiAdapterManager.anonymize(body).subscribe(new MEDNetworkSubscriber<ResponseBody>()
                {
                    @Override
                    public void onNext(ResponseBody responseBody)
                    {
                        apiAdapterManager.signOut(user.getUid()).subscribe(new MEDNetworkSubscriber<Boolean>()
                        {
                            @Override
                            public void onNext(Boolean signedOut)
                            {
                                if(signedOut)
                                {
                                    // The local user record is removed only when sign-out returns
                                    // true. A false result still reaches the subscriber unchanged.
                                    userDatabaseHelper.remove(user.getUid());
                                }

                                emitter.onNext(signedOut);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable e)
                            {
                                super.onError(e);

                                // A failed sign-out emits false, as a failed anonymize does.
                                emitter.onNext(false);
                                emitter.onComplete();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);

                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    public Observable<Boolean> acceptTermsAndConditions()
    {
        return Observable.create(new ObservableOnSubscribe<Boolean>()
        {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception
            {
                // These changes are made to the cached user object before the request is sent, so
                // that object keeps them even if the request fails. It is saved to the database
                // only on success.
                user.setLastActive(new Date().getTime());
                user.setTermsPrivacy(true);
                Crashlytics.log("updateUserPrivacyViewModel");

                apiAdapterManager.updateUser(user.getUid(), user).subscribe(new MEDNetworkSubscriber<User>()
                {
                    @Override
                    public void onNext(User updatedUser)
                    {
                        Crashlytics.log("updateUserPrivacyViewModel next");
                        //Populate current logged user
                        user.setLastActive(user.getLastActive());
                        // The server's terms values replace the local ones, and the whole user is
                        // then saved through a new CommonDatabaseHelper.
                        user.setTermsPrivacy(updatedUser.isTermsPrivacy());
                        user.setAcceptedTerms(updatedUser.getAcceptedTerms());
                        CommonDatabaseHelper dbHelper = new CommonDatabaseHelper();
                        dbHelper.addOrUpdate(user);

                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onErrorCode(MEDNetworkError e) {
                        // Only onErrorCode is overridden, so false is emitted only for errors
                        // delivered as MEDNetworkError. Any other error is left to the base
                        // subscriber, and nothing is emitted here for it.
                        Crashlytics.log("updateUserPrivacyViewModel error");
                        super.onErrorCode(e);
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
