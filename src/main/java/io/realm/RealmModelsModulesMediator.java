/*
 * Routes Realm's per-class schema and object operations to the matching proxy class for eleven
 * fixed model classes. Each method first settles on a model class, either from a Class argument or
 * from an object's runtime class. It then walks an if/else chain that compares that class by
 * equals with each model, calls the same-named static method of that model's proxy, and casts the
 * result back to the requested type. A class that matches none of the eleven ends in the exception
 * from getMissingProxyClassException. MODEL_CLASSES, the map in getExpectedObjectSchemaInfoMap and
 * every chain list the same eleven classes, so adding or removing a model means editing all of
 * them together.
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
import net.zenderel.models.model.AppNotification;
import net.zenderel.models.model.City;
import net.zenderel.models.model.CityWeather;
import net.zenderel.models.model.CityWeatherBean;
import net.zenderel.models.model.HourlyForecast;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.TimeZone;
import net.zenderel.models.model.User;
import net.zenderel.models.model.VibrationPattern;
import net.zenderel.models.model.Watches;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy classes are used without imports, so they live in this same io.realm package, where
 * this package-private mediator can reach their static methods directly.
 */
@RealmModule
class RealmModelsModulesMediator extends RealmProxyMediator {

    /**
     * Fixed, read-only set of the eleven model classes this mediator handles; getModelClasses
     * hands out this very instance, so callers cannot add or remove classes through it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 11 matches the number of add calls below; HashSet keeps no
        // iteration order, so nothing may rely on the order in which the classes are added.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(11);
        modelClasses.add(CityWeatherBean.class);
        modelClasses.add(VibrationPattern.class);
        modelClasses.add(User.class);
        modelClasses.add(City.class);
        modelClasses.add(CityWeather.class);
        modelClasses.add(Steps.class);
        modelClasses.add(TimeZone.class);
        modelClasses.add(AppNotification.class);
        modelClasses.add(HourlyForecast.class);
        modelClasses.add(Watches.class);
        modelClasses.add(Alarm.class);
        // Wrapped as unmodifiable before it is published, so any attempt to change the returned
        // set throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh HashMap on each call, keyed by model class, with each proxy's expected schema
     * description as the value; callers get their own map, not a shared one.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(11);
        infoMap.put(CityWeatherBean.class, CityWeatherBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VibrationPattern.class, VibrationPatternRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(City.class, CityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CityWeather.class, CityWeatherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Steps.class, StepsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimeZone.class, TimeZoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppNotification.class, AppNotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HourlyForecast.class, HourlyForecastRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Watches.class, WatchesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Alarm.class, AlarmRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Asks the proxy of the exact given model class to build its column info from schemaInfo.
     * Example: passing City.class fails the first three equals checks, reaches the fourth branch
     * and returns CityRealmProxy.createColumnInfo(schemaInfo).
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any branch, so whatever it rejects never reaches a proxy and no
        // column info is built.
        checkClass(clazz);

        // Branch order does not change any result, because each model class equals exactly one
        // branch; it only sets how many comparisons a class costs, e.g. Alarm is compared eleven
        // times before it matches.
        if (clazz.equals(CityWeatherBean.class)) {
            return CityWeatherBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VibrationPattern.class)) {
            return VibrationPatternRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(City.class)) {
            return CityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CityWeather.class)) {
            return CityWeatherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Steps.class)) {
            return StepsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TimeZone.class)) {
            return TimeZoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppNotification.class)) {
            return AppNotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HourlyForecast.class)) {
            return HourlyForecastRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Watches.class)) {
            return WatchesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Alarm.class)) {
            return AlarmRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the eleven model classes, including a
            // subclass of a model; the exception is thrown here, so this method never returns
            // null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field-name list reported by the proxy of the exact given model class, using the
     * same check-then-dispatch pattern as createColumnInfo; any class outside the eleven throws
     * the missing-proxy exception.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CityWeatherBean.class)) {
            return CityWeatherBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(VibrationPattern.class)) {
            return VibrationPatternRealmProxy.getFieldNames();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getFieldNames();
        } else if (clazz.equals(City.class)) {
            return CityRealmProxy.getFieldNames();
        } else if (clazz.equals(CityWeather.class)) {
            return CityWeatherRealmProxy.getFieldNames();
        } else if (clazz.equals(Steps.class)) {
            return StepsRealmProxy.getFieldNames();
        } else if (clazz.equals(TimeZone.class)) {
            return TimeZoneRealmProxy.getFieldNames();
        } else if (clazz.equals(AppNotification.class)) {
            return AppNotificationRealmProxy.getFieldNames();
        } else if (clazz.equals(HourlyForecast.class)) {
            return HourlyForecastRealmProxy.getFieldNames();
        } else if (clazz.equals(Watches.class)) {
            return WatchesRealmProxy.getFieldNames();
        } else if (clazz.equals(Alarm.class)) {
            return AlarmRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the simple class name the matching proxy reports, passed through unchanged; an
     * unknown class throws instead of yielding a name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CityWeatherBean.class)) {
            return CityWeatherBeanRealmProxy.getSimpleClassName();
        } else if (clazz.equals(VibrationPattern.class)) {
            return VibrationPatternRealmProxy.getSimpleClassName();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getSimpleClassName();
        } else if (clazz.equals(City.class)) {
            return CityRealmProxy.getSimpleClassName();
        } else if (clazz.equals(CityWeather.class)) {
            return CityWeatherRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Steps.class)) {
            return StepsRealmProxy.getSimpleClassName();
        } else if (clazz.equals(TimeZone.class)) {
            return TimeZoneRealmProxy.getSimpleClassName();
        } else if (clazz.equals(AppNotification.class)) {
            return AppNotificationRealmProxy.getSimpleClassName();
        } else if (clazz.equals(HourlyForecast.class)) {
            return HourlyForecastRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Watches.class)) {
            return WatchesRealmProxy.getSimpleClassName();
        } else if (clazz.equals(Alarm.class)) {
            return AlarmRealmProxy.getSimpleClassName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance for clazz bound to the given realm, row and column info. The proxy
     * constructors take no arguments, so these values travel through the object context, which is
     * set just before construction; the cast of baseRealm means callers must pass a BaseRealm.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // One context object is fetched and used for the whole call; it is filled at the start of
        // the try block and emptied in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass and before any constructor runs, so the context is already
            // populated when a proxy is created; acceptDefaultValue and excludeFields are passed
            // along unchanged.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, so if it throws, the finally block still clears the
            // context that was set on the line above.
            checkClass(clazz);

            if (clazz.equals(CityWeatherBean.class)) {
                // clazz.cast turns the new proxy, a subclass of the model, into E; it cannot fail
                // here because this branch has already established that clazz is that model.
                return clazz.cast(new CityWeatherBeanRealmProxy());
            } else if (clazz.equals(VibrationPattern.class)) {
                return clazz.cast(new VibrationPatternRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new UserRealmProxy());
            } else if (clazz.equals(City.class)) {
                return clazz.cast(new CityRealmProxy());
            } else if (clazz.equals(CityWeather.class)) {
                return clazz.cast(new CityWeatherRealmProxy());
            } else if (clazz.equals(Steps.class)) {
                return clazz.cast(new StepsRealmProxy());
            } else if (clazz.equals(TimeZone.class)) {
                return clazz.cast(new TimeZoneRealmProxy());
            } else if (clazz.equals(AppNotification.class)) {
                return clazz.cast(new AppNotificationRealmProxy());
            } else if (clazz.equals(HourlyForecast.class)) {
                return clazz.cast(new HourlyForecastRealmProxy());
            } else if (clazz.equals(Watches.class)) {
                return clazz.cast(new WatchesRealmProxy());
            } else if (clazz.equals(Alarm.class)) {
                return clazz.cast(new AlarmRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs whether a proxy was returned or an exception was thrown, so values from this
            // call are not left in the context for a later newInstance.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy, so each call gives back the
     * same instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates an existing object when update is true, by delegating to
     * the proxy's copyOrUpdate; cache is handed on as is and is neither read nor cleared here.
     * There is no checkClass call: a null obj fails the instanceof test and then throws
     * NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a managed User arrives as a UserRealmProxy instance, its superclass User is
        // taken and this chain reaches the User branch; a new unmanaged User yields User directly
        // and ends in the same branch.
        if (clazz.equals(CityWeatherBean.class)) {
            return clazz.cast(CityWeatherBeanRealmProxy.copyOrUpdate(realm, (CityWeatherBean) obj, update, cache));
        } else if (clazz.equals(VibrationPattern.class)) {
            return clazz.cast(VibrationPatternRealmProxy.copyOrUpdate(realm, (VibrationPattern) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.copyOrUpdate(realm, (City) obj, update, cache));
        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.copyOrUpdate(realm, (CityWeather) obj, update, cache));
        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.copyOrUpdate(realm, (Steps) obj, update, cache));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.copyOrUpdate(realm, (TimeZone) obj, update, cache));
        } else if (clazz.equals(AppNotification.class)) {
            return clazz.cast(AppNotificationRealmProxy.copyOrUpdate(realm, (AppNotification) obj, update, cache));
        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.copyOrUpdate(realm, (HourlyForecast) obj, update, cache));
        } else if (clazz.equals(Watches.class)) {
            return clazz.cast(WatchesRealmProxy.copyOrUpdate(realm, (Watches) obj, update, cache));
        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.copyOrUpdate(realm, (Alarm) obj, update, cache));
        } else {
            // Reached when the resolved class is none of the eleven, for instance a plain instance
            // of a class that extends a model, since getClass then yields a class that no branch
            // equals.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the matching proxy's insert and returns nothing; cache, a map
     * from objects to Long values, is passed to the proxy untouched.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Class resolution is the same as in copyOrUpdate: proxy instances route by their
        // superclass, plain instances by their own class.
        if (clazz.equals(CityWeatherBean.class)) {
            CityWeatherBeanRealmProxy.insert(realm, (CityWeatherBean) object, cache);
        } else if (clazz.equals(VibrationPattern.class)) {
            VibrationPatternRealmProxy.insert(realm, (VibrationPattern) object, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(City.class)) {
            CityRealmProxy.insert(realm, (City) object, cache);
        } else if (clazz.equals(CityWeather.class)) {
            CityWeatherRealmProxy.insert(realm, (CityWeather) object, cache);
        } else if (clazz.equals(Steps.class)) {
            StepsRealmProxy.insert(realm, (Steps) object, cache);
        } else if (clazz.equals(TimeZone.class)) {
            TimeZoneRealmProxy.insert(realm, (TimeZone) object, cache);
        } else if (clazz.equals(AppNotification.class)) {
            AppNotificationRealmProxy.insert(realm, (AppNotification) object, cache);
        } else if (clazz.equals(HourlyForecast.class)) {
            HourlyForecastRealmProxy.insert(realm, (HourlyForecast) object, cache);
        } else if (clazz.equals(Watches.class)) {
            WatchesRealmProxy.insert(realm, (Watches) object, cache);
        } else if (clazz.equals(Alarm.class)) {
            AlarmRealmProxy.insert(realm, (Alarm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using only the first element's class to choose the proxy. The
     * first element goes through the single-object insert. The still-open iterator, now at the
     * second element, then goes to that proxy's iterator-based insert, and both calls share one
     * cache. Example: three Alarm objects send the first to AlarmRealmProxy.insert(realm, object,
     * cache) and the other two through AlarmRealmProxy.insert(realm, iterator, cache).
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Created once and sized to the collection, so the single-object insert and the iterator
        // insert below both see the same map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is called and no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is checked; later elements are not inspected here and
            // all go to the proxy chosen for the first.
            if (clazz.equals(CityWeatherBean.class)) {
                CityWeatherBeanRealmProxy.insert(realm, (CityWeatherBean) object, cache);
            } else if (clazz.equals(VibrationPattern.class)) {
                VibrationPatternRealmProxy.insert(realm, (VibrationPattern) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(City.class)) {
                CityRealmProxy.insert(realm, (City) object, cache);
            } else if (clazz.equals(CityWeather.class)) {
                CityWeatherRealmProxy.insert(realm, (CityWeather) object, cache);
            } else if (clazz.equals(Steps.class)) {
                StepsRealmProxy.insert(realm, (Steps) object, cache);
            } else if (clazz.equals(TimeZone.class)) {
                TimeZoneRealmProxy.insert(realm, (TimeZone) object, cache);
            } else if (clazz.equals(AppNotification.class)) {
                AppNotificationRealmProxy.insert(realm, (AppNotification) object, cache);
            } else if (clazz.equals(HourlyForecast.class)) {
                HourlyForecastRealmProxy.insert(realm, (HourlyForecast) object, cache);
            } else if (clazz.equals(Watches.class)) {
                WatchesRealmProxy.insert(realm, (Watches) object, cache);
            } else if (clazz.equals(Alarm.class)) {
                AlarmRealmProxy.insert(realm, (Alarm) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Checked again because a one-element collection is fully handled by the single insert
            // above, and the iterator-based insert is then not called at all.
            if (iterator.hasNext()) {
                // The types must be identical for the whole collection.
                if (clazz.equals(CityWeatherBean.class)) {
                    CityWeatherBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VibrationPattern.class)) {
                    VibrationPatternRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    CityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CityWeather.class)) {
                    CityWeatherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Steps.class)) {
                    StepsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimeZone.class)) {
                    TimeZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppNotification.class)) {
                    AppNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HourlyForecast.class)) {
                    HourlyForecastRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Watches.class)) {
                    WatchesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Alarm.class)) {
                    AlarmRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update; class resolution and routing match the single-object insert,
     * and only the proxy method that is called differs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(CityWeatherBean.class)) {
            CityWeatherBeanRealmProxy.insertOrUpdate(realm, (CityWeatherBean) obj, cache);
        } else if (clazz.equals(VibrationPattern.class)) {
            VibrationPatternRealmProxy.insertOrUpdate(realm, (VibrationPattern) obj, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(City.class)) {
            CityRealmProxy.insertOrUpdate(realm, (City) obj, cache);
        } else if (clazz.equals(CityWeather.class)) {
            CityWeatherRealmProxy.insertOrUpdate(realm, (CityWeather) obj, cache);
        } else if (clazz.equals(Steps.class)) {
            StepsRealmProxy.insertOrUpdate(realm, (Steps) obj, cache);
        } else if (clazz.equals(TimeZone.class)) {
            TimeZoneRealmProxy.insertOrUpdate(realm, (TimeZone) obj, cache);
        } else if (clazz.equals(AppNotification.class)) {
            AppNotificationRealmProxy.insertOrUpdate(realm, (AppNotification) obj, cache);
        } else if (clazz.equals(HourlyForecast.class)) {
            HourlyForecastRealmProxy.insertOrUpdate(realm, (HourlyForecast) obj, cache);
        } else if (clazz.equals(Watches.class)) {
            WatchesRealmProxy.insertOrUpdate(realm, (Watches) obj, cache);
        } else if (clazz.equals(Alarm.class)) {
            AlarmRealmProxy.insertOrUpdate(realm, (Alarm) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate with the same first-element routing as the collection
     * insert: element one goes through the single-object method and the rest through the same
     * proxy's iterator method, sharing one cache. An empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache for the whole collection, sized to its element count; this method only creates
        // it and passes it on, never reading or clearing it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(CityWeatherBean.class)) {
                CityWeatherBeanRealmProxy.insertOrUpdate(realm, (CityWeatherBean) object, cache);
            } else if (clazz.equals(VibrationPattern.class)) {
                VibrationPatternRealmProxy.insertOrUpdate(realm, (VibrationPattern) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(City.class)) {
                CityRealmProxy.insertOrUpdate(realm, (City) object, cache);
            } else if (clazz.equals(CityWeather.class)) {
                CityWeatherRealmProxy.insertOrUpdate(realm, (CityWeather) object, cache);
            } else if (clazz.equals(Steps.class)) {
                StepsRealmProxy.insertOrUpdate(realm, (Steps) object, cache);
            } else if (clazz.equals(TimeZone.class)) {
                TimeZoneRealmProxy.insertOrUpdate(realm, (TimeZone) object, cache);
            } else if (clazz.equals(AppNotification.class)) {
                AppNotificationRealmProxy.insertOrUpdate(realm, (AppNotification) object, cache);
            } else if (clazz.equals(HourlyForecast.class)) {
                HourlyForecastRealmProxy.insertOrUpdate(realm, (HourlyForecast) object, cache);
            } else if (clazz.equals(Watches.class)) {
                WatchesRealmProxy.insertOrUpdate(realm, (Watches) object, cache);
            } else if (clazz.equals(Alarm.class)) {
                AlarmRealmProxy.insertOrUpdate(realm, (Alarm) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, whose only element was already handled just
            // above.
            if (iterator.hasNext()) {
                // The types must be identical for the whole collection.
                if (clazz.equals(CityWeatherBean.class)) {
                    CityWeatherBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VibrationPattern.class)) {
                    VibrationPatternRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    CityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityWeather.class)) {
                    CityWeatherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Steps.class)) {
                    StepsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimeZone.class)) {
                    TimeZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppNotification.class)) {
                    AppNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HourlyForecast.class)) {
                    HourlyForecastRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Watches.class)) {
                    WatchesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Alarm.class)) {
                    AlarmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz in realm from a parsed JSONObject by delegating to the
     * proxy. The update flag is passed straight through, and a JSONException from the proxy
     * propagates to the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // Each branch returns at once, so exactly one proxy sees the JSON, and clazz.cast checks
        // that proxy's result against the requested type at run time.
        if (clazz.equals(CityWeatherBean.class)) {
            return clazz.cast(CityWeatherBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(VibrationPattern.class)) {
            return clazz.cast(VibrationPatternRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(AppNotification.class)) {
            return clazz.cast(AppNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(Watches.class)) {
            return clazz.cast(WatchesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));

        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Hands realm and the android.util.JsonReader to the matching proxy's createUsingJsonStream.
     * Unlike the JSONObject variant there is no update flag, and an IOException from reading
     * propagates to the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validated before any branch, so when checkClass rejects clazz the reader has not been
        // touched.
        checkClass(clazz);

        if (clazz.equals(CityWeatherBean.class)) {
            return clazz.cast(CityWeatherBeanRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(VibrationPattern.class)) {
            return clazz.cast(VibrationPatternRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(AppNotification.class)) {
            return clazz.cast(AppNotificationRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(Watches.class)) {
            return clazz.cast(WatchesRealmProxy.createUsingJsonStream(realm, reader));

        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.createUsingJsonStream(realm, reader));

        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Delegates to the proxy's createDetachedCopy, passing the literal 0 together with the
     * caller's maxDepth; cache is passed on unchanged, and this method never reads it.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-based methods, the class is taken from the superclass with no
        // instanceof check, so realmObject must be a proxy instance. A UserRealmProxy resolves to
        // User, but a plain User resolves to its own superclass, which ends in the missing-proxy
        // exception unless that superclass is itself one of the eleven models.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(CityWeatherBean.class)) {
            // Example: a CityWeatherBeanRealmProxy instance resolves to CityWeatherBean, lands in
            // this first branch, and the copy is cast back to E.
            return clazz.cast(CityWeatherBeanRealmProxy.createDetachedCopy((CityWeatherBean) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(VibrationPattern.class)) {
            return clazz.cast(VibrationPatternRealmProxy.createDetachedCopy((VibrationPattern) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(City.class)) {
            return clazz.cast(CityRealmProxy.createDetachedCopy((City) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(CityWeather.class)) {
            return clazz.cast(CityWeatherRealmProxy.createDetachedCopy((CityWeather) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(Steps.class)) {
            return clazz.cast(StepsRealmProxy.createDetachedCopy((Steps) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(TimeZoneRealmProxy.createDetachedCopy((TimeZone) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(AppNotification.class)) {
            return clazz.cast(AppNotificationRealmProxy.createDetachedCopy((AppNotification) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(HourlyForecast.class)) {
            return clazz.cast(HourlyForecastRealmProxy.createDetachedCopy((HourlyForecast) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(Watches.class)) {
            return clazz.cast(WatchesRealmProxy.createDetachedCopy((Watches) realmObject, 0, maxDepth, cache));

        } else if (clazz.equals(Alarm.class)) {
            return clazz.cast(AlarmRealmProxy.createDetachedCopy((Alarm) realmObject, 0, maxDepth, cache));

        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true; the mediator keeps no state for this answer and it does not
     * depend on any earlier call.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
