package com.ralrovex.planetario_a;

import android.os.Build;

/**
 * Places one body on its ellipse so that equal areas are swept in equal times, then turns the
 * position into 3D with three rotations.
 */
public class PlanetOrbit {
    PlanetDataSource.PlanetDataStructure data;
    String name;
    double perihelion, aphelion;
    private double semiMajorAxis, semiMinorAxis;
    double orbitalPeriod;
    long aphelionTime;
    private double[] ifft;
    private int nFourier;

    Rotator periHelionRotator, inclinationRotator, ascendingNodeRotator;


//    return xyz coordinates relative to the rotation center for the given time
    public double[] getXYZcoords(long time) {
        double[] xyz_coords;
        double[] orbital_coords;
        double[] ellipse_coords;

        // The body that is its own rotation center never gets rotators or Fourier data from the
        // constructor, so it has to stay at the origin here.
        if (data.name.equals(data.rotationCenter)) {
            xyz_coords = new double[]{0, 0, 0};
        } else {
            ellipse_coords = elliptical_periaps_sector_coords(time); // angle, radius, x, y
            // The position starts in the ellipse plane (z = 0). The rotations run perihelion, then
            // inclination, then ascending node, and swapping them gives another orbit because
            // rotations do not commute.
            orbital_coords = new double[]{ellipse_coords[2], ellipse_coords[3], 0};
            orbital_coords = periHelionRotator.rotate(orbital_coords);
            orbital_coords = inclinationRotator.rotate(orbital_coords);
            xyz_coords = ascendingNodeRotator.rotate(orbital_coords);
        }
        return xyz_coords;
    }

    public double[] elliptical_periaps_sector_coords(long time) {

//        orbitalPeriod is expressed in sidereal years of 3.1558149763545597E10 time units
        time = floorMod(time - aphelionTime, (long) (orbitalPeriod * 3.1558149763545597E10));
        double totalAreaInTime = (semiMajorAxis) * Math.PI * (semiMinorAxis);
        double area, ellipsePeriod;


        ellipsePeriod = orbitalPeriod * 3.1558149763545597E10;
        // Equal areas in equal times: a quarter period gives a quarter of PI*a*b.
        area = totalAreaInTime * (1.0 * time) / (ellipsePeriod) ;
        return elliptical_periaps_sector_coords(area);
    }

//    fallback for Math.floorMod below API level 24
    long floorMod(long x, long y){
        // Each fallback branch steps x by whole periods, so the number of iterations grows with
        // |x| / |y|.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Math.floorMod(x, y);
        } else {
            if(x == 0) return 0;
            if(y > 0) {
                if(x <= 0) {
                    while (x <= 0) x += y;
                } else {
                    while (x > 0) x -= y;
                    x += y;
                }
            } else {
                if(x > 0) {
                    while (x >= 0 ) x += y;
                } else {
                    while (x <= 0 ) x -= y;
                    x +=y;
                }
            }
        }
        return x;
    };

    PlanetOrbit(PlanetDataSource.PlanetDataStructure data) {
        this.data = data;
        aphelionTime = data.aphelionTime;
        name = data.name;
        orbitalPeriod = data.orbitalPeriod;
        aphelion = data.aphelion;
        perihelion = data.perihelion;
        // The rotation center skips this, which leaves ifft and the rotators null, so it must not
        // reach the coordinate methods.
        if (!data.name.equals(data.rotationCenter)) {
            initOrbitData();
            initRotations();
        }
    }

//    Initialise 3-dimensional rotation of the orbit
    void initRotations() {
//           Parameters for orbital rotations
        periHelionRotator = new Rotator(new double[]{0.0, 0.0, 1.0}, Math.toRadians(data.periHelionArgument - 180.0));
        inclinationRotator = new Rotator(new double[]{1.0, 0.0, 0.0}, Math.toRadians(data.orbitalInclination));
        ascendingNodeRotator = new Rotator(new double[]{0.0, 0.0, 1.0}, Math.toRadians(data.ascendingNode));
    }

    //    Computes the half axes of the ellipse and the Fourier coefficients that give the
