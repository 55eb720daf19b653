/*
 * Produces random sleep, step and watch request bodies for exercising network calls. The single
 * generators fill every field with random values. Each multiple-generator calls its single
 * generator once per array slot, so each element gets its own UUIDs and numbers. The class keeps
 * no state between calls.
 */
package net.zenderel.library.network.mock;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import net.zenderel.library.network.request.body.entity.SleepBody;
import net.zenderel.library.network.request.body.entity.StepsBody;
import net.zenderel.library.network.request.body.entity.WatchBody;

public class NetworkGenerator {

    public SleepBody generateSleep() {
        SleepBody body = new SleepBody();
        body.setDate(randomDate());
        body.setId(randomUuid());
        body.setWakeTime(randomHourlyData());
        body.setLightSleep(randomHourlyData());
        body.setDeepSleep(randomHourlyData());

        return body;
    }

    public StepsBody generateSteps() {
        StepsBody body = new StepsBody();
        body.setDate(randomDate());
        // Active time, calories and distance are each drawn independently from 100 to 1000
        // inclusive.
        body.setActiveTime(randBetween(100, 1000));
        body.setCalories(randBetween(100, 1000));
        body.setDistance(randBetween(100, 1000));
        body.setId(randomUuid());
        body.setSteps(randomHourlyData());

        return body;
    }

    public WatchBody generateWatch() {
        WatchBody body = new WatchBody();
        body.setId(randomUuid());
        body.setSerial(randomUuid());
        return body;
    }

    public WatchBody[] generateMultipleWatches(int amount) {
        // An amount of zero gives an empty array; a negative amount makes this allocation throw
        // NegativeArraySizeException.
        WatchBody[] bodies = new WatchBody[amount];

        for (int i = 0; i < amount; i++) {
            bodies[i] = generateWatch();
        }
        return bodies;
    }

    public SleepBody[] generateMultipleSleep(int amount) {
        SleepBody[] bodies = new SleepBody[amount];

        for (int i = 0; i < amount; i++) {
            bodies[i] = generateSleep();
        }
        return bodies;
    }

    public StepsBody[] generateMultipleSteps(int amount) {
        StepsBody[] bodies = new StepsBody[amount];

        for (int i = 0; i < amount; i++) {
            bodies[i] = generateSteps();
        }
        return bodies;
    }

    private String randomUuid() {
        return UUID.randomUUID().toString();
    }

    private String randomDate() {
        GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.YEAR, randBetween(1900, 2010));
        // The day range is read after the year is set, so a leap year such as 2000 allows day 366.
        cal.set(Calendar.DAY_OF_YEAR, randBetween(1, cal.getActualMaximum(Calendar.DAY_OF_YEAR)));

        // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so day 35 of
        // 1987 gives 1987-2-4.
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    private int[] randomHourlyData() {
        // Entries 0 to 7 and 23 stay zero; only indices 8 to 22 get values from 1000 to 2000.
        int[] hourly = new int[24];
        for (int i = 8; i < 23; i++) {
            hourly[i] = randBetween(1000, 2000);
        }

        return hourly;
    }

    private int randBetween(int start, int end) {
        // Rounding makes both bounds reachable, but each bound gets half the chance of an inner
        // value. For (1, 3) the scaled draw rounds to 0 with probability 1/4, to 1 with 1/2 and to
        // 2 with 1/4.
        return start + (int) Math.round(Math.random() * (end - start));
    }
}
