package com.ralrovex.planetario_a;

import android.graphics.Canvas;

/**
 * Wir benutzen label und button uber grosse das font size
 */

public class PGLabel
        extends PGButton
{
    /**
     * Labels use the same layout and colours as buttons.
     */
    void drawLabel(Canvas scrnCanvas)
    {
        drawButton(scrnCanvas);
    }
}
