package com.ralrovex.planetario_a;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the Android host: starts Planetario on a 1080 x 1920 screen,
 * lets the timer run, delivers the touches of -Dtaps="x,y;x,y" (screen points) and saves the
 * screen as target/planetario-N.png, N = 0 before the first touch. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanetarioRun
{
    @Test
    public void run() throws Exception
    {
        // setup runs the Activity up to onResume. The measure and layout below call onSizeChanged,
        // which makes the bitmap that drawing needs.
        View view = Robolectric.buildActivity(Planetario.class).setup().get().skyView;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        String taps = System.getProperty("taps", "");
        // Without -Dtaps only planetario-0.png is saved.
        String[] points = taps.isEmpty() ? new String[0] : taps.split(";");
        // Runs to points.length inclusive, so one picture more than there are taps.
        for (int n = 0; n <= points.length; n++)
        {
            if (n > 0)
            {
                String[] xy = points[n - 1].split(",");
                float x = Float.parseFloat(xy[0].trim());
                float y = Float.parseFloat(xy[1].trim());
                // A press and a release like a real tap; only the press acts.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
            // One second of main-looper time lets the posted timer tick and redraw.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(screen));
            // The target directory must exist, or FileOutputStream throws.
            try (FileOutputStream png = new FileOutputStream("target/planetario-" + n + ".png"))
            {
                screen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("saved target/planetario-" + n + ".png");
        }
    }
}