//    periapsis angle belonging to a swept area.
    private void initOrbitData() {

//        Initialise elliptical orbital parameters
        semiMajorAxis = 0.5 * (perihelion + aphelion);
        // b = sqrt(a^2 - c^2), with c = a - perihelion the focus offset; e.g. perihelion 1 and
        // aphelion 3 give a = 2, c = 1, b = 1.732.
        semiMinorAxis = Math.sqrt(semiMajorAxis * semiMajorAxis - (semiMajorAxis - perihelion) * (semiMajorAxis - perihelion));

//        The calculations are based on nFourier samples per orbit,
//        the sample points divide the ellipse in sectors of equal area
          nFourier = 64;


        // Each of the 64 samples covers 1/64 of the total area PI*a*b.
        double areaPeriapsSample = (semiMajorAxis) * Math.PI * (semiMinorAxis) / nFourier;
//        periapsis angles of the sample points
        double arraySector[] = new double[nFourier];
        double areaSector = 0;

        // arraySector[0] stays 0 because zero area belongs to angle 0, so the search starts at i =
        // 1.
        for (int i = 1; i < nFourier; i++) {
//        We are searching for the periapsis angle that corresponds to the area = i*areaPeriapsSample.
//        (first sampling time at periapsis)

            double ai = i * areaPeriapsSample;
//        We do a binary search to determine the i-th angle
            double was = 2 * Math.PI; double wil = 0; double wst;
            boolean wready = false;
            // Bisection over [0, 2*PI] works because the focal sector area grows with the angle.
            // It stops once the relative area error is below 1e-4.
            while (!wready) {
                wst = (was + wil) / 2.0;
                areaSector = elliptical_periaps_sector_area(semiMajorAxis, semiMinorAxis, wst);
                if (areaSector > ai) {
                    was = wst;
                } else {
                    wil = wst;
                }
                if (Math.abs(areaSector - ai) /(areaSector + ai) < 1e-4) {
                    arraySector[i] = wst;
                    wready = true;
                }
            }
        }

        double d[] = new double[nFourier];
        double f[] = new double[nFourier];
        for (int i =0; i < nFourier; i++){
            // Keeps only the deviation from uniform angular motion, so the transform sees a
            // periodic signal that is zero for a circle.
            d[i] = arraySector[i] - i * 2 * Math.PI / nFourier;
            f[i] = 0.0;
        }

        double[] fft = FFTbase.fft(d,f,true);

//        sum of the components at odd positions
        double s1 = 0;
        // Runs through nFourier / 4 = 16 odd indices, 1 to 31.
        for (int i=0; i < nFourier / 4; i++){
            int k0 = 2*i + 1;
            s1 += fft[k0];
        }

//        n0 is the last component that still changes the running sum by more than 0.1%
        double s2 = 0; int n0 = 0;
        for (int i=0; i < nFourier  /4; i++){
            int k0 = 2 * i + 1;
            s2 += fft[k0];
            // n0 ends as the last index whose partial sum still differs from the total by more
            // than 0.1%, and the terms after it are dropped.
            if (Math.abs((s2-s1)/(s1+s2)) > 0.001) n0 = i;
        }


//        Only the significant components will be taken
        ifft = new double[n0];
        // ifft[i] takes index 2(i+1)+1, so it holds the term for harmonic i + 1, matching the sine
        // factor (i + 1) in the reconstruction; index 1 is never used. If n0 stays 0 the array is
        // empty and only uniform motion is left.
        for (int i=0; i < n0 ; i++)
            ifft[i] = fft[(i+1)*2+1];
    }

//              ==============================

    public double[] elliptical_periaps_sector_coords(double area) {
/*      Requires the ifft array computed by initOrbitData.
        area is the area of the periapsis sector and the function returns the following parameters:
                [0] sector angle corresponding to area
                [1] radius
                [2] x = cos(angle) * radius
                [3] y = sin(angle) * radius
*/

        double[] wl1 = new double[4];
        // ALFA is the swept fraction of the whole ellipse: 0 at aphelion, approaching 1 after a
        // full period.
        double ALFA = area / ((semiMajorAxis) * Math.PI * (semiMinorAxis));

        double sum = 0.0;
        for (int i=0; i < ifft.length ; i++){

            sum += ifft[i] * Math.sin((i + 1) * 2 * Math.PI * ALFA);
        }

        // 2*area/(a*b) is the uniform angle 2*PI*ALFA, e.g. half the area gives PI. The sine sum
        // adds the correction kept in ifft.
        wl1[0] = 2.0 * sum / Math.sqrt(nFourier) + 2 *  area / ((semiMajorAxis) * (semiMinorAxis));

        double e = Math.sqrt(1 - (semiMinorAxis) * (semiMinorAxis) / ((semiMajorAxis) * (semiMajorAxis)));
        // With the focus at the origin, angle 0 gives radius a(1+e), the aphelion, which matches
        // time zero at aphelionTime. For the same reason initRotations subtracts 180 degrees from
        // the perihelion argument.
        wl1[1] = (semiMajorAxis) * (1 - e * e) / (1 - e * Math.cos(wl1[0]));
        wl1[2] = Math.cos(wl1[0]) * wl1[1];
        wl1[3] = Math.sin(wl1[0]) * wl1[1];
        return wl1;
    }


    /**
     * Must measure the angle from the same vertex as the radius formula in
     * elliptical_periaps_sector_coords, or the bisection samples and the reconstruction disagree.
     */
    public double elliptical_periaps_sector_area(double semiMajor, double semiMinor, double arc) {
        // area of the ellipse sector between the periapsis and the angle arc, seen from the focus
        // sector2_area  :=   sector_area + triangle_area
        double e = Math.sqrt(1 - (semiMinor) * (semiMinor) / ((semiMajor) * (semiMajor)));
        // The focus sits at x = -c, so the point at arc 0 is the vertex (a, 0), the one farther
        // from the focus.
        double f1x = -Math.sqrt(((semiMajor) * (semiMajor)) - ((semiMinor) * (semiMinor)));
        double r1 = (semiMajor) * (1 - e * e) / (1 - e * Math.cos(arc));
        double x = f1x + r1 * Math.cos(arc);
        double y = r1 * Math.sin(arc);
        // Focal sector = center sector + the triangle focus-center-point, whose area is c*y/2. For
        // y < 0 that term is negative.
        return elliptical_center_sector_area((semiMajor), (semiMinor), atan3(y, x)) + Math.sqrt(((semiMajor) * (semiMajor)) - ((semiMinor) * (semiMinor))) * 0.5 * y;
    }

    private double atan3(double y, double x) {
        double res = Math.atan2(y, x);
        // Maps the atan2 range into [0, 2*PI) so that the center sector area keeps growing after
        // the angle passes PI.
        if (res < 0) res = res + 2 * Math.PI;
        return res;
    }

    /**
     * The denominator lies between 2b and 2a and stays positive, so atan stays on one branch; e.g.
     * arc PI/2 gives a*b*PI/4, a quarter of the ellipse.
     */
    public double elliptical_center_sector_area(double semiMajor, double semiMinor, double arc) {
        // area of the ellipse sector between the major axis and the angle arc, seen from the center
        return semiMajor * semiMinor / 2.0 * (arc - Math.atan((semiMinor - semiMajor) * Math.sin(2 * arc) / ((semiMajor + semiMinor) + (semiMinor - semiMajor) * Math.cos(2 * arc))));
    }

}
