package com.ralrovex.planetario_a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

/**
 * qqq instance of PGButton ueberpruefen
 *
 */

public class PGButton
{
    /**
     * Columns count from 0 and rows from 1; the screen is split into 8 column cells and 6 row
     * bands.
     */
    static final int FIRST_COLUMN = 0;
    static final int LAST_COLUMN = 8;
    static final int TOP_ROW = 1;
    static final int BOTTOM_ROW = 6;
    String tekst;                   // das soll auf dem Button stehen
    int row;                        // Zeile und Spalte werden available space devided by 8/6 genommen
    int column = 1;
    /**
     * das ergibt x-Position von 1./8. der ganzen Breite. Einige Buttons sind laenger
     * und gehen zurueck weiter bis zu letzte Spalte
     */
    int lastcolumn = 0;
    double myFontSize = 8;          // default
    double preferredHeightINmm = 6; // in mm - hier sind Label immer doch nur einzeilig =)
    float top;
    float bottom;
    float left;
    float right;
    boolean invert = false;      // inverts colors

    PGButton()
    {
    }

    PGButton(String t, int r, int c)
    {
        tekst = t;
        row = r;
        column = c;
    }

    void drawButton(Canvas scrnCanvas)
    {
        int myWidth = scrnCanvas.getWidth();
        int myHeight = scrnCanvas.getHeight();
        // myFontSize is a field, so once lowered to 7 it stays lowered for every later draw.
        if (myWidth < 1200
                && myFontSize > 7)
        {
            // qqq an andere Displays anpassen - Pixels sind unabhaengig von Displaygroesse
            myFontSize = 7;
        }

        /**
         * drawText braucht Points (Listen direkt uber alle Pixels)
         * Ein "point" ist etwa 0.353 mm
         * Also ca. 2.83 Pt in einem mm
         * Ich will meine Textsize in mm sehen, wie bei PlainText/PlainCenterText
         */
        double mm2Pt = 0.353 / 25.4;
        double mm2px = mm2Pt * AppData.Data.density;
        // With AppData.Data.density at 400, 6 mm gives about 94.5 px.
        double preferredHeightINpx =
                this.preferredHeightINmm / 25.4  // jetzt preferredHeight in inches
                        * AppData.Data.density;                         // jetzt preferredHeight in pixels


        /**
         * Button Dimensions
         * Additional space per button after shrunk to fit message
         *
         * Es geht hoch bis insgesammt 6
         */

        float margin = 0; // default

        // The band height uses integer division: 1080 px gives 180, so margin is (180 - 94.5) / 2
        // = 42.75 on each side.
        if (preferredHeightINpx < myHeight / 6)
        {
            margin = (float) ((myHeight / 6 - preferredHeightINpx) / 2.0); // halb nach oben und halb nach unten
        }
        /**
         * Jetzt kontrollieren wir fontsize. dataTextSize und preference muss notwdig kleiner als myHeight sein
         */
        double maxAllowableFont = (myHeight / 6 - 30) / mm2px;

        if (myFontSize > maxAllowableFont) myFontSize = maxAllowableFont;




        Paint dPaint = new Paint();
        dPaint.setTextSize((float) (myFontSize * mm2px));


        left = column * myWidth / 8;

        top = (row - 1) * (myHeight / 6) + margin;
        bottom = row * (myHeight / 6) - margin;

        // Top and bottom rows touch the screen edge but keep the same height as the other rows,
        // h/6 - 2*margin.
        if (row == TOP_ROW)
        {
            top = 0;
            bottom = bottom - margin;
        }
        if (row == BOTTOM_ROW)
        {
            top = top + margin;
            bottom = myHeight;
        }

        // This writes the field, so after the first draw lastcolumn no longer follows later
        // changes to column.
        if (lastcolumn == 0) lastcolumn = column; // nur one column
        // The right edge is the end of the last column's cell: at 1920 wide, lastcolumn 4 gives
        // 1200.
        right = lastcolumn * myWidth / 8 + (float) myWidth / 8;

        float textLeft = this.left + (bottom - top - dPaint.getTextSize()) / 2;

        if (!invert)
        {
            dPaint.setColor(Color.LTGRAY);
        }
        else
        {
            dPaint.setColor(Color.DKGRAY);
        }


        dPaint.setStyle(Paint.Style.FILL);
        // Alpha must be set after setColor, because setColor replaces the alpha with the colour's
        // own.
        dPaint.setAlpha(126);

        dPaint.setStrokeWidth(5);


        float widthDiff = 10;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // Lollipop
        {
            // corner radius is a third of the button height
            float rx = (bottom - top) / 3;
            float ry = rx;
            RectF toDraw = new RectF(left + 5, top + 5, right - widthDiff - 5, bottom - 5);
            scrnCanvas.drawRoundRect(toDraw, rx, ry, dPaint);
        }
        else
        {
            scrnCanvas.drawRect(left + 5, top + 5, right - widthDiff - 5, bottom - 5, dPaint);

        }
        if (!invert)
        {
            dPaint.setColor(Color.BLACK);
        }
        else
        {
            dPaint.setColor(Color.WHITE);
        }
        dPaint.setStyle(Paint.Style.FILL);
        dPaint.setAlpha(255);

        /**
         * drawText goes through points! Baseline sits the same distance above the bottom as the text is from the left edge
         */
        scrnCanvas.drawText(tekst, textLeft, this.bottom - (bottom - top - dPaint.getTextSize()) / 2 - 5, dPaint);
    }

    /**
     * Uses the bounds from the last drawButton, so before the first draw all are 0 and nothing is
     * pressed. Edges do not count as pressed.
     */
    boolean pressed(int pointerX, int pointerY)
    {
        boolean correctX = pointerX > left && pointerX < right;
        boolean correctY = pointerY > top && pointerY < bottom;
        if (correctX && correctY)
        {
            return true;
        }
        return false;
    }
}
