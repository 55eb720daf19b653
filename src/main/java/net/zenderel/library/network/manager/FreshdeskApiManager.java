/*
 * Builds the Retrofit client for the Freshdesk endpoints: OkHttp with body-level logging under
 * this class's tag, Gson conversion, and RxJava calls subscribed on the io scheduler. Unlike the
 * other managers in this package, no timeouts are set, so OkHttp's defaults apply to connect, read
 * and write.
 */
package net.zenderel.library.network.manager;

import android.util.Log;

import net.zenderel.library.network.url.MEDFreshdeskApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * Manager that handles the Freshdesk endpoints
 */
public class FreshdeskApiManager {

    private final String TAG = "FreshdeskApiManager";
    private final MEDFreshdeskApiService standardAPIService;

    /**
     * Field initializers run before the constructor body, so this interceptor is ready when the
     * client is built; BODY level logs headers and full bodies.
     */
    private Interceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(final String message) {
            Log.i(TAG, message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * creates a Freshdesk api manager
     * @param baseUrl url to the server
     */
    public FreshdeskApiManager(String baseUrl) {
        // Only the logging interceptor is added; there is no authorization header, unlike the
        // standard manager.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor).build();

        // Observables from the service subscribe on Schedulers.io(), keeping requests off the
        // subscribing thread.
        final RxJavaCallAdapterFactory rxJavaCallAdapterFactory =
                RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
        // A base URL whose path lacks a trailing slash makes Retrofit throw
        // IllegalArgumentException here.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .client(okHttpClient).build();
        // Created once; getService returns this same instance every time.
        standardAPIService = retrofit.create(MEDFreshdeskApiService.class);
    }

    /**
     * returns the api service associated with this
     * @return standardAPIService
     */
    public MEDFreshdeskApiService getService(){
        return standardAPIService;
    }
}
