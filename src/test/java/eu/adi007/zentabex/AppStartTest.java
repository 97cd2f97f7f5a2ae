/*
 * Robolectric tests of app start through the Watch helper. They cover the first open with its
 * welcome and one-time startup, and a returning open that restores saved state and shows an update
 * dialog when the stored version is older. They also cover the clock's 12- and 24-hour formats and
 * its idle stop, and the muting of the looping sound on pause. A SoundPool shadow records pause,
 * resume and volume calls into a static list, which tests clear before the step they check.
 */
package eu.adi007.zentabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import zentabex.ui.SoundPoolManager;

/** The start, the clock (its idle stop reads the wall clock, which follows Watch.idle here), sounds with the app's pause and resume. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStartTest.RecordingSoundPool.class, instrumentedPackages = {"eu.adi007.zentabex", "zentabex.ui"})
public class AppStartTest {
    /** Records what the native SoundPool calls would do. */
    @Implements(SoundPool.class)
    public static class RecordingSoundPool extends ShadowSoundPool {
        /**
         * Static, so it gathers calls from every SoundPool the activity creates; the tests clear
         * it by hand before the step they check.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void pause(int streamId) {
            calls.add("pause " + streamId);
        }

        @Implementation
        protected void resume(int streamId) {
            calls.add("resume " + streamId);
        }

        @Implementation
        protected void setVolume(int streamId, float left, float right) {
            // Only the left volume is recorded, so 0.0 means muted and 1.0 means restored.
            calls.add("volume " + streamId + " " + left);
        }
    }

    @Test
    public void firstOpenRunsStartupOnceWithTheWelcome() {
        MainActivity activity = Watch.start();
        assertEquals(1, activity.startupDone);
        assertEquals("Welcome!", Watch.dialogTitle());
        // The first open stores FirstAppOpen as 1, and with that value set a later open shows no
        // welcome.
        assertEquals(1L, Watch.prefs().getLong("FirstAppOpen", 0));
        assertTrue(Watch.played(R.raw.app_open));
        // The dialog count taken here is the baseline for the later check.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // More load callbacks (a reload, a late clip) do not run startup again.
        Watch.loadSounds();
        Watch.idle(1500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterOpenRestoresTheSavedStateWithoutWelcomeAndAnUpdateIsTold() {
        // A returning user who is transformed (state 4), with a transform timer set just now and
        // the assistant question already asked.
        Watch.prefs().edit().putLong("FirstAppOpen", 1).putLong("ZENTABEX_STATE", 4)
                .putLong("TimerTransformBackSetAtTime", System.currentTimeMillis() / 1000)
                .putLong("USER_ASKED_TO_TURN_ON_ASSISTANT", 1).apply();
        MainActivity activity = Watch.start();
        assertEquals(4, activity.busyState);
        assertNotEquals("Welcome!", Watch.dialogTitle());
        // An installed version below 20005 gets the update dialog once.
        activity.finish();
        Watch.prefs().edit().putLong("APP_VERSION", 20004).apply();
        Watch.start();
        assertEquals("Perfect!", Watch.dialogTitle());
        // The version is written back as 20005 once the dialog has shown.
        assertEquals(20005L, Watch.prefs().getLong("APP_VERSION", 0));
    }

    @Test
    public void clockShowsBothFormatsAndStopsWhenIdleUntilATap() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        MainActivity activity = Watch.start();
        assertTrue(activity.views.getClockText().getText().toString().matches("\\d\\d:\\d\\d"));
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        // Pausing and resuming makes the activity read the 12/24 setting again, and the idle
        // second lets the clock redraw.
        Watch.controller.pause().resume();
        Watch.idle(1000);
        assertTrue(activity.views.getClockText().getText().toString().matches("\\d{1,2}:\\d\\d [AP]M"));
        // 12 s without input stop the clock; a tap wakes it.
        Watch.idle(13_000);
        // A null clockHandler means the clock's updates have stopped.
        assertNull(activity.clockHandler);
        Watch.tap(activity, activity.screenWidth / 2);
        assertTrue(activity.clockHandler != null);
    }

    @Test
    public void pauseMutesAndResumeRestores() {
        // Back in the omniverse selection, whose pulse loops.
        Watch.prefs().edit().putLong("ZENTABEX_OMNIVERSE", 1).putLong("ZENTABEX_STATE", 22).apply();
        Watch.start();
        // streamIds[0] holds the looping pulse's stream; SoundPool returns 0 when play fails, so a
        // positive id means the loop is playing.
        int loop = SoundPoolManager.streamIds[0];
        assertTrue(loop > 0);
        assertTrue(Watch.played(R.raw.omniverse_bippulse));
        RecordingSoundPool.calls.clear();
        Watch.controller.pause();
        // Pause both mutes and pauses the loop; the checks use contains, so the order of the two
        // calls is not tested.
        assertTrue(RecordingSoundPool.calls.contains("volume " + loop + " 0.0"));
        assertTrue(RecordingSoundPool.calls.contains("pause " + loop));
        RecordingSoundPool.calls.clear();
        Watch.controller.resume();
        assertTrue(RecordingSoundPool.calls.contains("volume " + loop + " 1.0"));
        assertTrue(RecordingSoundPool.calls.contains("resume " + loop));
    }
}
