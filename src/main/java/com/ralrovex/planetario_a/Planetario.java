/*
 * Runs a planetarium. A main-looper timer advances the simulated time through SpeedFactor. While
 * the sky is shown, drawSky renders the ground, the horizon, every other body, the crosshair, the
 * labels and the buttons into an offscreen canvas, and SkyView copies that canvas to the screen.
 * Body positions are summed up the chain of rotation centers and turned into azimuth and elevation
 * in the observer's horizon frame. Touches go through touch(), which switches between the sky, the
 * Goto list and help, and changes zoom, size, speed or crosshair in the shared AppData.Data. The
 * canvas exists only after SkyView's first size change, and drawSky returns without drawing until
 * then.
 */
package com.ralrovex.planetario_a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The launcher Activity: the sky around an observer on the equator of AppData.Data.planet
 * at its prime meridian, drawn into one offscreen Bitmap
 */

public class Planetario extends Activity
{
    /**
     * Supplies the data table, the ordered planetsList, daysPerYear and the RA/declination
     * conversions used below.
     */
    PlanetDataSource pd;
    PlanetData planetData;
    SpeedFactor speedFactor;
    ScreenCoords screenCoords;
    SkyView skyView;
    /**
     * Offscreen target, replaced on every size change; both stay null until SkyView.onSizeChanged
     * runs.
     */
    Bitmap bitmap;
    Canvas canvas;
    Paint paint = new Paint();
    /**
     * Bound to the main looper, so the timer runs on the UI thread together with touch() and
     * onDraw.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bottom-row buttons by column. onCreate gives grow lastcolumn 3 and shrink lastcolumn 5, so
     * each of them spans two columns.
     */
    PGButton slower = new PGButton("<<", PGButton.BOTTOM_ROW, 0);
    PGButton faster = new PGButton(">>", PGButton.BOTTOM_ROW, 1);
    PGButton grow = new PGButton("Grow", PGButton.BOTTOM_ROW, 2);
    PGButton shrink = new PGButton("Shrink", PGButton.BOTTOM_ROW, 4);
    PGButton gotoButton = new PGButton("Goto", PGButton.BOTTOM_ROW, 6);
    PGButton help = new PGButton("Help", PGButton.BOTTOM_ROW, 7);
    PGLabel dateTime = new PGLabel();
    PGLabel magnification = new PGLabel();
    /**
     * Shares column 6 with gotoButton, but touch() tests it only while help is shown, where Goto
     * is not drawn.
     */
    PGButton up = new PGButton("Up", PGButton.BOTTOM_ROW, 6);
    /**
     * Index i matches pd.planetsList index i; touch() relies on this to map a pressed button to a
     * body.
     */
    ArrayList<PGButton> planetButtons = new ArrayList<>();
    /**
     * Created on the first Help press and reused afterwards.
     */
    HelpView helpText;

