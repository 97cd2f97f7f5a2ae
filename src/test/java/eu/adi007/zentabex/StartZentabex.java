/*
 * Starts the app on a simulated round watch and draws its whole window into a bitmap. It writes
 * that bitmap as a PNG under target/, then prints the clock text, the latest dialog's title and
 * the file's path. Watch.start runs first, because it sets the clock, the speech recognizer and
 * the sound loads before the window is drawn.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: the watch screen under Robolectric, its screenshot in target/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartZentabex {
    @Test
    public void start() throws Exception {
        MainActivity activity = Watch.start();
        View screen = activity.getWindow().getDecorView();
        // Watch.start has already laid out the decor view, so its width and height cover the full
        // watch face and drawing it captures every layer.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/zentabex-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Clock: " + activity.views.getClockText().getText());
        System.out.println("Dialog: " + Watch.dialogTitle());
        System.out.println("Screenshot: " + file.getAbsolutePath());
        // A non-empty file is the only check; the printed lines are for a person to read.
        assertTrue(file.length() > 0);
    }
}
