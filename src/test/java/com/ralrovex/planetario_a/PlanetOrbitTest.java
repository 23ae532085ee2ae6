/*
 * Checks what PlanetDataSource parses for the 14 bodies, including times given in a local zone. It
 * also checks that Mars's PlanetOrbit reaches its aphelion and, half a period later, its
 * perihelion distance, sweeping equal areas per day at both points. Finally it checks that FFTbase
 * returns null for a length that is not a power of two.
 */
package com.ralrovex.planetario_a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// PlanetOrbit reads android.os.Build, so these run under Robolectric
@RunWith(RobolectricTestRunner.class)
public class PlanetOrbitTest
{
    PlanetDataSource source = new PlanetDataSource();

    static double length(double[] v)
    {
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }

    @Test
    public void parsingReadsEveryDatum()
    {
        assertEquals(14, source.planetsList.size());
        PlanetDataSource.PlanetDataStructure venus = source.planetDataTable.get("Venus");
        // A tolerance of 60000 ms allows one minute.
        assertEquals(Instant.parse("2020-07-10T14:43:00Z").toEpochMilli(), venus.aphelionTime, 60000);
        assertEquals(-243.025, venus.siderialDay, 0);
        assertEquals("CW", venus.rotationDirection);
        // "CEST" is two hours ahead of UTC
        assertEquals(Instant.parse("2020-07-04T11:34:00Z").toEpochMilli(), source.planetDataTable.get("Earth").aphelionTime, 60000);
        assertEquals("Earth", source.planetDataTable.get("Moon").rotationCenter);
    }

    @Test
    public void keplerOrbitSweepsEqualAreasFromAphelionToPerihelion()
    {
        PlanetOrbit mars = source.planetDataTable.get("Mars").po;
        // orbitalPeriod in years, times the milliseconds in a year of about 365.256 days.
        long period = (long) (mars.orbitalPeriod * 3.1558149763545597E10);
        assertEquals(mars.aphelion, length(mars.getXYZcoords(mars.aphelionTime)), mars.aphelion * 1e-4);
        // A looser relative tolerance (1e-3) applies at the perihelion than at the aphelion.
        assertEquals(mars.perihelion, length(mars.getXYZcoords(mars.aphelionTime + period / 2)), mars.perihelion * 1e-3);

        // the area swept in one day, at the aphelion and at the perihelion
        long day = 86400000;
        double[] areas = new double[2];
        for (int i = 0; i < 2; i++)
        {
            long t = mars.aphelionTime + i * period / 2;
            double[] a = mars.getXYZcoords(t);
            double[] b = mars.getXYZcoords(t + day);
            // The Rotator serves only for its cross product; half of |a x b| is the triangle swept
            // in one day, close to the orbit's sector.
            areas[i] = length(new Rotator(new double[]{0, 0, 1}, 0).crossproduct(a, b)) / 2;
        }
        // Equal areas within 1 percent.
        assertEquals(1, areas[1] / areas[0], 0.01);
    }

    @Test
    public void fftRefusesALengthThatIsNoPowerOfTwo()
    {
        assertNull(FFTbase.fft(new double[6], new double[6], false));
    }
}
