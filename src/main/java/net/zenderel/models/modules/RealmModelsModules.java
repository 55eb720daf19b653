package net.zenderel.models.modules;

import io.realm.annotations.RealmModule;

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

/**
 * This class lists all of our own realm models to be added in database.
 */
@RealmModule(classes = {City.class,
        TimeZone.class, CityWeather.class, HourlyForecast.class, CityWeatherBean.class, Watches.class, Steps.class, User.class, Alarm.class, AppNotification.class, VibrationPattern.class}, library = true)
public class RealmModelsModules {
}
