/*
 * Drives the app's voice and touch input end to end: a button press or a wrist shake starts the
 * speech recognizer, and Watch.say answers it with a phrase. The tests then check state fields,
 * saved preferences, played sounds, window flags and the drawn screen. Watch.say does not idle, so
 * tests call Watch.idle to let timed transitions on the paused animation clock finish first. The
 * shadow SoundPool keeps every play across commands, so clearPlayed runs before a test checks that
 * one phrase played a sound.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import zentabex.ui.SoundPoolManager;

/** Voice commands, master control, settings wheel and wrist shake, always-on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceCommandTest {

    /**
     * SoundPoolManager.soundPool is static, so plays from earlier commands stay recorded until
     * this clears them.
     */
    private static void clearPlayed() {
        shadowOf(SoundPoolManager.soundPool).clearPlayed();
    }

    private static long pref(String key) {
        return Watch.prefs().getLong(key, -1);
    }

    /**
     * Returns the resource id the element image was created from, so a test can compare it with
     * element0_red or element0_green.
     */
    private static int element(MainActivity a) {
        return shadowOf(a.views.getZentabexBgInitialState().getDrawable()).getCreatedFromResId();
    }

    private static SensorManager sensors(MainActivity a) {
        return a.getSystemService(SensorManager.class);
    }

    /**
     * Sends an accelerometer reading with a large x value and gravity on z to the listeners
     * registered now; with none registered, nothing reaches the app.
     */
    private static void shake(MainActivity a) {
        shadowOf(sensors(a)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{30f, 0f, 9.8f}).build());
    }

    @Test
    public void freshStartListensForMasterControlThenTheSettingsWheel() {
        MainActivity a = Watch.start();
        Bitmap idle = Watch.screen(a);
        KeyEvent press = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STEM_1);
        // After a press with no release yet, the element shows element0_red.
        a.dispatchKeyEvent(press);
        Watch.idle(100);
        assertEquals(R.drawable.element0_red, element(a));
        // Held long enough to repeat: one press, one listen.
        a.dispatchKeyEvent(KeyEvent.changeTimeRepeat(press, press.getEventTime() + 500, 1));
        Watch.idle(400);
        // The repeat event is what a held button sends, yet exactly one recognizer request is
        // expected, so the second lookup returns null.
        assertEquals(15946, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // The test waits 1100 ms after say so the unlock animation and sound finish before
        // masterControlOn and the glow's alpha are read.
        Watch.say(a, "Access Master Control");
        Watch.idle(1100);
        assertEquals(1, a.masterControlOn);
        assertTrue(Watch.played(R.raw.master));
        assertEquals(0, a.busyState);
        assertEquals(1f, a.views.getMasterGlow().getAlpha(), 0.01f);
        assertTrue(a.views.getMasterGlow().isShown());
        // Comparing the bitmaps shows the glow is actually drawn, not only marked visible.
        assertFalse(idle.sameAs(Watch.screen(a)));

        Watch.say(a, "settings");
        Watch.idle(1100);
        // The wheel opens on its first row, Wrist shake.
        assertEquals(1, a.wheelOpen);
        assertTrue(a.views.getSettingName().isShown());
        assertEquals("Wrist shake", a.views.getSettingName().getText().toString());
        Bitmap master = Watch.screen(a);
        // A tap 5 pixels from the right edge moves to the next row, Always on, and the redrawn
        // screen differs from the one before.
        Watch.tap(a, a.screenWidth - 5);
        assertEquals("Always on", a.views.getSettingName().getText().toString());
        assertFalse(master.sameAs(Watch.screen(a)));

        Watch.say(a, "cancel master control");
        Watch.idle(1500);
        // Cancelling turns master control off, plays masterlock and fades the glow back to 0.
        assertEquals(0, a.masterControlOn);
        assertTrue(Watch.played(R.raw.masterlock));
        assertEquals(0f, a.views.getMasterGlow().getAlpha(), 0.01f);
    }

    @Test
    public void aCancelledRecognizerGivesTheElementBack() {
        MainActivity a = Watch.start();
        Watch.pressButton(a);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled result carries no phrase, and the element must go from red back to
        // element0_green.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.element0_green, element(a));
    }

    @Test
    public void theButtonListensWithWristShakeOffAndTheShakeOnlyWithItOn() {
        MainActivity a = Watch.start();
        // The accelerometer is added before wrist shake is enabled, so enabling it has a sensor to
        // register a listener with.
        shadowOf(sensors(a)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Watch.say(a, "enable wrist shake");
        Watch.idle(1100);
        assertEquals(1, pref("WRIST_SHAKE"));
        // With WRIST_SHAKE at 1, a shake alone starts the recognizer with the same request code
        // that Watch.say checks.
        shake(a);
        Watch.idle(400);
        assertEquals(15946, shadowOf(a).getNextStartedActivityForResult().requestCode);

        Watch.say(a, "cancel wrist shake");
        Watch.idle(1100);
        assertEquals(0, pref("WRIST_SHAKE"));
        // Turning the shake off also unregisters its listener, so the next shake never reaches the
        // app.
        assertTrue(shadowOf(sensors(a)).getListeners().isEmpty());
        shake(a);
        Watch.idle(400);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // The button still listens, and turns the shake back on.
        Watch.say(a, "activate wrist shake");
        Watch.idle(1100);
        assertEquals(1, pref("WRIST_SHAKE"));
        // say goes through the button, so reaching this point shows the button still started the
        // recognizer with the shake off; the shake's listener is registered again.
        assertEquals(1, shadowOf(sensors(a)).getListeners().size());
    }

    @Test
    public void sensorListenersEndWithTheScreen() {
        // The permission and both sensors are set up before start, so startup registers one
        // listener each. Both must go on destroy and come back on the next start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Watch.start();
        assertEquals(2, sensors.getListeners().size());
        Watch.controller.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
        Watch.start();
        assertEquals(2, sensors.getListeners().size());
    }

    @Test
    public void ambientPhrasesTurnAlwaysOnOnAndOff() {
        MainActivity a = Watch.start();
        Watch.say(a, "enable ambient");
        Watch.idle(1100);
        assertEquals(2, a.ambientMode);
        assertEquals(2, pref("AppForcedALIVE"));
        assertEquals("Info", Watch.dialogTitle());
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Clearing dialogs and sounds means the checks below see only what the second phrase does:
        // turning always-on on again is refused with function_not_available and shows no dialog.
        ShadowDialog.reset();
        clearPlayed();
        Watch.say(a, "activate always on");
        Watch.idle(1100);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertNull(Watch.dialogTitle());

        Watch.say(a, "cancel ambient");
        Watch.idle(1100);
        assertEquals(0, a.ambientMode);
        assertEquals(0, pref("AppForcedALIVE"));
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Outside always-on, the hero list (an active state) leaves the screen free to go off.
        Watch.tap(a, a.screenWidth / 2);
        // With ambient off, the middle tap opens the hero list and sets busyState to 2, but
        // FLAG_KEEP_SCREEN_ON must stay unset.
        assertEquals(2, a.busyState);
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void settingsWheelStepsRowsChangesAValueAndSaves() {
        MainActivity a = Watch.start();
        Watch.say(a, "settings");
        Watch.idle(1100);
        // The first row's value reads ON before any change.
        assertEquals("ON", a.views.getWheelSensitivity().getText().toString());
        float w = a.screenWidth;
        // Two right-edge taps move from Wrist shake over Always on to Style; the left-edge tap
        // then changes the current row's value, here to 1.
        Watch.tap(a, w - 5);
        Watch.tap(a, w - 5);
        assertEquals("Style", a.views.getSettingName().getText().toString());
        Watch.tap(a, 5);
        assertEquals("1", a.views.getWheelSensitivity().getText().toString());
        Watch.tap(a, w / 2); // the middle does nothing while the wheel is open
        // Three more right-edge taps reach the Save row. There a left-edge tap closes the wheel
        // and writes the chosen style to OMNI_OWNER_STYLE.
        Watch.tap(a, w - 5);
        Watch.tap(a, w - 5);
        Watch.tap(a, w - 5);
        assertEquals("Save", a.views.getSettingName().getText().toString());
        assertTrue(a.views.getSensitivitySave().isShown());
        Watch.tap(a, 5);
        assertEquals(0, a.wheelOpen);
        assertFalse(a.views.getSettingName().isShown());
        assertEquals(1, pref("OMNI_OWNER_STYLE"));
        assertEquals(1f, a.views.getSensitivitySave().getScaleX(), 0.01f);
    }

    @Test
    public void unknownOrRefusedPhrasesHumAndABusyWatchDoesNotListen() {
        MainActivity a = Watch.start();
        clearPlayed();
        // The check follows say directly with no idle, so the refusal sound is played before any
        // delayed work runs.
        Watch.say(a, "make me a sandwich");
        assertTrue(Watch.played(R.raw.function_not_available));
        clearPlayed();
        Watch.say(a, "cancel master control"); // not on
        Watch.idle(1100);
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.masterlock));

        // The hero list is open (state 2): the button gets no recognizer.
        Watch.tap(a, a.screenWidth / 2);
        Watch.pressButton(a);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(R.drawable.element0_green, element(a));
    }

    @Test
    public void masterControlInModeOneAfterARestart() {
        // Setting ZENTABEX_RECALIBRATED before start makes the activity run in mode 1, where
        // master control uses ultimateMasterControlOn and its own sounds.
        Watch.prefs().edit().putLong("ZENTABEX_RECALIBRATED", 1).commit();
        MainActivity a = Watch.start();
        clearPlayed();
        Watch.say(a, "deactivate master control"); // not on
        assertTrue(Watch.played(R.raw.function_not_available));
        Watch.say(a, "activate master control");
        Watch.idle(1100);
        assertEquals(1, a.ultimateMasterControlOn);
        assertTrue(Watch.played(R.raw.ultimate_masterunlock));
        assertEquals(0, a.busyState);
        Watch.say(a, "deactivate master control");
        // Turning it off needs only a 500 ms wait before master_decoupled is checked.
        Watch.idle(500);
        assertEquals(0, a.ultimateMasterControlOn);
        assertTrue(Watch.played(R.raw.master_decoupled));
        // Off again: "go to classic" is refused and master control stays off.
        Watch.say(a, "go to classic");
        Watch.idle(1100);
        assertEquals(1, a.mode);
        assertEquals(0, a.ultimateMasterControlOn);
    }

    @Test
    public void aTapWhileRechargingWithMasterControlOnEndsTheRecharge() {
        MainActivity a = Watch.start();
        Watch.say(a, "access master control");
        Watch.idle(1100);
        // Two middle taps with master control on start a transform. Ten minutes and three seconds
        // later the watch is in busyState 6, the state this test treats as recharging.
        Watch.tap(a, a.screenWidth / 2);
        Watch.tap(a, a.screenWidth / 2);
        Watch.idle(10 * 60_000 + 3000);
        assertEquals(6, a.busyState);
        // A tap in that state ends it at once: busyState 0, element0_green, and the hero image
        // shown again.
        Watch.tap(a, a.screenWidth / 2);
        Watch.idle(1100);
        assertEquals(0, a.busyState);
        assertEquals(R.drawable.element0_green, element(a));
        assertEquals(View.VISIBLE, a.views.getHeroImage().getVisibility());
        // The recharge that was running does not cut the next transform short.
        Watch.tap(a, a.screenWidth / 2);
        Watch.tap(a, a.screenWidth / 2);
        Watch.idle(6 * 60_000);
        assertEquals(4, a.busyState);
    }
}
