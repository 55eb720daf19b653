/*
 * Declares one Retrofit GET on the host root, sending version and portal as query parameters and
 * decoding the reply into a FreshdeskResponse.
 */
package net.zenderel.library.network.url;

import net.zenderel.library.network.response.body.freshdesk.FreshdeskResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MEDFreshdeskApiService {

    @GET("/")
    Observable<FreshdeskResponse> getFreshdesk(
            @Query("version") int version,
            @Query("portal") String portal
    );

}
