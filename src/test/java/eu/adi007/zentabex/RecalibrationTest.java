package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v4.media.session.a_2;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Recalibration, evolution and genetic repair, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class RecalibrationTest {

    private static void touch(MainActivity a, int action) {
        View frame = a.views.getFrameLayout();
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, a.screenWidth / 2, a.screenWidth / 2, 0));
    }

    private static void tap(MainActivity a) {
        touch(a, MotionEvent.ACTION_DOWN);
        touch(a, MotionEvent.ACTION_UP);
    }

    private static void longPress(MainActivity a) {
        touch(a, MotionEvent.ACTION_DOWN);
        Watch.idle(1300);
        touch(a, MotionEvent.ACTION_UP);
    }

    private static long pref(String key) {
        SharedPreferences prefs = a_2.a;
        return prefs.getLong(key, 65535L);
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** "skip maturity" recalibrates (AnimationSequence 8 then og to af); the mode is saved. */
    private static MainActivity recalibrated() {
        MainActivity a = Watch.start();
        Watch.say(a, "skip maturity");
        Watch.idle(1000 + 4000);
        return a;
    }

    /** An evolvable hero in view on the idle recalibrated screen; the dial belongs to job A3. */
    private static MainActivity damagedHeroInView() {
        MainActivity a = recalibrated();
        a.heroInView = 5;
        longPress(a);
        assertEquals(33, a.busyState);
        assertTrue(Watch.played(R.raw.s_ultimate_genetic_damage));
        // The blink chain opens the confirm window 5550 ms after it starts.
        Watch.idle(5600);
        assertEquals(34, a.busyState);
        return a;
    }

    @Test
    public void recalibrateAndBack() {
        MainActivity a = recalibrated();
        assertEquals(1, a.mode);
        assertEquals(0, a.busyState);
        assertTrue(Watch.played(R.raw.ultimate_recalibrate));
        assertEquals(1, pref("ZENTABEX_RECALIBRATED"));
        assertEquals(1, pref("RECALIBRATED_ONCE"));
        assertEquals(1, Watch.start().mode);

        // Now "recalibrate" itself is accepted; in mode 1 AnimationSequence 8 refuses it.
        a = Watch.controller.get();
        Watch.say(a, "recalibrate");
        Watch.idle(1100);
        assertTrue(Watch.played(R.raw.function_not_available));

        // "go to classic" needs the classic master control on (job A6).
        a.alienUnlocked = 1;
        Watch.say(a, "go to classic");
        Watch.idle(5000);
        assertEquals(0, a.mode);
        assertEquals(0, a.busyState);
        assertEquals(0, pref("ZENTABEX_RECALIBRATED"));
        assertEquals(0, Watch.start().mode);
    }

    @Test
    public void recalibrateNeedsAnEarlierRecalibration() {
        MainActivity a = Watch.start();
        Watch.say(a, "recalibrate");
        Watch.idle(5000);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.ultimate_recalibrate));
        assertEquals(0, a.mode);
        assertEquals(65535, pref("ZENTABEX_RECALIBRATED"));
    }

    @Test
    public void evolution() {
        MainActivity a = recalibrated();
        // The hidden phrase marks every hero repaired.
        Watch.say(a, "winter is leaving");
        assertEquals(1, pref("U_DNA_REPAIRED_5"));
        // Transformed with master control on: jobs A3 and A6 set these.
        a.heroInView = 5;
        a.busyState = 4;
        a.alternateFlag = 1;
        longPress(a);
        assertEquals(R.drawable.recalibrated_evolved_5, imageOf(a.views.getHeroImage()));
        assertTrue(Watch.played(R.raw.evolve_transform));
        assertEquals(1, a.spreadEnabled);
        Watch.idle(6000);
        assertEquals(View.GONE, a.views.getUltimateSelectionBg().getVisibility());
    }

    @Test
    public void heroThatCannotEvolve() {
        MainActivity a = recalibrated();
        Watch.say(a, "winter is leaving");
        a.heroInView = 6;
        a.busyState = 4;
        a.alternateFlag = 1;
        longPress(a);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.evolve_transform));
        assertEquals(0, a.spreadEnabled);
        assertEquals(R.drawable.hero_6, imageOf(a.views.getHeroImage()));
        // No repair either: the hero in view cannot evolve.
        a.busyState = 0;
        longPress(a);
        assertEquals(0, a.busyState);
        assertFalse(Watch.played(R.raw.s_ultimate_genetic_damage));
    }

    @Test
    public void confirmedRepairIsSavedAndRestored() {
        MainActivity a = damagedHeroInView();
        tap(a);
        assertEquals(36, a.busyState);
        assertTrue(Watch.played(R.raw.s_ultimate_dna_repairing));
        // 250 ms fade, then TransformStep 26, 27, 28, 22, 23, 24 and 25.
        Watch.idle(7100);
        assertTrue(Watch.played(R.raw.s_ultimate_genetic_repaired));
        assertFalse(Watch.played(R.raw.s_ultimate_genetic_splice_err));
        assertEquals(0, a.busyState);
        assertEquals(1, a.heroRecalibratedFlags[5].intValue());
        assertEquals(1, pref("U_DNA_REPAIRED_5"));
        long repairedAt = pref("LAST_GENETIC_REPAIR");
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - repairedAt) < 60);

        MainActivity next = Watch.start();
        assertEquals(1, next.heroRecalibratedFlags[5].intValue());
        assertEquals(0, next.heroRecalibratedFlags[7].intValue());
        assertEquals(repairedAt, next.geneticRepairTime);
    }

    @Test
    public void missedConfirmGivesTheSpliceError() {
        MainActivity a = damagedHeroInView();
        Watch.idle(5000 + 1700 + 100);
        assertTrue(Watch.played(R.raw.s_ultimate_genetic_splice_err));
        assertEquals(0, a.busyState);
        assertNotEquals(1, a.heroRecalibratedFlags[5].intValue());
        assertEquals(65535, pref("U_DNA_REPAIRED_5"));
        // Too late: a tap now confirms nothing.
        tap(a);
        assertFalse(Watch.played(R.raw.s_ultimate_dna_repairing));
    }
}
