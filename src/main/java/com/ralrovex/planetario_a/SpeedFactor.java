/*
 * Controls how fast simulated time runs and advances the simulated clock. The speed multiplier and
 * the clock live in the shared AppData.Data fields. increaseSpeed and decreaseSpeed move the speed
 * through a stack of earlier speeds, and setNextTime, called once per timer tick, adds timer step
 * times speed to the clock and rebuilds the date label. The faster time runs, the fewer date
 * fields the label shows.
 */
package com.ralrovex.planetario_a;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SpeedFactor {
    String speedLabel ;
    Calendar localDateTime;
    /**
     * Stack of earlier speeds; slowDown pops it to step back.
     */
    ArrayList<Double> previousSpeeds ;
    long solarDayInMillis;
    long prevMidNight;
    long nextMidNight;
    int count;
    /**
     * Sub-day time collected at high speeds until it adds up to a whole solar day.
     */
    double subTimeStepInMillis;


    SpeedFactor() {
        nextMidNight = -1;
        prevMidNight = -1;
        count = 0;
        speedLabel = "1x";
        subTimeStepInMillis = 0.0;
        // Also resets the shared speed to 1.
        reset();
        this.localDateTime =  Calendar.getInstance(TimeZone.getDefault()) ;
    }

    void reset() {
        speedLabel = "1x";
        AppData.Data.timeSpeed = 1.0;
        previousSpeeds = new ArrayList<Double>();
    }

    void stop() {
        this.reset();
        // The stack is empty after reset, so slowDown sets the speed to 0.
        this.slowDown();
    }

    void setSolarDayInMillis( long solarDayInMillis ) {
        this.solarDayInMillis = solarDayInMillis;
    }
    /**
     * solarDayInMillis starts at 0, so setSolarDayInMillis must be called before the first tick.
     */
    void setNextTime() {
        double timeStepInMillis = AppData.Data.timerStepInMillis * AppData.Data.timeSpeed ;
        // The int cast truncates toward zero, so a step of 2.7 days advances exactly 2 days and
        // -2.7 days goes back exactly 2.
        int nDays = (int) (timeStepInMillis / solarDayInMillis);
        if (Math.abs(nDays) > 0) {
            timeStepInMillis = nDays * solarDayInMillis ;
        } else if ( Math.abs( 1000.0 * AppData.Data.timeSpeed / solarDayInMillis ) > 0.5 ) {
            // accumulate sub-day steps and advance by whole solar days only
            double timeBuffer = this.subTimeStepInMillis += timeStepInMillis;
            // Example: with an 86,400,000 ms day and a 50,000,000 ms step, the first tick buffers
            // and the second reaches 1e8, which advances one day and clears the buffer, so the
            // 13,600,000 ms excess is dropped.
            if ( Math.abs( timeBuffer) > solarDayInMillis){
                this.subTimeStepInMillis = 0;
                timeStepInMillis = Math.signum(timeBuffer) * solarDayInMillis;
            } else {
               timeStepInMillis = 0;
            }
        }
        // Casting to long drops fractions of a millisecond on each tick.
        AppData.Data.timeInMillis += (long) timeStepInMillis ;
        localDateTime.setTimeInMillis( AppData.Data.timeInMillis) ;
        speedLabel = "" + localDateTime.get(Calendar.YEAR) ;

        // the faster the time runs, the fewer date/time fields are shown
        if (Math.abs( AppData.Data.timeSpeed ) < 4.82052E07 ) {
            // Calendar.MONTH counts from 0, so 1 is added.
            speedLabel +=
                    "-" + String.format("%02d",  localDateTime.get(Calendar.MONTH) + 1 ) ;

        }
        if (Math.abs( AppData.Data.timeSpeed ) < 60 * 60 * 24 * 18 ) {
            speedLabel +=
                    "-" + String.format("%02d", localDateTime.get(Calendar.DATE)) ;
        }
        if (Math.abs( AppData.Data.timeSpeed ) < 60 * 60 * 18 ) {
            speedLabel +=
                    " " + String.format("%02d",  localDateTime.get(Calendar.HOUR_OF_DAY)) + "h";
        }
        if (Math.abs( AppData.Data.timeSpeed ) < 60 * 18 ) {
            speedLabel +=
                    ":" + String.format("%02d",  localDateTime.get(Calendar.MINUTE)) + "m";
        }
        if (Math.abs( AppData.Data.timeSpeed ) < 18 ) {
            speedLabel +=
                    ":" + String.format("%02d",  localDateTime.get(Calendar.SECOND)) + "s";
        }
    }

    void increaseSpeed( ) {
        // From 0, the speed becomes 0.5 and then doubles to 1.0; from -1 it steps back to the
        // previous speed, or to 0 if none was saved.
        if ( AppData.Data.timeSpeed == 0 ) AppData.Data.timeSpeed = 0.5;
        if ( AppData.Data.timeSpeed >= 0 ) {
            this.speedUp();
        } else {
            this.slowDown();
        }
    }

    void decreaseSpeed( ) {
        if ( AppData.Data.timeSpeed == 0 ) AppData.Data.timeSpeed = -0.5;
        if ( AppData.Data.timeSpeed  < 0 ) {
            this.speedUp();
        } else {
            this.slowDown();
        }
    }

    void speedUp() {
        // Speeds below about 1 in magnitude are not pushed, so slowing down never returns to 0.5.
        if ( Math.abs(AppData.Data.timeSpeed) > 0.99 ) {
            previousSpeeds.add( AppData.Data.timeSpeed );
        }
        if (AppData.Data.timeSpeed == 1) {
            AppData.Data.timeSpeed = 60 * 60;
        } else if (AppData.Data.timeSpeed == -1) {
            AppData.Data.timeSpeed = -60 * 60;
        } else {
            AppData.Data.timeSpeed *= 2 ;
        }
        // This label lasts only until the next setNextTime call, which replaces it with a date.
        this.speedLabel = AppData.Data.timeSpeed + "x";
    }

    void slowDown() {
        // An empty stack means no earlier speed is left, so time stops.
        if ( previousSpeeds.size() == 0 ) {
            AppData.Data.timeSpeed = 0;
        } else {
            AppData.Data.timeSpeed = previousSpeeds.get(previousSpeeds.size()-1);
            previousSpeeds.remove(previousSpeeds.size()-1 );
        }
        this.speedLabel = AppData.Data.timeSpeed + "x";
    }
}
