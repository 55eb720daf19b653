/*
 * Declares the Retrofit interface for the versioned REST API: sign-in, sign-out, password reset
 * and user account calls, then a matching create, read, update and delete set for watches, sleep,
 * steps and solar harvests. Each method returns a cold RxJava Observable, so nothing is sent until
 * subscription and each subscription sends its own request. Every path begins with "/", so it
 * resolves against the host of the base URL and drops any path the base URL carries. Calls typed
 * Observable<Response<...>> emit for any HTTP status, while plainly typed ones end in onError on a
 * non-2xx status.
 */
package net.zenderel.library.network.url;

import net.zenderel.library.network.request.body.entity.BatchDeleteEntity;
import net.zenderel.library.network.request.body.entity.BatchReadEntity;
import net.zenderel.library.network.request.body.entity.Entity;
import net.zenderel.library.network.request.body.entity.EntityEmailBody;
import net.zenderel.library.network.request.body.entity.SleepBody;
import net.zenderel.library.network.request.body.entity.SolarBody;
import net.zenderel.library.network.request.body.entity.StepsBody;
import net.zenderel.library.network.request.body.entity.WatchBody;
import net.zenderel.library.network.request.body.user.AnonymizeBody;
import net.zenderel.library.network.request.body.user.ExportUserDataBody;
import net.zenderel.library.network.request.body.user.FacebookBody;
import net.zenderel.library.network.request.body.user.SignInWithEmailBody;
import net.zenderel.library.network.request.body.user.SignUpWithEmailBody;
import net.zenderel.library.network.request.body.user.UserBody;
import net.zenderel.library.network.request.body.user.WeChatBody;
import net.zenderel.library.network.response.body.med.SignInResponse;
import net.zenderel.library.network.response.body.med.SleepResponse;
import net.zenderel.library.network.response.body.med.SolarResponse;
import net.zenderel.library.network.response.body.med.StepResponse;
import net.zenderel.library.network.response.body.med.UserResponse;
import net.zenderel.library.network.response.body.med.WatchResponse;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface MEDStandardAPIService {

    /**
     * The three sign-in calls post to the same endpoint with the same verb; only the body type
     * differs, so the server can tell the sign-in kinds apart only by the JSON fields sent.
     */
    @POST("/v1/authorizations")
    Observable<SignInResponse> signInWithEmail(@Body SignInWithEmailBody body);

    @POST("/v1/authorizations")
    Observable<SignInResponse> signInWithWeChat(@Body WeChatBody body);

    @POST("/v1/authorizations")
    Observable<SignInResponse> signInWithFacebook(@Body FacebookBody body);

    /**
     * The uid becomes one path segment; Retrofit percent-encodes characters such as "/" in it, and
     * a null uid fails the call with an error instead of sending a request.
     */
    @DELETE("/v1/authorizations/{uid}")
    Observable<Boolean> signOut(@Path("uid") String uid);

    /**
     * Wrapping in Response keeps the status visible: a failed reset still emits, with a null body
     * and the details in errorBody(), rather than ending in onError.
     */
    @POST("/v1/resetpassword")
    Observable<Response<Boolean>> resetPassword(@Body EntityEmailBody body);

    @POST("/v1/users")
    Observable<UserResponse> signUpWithEmail(@Body SignUpWithEmailBody body);

    @GET("/v1/users/{userId}")
    Observable<UserResponse> readUser(
            @Path("userId") String userId
    );

    /**
     * ResponseBody is handed back unconverted, so the caller must read or close the raw stream
     * itself.
     */
    @POST("/v1/users/anonymize")
    Observable<ResponseBody> anonymize(@Body AnonymizeBody body);

    @POST("/v1/users/export")
    Observable<ResponseBody> exportData(@Body ExportUserDataBody body);

    @PATCH("/v1/users/{userId}")
    Observable<UserResponse> updateUser(
            @Path("userId") String userId,
            @Body UserBody body
    );

    /**
     * The id is a path segment here, so deleting one user needs no body; the Response wrapper lets
     * a failure status arrive as an emitted value.
     */
    @DELETE("/v1/users/{userId}")
    Observable<Response<Boolean>> deleteUser(
            @Path("userId") String userId
    );

// ................... Watch calls
    @POST("/v1/watches")
    Observable<WatchResponse> createWatch(
            @Body WatchBody body
    );

    /**
     * Same path and verb as createWatch; sending a JSON array instead of a single object is what
     * makes this a multi-record create, and the reply is decoded as an array.
     */
    @POST("/v1/watches")
    Observable<WatchResponse[]> createMultipleWatches(
            @Body WatchBody[] body
    );

    @GET("/v1/watches/{watchId}")
    Observable<WatchResponse> readWatchForUser(
            @Path("watchId") String watchId
    );

    /**
     * A GET on the bare collection path with no id; an empty JSON list decodes to a zero-length
     * array, not an error.
     */
    @GET("/v1/watches")
    Observable<WatchResponse[]> readWatchAll();

    /**
     * Reads use POST so the id list can travel in a JSON body; deleteMultipleWatches posts to this
     * same path, so only the body type, BatchReadEntity here, separates a batch read from a batch
     * delete.
     */
    @POST("/v1/watches/batch")
    Observable<WatchResponse[]> readWatchBatch(
            @Body BatchReadEntity<Entity> body
    );

    @PATCH("/v1/watches/{watchId}")
    Observable<WatchResponse> updateWatch(
            @Path("watchId") String watchId,
            @Body WatchBody body
    );

    /**
     * PATCH on the collection path with an array; since the path carries no id, whatever
     * identifies each record has to travel inside each element.
     */
    @PATCH("/v1/watches")
    Observable<WatchResponse[]> updateMultipleWatches(
            @Body WatchBody[] body
    );

    /**
     * Typed Response<Boolean>, so a failure status such as 404 is emitted as a value rather than
     * raised; turning it into a plain Boolean happens in the adapter layer.
     */
    @DELETE("/v1/watches/{watchId}")
    Observable<Response<Boolean>> deleteWatch(
            @Path("watchId") String watchId
    );

    /**
     * Shares /v1/watches/batch and POST with readWatchBatch; the BatchDeleteEntity body is the
     * only thing that makes this request a delete.
     */
    @POST("/v1/watches/batch")
    Observable<Response<Boolean>> deleteMultipleWatches(
            @Body BatchDeleteEntity<Entity> body
    );

    /**
     * Sends DELETE to the bare collection path, with neither an id nor a body to narrow it.
     */
    @DELETE("/v1/watches")
    Observable<Response<Boolean>> deleteAllWatches();

// ................... Sleep calls
    @POST("/v1/sleep")
    Observable<SleepResponse> createSleep(
            @Body SleepBody body
    );

    @POST("/v1/sleep")
    Observable<SleepResponse[]> createMultipleSleep(
            @Body SleepBody[] body
    );

    /**
     * Sleep calls mirror the watch calls one for one, on /v1/sleep with sleepId in place of
     * watchId, including array bodies for multi-record create and update.
     */
    @GET("/v1/sleep/{sleepId}")
    Observable<SleepResponse> readSleepForUser(
            @Path("sleepId") String sleepId
    );

    @GET("/v1/sleep")
    Observable<SleepResponse[]> readSleepAll();

    /**
     * As with watches, batch read and batch delete for sleep both POST to /v1/sleep/batch and
     * differ only in body type.
     */
    @POST("/v1/sleep/batch")
    Observable<SleepResponse[]> readSleepBatch(
            @Body BatchReadEntity<Entity> body
    );

    @PATCH("/v1/sleep/{sleepId}")
    Observable<SleepResponse> updateSleep(
            @Path("sleepId") String sleepId,
            @Body SleepBody body
    );

    @PATCH("/v1/sleep")
    Observable<SleepResponse[]> updateMultipleSleep(
            @Body SleepBody[] body
    );

    @DELETE("/v1/sleep/{sleepId}")
    Observable<Response<Boolean>> deleteSleep(
            @Path("sleepId") String sleepId
    );

    @POST("/v1/sleep/batch")
    Observable<Response<Boolean>> deleteMultipleSleep(
            @Body BatchDeleteEntity<Entity> body
    );

    @DELETE("/v1/sleep")
    Observable<Response<Boolean>> deleteAllSleep();

// ................... Steps calls
    @POST("/v1/steps")
    Observable<StepResponse> createSteps(
            @Body StepsBody body
    );

    @POST("/v1/steps")
    Observable<StepResponse[]> createMultipleSteps(
            @Body StepsBody[] body
    );

    /**
     * Steps calls follow the same layout under /v1/steps, keyed by stepsId.
     */
    @GET("/v1/steps/{stepsId}")
    Observable<StepResponse> readStepsForUser(
            @Path("stepsId") String stepsId
    );

    @GET("/v1/steps")
    Observable<StepResponse[]> readStepsAll();

    /**
     * Shares /v1/steps/batch with deleteMultipleSteps; BatchReadEntity marks this one as the read.
     */
    @POST("/v1/steps/batch")
    Observable<StepResponse[]> readStepsBatch(
            @Body BatchReadEntity<Entity> body
    );

    @PATCH("/v1/steps/{stepsId}")
    Observable<StepResponse> updateSteps(
            @Path("stepsId") String stepsId,
            @Body StepsBody body
    );

    @PATCH("/v1/steps")
    Observable<StepResponse[]> updateMultipleSteps(
            @Body StepsBody[] body
    );

    @DELETE("/v1/steps/{stepsId}")
    Observable<Response<Boolean>> deleteSteps(
            @Path("stepsId") String stepsId
    );

    @POST("/v1/steps/batch")
    Observable<Response<Boolean>> deleteMultipleSteps(
            @Body BatchDeleteEntity<Entity> body
    );

    @DELETE("/v1/steps")
    Observable<Response<Boolean>> deleteAllSteps();

// ................... Solar calls
    @POST("/v1/solarharvests")
    Observable<SolarResponse> createSolar(
            @Body SolarBody body
    );

    /**
     * Solar calls use /v1/solarharvests; single and multi-record create again share one path, told
     * apart by object versus array body.
     */
    @POST("/v1/solarharvests")
    Observable<SolarResponse[]> createMultipleSolar(
            @Body SolarBody[] body
    );

    @GET("/v1/solarharvests/{solarId}")
    Observable<SolarResponse> readSolarForUser(
            @Path("solarId") String solarId
    );

    @GET("/v1/solarharvests")
    Observable<SolarResponse[]> readSolarAll();

    @PATCH("/v1/solarharvests/{solarId}")
    Observable<SolarResponse> updateSolar(
            @Path("solarId") String solarId,
            @Body SolarBody body
    );

    @PATCH("/v1/solarharvests")
    Observable<SolarResponse[]> updateMultipleSolar(
            @Body SolarBody[] body
    );

    @DELETE("/v1/solarharvests/{solarId}")
    Observable<Response<Boolean>> deleteSolar(
            @Path("solarId") String solarId
    );

    /**
     * In the solar group the batch path is used only by this delete, so BatchDeleteEntity is the
     * sole body posted to it.
     */
    @POST("/v1/solarharvests/batch")
    Observable<Response<Boolean>> deleteMultipleSolar(
            @Body BatchDeleteEntity<Entity> body
    );

    /**
     * Like the other delete-all calls, this is a DELETE on the collection path with no id or body.
     */
    @DELETE("/v1/solarharvests")
    Observable<Response<Boolean>> deleteAllSolar();

}
