/*
 * Checks that PGButton.pressed counts a point only strictly inside its edges: a point on any of
 * the four edges is no press, while one just inside is.
 */
package com.ralrovex.planetario_a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PGButtonTest
{
    @Test
    public void pressedOnlyInsideTheEdges()
    {
        PGButton button = new PGButton("Goto", PGButton.BOTTOM_ROW, 6);
        button.left = 10;
        button.right = 20;
        button.top = 100;
        button.bottom = 200;
        assertTrue(button.pressed(11, 199));
        assertFalse(button.pressed(10, 150));
        assertFalse(button.pressed(20, 150));
        assertFalse(button.pressed(15, 100));
        assertFalse(button.pressed(15, 200));
    }
}
