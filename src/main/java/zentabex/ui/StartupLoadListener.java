/*
 * Counts completed sound loads in a shared static counter and runs the app's startup sequence
 * once, when the count reaches the activity's expected total. That sequence installs touch
 * handling, brings hero 1 into view and reloads each hero's repaired flag from shared preferences.
 * It then sets the sensor state, raises and saves the stored app version, and schedules several
 * StateActionTask steps on the main looper, plus an optional background thread.
 */
package zentabex.ui;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;

import eu.adi007.zentabex.MainActivity;

public final class StartupLoadListener implements SoundPool.OnLoadCompleteListener {
    public final MainActivity activity;

    public StartupLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        MainActivity activity = this.activity;
        // Finish startup once, after the last expected sound has loaded
        if (++SoundLoadCounter.loaded >= activity.soundsToLoad && activity.startupDone == 0) {
            // Setting startupDone to 1 keeps later callbacks from repeating startup, although each
            // one still increments the counter.
            activity.startupDone = 1;
            // Touch handling is installed here, after the expected sounds have loaded.
            activity.views.getFrameLayout().setOnTouchListener(new TouchHandler(0, activity));
            activity.restoreHeroInView(1);
            int maxHero = activity.defaultMaxHero;
            // Heroes are checked from 1 to defaultMaxHero inclusive; if the maximum is below 1,
            // the loop is skipped.
            if (1 <= maxHero) {
                int hero = 1;
                while (true) {
                    String key = "U_DNA_REPAIRED_" + hero;
                    SharedPreferences prefs = a_2.a;
                    // Missing preferences or a missing key give 65535, which is not 1, so
                    // heroDnaRepaired for that hero is left unchanged.
                    long repaired = 65535L;
                    if (prefs != null) {
                        repaired = prefs.getLong(key, 65535L);
                    }
                    // The long is narrowed to int before the comparison, so only the low 32 bits
                    // must equal 1.
                    if ((int) repaired == 1) {
                        activity.heroDnaRepaired[hero] = 1;
                        String.valueOf(hero);
                    }
                    if (hero == maxHero) {
                        break;
                    }
                    hero++;
                }
            }
            activity.runOnUiThread(new StateActionTask(2, activity));
            activity.setSensorState(1);
            // Sensor state 1 is always set first; state 2 follows only when wristShake is 0.
            if (activity.wristShake == 0) {
                activity.setSensorState(2);
            }
            activity.runOnUiThread(new DelayedAction(0, activity));
            // A stored version below 20005 is raised to 20005 and saved under APP_VERSION, while
            // the update dialog appears only when currentStage is 1.
            if (activity.appVersion < 20005) {
                activity.appVersion = 20005;
                long version = 20005;
                SharedPreferences prefs = a_2.a;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putLong("APP_VERSION", version);
                    }
                    if (editor != null) {
                        editor.apply();
                    }
                }
                if (activity.currentStage == 1) {
                    activity.showMessageDialog("Perfect!",
                            "The application is updated. It is highly recommended to open the User Guide and read the news. That's where you'll find in detail everything that is added or modified after an update.",
                            "OK");
                }
            }
            // The delays are 1000, 500 and 200 ms, so these tasks run in the order 6, 4, 3, not in
            // the order they are posted.
            new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(3, activity), 1000L);
            new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(4, activity), 500L);
            // Task 5 runs on a new thread, and only when the assistant is enabled.
            if (activity.assistantEnabled == 1) {
                new Thread(new StateActionTask(5, activity)).start();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(6, activity), 200L);
        }
    }
}
