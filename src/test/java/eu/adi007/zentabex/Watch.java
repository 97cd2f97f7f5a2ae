/*
 * Test helper that holds the one shared ActivityController and the steps every test uses to reach
 * and drive the app. start fixes the clock, the install time and a fake speech recognizer, builds
 * the activity, completes sound loads and idles through startup. pressButton, say and tap feed
 * input as the watch would, and idle advances the paused looper and animation clock in frame-sized
 * steps. screen, played, prefs and dialogTitle read back what the app drew, played, saved and
 * showed; start must come before any helper that uses the activity or the SoundPool.
 */
package eu.adi007.zentabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import zentabex.ui.SoundPoolManager;

/** Test helper: starts the app as the host does and drives its clock. */
final class Watch {
    /**
     * Replaced on every start; tests use it to pause, resume or destroy the latest activity.
     */
    static ActivityController<MainActivity> controller;

    /** Installed now, so the before-2025-12-01 purchase rule does not apply. */
    static void installedAt(long time) {
        // Writes into Robolectric's package record for this app, so the app's own package lookups
        // see the new first install time.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.firstInstallTime = time;
    }

    /** Starts the activity, completes every sound load, and lets startup run. */
    static MainActivity start() {
        // The looper clock starts at today's date, as the watch's clock does; where the app's
        // packages are instrumented, their System.currentTimeMillis() follows that clock.
        long today = Instant.now().toEpochMilli();
        // Animations run on that clock too, frame by frame as Watch.idle moves it.
        ShadowChoreographer.setPaused(true);
        // The clock is only ever moved forward, so a second start in the same test keeps the time
        // that earlier idles reached.
        if (SystemClock.uptimeMillis() < today) {
            SystemClock.setCurrentTimeMillis(today);
        }
        installedAt(today);
        // The watch has a speech recognizer.
        ResolveInfo recognizer = new ResolveInfo();
        // Registering this resolver for ACTION_RECOGNIZE_SPEECH gives the app's recognizer request
        // an activity to resolve to.
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        // setup runs the activity through create, start, resume and visible, so the window is laid
        // out before the sounds and idle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs after setup, because a clip's load can only be completed after the app has asked
        // for it.
        loadSounds();
        idle(1500);
        return controller.get();
    }

    static void loadSounds() {
        ShadowSoundPool pool = shadowOf(SoundPoolManager.soundPool);
        for (Field field : R.raw.class.getFields()) {
            try {
                // Each R.raw field holds a clip's resource id; reporting it as loaded with success
                // lets anything waiting on that load go on.
                pool.notifyResourceLoaded(field.getInt(null), true);
            } catch (IllegalAccessException | RuntimeException e) {
                // A clip that was not loaded has no load to complete.
            }
        }
    }

    /** Moves the clock on frame by frame, so that no drawing holds back the looper's work. */
    static void idle(long ms) {
        // Worked number: idle(100) runs six 16 ms steps and one 4 ms step, so each frame's
        // callbacks run before the clock moves on.
        for (long left = ms; left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
        }
    }

    static boolean played(int rawId) {
        return shadowOf(SoundPoolManager.soundPool).wasResourcePlayed(rawId);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("zentabex", 0);
    }

    /** The watch's multifunction button, which starts listening. */
    static void pressButton(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STEM_1));
        // Down and up together make a full click, unlike the held press in the tests. The 400 ms
        // wait lets the recognizer request be posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_STEM_1));
        idle(400);
    }

    /** The user presses the button and says the phrase; the recognizer answers the app's request. */
    static void say(MainActivity activity, String phrase) {
        pressButton(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Fails at once when the app started no recognizer, as it does while busy, instead of
        // answering a request that never came.
        if (request == null || request.requestCode != 15946) {
            throw new AssertionError("the recognizer was not started");
        }
        ArrayList<String> results = new ArrayList<>();
        results.add(phrase);
        // The phrase is the only entry in EXTRA_RESULTS; nothing idles afterwards, so callers wait
        // for any animation themselves.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /** A tap at x on the watch face, through the frame's touch handler. */
    static void tap(MainActivity activity, float x) {
        View frame = activity.views.getFrameLayout();
        long t = SystemClock.uptimeMillis();
        // The tap lands at height 100 in the frame's coordinates and lasts 50 ms; x alone chooses
        // the left edge, middle or right edge that the tests use.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        idle(200);
    }

    /** What the watch shows now. */
    static Bitmap screen(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's current size, so the result is meaningful only after layout, which
        // start ensures.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    static String dialogTitle() {
        // The latest dialog may be one shown earlier; after ShadowDialog.reset there is none and
        // this returns null.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    private Watch() {
    }
}
