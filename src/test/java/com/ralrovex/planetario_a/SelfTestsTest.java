/*
 * Runs the main methods of PlanetDataSource, Rotator and ScreenCoords and checks selected lines of
 * what they print. output() swaps System.out for an in-memory stream while a main runs. The first
 * test parses tab-separated rows: it counts the 14 bodies and checks that Earth's two printed
 * vectors lie 23.44 degrees apart. The others match exact printed numbers for rotations, cross
 * products, angles and screen conversions.
 */
package com.ralrovex.planetario_a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

// the three self-tests run on the plain JVM, as their README commands run them
public class SelfTestsTest
{
    interface Main
    {
        void run() throws Exception;
    }

    static String output(Main main) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try
        {
            main.run();
        }
        finally
        {
            // Restored in finally, so an exception from main does not leave the capture in place
            // for later tests.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void planetDataSourcePrintsEveryBodysAxes() throws Exception
    {
        String printed = output(() -> PlanetDataSource.main(new String[0]));
        int bodies = 0;
        for (String line : printed.split("\n"))
        {
            String[] fields = line.split("\t");
            // Skips the header row, which starts with "planet", and any line without seven fields.
            if (fields.length != 7 || fields[0].equals("planet")) continue;
            bodies++;
            if (fields[0].equals("Earth"))
            {
                // Earth's north pole stands 23.44 degrees off its orbit's normal
                double cos = 0;
                // Fields 1 to 3 and 4 to 6 are read as two vectors; their dot product is taken as
                // the cosine, which assumes unit length.
                for (int i = 1; i <= 3; i++)
                    cos += Double.parseDouble(fields[i]) * Double.parseDouble(fields[i + 3]);
                assertEquals(23.44, Math.toDegrees(Math.acos(cos)), 0.01);
            }
        }
        assertEquals(14, bodies);
        assertTrue(printed.contains("End self-test of PlanetDataSource"));
    }

    @Test
    public void rotatorPrintsRotationsCrossProductsAndAngles() throws Exception
    {
        String printed = output(() -> Rotator.main(new String[0]));
        assertTrue(printed.contains("around Z-axis\n0.7071067811865475, 0.7071067811865476, 0.0\n"));
        assertTrue(printed.contains("(1,0,0) x (0,1,0)\n0.0, 0.0, 1.0\n"));
        assertTrue(printed.contains("Angle between X and Y\n1.5707963267948966\n"));
    }

    @Test
    public void screenCoordsPrintsItsConversions() throws Exception
    {
        String printed = output(() -> ScreenCoords.main(new String[0]));
        assertTrue(printed.contains("180.0 degrees, 0.0 degrees : (120.0, 70.0)"));
        assertTrue(printed.contains("0.0 degrees, 90.0 degrees : (0.0, 10.0)"));
        assertTrue(printed.contains("183.75 degrees, 33.75 degrees : (125.0, 25.0)"));
    }
}
