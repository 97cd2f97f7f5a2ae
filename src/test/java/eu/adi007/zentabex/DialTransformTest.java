package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zentabex.ui.AlertReason;

/** Issue 4: hero dial and transform (A3), transform timers (A4), hologram assistant (A10), colour styles (A11). */
@RunWith(RobolectricTestRunner.class)
public class DialTransformTest {

    /** A tap on the frame at x, as the finger goes down and up. */
    private static void tap(MainActivity a, float x) {
        View frame = a.views.getFrameLayout();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 50, 0));
    }

    private static void tapCentre(MainActivity a) {
        tap(a, a.screenWidth / 2);
    }

    private static int shownRes(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Yes on the one-time assistant prompt. */
    private static void acceptAssistant() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("Hologram Assistant".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        Watch.idle(600);
    }

    /** Tap, tap: transform into the hero in view and let the animation finish. */
    private static void transform(MainActivity a) {
        tapCentre(a);
        tapCentre(a);
        Watch.idle(3000);
    }

    @Test
    public void tapTransformsIntoHeroInViewAndScreenReturns() {
        MainActivity a = Watch.start();
        tap(a, a.screenWidth - 1);
        assertEquals(2, a.heroInView);
        tapCentre(a);
        assertEquals(2, a.busyState);
        assertTrue(Watch.played(R.raw.herolist_open));
        tapCentre(a);
        assertEquals(3, a.busyState);
        Watch.idle(3000);
        assertTrue(Watch.played(R.raw.transform));
        assertEquals(4, a.busyState);
        assertEquals(4L, Watch.prefs().getLong("ZENTABEX_STATE", 0));
        assertEquals(2L, Watch.prefs().getLong("HERO_IN_VIEW", 0));
        assertTrue(Watch.prefs().contains("TimerTransformBackSetAtTime"));
        assertEquals(View.VISIBLE, a.views.getHeroImage().getVisibility());
        assertEquals(R.drawable.hero_2, shownRes(a.views.getHeroImage()));
        assertEquals(View.INVISIBLE, a.views.ringView().getVisibility());
        assertEquals(View.INVISIBLE, a.views.coreView().getVisibility());
    }

    @Test
    public void dialWrapsWithinMaxAllowedHeroAndListStepsToo() {
        MainActivity a = Watch.start();
        a.maxAllowedHero = 3;
        tap(a, 1);
        assertEquals(3, a.heroInView);
        assertTrue(Watch.played(R.raw.rotary_1));
        tap(a, a.screenWidth - 1);
        assertEquals(1, a.heroInView);
        assertEquals(1L, Watch.prefs().getLong("HERO_IN_VIEW", 0));
        // With the list open (state 2) edge taps step it the same way and keep it open.
        tapCentre(a);
        tap(a, a.screenWidth - 1);
        assertEquals(2, a.heroInView);
        assertEquals(2, a.busyState);
        assertEquals(R.drawable.hero_2, shownRes(a.views.getHeroImage()));
    }

    @Test
    public void savedTimerResumesAfterRestartAndExpiresIntoNextState() {
        long now = System.currentTimeMillis() / 1000;
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 4).putLong("TimerTransformBackSetAtTime", now - 9 * 60).apply();
        MainActivity a = Watch.start();
        assertEquals(4, a.busyState);
        Watch.idle(55_000);
        assertEquals(4, a.busyState);
        Watch.idle(10_000);
        assertEquals(6, a.busyState);
        assertTrue(Watch.played(R.raw.transform_back));
        assertEquals(6L, Watch.prefs().getLong("ZENTABEX_STATE", 0));
        assertTrue(Watch.prefs().getLong("TimerZentabexAvailableSetAtTime", 0) >= now);
        Watch.idle(5 * 60_000);
        assertEquals(0, a.busyState);
        assertEquals(View.VISIBLE, a.views.getHeroImage().getVisibility());
    }

    @Test
    public void transformRunOutWhileClosedStartsRechargeFromItsEnd() {
        long now = System.currentTimeMillis() / 1000;
        // Ran out 2 minutes ago: 3 minutes of the 5-minute recharge are left.
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 4).putLong("TimerTransformBackSetAtTime", now - 12 * 60).apply();
        MainActivity a = Watch.start();
        assertEquals(6, a.busyState);
        assertEquals(now - 2 * 60, Watch.prefs().getLong("TimerZentabexAvailableSetAtTime", 0));
        Watch.idle(170_000);
        assertEquals(6, a.busyState);
        Watch.idle(15_000);
        assertEquals(0, a.busyState);
    }

    @Test
    public void frozenTimersDoNotFire() {
        MainActivity a = Watch.start();
        a.timerFrozen = 1;
        transform(a);
        assertEquals(4, a.busyState);
        Watch.idle(11 * 60_000);
        assertEquals(4, a.busyState);
    }

    @Test
    public void eventPlaysClipOfItsReasonAndHologramClosesAfterIt() {
        MainActivity a = Watch.start();
        acceptAssistant();
        assertEquals(1, a.assistantEnabled);
        assertTrue(Watch.played(R.raw.az_turnon_1));
        Watch.idle(a.assistantActions.get(AlertReason.turnon).get(0) + 1500);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);
        // Transformed and recharged at once: "available" is the next event.
        a.transformBackMinutes = 0;
        a.rechargeMinutes = 0;
        transform(a);
        assertEquals(0, a.busyState);
        assertTrue(Watch.played(R.raw.az_available_1));
        assertEquals(View.VISIBLE, a.views.getAzHead().getVisibility());
        Watch.idle(a.assistantActions.get(AlertReason.available).get(0) + 1500);
        // Closed by OmniverseSequence 5: faded out, head still, late listeners disarmed.
        assertEquals(2, a.animationBusy);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);
        assertEquals(0, a.headAnimating);
    }

    @Test
    public void reasonWithoutClipStillClosesAfterSevenSeconds() {
        MainActivity a = Watch.start();
        acceptAssistant();
        Watch.idle(10_000);
        a.assistantActionsByType.get(AlertReason.available).clear();
        a.transformBackMinutes = 0;
        a.rechargeMinutes = 0;
        transform(a);
        assertFalse(Watch.played(R.raw.az_available_1));
        assertEquals(1, a.headAnimating);
        Watch.idle(9_000);
        assertEquals(2, a.animationBusy);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);
    }

    @Test
    public void eventsStaySilentWhileAssistantIsOff() {
        MainActivity a = Watch.start();
        a.transformBackMinutes = 0;
        a.rechargeMinutes = 0;
        transform(a);
        assertEquals(0, a.busyState);
        assertFalse(Watch.played(R.raw.az_available_1));
        assertEquals(0, a.headAnimating);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);
    }

    @Test
    public void storedStyleTintsSceneAndStyleZeroClearsIt() {
        Watch.prefs().edit().putLong("OMNI_OWNER_STYLE", 1).apply();
        MainActivity a = Watch.start();
        assertNotNull(a.views.getZentabexScreen().getColorFilter());
        assertNotNull(a.views.getHeroImage().getColorFilter());
        Watch.prefs().edit().putLong("OMNI_OWNER_STYLE", 0).apply();
        tap(a, 1);
        assertNull(a.views.getZentabexScreen().getColorFilter());
        assertNull(a.views.getHeroImage().getColorFilter());
    }
}
