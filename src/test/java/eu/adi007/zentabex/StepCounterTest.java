/*
 * Tests the step counter from the permission dialog shown at startup through the system's answer,
 * sensor readings and the progress bar, to the hero unlock stored in preferences. Each test starts
 * the activity through Watch, adds a fake step-counter sensor, then feeds readings with walk. The
 * sensor field is set by startWithSensor and read by walk, so startWithSensor must run before any
 * walk. Preference keys such as numOfSteps and ALIEN_11 are read back through Watch.prefs to show
 * what a restart would see.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;

/** The step counter's permission dialog, its progress bar and the unlock at the goal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class StepCounterTest {
    private static final String PERMISSION = "android.permission.ACTIVITY_RECOGNITION";

    /**
     * Set by startWithSensor and used by walk as the source of every event; it is null until a
     * test starts the activity.
     */
    private Sensor sensor;

    private MainActivity startWithSensor() {
        MainActivity activity = Watch.start();
        sensor = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Added to the activity's own SensorManager, which is the one the app registers with and
        // the one walk sends through.
        sensorManager(activity).addSensor(sensor);
        return activity;
    }

    private static ShadowSensorManager sensorManager(MainActivity activity) {
        return shadowOf(activity.getSystemService(SensorManager.class));
    }

    /**
     * Each event carries the sensor's running total since boot, not a step delta; the timestamp is
     * fixed because the tests look only at the value.
     */
    private void walk(MainActivity activity, float count) {
        sensorManager(activity).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{count}).setTimestamp(1).build());
    }

    /**
     * Looks through every dialog shown so far, not only the latest, and fails if the step-counter
     * dialog appears twice; it returns null when the dialog was never shown.
     */
    private static AlertDialog permissionDialog() {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("Step counter".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                assertNull("shown once", found);
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void grantedStepsFillTheBarAndUnlockTheHeroAtItsGoal() {
        MainActivity activity = startWithSensor();
        AlertDialog dialog = permissionDialog();
        assertNotNull("asked at start", dialog);
        // The positive button makes the app request the permission; idle lets that request and the
        // dialog's closing run before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Watch.idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PERMISSION, request.requestedPermissions[0]);
        // dialogOpen is back at 0 once the dialog is answered; the second test shows the same
        // after the negative button.
        assertEquals(0, activity.dialogOpen);

        // The user allows it and the system answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // Robolectric does not answer on its own, so the test passes the granted result to the
        // activity with the request's own code and permission list.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, sensorManager(activity).getListeners().size());

        // Mode 0: hero 11 unlocks after classicStepGoals[11] steps; the sensor counts from boot.
        assertEquals(11, activity.heroToUnlock);
        long goal = activity.classicStepGoals[11];
        // The first reading only sets the baseline, so 7000 steps since boot count as 0 here.
        walk(activity, 7000);
        assertEquals(0, activity.stepCount);
        // Worked number: with a goal of 1000, the reading 7500 is 500 above the baseline.
        // stepCount is then 500, the bar shows 500 of 1000 as 50, and 500 is saved under
        // numOfSteps.
        walk(activity, 7000 + goal / 2);
        assertEquals(goal / 2, activity.stepCount);
        assertEquals(goal / 2, Watch.prefs().getLong("numOfSteps", -1));
        assertEquals(50, activity.views.getProgressBar().getProgress());
        assertTrue(activity.views.getProgressBar().isShown());
        // The bar lies over the hero: its filled half and its empty half look apart.
        ProgressBar bar = activity.views.getProgressBar();
        Bitmap screen = Watch.screen(activity);
        // Samples one row through the bar's vertical middle, at a quarter and at three quarters of
        // its width; at 50 percent these fall on the filled half and the empty half.
        int middle = bar.getTop() + bar.getHeight() / 2;
        assertNotEquals(screen.getPixel(bar.getWidth() / 4, middle), screen.getPixel(bar.getWidth() * 3 / 4, middle));

        // Reaching the full goal above the baseline unlocks hero 11 under ALIEN_11 and leaves
        // U_ALIEN_11 unset. It also moves the target to hero 12 and resets the saved count to 0.
        walk(activity, 7000 + goal);
        assertEquals(100, activity.views.getProgressBar().getProgress());
        assertEquals(1, activity.classicHeroUnlocked[11]);
        assertEquals(1, Watch.prefs().getLong("ALIEN_11", 0));
        assertEquals(0, Watch.prefs().getLong("U_ALIEN_11", 0));
        assertEquals(12, activity.heroToUnlock);
        assertEquals(0, Watch.prefs().getLong("numOfSteps", -1));

        // A second start skips the hero already unlocked.
        Watch.controller.pause().stop().destroy();
        // The rebuilt activity reads heroToUnlock from what the unlock saved, so hero 11 is
        // skipped.
        assertEquals(12, Watch.start().heroToUnlock);
    }

    @Test
    public void notNowAsksNothingAndARefusalIsNotAskedAgain() {
        MainActivity activity = startWithSensor();
        // Not now closes the dialog without asking for any permission.
        permissionDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Watch.idle(100);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, activity.dialogOpen);

        // A refused request (and the resume after it) neither counts nor shows the dialog again.
        activity.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{PackageManager.PERMISSION_DENIED});
        Watch.controller.pause().resume();
        // A non-null result, together with the once-only check inside permissionDialog, shows that
        // the startup dialog was not shown again after the refusal and the resume. The refusal
        // itself is delivered with request code 1 even though no request was made.
        assertNotNull(permissionDialog());
        // No listener means the refusal left the step counter unregistered.
        assertTrue(sensorManager(activity).getListeners().isEmpty());
    }

    @Test
    public void skipWithNoHeroToUnlockFillsTheOmniverseGoalAndUnlocksNothing() {
        // Every hero from 0 to 40 and the omniverse flag are saved as unlocked before the activity
        // starts, so no hero is left and heroToUnlock becomes -1.
        SharedPreferences.Editor editor = Watch.prefs().edit().putLong("ZENTABEX_OMNIVERSE", 1);
        for (int hero = 0; hero <= 40; hero++) {
            editor.putLong("ALIEN_" + hero, 1);
        }
        editor.commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        MainActivity activity = startWithSensor();
        // The permission was granted before start, but the sensor was added only afterwards; the
        // resume lets the app register with it.
        Watch.controller.pause().resume();
        assertEquals(-1, activity.heroToUnlock);

        // The skip command sets the count to one step short of stepThreshold and fills the bar,
        // even with no hero to target.
        Watch.say(activity, "skip step counter");
        assertEquals(activity.stepThreshold - 1, activity.stepCount);
        assertEquals(100, activity.views.getProgressBar().getProgress());

        // The reading 10 becomes the new baseline and 11 adds one step, which reaches
        // stepThreshold exactly. The bar stays full and nothing is unlocked, including
        // recalibrated hero 40.
        walk(activity, 10);
        walk(activity, 11);
        assertEquals(activity.stepThreshold, activity.stepCount);
        assertEquals(100, activity.views.getProgressBar().getProgress());
        assertEquals(-1, activity.heroToUnlock);
        assertEquals(0, activity.recalibratedHeroUnlocked[40]);
    }
}
