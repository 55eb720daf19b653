/*
 * Moves the logged-in user's activity data between the local databases and the cloud, and seeds
 * default records on first install. Each sync method loads the login user and stops when its uid
 * is "-1". Otherwise it asks the ApplicationModel for a network manager built with the user's JWT
 * and subscribes to one request per data type. These requests are started independently and are
 * not awaited, so they can finish in any order. Records returned by the server are marked synced
 * and written back through the common database helper.
 */
package com.zenderel.lunar.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenderel.lunar.R;
import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.util.LogUtils;
import com.zenderel.lunar.util.Preferences;

import java.util.Date;
import java.util.List;

import net.zenderel.library.network.subscriber.MEDNetworkSubscriber;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.SleepDatabaseHelper;
import net.zenderel.models.helper.SolarDatabaseHelper;
import net.zenderel.models.helper.StepsDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.LedLamp;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.StepsGoal;
import net.zenderel.models.model.User;

import org.joda.time.DateTime;

public class ApplicationViewModel
{
    private Context context;
    private ApplicationModel applicationModel;
    private UserDatabaseHelper userDatabaseHelper;
    private CommonDatabaseHelper commonDatabaseHelper;
    private SleepDatabaseHelper sleepDatabaseHelper;
    private SolarDatabaseHelper solarDatabaseHelper;
    private StepsDatabaseHelper stepsDatabaseHelper;
    private WorldClockDatabaseHelper worldClockDatabaseHelper;

    /**
     * Every helper and the context are taken from the ApplicationModel once and kept in fields for
     * the later calls.
     */
    public ApplicationViewModel(ApplicationModel applicationModel)
    {
        this.applicationModel = applicationModel;
        context = applicationModel.getApplicationContext();
        userDatabaseHelper = applicationModel.getUserDatabaseHelper();
        stepsDatabaseHelper = applicationModel.getStepsDatabaseHelper();
        sleepDatabaseHelper = applicationModel.getSleepDatabaseHelper();
        solarDatabaseHelper = applicationModel.getSolarDatabaseHelper();
        commonDatabaseHelper = applicationModel.getCommonDatabaseHelper();
        worldClockDatabaseHelper = applicationModel.getWorldClockDatabaseHelper();

    }

    public void updateTodayData()
    {
        User user = userDatabaseHelper.getLoginUser();
        // A uid of "-1" is treated as no signed-in user, so nothing is sent.
        if(!user.getUid().equals("-1"))
        {
            // Today's record is keyed by midnight in Joda's default time zone, so it matches only
            // records stored under that same start-of-day Date.
            Date today = new DateTime().withTimeAtStartOfDay().toDate();
            Steps steps = stepsDatabaseHelper.get(user.getUid(), today);
            // The existing record is sent as an update under its cloud ID. The response is only
            // logged, and local data is not changed.
            applicationModel.getNetworkManager(true, user.getJwtToken()).updateSteps(steps.getCloudRecordID(), steps).subscribe(new MEDNetworkSubscriber<Steps>()
            {
                @Override
                public void onNext(Steps steps)
                {
                    LogUtils.i("update today steps to cloud");
                }
            });

            Sleep sleep = sleepDatabaseHelper.get(user.getUid(), today);
            applicationModel.getNetworkManager(true, user.getJwtToken()).updateSleep(sleep.getCloudRecordID(), sleep).subscribe(new MEDNetworkSubscriber<Sleep>()
            {
                @Override
                public void onNext(Sleep sleep)
                {
                    LogUtils.i("update today sleep to cloud");
                }
            });
        }
    }

    /**
     * Uploads the records not yet synced, one batch per type, and marks the records the server
     * returns as synced.
     */
    public void syncDataToCloud()
    {
        User user = userDatabaseHelper.getLoginUser();
        if(!user.getUid().equals("-1"))
        {
            List<Steps> steps = stepsDatabaseHelper.getAllNotSynced(user.getUid());
            // An empty list skips the request, so an empty batch is never posted.
            if(steps.size() > 0)
            {
                applicationModel.getNetworkManager(true, user.getJwtToken()).createMultipleSteps(steps.toArray(new Steps[steps.size()])).subscribe(new MEDNetworkSubscriber<Steps[]>() {
                    @Override
                    public void onNext(Steps[] steps)
                    {
                        // The flag is set on the array the server returns, not on the local list,
                        // and those objects are the ones saved. If onNext is never reached, the
                        // local records stay unsynced and are picked up again on the next call.
                        for(Steps step : steps)
                        {
                            step.setSynced(true);
                            commonDatabaseHelper.addOrUpdate(step);
                        }
                    }
                });
            }

            List<Sleep> sleeps = sleepDatabaseHelper.getAllNotSynced(user.getUid());
            if(sleeps.size() > 0)
            {
                applicationModel.getNetworkManager(true, user.getJwtToken()).createMultipleSleep(sleeps.toArray(new Sleep[sleeps.size()])).subscribe(new MEDNetworkSubscriber<Sleep[]>() {
                    @Override
                    public void onNext(Sleep[] sleeps)
                    {
                        for(Sleep sleep : sleeps)
                        {
                            sleep.setSyncedWithCloud(true);
                            commonDatabaseHelper.addOrUpdate(sleep);
                        }
                    }
                });
            }

            List<Solar> solars = solarDatabaseHelper.getAllNotSynced(user.getUid());
            if(solars.size() > 0)
            {
                applicationModel.getNetworkManager(true, user.getJwtToken()).createMultipleSolar(solars.toArray(new Solar[solars.size()])).subscribe(new MEDNetworkSubscriber<Solar[]>() {
                    @Override
                    public void onNext(Solar[] solars)
                    {
                        for(Solar solar : solars) {
                            solar.setSyncedWithCloud(true);
                            commonDatabaseHelper.addOrUpdate(solar);
                        }
                    }
                });
            }
        }
    }

