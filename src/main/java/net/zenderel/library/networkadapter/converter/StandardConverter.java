/*
 * Maps between server responses, local model objects and server request bodies, and wraps those
 * mappers as RxJava map steps. Hourly series travel as int arrays on the wire but are stored
 * locally as JSON strings, so the shared Gson writes them on the way in and reads them back on the
 * way out. Incoming dates are parsed either as ISO timestamps with Joda or as yyyy-MM-dd strings,
 * and outgoing dates are formatted as yyyy-MM-dd. The array helpers and Observable wrappers
 * delegate to the single-object convert overloads, keeping element order and length.
 */
package net.zenderel.library.networkadapter.converter;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Years;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class StandardConverter implements Converter {
    /**
     * One instance serves every JSON round trip of hourly arrays and is handed out by getGson, so
     * callers can read the stored strings the same way.
     */
    private final Gson gson = new Gson();

    @Override
    public User convert(UserResponse source) {
        User userData = new User();
        // Holds the current time as a fallback, so if the yyyy-MM-dd branch fails to parse, the
        // birthday becomes the moment of conversion.
        long currentDate = new Date().getTime();
        if (source.getBirthday() != null) {
            String birthdayString = source.getBirthday();
            // The position of the first hyphen picks the format: a dd-MMM-yyyy value has it at
            // index 2 and takes this branch, a yyyy-MM-dd value has it at index 4 and takes the
            // else branch, and a string with no hyphen gives -1 and also lands here.
            if (birthdayString.indexOf("-") < 3) {
                try {
                    // Stripping spaces lets input written with spaces around the hyphens still
                    // match the dd-MMM-yyyy pattern.
                    birthdayString = birthdayString.replaceAll(" ", "");
                    // Month names are English abbreviations, whatever the device's locale. If
                    // parsing fails, the birthday is never set and keeps the User default.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                            ("dd-MMM-yyyy", Locale.ENGLISH);
                    Date newDate = simpleDateFormat.parse(birthdayString);
                    userData.setBirthday(newDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Parses the unmodified server string; a ParseException is only logged and the
                    // current-time fallback is kept.
                    currentDate = simpleDateFormat.parse(source.getBirthday()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                userData.setBirthday(currentDate);
            }

        } else {
            // With no birthday from the server, the local birthday is set to the conversion time.
            userData.setBirthday(new Date().getTime());
        }

        // Missing weight or height falls back to 60 and 170; present values pass through intValue,
        // so a weight of 72.8 is stored as 72.
        userData.setWeight(source.getWeight() != null ? source.getWeight().intValue() : 60.0);
        userData.setHeight(source.getHeight() != null ? source.getHeight().intValue()  : 170.0);
        userData.setFirstName(source.getFirstName());
        userData.setLastName(source.getLastName());
        userData.setUserEmail(source.getEmail());
        userData.setSex(source.getSex());
        // Every user built from a server response is flagged as logged in.
        userData.setIsLogin(true);
        userData.setUid(source.getId());
        userData.setTermsPrivacy(source.isAgreedPrivacy());
        // Expects the response to carry an accepted-conditions date, since getTime is called on it
        // without a null check.
        userData.setAcceptedTerms(source.getAcceptedConditionsDate().getTime());
        return userData;
    }

    @Override
    public Steps convert(StepResponse source) {
        Steps localSteps = new Steps();
        // Both timestamps are stored as epoch millis; the day string goes through parseNormalDate,
        // which throws on malformed text.
        localSteps.setCreatedDate(source.getCreatedAt().getTime());
        localSteps.setDate(parseNormalDate(source.getDate()).getTime());
        localSteps.setCalories(source.getCalories());
        localSteps.setCloudRecordID(source.get_id());
        // The hourly step array is kept as a JSON string such as [0,120,340], which convert(Steps)
        // turns back into an int array.
        localSteps.setHourlySteps(gson.toJson(source.getSteps()));
        localSteps.setDistance(source.getDistance());
        localSteps.setUid(source.getUserId());
        return localSteps;
    }

    @Override
    public Sleep convert(SleepResponse source) {
        Sleep localSleep = new Sleep();
        localSleep.setDate(parseNormalDate(source.getDate()).getTime());
        localSleep.setUid(source.getUserId());
        localSleep.setCloudRecordID(source.get_id());
        // Each hourly series is serialised separately so convert(Sleep) can restore the three
        // arrays independently.
        localSleep.setHourlyDeep(gson.toJson(source.getDeepSleep()));
        localSleep.setHourlyLight(gson.toJson(source.getLightSleep()));
        localSleep.setHourlyWake(gson.toJson(source.getWakeTime()));
        return localSleep;
    }

    @Override
    public Watch convert(WatchResponse source) {
        Watch localWatch = new Watch();
        // Only identity and timestamp fields are copied, and the timestamps pass through
        // unchanged.
        localWatch.setCloudRecordId(source.get_id());
        localWatch.setCreatedAt(source.getCreatedAt());
        localWatch.setSerial(source.getSerial());
        localWatch.setUpdatedAt(source.getUpdatedAt());
        localWatch.setUserId(source.getUserId());
        return localWatch;
    }

    /**
     * Converts element by element into an array of the same length and order; an empty input
     * yields an empty array.
     */
    public Steps[] stepsList(StepResponse[] source) {
        Steps[] localSteps = new Steps[source.length];
        for (int i = 0; i < localSteps.length; i++) {
            localSteps[i] = convert(source[i]);
        }
        return localSteps;
    }

    public Sleep[] sleepList(SleepResponse[] source) {
        Sleep[] localSleep = new Sleep[source.length];
        for (int i = 0; i < localSleep.length; i++) {
            localSleep[i] = convert(source[i]);
        }
        return localSleep;
    }

    /**
     * Unlike the other list helpers, this one goes through the private convert(SolarResponse).
     */
    public Solar[] solarList(SolarResponse[] source) {
        Solar[] localSolar = new Solar[source.length];
        for (int i = 0; i < source.length; i++) {
            localSolar[i] = convert(source[i]);
        }
        return localSolar;
    }

    public Watch[] watchList(WatchResponse[] source) {
        Watch[] localWatch = new Watch[source.length];
        for (int i = 0; i < localWatch.length; i++) {
            localWatch[i] = convert(source[i]);
        }
        return localWatch;
    }

    @Override
    public UserBody convert(User source) {
        UserBody userBody = new UserBody();
        userBody.setFirstName(source.getFirstName());
        userBody.setLastName(source.getLastName());
        userBody.setEmail(source.getUserEmail());
        // The int casts drop any fractional part of height and weight before sending.
        userBody.setHeight((int) source.getHeight());
        userBody.setWeight((int) source.getWeight());
        userBody.setSex(source.getSex());
        userBody.setWechatId(source.getWechat());
        // The epoch-millis birthday is sent as a yyyy-MM-dd string in the JVM default time zone
        // via simpleDateFrom.
        userBody.setBirthday(simpleDateFrom(source.getBirthday()));
        userBody.setAgreedOnTermsAndPrivacy(source.isTermsPrivacy());
        // Rebuilds a Date from the millis that convert(UserResponse) stored.
        userBody.setAcceptedConditionsDate(new Date(source.getAcceptedTerms()));
        return userBody;
    }

    @Override
    public SolarBody convert(Solar source) {
        SolarBody solarBody = new SolarBody();
        // Ids are sent as strings, so concatenation turns 42 into "42".
        solarBody.setId(source.getId() + "");
        solarBody.setCreatedAt(source.getCreatedDate());
        solarBody.setDate(simpleDateFrom(source.getDate()));
        solarBody.setSunshineGoal(source.getGoal());
        solarBody.setSolarHourlyTime(source.getHourlyHarvestingTime());
        solarBody.setUserId(source.getUid());
        // updatedAt is stamped with the time of conversion rather than a stored value.
        solarBody.setUpdatedAt(new Date());
        solarBody.setSolarTotalTime(source.getTotalHarvestingTime());
        return solarBody;
    }


    @Override
    public StepsBody convert(Steps source) {
        final StepsBody body = new StepsBody();
        body.setId(source.getId() + "");
        body.setDistance(source.getDistance());
        body.setCalories(source.getCalories());
        // Reads back the JSON written by convert(StepResponse), so "[0,120,340]" becomes a
        // three-element int array.
        body.setSteps(gson.fromJson(source.getHourlySteps(), int[].class));
        body.setDate(simpleDateFrom(source.getDate()));
        return body;
    }

    @Override
    public SleepBody convert(Sleep source) {
        final SleepBody body = new SleepBody();
        body.setId(source.getId() + "");
        body.setDate(simpleDateFrom(source.getDate()));
        body.setWakeTime(gson.fromJson(source.getHourlyWake(), int[].class));
        body.setLightSleep(gson.fromJson(source.getHourlyLight(), int[].class));
        body.setDeepSleep(gson.fromJson(source.getHourlyDeep(), int[].class));
        return body;
    }

    @Override
    public WatchBody convert(Watch source) {
        final WatchBody body = new WatchBody();
        // Only id and serial go to the server; timestamps and user id stay local.
        body.setId(source.getId() + "");
        body.setSerial(source.getSerial());
        return body;
    }

    /**
     * Same-length, same-order mapping; the Sleep, Watch and Solar variants below use the same
     * loop.
     */
    @Override
    public StepsBody[] convertStepBodyList(Steps[] source) {
        final StepsBody[] bodies = new StepsBody[source.length];
        for (int i = 0; i < bodies.length; i++) {
            bodies[i] = convert(source[i]);
        }
        return bodies;
    }

    @Override
    public SleepBody[] convertSleepBodyList(Sleep[] source) {
        final SleepBody[] bodies = new SleepBody[source.length];
        for (int i = 0; i < bodies.length; i++) {
            bodies[i] = convert(source[i]);
        }
        return bodies;
    }

    @Override
    public WatchBody[] convertWatchBodyList(Watch[] source) {
        final WatchBody[] bodies = new WatchBody[source.length];
        for (int i = 0; i < bodies.length; i++) {
            bodies[i] = convert(source[i]);
        }
        return bodies;
    }

    @Override
    public SolarBody[] convertSolarBodyList(Solar[] source) {
        final SolarBody[] bodies = new SolarBody[source.length];
        for (int i = 0; i < source.length; i++) {
            bodies[i] = convert(source[i]);
        }
        return bodies;
    }

    @Override
    public Observable<Watch[]> convertObservableWatchArray(Observable<WatchResponse[]> source) {
        // map runs watchList on each emitted array, and an exception thrown during conversion
        // reaches subscribers as onError.
        return source.map(new Func1<WatchResponse[], Watch[]>() {
            @Override
            public Watch[] call(WatchResponse[] watchResponses) {
                return watchList(watchResponses);
            }
        });
    }

    @Override
    public Observable<Steps[]> convertObservableStepsArray(Observable<StepResponse[]> source) {
        return source.map(new Func1<StepResponse[], Steps[]>() {
            @Override
            public Steps[] call(StepResponse[] stepsResponses) {
                return stepsList(stepsResponses);
            }
        });
    }

    @Override
    public Observable<Sleep[]> convertObservableSleepArray(Observable<SleepResponse[]> source) {
        return source.map(new Func1<SleepResponse[], Sleep[]>() {
            @Override
            public Sleep[] call(SleepResponse[] sleepResponses) {
                return sleepList(sleepResponses);
            }
        });
    }

    @Override
    public Observable<Solar[]> convertObservableSolarArray(Observable<SolarResponse[]> source) {
        return source.map(new Func1<SolarResponse[], Solar[]>() {
            @Override
            public Solar[] call(SolarResponse[] solarResponses) {
                return solarList(solarResponses);
            }
        });
    }

    @Override
    public Observable<Watch> convertObservableWatch(Observable<WatchResponse> source) {
        return source.map(new Func1<WatchResponse, Watch>() {
            @Override
            public Watch call(WatchResponse watchResponse) {
                return convert(watchResponse);
            }
        });
    }

    @Override
    public Observable<Steps> convertObservableSteps(Observable<StepResponse> source) {
        return source.map(new Func1<StepResponse, Steps>() {
            @Override
            public Steps call(StepResponse stepsResponse) {
                return convert(stepsResponse);
            }
        });
    }

    @Override
    public Observable<Sleep> convertObservableSleep(Observable<SleepResponse> source) {
        return source.map(new Func1<SleepResponse, Sleep>() {
            @Override
            public Sleep call(SleepResponse sleepResponse) {
                return convert(sleepResponse);
            }
        });
    }

    @Override
    public Observable<Solar> convertObservableSolar(Observable<SolarResponse> observable) {
        return observable.map(new Func1<SolarResponse, Solar>() {
            @Override
            public Solar call(SolarResponse solarResponse) {
                return convert(solarResponse);
            }
        });
    }

    /**
     * Private because the interface has no SolarResponse overload; solarList and
     * convertObservableSolar are the paths that reach it.
     */
    private Solar convert(SolarResponse source) {
        Solar solar = new Solar();
        solar.setHourlyHarvestingTime(source.getSolarHourlyTime());
        solar.setTotalHarvestingTime(source.getSolarTotalTime());
        solar.setDate(solar.getDate());
        solar.setCreatedDate(source.getCreatedAt());
        // parseSimpleDate never throws, so an unparsable day string silently becomes the current
        // time.
        solar.setDate(parseSimpleDate(source.getDate()).getTime());
        solar.setUid(source.getUserId());
        // Integer.valueOf requires a numeric id string and throws NumberFormatException otherwise.
        solar.setId(Integer.valueOf(source.getId()));
        solar.setGoal(source.getSunshineGoal());
        return solar;
    }

    @Override
    public Observable<Boolean> convertObservableBooleanResponse(Observable<Response<Boolean>>
                                                                        observable) {
        return observable.map(new Func1<Response<Boolean>, Boolean>() {
            @Override
            public Boolean call(Response<Boolean> response) {
                // Codes 200 through 399 count as success, so 204 or 302 gives true and 404 or 500
                // gives false; the body is never read.
                return response.code() >= 200 && response.code() < 400;
            }
        });
    }

    /**
     * Formats with Joda in the JVM default time zone, so the same millis can yield different days
     * on devices in different zones; 0 gives 1970-01-01 in UTC.
     */
    protected String simpleDateFrom(long date) {
        DateTime dateTime = new DateTime(date);
        return dateTime.toString("yyyy-MM-dd");
    }

    /**
     * Counts whole years from the parsed date to today, so a birthday one day short of its tenth
     * anniversary gives 9; an unparsable string falls back to now and gives 0.
     */
    protected int parseBirthday(String birthdayString) {
        Date date = parseSimpleDate(birthdayString);
        Years age = Years.yearsBetween(new LocalDate(date), new LocalDate());
        return age.getYears();
    }

    /**
     * Joda parses ISO 8601 text, including a time and offset, and malformed text throws
     * IllegalArgumentException instead of falling back.
     */
    protected Date parseNormalDate(String date) {
        return new DateTime(date).toDate();
    }

    /**
     * Unlike parseNormalDate, a parse failure is only logged and the current time is returned, so
     * callers never see an exception.
     */
    protected Date parseSimpleDate(String date) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public Gson getGson() {
        return gson;
    }


}
