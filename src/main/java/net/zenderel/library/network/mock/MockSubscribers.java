/*
 * Builds subscribers that pass the results of network calls to one ReceivedRequestListener and log
 * each result as JSON at warning level. Each getter returns a new anonymous MEDNetworkSubscriber.
 * Its onNext pulls tokens, user ids or entity ids out of the response, hands them to the listener,
 * then logs. All subscribers made by one instance share the same listener, log tag and Gson
 * object. Some handlers also call listener.onNext() to signal completion, while the sign-up,
 * watch, sleep and step handlers report only their token or ids.
 */
package net.zenderel.library.network.mock;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.library.network.response.body.med.ResetPasswordAuthResponse;
import net.zenderel.library.network.response.body.med.ResetPasswordTokenResponse;
import net.zenderel.library.network.response.body.med.SignInResponse;
import net.zenderel.library.network.response.body.med.SignUpWithSnsResponse;
import net.zenderel.library.network.response.body.med.SleepResponse;
import net.zenderel.library.network.response.body.med.StepResponse;
import net.zenderel.library.network.response.body.med.UserResponse;
import net.zenderel.library.network.response.body.med.WatchResponse;
import net.zenderel.library.network.subscriber.MEDNetworkSubscriber;
import net.zenderel.library.network.test.ReceivedRequestListener;

import retrofit2.Response;

public class MockSubscribers {

    /**
     * Receives every value the subscribers extract; it is set once in the constructor and shared
     * by every subscriber this instance returns.
     */
    private final ReceivedRequestListener listener;
    private String tag = MockSubscribers.class.getSimpleName();
    /**
     * Used only to turn each response into JSON for the log output.
     */
    private Gson gson = new Gson();

    public MockSubscribers(ReceivedRequestListener listener) {
        this.listener = listener;
    }

    public MEDNetworkSubscriber<SignInResponse> getSignInWithEmail() {
        return new MEDNetworkSubscriber<SignInResponse>() {
            @Override public void onNext(SignInResponse signInResponse) {
                // Token and user id are forwarded before listener.onNext(), so the listener
                // already holds both when it is signalled.
                listener.receivedJwtToken(signInResponse.getToken());
                listener.userId(signInResponse.getUserId());
                listener.onNext();
                Log.w(tag, gson.toJson(signInResponse));
            }
        };
    }

    public MEDNetworkSubscriber<Boolean> getSignOut() {
        return new MEDNetworkSubscriber<Boolean>() {
            @Override public void onNext(Boolean signOut) {
                // The Boolean itself is never checked: any emitted value, true or false, triggers
                // signOut() and onNext().
                listener.signOut();
                listener.onNext();
                Log.w(tag, gson.toJson(signOut));
            }
        };
    }

    public MEDNetworkSubscriber<UserResponse> userResponse() {
        return new MEDNetworkSubscriber<UserResponse>() {
            @Override public void onNext(UserResponse user) {
                listener.onNext();
                Log.w(tag, gson.toJson(user));
            }
        };
    }

    public MEDNetworkSubscriber<SignUpWithSnsResponse> getSignUpWithSns() {
        return new MEDNetworkSubscriber<SignUpWithSnsResponse>() {
            @Override public void onNext(SignUpWithSnsResponse signUpWithSns) {
                // Only the token is forwarded; unlike sign-in, no user id is passed and
                // listener.onNext() is not called.
                listener.receivedJwtToken(signUpWithSns.getToken());
                Log.w(tag, gson.toJson(signUpWithSns));
            }
        };
    }

    public MEDNetworkSubscriber<Response<Boolean>> getBoolean() {
        return new MEDNetworkSubscriber<Response<Boolean>>() {
            @Override public void onNext(Response<Boolean> response) {
                listener.onNext();
                // Logs the HTTP status code of the Retrofit response, for example Boolean = 200,
                // not the Boolean body.
                Log.w(tag, "Boolean = " + response.code());
            }
        };
    }