    /**
     * Downloads every sleep, steps and solar record for the user and writes each one locally
     * through addOrUpdate.
     */
    public void syncCloudData()
    {
        User user = applicationModel.getUserDatabaseHelper().getLoginUser();
        if(!user.getUid().equals("-1"))
        {
            applicationModel.getNetworkManager(true, user.getJwtToken()).readSleepAll().subscribe(new MEDNetworkSubscriber<Sleep[]>()
            {
                @Override
                public void onNext(Sleep[] sleeps)
                {
                    for (int i = 0; i < sleeps.length; i++)
                    {
                        // Each record is marked synced before it is saved, the same way
                        // syncDataToCloud marks records the server has accepted.
                        sleeps[i].setSyncedWithCloud(true);
                        applicationModel.getCommonDatabaseHelper().addOrUpdate(sleeps[i]);
                    }
                }
            });

            applicationModel.getNetworkManager(true, user.getJwtToken()).readStepsAll().subscribe(new MEDNetworkSubscriber<Steps[]>()
            {
                @Override
                public void onNext(Steps[] steps)
                {
                    for (int i = 0; i < steps.length; i++)
                    {
                        steps[i].setSynced(true);
                        applicationModel.getCommonDatabaseHelper().addOrUpdate(steps[i]);
                    }
                }
            });

            applicationModel.getNetworkManager(true, user.getJwtToken()).readSolarAll().subscribe(new MEDNetworkSubscriber<Solar[]>()
            {
                @Override
                public void onNext(Solar[] solars)
                {
                    for (int i = 0; i < solars.length; i++)
                    {
                        solars[i].setSyncedWithCloud(true);
                        applicationModel.getCommonDatabaseHelper().addOrUpdate(solars[i]);
                    }
                }
            });
        }
    }

    /**
     * Runs its block only while the first-install preference is unset. Because the flag is written
     * last, an exception partway through makes the whole block run again on the next call. The
     * goals, alarms and lamps added before the failure are then added a second time. The
     * world-clock cities are the exception, since they are added only when that table is empty.
     */
    public void addPresetsIfNecessary()
    {
        if (!Preferences.getFirstInstallFlag(applicationModel))
        {
            if (worldClockDatabaseHelper.getAll().size() == 0)
            {
                worldClockDatabaseHelper.initAllCity();
            }

            // Three step goals of 7000, 10000 and 20000. Only the first is created with its
            // boolean set to true.
            commonDatabaseHelper.add(new StepsGoal(context.getString(R.string.startup_goal_light), true, 7000));
            commonDatabaseHelper.add(new StepsGoal(context.getString(R.string.startup_goal_moderate), false, 10000));
            commonDatabaseHelper.add(new StepsGoal(context.getString(R.string.startup_goal_heavy), false, 20000));

            // Two solar goals of 120 and 180 (120+60), with only the first flagged true.
            commonDatabaseHelper.add(new SolarGoal(context.getString(R.string.solar_def_label_work), 120, true));
            commonDatabaseHelper.add(new SolarGoal(context.getString(R.string.solar_def_label_rest),120+60, false));

            // The values 60*8 = 480 and 60*12 = 720 are in minutes, given the hour notes. These
            // goals reuse the solar work and rest labels.
            commonDatabaseHelper.add(new SleepGoal(context.getString(R.string.solar_def_label_work),60*8, true)); // 8 Hours
            commonDatabaseHelper.add(new SleepGoal(context.getString(R.string.solar_def_label_rest), 60*12, false)); // 12 hours

            // Two default alarms, set for 21:00 and 08:00, with labels taken from string
            // resources.
            commonDatabaseHelper.add(new Alarm(21,0, (byte) 1, context.getResources().getString(R.string.def_alarm_one), (byte) 7));
            commonDatabaseHelper.add(new Alarm(8,0, (byte) 2, context.getResources().getString(R.string.def_alarm_two), (byte) 8));

            // Six lamp presets. Each pairs a label with a color integer resolved through
            // ContextCompat.getColor, which also works on older API levels.
            commonDatabaseHelper.add(new LedLamp(context.getString(R.string.led_lamp_color_red), ContextCompat.getColor(context, R.color.red_normal)));
            commonDatabaseHelper.add(new LedLamp(context.getString(R.string.led_lamp_color_blue), ContextCompat.getColor(context, R.color.blue_normal)));
            commonDatabaseHelper.add(new LedLamp(context.getString(R.string.led_lamp_color_light_green), ContextCompat.getColor(context, R.color.light_green_normal)));
            commonDatabaseHelper.add(new LedLamp(context.getString(R.string.led_lamp_color_orange), ContextCompat.getColor(context, R.color.orange_normal)));
            commonDatabaseHelper.add(new LedLamp(context.getString(R.string.led_lamp_color_yellow), ContextCompat.getColor(context, R.color.yellow_normal)));
            commonDatabaseHelper.add(new LedLamp(context.getString(R.string.led_lamp_color_green), ContextCompat.getColor(context, R.color.green_normal)));

            Preferences.setFirstInstallFlag(context, true);
        }

    }
}
