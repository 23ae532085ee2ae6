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
import android.view.View;

/**
 * The launcher Activity: the sky around an observer on the equator of AppData.Data.planet
 * at its prime meridian, drawn into one offscreen Bitmap
 */

public class Planetario extends Activity
{
    PlanetDataSource pd;
    PlanetData planetData;
    SpeedFactor speedFactor;
    ScreenCoords screenCoords;
    SkyView skyView;
    Bitmap bitmap;
    Canvas canvas;
    Paint paint = new Paint();
    Handler handler = new Handler(Looper.getMainLooper());

    // steps the simulated time every AppData.Data.timerStepInMillis and redraws
    Runnable timer = new Runnable()
    {
        @Override
        public void run()
        {
            speedFactor.setNextTime();
            drawSky();
            handler.postDelayed(this, AppData.Data.timerStepInMillis);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppData.Data.density = getResources().getDisplayMetrics().densityDpi;
        AppData.Data.timeInMillis = System.currentTimeMillis();
        pd = new PlanetDataSource();
        planetData = new PlanetData(this, getResources());
        for (String name : pd.planetsList)
        {
            if (planetData.planetgraphicsList.get(name).best_location == null)
                planetData.setBestLocation(name, 1, 1);
        }
        speedFactor = new SpeedFactor();
        speedFactor.setSolarDayInMillis(solarDayInMillis(AppData.Data.planet));
        screenCoords = new ScreenCoords();
        skyView = new SkyView(this);
        setContentView(skyView);
        handler.postDelayed(timer, AppData.Data.timerStepInMillis);
    }

    @Override
    protected void onDestroy()
    {
        handler.removeCallbacks(timer);
        super.onDestroy();
    }

    // |1 / (1/siderialDay - 1/year)| days; the year is that of the rotation center where that is not the Sun
    long solarDayInMillis(String planetName)
    {
        PlanetDataSource.PlanetDataStructure planet = pd.planetDataTable.get(planetName);
        PlanetDataSource.PlanetDataStructure orbiter = planet.rotationCenter.equals("Sun") ? planet : pd.planetDataTable.get(planet.rotationCenter);
        double perDay = 1 / planet.siderialDay;
        if (!planet.name.equals(planet.rotationCenter))
            perDay -= 1 / (orbiter.orbitalPeriod * pd.daysPerYear);
        return (long) Math.abs(86400000 / perDay);
    }

    // place of a body: its orbit plus the place of its rotation center, the Sun at the origin
    double[] position(String planetName)
    {
        PlanetDataSource.PlanetDataStructure planet = pd.planetDataTable.get(planetName);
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
        planet.skyLocation = pd.getRAandDeclination(position(planetName), position(observer.name));
        double[] d = pd.getXYZfromRaDecl(planet.skyLocation[0], planet.skyLocation[1]);

        // the prime meridian faces the First Point of Aries at primeMeridianToFirstPointOfARies
        double angle = 2 * Math.PI * (AppData.Data.timeInMillis - observer.primeMeridianToFirstPointOfARies)
                / (Math.abs(observer.siderialDay) * 86400000);
        if (observer.rotationDirection.equals("CW")) angle = -angle;
        Rotator spin = new Rotator(observer.rotationAxis, angle);
        double[] zenith = spin.rotate(project(new double[]{1, 0, 0}, observer.rotationAxis));
        double[] north = project(observer.rotationAxis, zenith);
        double[] east = spin.crossproduct(north, zenith);

        double azimuth = Math.toDegrees(Math.atan2(dot(d, east), dot(d, north)));
        return new double[]{(azimuth + 360) % 360, Math.toDegrees(Math.asin(dot(d, zenith)))};
    }

    void drawSky()
    {
        if (canvas == null) return;
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        screenCoords.setScreen(w, h);
        screenCoords.setZoomOrigin(180, 0, w / 2, h / 2, 1);

        canvas.drawColor(Color.BLACK);
        screenCoords.getXscreenYscreen(screenCoords.azimuthOrigin, 0);
        float horizon = (float) screenCoords.yScreen;
        String offset = azimuthElevation("Sun")[1] > 0 ? "day" : "night";
        Bitmap ground = planetData.getPlanetPict(AppData.Data.planet, offset, getResources());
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
            float r = (float) Math.max(2, Math.toDegrees(Math.atan(pg.pds.radius / pg.pds.skyLocation[2]))
                    * screenCoords.azimuth2screen * AppData.Data.sizefactor);
            paint.setColor(pg.color);
            canvas.drawCircle(x, y, r, paint);
            if (pg.planetPict != null)
                canvas.drawBitmap(pg.planetPict, null, new RectF(x - r, y - r, x + r, y + r), null);
            canvas.drawText(name, x + (float) pg.best_location[0], y + (float) pg.best_location[1], paint);
        }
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
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            drawSky();
        }

        @Override
        protected void onDraw(Canvas screen)
        {
            screen.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
