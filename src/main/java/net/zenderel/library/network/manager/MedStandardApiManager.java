/*
 * Builds the Retrofit client for the general API and adds an Authorization header to every request
 * from the current MedApiConfig. The header interceptor reads medApiConfig at request time, so
 * setJwt or setMedApiConfig affect later calls without rebuilding the client, while the base URL,
 * timeout and logging flag are read only once in the constructor. Calls return RxJava types
 * subscribed on the io scheduler.
 */
package net.zenderel.library.network.manager;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.zenderel.library.network.config.MedApiConfig;
import net.zenderel.library.network.url.MEDStandardAPIService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * Manager that handles general endpoints
 */
public class MedStandardApiManager {

    private final String TAG = "MedStandardApiManager";
    private final MEDStandardAPIService standardAPIService;

    /**
     * Not final so setMedApiConfig can replace it; the header interceptor dereferences it on every
     * request, so it must not be null when a request runs.
     */
    private MedApiConfig medApiConfig ;

    private Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            // The header comes from the config at send time, so a token set after construction is
            // picked up.
            Request originalRequest = chain.request();

            // addHeader appends rather than replaces, so a request already carrying Authorization
            // would send both values.
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .addHeader("Authorization", medApiConfig.getJwtToken());

            Request request = requestBuilder.build();
            // Hands the rebuilt request to the next interceptor, or to the network when none is
            // left.
            return chain.proceed(request);
        }
    };

    /**
     * BODY level writes headers and full bodies to logcat, including the Authorization header
     * added before it.
     */
    private Interceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(final String message) {
            Log.i(TAG, message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * creates a general api manager
     * @param medApiConfig server url, logging flag and jwt token
     */
    public MedStandardApiManager(MedApiConfig medApiConfig) {
        // Base URL and logging flag are read from this config only here; later changes to them
        // have no effect on the built client.
        this.medApiConfig = medApiConfig;

        final RxJavaCallAdapterFactory rxJavaCallAdapterFactory =
                RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io());

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(medApiConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .client(createClient(15*1000,medApiConfig.isLoggable(),false)).build();
        standardAPIService = retrofit.create(MEDStandardAPIService.class);
    }

    /**
     * returns the api service associated with this
     * @return standardAPIService
     */
    public MEDStandardAPIService getService(){
        return standardAPIService;
    }

    public MedApiConfig getMedApiConfig() {
        return medApiConfig;
    }

    /**
     * Only the new config's JWT is used afterwards; its base URL and logging flag are ignored
     * because the client is already built.
     */
    public void setMedApiConfig(MedApiConfig medApiConfig) {
        this.medApiConfig = medApiConfig;
    }

    /**
     * Mutates the current config object, so anyone else holding that same MedApiConfig sees the
     * new token too.
     */
    public void setJwt(String jwt){
        medApiConfig.setJwtToken(jwt);
    }

    /**
     * The two branches differ only in whether the logging interceptor is added; the header
     * interceptor is added first and so runs first, letting the logger see the final request.
     */
    private OkHttpClient createClient(int timeout, boolean enableLog, boolean retryOnConnectionFailure) {
        if (enableLog) {
            return new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(retryOnConnectionFailure)
                    .build();
        } else {
            return new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .addInterceptor(headerInterceptor)
                    .retryOnConnectionFailure(retryOnConnectionFailure)
                    .build();
        }
    }
}
