/*
 * Robolectric tests, on a small round watch screen, of the hero dial, the transform and its two
 * timers, the hologram assistant and the colour styles. They are driven by synthetic taps on the
 * activity's frame and by Watch.say voice commands. Taps near the left edge, the right edge or the
 * centre step the dial back, step it forward or select. Watch.idle advances time so that timers
 * stored in preferences can expire. Native graphics mode lets Watch.screen capture real pixels for
 * the assistant's before-and-after comparison.
 */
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
import android.graphics.Bitmap;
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

import zentabex.ui.AlertReason;

/** Hero dial and transform, transform timers, hologram assistant, colour styles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialTransformTest {

    /** A tap on the frame at x, as the finger goes down and up. */
    private static void tap(MainActivity a, float x) {
        // Only x varies; y is fixed at 50, and the up follows the down by 50 ms so the pair forms
        // one short tap.
        View frame = a.views.getFrameLayout();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 50, 0));
    }

    private static void tapCentre(MainActivity a) {
        tap(a, a.screenWidth / 2);
    }

    private static int shownRes(ImageView view) {
        // Returns 0 when nothing is shown; otherwise it returns the resource id Robolectric
        // recorded when the drawable was created.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Yes on the one-time assistant prompt. */
    private static void acceptAssistant() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The prompt is found by its title, because other dialogs such as the welcome may also
            // have been shown.
            if ("Hologram Assistant".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Gives the accepted prompt's effects a second to run.
        Watch.idle(1000);
    }

    /** Tap, tap: transform into the hero in view and let the animation finish. */
    private static void transform(MainActivity a) {
        tapCentre(a);
        tapCentre(a);
        // Three seconds covers the transform animation, which takes busyState from 3 to 4.
        Watch.idle(3000);
    }

    @Test
    public void tapTransformsIntoHeroInViewAndScreenReturns() {
        MainActivity a = Watch.start();
        // A right-edge tap steps the dial forward to hero 2.
        tap(a, a.screenWidth - 1);
        assertEquals(2, a.heroInView);
        // States go to 2 (list open) on the first centre tap, 3 (selected) on the second, and 4
        // (transformed) after the animation.
        tapCentre(a);
        assertEquals(2, a.busyState);
        assertTrue(Watch.played(R.raw.herolist_open));
        tapCentre(a);
        assertEquals(3, a.busyState);
        Watch.idle(3000);
        assertTrue(Watch.played(R.raw.transform));
        assertEquals(4, a.busyState);
        // State and hero are saved, and the transform timer's start time is stored for a later
        // restart.
        assertEquals(4L, Watch.prefs().getLong("ZENTABEX_STATE", 0));
        assertEquals(2L, Watch.prefs().getLong("HERO_IN_VIEW", 0));
        assertTrue(Watch.prefs().contains("TimerTransformBackSetAtTime"));
        assertEquals(View.VISIBLE, a.views.getHeroImage().getVisibility());
        assertEquals(R.drawable.hero_2, shownRes(a.views.getHeroImage()));
        // While transformed, the hero image replaces the ring and the core.
        assertEquals(View.INVISIBLE, a.views.ringView().getVisibility());
        assertEquals(View.INVISIBLE, a.views.coreView().getVisibility());
    }

    @Test
    public void dialOffersHeroesUpToTheCapAndTheUnlockedOnesAndTheListStepsToo() {
        // A returning user: cap 3, hero 11 unlocked by steps in mode 0, hero 12 only in mode 1.
        Watch.prefs().edit().putLong("MAX_ALLOWED_HERO", 3).putLong("ALIEN_11", 1).putLong("U_ALIEN_12", 1).commit();
        MainActivity a = Watch.start();
        // From hero 1 a left tap wraps to the last offered hero, 11, and skips 12.
        tap(a, 1);
        assertEquals(11, a.heroInView);
        assertTrue(Watch.played(R.raw.rotary_1));
        assertEquals(R.drawable.hero_11, shownRes(a.views.getHeroImage()));
        // A right tap from 11 wraps back to 1, which is saved at once.
        tap(a, a.screenWidth - 1);
        assertEquals(1, a.heroInView);
        assertEquals(1L, Watch.prefs().getLong("HERO_IN_VIEW", 0));
        // With the list open (state 2) edge taps step it the same way and keep it open.
        tapCentre(a);
        // Three right taps go from 1 to 2, from 2 to 3 (the cap), and from 3 to 11.
        tap(a, a.screenWidth - 1);
        tap(a, a.screenWidth - 1);
        tap(a, a.screenWidth - 1);
        assertEquals(11, a.heroInView);
        assertEquals(2, a.busyState);
        // An unlocked hero in view comes back at the next start.
        assertEquals(11, Watch.start().heroInView);
    }

    @Test
    public void savedTimerResumesAfterRestartAndExpiresIntoNextState() {
        // Times are stored in seconds; the timer was set 9 minutes ago, so about one minute of the
        // transform is left.
        long now = System.currentTimeMillis() / 1000;
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 4).putLong("TimerTransformBackSetAtTime", now - 9 * 60).apply();
        MainActivity a = Watch.start();
        assertEquals(4, a.busyState);
        // At 9 min 55 s the watch is still transformed; at 10 min 5 s the transform ends and the
        // recharge (state 6) starts from now.
        Watch.idle(55_000);
        assertEquals(4, a.busyState);
        Watch.idle(10_000);
        assertEquals(6, a.busyState);
        assertTrue(Watch.played(R.raw.transform_back));
        assertEquals(6L, Watch.prefs().getLong("ZENTABEX_STATE", 0));
        assertTrue(Watch.prefs().getLong("TimerZentabexAvailableSetAtTime", 0) >= now);
        // After the 5-minute recharge the watch is idle (state 0) and the hero image shows again.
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
        // The recharge start is back-dated to the transform's end, now minus 120 s, not to the
        // moment of restart.
        assertEquals(now - 2 * 60, Watch.prefs().getLong("TimerZentabexAvailableSetAtTime", 0));
        // 170 s leaves 10 s of the 180 s remaining, so the state is still 6; 15 s more passes the
        // end.
        Watch.idle(170_000);
        assertEquals(6, a.busyState);
        Watch.idle(15_000);
        assertEquals(0, a.busyState);
    }

    @Test
    public void closedMidTransformOrMidAnimationTheWatchTakesInputAgain() {
        // Closed between the select tap and the end of the transform: no timer was kept.
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 3).commit();
        MainActivity a = Watch.start();
        // A stored 3 is not restored: state returns to 0 with the initial green element shown, and
        // a centre tap opens the list.
        assertEquals(0, a.busyState);
        assertEquals(R.drawable.element0_green, shownRes(a.views.getZentabexBgInitialState()));
        tapCentre(a);
        assertEquals(2, a.busyState);

        // Closed in the genetic repair's blink chain.
        Watch.prefs().edit().putLong("ZENTABEX_STATE", 33).commit();
        a = Watch.start();
        // State 33 is reset the same way.
        assertEquals(0, a.busyState);
        tapCentre(a);
        assertEquals(2, a.busyState);
    }

    @Test
    public void assistantSaysTimeoutAndAvailableAndStaysOnAcrossARestart() {
        MainActivity a = Watch.start();
        // A screenshot before the assistant appears, compared with one taken after to show the
        // head was drawn.
        Bitmap before = Watch.screen(a);
        acceptAssistant();
        assertEquals(1, a.assistantEnabled);
        assertTrue(Watch.played(R.raw.az_turnon_1));
        assertEquals(View.VISIBLE, a.views.getAzHead().getVisibility());
        assertFalse(before.sameAs(Watch.screen(a)));
        // Duration of the first turnon clip, from the per-reason map of clip lengths; the head has
        // faded out 1.5 s after the clip ends.
        long clip = a.assistantClipDurations.get(AlertReason.turnon).get(0);
        assertTrue(clip > 0);
        Watch.idle(clip + 1500);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);

        // The transform runs out (timeout), then the recharge ends (available).
        transform(a);
        // Ten minutes end the transform and play the timeout clip; five more end the recharge and
        // play available, with the head back at full alpha.
        Watch.idle(10 * 60_000);
        assertEquals(6, a.busyState);
        assertTrue(Watch.played(R.raw.az_timeout_1));
        Watch.idle(5 * 60_000);
        assertEquals(0, a.busyState);
        assertTrue(Watch.played(R.raw.az_available_1));
        assertEquals(1.0f, a.views.getAzHead().getAlpha(), 0.01f);
        Watch.idle(a.assistantClipDurations.get(AlertReason.available).get(0) + 1500);
        // Closed by OmniverseSequence 5: faded out, head still, late listeners disarmed.
        assertEquals(2, a.animationBusy);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);
        assertEquals(0, a.headAnimating);

        // A full lifecycle teardown; a new start still has the assistant on, so the setting is
        // kept across starts.
        Watch.controller.pause().stop().destroy();
        assertEquals(1, Watch.start().assistantEnabled);
    }

    @Test
    public void eventsStaySilentWhileAssistantIsOff() {
        MainActivity a = Watch.start();
        transform(a);
        // Fifteen minutes cover the 10-minute transform and the 5-minute recharge with no
        // assistant clip and no head movement.
        Watch.idle(15 * 60_000);
        assertEquals(0, a.busyState);
        assertFalse(Watch.played(R.raw.az_timeout_1));
        assertFalse(Watch.played(R.raw.az_available_1));
        assertEquals(0, a.headAnimating);
        assertEquals(0.0f, a.views.getAzHead().getAlpha(), 0.01f);
    }

    /** Settings, on to the Assistant row, which shows its value; a left tap switches it, Save saves. */
    private static void switchAssistant(MainActivity a, String shown) {
        // The spoken command opens settings, and 1.1 s lets the screen appear.
        Watch.say(a, "settings");
        Watch.idle(1100);
        // Four right-edge taps move from the first row to the Assistant row.
        for (int row = 0; row < 4; row++) {
            tap(a, a.screenWidth - 1);
        }
        assertEquals("Assistant", a.views.getSettingName().getText().toString());
        assertEquals(shown, a.views.getWheelSensitivity().getText().toString());
        // A left tap switches the value, the right tap moves on, and the second left tap saves; 3
        // s lets the save finish.
        tap(a, 1);
        tap(a, a.screenWidth - 1);
        tap(a, 1);
        Watch.idle(3000);
    }

    @Test
    public void theWheelSwitchesTheAssistantOffAndOnForTheNextStartsToo() {
        // Starts with the assistant on and recalibration marked as done.
        Watch.prefs().edit().putLong("ZENTABEX_RECALIBRATED", 1).putLong("ASSISTANT_ENABLED", 1).commit();
        MainActivity a = Watch.start();
        switchAssistant(a, "ON");
        // Off is stored as 0; using -1 as the default shows that the key was written.
        assertEquals(0, Watch.prefs().getLong("ASSISTANT_ENABLED", -1));
        Watch.say(a, "activate master control");
        Watch.idle(3000);
        // The master control still plays its own sound but no assistant clip.
        assertTrue(Watch.played(R.raw.ultimate_masterunlock));
        assertFalse(Watch.played(R.raw.az_masteraf_1));
        Watch.say(a, "deactivate master control");
        Watch.idle(1500);

        switchAssistant(a, "OFF");
        // Switching the assistant back on plays the turn-on clip at once.
        assertTrue(Watch.played(R.raw.az_turnon_1));
        Watch.controller.pause().stop().destroy();
        a = Watch.start();
        Watch.say(a, "activate master control");
        Watch.idle(3000);
        // After a restart the masteraf reaction plays, so the on setting was stored.
        assertTrue(Watch.played(R.raw.az_masteraf_1));
    }

    @Test
    public void storedStyleTintsSceneAndTheWheelsStyleZeroClearsIt() {
        // With style 1 stored, the screen and the hero get a colour filter at start.
        Watch.prefs().edit().putLong("OMNI_OWNER_STYLE", 1).apply();
        MainActivity a = Watch.start();
        assertNotNull(a.views.getZentabexScreen().getColorFilter());
        assertNotNull(a.views.getHeroImage().getColorFilter());
        Watch.say(a, "settings");
        Watch.idle(1100);
        // Two right taps reach the style row, and six left taps bring the shown style from 1 round
        // to 0.
        tap(a, a.screenWidth - 1);
        tap(a, a.screenWidth - 1);
        for (int style = 2; style <= 7; style++) {
            tap(a, 1);
        }
        assertEquals("0", a.views.getWheelSensitivity().getText().toString());
        // Three right taps, then a left tap, save the change; style 0 removes the filters.
        tap(a, a.screenWidth - 1);
        tap(a, a.screenWidth - 1);
        tap(a, a.screenWidth - 1);
        tap(a, 1);
        assertNull(a.views.getZentabexScreen().getColorFilter());
        assertNull(a.views.getHeroImage().getColorFilter());
    }
}
