/*
 * Connects fifteen model classes to their matching RealmProxy companions and routes every
 * per-class operation to the right one. The set of model classes is fixed once in a static block
 * and shared through getModelClasses. Each routing method gets a model class, either passed in or
 * worked out from an object, and compares it by exact equality against the fifteen classes in the
 * same order. It then forwards to the same-named static method of the matching proxy, or throws
 * the exception built by getMissingProxyClassException. Object creation and the insert family pass
 * through caller-supplied caches and contexts unchanged. The one exception is newInstance, which
 * fills and then clears a shared object context around the proxy constructor.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.ApplicationNotification;
import net.zenderel.models.model.BedtimeModel;
import net.zenderel.models.model.City;
import net.zenderel.models.model.CityWeather;
import net.zenderel.models.model.HourlyForecast;
import net.zenderel.models.model.LedLamp;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.StepsGoal;
import net.zenderel.models.model.TimeZone;
import net.zenderel.models.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module annotation marks this mediator as the holder of the classes listed below; every
 * routing chain in the class must name the same fifteen classes, or a class present in one chain
 * but absent from another will reach the missing-proxy exception in that method only.
 */
@RealmModule
class MedModelsModulesMediator extends RealmProxyMediator {
    /**
     * Shared, read-only registry of the model classes this mediator serves; it is assigned exactly
     * once in the static block and handed out as-is by getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // Filled in a local set first and only published after all fifteen adds, so MODEL_CLASSES
        // is never seen partly filled; a class added here but not to the routing chains would be
        // reported as a model yet fail every dispatch.
        final Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(15);
        modelClasses.add(SleepGoal.class);
        modelClasses.add(ApplicationNotification.class);
        modelClasses.add(LedLamp.class);
        modelClasses.add(User.class);
        modelClasses.add(BedtimeModel.class);
        modelClasses.add(City.class);
        modelClasses.add(CityWeather.class);
        modelClasses.add(Sleep.class);
        modelClasses.add(Alarm.class);
        modelClasses.add(SolarGoal.class);
        modelClasses.add(Steps.class);
        modelClasses.add(StepsGoal.class);
        modelClasses.add(TimeZone.class);
        modelClasses.add(HourlyForecast.class);
        modelClasses.add(Solar.class);
        // Wrapping in an unmodifiable view means callers of getModelClasses cannot add or remove
        // entries; any such attempt throws UnsupportedOperationException instead of silently
        // changing what this mediator reports.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call, one entry per model class, each value taken from the
     * proxy's getExpectedObjectSchemaInfo; callers get their own map, so changing it does not
     * affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The keys here match the fifteen classes of MODEL_CLASSES one for one, so the map's key
        // set and the registry agree; adding a model means adding it both here and in the static
        // block.
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(15);
        infoMap.put(SleepGoal.class, SleepGoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ApplicationNotification.class, ApplicationNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LedLamp.class, LedLampRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BedtimeModel.class, BedtimeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(City.class, CityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CityWeather.class, CityWeatherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Sleep.class, SleepRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Alarm.class, AlarmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SolarGoal.class, SolarGoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Steps.class, StepsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StepsGoal.class, StepsGoalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimeZone.class, TimeZoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HourlyForecast.class, HourlyForecastRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Solar.class, SolarRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column description for one model class by forwarding the schema info to that
     * class's proxy; the result depends only on the class and the schema info passed in.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation from the base mediator runs before any comparison, so a bad argument fails
        // here rather than falling through all fifteen equality checks.
        checkClass(clazz);

        // Matching uses equals on the exact class, so only the fifteen listed classes are routed;
        // a subclass of a model that is not itself one of them skips every branch and reaches the
        // final else.
        if (clazz.equals(SleepGoal.class)) {
            return SleepGoalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ApplicationNotification.class)) {
            return ApplicationNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LedLamp.class)) {
            return LedLampRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BedtimeModel.class)) {
            return BedtimeModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(City.class)) {
            return CityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CityWeather.class)) {
            return CityWeatherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Sleep.class)) {
            return SleepRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Alarm.class)) {
            return AlarmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SolarGoal.class)) {
            return SolarGoalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Steps.class)) {
            return StepsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StepsGoal.class)) {
            return StepsGoalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimeZone.class)) {
            return TimeZoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HourlyForecast.class)) {
            return HourlyForecastRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Solar.class)) {
            return SolarRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that passed checkClass but is not one of the fifteen; the base
            // mediator builds the exception and this method throws it, so no null result ever
            // escapes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the list of persisted field names reported by the matching proxy; same validation
     * and exact-class routing as createColumnInfo, and the same exception for an unlisted class.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Checked first so the branch chain below only ever sees an argument that the base
        // mediator accepted.
        checkClass(clazz);

        if (clazz.equals(SleepGoal.class)) {
            return SleepGoalRealmProxy.getFieldNames();
        } else if (clazz.equals(ApplicationNotification.class)) {
            return ApplicationNotificationRealmProxy.getFieldNames();
        } else if (clazz.equals(LedLamp.class)) {
            return LedLampRealmProxy.getFieldNames();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getFieldNames();
        } else if (clazz.equals(BedtimeModel.class)) {
            return BedtimeModelRealmProxy.getFieldNames();
        } else if (clazz.equals(City.class)) {
            return CityRealmProxy.getFieldNames();
        } else if (clazz.equals(CityWeather.class)) {
            return CityWeatherRealmProxy.getFieldNames();
        } else if (clazz.equals(Sleep.class)) {
            return SleepRealmProxy.getFieldNames();
        } else if (clazz.equals(Alarm.class)) {
            return AlarmRealmProxy.getFieldNames();
        } else if (clazz.equals(SolarGoal.class)) {
            return SolarGoalRealmProxy.getFieldNames();
        } else if (clazz.equals(Steps.class)) {
            return StepsRealmProxy.getFieldNames();
        } else if (clazz.equals(StepsGoal.class)) {
            return StepsGoalRealmProxy.getFieldNames();
        } else if (clazz.equals(TimeZone.class)) {
            return TimeZoneRealmProxy.getFieldNames();
        } else if (clazz.equals(HourlyForecast.class)) {
            return HourlyForecastRealmProxy.getFieldNames();
        } else if (clazz.equals(Solar.class)) {
            return SolarRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Supplies the simple class name used for the class's schema entry, as reported by the proxy's
     * getSimpleClassName rather than read from the model class itself.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(SleepGoal.class)) {
            return SleepGoalRealmProxy.getSimpleClassName();
        } else if (clazz.equals(ApplicationNotification.class)) {
            return ApplicationNotificationRealmProxy.getSimpleClassName();
        } else if (clazz.equals(LedLamp.class)) {
            return LedLampRealmProxy.getSimpleClassName();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getSimpleClassName();
        } else if (clazz.equals(BedtimeModel.class)) {
            return BedtimeModelRealmProxy.getSimpleClassName();
        } else if (clazz.equals(City.class)) {
            return CityRealmProxy.getSimpleClassName();
        } else if (clazz.equals(CityWeather.class)) {
            return CityWeatherRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Sleep.class)) {
            return SleepRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Alarm.class)) {
            return AlarmRealmProxy.getSimpleClassName();
        } else if (clazz.equals(SolarGoal.class)) {
            return SolarGoalRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Steps.class)) {
            return StepsRealmProxy.getSimpleClassName();
        } else if (clazz.equals(StepsGoal.class)) {
            return StepsGoalRealmProxy.getSimpleClassName();
        } else if (clazz.equals(TimeZone.class)) {
            return TimeZoneRealmProxy.getSimpleClassName();
        } else if (clazz.equals(HourlyForecast.class)) {
            return HourlyForecastRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Solar.class)) {
            return SolarRealmProxy.getSimpleClassName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a managed object for an existing row: the realm, row, column info, default-value
     * flag and excluded fields are stored in the shared object context, and then the matching
     * proxy is constructed with no arguments and cast to the requested type.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // One context object is fetched from BaseRealm and reused for this call; it carries the
        // row data into the proxy construction, since the proxy constructors below take no
        // parameters.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is typed Object and cast here, so an argument that is not a BaseRealm
            // fails with ClassCastException at this point; the context is filled before
            // checkClass, which is why the finally block must clear it even when validation
            // throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation happens inside the try, so a rejected class still reaches the finally
            // block and leaves the context empty for the next caller.
            checkClass(clazz);

            // For a SleepGoal request the proxy is built and then cast with clazz.cast, so a
            // mismatch between requested class and proxy type would surface as ClassCastException
            // here rather than later.
            if (clazz.equals(SleepGoal.class)) {
                return clazz.cast(new SleepGoalRealmProxy());
            } else if (clazz.equals(ApplicationNotification.class)) {
                return clazz.cast(new ApplicationNotificationRealmProxy());
            } else if (clazz.equals(LedLamp.class)) {
                return clazz.cast(new LedLampRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new UserRealmProxy());
            } else if (clazz.equals(BedtimeModel.class)) {
                return clazz.cast(new BedtimeModelRealmProxy());
            } else if (clazz.equals(City.class)) {
                return clazz.cast(new CityRealmProxy());
            } else if (clazz.equals(CityWeather.class)) {
                return clazz.cast(new CityWeatherRealmProxy());
            } else if (clazz.equals(Sleep.class)) {
                return clazz.cast(new SleepRealmProxy());
            } else if (clazz.equals(Alarm.class)) {
                return clazz.cast(new AlarmRealmProxy());
            } else if (clazz.equals(SolarGoal.class)) {
                return clazz.cast(new SolarGoalRealmProxy());
            } else if (clazz.equals(Steps.class)) {
                return clazz.cast(new StepsRealmProxy());
            } else if (clazz.equals(StepsGoal.class)) {
                return clazz.cast(new StepsGoalRealmProxy());
            } else if (clazz.equals(TimeZone.class)) {
                return clazz.cast(new TimeZoneRealmProxy());
            } else if (clazz.equals(HourlyForecast.class)) {
                return clazz.cast(new HourlyForecastRealmProxy());
            } else if (clazz.equals(Solar.class)) {
                return clazz.cast(new SolarRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Gives out the registry built in the static block; every call returns the same unmodifiable
     * set instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // No copy is made here; the set is already read-only, so sharing one instance is enough.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is set, by forwarding
     * to the matching proxy's copyOrUpdate together with the caller's cache, and returns the
     * result cast to the caller's type.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The class compared here is the object's superclass when the object implements
        // RealmObjectProxy and its own class otherwise; so a proxy whose direct parent is Steps
        // routes to the Steps branch, and a plain Steps instance routes there too.
        if (clazz.equals(SleepGoal.class)) {
            return clazz.cast(SleepGoalRealmProxy.copyOrUpdate(realm, (SleepGoal) obj, update, cache));
        } else if (clazz.equals(ApplicationNotification.class)) {
            return clazz.cast(ApplicationNotificationRealmProxy.copyOrUpdate(realm, (ApplicationNotification) obj, update, cache));
        } else if (clazz.equals(LedLamp.class)) {
            return clazz.cast(LedLampRealmProxy.copyOrUpdate(realm, (LedLamp) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(BedtimeModel.class)) {
            return clazz.cast(BedtimeModelRealmProxy.copyOrUpdate(realm, (BedtimeModel) obj, update, cache));
        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.copyOrUpdate(realm, (City) obj, update, cache));
        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.copyOrUpdate(realm, (CityWeather) obj, update, cache));
        } else if (clazz.equals(Sleep.class)) {
            return clazz.cast(SleepRealmProxy.copyOrUpdate(realm, (Sleep) obj, update, cache));
        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.copyOrUpdate(realm, (Alarm) obj, update, cache));
        } else if (clazz.equals(SolarGoal.class)) {
            return clazz.cast(SolarGoalRealmProxy.copyOrUpdate(realm, (SolarGoal) obj, update, cache));
        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.copyOrUpdate(realm, (Steps) obj, update, cache));
        } else if (clazz.equals(StepsGoal.class)) {
            return clazz.cast(StepsGoalRealmProxy.copyOrUpdate(realm, (StepsGoal) obj, update, cache));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.copyOrUpdate(realm, (TimeZone) obj, update, cache));
        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.copyOrUpdate(realm, (HourlyForecast) obj, update, cache));
        } else if (clazz.equals(Solar.class)) {
            return clazz.cast(SolarRealmProxy.copyOrUpdate(realm, (Solar) obj, update, cache));
        } else {
            // Unlike the methods above, there is no checkClass call here; an object whose derived
            // class is not one of the fifteen reaches this branch directly and throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through the matching proxy's insert, passing the caller's cache
     * along; nothing is returned, and the class is derived from the object in the same way as in
     * copyOrUpdate.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Each branch casts the object to its model type; because clazz was derived from the
        // object itself, the cast matches the branch that was taken.
        if (clazz.equals(SleepGoal.class)) {
            SleepGoalRealmProxy.insert(realm, (SleepGoal) object, cache);
        } else if (clazz.equals(ApplicationNotification.class)) {
            ApplicationNotificationRealmProxy.insert(realm, (ApplicationNotification) object, cache);
        } else if (clazz.equals(LedLamp.class)) {
            LedLampRealmProxy.insert(realm, (LedLamp) object, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(BedtimeModel.class)) {
            BedtimeModelRealmProxy.insert(realm, (BedtimeModel) object, cache);
        } else if (clazz.equals(City.class)) {
            CityRealmProxy.insert(realm, (City) object, cache);
        } else if (clazz.equals(CityWeather.class)) {
            CityWeatherRealmProxy.insert(realm, (CityWeather) object, cache);
        } else if (clazz.equals(Sleep.class)) {
            SleepRealmProxy.insert(realm, (Sleep) object, cache);
        } else if (clazz.equals(Alarm.class)) {
            AlarmRealmProxy.insert(realm, (Alarm) object, cache);
        } else if (clazz.equals(SolarGoal.class)) {
            SolarGoalRealmProxy.insert(realm, (SolarGoal) object, cache);
        } else if (clazz.equals(Steps.class)) {
            StepsRealmProxy.insert(realm, (Steps) object, cache);
        } else if (clazz.equals(StepsGoal.class)) {
            StepsGoalRealmProxy.insert(realm, (StepsGoal) object, cache);
        } else if (clazz.equals(TimeZone.class)) {
            TimeZoneRealmProxy.insert(realm, (TimeZone) object, cache);
        } else if (clazz.equals(HourlyForecast.class)) {
            HourlyForecastRealmProxy.insert(realm, (HourlyForecast) object, cache);
        } else if (clazz.equals(Solar.class)) {
            SolarRealmProxy.insert(realm, (Solar) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, routing all of it by the class of its first element: that
     * element is inserted alone, then the iterator, now past the first element, is handed to the
     * same proxy's iterator overload with the same cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and shared by the first single insert and the later
        // iterator insert, so both steps see the same map for the whole batch.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so no proxy is called and the call returns without
        // touching the realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for a list of three Steps objects, the first one is inserted here through
            // the single-object overload, and the iterator then sits at the second element for the
            // block below.
            if (clazz.equals(SleepGoal.class)) {
                SleepGoalRealmProxy.insert(realm, (SleepGoal) object, cache);
            } else if (clazz.equals(ApplicationNotification.class)) {
                ApplicationNotificationRealmProxy.insert(realm, (ApplicationNotification) object, cache);
            } else if (clazz.equals(LedLamp.class)) {
                LedLampRealmProxy.insert(realm, (LedLamp) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(BedtimeModel.class)) {
                BedtimeModelRealmProxy.insert(realm, (BedtimeModel) object, cache);
            } else if (clazz.equals(City.class)) {
                CityRealmProxy.insert(realm, (City) object, cache);
            } else if (clazz.equals(CityWeather.class)) {
                CityWeatherRealmProxy.insert(realm, (CityWeather) object, cache);
            } else if (clazz.equals(Sleep.class)) {
                SleepRealmProxy.insert(realm, (Sleep) object, cache);
            } else if (clazz.equals(Alarm.class)) {
                AlarmRealmProxy.insert(realm, (Alarm) object, cache);
            } else if (clazz.equals(SolarGoal.class)) {
                SolarGoalRealmProxy.insert(realm, (SolarGoal) object, cache);
            } else if (clazz.equals(Steps.class)) {
                StepsRealmProxy.insert(realm, (Steps) object, cache);
            } else if (clazz.equals(StepsGoal.class)) {
                StepsGoalRealmProxy.insert(realm, (StepsGoal) object, cache);
            } else if (clazz.equals(TimeZone.class)) {
                TimeZoneRealmProxy.insert(realm, (TimeZone) object, cache);
            } else if (clazz.equals(HourlyForecast.class)) {
                HourlyForecastRealmProxy.insert(realm, (HourlyForecast) object, cache);
            } else if (clazz.equals(Solar.class)) {
                SolarRealmProxy.insert(realm, (Solar) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Checked again so that a one-element collection stops after the single insert and
            // never calls an iterator overload.
            if (iterator.hasNext()) {
                // The branch is chosen from the first element's class alone, so every remaining
                // element is passed to that one proxy; the elements after the first are not
                // inspected by this method.
                if (clazz.equals(SleepGoal.class)) {
                    SleepGoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApplicationNotification.class)) {
                    ApplicationNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LedLamp.class)) {
                    LedLampRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BedtimeModel.class)) {
                    BedtimeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    CityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CityWeather.class)) {
                    CityWeatherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Sleep.class)) {
                    SleepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Alarm.class)) {
                    AlarmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SolarGoal.class)) {
                    SolarGoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Steps.class)) {
                    StepsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StepsGoal.class)) {
                    StepsGoalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimeZone.class)) {
                    TimeZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HourlyForecast.class)) {
                    HourlyForecastRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Solar.class)) {
                    SolarRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Cannot differ from the outcome of the first chain, since clazz is unchanged;
                    // any unlisted class has already thrown at the first else.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts one object or updates its stored counterpart through the matching proxy's
     * insertOrUpdate, passing the caller's cache; the class is derived from the object as in
     * insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same exact-class chain and order as the plain insert, so a class routes here exactly
        // when it would route there.
        if (clazz.equals(SleepGoal.class)) {
            SleepGoalRealmProxy.insertOrUpdate(realm, (SleepGoal) obj, cache);
        } else if (clazz.equals(ApplicationNotification.class)) {
            ApplicationNotificationRealmProxy.insertOrUpdate(realm, (ApplicationNotification) obj, cache);
        } else if (clazz.equals(LedLamp.class)) {
            LedLampRealmProxy.insertOrUpdate(realm, (LedLamp) obj, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(BedtimeModel.class)) {
            BedtimeModelRealmProxy.insertOrUpdate(realm, (BedtimeModel) obj, cache);
        } else if (clazz.equals(City.class)) {
            CityRealmProxy.insertOrUpdate(realm, (City) obj, cache);
        } else if (clazz.equals(CityWeather.class)) {
            CityWeatherRealmProxy.insertOrUpdate(realm, (CityWeather) obj, cache);
        } else if (clazz.equals(Sleep.class)) {
            SleepRealmProxy.insertOrUpdate(realm, (Sleep) obj, cache);
        } else if (clazz.equals(Alarm.class)) {
            AlarmRealmProxy.insertOrUpdate(realm, (Alarm) obj, cache);
        } else if (clazz.equals(SolarGoal.class)) {
            SolarGoalRealmProxy.insertOrUpdate(realm, (SolarGoal) obj, cache);
        } else if (clazz.equals(Steps.class)) {
            StepsRealmProxy.insertOrUpdate(realm, (Steps) obj, cache);
        } else if (clazz.equals(StepsGoal.class)) {
            StepsGoalRealmProxy.insertOrUpdate(realm, (StepsGoal) obj, cache);
        } else if (clazz.equals(TimeZone.class)) {
            TimeZoneRealmProxy.insertOrUpdate(realm, (TimeZone) obj, cache);
        } else if (clazz.equals(HourlyForecast.class)) {
            HourlyForecastRealmProxy.insertOrUpdate(realm, (HourlyForecast) obj, cache);
        } else if (clazz.equals(Solar.class)) {
            SolarRealmProxy.insertOrUpdate(realm, (Solar) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate with the same shape as the collection insert: the first
     * element decides the proxy, is handled singly, and the remaining elements go to that proxy's
     * iterator overload.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is created here rather than by the caller and is shared by the single call and
        // the iterator call for this batch only; nothing from it survives the method.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing; the object variable stays null and no proxy is
        // reached.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(SleepGoal.class)) {
                SleepGoalRealmProxy.insertOrUpdate(realm, (SleepGoal) object, cache);
            } else if (clazz.equals(ApplicationNotification.class)) {
                ApplicationNotificationRealmProxy.insertOrUpdate(realm, (ApplicationNotification) object, cache);
            } else if (clazz.equals(LedLamp.class)) {
                LedLampRealmProxy.insertOrUpdate(realm, (LedLamp) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(BedtimeModel.class)) {
                BedtimeModelRealmProxy.insertOrUpdate(realm, (BedtimeModel) object, cache);
            } else if (clazz.equals(City.class)) {
                CityRealmProxy.insertOrUpdate(realm, (City) object, cache);
            } else if (clazz.equals(CityWeather.class)) {
                CityWeatherRealmProxy.insertOrUpdate(realm, (CityWeather) object, cache);
            } else if (clazz.equals(Sleep.class)) {
                SleepRealmProxy.insertOrUpdate(realm, (Sleep) object, cache);
            } else if (clazz.equals(Alarm.class)) {
                AlarmRealmProxy.insertOrUpdate(realm, (Alarm) object, cache);
            } else if (clazz.equals(SolarGoal.class)) {
                SolarGoalRealmProxy.insertOrUpdate(realm, (SolarGoal) object, cache);
            } else if (clazz.equals(Steps.class)) {
                StepsRealmProxy.insertOrUpdate(realm, (Steps) object, cache);
            } else if (clazz.equals(StepsGoal.class)) {
                StepsGoalRealmProxy.insertOrUpdate(realm, (StepsGoal) object, cache);
            } else if (clazz.equals(TimeZone.class)) {
                TimeZoneRealmProxy.insertOrUpdate(realm, (TimeZone) object, cache);
            } else if (clazz.equals(HourlyForecast.class)) {
                HourlyForecastRealmProxy.insertOrUpdate(realm, (HourlyForecast) object, cache);
            } else if (clazz.equals(Solar.class)) {
                SolarRealmProxy.insertOrUpdate(realm, (Solar) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for one-element collections, so the iterator overload is only called when at
            // least a second element exists.
            if (iterator.hasNext()) {
                if (clazz.equals(SleepGoal.class)) {
                    SleepGoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ApplicationNotification.class)) {
                    ApplicationNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LedLamp.class)) {
                    LedLampRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BedtimeModel.class)) {
                    BedtimeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    CityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityWeather.class)) {
                    CityWeatherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Sleep.class)) {
                    SleepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Alarm.class)) {
                    AlarmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SolarGoal.class)) {
                    SolarGoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Steps.class)) {
                    StepsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StepsGoal.class)) {
                    StepsGoalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimeZone.class)) {
                    TimeZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HourlyForecast.class)) {
                    HourlyForecastRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Solar.class)) {
                    SolarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates a managed object from a JSONObject by forwarding the realm, JSON and
     * update flag to the matching proxy; a JSONException from the proxy passes straight through to
     * the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // Validation runs before the JSON is handed to any proxy, so an invalid class is rejected
        // without reading the JSON.
        checkClass(clazz);

        // The requested class, not anything inside the JSON, selects the proxy; JSON meant for a
        // different model is read by whichever proxy clazz selects.
        if (clazz.equals(SleepGoal.class)) {
            return clazz.cast(SleepGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ApplicationNotification.class)) {
            return clazz.cast(ApplicationNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LedLamp.class)) {
            return clazz.cast(LedLampRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BedtimeModel.class)) {
            return clazz.cast(BedtimeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Sleep.class)) {
            return clazz.cast(SleepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SolarGoal.class)) {
            return clazz.cast(SolarGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StepsGoal.class)) {
            return clazz.cast(StepsGoalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Solar.class)) {
            return clazz.cast(SolarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a managed object by reading from an Android JsonReader through the matching proxy;
     * an IOException from reading passes through, and the reader's position afterwards is whatever
     * that proxy left.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Same validation as the JSONObject path, applied before the stream is read.
        checkClass(clazz);

        // Routing is again by exact class equality in the shared fifteen-class order, ending in
        // the missing-proxy exception for any other class.
        if (clazz.equals(SleepGoal.class)) {
            return clazz.cast(SleepGoalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ApplicationNotification.class)) {
            return clazz.cast(ApplicationNotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LedLamp.class)) {
            return clazz.cast(LedLampRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BedtimeModel.class)) {
            return clazz.cast(BedtimeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Sleep.class)) {
            return clazz.cast(SleepRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SolarGoal.class)) {
            return clazz.cast(SolarGoalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StepsGoal.class)) {
            return clazz.cast(StepsGoalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Solar.class)) {
            return clazz.cast(SolarRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, limited to maxDepth levels of nesting, by
     * forwarding to the matching proxy's createDetachedCopy with the caller's cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a proxy
        // generated by RealmProxy whose superclass is the model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Here the class is always taken from the superclass, with no proxy check, so only objects
        // whose superclass is one of the fifteen models are routed and any other object reaches
        // the exception.
        if (clazz.equals(SleepGoal.class)) {
            // The literal 0 is the starting depth passed with maxDepth; for example, with maxDepth
            // 2 the copy begins at level 0 of the allowed 0 to 2.
            return clazz.cast(SleepGoalRealmProxy.createDetachedCopy((SleepGoal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ApplicationNotification.class)) {
            return clazz.cast(ApplicationNotificationRealmProxy.createDetachedCopy((ApplicationNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LedLamp.class)) {
            return clazz.cast(LedLampRealmProxy.createDetachedCopy((LedLamp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BedtimeModel.class)) {
            return clazz.cast(BedtimeModelRealmProxy.createDetachedCopy((BedtimeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.createDetachedCopy((City) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.createDetachedCopy((CityWeather) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Sleep.class)) {
            return clazz.cast(SleepRealmProxy.createDetachedCopy((Sleep) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.createDetachedCopy((Alarm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SolarGoal.class)) {
            return clazz.cast(SolarGoalRealmProxy.createDetachedCopy((SolarGoal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.createDetachedCopy((Steps) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StepsGoal.class)) {
            return clazz.cast(StepsGoalRealmProxy.createDetachedCopy((StepsGoal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.createDetachedCopy((TimeZone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.createDetachedCopy((HourlyForecast) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Solar.class)) {
            return clazz.cast(SolarRealmProxy.createDetachedCopy((Solar) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass matches none of the fifteen models; there is no
            // checkClass step in this method before it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers the base mediator's question with a constant; nothing in this class depends on it or
     * changes it.
     */
    @Override
    public boolean transformerApplied() {
        // Always true, for every instance and every call.
        return true;
    }
}
