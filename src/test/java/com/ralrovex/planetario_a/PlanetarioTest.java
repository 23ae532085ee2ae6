package com.ralrovex.planetario_a;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import java.time.Instant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanetarioTest
{
    Planetario planetario;
    View view;

    @Before
    public void start()
    {
        AppData.Data.planet = "Earth";
        planetario = Robolectric.buildActivity(Planetario.class).setup().get();
        view = planetario.skyView;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void startShowsTheSunFromEarthAtItsPlace()
    {
        AppData.Data.timeInMillis = Instant.parse("2026-12-10T12:00:00Z").toEpochMilli();
        planetario.drawSky();
        double[] sun = planetario.azimuthElevation("Sun");
        assertEquals(181, sun[0], 1.5);
        assertEquals(67, sun[1], 1.5);
        // south in the middle, 3 pixels a degree on a 1080 pixels wide screen
        int x = (int) (540 + 3 * (sun[0] - 180));
        int y = (int) (960 - 3 * sun[1]);
        assertEquals(Color.YELLOW, planetario.bitmap.getPixel(x, y));

        AppData.Data.timeInMillis = Instant.parse("2026-12-10T06:00:00Z").toEpochMilli();
        sun = planetario.azimuthElevation("Sun");
        assertEquals(113, sun[0], 1.5);
        assertEquals(0, sun[1], 1.5);
    }

    @Test
    public void solarDayHasTheYearOfTheRotationCenter()
    {
        double day = 86400000;
        assertEquals(1.000, planetario.solarDayInMillis("Earth") / day, 0.001);
        assertEquals(29.53, planetario.solarDayInMillis("Moon") / day, 0.01);
        assertEquals(116.75, planetario.solarDayInMillis("Venus") / day, 0.01);
        assertEquals(25.05, planetario.solarDayInMillis("Sun") / day, 0.001);
    }
}
