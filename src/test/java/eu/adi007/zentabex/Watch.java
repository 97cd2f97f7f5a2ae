package eu.adi007.zentabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import zentabex.ui.CommandRunnable;
import zentabex.ui.SoundPoolManager;

/** Test helper: starts the app as the host does and drives its clock. */
final class Watch {
    static ActivityController<MainActivity> controller;

    /** Installed now, so the before-2025-12-01 purchase rule does not apply. */
    static void installedAt(long time) {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.firstInstallTime = time;
    }

    /** Starts the activity, completes every sound load, and lets startup run. */
    static MainActivity start() {
        installedAt(System.currentTimeMillis());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        loadSounds();
        idle(1500);
        return controller.get();
    }

    static void loadSounds() {
        ShadowSoundPool pool = shadowOf(SoundPoolManager.soundPool);
        for (Field field : R.raw.class.getFields()) {
            try {
                pool.notifyResourceLoaded(field.getInt(null), true);
            } catch (IllegalAccessException | RuntimeException e) {
                // A clip that was not loaded has no load to complete.
            }
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean played(int rawId) {
        return shadowOf(SoundPoolManager.soundPool).wasResourcePlayed(rawId);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zentabex", 0);
    }

    /** A recognized phrase, run as onActivityResult runs it. */
    static void say(MainActivity activity, String phrase) {
        new CommandRunnable(activity, phrase, 1).run();
    }

    /** A tap at x on the watch face, through the frame's touch handler. */
    static void tap(MainActivity activity, float x) {
        View frame = activity.views.getFrameLayout();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        idle(200);
    }

    static String dialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    private Watch() {
    }
}
