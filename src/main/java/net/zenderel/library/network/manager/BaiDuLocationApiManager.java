/*
 * Builds a Retrofit client for the Baidu location service: OkHttp with body-level logging and a
 * 3-second connect timeout, Gson for JSON, and RxJava calls subscribed on the io scheduler. The
 * constructor does all the wiring once, and getService then hands out the same generated interface
 * to every caller.
 */
package net.zenderel.library.network.manager;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import net.zenderel.library.network.url.MEDBaiDuLocationApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * Manager that handles the Baidu location endpoints
 */
public class BaiDuLocationApiManager {

    /**
     * Retrofit-generated implementation, created once in the constructor and shared by every
     * caller of getService.
     */
    private final MEDBaiDuLocationApiService standardAPIService;

    /**
     * Field initializers run before the constructor body, so this interceptor exists when the
     * client is built; BODY level writes headers and full bodies to logcat.
     */
    private Interceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(final String message) {
            Log.i("alex", message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    private final String baseUrl;

    /**
     * creates a Baidu location api manager
     * @param baseUrl url to the server
     */
    public BaiDuLocationApiManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // Only the connect timeout is set, 3 * 1000 = 3000 ms; read and write timeouts keep
        // OkHttp's defaults.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(3 * 1000, TimeUnit.MILLISECONDS).build();

        // createWithScheduler makes each returned Observable subscribe on Schedulers.io(), so
        // network calls run off the subscribing thread.
        final RxJavaCallAdapterFactory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());
        // Retrofit rejects a base URL whose path does not end in a slash by throwing
        // IllegalArgumentException here.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .client(okHttpClient).build();
        standardAPIService = retrofit.create(MEDBaiDuLocationApiService.class);
    }

    /**
     * returns the api service associated with this
     * @return standardAPIService
     */
    public MEDBaiDuLocationApiService getService(){
        return standardAPIService;
    }
}
