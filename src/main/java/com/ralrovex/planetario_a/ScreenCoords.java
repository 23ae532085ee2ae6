package com.ralrovex.planetario_a;

public class ScreenCoords {
    double wScreen;
    double hScreen;
    double xs0;
    double ys0;
    double azimuthOrigin;
    double elevationOrigin;
    private double screen2azimuth;
    double azimuth2screen;
    double zoomFactor;
    double xScreen;
    double yScreen;
    double azimuth;
    double elevation;

    public static void main( String args [] ) {
        System.out.println("====================") ;
        System.out.println("Self-test of Screencoords") ;
        System.out.println("====================") ;
        ScreenCoords herramientaCoords = new ScreenCoords();
        System.out.println("coords.setScreen(240, 140)") ;
        System.out.println("Zoomfactor 1, origen is (180,0)") ;
        herramientaCoords.setScreen(240,140);
        herramientaCoords.setZoomOrigin(180, 0, 120, 70, 1);
        System.out.println("Zoomfactor "+herramientaCoords.zoomFactor+", origen is (" + herramientaCoords.azimuth + " degrees, "+herramientaCoords.elevation+" degrees)") ;
        herramientaCoords.getAzimuthElevation(120, 70);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getAzimuthElevation(0, 70);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getXscreenYscreen(0, 90);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getAzimuthElevation(125, 25);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;

        herramientaCoords.setZoomOrigin(180, 0, 120, 70, 2);
        System.out.println("\nZoomfactor "+herramientaCoords.zoomFactor+", origen is (" + herramientaCoords.azimuth + " degrees, "+herramientaCoords.elevation+" degrees)") ;
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getAzimuthElevation(125, 25);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getAzimuthElevation(130, -20);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;

        herramientaCoords.setZoomOrigin(herramientaCoords.azimuth, herramientaCoords.elevation, 120, 70, 2);
        System.out.println("\nZoomfactor "+herramientaCoords.zoomFactor+", origen is (" + herramientaCoords.azimuth + " degrees, "+herramientaCoords.elevation+" degrees)") ;
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getXscreenYscreen(herramientaCoords.azimuth-10,  herramientaCoords.elevation-10);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;

        System.out.println("\ncoords.setScreen(360, 180)") ;
        herramientaCoords.setScreen(360,180);
        herramientaCoords.setZoomOrigin(180, 0, 120, 70, 1);
        System.out.println("Zoomfactor "+herramientaCoords.zoomFactor+", origen is (" + herramientaCoords.azimuth + " degrees, "+herramientaCoords.elevation+" degrees)") ;
        herramientaCoords.getAzimuthElevation(125, 25);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getAzimuthElevation(130, 20);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.setZoomOrigin(herramientaCoords.azimuth, herramientaCoords.elevation, 120, 70, 2);
        System.out.println("\nZoomfactor "+herramientaCoords.zoomFactor+", origen is (" + herramientaCoords.azimuth + " degrees, "+herramientaCoords.elevation+" degrees)") ;
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;
        herramientaCoords.getXscreenYscreen(herramientaCoords.azimuth-10,  herramientaCoords.elevation-10);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;

        System.out.println("\ncoords.setScreen(1920, 996)") ;
        herramientaCoords.setScreen(1920,996);
        herramientaCoords.setZoomOrigin(180, 0, 120, 70, 1);
        System.out.println("Zoomfactor "+herramientaCoords.zoomFactor+", origen is (" + herramientaCoords.azimuth + " degrees, "+herramientaCoords.elevation+" degrees)") ;
        System.out.println("QQQ (955,458) != ("+herramientaCoords.xScreen+" ,"+herramientaCoords.yScreen+") - {"+herramientaCoords.wScreen+", "+herramientaCoords.hScreen+"}");
        herramientaCoords.getAzimuthElevation(955,458);
        System.out.println(herramientaCoords.azimuth+ " degrees, "+herramientaCoords.elevation+" degrees : ("+herramientaCoords.xScreen+", "+herramientaCoords.yScreen+")") ;

        herramientaCoords.setZoomOrigin(herramientaCoords.azimuth, herramientaCoords.elevation, 120, 70, 1);
        System.out.println("QQQ ("+herramientaCoords.xScreen+","+herramientaCoords.yScreen+") : az="+herramientaCoords.azimuth+" el=" + herramientaCoords.elevation+" zoom: "+ "1");
    }

    void setScreen( double wScreen, double hScreen ) {
        this.wScreen = wScreen;
        this.hScreen = hScreen;
    }

    void setZoomOrigin( double xScreen0, double yScreen0, double xs0, double ys0, double zoomFactor ) {
        this.azimuthOrigin = xScreen0;
        this.elevationOrigin = yScreen0;
        this.xs0 = xs0;
        this.ys0 = ys0;
        this.zoomFactor = zoomFactor;
        if ( this.wScreen < this.hScreen * 2 ) {
            this.screen2azimuth = 360  / ( this.wScreen * zoomFactor );
        } else {
            this.screen2azimuth =  180  / ( this.hScreen * zoomFactor );
        }
        this.azimuth2screen = 1/ this.screen2azimuth;
        this.getXscreenYscreen( xScreen0, yScreen0 );
    }



    void getXscreenYscreen(double azimuth, double elevation  ) {
        this.azimuth = azimuth;
        this.elevation = elevation;
        xScreen = this.azimuth2screen * (this.azimuth - this.azimuthOrigin ) + this.xs0 ;
        yScreen = this.ys0 - this.azimuth2screen * ( this.elevation - this.elevationOrigin );
    }

    void getAzimuthElevation(double xScreen, double yScreen  ) {
        this.xScreen = xScreen;
        this.yScreen = yScreen;

        this.azimuth = (this.xScreen - this.xs0) / this.azimuth2screen + this.azimuthOrigin;
        this.elevation = ( this.ys0 - this.yScreen ) / this.azimuth2screen + this.elevationOrigin;
    }
}
