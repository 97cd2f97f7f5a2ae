package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * Self-destruct: countdown, level kept, abort, start over. The countdown reads the wall clock, so
 * the app's packages are instrumented to let System.currentTimeMillis follow Watch.idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"eu.adi007.zentabex", "zentabex.ui"})
public class SelfDestructTest {
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void tap(MainActivity a) {
        long t = SystemClock.uptimeMillis();
        a.views.getFrameLayout().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        a.views.getFrameLayout().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        Watch.idle(100);
    }

    @Test
    public void phraseCountsDownToLevelAndBrokenScreenThenAbortRepairs() {
        MainActivity a = Watch.start();
        Watch.say(a, "self destruct in 30 seconds");
        Watch.idle(1000);
        assertEquals(10, a.busyState);
        assertTrue(Watch.played(R.raw.selfdestruct_start));
        assertEquals(View.VISIBLE, a.views.getUDestructLoading().getVisibility());
        // 20 s left, then 10 and 5: each cue once; the level is not kept before the end.
        Watch.idle(11000);
        assertTrue(Watch.played(R.raw.secs20));
        assertFalse(Watch.played(R.raw.secs10));
        Watch.idle(15000);
        assertTrue(Watch.played(R.raw.secs10));
        assertTrue(Watch.played(R.raw.countdown));
        assertEquals(0, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));

        // 30 s after the start: flash stages, then selfdestruct_1 and the broken screen.
        Watch.idle(8000);
        assertEquals(0, a.busyState);
        assertEquals(1, a.currentStage2);
        assertEquals(1, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(View.INVISIBLE, a.views.getUDestructLoading().getVisibility());
        assertEquals(View.VISIBLE, a.views.getSelfDestructBase().getVisibility());
        assertEquals(R.drawable.selfdestruct_1, imageOf(a.views.getSelfDestructBase()));
        assertEquals(View.VISIBLE, a.views.getScreenCracked().getVisibility());
        assertTrue(Watch.played(R.raw.zentabex_destroy));

        Watch.say(a, "abort self destruct");
        Watch.idle(2000);
        assertTrue(Watch.played(R.raw.self_destruct_back));
        assertEquals(0, a.currentStage2);
        assertEquals(0, Watch.prefs().getLong("SelfDestructCurrentLevel", -1));
        assertEquals(View.GONE, a.views.getSelfDestructBase().getVisibility());
        assertEquals(View.GONE, a.views.getScreenCracked().getVisibility());
    }

    @Test
    public void abortIsRefusedWithoutDamageAndDuringCountdown() {
        MainActivity a = Watch.start();
        Watch.say(a, "abort self destruct");
        Watch.idle(1000);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.self_destruct_back));

        // The countdown is busy (state 10): the abort phrase is refused and the countdown ends.
        Watch.say(a, "activate self destruct");
        Watch.idle(5000);
        Watch.say(a, "cancel self destruct");
        Watch.idle(33000);
        assertFalse(Watch.played(R.raw.self_destruct_back));
        assertEquals(1, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(View.VISIBLE, a.views.getScreenCracked().getVisibility());
    }

    @Test
    public void restartDuringCountdownAppliesItsLevel() {
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 10).commit();
        MainActivity a = Watch.start();
        assertEquals(1, a.currentStage2);
        assertEquals(1, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(R.drawable.selfdestruct_1, imageOf(a.views.getSelfDestructBase()));
    }

    @Test
    public void restartShowsSavedLevelAndRefusesPastMaximum() {
        Watch.prefs().edit().putLong("SelfDestructCurrentLevel", 3).commit();
        MainActivity a = Watch.start();
        assertEquals(3, a.currentStage2);
        assertEquals(View.VISIBLE, a.views.getSelfDestructBase().getVisibility());
        assertEquals(R.drawable.selfdestruct_3, imageOf(a.views.getSelfDestructBase()));

        // A further destruct raises the saved level by one.
        Watch.say(a, "self destruct in 30 seconds");
        Watch.idle(36000);
        assertEquals(4, Watch.prefs().getLong("SelfDestructCurrentLevel", 0));
        assertEquals(R.drawable.selfdestruct_4, imageOf(a.views.getSelfDestructBase()));

        a.currentStage2 = a.maxDestructLevel;
        Watch.say(a, "self destruct in 30 seconds");
        Watch.idle(1000);
        assertEquals(0, a.busyState);
        assertTrue(Watch.played(R.raw.function_not_available));
    }

    private static MainActivity startAtMaximumAndTapYes(int resetOnDestruct) {
        Watch.prefs().edit().putLong("SelfDestructCurrentLevel", 10).putLong("LastTRXADS", 1234).commit();
        MainActivity a = Watch.start();
        a.resetOnDestruct = resetOnDestruct;
        tap(a);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to start over?", String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Watch.idle(100);
        assertTrue(a.isFinishing());
        assertEquals(1234, Watch.prefs().getLong("LastTRXADS", 0));
        return a;
    }

    @Test
    public void startOverKeepsUndamagedLevel() {
        MainActivity a = startAtMaximumAndTapYes(0);
        assertEquals(0, a.currentStage2);
        assertEquals(0, Watch.prefs().getLong("SelfDestructCurrentLevel", -1));
        assertTrue(Watch.prefs().getAll().size() > 2);
    }

    @Test
    public void startOverWithResetWipesAllButLastSave() {
        startAtMaximumAndTapYes(1);
        assertEquals(1, Watch.prefs().getAll().size());
    }
}
