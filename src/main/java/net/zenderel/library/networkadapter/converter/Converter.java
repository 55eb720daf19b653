package net.zenderel.library.networkadapter.converter;

import net.zenderel.library.network.request.body.entity.SleepBody;
import net.zenderel.library.network.request.body.entity.SolarBody;
import net.zenderel.library.network.request.body.entity.StepsBody;
import net.zenderel.library.network.request.body.entity.WatchBody;
import net.zenderel.library.network.request.body.user.UserBody;
import net.zenderel.library.network.response.body.med.SleepResponse;
import net.zenderel.library.network.response.body.med.SolarResponse;
import net.zenderel.library.network.response.body.med.StepResponse;
import net.zenderel.library.network.response.body.med.UserResponse;
import net.zenderel.library.network.response.body.med.WatchResponse;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.User;
import net.zenderel.models.model.Watch;

import retrofit2.Response;

import rx.Observable;

/**
 * Maps server responses to local models, and local models to request bodies. The convert overloads
 * are picked by the static type of the argument, so a bare null argument needs a cast. The array
 * methods keep the length and order of their input. The Observable methods convert each emitted
 * item as it arrives, and a conversion error ends the stream through onError.
 */
public interface Converter {
    /**
     * Convert a server response object into a local object Watch
     */
    Watch convert(WatchResponse source);

    /**
     * Convert a server response object into a local object Steps
     */
    Steps convert(StepResponse source);

    /**
     * Convert a server response object into a local object User
     */
    User convert(UserResponse source);

    /**
     * Convert a server response object into a local object Sleep
     */
    Sleep convert(SleepResponse source);

    /**
     * Convert a local object into a request body object UserBody
     */
    UserBody convert(User source);

    /**
     * Convert a local object into a request body object SolarBody
     */
    SolarBody convert(Solar source);

    /**
     * Convert a local object into a request body object WatchBody
     */
    WatchBody convert(Watch source);

    /**
     * Convert a local object into a request body object StepsBody
     */
    StepsBody convert(Steps source);

    /**
     * Convert a local object into a request body object SleepBody
     */
    SleepBody convert(Sleep source);

    /**
     * Convert an array of local {@link Steps} into an array of StepsBody for the server
     */
    StepsBody[] convertStepBodyList(Steps[] source);

    /**
     * Convert an array of local {@link Sleep} into an array of SleepBody for the server
     */
    SleepBody[] convertSleepBodyList(Sleep[] source);
    /**
     * Convert an array of local {@link Watch} into an array of WatchBody for the server
     */
    WatchBody[] convertWatchBodyList(Watch[] source);

    /**
     * Convert an array of local {@link Solar} into an array of SolarBody for the server
     */
    SolarBody[] convertSolarBodyList(Solar[] source);

    /**
     * Convert an observable rxjava object into a Watch object
     *
     * @return {@link Watch}
     */
    Observable<Watch> convertObservableWatch(Observable<WatchResponse> source);

    /**
     * Convert an observable rxjava object into a Sleep object
     *
     * @return {@link Sleep}
     */
    Observable<Sleep> convertObservableSleep(Observable<SleepResponse> source);

    /**
     * Convert an observable rxjava object into a Steps object
     *
     * @return {@link Steps}
     */
    Observable<Steps> convertObservableSteps(Observable<StepResponse> source);

    /**
     * Convert an observable rxjava object into a Solar object
     *
     * @return {@link Solar}
     */
    Observable<Solar> convertObservableSolar(Observable<SolarResponse> source);

    /**
     * Convert an observable rxjava object into a list of Watch objects
     *
     * @return {@link Watch}
     */
    Observable<Watch[]> convertObservableWatchArray(Observable<WatchResponse[]> source);

    /**
     * Convert an observable rxjava object into a list of Steps objects
     *
     * @return {@link Steps}
     */
    Observable<Steps[]> convertObservableStepsArray(Observable<StepResponse[]> source);

    /**
     * Convert an observable rxjava object into a list of Sleep objects
     *
     * @return {@link Sleep}
     */
    Observable<Sleep[]> convertObservableSleepArray(Observable<SleepResponse[]> source);

    /**
     * Convert an observable rxjava object into a list of Solar objects
     *
     * @return {@link Solar}
     */
    Observable<Solar[]> convertObservableSolarArray(Observable<SolarResponse[]> source);

    /**
     * Convert a retrofit Response to a boolean
     *
     * @return true if the server response code is in the 2xx or 3xx range
     */
    Observable<Boolean> convertObservableBooleanResponse(Observable<Response<Boolean>> source);

}
