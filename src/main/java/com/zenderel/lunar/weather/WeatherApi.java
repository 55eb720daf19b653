/*
 * Declares the Retrofit forecast endpoint: the key and location fill the path, the language,
 * excluded blocks and units become query parameters, and the parsed reply arrives as an RxJava
 * Observable.
 */
package com.zenderel.lunar.weather;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface WeatherApi {

    @GET("/forecast/{apiKey}/{location}")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<GetForecastModel> getForecastByLocation(
            @Path("apiKey") String apiKey,
            @Path("location") String location,
            @Query("lang") String lang,
            @Query("exclude") String exclude,
            @Query("units") String units);
}
