package com.ralrovex.planetario_a;

public class AppData {

    /**
     * Static fields: every class reads and writes this one shared state.
     */
    static class Data {

        static int viewState;
        /**
         * 50 ms per timer step gives 20 steps per second.
         */
        static int timerStepInMillis = 50;

        // size magnification of all planets
        static double sizefactor = 64;

        // factor to scale a distance dependent diameter of Sun or planet to screen size
        static double screenfactor = 64;

        // zoom factor of the view
        static double zoomfactor = 1;

        // screen resolution in dpi
        static int density = 160;

        // simulated time
        static long timeInMillis;

        // last screentouch
        static double latitude = -1000.0, longitude = -1000.0;

        // current planet
        static String planet = "Earth";

        // show help text
        static boolean helpView;

        // speed of the simulated time
        static double timeSpeed;
    }
}
