/*
 * Builds, once at construction, a table of drawing data for every body listed in
 * pt.pd.planetDataTable, keyed by the record's own name field. Each entry pairs the
 * PlanetDataSource record with a bitmap from a drawable named after the lowercased name, a display
 * color and an optional label offset, all chosen by exact name match in the constructor.
 * setBestLocation later replaces a stored offset, and getPlanetPict decodes variant images on
 * demand. planetsList is the same list object as pt.pd.planetsList, not a copy.
 */
package com.ralrovex.planetario_a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class PlanetData
{
    /**
     * Wraps one PlanetDataSource record with the data needed to draw it; the record itself is held
     * by reference, not copied.
     */
    public class PlanetGraphics  // adds graphics fields to PlanetDataSource data
    {
        PlanetDataSource.PlanetDataStructure pds;

        Bitmap planetPict;
        int color;
        // preferred position of the text description
        double[] best_location;

        PlanetGraphics(PlanetDataSource.PlanetDataStructure inputPrototype)
        {
            pds = inputPrototype;

        }
    }



    /**
     * Keyed by pd.name rather than by the Hashtable key, so two records with the same name leave
     * only the later one in the table.
     */
    Hashtable<String, PlanetGraphics> planetgraphicsList = new Hashtable<>();
    ArrayList<String> planetsList;
    Planetario pt;


    /**
     * pt.pd must already be filled when this runs, since both the list and the table are read from
     * it here.
     */
    PlanetData(Planetario master, Resources appRes)
    {

        pt = master;
        planetsList = pt.pd.planetsList;
        // Hashtable enumeration has no defined order, so the order in which entries are built is
        // not the order of planetsList.
        Enumeration<String> listWithPlanets = pt.pd.planetDataTable.keys();
        while (listWithPlanets.hasMoreElements())
        {

            String planetName = listWithPlanets.nextElement();
            PlanetDataSource.PlanetDataStructure pd = pt.pd.planetDataTable.get(planetName);
            String myName = pd.name;
            PlanetGraphics tabelline;
            tabelline = new PlanetGraphics(pd);
            // The resource is looked up by lowercased name in this package, e.g. "Mars" becomes
            // the drawable "mars".
            tabelline.planetPict = BitmapFactory.decodeResource(appRes, appRes.getIdentifier((pd.name).toLowerCase(), "drawable", "com.ralrovex.planetario_a"));
            // Magenta is the "no color yet" marker: any name not matched below keeps it, and the
            // check near the end reports it.
            tabelline.color = Color.MAGENTA;

            // These RGB values are used for Mercury and Jupiter (orange) and for Uranus (navy
            // blue).
            int Orange = Color.rgb(255, 165, 0);
            int NavyBlue = Color.rgb(0, 76, 153);

            if (myName.equals("Sun"))
            {
                tabelline.color = Color.YELLOW;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 80;
                    tabelline.best_location[1] = 0;
                }
            }

            if (myName.equals("Mercury"))
            {
                tabelline.color = Orange;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 80;
                    tabelline.best_location[1] = 0;
                }
            }

            if (myName.equals("Venus"))
            {
                tabelline.color = Color.WHITE;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 80;
                    tabelline.best_location[1] = 0;
                }
            }
            // Earth gets a color only, so its best_location stays null.
            if (myName.equals("Earth"))
                tabelline.color = Color.BLUE;

            if (myName.equals("Moon"))
            {
                tabelline.color = Color.LTGRAY;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = -10;
                    tabelline.best_location[1] = 16;
                }
            }

            if (myName.equals("Mars"))
            {
                tabelline.color = Color.RED;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = -2;
                    tabelline.best_location[1] = -7;
                }
            }

            if (myName.equals("Jupiter"))
            {
                tabelline.color = Orange;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 80;
                    tabelline.best_location[1] = 0;
                }
            }
            if (myName.equals("Saturn"))
            {
                tabelline.color = Color.CYAN;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 80;
                    tabelline.best_location[1] = 0;
                }
            }
            if (myName.equals("Uranus"))
            {
                tabelline.color = NavyBlue;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 1;
                    tabelline.best_location[1] = 1;
                }
            }

            if (myName.equals("Neptune"))
            {
                tabelline.color = Color.LTGRAY;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 80;
                    tabelline.best_location[1] = 0;
                }
            }

            if (myName.equals("Pluto"))
            {
                tabelline.color = Color.GRAY;
                if (tabelline.best_location == null)
                {
                    tabelline.best_location = new double[2];
                    tabelline.best_location[0] = 1;
                    tabelline.best_location[1] = 1;
                }

            }
            // The three station names get gray and no best_location.
            if (myName.equals("Olympus_Space_Station")) tabelline.color = Color.GRAY;
            if (myName.equals("Aries_Space_Station")) tabelline.color = Color.GRAY;
            if (myName.equals("Sagittarii_Space_Station")) tabelline.color = Color.GRAY;

            // A body that is still magenta here is only reported on standard output; it is still
            // stored with magenta as its color.
            if (tabelline.color == Color.MAGENTA)
                System.out.println("qqq PlanetData.java: " + myName + " has no color assigned");


            planetgraphicsList.put(myName, tabelline);
        }
    }

    /**
     * Throws NullPointerException if planetName is not a key, since get returns null. A new array
     * replaces the old one, so a reference to the previous array keeps the old x and y.
     */
    void setBestLocation(String planetName, double x, double y)
    {
        PlanetGraphics pgpd = planetgraphicsList.get(planetName);
        pgpd.best_location = new double[2];
        pgpd.best_location[0] = x;
        pgpd.best_location[1] = y;
    }

    /**
     * Builds the resource name as lowercased name, underscore, offset, e.g. "Saturn" with "2"
     * gives "saturn_2". The bitmap is decoded anew on every call and is not stored in
     * planetgraphicsList.
     */
    Bitmap getPlanetPict(String planetName, String offset, Resources appRes)
    {
        return BitmapFactory.decodeResource(appRes, appRes.getIdentifier(planetName.toLowerCase()
                + "_" + offset, "drawable", "com.ralrovex.planetario_a"));
    }
}