    // steps the simulated time every AppData.Data.timerStepInMillis and redraws
    Runnable timer = new Runnable()
    {
        @Override
        public void run()
        {
            // The time advances even while the Goto list or help is shown; only the redraw is
            // skipped, so those screens stay on the canvas.
            speedFactor.setNextTime();
            // viewState 0 is the sky, 1 the Goto list
            if (AppData.Data.viewState == 0 && !AppData.Data.helpView)
                drawSky();
            // Reposts itself each tick; onDestroy removes the pending post.
            handler.postDelayed(this, AppData.Data.timerStepInMillis);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppData.Data.density = getResources().getDisplayMetrics().densityDpi;
        // The simulation starts at the device clock.
        AppData.Data.timeInMillis = System.currentTimeMillis();
        pd = new PlanetDataSource();
        planetData = new PlanetData(this, getResources());
        for (String name : pd.planetsList)
        {
            // drawSky adds best_location to every label position, so each body without one gets it
            // here.
            if (planetData.planetgraphicsList.get(name).best_location == null)
                planetData.setBestLocation(name, 1, 1);
        }
        speedFactor = new SpeedFactor();
        // Set for the starting body; touch() resets it whenever another body is chosen.
        speedFactor.setSolarDayInMillis(solarDayInMillis(AppData.Data.planet));
        screenCoords = new ScreenCoords();
        grow.lastcolumn = 3;
        shrink.lastcolumn = 5;
        // The top row holds dateTime over columns 0 to 2 and magnification over columns 6 to 7.
        dateTime.row = magnification.row = PGButton.TOP_ROW;
        dateTime.column = 0;
        dateTime.lastcolumn = 2;
        magnification.column = 6;
        magnification.lastcolumn = 7;
        for (int i = 0; i < pd.planetsList.size(); i++)
        {
            // Lays the Goto grid out four buttons a row from row 2, two columns each; i = 5 gives
            // row 3, columns 2 to 3. Underscores in names show as spaces.
            PGButton planetButton = new PGButton(pd.planetsList.get(i).replace('_', ' '), 2 + i / 4, 2 * (i % 4));
            planetButton.lastcolumn = planetButton.column + 1;
            planetButtons.add(planetButton);
        }
        skyView = new SkyView(this);
        setContentView(skyView);
        handler.postDelayed(timer, AppData.Data.timerStepInMillis);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the self-reposting timer, so no tick draws after the Activity is gone.
        handler.removeCallbacks(timer);
        super.onDestroy();
    }

    // |1 / (1/siderialDay - 1/year)| days; the year is that of the rotation center where that is not the Sun
    long solarDayInMillis(String planetName)
    {
        // orbitalPeriod counts years, hence the factor daysPerYear. For example, a sidereal day of
        // 0.5 and a year of 2 days give 2 - 0.5 = 1.5 turns a day, so 86400000 / 1.5 = 57600000
        // ms. A negative siderialDay, as for Venus, makes perDay negative, and Math.abs returns a
        // positive length.
        PlanetDataSource.PlanetDataStructure planet = pd.planetDataTable.get(planetName);
        PlanetDataSource.PlanetDataStructure orbiter = planet.rotationCenter.equals("Sun") ? planet : pd.planetDataTable.get(planet.rotationCenter);
        double perDay = 1 / planet.siderialDay;
        // A body listed as its own rotation center keeps its sidereal day, with no orbital
        // correction.
        if (!planet.name.equals(planet.rotationCenter))
            perDay -= 1 / (orbiter.orbitalPeriod * pd.daysPerYear);
        return (long) Math.abs(86400000 / perDay);
    }

    // place of a body: its orbit plus the place of its rotation center, the Sun at the origin
    double[] position(String planetName)
    {
        PlanetDataSource.PlanetDataStructure planet = pd.planetDataTable.get(planetName);
        // Recurses up the rotation-center chain until a body is its own center, so the Moon's
        // place is its orbit plus Earth's place.
        double[] xyz = planet.po.getXYZcoords(AppData.Data.timeInMillis);
        if (!planet.name.equals(planet.rotationCenter))
        {
            double[] center = position(planet.rotationCenter);
            for (int i = 0; i < 3; i++) xyz[i] += center[i];
        }
        return xyz;
    }

    double dot(double[] a, double[] b)
    {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    // a projected onto the plane perpendicular to the unit vector n, normalised
    double[] project(double[] a, double[] n)
    {
        // n must have unit length. If a is parallel to n, length is 0 and every component comes
        // out NaN.
        double an = dot(a, n);
        double[] p = {a[0] - an * n[0], a[1] - an * n[1], a[2] - an * n[2]};
        double length = Math.sqrt(dot(p, p));
        return new double[]{p[0] / length, p[1] / length, p[2] / length};
    }

    // azimuth and elevation in degrees of a body, seen from AppData.Data.planet
    double[] azimuthElevation(String planetName)
    {
        PlanetDataSource.PlanetDataStructure observer = pd.planetDataTable.get(AppData.Data.planet);
        PlanetDataSource.PlanetDataStructure planet = pd.planetDataTable.get(planetName);
        // Stores skyLocation on the body's structure as a side effect; drawSky reads
        // skyLocation[2] right after this call.
        planet.skyLocation = pd.getRAandDeclination(position(planetName), position(observer.name));
        double[] d = pd.getXYZfromRaDecl(planet.skyLocation[0], planet.skyLocation[1]);

        // the prime meridian faces the First Point of Aries at primeMeridianToFirstPointOfARies
        double angle = 2 * Math.PI * (AppData.Data.timeInMillis - observer.primeMeridianToFirstPointOfARies)
                / (Math.abs(observer.siderialDay) * 86400000);
        // The sign of the turn comes only from rotationDirection, since the period above is taken
        // as an absolute value.
        if (observer.rotationDirection.equals("CW")) angle = -angle;
        Rotator spin = new Rotator(observer.rotationAxis, angle);
        // The zenith is the X axis made perpendicular to the spin axis and then spun. North is the
        // axis made perpendicular to the zenith, and east is north crossed with zenith.
        double[] zenith = spin.rotate(project(new double[]{1, 0, 0}, observer.rotationAxis));
        double[] north = project(observer.rotationAxis, zenith);
        double[] east = spin.crossproduct(north, zenith);

        // Measured from north toward east. atan2 returns -180 to 180, so the next line maps -90 to
        // 270; asin gives an elevation from -90 to 90.
        double azimuth = Math.toDegrees(Math.atan2(dot(d, east), dot(d, north)));
        return new double[]{(azimuth + 360) % 360, Math.toDegrees(Math.asin(dot(d, zenith)))};
    }

    void drawSky()
    {
        // Returns until the first size change has built the canvas.
        if (canvas == null) return;
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        screenCoords.setScreen(w, h);
        // Zoomed in, the view centres on the crosshair's azimuth and elevation. At 1x, azimuth 180
        // and elevation 0 sit at the screen centre.
        if (AppData.Data.zoomfactor > 1)
            screenCoords.setZoomOrigin(AppData.Data.longitude, AppData.Data.latitude, w / 2, h / 2, AppData.Data.zoomfactor);
        else
            screenCoords.setZoomOrigin(180, 0, w / 2, h / 2, 1);

        canvas.drawColor(Color.BLACK);
        // The horizon's y is elevation 0 at the origin azimuth.
        screenCoords.getXscreenYscreen(screenCoords.azimuthOrigin, 0);
        float horizon = (float) screenCoords.yScreen;
        // The ground picture follows the Sun's elevation; a Sun exactly on the horizon counts as
        // night.
        String offset = azimuthElevation("Sun")[1] > 0 ? "day" : "night";
        Bitmap ground = planetData.getPlanetPict(AppData.Data.planet, offset, getResources());
        // The ground is stretched from the horizon to the bottom, and drawn only while the horizon
        // lies above the bottom.
        if (ground != null && horizon < h)
            canvas.drawBitmap(ground, null, new RectF(0, horizon, w, h), null);
        paint.setColor(Color.WHITE);
        canvas.drawLine(0, horizon, w, horizon, paint);

        for (String name : pd.planetsList)
        {
            if (name.equals(AppData.Data.planet)) continue;
            double[] ae = azimuthElevation(name);
            // azimuths within 180 degrees of the origin
            screenCoords.getXscreenYscreen(ae[0] - 360 * Math.floor((ae[0] - screenCoords.azimuthOrigin + 180) / 360), ae[1]);
            float x = (float) screenCoords.xScreen;
            float y = (float) screenCoords.yScreen;
            PlanetData.PlanetGraphics pg = planetData.planetgraphicsList.get(name);
            // Takes atan of the radius over skyLocation[2] in degrees, times azimuth2screen as
            // pixels per degree, times sizefactor, and never less than 2. For example, 0.25
            // degrees at 3 pixels a degree and sizefactor 64 gives 48 pixels.
            float r = (float) Math.max(2, Math.toDegrees(Math.atan(pg.pds.radius / pg.pds.skyLocation[2]))
                    * screenCoords.azimuth2screen * AppData.Data.sizefactor);
            paint.setColor(pg.color);
            canvas.drawCircle(x, y, r, paint);
            // The picture, when present, covers the coloured disc drawn just before it.
            if (pg.planetPict != null)
                canvas.drawBitmap(pg.planetPict, null, new RectF(x - r, y - r, x + r, y + r), null);
            canvas.drawText(name, x + (float) pg.best_location[0], y + (float) pg.best_location[1], paint);
        }

        // A latitude of -1000 means no crosshair; touch() sets it when zooming back to 1x.
        boolean crosshair = AppData.Data.latitude > -1000;
        if (crosshair)
        {
            screenCoords.getXscreenYscreen(AppData.Data.longitude, AppData.Data.latitude);
            float x = (float) screenCoords.xScreen;
            float y = (float) screenCoords.yScreen;
            paint.setColor(Color.GREEN);
            canvas.drawLine(x - 40, y, x + 40, y, paint);
            canvas.drawLine(x, y - 40, x, y + 40, paint);
        }
        dateTime.tekst = speedFactor.speedLabel;
        dateTime.drawLabel(canvas);
        magnification.tekst = String.format("%.0fx G%.0fx", AppData.Data.zoomfactor, AppData.Data.sizefactor);
        magnification.drawLabel(canvas);
        // touch() uses the same crosshair test to decide whether these buttons zoom or resize the
        // bodies.
        grow.tekst = crosshair ? "Zoom in" : "Grow";
        shrink.tekst = crosshair ? "Zoom out" : "Shrink";
        for (PGButton button : new PGButton[]{slower, faster, grow, shrink, gotoButton, help})
            button.drawButton(canvas);
        // Makes onDraw copy the updated bitmap to the screen.
        skyView.invalidate();
    }

    void touch(int x, int y)
    {
        boolean crosshair = AppData.Data.latitude > -1000;
        // While help is shown, every touch is consumed: down pages forward, up pages back, and any
        // other touch leaves help.
        if (AppData.Data.helpView)
        {
            canvas.drawColor(Color.WHITE);
            if (helpText.down.pressed(x, y))
                helpText.drawNextPage();
            else if (up.pressed(x, y))
                helpText.drawPreviousPage();
            else
                AppData.Data.helpView = false;
            up.drawButton(canvas);
        }
        else if (AppData.Data.viewState == 1)
        {
            // Any touch on the Goto list returns to the sky; only a hit on a button changes the
            // body and its solar day.
            for (int i = 0; i < planetButtons.size(); i++)
            {
                if (planetButtons.get(i).pressed(x, y))
                {
                    AppData.Data.planet = pd.planetsList.get(i);
                    speedFactor.setSolarDayInMillis(solarDayInMillis(AppData.Data.planet));
                }
            }
            AppData.Data.viewState = 0;
        }
        else if (gotoButton.pressed(x, y))
        {
            AppData.Data.viewState = 1;
            // The list is drawn once here; the timer skips drawSky while viewState is 1, so the
            // list stays on screen.
            canvas.drawColor(Color.BLACK);
            for (PGButton planetButton : planetButtons)
                planetButton.drawButton(canvas);
        }
        else if (help.pressed(x, y))
        {
            AppData.Data.helpView = true;
            if (helpText == null)
                helpText = new HelpView(canvas, up, null);
            // Each opening of help starts at the first page.
            helpText.skiplines = 0;
            canvas.drawColor(Color.WHITE);
            helpText.drawHelpText();
            up.drawButton(canvas);
        }
        else if (faster.pressed(x, y))
            speedFactor.increaseSpeed();
        else if (slower.pressed(x, y))
            speedFactor.decreaseSpeed();
        else if (dateTime.pressed(x, y))
            speedFactor.stop();
        else if (grow.pressed(x, y) && crosshair)
            AppData.Data.zoomfactor *= 2;
        else if (grow.pressed(x, y))
            AppData.Data.sizefactor *= 2;
        else if (shrink.pressed(x, y) && crosshair)
        {
            // zoom out no lower than 1x, where the crosshair goes
            AppData.Data.zoomfactor = Math.max(1, AppData.Data.zoomfactor / 2);
            // Zooming out from 8x takes three presses (4, 2, 1); on reaching 1x the crosshair is
            // removed.
            if (AppData.Data.zoomfactor == 1)
                AppData.Data.latitude = AppData.Data.longitude = -1000;
        }
        else if (shrink.pressed(x, y))
            AppData.Data.sizefactor /= 2;
        else if (!magnification.pressed(x, y))
        {
            screenCoords.getAzimuthElevation(x, y);
            AppData.Data.longitude = screenCoords.azimuth;
            AppData.Data.latitude = screenCoords.elevation;
        }
        // Redraws unless the Goto list or help now occupies the canvas.
        if (AppData.Data.viewState == 0 && !AppData.Data.helpView)
            drawSky();
        skyView.invalidate();
    }

    class SkyView extends View
    {
        SkyView(Context context)
        {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            // A new bitmap of the view's size is created, the old content is dropped, and the sky
            // is redrawn at once.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            drawSky();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            // Only ACTION_DOWN acts; returning true keeps the rest of each gesture coming to this
            // view.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                touch((int) event.getX(), (int) event.getY());
            return true;
        }

        @Override
        protected void onDraw(Canvas screen)
        {
            screen.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
