/*
 * Tests self-destruct: a voice phrase starts a 30-second countdown in busy state 10 with timed
 * cues, and the level saved as SelfDestructCurrentLevel goes up only when the countdown ends. In
 * recalibrated mode the destruct blinks straight to level 4 and cracks the screen, an abort sets
 * the level back to 0, and level 10 refuses further destructs and offers to start over. The
 * restart tests seed the level or state before Watch.start and check that the matching
 * selfdestruct image is shown.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Self-destruct: countdown, level kept, abort, start over. The countdown reads the wall clock, so
 * the app's packages are instrumented to let System.currentTimeMillis follow Watch.idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"eu.adi007.zentabex", "zentabex.ui"})
public class SelfDestructTest {
    private static int imageOf(ImageView view) {
        // The resource ID the view's drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void tap(MainActivity a) {
        // Both events take their times from uptimeMillis, the up 50 ms after the down, so they
        // form a short tap.
        long t = SystemClock.uptimeMillis();
        a.views.getFrameLayout().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        a.views.getFrameLayout().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // 100 ms lets the tap's handling run before the test checks for a dialog.
        Watch.idle(100);
    }

    @Test
    public void phraseCountsDownToTheLevelThenAbortRepairs() {
        MainActivity a = Watch.start();
        Watch.say(a, "self destruct in 30 seconds");
        Watch.idle(1000);
        // State 10 holds for the whole countdown.
        assertEquals(10, a.busyState);
        assertTrue(Watch.played(R.raw.selfdestruct_start));
        assertEquals(View.VISIBLE, a.views.getUDestructLoading().getVisibility());
        // 20 s left, then 10 and 5: each cue once; the level rises only at the end.
        Watch.idle(11000);
        // 12 s after the phrase, 18 s remain: the 20 s cue has played but the 10 s cue has not.
        assertTrue(Watch.played(R.raw.secs20));
        assertFalse(Watch.played(R.raw.secs10));
        Watch.idle(15000);
        // At 27 s only 3 s remain, so both the 10 s cue and the countdown clip have played.
        assertTrue(Watch.played(R.raw.secs10));
        assertTrue(Watch.played(R.raw.countdown));
        assertEquals(0, a.selfDestructLevel);
        assertEquals(0, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));

        // 30 s after the start: the flash stages end state 10 on the selfdestruct_1 image.
        Watch.idle(4500);
        assertEquals(10, a.busyState);
        assertEquals(1, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertTrue(Watch.played(R.raw.selfdestruct_levelup));
        // Three more seconds end the flash stages and return the state to 0.
        Watch.idle(3000);
        assertEquals(0, a.busyState);
        assertEquals(1, a.selfDestructLevel);
        assertEquals(View.INVISIBLE, a.views.getUDestructLoading().getVisibility());
        assertEquals(View.VISIBLE, a.views.getSelfDestructBase().getVisibility());
        assertEquals(R.drawable.selfdestruct_1, imageOf(a.views.getSelfDestructBase()));
        assertEquals(R.drawable.element0_green, imageOf(a.views.getZentabexDischargeGlow()));
        assertEquals(View.GONE, a.views.getScreenCracked().getVisibility());

        Watch.say(a, "abort self destruct");
        Watch.idle(2000);
        assertTrue(Watch.played(R.raw.self_destruct_back));
        assertEquals(0, a.selfDestructLevel);
        // A default of -1 makes the assertion prove that 0 was written, not that the key is
        // missing.
        assertEquals(0, Watch.prefs().getLong("SelfDestructCurrentLevel", -1));
        assertEquals(View.GONE, a.views.getSelfDestructBase().getVisibility());
    }

    private static int middle(Bitmap screen) {
        // The centre pixel of a screenshot.
        return screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-round-watch")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recalibratedDestructBlinksToLevelFourAndBreaksTheScreen() {
        Watch.prefs().edit().putLong("ZENTABEX_RECALIBRATED", 1).commit();
        MainActivity a = Watch.start();
        // The centre pixel before the destruct, where the hero is drawn.
        int hero = middle(Watch.screen(a));
        Watch.say(a, "activate self destruct");
        // In recalibrated mode the phrase sets state 14 at once, with no idle needed.
        assertEquals(14, a.busyState);
        assertTrue(Watch.played(R.raw.ultimate_destruct_engaged));
        // Eight seconds cover the blinks up to level 4.
        Watch.idle(8000);
        assertEquals(0, a.busyState);
        assertEquals(4, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(R.drawable.selfdestruct_4, imageOf(a.views.getSelfDestructBase()));
        assertEquals(View.VISIBLE, a.views.getScreenCracked().getVisibility());
        assertEquals(255, a.views.getScreenCracked().getImageAlpha());
        // The broken screen lies over the hero, which shows through it, and reaches the face's edge.
        Bitmap broken = Watch.screen(a);
        assertNotEquals(hero, middle(broken));
        // Row 1 at the top centre is not black, so the cracked image reaches the face's edge.
        assertNotEquals(Color.BLACK, broken.getPixel(broken.getWidth() / 2, 1));
        assertTrue(Watch.played(R.raw.zentabex_destroy));
    }

    @Test
    public void abortIsRefusedWithoutDamageAndTheCountdownDoesNotListen() {
        MainActivity a = Watch.start();
        Watch.say(a, "abort self destruct");
        Watch.idle(1000);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.self_destruct_back));

        // The countdown is busy (state 10): the button gets no recognizer and the countdown ends.
        Watch.say(a, "activate self destruct");
        // Five seconds into the countdown the state is 10 when the button is pressed.
        Watch.idle(5000);
        Watch.pressButton(a);
        // No activity was started for a result, so no speech recognizer opened.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // 38 s after the phrase the countdown has finished and saved level 1.
        Watch.idle(33000);
        assertEquals(1, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
    }

    @Test
    public void restartDuringCountdownAppliesItsLevel() {
        // A saved state of 10 is a countdown cut short; the start applies its level at once.
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 10).commit();
        MainActivity a = Watch.start();
        assertEquals(1, a.selfDestructLevel);
        assertEquals(1, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(R.drawable.selfdestruct_1, imageOf(a.views.getSelfDestructBase()));
    }

    @Test
    public void restartShowsSavedLevelAndAFurtherDestructRaisesIt() {
        Watch.prefs().edit().putLong("SelfDestructCurrentLevel", 3).commit();
        MainActivity a = Watch.start();
        assertEquals(3, a.selfDestructLevel);
        assertEquals(View.VISIBLE, a.views.getSelfDestructBase().getVisibility());
        assertEquals(R.drawable.selfdestruct_3, imageOf(a.views.getSelfDestructBase()));

        Watch.say(a, "self destruct in 30 seconds");
        // 36 s cover the countdown and its flash, raising the level from 3 to 4.
        Watch.idle(36000);
        assertEquals(4, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(R.drawable.selfdestruct_4, imageOf(a.views.getSelfDestructBase()));
    }

    @Test
    public void startOverIsOfferedOnlyOnceTheMaximumIsReached() {
        // Level 9 is one below the maximum; LastTRXADS is set to check that starting over keeps
        // it.
        Watch.prefs().edit().putLong("SelfDestructCurrentLevel", 9).putLong("LastTRXADS", 1234).commit();
        MainActivity a = Watch.start();
        Watch.say(a, "self destruct in 30 seconds");
        // 21 s in, 9 s remain; the reset drops any earlier dialog, so the null check sees only
        // this tap's.
        Watch.idle(21000);
        ShadowDialog.reset();
        tap(a); // 9 s to go
        assertNull(ShadowDialog.getLatestDialog());
        // The countdown ends and the level reaches the maximum, 10.
        Watch.idle(15000);
        assertEquals(10, a.selfDestructLevel);

        // At the maximum a further destruct is refused and a tap offers to start over.
        Watch.say(a, "self destruct in 30 seconds");
        Watch.idle(1000);
        assertEquals(0, a.busyState);
        assertTrue(Watch.played(R.raw.function_not_available));
        tap(a);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to start over?", String.valueOf(shadowOf(dialog).getMessage()));
        // Confirming finishes the activity and saves the level as 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Watch.idle(100);
        assertTrue(a.isFinishing());
        assertEquals(0, a.selfDestructLevel);
        assertEquals(0, Watch.prefs().getLong("SelfDestructCurrentLevel", -1));
        assertEquals(1234, Watch.prefs().getLong("LastTRXADS", 0));
    }
}
