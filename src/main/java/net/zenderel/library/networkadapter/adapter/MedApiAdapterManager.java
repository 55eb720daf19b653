/*
 * Wraps the REST service for the app: each public method sends one API call and converts between
 * API bodies and Realm model objects through the Converter. Results of readUser and of every
 * watch, sleep, steps and solar create, read and update also pass through intercept or
 * interceptArray, which write them to the default Realm when the configuration's saveToDb flag is
 * on. The constructor builds the standard API manager from the API config and caches its service,
 * and StandardConverter is used unless another converter is given to the constructor or
 * setConverter. Email sign-in stores the returned token on the manager.
 */
package net.zenderel.library.networkadapter.adapter;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.Arrays;

import net.zenderel.library.network.config.MedApiConfig;
import net.zenderel.library.network.manager.MedStandardApiManager;
import net.zenderel.library.network.request.body.entity.BatchDeleteEntity;
import net.zenderel.library.network.request.body.entity.BatchReadEntity;
import net.zenderel.library.network.request.body.entity.Entity;
import net.zenderel.library.network.request.body.entity.EntityEmailBody;
import net.zenderel.library.network.request.body.user.AnonymizeBody;
import net.zenderel.library.network.request.body.user.ExportUserDataBody;
import net.zenderel.library.network.request.body.user.FacebookBody;
import net.zenderel.library.network.request.body.user.SignInWithEmailBody;
import net.zenderel.library.network.request.body.user.SignUpWithEmailBody;
import net.zenderel.library.network.request.body.user.UserBody;
import net.zenderel.library.network.request.body.user.WeChatBody;
import net.zenderel.library.network.response.body.med.SignInResponse;
import net.zenderel.library.network.response.body.med.UserResponse;
import net.zenderel.library.network.url.MEDStandardAPIService;
import net.zenderel.library.networkadapter.config.MedAdapterConfiguration;
import net.zenderel.library.networkadapter.converter.Converter;
import net.zenderel.library.networkadapter.converter.StandardConverter;
import net.zenderel.library.networkadapter.parameter.UserIdTokenParameter;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.User;
import net.zenderel.models.model.Watch;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class MedApiAdapterManager {

  // Config to setup up adapter (e.g. saveToDb)
  private final MedAdapterConfiguration configuration;

  // Standard API manager
  private final MedStandardApiManager medStandardApiManager;

  // Access to the API Service
  private MEDStandardAPIService apiService;

  // Converter from Standard API entity to Realm Object
  private Converter converter;

  private final MedApiConfig medApiConfig;

  /**
   * The service is fetched from the manager once, here, and every later call in this class goes
   * through that same instance.
   */
  public MedApiAdapterManager(MedAdapterConfiguration configuration, MedApiConfig config) {
      this.configuration = configuration;
      this.medStandardApiManager = new MedStandardApiManager(config);
      this.medApiConfig = config;
      apiService = medStandardApiManager.getService();
      this.converter = new StandardConverter();
  }

    /**
     * Delegates first so every field is set, then replaces the converter; the StandardConverter
     * made by the other constructor is discarded.
     */
    public MedApiAdapterManager(MedAdapterConfiguration configuration, MedApiConfig config, Converter converter) {
        this(configuration, config);
        this.converter = converter;
    }

    public Observable<UserIdTokenParameter> signInWithEmail(SignInWithEmailBody body){
        // The token is stored inside map, so nothing changes until the caller subscribes and a
        // reply is decoded; each new subscription sends a new request and stores that reply's
        // token again.
        return apiService.signInWithEmail(body).map(new Func1<SignInResponse, UserIdTokenParameter>() {
            @Override
            public UserIdTokenParameter call(SignInResponse signInResponse) {
                medStandardApiManager.setJwt(signInResponse.getToken());
                return new UserIdTokenParameter(signInResponse.getUserId(), signInResponse.getToken(), signInResponse.getId());
            }
        });
    }

    public Observable<UserIdTokenParameter> signInWithWeChat(WeChatBody body){
        // Unlike email sign-in, this path does not call setJwt; the caller receives the token only
        // inside the returned UserIdTokenParameter.
        return apiService.signInWithWeChat(body).map(new Func1<SignInResponse, UserIdTokenParameter>() {
            @Override
            public UserIdTokenParameter call(SignInResponse signInResponse) {
                return new UserIdTokenParameter(signInResponse.getUserId(), signInResponse.getToken(), signInResponse.getId());
            }
        });
    }

    public Observable<UserIdTokenParameter> signInWithFacebook(FacebookBody body){
        // Same mapping as the WeChat path: the token is returned to the caller but not stored on
        // the manager.
        return apiService.signInWithFacebook(body).map(new Func1<SignInResponse, UserIdTokenParameter>() {
            @Override
            public UserIdTokenParameter call(SignInResponse signInResponse) {
                return new UserIdTokenParameter(signInResponse.getUserId(), signInResponse.getToken(), signInResponse.getId());
            }
        });
    }

    /**
     * Sign-out, anonymize and export are passed through as they are, with no conversion and no
     * local database write.
     */
    public Observable<Boolean> signOut(String uid) {
        return apiService.signOut(uid);
    }

    public Observable<ResponseBody> anonymize(AnonymizeBody anonymizeBody) {
        return apiService.anonymize(anonymizeBody);
    }

    public Observable<ResponseBody> exportData(ExportUserDataBody body) {
        return apiService.exportData(body);
    }

  /**
   * The created user is converted but not intercepted, so sign-up writes nothing to Realm even
   * with saveToDb on.
   */
  public Observable<User> signUpWithEmail(SignUpWithEmailBody body){
      return apiService.signUpWithEmail(body).map(new Func1<UserResponse, User>() {
          @Override
          public User call(UserResponse userResponse) {
              return converter.convert(userResponse);
          }
      });
  }

    /**
     * Going through intercept means that with saveToDb on, a successful read also inserts or
     * updates the user locally.
     */
    public Observable<User> readUser(String userId) {
        return intercept(apiService.readUser(userId).map(new Func1<UserResponse, User>() {
            @Override
            public User call(UserResponse userResponse) {
                return converter.convert(userResponse);
            }
        }));

    }

  /**
   * Neither updateUser overload is intercepted; this one sends a ready-made UserBody, the next
   * builds one from a User.
   */
  public Observable<User> updateUser(String userId, UserBody userBody) {
      return apiService.updateUser(userId, userBody).map(new Func1<UserResponse, User>() {
          @Override
          public User call(UserResponse userResponse) {
              return converter.convert(userResponse);
          }
      });
  }

  public Observable<User> updateUser(String userId, User user) {
      // converter.convert(user) runs at once when this method is called, while the reply
      // conversion inside map runs later, using whichever converter the field holds then.
      return apiService.updateUser(userId, converter.convert(user)).map(new Func1<UserResponse, User>() {
          @Override
          public User call(UserResponse userResponse) {
              return converter.convert(userResponse);
          }
      });
  }

  /**
   * Response.body() is null for a non-2xx status or an empty reply, so subscribers can receive
   * null here instead of an error.
   */
  public Observable<Boolean> deleteUser(String userId) {
      return apiService.deleteUser(userId).map(new Func1<Response<Boolean>, Boolean>() {
          @Override
          public Boolean call(Response<Boolean> booleanResponse) {
              return booleanResponse.body();
          }
      });
  }

  /**
   * Built inside out: the Watch becomes a request body immediately, the converter wraps the
   * service call to map the reply to a Watch, and intercept adds the optional Realm write last, so
   * what gets saved is the converted model.
   */
  public Observable<Watch> createWatch(Watch watch) {

      return intercept(converter.convertObservableWatch(apiService.createWatch(converter.convert(watch))));
  }

  public Observable<Watch[]> createMultipleWatches(Watch[] watches) {

      // Example: three watches become three bodies sent in one POST; a reply of three records
      // becomes a Watch[3] and, with saveToDb on, is written in a single Realm transaction rather
      // than three.
      return interceptArray(converter.convertObservableWatchArray(apiService.createMultipleWatches(converter.convertWatchBodyList(watches))));
  }

  public Observable<Watch> readWatchForUser(String watchId) {

      return intercept(converter.convertObservableWatch(apiService.readWatchForUser(watchId)));
  }

  public Observable<Watch[]> readWatchAll() {

      return interceptArray(converter.convertObservableWatchArray(apiService.readWatchAll()));
  }

  /**
   * The batch body is sent as given; only the reply is converted and possibly saved.
   */
  public Observable<Watch[]> readWatchBatch(BatchReadEntity<Entity> body) {

      return interceptArray(converter.convertObservableWatchArray(apiService.readWatchBatch(body)));
  }

  public Observable<Watch> updateWatch(String watchId, Watch watch) {

      return intercept(converter.convertObservableWatch(apiService.updateWatch(watchId, converter.convert(watch))));
  }


  public Observable<Watch[]> updateMultipleWatches(Watch[] watches) {

      return interceptArray(converter.convertObservableWatchArray(apiService.updateMultipleWatches(converter.convertWatchBodyList(watches))));
  }

    /**
     * Deletes are not intercepted, so this method itself changes nothing in the local Realm.
     */
    public Observable<Boolean> deleteWatch(String watchId) {

        return converter.convertObservableBooleanResponse(apiService.deleteWatch(watchId));
    }

    public Observable<Boolean> deleteMultipleWatches(BatchDeleteEntity<Entity> body) {

        return converter.convertObservableBooleanResponse(apiService.deleteMultipleWatches(body));
    }

    public Observable<Boolean> deleteAllWatches() {

        return converter.convertObservableBooleanResponse(apiService.deleteAllWatches());
    }

    /**
     * Sleep, steps and solar methods repeat the watch pattern: single results go through
     * intercept, arrays through interceptArray, and deletes only through the boolean converter.
     */
    public Observable<Sleep> createSleep(Sleep sleep) {

        return intercept(converter.convertObservableSleep(apiService.createSleep(converter.convert(sleep))));
    }

    public Observable<Sleep[]> createMultipleSleep(Sleep[] body) {

        return interceptArray(converter.convertObservableSleepArray(apiService.createMultipleSleep(converter.convertSleepBodyList(body))));
    }

    public Observable<Sleep> readSleepForUser(String sleepId) {

        return intercept(converter.convertObservableSleep(apiService.readSleepForUser(sleepId)));
    }

    public Observable<Sleep[]> readSleepAll() {

        return interceptArray(converter.convertObservableSleepArray(apiService.readSleepAll()));
    }

    public Observable<Sleep[]> readSleepBatch(BatchReadEntity<Entity> body) {

        return interceptArray(converter.convertObservableSleepArray(apiService.readSleepBatch(body)));
    }


    public Observable<Sleep> updateSleep(String sleepId, Sleep sleep) {

        return intercept(converter.convertObservableSleep(apiService.updateSleep(sleepId, converter.convert(sleep))));
    }


    public Observable<Sleep[]> updateMultipleSleep(Sleep[] body) {

        return interceptArray(converter.convertObservableSleepArray(apiService.updateMultipleSleep(converter.convertSleepBodyList(body))));
    }

    public Observable<Boolean> deleteSleep(String sleepId) {

        return converter.convertObservableBooleanResponse(apiService.deleteSleep(sleepId));
    }

    public Observable<Boolean> deleteMultipleSleep(BatchDeleteEntity<Entity> body) {

        return converter.convertObservableBooleanResponse(apiService.deleteMultipleSleep(body));
    }

    public Observable<Boolean> deleteAllSleep() {

        return converter.convertObservableBooleanResponse(apiService.deleteAllSleep());
    }

    public Observable<Steps> createSteps(Steps steps) {

        return intercept(converter.convertObservableSteps(apiService.createSteps(converter.convert(steps))));
    }

    public Observable<Steps[]> createMultipleSteps(Steps[] steps) {

        return interceptArray(converter.convertObservableStepsArray(apiService.createMultipleSteps(converter.convertStepBodyList(steps))));
    }

    public Observable<Steps> readStepsForUser(String stepsId) {

        return intercept(converter.convertObservableSteps(apiService.readStepsForUser(stepsId)));
    }

    public Observable<Steps[]> readStepsAll() {

        return interceptArray(converter.convertObservableStepsArray(apiService.readStepsAll()));
    }

    public Observable<Steps[]> readStepsBatch(BatchReadEntity<Entity> body) {

        return interceptArray(converter.convertObservableStepsArray(apiService.readStepsBatch(body)));
    }

    public Observable<Steps> updateSteps(String stepsId, Steps steps) {

        return intercept(converter.convertObservableSteps(apiService.updateSteps(stepsId, converter.convert(steps))));
    }

    public Observable<Steps[]> updateMultipleSteps(Steps[] steps) {

        return interceptArray(converter.convertObservableStepsArray(apiService.updateMultipleSteps(converter.convertStepBodyList(steps))));
    }

    public Observable<Boolean> deleteSteps(String stepsId) {

        return converter.convertObservableBooleanResponse(apiService.deleteSteps(stepsId));
    }

    public Observable<Boolean> deleteMultipleSteps(BatchDeleteEntity<Entity> body) {

        return converter.convertObservableBooleanResponse(apiService.deleteMultipleSteps(body));
    }

    public Observable<Boolean> deleteAllSteps() {

        return converter.convertObservableBooleanResponse(apiService.deleteAllSteps());
    }

    public Observable<Boolean> resetPasswordToken(EntityEmailBody entityEmailBody) {
        // Sends the reset-password POST and reduces its Response<Boolean> to a Boolean with the
        // same converter call the deletes use.
        return converter.convertObservableBooleanResponse(apiService.resetPassword(entityEmailBody));
    }

    public Observable<Solar> createSolar(Solar solar) {

        return intercept(converter.convertObservableSolar(apiService.createSolar(converter.convert(solar))));
    }

    public Observable<Solar[]> createMultipleSolar(Solar[] solar) {

        return interceptArray(converter.convertObservableSolarArray(apiService.createMultipleSolar(converter.convertSolarBodyList(solar))));
    }

    public Observable<Solar> readSolarForUser(String solarId) {

        return intercept(converter.convertObservableSolar(apiService.readSolarForUser(solarId)));
    }

    public Observable<Solar[]> readSolarAll() {

        return interceptArray(converter.convertObservableSolarArray(apiService.readSolarAll()));
    }

    public Observable<Solar> updateSolar(String solarId, Solar solar) {

        return intercept(converter.convertObservableSolar(apiService.updateSolar(solarId, converter.convert(solar))));
    }

    public Observable<Solar[]> updateMultipleSolar(Solar[] solar) {

        return interceptArray(converter.convertObservableSolarArray(apiService.updateMultipleSolar(converter.convertSolarBodyList(solar))));
    }

    public Observable<Boolean> deleteSolar(String solarId) {

        return converter.convertObservableBooleanResponse(apiService.deleteSolar(solarId));
    }

    public Observable<Boolean> deleteMultipleSolar(BatchDeleteEntity<Entity> body) {

        return converter.convertObservableBooleanResponse(apiService.deleteMultipleSolar(body));
    }

    public Observable<Boolean> deleteAllSolar() {

        return converter.convertObservableBooleanResponse(apiService.deleteAllSolar());
    }


    /**
     * Adds a pass-through step that hands on the same object it receives, after an optional Realm
     * write. It runs on whichever thread emits the result, so the Realm instance is opened and
     * closed within this one call and never leaves that thread.
     */
    private <T extends RealmModel> Observable<T> intercept(Observable<T> observable){

      return observable.map(new Func1<T, T>() {
          @Override
          public T call(T realmObject) {

              // The flag is read at each emission, not when the observable is built.
              if (configuration.saveToDb()) {
                  Realm realm = Realm.getDefaultInstance();
                  try {
                      realm.beginTransaction();
                      // insertOrUpdate copies the object into Realm and returns nothing, so
                      // realmObject stays unmanaged and can still be passed to other threads; a
                      // row with the same primary key is replaced.
                      realm.insertOrUpdate(realmObject);
                      realm.commitTransaction();
                  } finally {
                      // Closing also cancels a transaction that an insert or commit left open.
                      realm.close();
                  }
              }

              // If any Realm step throws, the exception leaves map and reaches the subscriber's
              // onError, so the decoded result is not delivered even though the request succeeded.
              return realmObject;
          }
      });
    }

    /**
     * Array form of intercept, with the bound narrowed to RealmObject; all elements are written in
     * one transaction.
     */
    private <T extends RealmObject> Observable<T[]> interceptArray(Observable<T[]> observable){
        
        return observable.map(new Func1<T[], T[]>() {
            @Override
            public T[] call(T[] realmObjects) {

                if (configuration.saveToDb()) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.beginTransaction();
                        // Arrays.asList wraps the array without copying; a zero-length reply still
                        // opens and commits an empty transaction, and a reply of 30 steps records
                        // is written in one commit.
                        realm.insertOrUpdate(Arrays.asList(realmObjects));
                        realm.commitTransaction();
                    } finally {
                        realm.close();
                    }
                }

                return realmObjects;
            }
        });
    }

    /**
     * The user-call map functions read this field when a result arrives, so a swap also affects
     * observables already built; entity chains fixed their converter when their method was called.
     */
    public void setConverter(Converter converter) {
        this.converter = converter;
    }
}
