package net.zenderel.library.network.subscriber;

import android.util.Log;

import com.google.gson.Gson;

import net.zenderel.library.network.error.MEDNetworkError;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class MEDNetworkSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    // An HTTP error's body is the server's MEDNetworkError; any other failure is handed on with
    // its text as the developer message.
    @Override
    public void onError(Throwable e) {
        MEDNetworkError error = null;
        if (e instanceof HttpException) {
            try {
                error = new Gson().fromJson(((HttpException) e).response().errorBody().string(), MEDNetworkError.class);
            } catch (Exception ignored) {
            }
        }
        if (error == null) {
            error = new MEDNetworkError();
            error.setDeveloperMessage(e.toString());
        }
        onErrorCode(error);
    }

    public void onErrorCode(MEDNetworkError e) {
        Log.w("MEDNetworkSubscriber", e.getMessage() + " " + e.getDeveloperMessage());
    }
}
