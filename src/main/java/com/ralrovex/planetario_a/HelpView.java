/*
 * Renders a fixed, multi-page help text onto a Canvas, word-wrapping each paragraph to a character
 * budget derived from the screen density and canvas size. The constructor measures the canvas once
 * and fixes the font, line height, padding and lines per page. drawHelpText rebuilds the paragraph
 * list, wraps it into screen lines and draws only lines at or after skiplines. drawNextPage and
 * drawPreviousPage move skiplines by one page before redrawing. The "Down" button is drawn after
 * the text on every page.
 */
package com.ralrovex.planetario_a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;

public class HelpView {
    /**
     * Canvas captured at construction; all later drawing, and the height and width measurements,
     * use this same object, so a new canvas needs a new HelpView.
     */
    Canvas canvas;
    PGButton up;
    PGButton down;
    Paint paint = new Paint();
    /**
     * Font size in pixels, used both for the Paint text size and for the estimated character width
     * when wrapping.
     */
    float fontSizeInPixels;
    Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
    Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    /**
     * Vertical distance between text baselines, 1.6 times the font size.
     */
    double lineHeightinPixels;
    /**
     * Wrap width as a character count, estimated rather than measured with the Paint, so
     * proportional text may end up narrower or wider than the canvas.
     */
    int charactersPerLine;
    /**
     * Whole number of lines that fit in the canvas height; one page step for skiplines.
     */
    int linesPerScreen;
    int hScreenInPixels;
    /**
     * Pixels per typographic point at the density stored in AppData.Data.density.
     */
    double oneDTPdotInPixels;
    double leftPadding;
    double topPadding;
    double myFontSize;

    /**
     * Only canvas is stored; the two button parameters are not read here, and the "Down" button is
     * always created locally.
     */
    HelpView(Canvas canvas, PGButton uppgb, PGButton downpgb){
        this.canvas = canvas;
        // Height is read once, so later changes to the canvas size are not reflected in
        // linesPerScreen.
        hScreenInPixels = canvas.getHeight();

        // At density 160 a point is about 2.224 px, so 7 pt gives a font of about 15.57 px and a
        // line height of about 24.90 px.
        myFontSize=7; // in typographic points
        oneDTPdotInPixels  = 0.013897637795275591 * AppData.Data.density; // 1/72 inch in pixels
        fontSizeInPixels = (float)(myFontSize * oneDTPdotInPixels);

        // now calculate text area
        lineHeightinPixels = fontSizeInPixels*1.6;
        // Example: a 1600 px high canvas gives 1600 / 24.90 = 64.24, truncated to 64 lines per
        // page.
        linesPerScreen = (int)(hScreenInPixels / lineHeightinPixels) ;

        // assume an average character width of half the font size
        charactersPerLine = (int)(((canvas.getWidth() - lineHeightinPixels)/ (fontSizeInPixels*0.5)));

        // drawText positions text by its baseline, so the first baseline sits 0.8 line heights
        // below the top, leaving room for the glyph ascent. The horizontal budget subtracts one
        // full line height, which is the left padding plus an equal right margin; e.g. 800 px wide
        // gives (800 - 24.90) / 7.78 = 99 characters.
        topPadding = 0.8*lineHeightinPixels;
        leftPadding = 0.5*lineHeightinPixels;

        // The single shared Paint keeps its text size and colour for all lines; only the typeface
        // is switched per paragraph below.
        paint.setTextSize(fontSizeInPixels);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);

