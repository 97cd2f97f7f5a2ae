package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.SensorEventBuilder;

import zentabex.ui.SoundPoolManager;

/** Voice commands (A5), master control (A6), settings wheel and wrist shake (A12), always-on (A14). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class VoiceCommandTest {

    /** The recognizer's answer, as the host delivers it for request 15946. */
    private static void say(MainActivity a, String phrase) {
        ArrayList<String> results = new ArrayList<>();
        results.add(phrase);
        a.onActivityResult(15946, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        Watch.idle(1100);
    }

    private static void clearPlayed() {
        ShadowSoundPool pool = shadowOf(SoundPoolManager.soundPool);
        pool.clearPlayed();
    }

    private static long pref(String key) {
        return android.support.v4.media.session.a_2.a.getLong(key, -1);
    }

    private static int element(MainActivity a) {
        return shadowOf(a.views.getZentabexBgInitialState().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void masterControlPhrasesTurnItOnAndOff() {
        MainActivity a = Watch.start();
        say(a, "Access Master Control");
        assertEquals(1, a.alienUnlocked);
        assertTrue(Watch.played(R.raw.master));
        assertEquals(0, a.busyState);
        say(a, "cancel master control");
        assertEquals(0, a.alienUnlocked);
        assertTrue(Watch.played(R.raw.masterlock));
        assertEquals(0f, a.views.getMasterGlow().getAlpha(), 0.01f);

        // Mode 1 keeps its own flag: on with the ultimate unlock clip, back to state 0, then off.
        a.mode = 1;
        say(a, "activate master control");
        assertEquals(1, a.alternateFlag);
        assertTrue(Watch.played(R.raw.ultimate_masterunlock));
        assertEquals(0, a.busyState);
        say(a, "deactivate master control");
        assertEquals(0, a.alternateFlag);
        assertTrue(Watch.played(R.raw.master_decoupled));
    }

    @Test
    public void settingsOpensTheWheelWhoseEdgeTapsStepRowsAndSave() {
        MainActivity a = Watch.start();
        say(a, "settings");
        assertEquals(1, a.discharging);
        assertEquals(View.VISIBLE, a.views.getSettingName().getVisibility());
        assertEquals("Wrist shake", a.views.getSettingName().getText().toString());
        assertEquals("ON", a.views.getWheelSensitivity().getText().toString());
        float w = a.screenWidth;
        Watch.tap(a, w - 5);
        Watch.tap(a, w - 5);
        assertEquals("Style", a.views.getSettingName().getText().toString());
        Watch.tap(a, 5);
        assertEquals("1", a.views.getWheelSensitivity().getText().toString());
        Watch.tap(a, w / 2); // the middle does nothing while the wheel is open
        Watch.tap(a, w - 5);
        assertEquals("Restore order", a.views.getSettingName().getText().toString());
        Watch.tap(a, w - 5);
        assertEquals("Save", a.views.getSettingName().getText().toString());
        Watch.tap(a, 5);
        assertEquals(0, a.discharging);
        assertEquals(View.INVISIBLE, a.views.getSettingName().getVisibility());
        assertEquals(1, pref("OMNI_OWNER_STYLE"));
        assertEquals(1f, a.views.getSensitivitySave().getScaleX(), 0.01f);
    }

    @Test
    public void wristShakePhrasesSwitchTheSensorAndAShakeListens() {
        MainActivity a = Watch.start();
        SensorManager sensors = a.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        say(a, "cancel wrist shake");
        assertEquals(0, pref("WRIST_SHAKE"));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        say(a, "enable wrist shake");
        assertEquals(1, pref("WRIST_SHAKE"));
        assertEquals(1, shadowOf(sensors).getListeners().size());

        // Voice listens only with master control on; a shake then starts the recognizer.
        say(a, "access master control");
        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(speech, recognizer);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{30f, 0f, 9.8f}).build());
        Watch.idle(100);
        assertEquals(R.drawable.element0_red, element(a));
        Watch.idle(300);
        assertEquals(15946, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // A cancelled recognizer gives the element back.
        a.onActivityResult(15946, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.element0_green, element(a));
    }

    @Test
    public void ambientPhrasesTurnAlwaysOnOnAndOff() {
        MainActivity a = Watch.start();
        say(a, "enable ambient");
        assertEquals(2, a.ambientMode);
        assertEquals(2, pref("AppForcedALIVE"));
        assertEquals("Info", Watch.dialogTitle());
        int flags = a.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        say(a, "cancel ambient");
        assertEquals(0, a.ambientMode);
        assertEquals(0, pref("AppForcedALIVE"));
        flags = a.getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void unknownPhraseAndBusyPhrasesOnlyHum() {
        MainActivity a = Watch.start();
        clearPlayed();
        say(a, "make me a sandwich");
        assertTrue(Watch.played(R.raw.function_not_available));

        a.busyState = 4;
        clearPlayed();
        say(a, "settings");
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.commandaccepted));
        assertEquals(0, a.discharging);
    }

    @Test
    public void refusedMasterControlHums() {
        MainActivity a = Watch.start();
        clearPlayed();
        say(a, "cancel master control"); // mode 0, not on
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.masterlock));

        a.mode = 1;
        clearPlayed();
        say(a, "deactivate master control"); // mode 1, not on
        assertTrue(Watch.played(R.raw.function_not_available));
        assertFalse(Watch.played(R.raw.master_decoupled));
    }

    @Test
    public void ambientAlreadyOnHumsAndShowsNoSecondDialog() {
        MainActivity a = Watch.start();
        say(a, "enable ambient");
        org.robolectric.shadows.ShadowDialog.reset();
        clearPlayed();
        say(a, "activate always on");
        assertTrue(Watch.played(R.raw.function_not_available));
        assertEquals(null, Watch.dialogTitle());
        assertEquals(2, a.ambientMode);
    }
}
