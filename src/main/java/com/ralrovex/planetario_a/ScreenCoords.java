/*
 * Converts between sky directions (azimuth and elevation, in degrees) and screen pixel positions
 * with one linear scale shared by both axes. setScreen stores the screen size, and setZoomOrigin
 * then fixes which direction sits at which pixel and derives the scale from the size and zoom.
 * getXscreenYscreen and getAzimuthElevation are exact inverses that write both their inputs and
 * their results into the shared fields, so callers read the answer from the fields after each
 * call. The scale is computed only inside setZoomOrigin, so setScreen must come first and a later
 * size change needs setZoomOrigin to be called again.
 */
package com.ralrovex.planetario_a;

public class ScreenCoords {
    /**
     * Screen size in pixels, read only when setZoomOrigin derives the scale.
     */
    double wScreen;
    double hScreen;
    /**
     * Pixel position at which the origin direction is drawn.
     */
    double xs0;
    double ys0;
    double azimuthOrigin;
    double elevationOrigin;
    /**
     * Degrees per pixel; azimuth2screen holds its reciprocal, pixels per degree, and is used for
     * both axes, so a degree of elevation spans as many pixels as a degree of azimuth.
     */
    private double screen2azimuth;
    double azimuth2screen;
    double zoomFactor;
    /**
     * Result fields of the last conversion; each conversion overwrites all four.
     */
    double xScreen;
    double yScreen;
    double azimuth;
    double elevation;

    /**
     * Self-test that prints sample conversions for several screen sizes and zoom levels, reading
     * each result from the fields after the call.
     */
    public static void main( String args [] ) {
        System.out.println("====================") ;
        System.out.println("Self-test of Screencoords") ;
        System.out.println("====================") ;
        ScreenCoords coords = new ScreenCoords();
        System.out.println("coords.setScreen(240, 140)") ;
        System.out.println("Zoomfactor 1, origen is (180,0)") ;
        coords.setScreen(240,140);
        coords.setZoomOrigin(180, 0, 120, 70, 1);
        System.out.println("Zoomfactor "+coords.zoomFactor+", origen is (" + coords.azimuth + " degrees, "+coords.elevation+" degrees)") ;
        coords.getAzimuthElevation(120, 70);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getAzimuthElevation(0, 70);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getXscreenYscreen(0, 90);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getAzimuthElevation(125, 25);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;

        coords.setZoomOrigin(180, 0, 120, 70, 2);
        System.out.println("\nZoomfactor "+coords.zoomFactor+", origen is (" + coords.azimuth + " degrees, "+coords.elevation+" degrees)") ;
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getAzimuthElevation(125, 25);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getAzimuthElevation(130, -20);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;

        // Re-centres on the point just computed, so that direction now lands on (120, 70) at zoom
        // 2.
        coords.setZoomOrigin(coords.azimuth, coords.elevation, 120, 70, 2);
        System.out.println("\nZoomfactor "+coords.zoomFactor+", origen is (" + coords.azimuth + " degrees, "+coords.elevation+" degrees)") ;
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getXscreenYscreen(coords.azimuth-10,  coords.elevation-10);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;

        System.out.println("\ncoords.setScreen(360, 180)") ;
        coords.setScreen(360,180);
        coords.setZoomOrigin(180, 0, 120, 70, 1);
        System.out.println("Zoomfactor "+coords.zoomFactor+", origen is (" + coords.azimuth + " degrees, "+coords.elevation+" degrees)") ;
        coords.getAzimuthElevation(125, 25);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getAzimuthElevation(130, 20);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.setZoomOrigin(coords.azimuth, coords.elevation, 120, 70, 2);
        System.out.println("\nZoomfactor "+coords.zoomFactor+", origen is (" + coords.azimuth + " degrees, "+coords.elevation+" degrees)") ;
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;
        coords.getXscreenYscreen(coords.azimuth-10,  coords.elevation-10);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;

        System.out.println("\ncoords.setScreen(1920, 996)") ;
        coords.setScreen(1920,996);
        coords.setZoomOrigin(180, 0, 120, 70, 1);
        System.out.println("Zoomfactor "+coords.zoomFactor+", origen is (" + coords.azimuth + " degrees, "+coords.elevation+" degrees)") ;
        System.out.println("QQQ (955,458) != ("+coords.xScreen+" ,"+coords.yScreen+") - {"+coords.wScreen+", "+coords.hScreen+"}");
        coords.getAzimuthElevation(955,458);
        System.out.println(coords.azimuth+ " degrees, "+coords.elevation+" degrees : ("+coords.xScreen+", "+coords.yScreen+")") ;

        coords.setZoomOrigin(coords.azimuth, coords.elevation, 120, 70, 1);
        System.out.println("QQQ ("+coords.xScreen+","+coords.yScreen+") : az="+coords.azimuth+" el=" + coords.elevation+" zoom: "+ "1");
    }

    void setScreen( double wScreen, double hScreen ) {
        this.wScreen = wScreen;
        this.hScreen = hScreen;
    }

    void setZoomOrigin( double azimuthOrigin, double elevationOrigin, double xs0, double ys0, double zoomFactor ) {
        this.azimuthOrigin = azimuthOrigin;
        this.elevationOrigin = elevationOrigin;
        this.xs0 = xs0;
        this.ys0 = ys0;
        this.zoomFactor = zoomFactor;
        // At zoom 1 a 240x140 screen has 240 < 280, so 360 degrees span the width: 1.5 degrees per
        // pixel. A 360x180 screen has 360 < 360 false, so 180 degrees span the height: 1 degree
        // per pixel. Zoom 2 halves these values.
        if ( this.wScreen < this.hScreen * 2 ) {
            this.screen2azimuth = 360  / ( this.wScreen * zoomFactor );
        } else {
            this.screen2azimuth =  180  / ( this.hScreen * zoomFactor );
        }
        this.azimuth2screen = 1/ this.screen2azimuth;
        // Sets xScreen and yScreen to (xs0, ys0) and azimuth and elevation to the origin, so the
        // fields describe the origin right after the call.
        this.getXscreenYscreen( azimuthOrigin, elevationOrigin );
    }



    void getXscreenYscreen(double azimuth, double elevation  ) {
        this.azimuth = azimuth;
        this.elevation = elevation;
        // Y is subtracted, so higher elevation gives a smaller y. Example: 240x140, zoom 1, origin
        // (180, 0) at (120, 70) gives 2/3 pixel per degree; (0, 90) maps to x = -120 + 120 = 0 and
        // y = 70 - 60 = 10.
        xScreen = this.azimuth2screen * (this.azimuth - this.azimuthOrigin ) + this.xs0 ;
        yScreen = this.ys0 - this.azimuth2screen * ( this.elevation - this.elevationOrigin );
    }

    void getAzimuthElevation(double xScreen, double yScreen  ) {
        this.xScreen = xScreen;
        this.yScreen = yScreen;

        // With the same setup, pixel (125, 25) gives azimuth 5 * 1.5 + 180 = 187.5 and elevation
        // 45 * 1.5 = 67.5. Neither value is wrapped or clamped, so far-off pixels give azimuths
        // outside 0 to 360 or elevations beyond 90.
        this.azimuth = (this.xScreen - this.xs0) / this.azimuth2screen + this.azimuthOrigin;
        this.elevation = ( this.ys0 - this.yScreen ) / this.azimuth2screen + this.elevationOrigin;
    }
}