        // button "down"
        down = new PGButton();
        // The button position and label are set here; drawing it is left to drawButton at the end
        // of each page.
        down.row=PGButton.BOTTOM_ROW;
        down.column=7;
        down.tekst = "Down";

     }

    /**
     * Number of wrapped screen lines, not paragraphs, hidden above the current page; it starts at
     * 0 and is changed by the page methods and by the overshoot step in drawHelpText.
     */
    int skiplines = 0;
    /**
     * Draws one page without clearing the canvas. Because skiplines counts wrapped lines, the text
     * is rebuilt and rewrapped from the first paragraph on every call, and lines below the canvas
     * are still passed to drawText with baselines past the bottom edge.
     */
    void drawHelpText() {
        // Each entry is one paragraph; entries that are longer than a line are split during
        // drawing, not here.
        ArrayList<String> textArray= new ArrayList<String>();
        // lines starting with "## " get bold heading

        textArray.add("## PLANETARIO");
        textArray.add("## Solar System in your Phone");
        textArray.add("Planetario contains a 3D model of our solar system. On your screen it shows an equirectangular projection of the sky. This is a 360-degrees projection, where also things behind you are shown: at the very left and right edges of the screen.") ;
        textArray.add("This 360-degrees projection comes at a cost. Objects right above you and straight below you may be enormously stretched, or objects in the top and the bottom seem to be moving much faster.");
        textArray.add("## Transparent Earth");
        textArray.add("In Planetario the earth is transparent for the light from the Sun, the Moon and the planets. The planets are dots on the screen, apart from the sun and the moon.");
        textArray.add("## Seeing Planets on the Screen: Buttons \"Grow\" and \"Shrink\"");
        textArray.add("The size of the sun, the planets and the moons is very, very small compared to the size of the solar system. All planets are not bigger then a pixel or a dot on the screen." +
                "The button \"Grow\" will increase the size of all planets. " +
                " If all planets are grown 32 times the sphere of Jupiter becomes visible on " +
                "the screen of you smartphone, at 64 times Mars and Saturn, up to 40000 times to see Pluto.");
        textArray.add("At some point the magnification label reads something like \"1x G64x\". The scale factor from the width of the screen to the circumference of a circle at almost arm length of your eyes is about 64. Due to this " +
                "scale factor, the size of everything on the screen is reduced 64 times. To compensate, Planetario starts with all planets size increased by 64x, so the size of the Sun and the Moon on the screen is about equal to what you see in the sky." +
                "You can check this with the size of the Moon in the sky. DON'T STARE AT THE SUN.");
        textArray.add("## Motion of the planets: Buttons >> and <<");
        textArray.add("The buttons >> and << will change the speed of the simulated motion of the planets. To see the motion of the planets Planetario will change the speed to days, weeks, months or even " +
                "years per second. At high speeds the Sun will move disturbingly fast over the screen. To avoid this disturbance, Planetario will will simulate one snapshot per day, "+
                "as a result the Sun will appear to stay in one place in the sky (the \"wagon-wheel effect\").");
        textArray.add("## Switch to \"Zoom in\" and \"Zoom out\"");
        textArray.add("If you want to have the experience of using a telescope, touch the screen at the location where you want to zoom in. A Crosshair " +
                "will show, and the buttons \"Grow\" and \"Shrink\" change into \"Zoom in\" and \"Zoom out\".");
        textArray.add("Zoom in on Mars by placing the cross hair on the red dot and zoom in to about 100x");
        textArray.add("At this magnification Mars will seem to move. This is not the actual motion of Mars, but the effect is caused by the rotation of the Earth. Touching the date/time label will stop the rotation by stopping the time.");
        textArray.add("## Goto other planets - autozoom");
        textArray.add("Press the Button \"Goto\" and press the Button \"Moon\". Planetario will fly you to the Apollo 16 landing site on the Moon. See Earth as an astronaut would see it today, or go back to 21 April 1972 " +
                "using the << button and see the Moon horizon as seen by the astronauts John Young and Charles Duke.");
        textArray.add("If you go to Jupiter, Saturn, Uranus, or Neptune, there will be no firm horizon, as these planets consist of gas and do not have a solid surface.");
        textArray.add("## See our solar system from above");
        textArray.add("Press the Button \"Goto\" and press the Button \"Olympus Space Station\". This will take you to the fictional Olympus Space Station which is far away in the orbital North Pole of our solar system. Speed up by pressing \">>\" until you see the planets rotating around the sun. Side views of our solar system are given by the fictional Aries and Sagittarii Space Stations. When in side view, speed up to see the planets move, zoom in a little " +
                "and grow all planets to see the planets pass before an enormous Sun.");
        textArray.add("## Orbit data");
        textArray.add("Orbit data are obtained from Wikipedia. Planetario then calculates the parameters for the elliptic orbits around the Sun. The orbit of the Moon is approached by an ellipse around the Earth. " +
                "This is an imprecise model for the Moon's orbit. Seen from Earth, the position of the Moon can deviate up to 10 degrees from Planetario's prediction." );
        textArray.add("## About");
        textArray.add("This is version 1 of the Planetario android app.");

        textArray.add("## Licenses");
        textArray.add("This bundle consists of software and images. The license for this software is the BSD-2 Clause license, the images have separate licenses, see the list below. " +
                " Most restrictive is CC BY-SA 3.0.");
        textArray.add("## BSD-2 Clause Software license");
        textArray.add("Copyright 2023 Maarten Hoeve (NL)");
        textArray.add("Redistribution and use in source and binary forms, with or without modification, are permitted provided that the following conditions are met:");
        textArray.add("1. Redistributions of source code must retain the above copyright notice, this list of conditions and the following disclaimer.");
        textArray.add("2. Redistributions in binary form must reproduce the above copyright notice, this list of conditions and the following disclaimer in the documentation and/or other materials provided with the distribution.");
        textArray.add("THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS \"AS IS\" AND ANY EXPRESS " +
                "OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES OF MERCHANTABILITY " +
                "AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL THE COPYRIGHT HOLDER OR " +
                "CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL " +
                "DAMAGES (INCLUDING, BUT NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, " +
                "DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY, WHETHER " +
                "IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT " +
                "OF THE USE OF THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE."
        );
        textArray.add("## Image and artwork licenses");
        textArray.add("Almost all images are obtained from NASA missions (Apollo, Cassini (NASA/ESA), " +
                "Opportunity, Mariner 10, Messenger, New Horizons, Voyager 2, Magellan), NASA's Hubble " +
                "telescope (NASA), and OSIRIS (ESA).");
        textArray.add("Surface-images of Jupiter, Saturn, Uranus and Neptune do not exist, as they are gas giants. Some cloud images have been manipulated to give an artists impression. " +
                "Surface images of Venus do not exist, since its surface is obscured by a global layer of clouds.");
        // The table block becomes one paragraph per row: tabs are turned into spaces first so they
        // do not distort the character count, then the block is split on newlines. The "---" line
        // and the separator row are also kept as plain paragraphs.
        textArray.addAll(Arrays.asList(("---\n" +
                "| Image | Source and license |\n" +
                "|-------|--------------------|\n" +
                "| aries_space_station | https://en.wikipedia.org/wiki/Rotating_wheel_space_station#/media/File:1986_CPA_5712.jpg Tsiolkovsky's bublik-city on a stamp. This work is not an object of copyright |\n" +
                "| earth_pmap.jpg | https://en.wikipedia.org/wiki/Equirectangular_projection#/media/File:Equirectangular_projection_SW.jpg CC BY-SA 3.0 |\n" +
                "| earth.png | https://commons.wikimedia.org/wiki/File:Mars,_Earth_size_comparison.jpg Earth: NASA/Apollo 17 crew, Public domain, via Wikimedia Commons |\n" +
                "| jupiter_day.gif | modified by author from public domain picture of clouds|\n" +
                "| jupiter_night.gif| modified by author from public domain picture of clouds|\n" +
                "| jupiter_pmap | https://solarsystem.nasa.gov/resources/13048/cassinis-best-maps-of-jupiter-cylindrical-map/ NASA content - generally are not subject to copyright in the United States. |\n" +
                "| jupiter.png | https://en.wikipedia.org/wiki/Jupiter#/media/File:Jupiter_and_Europa_2020.tiff https://hubblesite.org/contents/media/images/2020/42/4739-Image public domain |\n" +
                "| mars_day.jpg | Daytime martian sky, red with suspended atmospheric dust. Approximately true color. Opportunity rover image: NASA/JPL/Cornell |\n" +
                "| mars_night.jpg | (Modified) Daytime martian sky, red with suspended atmospheric dust. Approximately true color. Opportunity rover image: NASA/JPL/Cornell |\n" +
                "| mars_pmap.jpg | https://mars.nasa.gov/resources/24729/map-of-nasas-mars-landing-sites/ NASA content - generally are not subject to copyright in the United States. |\n" +
                "| mars.png | https://www.esa.int/ESA_Multimedia/Images/2007/02/True-colour_image_of_Mars_seen_by_OSIRIS ESA & MPS for OSIRIS Team MPS/UPD/LAM/IAA/RSSD/INTA/UPM/DASP/IDA, CC BY-SA 3.0 IGO |\n" +
                "| mercury_day.gif | detail of Mariner 10's first image of Mercury https://www.jpl.nasa.gov/images/pia00437-planet-mercury - NASA content - generally are not subject to copyright in the United States. |\n" +
                "| mercury_night.gif | (modified) detail of Mariner 10's first image of Mercury https://www.jpl.nasa.gov/images/pia00437-planet-mercury - NASA content - generally are not subject to copyright in the United States. |\n" +
                "| mercury_pmap.webp | Created with images taken by the MESSENGER spacecraft http://messenger.jhuapl.edu/the_mission/mosaics.html NASA/Johns Hopkins University Applied Physics Laboratory |\n" +
                "| mercury.png | https://en.wikipedia.org/wiki/Mercury_(planet)#/media/File:Mercury_in_true_color.jpg NASA/Johns Hopkins University Applied Physics Laboratory/Arizona State University/Carnegie Institution of Washington Public Domain |\n" +
                "| moon_day.png | John Young test driving the lunar rover on Apollo 16 EVA 1 Date \t21 April 1972 https://www.youtube.com/watch?v=EliLP5uEYAU NASA content - generally are not subject to copyright in the United States. |\n" +
                "| moon_night.png | John Young test driving the lunar rover on Apollo 16 EVA 1 Date \t21 April 1972 https://www.youtube.com/watch?v=EliLP5uEYAU NASA content - generally are not subject to copyright in the United States. |\n" +
                "| moon_pmap.webp | Equirectangular projection of the surface of Earth's moon based on NASA elevation and imagery data with colours slightly more saturated and gaps filled with similar fictional terrain. http://solarsystemscope.com/textures Author \tSolar System Scope - Creative Commons Attribution 4.0 International license. |\n" +
                "| moon.png | https://en.wikipedia.org/wiki/Moon#/media/File:Moon_phases_en.jpg - Selene 5 - CC BY-SA 3.0 |\n" +
                "| neptune_day.gif |  modified by author from public domain picture of a cloud formation |\n" +
                "| neptune_night.gif |  modified by author from public domain picture of a cloud formation |\n" +
                "| neptune_pmap.webp | https://supernova.eso.org/static/archives/exhibitionimages/screen/NEP0VTT1-CC-10x5k.jpg - Map of the surface of Neptune. - Credit: NASA |\n" +
                "| neptune.png | Photograph taken by NASA's Voyager 2 in 1989 https://en.wikipedia.org/wiki/Neptune Public domain, via Wikimedia Commons |\n" +
                "| olympus_space_station | https://en.wikipedia.org/wiki/Rotating_wheel_space_station#/media/File:1986_CPA_5712.jpg Tsiolkovsky's bublik-city on a stamp. This work is not an object of copyright |\n" +
                "| polar_day.png | modified clip https://www.pexels.com/photo/aurora-borealis-in-arctic-14732001/ Lena Korvik - All photos and videos on Pexels can be downloaded and used for free. | \n" +
                "| polar_night.png | clip from https://www.pexels.com/photo/aurora-borealis-in-arctic-14732001/ Lena Korvik - All photos and videos on Pexels can be downloaded and used for free. | \n" +
                "| pluto_day.jpg | https://esahubble.org/videos/hubblecast27c/ snippet from ESA CRIRES model based computer generated impression of surface of pluto ESA/Hubble (M. Ferrante) Creative Commons Attribution 4.0 International license |\n" +
                "| pluto_night.jpg | https://esahubble.org/videos/hubblecast27c/ snippet from ESA CRIRES model based computer generated impression of surface of pluto ESA/Hubble (M. Ferrante) Creative Commons Attribution 4.0 International license |\n" +
                "| pluto_pmap.webp | NASA. Image processing by Paul K. Ostrand. - \"The Dark Side of Pluto\". Paul K. Ostrand et al 2021 CC BY-SA 4.0 |\n" +
                "| pluto.png | https://en.wikipedia.org/wiki/Pluto#/media/File:Pluto_in_True_Color_-_High-Res.jpg  " +
                "Pluto's image taken by New Horizons on July 14, 2015 " +
                "NASA/Johns Hopkins University Applied Physics Laboratory/Southwest Research Institute/Sam Ridley - http://pluto.jhuapl.edu/Galleries/Featured-Images/image.php?page=1&gallery_id=2&image_id=543 " +
                "Public Domain |\n" +
                "| sagittarii_space_station | https://en.wikipedia.org/wiki/Rotating_wheel_space_station#/media/File:1986_CPA_5712.jpg Tsiolkovsky's bublik-city on a stamp. This work is not an object of copyright |\n" +
                "| saturn_day.gif  | modified by author from public domain picture of clouds|\n" +
                "| saturn_night.gif | modified by author from public domain picture of clouds|\n" +
                "| saturn_pmap.webp|  Map of Saturn.https://saturn-maps.example/art/Saturn-1981-2004-Texture-Map-784883161 Ivo Dremmel, Karl Sveinar - Creative Commons Attribution-Share Alike 3.0 Unported license |\n" +
                "| saturn.png | https://scx1.b-cdn.net/csz/news/800a/2008/2-saturn.jpg Saturn. Photo by: NASA |\n" +
                "| sun_day.jpg | detail from https://photojournal.jpl.nasa.gov/catalog/PIA21761 NASA content - generally are not subject to copyright in the United States. |\n" +
                "| sun_night.jpg | detail from https://photojournal.jpl.nasa.gov/catalog/PIA21761 NASA content - generally are not subject to copyright in the United States. |\n" +
                "| sun_pmap.webp |  NASA's Solar Dynamics Observatory |\n" +
                "| sun.png | adapted from https://www.nasa.gov/sites/default/files/styles/full_width_feature/public/images/732602main_sunspots_hmi_2013059_full_full.jpg |\n" +
                "| sydney_day.png | https://photos.example/sydney-harbour/37059699775 Sydney Harbour Bridge and Sydney Opera House at sunset. Tom Haverly Attribution-ShareAlike (CC BY-SA 2.0)|\n" +
                "| sydney_night.png | https://photos.example/sydney-harbour/37059699775 Sydney Harbour Bridge and Sydney Opera House at sunset. Tom Haverly Attribution-ShareAlike (CC BY-SA 2.0)|\n" +
                "| uranus_day.gif | modified by author from public domain picture of clouds|\n" +
                "| uranus_night.gif | modified by author from public domain picture of clouds|\n" +
                "| uranus_pmap.webp | https://www.solarsystemscope.com/textures/ Textures in this pack are based on NASA elevation and imagery data. Distributed under Attribution 4.0 International license |\n" +
                "| uranus.png | This picture is color and brightness-corrected based on File:Uranus true colour.jpg. Fringes from the original color image is omitted. Original caption: This is an image of the planet Uranus taken by the spacecraft Voyager 2 in 1986. The Voyager project is managed for NASA by the Jet Propulsion Laboratory." +
                "Public Domain |\n" +
                "| venice_day.webp | https://www.pexels.com/photo/panorama-of-venice-italy-4991747/ Rosa Vellini - All photos and videos on Pexels can be downloaded and used for free. |\n" +
                "| venice_night.webp | https://www.pexels.com/photo/panorama-of-venice-italy-4991747/ Rosa Vellini - All photos and videos on Pexels can be downloaded and used for free. |\n" +
                "| venus_day.gif | The planet is enshrouded by a global layer of clouds that obscures its surface. The image is a public domain picture of a vulcan, modified by the author |\n" +
                "| venus_night.gif| The planet is enshrouded by a global layer of clouds that obscures its surface. The image is a public domain picture of a vulcan, modified by the author |\n" +
                "| venus_pmap.webp | https://www.solarsystemscope.com/textures/ Textures in this pack are based on NASA elevation and imagery data. Distributed under Attribution 4.0 International license |\n" +
                "| venus.png | https://en.wikipedia.org/wiki/Venus#/media/File:Size_comparison_of_Venus_and_Earth.jpg adapted from NASA File:Venus,_Earth_size_comparison.jpg https://astrogeology.usgs.gov/search/map/Venus/Magellan/Colorized/" +
                "Venus_Magellan_C3-MDIR_Colorized_Global_Mosaic_4641m The surface image of Venus was created using a false-color topographic map projected on to a sphere." +
                " Data used was collected from the Magellan spacecraft, courtesy of USGS/NASA. " +
                "Public Domain |\n").replace('\t', ' ').split("\n")));

        // Holds the still-unwrapped rest of the current paragraph, shrinking as each screen line
        // is cut off.
        String aLine; // each String in textArray
        // Lines actually drawn on this call; zero means skiplines is past the last wrapped line.
        int ndrawn=0;
        // Running index of wrapped lines over the whole text, compared with skiplines to decide
        // what is drawn.
        int nlines=0;

        // The typeface chosen for a paragraph stays set on the Paint for all of its wrapped lines.
        for (int i = 0; i < textArray.size(); i++){

            // The "## " marker is removed before wrapping, so heading widths are counted without
            // it.
            if (textArray.get(i).startsWith("## ")) {
                aLine = textArray.get(i).substring(3);
                paint.setTypeface(boldTypeface);
            } else {
                aLine = textArray.get(i);
                paint.setTypeface(normalTypeface);
            }

            // aLine may be longer than one line
            while (aLine.length() > charactersPerLine) {
                // The loop guard makes aLine longer than charactersPerLine, so index j is a valid
                // character.
                int j = charactersPerLine;
                // skip back to previous space
                while (aLine.charAt(j) != ' ' && j > 0) {
                    // Scans back to the last space at or before the budget; the test on index 0
                    // stops the scan there.
                    j--;
                }
                // align left in very long words exceeding charactersPerLine
                if (j == 0) {
                    // No usable space was found, so the word is cut hard at the budget instead of
                    // producing an empty line.
                    j = charactersPerLine;
                }
                // Example with a budget of 10 and "hello world again": the scan stops at the space
                // at index 5, tmp is "hello", the rest is "world again", which again breaks at
                // index 5 into "world" and "again".
                String tmp = aLine.substring(0, j);
                // A break at a space drops that space so the next line does not start with it; a
                // hard cut keeps every character.
                aLine = aLine.substring(aLine.charAt(j) == ' ' ? j + 1 : j);
                // Lines above the page are still counted so the wrap positions match those of
                // earlier pages.
                if (nlines >= skiplines) {
                    // The y coordinate is relative to the first visible line: the line at index
                    // skiplines gets the topPadding baseline, the next one lineHeightinPixels
                    // lower, and so on.
                    canvas.drawText(tmp, (float) leftPadding, (float) (topPadding + lineHeightinPixels * (nlines - skiplines)), paint);
                    ndrawn++;
                }
                nlines++;
            }
            // The final fragment of the paragraph, at most charactersPerLine long, is drawn or
            // skipped by the same rule.
            if (nlines >= skiplines) {
                canvas.drawText(aLine, (float) leftPadding, (float) (topPadding + lineHeightinPixels * (nlines - skiplines)), paint);
                ndrawn++;
            }
            // Each paragraph ends with a line break, so an empty paragraph would still take one
            // line.
            nlines++;
        }
        // nothing drawn: past the end of the text, go back one page
        if(ndrawn == 0){
            // Happens after drawNextPage steps past the last line; the recursion keeps stepping
            // back a page until at least one line is drawn. Because the text is never empty, a
            // page at or before the last line is always reached.
            skiplines -= linesPerScreen;
            // The skipped-over attempt drew nothing, so redrawing on the same canvas puts only the
            // corrected page there.
            drawHelpText();
        }
        // Drawn after the text so the button appears on top of any line it overlaps.
        down.drawButton(canvas);

    }

    /**
     * No upper limit is checked here; overshooting the end is corrected by drawHelpText moving
     * back one page.
     */
    void drawNextPage(){
        skiplines += linesPerScreen;
        drawHelpText();
    }

    /**
     * Clamped at 0 so paging back from the first page redraws it instead of leaving skiplines
     * negative.
     */
    void drawPreviousPage(){
        skiplines -= linesPerScreen;
        if(skiplines<0){
            skiplines=0;
        }
        drawHelpText();
    }

}
