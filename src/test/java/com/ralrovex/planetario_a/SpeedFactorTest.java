/*
 * Exercises SpeedFactor against the static AppData.Data. setNextTime advances timeInMillis by
 * timeSpeed times timerStepInMillis and shortens the date label at high speed. At speeds of a
 * fraction of a day a step, the time moves only in whole solar days once the fractions have built
 * up. increaseSpeed and decreaseSpeed step along a ladder from 1 to 3600 to 7200, down through 0
 * into negative speeds, and back.
 */
package com.ralrovex.planetario_a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeedFactorTest
{
    /**
     * A fresh SpeedFactor is made for each test, but AppData.Data is static, so timeSpeed and
     * timeInMillis carry over between tests in one JVM.
     */
    SpeedFactor speedFactor = new SpeedFactor();
    long day = 86400000;

    @Test
    public void highSpeedStepsByWholeSolarDaysAndShowsFewerFields()
    {
        speedFactor.setSolarDayInMillis(day);
        AppData.Data.timeInMillis = 1000;
        speedFactor.setNextTime();
        assertTrue(speedFactor.speedLabel.matches("\\d{4}-\\d\\d-\\d\\d \\d\\dh:\\d\\dm:\\d\\ds"));

        // 2 days a step
        AppData.Data.timeSpeed = 2 * day / AppData.Data.timerStepInMillis;
        long start = AppData.Data.timeInMillis;
        speedFactor.setNextTime();
        assertEquals(start + 2 * day, AppData.Data.timeInMillis);
        assertTrue(speedFactor.speedLabel.matches("\\d{4}-\\d\\d"));

        // a twentieth of a day a step: the steps add up to a whole day before the time moves
        AppData.Data.timeSpeed = day / 20.0 / AppData.Data.timerStepInMillis;
        start = AppData.Data.timeInMillis;
        for (int i = 0; i < 20; i++) speedFactor.setNextTime();
        assertEquals(start, AppData.Data.timeInMillis);
        speedFactor.setNextTime();
        assertEquals(start + day, AppData.Data.timeInMillis);
        assertTrue(speedFactor.speedLabel.matches("\\d{4}-\\d\\d-\\d\\d"));

        // backwards likewise
        AppData.Data.timeSpeed = -AppData.Data.timeSpeed;
        start = AppData.Data.timeInMillis;
        for (int i = 0; i < 21; i++) speedFactor.setNextTime();
        assertEquals(start - day, AppData.Data.timeInMillis);
    }

    @Test
    public void slowingDownReturnsToThePreviousSpeedsThenRunsBackwards()
    {
        speedFactor.increaseSpeed();
        speedFactor.increaseSpeed();
        assertEquals(7200, AppData.Data.timeSpeed, 0);
        assertEquals("7200.0x", speedFactor.speedLabel);
        speedFactor.decreaseSpeed();
        assertEquals(3600, AppData.Data.timeSpeed, 0);
        speedFactor.decreaseSpeed();
        assertEquals(1, AppData.Data.timeSpeed, 0);
        speedFactor.decreaseSpeed();
        assertEquals(0, AppData.Data.timeSpeed, 0);
        // Below 0 the ladder runs negative, to -1 and then -3600; increasing from -3600 returns to
        // -1.
        speedFactor.decreaseSpeed();
        assertEquals(-1, AppData.Data.timeSpeed, 0);
        speedFactor.decreaseSpeed();
        assertEquals(-3600, AppData.Data.timeSpeed, 0);
        speedFactor.increaseSpeed();
        assertEquals(-1, AppData.Data.timeSpeed, 0);
    }
}
