/*
 * Declares one Retrofit GET whose whole URL is passed per call, returning the raw body.
 */
package net.zenderel.library.network.url;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface MEDBaiDuLocationApiService {

    @GET
    Observable<ResponseBody> getLocationAddress(@Url String url);

}
