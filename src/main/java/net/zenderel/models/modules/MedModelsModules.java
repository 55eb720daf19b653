/*
 * Declares the Realm module that groups this library's model classes.
 */
package net.zenderel.models.modules;

import io.realm.annotations.RealmModule;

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

/**
 * library = true makes this a library module whose classes are named here. Watch, Watches,
 * ScheduledAlarmNotify, CityWeatherBean and VibrationPattern are not listed, so they lie outside
 * this module's schema.
 */
@RealmModule(library = true, classes = {SleepGoal.class, ApplicationNotification.class, LedLamp.class, User.class,
        BedtimeModel.class, City.class, CityWeather.class, Sleep.class, Alarm.class, SolarGoal.class, Steps.class,
        StepsGoal.class, TimeZone.class, HourlyForecast.class, Solar.class})
public class MedModelsModules {
}
