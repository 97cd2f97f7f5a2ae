/*
 * Tests recalibrated mode (mode 1) against classic (mode 0), hero evolution, and the genetic
 * repair flow through busy states 33, 34 and 36, all driven from the app's start. Helpers seed
 * preferences before Watch.start, press the screen centre, and read saved longs with a default of
 * 65535, so a key that was never written reads as 65535. Repair and evolution depend on the hero
 * in view: in these tests hero 5 can be damaged and evolve, while hero 6 can do neither.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.media.session.a_2;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import zentabex.ui.SoundPoolManager;


/** Recalibration, evolution and genetic repair, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecalibrationTest {

    private static void touch(MainActivity a, int action) {
        View frame = a.views.getFrameLayout();
        // The touch falls on the centre, using half the width for both x and y on the square round
        // screen.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, a.screenWidth / 2, a.screenWidth / 2, 0));
    }

    private static void tap(MainActivity a) {
        touch(a, MotionEvent.ACTION_DOWN);
        touch(a, MotionEvent.ACTION_UP);
    }

    private static void longPress(MainActivity a) {
        touch(a, MotionEvent.ACTION_DOWN);
        // A 1300 ms hold between down and up is read as a long press.
        Watch.idle(1300);
        touch(a, MotionEvent.ACTION_UP);
    }

    private static long pref(String key) {
        SharedPreferences prefs = a_2.a;
        // 65535 stands for a key that was never written.
        return prefs.getLong(key, 65535L);
    }

    private static int imageOf(ImageView view) {
        // The resource ID the drawable was created from, compared against R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** "skip maturity" recalibrates (AnimationSequence 8 then og to af); the mode is saved. */
    private static MainActivity recalibrated() {
        MainActivity a = Watch.start();
        Watch.say(a, "skip maturity");
        // 1000 ms for the phrase, then 4000 ms for the recalibration sequence.
        Watch.idle(1000 + 4000);
        return a;
    }

    /** A returning user in recalibrated mode with this hero in view. */
    private static MainActivity recalibratedWithHeroInView(long hero) {
        // Both keys are committed before the start, which reads them.
        Watch.prefs().edit().putLong("ZENTABEX_RECALIBRATED", 1).putLong("HERO_IN_VIEW", hero).commit();
        return Watch.start();
    }

    /** The hero in view on the idle recalibrated screen has its DNA damaged by a long press. */
    private static MainActivity damagedHeroInView() {
        MainActivity a = recalibratedWithHeroInView(5);
        longPress(a);
        assertEquals(33, a.busyState);
        assertTrue(Watch.played(R.raw.s_ultimate_genetic_damage));
        // Taken before the blink chain, to show that the confirm window changes the screen.
        Bitmap before = Watch.screen(a);
        // The blink chain opens the confirm window 5550 ms after it starts.
        Watch.idle(5600);
        assertEquals(34, a.busyState);
        assertFalse(before.sameAs(Watch.screen(a)));
        return a;
    }

    /** All heroes repaired, master control on, and transformed into the hero in view (state 4). */
    private static void transformedWithMasterControl(MainActivity a) {
        Watch.say(a, "winter is leaving");
        Watch.say(a, "activate master control");
        // 1100 ms lets master control come on before the two taps, and the next 3000 ms let the
        // transformation reach state 4.
        Watch.idle(1100);
        tap(a);
        tap(a);
        Watch.idle(3000);
        assertEquals(4, a.busyState);
    }

    @Test
    public void recalibrateAndBack() {
        MainActivity a = recalibrated();
        assertEquals(1, a.mode);
        assertEquals(0, a.busyState);
        assertTrue(Watch.played(R.raw.ultimate_recalibrate));
        assertEquals(1, pref("ZENTABEX_RECALIBRATED"));
        // RECALIBRATED_ONCE is what later allows the "recalibrate" phrase.
        assertEquals(1, pref("RECALIBRATED_ONCE"));

        // A restart in mode 1 greets with the recalibrated clip.
        Watch.controller.pause().stop().destroy();
        // Clearing the sounds leaves only the restart's greeting to check.
        shadowOf(SoundPoolManager.soundPool).clearPlayed();
        a = Watch.start();
        assertEquals(1, a.mode);
        assertTrue(Watch.played(R.raw.ultimate_app_open));
        assertFalse(Watch.played(R.raw.app_open));

        // "recalibrate" is refused in mode 1, and so is "go to classic" without master control.
        Watch.say(a, "recalibrate");
        Watch.idle(1100);
        Watch.say(a, "go to classic");
        Watch.idle(1100);
        assertEquals(1, a.mode);
        assertTrue(Watch.played(R.raw.function_not_available));

        Watch.say(a, "activate master control");
        Watch.idle(1100);
        Watch.say(a, "go to classic");
        // Six seconds cover the return to classic, after which the recalibrated flag is saved as
        // 0.
        Watch.idle(6000);
        assertEquals(0, a.mode);
        assertEquals(0, a.busyState);
        assertEquals(0, pref("ZENTABEX_RECALIBRATED"));
        Watch.say(a, "access master control");
        Watch.idle(1100);
        assertEquals(1f, a.views.getMasterGlow().getAlpha(), 0.01f);
        // A fresh start reads the saved 0 and comes up in classic mode.
        assertEquals(0, Watch.start().mode);
    }

    @Test
    public void masterControlCarriesIntoModeOne() {
        MainActivity a = Watch.start();
        Watch.say(a, "access master control");
        Watch.idle(1100);
        Watch.say(a, "skip maturity");
        Watch.idle(5000);
        // Master control turned on in classic mode is still on after the switch to mode 1.
        assertEquals(1, a.ultimateMasterControlOn);
        Watch.say(a, "go to classic");
        Watch.idle(6000);
        assertEquals(0, a.mode);
        assertEquals(0, a.ultimateMasterControlOn);
        // Master control ends with mode 1, and its glow fades with it: it can come on again.
        assertEquals(0f, a.views.getMasterGlow().getAlpha(), 0.01f);
        Watch.say(a, "access master control");
        Watch.idle(1100);
        assertEquals(1f, a.views.getMasterGlow().getAlpha(), 0.01f);
    }

    @Test
    public void recalibrateNeedsAnEarlierRecalibration() {
        MainActivity a = Watch.start();
        Watch.say(a, "recalibrate");
        Watch.idle(5000);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.ultimate_recalibrate));
        assertEquals(0, a.mode);
        // 65535 shows that a refused recalibrate saved nothing.
        assertEquals(65535, pref("ZENTABEX_RECALIBRATED"));
    }

    @Test
    public void evolution() {
        MainActivity a = recalibratedWithHeroInView(5);
        transformedWithMasterControl(a);
        // The transformation already marked hero 5 as repaired.
        assertEquals(1, pref("U_DNA_REPAIRED_5"));
        // A long press in state 4 evolves the repaired hero and swaps in its evolved image.
        longPress(a);
        assertEquals(R.drawable.recalibrated_evolved_5, imageOf(a.views.getHeroImage()));
        assertTrue(Watch.played(R.raw.evolve_transform));
        assertEquals(1, a.heroEvolved);
        // Nine seconds let the evolution finish and hide the selection background.
        Watch.idle(9000);
        assertEquals(View.GONE, a.views.getUltimateSelectionBg().getVisibility());
    }

    @Test
    public void heroThatCannotEvolve() {
        MainActivity a = recalibratedWithHeroInView(6);
        transformedWithMasterControl(a);
        // The sounds are cleared so the refusal checked next comes from this long press.
        shadowOf(SoundPoolManager.soundPool).clearPlayed();
        longPress(a);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.evolve_transform));
        assertEquals(0, a.heroEvolved);
        assertEquals(R.drawable.hero_6, imageOf(a.views.getHeroImage()));
    }

    @Test
    public void noRepairForAHeroThatCannotEvolve() {
        MainActivity a = recalibratedWithHeroInView(6);
        longPress(a);
        // Hero 6 cannot evolve, so the long press leaves state 0 and no damage starts.
        assertEquals(0, a.busyState);
        assertFalse(Watch.played(R.raw.s_ultimate_genetic_damage));
    }

    @Test
    public void confirmedRepairIsSavedAndRestored() {
        MainActivity a = damagedHeroInView();
        // A tap inside the confirm window (state 34) starts the repair, state 36.
        tap(a);
        assertEquals(36, a.busyState);
        assertTrue(Watch.played(R.raw.s_ultimate_dna_repairing));
        // 250 ms fade, then TransformStep 26, 27, 28, 22, 23, 24 and 25.
        Watch.idle(7100);
        assertTrue(Watch.played(R.raw.s_ultimate_genetic_repaired));
        assertFalse(Watch.played(R.raw.s_ultimate_genetic_splice_err));
        assertEquals(0, a.busyState);
        assertEquals(1, a.heroDnaRepaired[5].intValue());
        assertEquals(1, pref("U_DNA_REPAIRED_5"));
        long repairedAt = pref("LAST_GENETIC_REPAIR");
        // The repair time is saved in seconds and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - repairedAt) < 60);

        // A fresh start reloads each hero's repair flag and the repair time; hero 7 was never
        // repaired and reads 0.
        MainActivity next = Watch.start();
        assertEquals(1, next.heroDnaRepaired[5].intValue());
        assertEquals(0, next.heroDnaRepaired[7].intValue());
        assertEquals(repairedAt, next.geneticRepairTime);
    }

    @Test
    public void missedConfirmGivesTheSpliceError() {
        MainActivity a = damagedHeroInView();
        // Idles 6800 ms with no tap, so the confirm window lapses and the splice error plays.
        Watch.idle(5000 + 1700 + 100);
        assertTrue(Watch.played(R.raw.s_ultimate_genetic_splice_err));
        assertEquals(0, a.busyState);
        assertNotEquals(1, a.heroDnaRepaired[5].intValue());
        // 65535 shows that the missed repair saved nothing for hero 5.
        assertEquals(65535, pref("U_DNA_REPAIRED_5"));
        // Too late: a tap now confirms nothing.
        tap(a);
        assertFalse(Watch.played(R.raw.s_ultimate_dna_repairing));
    }
}