    public MEDNetworkSubscriber<WatchResponse> watch() {
        return new MEDNetworkSubscriber<WatchResponse>() {
            @Override public void onNext(WatchResponse response) {
                Log.w("Robin", "On Next seems to work");
                // The single id is wrapped in a one-element list so the listener gets the same
                // List shape as from multipleWatches().
                List<String> ids = new ArrayList<String>();
                // This single-watch handler reads getId(), while multipleWatches() reads get_id()
                // from each element.
                ids.add(response.getId());
                listener.receivedWatchIds(ids);
                Log.w(tag, gson.toJson(response));
            }
        };
    }

    public MEDNetworkSubscriber<WatchResponse[]> multipleWatches() {
        return new MEDNetworkSubscriber<WatchResponse[]>() {
            @Override public void onNext(WatchResponse[] body) {
                List<String> ids = new ArrayList<>();
                // Ids are collected in array order. An empty array yields an empty list that is
                // still passed to the listener. A null array throws NullPointerException in this
                // loop.
                for (WatchResponse response : body) {
                    ids.add(response.get_id());
                }
                listener.receivedWatchIds(ids);
                // Logs the element count, e.g. Size = 3 for a three-element array.
                Log.w(tag, "Size = " + ids.size());
                Log.w(tag, gson.toJson(body) + "");
            }
        };
    }

    /**
     * Follows the same pattern as watch(): one id is wrapped in a list and passed to
     * receivedSleepIds(), with no onNext() signal.
     */
    public MEDNetworkSubscriber<SleepResponse> getCreateSleep() {
        return new MEDNetworkSubscriber<SleepResponse>() {
            @Override public void onNext(SleepResponse sleepResponse) {
                List<String> ids = new ArrayList<String>();
                ids.add(sleepResponse.get_id());
                listener.receivedSleepIds(ids);
                Log.w(tag, gson.toJson(sleepResponse));
            }
        };
    }

    public MEDNetworkSubscriber<SleepResponse[]> getCreateMultipleSleep() {
        return new MEDNetworkSubscriber<SleepResponse[]>() {
            @Override public void onNext(SleepResponse[] multipleSleepResponse) {
                List<String> ids = new ArrayList<>();
                for (SleepResponse response : multipleSleepResponse) {
                    ids.add(response.get_id());
                }
                listener.receivedSleepIds(ids);
                Log.w(tag, gson.toJson(multipleSleepResponse));
            }
        };
    }

    /**
     * The step handlers mirror the sleep handlers but report through receivedStepsIds().
     */
    public MEDNetworkSubscriber<StepResponse> getCreateSteps() {
        return new MEDNetworkSubscriber<StepResponse>() {
            @Override public void onNext(StepResponse stepResponse) {
                List<String> ids = new ArrayList<String>();
                ids.add(stepResponse.get_id());
                listener.receivedStepsIds(ids);
                Log.w(tag, gson.toJson(stepResponse));
            }
        };
    }

    public MEDNetworkSubscriber<StepResponse[]> getCreateMultipleSteps() {
        return new MEDNetworkSubscriber<StepResponse[]>() {
            @Override public void onNext(StepResponse[] multipleStepsResponse) {
                List<String> ids = new ArrayList<>();
                for (StepResponse response : multipleStepsResponse) {
                    ids.add(response.get_id());
                }
                listener.receivedStepsIds(ids);
                Log.w(tag, gson.toJson(multipleStepsResponse));
            }
        };
    }

    /**
     * The reset-password handlers extract nothing from the response; they only signal
     * listener.onNext() and log the body.
     */
    public MEDNetworkSubscriber<ResetPasswordTokenResponse> getResetPasswordToken() {
        return new MEDNetworkSubscriber<ResetPasswordTokenResponse>() {
            @Override public void onNext(ResetPasswordTokenResponse resetPasswordResponse) {
                listener.onNext();
                Log.w(tag, gson.toJson(resetPasswordResponse));
            }
        };
    }

    public MEDNetworkSubscriber<ResetPasswordAuthResponse> getResetPasswordAuth() {
        return new MEDNetworkSubscriber<ResetPasswordAuthResponse>() {
            @Override public void onNext(ResetPasswordAuthResponse resetPasswordAuthResponse) {
                listener.onNext();
                Log.w(tag, gson.toJson(resetPasswordAuthResponse));
            }
        };
    }
}
