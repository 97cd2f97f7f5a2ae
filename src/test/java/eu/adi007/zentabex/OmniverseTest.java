/*
 * Robolectric tests that drive the omniverse with voice phrases, screen touches and
 * rotation-vector sensor events, then check the saved preference longs, the sounds played, view
 * state and the rendered screen's pixels. The Watch helpers start the activity, move the clock and
 * report sounds, and every timed step relies on Watch.idle advancing the time the app reads. Setup
 * helpers write preferences before Watch.start so the activity picks them up at startup, and the
 * scan tests add the heading sensor before starting for the same reason.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import zentabex.ui.SoundPoolManager;


/**
 * Omniverse: activate and cancel, its recharge, the DNA scan, the randomizer, the swap. The
 * recharge and the randomizer's timer read the wall clock, which follows Watch.idle here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch", instrumentedPackages = {"eu.adi007.zentabex", "zentabex.ui"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OmniverseTest {

    // A default of -1 lets a test tell a key that was never written from one saved as 0.
    private static long pref(String key) {
        return Watch.prefs().getLong(key, -1);
    }

    private static void touch(MainActivity activity, int action, float x) {
        // Down time and event time are 0, y is fixed at 50, and only x varies between a tap and a
        // drag.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 50, 0);
        // The event goes into the root frame layout, so it passes through the same view tree a
        // finger would; recycling it afterwards returns it to MotionEvent's pool.
        activity.views.getFrameLayout().dispatchTouchEvent(event);
        event.recycle();
    }

    private static SensorManager sensors() {
        return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    }

    /** The watch has a rotation-vector sensor. */
    private static void addHeadingSensor() {
        // The scan tests call this before Watch.start, so the sensor is already there when the
        // activity starts.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
    }

    /** Turns the wrist to a heading (azimuth, degrees): a rotation about z by -heading. */
    private static void turnWristTo(float heading) {
        // A rotation about z by angle t is the unit quaternion (0, 0, sin(t/2), cos(t/2)); for
        // heading 90, half = -pi/4, giving {0, 0, -0.707, 0.707}.
        double half = Math.toRadians(-heading) / 2;
        // Rotation-vector events carry x, y, z and then the scalar part as the fourth value.
        float[] values = {0f, 0f, (float) Math.sin(half), (float) Math.cos(half)};
        Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // The event reaches every listener registered for this sensor, the activity's included.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /** The screen shows the hero the app keeps: its placeholder's colour fills a quarter of it. */
    private static void showsHeroInView(MainActivity activity) {
        // The drawable is looked up by name, for example hero_8 when heroInView is 8.
        int id = activity.getResources().getIdentifier("hero_" + activity.heroInView, "drawable", activity.getPackageName());
        // The pixel at (24, 24) is taken as the placeholder's colour, so the bitmap must have that
        // single colour there.
        int colour = ((BitmapDrawable) activity.getDrawable(id)).getBitmap().getPixel(24, 24);
        Bitmap screen = Watch.screen(activity);
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        // The match must be exact and cover more than a quarter of all pixels; on a 200 by 200
        // screen that means over 10000 pixels.
        assertTrue(Arrays.stream(pixels).filter(pixel -> pixel == colour).count() > pixels.length / 4);
    }

    private static MainActivity startInOmniverse(long state) {
        // commit writes synchronously, so both values are stored before the activity reads them;
        // the state is a busyState value such as 0, 20 or 29.
        Watch.prefs().edit().putLong("ZENTABEX_OMNIVERSE", 1).putLong("ZENTABEX_STATE", state).commit();
        return Watch.start();
    }

    @Test
    public void activateAndCancelThenTheRechargeHoldsTheNextActivation() {
        MainActivity activity = Watch.start();
        // The screen before any command, compared after activation to show that the omniverse
        // changed what is drawn.
        Bitmap classic = Watch.screen(activity);
        // Master control on does not keep the omniverse shut.
        Watch.say(activity, "access master control");
        // Giving each phrase time to finish keeps the next phrase from arriving while the previous
        // command is still busy.
        Watch.idle(1100);
        Watch.say(activity, "activate omniverse");
        // Three seconds cover both the override clip and the selection clip.
        Watch.idle(3000);
        assertEquals(1, pref("ZENTABEX_OMNIVERSE"));
        assertTrue(Watch.played(R.raw.omniverse_override));
        assertTrue(Watch.played(R.raw.omniverse_selection));
        assertEquals(View.VISIBLE, activity.views.getOmniverseRing().getVisibility());
        assertEquals(View.GONE, activity.views.getZentabexBgInitialState().getVisibility());
        assertEquals(255, activity.views.getOmniverseScreen().getImageAlpha());
        assertFalse(classic.sameAs(Watch.screen(activity)));

        Watch.say(activity, "cancel omniverse");
        // 1500 ms lets the way back play out before the classic views are checked.
        Watch.idle(1500);
        assertEquals(0, pref("ZENTABEX_OMNIVERSE"));
        assertTrue(Watch.played(R.raw.omniverse_back));
        assertTrue(Watch.played(R.raw.ultimate_app_open));
        assertEquals(View.GONE, activity.views.getOmniverseRing().getVisibility());
        assertEquals(View.VISIBLE, activity.views.getZentabexBgInitialState().getVisibility());
        // busyState 0 is the idle state, so later commands are accepted again.
        assertEquals(0, activity.busyState);
        // Master control ended with the omniverse, as its glow did on the way in: it comes on again.
        Watch.say(activity, "access master control");
        Watch.idle(1100);
        assertEquals(1f, activity.views.getMasterGlow().getAlpha(), 0.01f);

        // The omniverse recharges for rechargeMinutes after each activation.
        Watch.say(activity, "activate omniverse");
        // This activation comes straight after the first, inside the recharge, so it is refused
        // and the omniverse stays shut.
        Watch.idle(3000);
        assertTrue(Watch.played(R.raw.omniverse_recharging));
        assertTrue(Watch.played(R.raw.mode_locked));
        assertEquals(0, pref("ZENTABEX_OMNIVERSE"));
        assertEquals(View.GONE, activity.views.getOmniverseRing().getVisibility());
        // Five minutes moves the clock past the recharge, so the test holds only while
        // rechargeMinutes is at most five.
        Watch.idle(5 * 60_000);
        Watch.say(activity, "activate omniverse");
        Watch.idle(3000);
        assertEquals(1, pref("ZENTABEX_OMNIVERSE"));
    }

    @Test
    public void aRestartInTheOmniverseListens() {
        // State 0 is the idle omniverse; after the restart the cancel phrase still has to be
        // heard.
        MainActivity activity = startInOmniverse(0);
        Watch.say(activity, "cancel omniverse");
        Watch.idle(1500);
        assertEquals(0, pref("ZENTABEX_OMNIVERSE"));
        assertEquals(View.VISIBLE, activity.views.getZentabexBgInitialState().getVisibility());
    }

    @Test
    public void activationRefusedOnADamagedWatch() {
        // A saved self-destruct level of 3 marks the watch as damaged before it starts.
        Watch.prefs().edit().putLong("SelfDestructCurrentLevel", 3).commit();
        MainActivity activity = Watch.start();
        Watch.say(activity, "activate omniverse");
        Watch.idle(3000);
        assertTrue(Watch.played(R.raw.mode_locked));
        assertEquals(0, pref("ZENTABEX_OMNIVERSE"));
        assertEquals(0, activity.omniverseActive);
        // INVISIBLE, not the GONE seen after a cancel: the ring was never shown on this start.
        assertEquals(View.INVISIBLE, activity.views.getOmniverseRing().getVisibility());
    }

    @Test
    public void scanOfFourSpotsRaisesTheCap() {
        addHeadingSensor();
        MainActivity activity = Watch.start();
        Watch.say(activity, "activate omniverse");
        // scanPhase 1 means the DNA scan is running once the activation has settled.
        Watch.idle(3100);
        assertEquals(1, activity.scanPhase);
        assertTrue(Watch.played(R.raw.omv_dnaon));
        for (int spot = 0; spot < 4; spot++) {
            // One tick finds the spot, the next moves on to the following one.
            turnWristTo(activity.spotAngle);
            // Two seconds span both ticks the inline comment describes.
            Watch.idle(2000);
        }
        assertTrue(Watch.played(R.raw.dna_detected));
        // Four found spots save the cap of 11 under three keys, and the hero in view moves to it.
        assertEquals(11, pref("OMV_SCAN_MAXHERO"));
        assertEquals(11, pref("MAX_ALLOWED_HERO"));
        assertEquals(11, pref("HERO_IN_VIEW"));
        // 1500 ms lets the scan close and scanPhase fall back to 0.
        Watch.idle(1500);
        assertEquals(0, activity.scanPhase);
        assertTrue(Watch.played(R.raw.omv_simplebeep));
        // A completed scan ends the recharge: the omniverse can be opened again at once.
        assertEquals(0, pref("OMNIVERSE_RECHARGE"));
    }

    @Test
    public void scanMissedWhileTheWristStaysAway() {
        addHeadingSensor();
        MainActivity activity = Watch.start();
        Watch.say(activity, "activate omniverse");
        Watch.idle(3100);
        // Points the wrist at the opposite side, e.g. a spot at 30 degrees gives 210.
        turnWristTo((activity.spotAngle + 180) % 360);
        // Six seconds of ticks with no spot in view bring the rotate prompt and find nothing.
        Watch.idle(6000);
        assertTrue(Watch.played(R.raw.omv_dnarotate));
        assertFalse(Watch.played(R.raw.dna_detected));
        assertEquals(0, activity.spotsFound);
        assertEquals(1, activity.scanPhase);
        // -1 shows the cap was never written.
        assertEquals(-1, pref("MAX_ALLOWED_HERO"));
    }

    /** Activates the omniverse and lets its screen settle; then the randomizer by voice. */
    private static MainActivity randomizerRunning() {
        MainActivity activity = Watch.start();
        Watch.say(activity, "activate omniverse");
        // 3500 ms lets the omniverse screen settle; the assertions right after the phrase show
        // that it sets busyState 29 at once, with no idle needed.
        Watch.idle(3500);
        Watch.say(activity, "randomizer");
        assertEquals(29, activity.busyState);
        assertEquals(1, activity.randomizerActive);
        return activity;
    }

    /** Lets the spinner turn until it stops; the hero it stopped on. */
    private static int drawn(MainActivity activity) {
        // Steps 280 ms at a time until the spinner stops and randomizerActive leaves 1.
        while (activity.randomizerActive == 1) {
            Watch.idle(280);
        }
        return activity.heroInView;
    }

    @Test
    public void aDrawKeepsItsHeroAndATapTakesItToTheSelection() {
        MainActivity activity = randomizerRunning();
        assertTrue(Watch.played(R.raw.omniverse_randomizer_activated));
        int hero = drawn(activity);
        // After the stop, four seconds cover the rotate clip, and the drawn hero must stay in
        // view.
        Watch.idle(4000);
        assertTrue(Watch.played(R.raw.omniverse_randomizer_rotate));
        assertEquals(29, activity.busyState);
        assertEquals(hero, activity.heroInView);
        assertEquals(hero, pref("HERO_IN_VIEW"));
        showsHeroInView(activity);
        // The next timed run is saved as a delay in seconds, at least 10 here.
        assertTrue(pref("SECS_NEXT_RANDOMIZER") >= 10);

        // A down and an up with no idle between them make a tap, which moves state 29 to the
        // selection state 22 with the drawn hero.
        touch(activity, MotionEvent.ACTION_DOWN, activity.screenWidth / 2);
        touch(activity, MotionEvent.ACTION_UP, activity.screenWidth / 2);
        assertEquals(22, activity.busyState);
        assertEquals(hero, activity.heroInView);
        assertTrue(Watch.played(R.raw.omniverse_clapet));
    }

    @Test
    public void theNextRunComesOnItsTimerUntilALongPress() {
        MainActivity activity = randomizerRunning();
        drawn(activity);
        Watch.idle(4000);
        // Clears the sounds played so far, so the next assertion sees only the timed run.
        shadowOf(SoundPoolManager.soundPool).clearPlayed();
        // The saved delay is in seconds, converted to ms, plus 1500 ms of margin for the run to
        // begin.
        Watch.idle(pref("SECS_NEXT_RANDOMIZER") * 1000 + 1500);
        assertTrue(Watch.played(R.raw.omniverse_randomizer_activated));
        drawn(activity);
        Watch.idle(4000);
        assertEquals(29, activity.busyState);

        // A long press ends the randomizer: its timing is cleared.
        touch(activity, MotionEvent.ACTION_DOWN, activity.screenWidth / 2);
        // Holding 1300 ms between down and up makes this a long press.
        Watch.idle(1300);
        touch(activity, MotionEvent.ACTION_UP, activity.screenWidth / 2);
        assertEquals(0, activity.busyState);
        assertEquals(0, pref("SECS_NEXT_RANDOMIZER"));
        // Seventy seconds is well past any saved delay, yet no run comes back.
        Watch.idle(70_000);
        assertEquals(0, activity.randomizerActive);
    }

    @Test
    public void randomizerOutsideOmniverseIsRefused() {
        MainActivity activity = Watch.start();
        Watch.say(activity, "randomizer");
        Watch.idle(1000);
        assertTrue(Watch.played(R.raw.mode_locked));
        assertFalse(Watch.played(R.raw.omniverse_randomizer_activated));
        assertEquals(0, activity.busyState);
        // -1 shows that a refused randomizer never saved a run time.
        assertEquals(-1, pref("LAST_RANDOMIZER"));
    }

    @Test
    public void timedRandomizerRunsWhenDue() {
        // The last run is 120 s ago and the interval is 60 s, so a run is already overdue when the
        // app starts; at 1000 s now, the last run is 880 and it was due at 940.
        Watch.prefs().edit().putLong("LAST_RANDOMIZER", System.currentTimeMillis() / 1000 - 120)
                .putLong("SECS_NEXT_RANDOMIZER", 60).commit();
        // Restarting in state 29 resumes the randomizer, which must catch up on the overdue run.
        MainActivity activity = startInOmniverse(29);
        // Eight seconds let the catch-up spin stop and save its hero.
        Watch.idle(8000);
        assertTrue(Watch.played(R.raw.omniverse_randomizer_rotate));
        assertEquals(activity.heroInView, pref("HERO_IN_VIEW"));
    }

    @Test
    public void dragPicksAHeroAndTheTapSwaps() {
        // State 20 is the omniverse selection screen.
        MainActivity activity = startInOmniverse(20);
        assertEquals(20, activity.busyState);
        float width = activity.screenWidth;
        touch(activity, MotionEvent.ACTION_DOWN, width / 2);
        // A move from half to three quarters of the width turns the touch into a drag (state 21).
        touch(activity, MotionEvent.ACTION_MOVE, width * 0.75f);
        assertEquals(21, activity.busyState);
        touch(activity, MotionEvent.ACTION_UP, width * 0.75f);
        assertEquals(22, activity.busyState);
        // From a fresh start, this quarter-width drag lands on hero 8, which is saved on release.
        assertEquals(8, pref("HERO_IN_VIEW"));
        assertTrue(Watch.played(R.raw.omniverse_clapet));
        Watch.idle(500);
        assertTrue(Watch.played(R.raw.omniverse_bippulse));

        touch(activity, MotionEvent.ACTION_DOWN, width / 2);
        touch(activity, MotionEvent.ACTION_UP, width / 2);
        // A tap on the picked hero (state 22) starts the swap, state 23.
        assertEquals(23, activity.busyState);
        Watch.idle(200);
        assertTrue(Watch.played(R.raw.omniverse_transform));
        // Swapped in: the omniverse holds the hero (24), also across a restart, until a tap.
        Watch.idle(5000);
        assertEquals(24, activity.busyState);
        assertEquals(8, activity.heroInView);
        showsHeroInView(activity);
        // State 24 is saved, so a restart reopens with the swapped hero.
        assertEquals(24, pref("ZENTABEX_STATE"));
        touch(activity, MotionEvent.ACTION_DOWN, width / 2);
        touch(activity, MotionEvent.ACTION_UP, width / 2);
        // After the tap, one second lets the screen slide back to a translation of 0 and the state
        // return to 0.
        Watch.idle(1000);
        assertEquals(0, activity.busyState);
        assertEquals(0f, activity.views.getOmniverseScreen().getTranslationY(), 0.01f);
        showsHeroInView(activity);
    }
}
