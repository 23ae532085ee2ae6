/*
 * Drives Planetario under Robolectric with native graphics. Each test resets the static
 * AppData.Data, lays SkyView out at 1080 x 1920 so the bitmap and canvas exist, then taps and
 * advances the main looper. It checks the drawn pixels and the state those actions leave: the
 * Sun's place from Earth, solar day lengths, time speeds and the stopped timer after destroy,
 * grow, shrink and crosshair zoom, the Goto list, and paging through help.
 */
package com.ralrovex.planetario_a;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanetarioTest
{
    ActivityController<Planetario> controller;
    Planetario planetario;
    View view;

    @Before
    public void start()
    {
        // AppData.Data is static and earlier tests change it; these values must be in place before
        // onCreate reads the planet.
        AppData.Data.planet = "Earth";
        AppData.Data.sizefactor = 64;
        AppData.Data.zoomfactor = 1;
        AppData.Data.latitude = AppData.Data.longitude = -1000;
        AppData.Data.viewState = 0;
        AppData.Data.helpView = false;
        // setup() runs onCreate, which posts the first timer tick.
        controller = Robolectric.buildActivity(Planetario.class).setup();
        planetario = controller.get();
        view = planetario.skyView;
        // Layout at this size triggers onSizeChanged, which builds the bitmap and canvas and draws
        // the sky once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    void tap(float x, float y)
    {
        // Both events are sent, though SkyView acts only on ACTION_DOWN.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    void tap(PGButton button)
    {
        // Taps the centre of the edges the button currently holds.
        tap((button.left + button.right) / 2, (button.top + button.bottom) / 2);
    }

    void runTimer()
    {
        // Runs every timer tick due within one second of looper time; at speed 1 this moves the
        // simulated time by about 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // the colour at the middle of a body's picture
    int pictColor(String name)
    {
        Bitmap pict = planetario.planetData.planetgraphicsList.get(name).planetPict;
        // The picture is drawn over the body's disc, so its centre colour identifies the body on
        // the screen bitmap.
        return pict.getPixel(pict.getWidth() / 2, pict.getHeight() / 2);
    }

    @Test
    public void startShowsTheSunFromEarthAtItsPlace()
    {
        // At noon UTC in December, the observer on Earth's equator at the prime meridian sees the
        // Sun high in the south, about 23 degrees off the zenith.
        AppData.Data.timeInMillis = Instant.parse("2026-12-10T12:00:00Z").toEpochMilli();
        planetario.drawSky();
        double[] sun = planetario.azimuthElevation("Sun");
        assertEquals(181, sun[0], 1.5);
        assertEquals(67, sun[1], 1.5);
        // south in the middle, 3 pixels a degree on a 1080 pixels wide screen
        int x = (int) (540 + 3 * (sun[0] - 180));
        int y = (int) (960 - 3 * sun[1]);
        assertEquals(pictColor("Sun"), planetario.bitmap.getPixel(x, y));

        // Six hours earlier the Sun stands on the eastern horizon.
        AppData.Data.timeInMillis = Instant.parse("2026-12-10T06:00:00Z").toEpochMilli();
        sun = planetario.azimuthElevation("Sun");
        assertEquals(113, sun[0], 1.5);
        assertEquals(0, sun[1], 1.5);
    }

    @Test
    public void solarDayHasTheYearOfTheRotationCenter()
    {
        double day = 86400000;
        // The Moon uses Earth's year and the Sun keeps its sidereal day; Venus's retrograde spin
        // gives the 116.75-day result.
        assertEquals(1.000, planetario.solarDayInMillis("Earth") / day, 0.001);
        assertEquals(29.53, planetario.solarDayInMillis("Moon") / day, 0.01);
        assertEquals(116.75, planetario.solarDayInMillis("Venus") / day, 0.01);
        assertEquals(25.05, planetario.solarDayInMillis("Sun") / day, 0.001);
    }

    @Test
    public void timerStepsTheTimeAtTheSpeedTheButtonsSet()
    {
        long start = AppData.Data.timeInMillis;
        runTimer();
        assertEquals(start + 1000, AppData.Data.timeInMillis, 100);
        assertTrue(planetario.dateTime.tekst.matches("\\d{4}-\\d\\d-\\d\\d \\d\\dh:\\d\\dm:\\d\\ds"));

        // From speed 1, faster goes to 3600, so one second of looper time moves about an hour and
        // the label drops to the hour.
        tap(planetario.faster);
        assertEquals(3600, AppData.Data.timeSpeed, 0);
        start = AppData.Data.timeInMillis;
        runTimer();
        assertEquals(start + 3600000, AppData.Data.timeInMillis, 360000);
        assertTrue(planetario.dateTime.tekst.matches("\\d{4}-\\d\\d-\\d\\d \\d\\dh"));

        tap(planetario.slower);
        assertEquals(1, AppData.Data.timeSpeed, 0);
        // Tapping the date label stops the time.
        tap(planetario.dateTime);
        assertEquals(0, AppData.Data.timeSpeed, 0);
        start = AppData.Data.timeInMillis;
        runTimer();
        assertEquals(start, AppData.Data.timeInMillis);

        // a destroyed Planetario's timer stops
        tap(planetario.faster);
        // Destroying removes the pending tick, so the time stays put even at speed 3600.
        controller.destroy();
        start = AppData.Data.timeInMillis;
        runTimer();
        assertEquals(start, AppData.Data.timeInMillis);
    }

    @Test
    public void growAndShrinkScaleTheBodies()
    {
        // Two presses without a crosshair double the sizefactor twice, from 64 to 256.
        tap(planetario.grow);
        tap(planetario.grow);
        assertEquals(256, AppData.Data.sizefactor, 0);
        assertEquals("1x G256x", planetario.magnification.tekst);
        tap(planetario.shrink);
        assertEquals("1x G128x", planetario.magnification.tekst);
    }

    @Test
    public void crosshairZoomsOnTheTouchedPlaceAndZoomOutRemovesIt()
    {
        // At 1x, (300, 700) maps to azimuth 180 + (300 - 540) / 3 = 100 and elevation (960 - 700)
        // / 3.
        tap(300, 700);
        assertEquals(100, AppData.Data.longitude, 1e-9);
        assertEquals(260 / 3.0, AppData.Data.latitude, 1e-9);
        // "Zoom out" at 1x removes the crosshair
        assertEquals("Zoom out", planetario.shrink.tekst);
        tap(planetario.shrink);
        assertEquals(-1000, AppData.Data.latitude, 0);
        assertEquals("1x G64x", planetario.magnification.tekst);

        tap(300, 700);
        // Each press with a crosshair doubles the zoom: 2, 4, 8.
        for (int i = 0; i < 3; i++) tap(planetario.grow);
        assertEquals("8x G64x", planetario.magnification.tekst);
        // the view centres on the crosshair
        planetario.screenCoords.getXscreenYscreen(AppData.Data.longitude, AppData.Data.latitude);
        assertEquals(540, planetario.screenCoords.xScreen, 1e-9);
        assertEquals(960, planetario.screenCoords.yScreen, 1e-9);
        // the crosshair's line, green on black
        int pixel = planetario.bitmap.getPixel(560, 960);
        assertEquals(0, Color.red(pixel) + Color.blue(pixel));
        assertTrue(Color.green(pixel) >= 128);
        // a touch moves the centre
        tap(640, 960);
        // At 8x the scale is 24 pixels a degree, so a touch 100 pixels right of the centre adds
        // 100 / 24 degrees.
        assertEquals(100 + 100 / 24.0, AppData.Data.longitude, 1e-9);

        // Three presses take the zoom from 8 back to 1, which removes the crosshair and restores
        // the Grow label.
        for (int i = 0; i < 3; i++) tap(planetario.shrink);
        assertEquals(-1000, AppData.Data.latitude, 0);
        assertEquals("Grow", planetario.grow.tekst);
        assertEquals("1x G64x", planetario.magnification.tekst);
    }

    @Test
    public void gotoShowsTheSkyFromTheChosenBody()
    {
        AppData.Data.timeInMillis = Instant.parse("2026-12-10T12:00:00Z").toEpochMilli();
        tap(planetario.gotoButton);
        assertEquals(1, AppData.Data.viewState);
        // Button labels show the names with underscores as spaces.
        assertEquals("Olympus Space Station", planetario.planetButtons.get(planetario.pd.planetsList.indexOf("Olympus_Space_Station")).tekst);
        tap(planetario.planetButtons.get(planetario.pd.planetsList.indexOf("Moon")));
        assertEquals("Moon", AppData.Data.planet);
        assertEquals(0, AppData.Data.viewState);
        // Choosing a body also gives SpeedFactor that body's solar day.
        assertEquals(planetario.solarDayInMillis("Moon"), planetario.speedFactor.solarDayInMillis);

        // Earth stands high in the Moon's sky, drawn in its picture's colour
        double[] earth = planetario.azimuthElevation("Earth");
        assertTrue(earth[1] > 45);
        planetario.screenCoords.getXscreenYscreen(earth[0], earth[1]);
        // Earth's drawn place on the bitmap shows its picture's centre colour.
        assertEquals(pictColor("Earth"), planetario.bitmap.getPixel((int) planetario.screenCoords.xScreen, (int) planetario.screenCoords.yScreen));
    }

    @Test
    public void helpPagesDownAndUpAndReturnsToTheSky()
    {
        tap(planetario.help);
        HelpView helpText = planetario.helpText;
        assertTrue(AppData.Data.helpView);
        // The right edge of the white help page; after a timer run it stays white because the
        // timer skips drawSky while help is shown.
        assertEquals(Color.WHITE, planetario.bitmap.getPixel(1070, 400));
        runTimer();
        assertEquals(Color.WHITE, planetario.bitmap.getPixel(1070, 400));

        // no page before the first, none past the last
        tap(planetario.up);
        // Up on the first page leaves skiplines at 0.
        assertEquals(0, helpText.skiplines);
        tap(helpText.down);
        // Each down press advances by one screenful of lines.
        assertEquals(helpText.linesPerScreen, helpText.skiplines);
        for (int i = 0; i < 5; i++) tap(helpText.down);
        int last = helpText.skiplines;
        tap(helpText.down);
        assertEquals(last, helpText.skiplines);
        tap(planetario.up);
        assertEquals(last - helpText.linesPerScreen, helpText.skiplines);

        // the licence table is drawn a row a line
        ArrayList<String> lines = new ArrayList<>();
        // This Canvas records the text passed to drawText instead of drawing it, so the test can
        // read each line of the help.
        helpText.canvas = new Canvas(planetario.bitmap)
        {
            @Override
            public void drawText(String text, float x, float y, Paint paint)
            {
                lines.add(text);
            }
        };
        helpText.skiplines = 0;
        helpText.drawHelpText();
        assertTrue(lines.contains("| Image | Source and license |"));
        for (String line : lines) assertFalse(line, line.contains("\n") || line.contains("\t"));

        // A tap away from the paging buttons leaves help and redraws the black sky.
        tap(540, 960);
        assertFalse(AppData.Data.helpView);
        assertEquals(Color.BLACK, planetario.bitmap.getPixel(1070, 400));
    }
}
