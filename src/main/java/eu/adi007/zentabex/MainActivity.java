/*
 * Runs the watch face. onCreate binds the views by reflection, reads the stored preferences into
 * fields, creates the sound pool and starts loading sounds; the lifecycle methods start and stop
 * the clock loop, the sensors and the step counter. Behaviour is largely a state machine on
 * busyState: taps, voice commands, timers and the zentabex.ui runnables call the public methods
 * here. Those methods check busyState, change it through setStage, play sounds and post further
 * steps on Handlers of the main looper. Fields are public because those runnables read and change
 * them directly, so changing one can shift their checks and timing.
 */
package eu.adi007.zentabex;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.v4.media.session.a_2;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import anim.AnimatorHelper;
import zentabex.ui.AlertReason;
import zentabex.ui.AnimationSequence;
import zentabex.ui.AnimationStepRunnable;
import zentabex.ui.AnimatorChainListener;
import zentabex.ui.CircleOutlineProvider;
import zentabex.ui.CommandRunnable;
import zentabex.ui.DialogDismissListener;
import zentabex.ui.FadeOutListener;
import zentabex.ui.MainTask;
import zentabex.ui.OmniverseSequence;
import zentabex.ui.PermissionClickListener;
import zentabex.ui.ProgressUpdater;
import zentabex.ui.ResetOnDismissListener;
import zentabex.ui.RestoreOrderClickListener;
import zentabex.ui.ScaleAnimRunnable;
import zentabex.ui.SequenceStep;
import zentabex.ui.SoundLoadCounter;
import zentabex.ui.SoundPoolManager;
import zentabex.ui.StateActionTask;
import zentabex.ui.TimedUiTask;
import zentabex.ui.TimelineStep;
import zentabex.ui.ZentabexViews;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The watch screen. It binds the views, loads the preferences it mirrors and the sounds, and
 * holds the state that the zentabex.ui steps read and change.
 */
public class MainActivity extends Activity {
    /**
     * Set to this activity in onCreate; dialogs are built on it.
     */
    public Context context;
    public ZentabexViews views;
    public Handler holdHandler;
    /**
     * Per alert reason; LinkedHashMap iterates the reasons in the order they were put in.
     */
    public LinkedHashMap<AlertReason, List<Integer>> assistantClipSounds = new LinkedHashMap<>();
    public LinkedHashMap<AlertReason, List<Long>> assistantClipDurations = new LinkedHashMap<>();
    public Map<AlertReason, Integer> alertVariants = new HashMap<>();
    /**
     * shouldResetStatus compares it with "masterog".
     */
    public String statusText = "normal";

    // State
    public int busyState, mode, masterControlOn, ultimateMasterControlOn, omniverseActive, wheelOpen;
    /**
     * undamagedDestructLevel is the level that counts as no damage (0 unless set), compared
     * against throughout the destruct code.
     */
    public long selfDestructLevel, undamagedDestructLevel;
    /**
     * maxDestructLevel is the level at which startDestructSequence refuses; pendingLevel is the
     * level a mode-0 countdown raises by one.
     */
    public int maxDestructLevel = 10, pendingLevel, currentStage = 1, currentState, startupDone, soundsToLoad;
    /**
     * ambientMode 2 means always on, as the settings wheel maps it.
     */
    public int ambientMode, hasLargeScale, assistantEnabled, assistantRunning, assistantAvailable = 1, assistantPopupShown;
    /**
     * hourFormat is 24 or 12, re-read on each resume; screenAwake is 1 while the clock loop runs.
     */
    public int firstAppOpen, wristShake, soundVariant, soundEffect = 1, hourFormat = 24, screenAwake;
    public long appVersion;
    public int animationBusy, headAnimating, skipTapRelease, dialogOpen;
    public int hiddenFlag, scanPending, repairedPending, selectionDone, evolvingFlag, colorToggled, colorEnabled;
    public int heroEvolved, resetOnDestruct, dischargeLevel, stepGoalActive, pendingAnimations;
    /**
     * scanLimit caps the DNA scans launchOmvScan allows; a non-zero timerFrozen keeps the
     * transform and recharge timers from being posted.
     */
    public int randomizerActive, phase, scanPhase, scanCount, scanLimit = 3, timerFrozen;
    public int selectedIndex, defaultIndex;
    /**
     * Both in pixels. dragX is -1 while no drag is in progress; screenWidth is read once in
     * onCreate.
     */
    public float dragX, screenWidth;
    public int purchaseUnlocked;

    // Heroes
    public int heroInView = 1, maxAllowedHero = 10, omvScanMaxHero, maxHeroLimit = 40, heroCount = 10, defaultMaxHero = 40, heroToUnlock = 11;
    /**
     * Indexed directly by hero number 1..40. onCreate fills all 41 entries with 0, and
     * startGeneticRepair unboxes them, so no entry may be null.
     */
    public Integer[] heroDnaRepaired = new Integer[41];
    /**
     * Indexed by hero number like heroDnaRepaired. The two *HeroUnlocked arrays mirror the ALIEN_n
     * and U_ALIEN_n preferences.
     */
    public int[] recalibratedHeroUnlocked = new int[41], heroFlags = new int[41], classicHeroUnlocked = new int[41], alienFlags = new int[41];
    /**
     * Step goals per hero number. Heroes 0..10 have goal 0, so steps never unlock them; 11..40
     * need 2000 steps in recalibrated mode and 1000 in classic mode (classicStepGoals).
     */
    public long[] recalibratedStepGoals = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000},
            classicStepGoals = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    /**
     * The heroes whose DNA startGeneticRepair can repair.
     */
    public int[] evolvableHeroes = {5, 7, 8, 9, 10, 13, 33, 36, 40};
    /**
     * Steps counted toward the current goal; it restarts at 0 each time a hero unlocks.
     */
    public long stepCount;
    /**
     * The goal the progress bar uses in the omniverse once no hero is left to unlock.
     */
    public int stepThreshold = 5000;

    // Timers, handlers, counters
    public Handler clockHandler, loadingHandler, animHandler, scanHandler, destructHandler;
    public Handler delayHandler, hologramHandler, crackHandler, transformBackHandler, zentabexAvailableHandler;
    public int loadingCountdown, loadingFrame, loadingLabelShown, lastAnnouncedSecs, animStep, destructStage, destructRunning, spotReached, spotsFound, tolerance;
    public long loadingInterval, destructDelay, loadingDurationSecs, loadingStartTime;
    /**
     * Angles in degrees, 0..360.
     */
    public float scannerAlpha, wristHeading, spotAngle;
    /**
     * lastInputTime is in ms; lastRandomizerTime and cooldownStartTime are in seconds since the
     * epoch.
     */
    public long lastInputTime, lastRandomizerTime, nextRandomizerSecs, cooldownStartTime;
    /**
     * Both are in minutes. rechargeMinutes times both the recharge after a transform and the
     * omniverse cooldown.
     */
    public long transformBackMinutes = 10, rechargeMinutes = 5;
    public long lastRestoreRequestTime, lastSaveTime, geneticRepairTime;

    // Sound ids (null while there is no pool)
    public Integer ultimateMasterSelectSound, appOpenSound, heroListOpenSound, selectingHeroSound, cueSound0, cueSound1, cueSound2, cueSound3, cueSound4, cueSound5,
            ogDischargedSound1, ogDischargedSound2, transformSound, transformBackSound, ultimateAppOpenSound, ultimateHeroListOpenSound, cueSoundRecal,
            ultimateTransformSound, ultimateTransformBackSound, recalSound, errorSoundId, selfDestructSoundId, selfDestructLevelUpSound,
            masterSound, masterLockSound, selfDestructBackSound, lcdBrokenSoundId, functionNotAvailableSound, commandAcceptedSound, destructSoundId, overrideAcceptedSound,
            beepSound, longBeepSound, secs10Sound, secs20Sound, countdownSound, fxSoundId, evolveTransformSound, scanSoundId,
            dnaAcquiredSound, uncatalogSound, classicDnaScanSound, scanAction, ultimateMasterUnlockSound, masterDecoupledSound, readySoundId, omniverseRotarySound,
            alienSwapSound, omniverseSound, omniverseTransformSound, omniverseBackSound, omniverseOverrideSound, cooldownSoundId, randomizeAction,
            selectAction2, simpleBeepSound, dnaOnSound, dnaLoopSound, dnaRotateSound, evolvedBigChillSound, evolvedCannonboltSound,
            evolvedEchoSound, evolvedGhostfreakSound, evolvedHumangosaurSound, evolvedSpiderMonkeySound, evolvedSwampfireSound,
            evolvedWayBigSound, evolvedWildmutSound, changeSoundId, santaSound, hohohoSound, geneticDamageSound, dnaRepairingSound,
            geneticRepairedSound, geneticSpliceErrorSound;
    public Integer slot5EvolvedSound, slot7EvolvedSound, slot8EvolvedSound, slot9EvolvedSound, slot10EvolvedSound, slot13EvolvedSound, slot33EvolvedSound, slot36EvolvedSound, slot40EvolvedSound;
    public Integer evolutionSound, scanSound, confirmSound, scanEndBeepSound, lowPowerSoundId, spotSearchSound, spotFoundSound, ogToAfSoundId,
            afToOgSoundId, glowSoundId, soundBeep, loadingLoopSoundId;
    public int currentSoundStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the binding below can find its views.
        setContentView(R.layout.activity_main);
        context = this;
        holdHandler = new Handler(Looper.getMainLooper());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        views = new ZentabexViews();
        views.activity = this;
        // Every view field of ZentabexViews is bound to the layout view of the same id.
        try {
            for (Field field : ZentabexViews.class.getFields()) {
                int id = getResources().getIdentifier(field.getName(), "id", getPackageName());
                // A field whose name has no id (getIdentifier returns 0) or whose type is not a
                // View is left as it was, so a renamed layout id leaves its field null.
                if (id != 0 && View.class.isAssignableFrom(field.getType())) {
                    field.set(views, findViewById(id));
                }
            }
        } catch (IllegalAccessException e) {
            // A failed field write stops startup instead of leaving a half-bound screen.
            throw new IllegalStateException(e);
        }
        // Set after the loop because they read fields the loop has just bound.
        views.rootView = views.frameLayout;
        views.tintedViews = new ImageView[]{views.zentabexBgInitialState, views.zentabexScreen, views.zentabexScreenGlow,
                views.zentabexCircle, views.masterGlow, views.masterLock, views.border1, views.border2, views.underBorder1, views.underBorder2};
        // The circle view is clipped to the outline that CircleOutlineProvider supplies.
        views.zentabexCircle.setOutlineProvider(new CircleOutlineProvider());
        views.zentabexCircle.setClipToOutline(true);

        // Must come before any pref call: pref returns the fallback while a_2.a is null.
        a_2.a = getSharedPreferences("zentabex", MODE_PRIVATE);
        // Any stored value other than 1 means classic mode 0.
        mode = (int) pref("ZENTABEX_RECALIBRATED", 0) == 1 ? 1 : 0;
        omniverseActive = (int) pref("ZENTABEX_OMNIVERSE", 0);
        // The restore greets with the clip of the mode (StateActionTask 2).
        soundVariant = mode;
        // With nothing stored the level starts at undamagedDestructLevel, and pendingLevel starts
        // from the same value.
        selfDestructLevel = pref("SelfDestructCurrentLevel", undamagedDestructLevel);
        pendingLevel = (int) selfDestructLevel;
        ambientMode = (int) pref("AppForcedALIVE", 0);
        assistantPopupShown = (int) pref("USER_ASKED_TO_TURN_ON_ASSISTANT", 0);
        assistantEnabled = (int) pref("ASSISTANT_ENABLED", 0);
        firstAppOpen = (int) pref("FirstAppOpen", 0);
        // Nothing stored reads as 65535, as everywhere in the code: a new install is not an update.
        appVersion = pref("APP_VERSION", 65535);
        // Wrist shake defaults to on.
        wristShake = (int) pref("WRIST_SHAKE", 1);
        // These fall back to the field initialisers, so an install without preferences starts on
        // hero 1 with a cap of 10.
        heroInView = (int) pref("HERO_IN_VIEW", heroInView);
        maxAllowedHero = (int) pref("MAX_ALLOWED_HERO", maxAllowedHero);
        omvScanMaxHero = (int) pref("OMV_SCAN_MAXHERO", omvScanMaxHero);
        // Steps toward the current goal carry over a restart.
        stepCount = pref("numOfSteps", 0);
        lastRandomizerTime = pref("LAST_RANDOMIZER", 0);
        nextRandomizerSecs = pref("SECS_NEXT_RANDOMIZER", 0);
        // A stored start keeps the omniverse cooldown running across restarts.
        cooldownStartTime = pref("OMNIVERSE_RECHARGE", 0);
        lastSaveTime = pref("LastTRXADS", 0);
        geneticRepairTime = pref("LAST_GENETIC_REPAIR", 0);
        // One pass covers both unlock arrays and heroDnaRepaired, all of size 41. The repair flags
        // are not read from preferences, so each start begins with no hero repaired.
        for (int i = 0; i < recalibratedHeroUnlocked.length; i++) {
            recalibratedHeroUnlocked[i] = (int) pref("U_ALIEN_" + i, 0);
            classicHeroUnlocked[i] = (int) pref("ALIEN_" + i, 0);
            heroDnaRepaired[i] = 0;
        }

        // At most 8 sounds play at once. The pool is static on SoundPoolManager, which is where
        // playSound and stopSelectionLoop find it.
        SoundPoolManager.soundPool = new SoundPool.Builder().setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // TimelineStep 19 loads the 75 named sounds and one assistant clip per reason.
        SoundLoadCounter.loaded = 0;
        // The expected total is 75 plus one per AlertReason value; with five reasons that is 80.
        soundsToLoad = 75 + AlertReason.values().length;
        currentState = 1;
        // Runs directly on this thread, not posted.
        new TimelineStep(19, this).run();
        // Runs after TimelineStep 19 because it copies the sound ids as they stand at this moment;
        // a later change to the source ids does not reach the copies.
        aliasRecalibratedSounds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundPoolManager.setPaused(1);
        // Re-read on each resume so a change to the system's 24-hour setting shows on return.
        hourFormat = DateFormat.is24HourFormat(this) ? 24 : 12;
        // Resuming counts as input, so the idle timer starts over.
        lastInputTime = System.currentTimeMillis();
        screenAwake = 1;
        // Removing any earlier clock loop first means only one TimedUiTask 1 chain runs after
        // repeated resumes.
        stopClock();
        clockHandler = new Handler(Looper.getMainLooper());
        clockHandler.post(new TimedUiTask(1, this));
        // Retried on each resume; it returns at once when the listener is already registered.
        startStepCounter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the clock stops on pause. The shake, heading and step listeners stay registered
        // until onDestroy.
        SoundPoolManager.setPaused(0);
        stopClock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wrist shake, the DNA scan's heading and the step counter stop with the screen.
        setSensorState(2);
        registerSensors(0);
        // The step listener is null when permission was never granted or the watch has no step
        // counter.
        if (stepListener != null) {
            getSystemService(SensorManager.class).unregisterListener(stepListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The watch's multifunction buttons start listening too, whatever WRIST_SHAKE says: once
        // a press, however long it is held.
        if (keyCode >= KeyEvent.KEYCODE_STEM_1 && keyCode <= KeyEvent.KEYCODE_STEM_3) {
            if (event.getRepeatCount() == 0) {
                listen();
            }
            // Returning true consumes every stem key event, so the system does not act on it as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The start of listening (a wrist shake or a multifunction button): the element turns red
     * (AnimationSequence 28) and MainTask 17 starts the recognizer. MainTask 17 listens only with
     * master control on, while "access master control" is said with it off, so this start lets
     * it listen either way.
     */
    public void listen() {
        // Each call gets its own Handler, so posts from different calls are not cancelled
        // together.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AnimationSequence(28, this));
        // The flag is forced to 1 only for the synchronous run of MainTask 17 and put back right
        // after. Anything MainTask 17 schedules for later sees the restored value.
        handler.postDelayed(() -> {
            int masterControl = masterControlOn;
            masterControlOn = 1;
            new MainTask(17, this).run();
            masterControlOn = masterControl;
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 15946 are handled here.
        if (requestCode != 15946) {
            return;
        }
        // data can be null on a cancel, so the list is read only when it exists.
        ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultCode != RESULT_OK || results == null || results.isEmpty()) {
            // A cancel, a failure or no words turns the element back to green after listen turned
            // it red.
            views.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
            return;
        }
        // Only the best match is used, lowercased so command matching sees one case, and it runs
        // on the UI thread.
        runOnUiThread(new CommandRunnable(this, results.get(0).toLowerCase(), 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer re-runs startStepCounter. After a refusal it only returns, since the dialog
        // was already shown in this run.
        startStepCounter();
    }

    /**
     * Every setting, ints included, is read as a long and narrowed by the caller.
     */
    private static long pref(String key, long fallback) {
        SharedPreferences prefs = a_2.a;
        return prefs != null ? prefs.getLong(key, fallback) : fallback;
    }

    // Sounds

    public int playSound(Integer soundId, int loop) {
        // Returns 0, meaning no stream, when the id is null or there is no pool; nothing is
        // recorded then.
        SoundPool pool = SoundPoolManager.soundPool;
        if (soundId == null || pool == null) {
            return 0;
        }
        // Plays at full volume on both sides, priority 1 and normal rate; a loop of -1 repeats
        // until stopped and 0 plays once.
        int stream = pool.play(soundId, 1.0f, 1.0f, 1, loop, 1.0f);
        // Slot 0 holds the looping stream that setPaused pauses; the others cycle through 1..20.
        if (loop == -1) {
            SoundPoolManager.streamIds[0] = stream;
        } else {
            SoundPoolManager.streamIds[SoundPoolManager.sequence] = stream;
            // Example: sequence 20 becomes 20 % 20 + 1 = 1, and 1 becomes 2. One-shot streams fill
            // indexes 1..20 in turn, each overwriting the id stored 20 plays earlier.
            SoundPoolManager.sequence = SoundPoolManager.sequence % 20 + 1;
        }
        return stream;
    }

    /**
     * Length of a raw PCM WAV clip in ms, from its header; 0 when it cannot be read.
     */
    public long getResourceDuration(int resId) {
        // try-with-resources closes the stream and the descriptor even when the read fails.
        try (AssetFileDescriptor fd = getResources().openRawResourceFd(resId);
             DataInputStream in = new DataInputStream(fd.createInputStream())) {
            // Assumes the canonical 44-byte WAV header with no extra chunks; the byte rate is
            // stored little-endian in bytes 28..31.
            byte[] header = new byte[44];
            in.readFully(header);
            int byteRate = (header[28] & 0xFF) | (header[29] & 0xFF) << 8 | (header[30] & 0xFF) << 16 | (header[31] & 0xFF) << 24;
            // Example: a 176444-byte file at 88200 bytes/s gives (176444 - 44) * 1000 / 88200 =
            // 2000 ms. A zero byte rate returns 0 instead of dividing by zero.
            return byteRate > 0 ? (fd.getLength() - 44) * 1000 / byteRate : 0;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static void vibrate(MainActivity activity, long[] timings, int[] amplitudes, int mask) {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Without a vibrator service nothing happens.
        if (vibrator == null) {
            return;
        }
        // A repeat index of -1 plays the pattern once; without amplitudes each segment uses the
        // default amplitude.
        vibrator.vibrate(amplitudes == null ? VibrationEffect.createWaveform(timings, -1)
                : VibrationEffect.createWaveform(timings, amplitudes, -1));
    }

    // Dialogs and state

    public void showMessageDialog(String title, String message, String button) {
        // Posted to the UI thread so callers on other threads can use it. dialogOpen is set before
        // the dialog shows.
        runOnUiThread(() -> {
            dialogOpen = 1;
            new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(button, new DialogDismissListener(0))
                    .setOnDismissListener(new ResetOnDismissListener(this)).show();
        });
    }

    /**
     * Sets the busy state and keeps it under ZENTABEX_STATE for the next start.
     */
    public void setStage(int state) {
        busyState = state;
        a_2.b("ZENTABEX_STATE", state);
    }

    /**
     * 0 keeps the screen on, 1 lets it go.
     */
    public void setScreenWakeLock(int release, int f) {
        // Only release is read, and any value other than 0 clears the flag.
        if (release == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void stopClock() {
        if (clockHandler != null) {
            // Dropping all pending callbacks stops the clock chain at its next step, and the null
            // tells later calls that no clock runs.
            clockHandler.removeCallbacksAndMessages(null);
            clockHandler = null;
        }
    }

    /**
     * Wakes the idle screen for the current mode: the clock runs again and the idle timer restarts.
     * Returns 1 when the screen was woken, which callers answer by keeping it on.
     */
    public static int updateDisplay(int wake, int a, int b, int mask, MainActivity activity) {
        // Every call counts as input, even when the screen is already awake.
        activity.lastInputTime = System.currentTimeMillis();
        // 0 comes only from the restore of a state that an animation held when the app closed
        // (StateActionTask 2): that animation is gone, so the watch is idle again.
        if (wake == 0) {
            activity.setStage(0);
            activity.refreshDisplay(1, 1);
            return 0;
        }
        // An awake screen returns 0 after only the input time was refreshed.
        if (activity.screenAwake != 0) {
            return 0;
        }
        activity.screenAwake = 1;
        // The clock restarts as in onResume: the old loop is removed and one new TimedUiTask 1 is
        // posted.
        activity.stopClock();
        activity.clockHandler = new Handler(Looper.getMainLooper());
        activity.clockHandler.post(new TimedUiTask(1, activity));
        return 1;
    }

    // Effects, destruct, modes, omniverse, heroes, sensors and settings

    public static void animateLightDefault(MainActivity activity, long in, long out, float level, int mask) {
        // The glow rises to level over in, then falls to 0 over out; an out of -1 leaves it at
        // level.
        activity.animateLight(in, out, level, 0.0f, mask);
    }

    public static void stopSelectionLoop() {
        // The tap that swaps ends the selection pulse that MainTask 5 loops in slot 0.
        SoundPool pool = SoundPoolManager.soundPool;
        Integer stream = SoundPoolManager.streamIds[0];
        // The stream > 0 check skips a slot holding -1 after an earlier stop, so a second call
        // does nothing.
        if (pool != null && stream != null && stream > 0) {
            pool.stop(stream);
            SoundPoolManager.streamIds[0] = -1;
        }
    }

    /**
     * One DNA spot of the scan is found: the count rises and, until TimedUiTask 3 ends the scan at
     * 4, the next spot lies elsewhere.
     */
    public static void advanceScanSpot(MainActivity activity) {
        activity.spotsFound++;
        // At the fourth spot the angle is left as it is, since no fifth spot is searched.
        if (activity.spotsFound < 4) {
            activity.spotAngle = nextScanAngle(activity.wristHeading, activity.tolerance);
        }
    }

    // A spot at least twice the tolerance away from the wrist's heading, so it is never found at
    // once. TimedUiTask 3 counts a spot found when wristHeading - spotAngle is within tolerance of 0.
    private static float nextScanAngle(float heading, int tolerance) {
        // Example with tolerance 20: the offset comes from 40..320 inclusive, and a heading of 350
        // with offset 40 gives (350 + 40) % 360 = 30. Since 360 - 320 = 40, the spot is at least
        // 40° away either way round. A tolerance above 90 makes the range empty, which Kotlin's
        // random rejects.
        int offset = RangesKt.random(
                new IntRange(2 * tolerance, 360 - 2 * tolerance), Random.Default);
        return (heading + offset) % 360;
    }

    public void animateLight(long in, long out, float from, float to, int mask) {
        // The screen glow rises to `from` over `in`; an `out` of -1 leaves it there, otherwise it
        // then goes to `to` over `out`. The mask only marks which arguments were defaults.
        ObjectAnimator rise = ObjectAnimator.ofFloat(views.getZentabexScreenGlow(), "alpha", from);
        rise.setDuration(in);
        if (out < 0) {
            rise.start();
            return;
        }
        // Each animator has a single target, so it starts from the alpha the glow has when it
        // begins; fall therefore starts from `from`.
        ObjectAnimator fall = ObjectAnimator.ofFloat(views.getZentabexScreenGlow(), "alpha", to);
        fall.setDuration(out);
        AnimatorSet set = new AnimatorSet();
        // playSequentially starts fall only after rise has ended.
        set.playSequentially(rise, fall);
        set.start();
    }

    private ObjectAnimator blinkAnimator;

    public void startBlink(int fadeOut, long ms) {
        // The flash lights up over ms; FadeOutListener then fades it out again unless fadeOut is 0.
        ImageView flash = views.getZentabexBgFlash();
        // Shown first, since the animator changes only alpha.
        flash.setVisibility(View.VISIBLE);
        // Kept in the field so that stopBlink can cancel it.
        blinkAnimator = ObjectAnimator.ofFloat(flash, "alpha", 1.0f);
        blinkAnimator.setDuration(ms);
        blinkAnimator.addListener(new FadeOutListener(fadeOut, this, ms));
        blinkAnimator.start();
    }

    public void stopBlink() {
        // The running blink is dropped without its fade-out and the flash goes dark at once.
        if (blinkAnimator != null) {
            // Listeners are removed first because cancel also reports onAnimationCancel and
            // onAnimationEnd, which would let FadeOutListener run its fade-out.
            blinkAnimator.removeAllListeners();
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
        // Alpha goes to 0 even when no blink was running.
        views.getZentabexBgFlash().setAlpha(0.0f);
    }

    public void pulseColor(long ms) {
        // One pulse of the discharge glow, lit and dark again within ms, so that chained pulses
        // follow each other without overlapping.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(views.getZentabexDischargeGlow(), "alpha", 1.0f, 0.0f);
        // Alpha starts at 1 and reaches 0 at the end of ms.
        pulse.setDuration(ms);
        pulse.start();
    }

    private boolean hologramUp;

    private ImageView[] hologramParts() {
        // A new array on each call, always in this order: head, body, green base, then both glows.
        return new ImageView[]{views.getAzHead(), views.getAzBody(), views.getAzGreenHolo(), views.getAzHologrow1(), views.getAzHologrow2()};
    }

    public void animateHologram(boolean show, AlertReason reason) {
        if (!show) {
            // The clip is over: the head stops talking and every part fades out. animationBusy 2
            // keeps a late AnimatorChainListener from reopening it.
            animationBusy = 2;
            // With the flag at 0, a pending cycleHeadFrame step returns without reposting, which
            // ends the talking loop.
            headAnimating = 0;
            hologramUp = false;
            // Any value other than 0 stops both the glow pulse and the base drift.
            pulseHoloGlow(1);
            driftHoloBase(1);
            // Any posts still waiting on hologramHandler are dropped.
            if (hologramHandler != null) {
                hologramHandler.removeCallbacksAndMessages(null);
            }
            for (ImageView part : hologramParts()) {
                ObjectAnimator fade = ObjectAnimator.ofFloat(part, "alpha", 0.0f);
                // Only alpha fades and the parts stay VISIBLE; the next open resets their scale
                // and alpha before showing them.
                fade.setDuration(350L);
                fade.start();
            }
            return;
        }
        // Events stay silent while the assistant is off.
        if (assistantEnabled != 1) {
            return;
        }
        // 1 marks the hologram as opening; the close sets 2.
        animationBusy = 1;
        hologramUp = true;
        for (ImageView part : hologramParts()) {
            // Every part starts invisible at scale 0, so the unfolding grows it from nothing
            // whatever the last close left.
            part.setScaleX(0.0f);
            part.setScaleY(0.0f);
            part.setAlpha(0.0f);
            part.setVisibility(View.VISIBLE);
        }
        // The green base flickers on; AnimatorChainListener 1 then unfolds the parts and its
        // stage 0 plays a clip of the reason and closes the hologram after it.
        ObjectAnimator intro = ObjectAnimator.ofFloat(views.getAzGreenHolo(), "alpha", 0.5f);
        intro.setDuration(200L);
        intro.addListener(new AnimatorChainListener(this, reason, 1));
        intro.start();
    }

    public void cycleHeadFrame(int step) {
        // 0 starts the talking head; 1 moves it to its other frame while it still talks.
        if (step == 0) {
            headAnimating = 1;
        } else if (headAnimating != 1) {
            // Once the hologram has closed, a step returns here before the post below, so the 150
            // ms chain ends.
            return;
        } else {
            ImageView head = views.getAzHead();
            // Alternates scaleY between 1 and 0.96; a head at any other scale goes to 1.
            head.setScaleY(head.getScaleY() == 1.0f ? 0.96f : 1.0f);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(0, this), 150L);
    }

    private ObjectAnimator glowPulse;

    public void pulseHoloGlow(int step) {
        // 0 starts the glow pulse of the open hologram, any other value stops it.
        if (glowPulse != null) {
            // A running pulse is cancelled first, so repeated starts never stack two endless
            // animators.
            glowPulse.cancel();
            glowPulse = null;
        }
        if (step == 0) {
            // Alpha goes 0.5, 0.2, 0.5 over 1 s and repeats until cancelled.
            glowPulse = ObjectAnimator.ofFloat(views.getAzHologrow1(), "alpha", 0.5f, 0.2f, 0.5f);
            glowPulse.setDuration(1000L);
            glowPulse.setRepeatCount(ObjectAnimator.INFINITE);
            glowPulse.start();
        }
    }

    private ObjectAnimator holoScroll;

    public void driftHoloBase(int step) {
        // 0 starts the slow drift of the green base, any other value stops it.
        if (holoScroll != null) {
            holoScroll.cancel();
            holoScroll = null;
        }
        if (step == 0) {
            // Rises 6 px and returns every 2 s, until cancelled.
            holoScroll = ObjectAnimator.ofFloat(views.getAzGreenHolo(), "translationY", 0.0f, -6.0f, 0.0f);
            holoScroll.setDuration(2000L);
            holoScroll.setRepeatCount(ObjectAnimator.INFINITE);
            holoScroll.start();
        }
    }

    public int refreshHologramState() {
        // A hologram that is not up is reset to hidden. 0 tells the caller that it may open one.
        if (!hologramUp) {
            for (ImageView part : hologramParts()) {
                part.setAlpha(0.0f);
            }
        }
        // Either flag off returns 1. The reset above happens whatever the result.
        return assistantEnabled == 1 && assistantAvailable == 1 ? 0 : 1;
    }

    public void toggleAssistant() {
        // The assistant goes on or off, for the next starts too; coming on, it introduces itself.
        assistantEnabled = 1 - assistantEnabled;
        a_2.b("ASSISTANT_ENABLED", assistantEnabled);
        // Runs after the flip, and animateHologram returns at once while assistantEnabled is not
        // 1, so only switching on shows the hologram.
        animateHologram(true, AlertReason.turnon);
    }

    /**
     * 0 is one abort step (AnimationSequence 6 posts one per level, plus one): the level drops by
     * one toward undamagedDestructLevel, and reaching it plays the abort sound. 1 ends a destruct display
     * by showing the kept level.
     */
    public void updateDestructLevel(int displayMode) {
        if (displayMode != 0) {
            setSelfDestructLevel(selfDestructLevel, 1);
            return;
        }
        // Example with undamagedDestructLevel 0: level 3 steps to 2 with the back sound; level 1
        // also runs TimelineStep 18 and the fx sound, then drops to 0; at 0 a further step does
        // nothing.
        if (selfDestructLevel > undamagedDestructLevel) {
            playSound(selfDestructBackSound, 0);
            // TimelineStep 18 hides the overlay; its hologram runs only while the last level is 1.
            if (selfDestructLevel == undamagedDestructLevel + 1) {
                new TimelineStep(18, this).run();
                playSound(fxSoundId, 0);
            }
            setSelfDestructLevel(selfDestructLevel - 1, 1);
        }
    }

    /**
     * Keeps the level under SelfDestructCurrentLevel. With show 1 a damaged level shows its
     * selfdestruct_<level> image, and the undamaged level hides the image and the cracks.
     */
    public void setSelfDestructLevel(long level, int show) {
        selfDestructLevel = level;
        a_2.b("SelfDestructCurrentLevel", level);
        if (show != 1) {
            return;
        }
        if (level > undamagedDestructLevel) {
            // The image is looked up by name; for example level 3 uses the drawable
            // selfdestruct_3.
            views.getSelfDestructBase().setImageResource(
                    getResources().getIdentifier("selfdestruct_" + level, "drawable", getPackageName()));
            views.getSelfDestructBase().setVisibility(View.VISIBLE);
        } else {
            views.getSelfDestructBase().setVisibility(View.GONE);
            views.getScreenCracked().setVisibility(View.GONE);
        }
    }

    /**
     * Mode 0 counts down 30 s in state 10 with the loading frames and the 20, 10 and 5 s cues;
     * the level rises to pendingLevel + 1 when the countdown ends (so does a restart in state 10).
     * Other modes blink the loading view in state 14 until TimedUiTask 0 sets level 4. Returns 0
     * when refused: while busy, or at the maximum level.
     */
    public int startDestructSequence() {
        // Refusal is silent: no sound and no state change.
        if (busyState != 0 || selfDestructLevel >= maxDestructLevel) {
            return 0;
        }
        // Drops any earlier loading posts, a pending onLoadingFinished included, so two countdowns
        // never overlap.
        stopLoading();
        setScreenWakeLock(1, 1);
        // One fresh handler carries both the countdown end and TimedUiTask 0, so stopLoading
        // cancels them together.
        loadingHandler = new Handler(Looper.getMainLooper());
        if (mode == 0) {
            playSound(selfDestructSoundId, 0);
            setStage(10);
            // The level is captured now; the countdown end adds one to this value, not to the
            // level at that time.
            pendingLevel = (int) selfDestructLevel;
            loadingFrame = 0;
            loadingLabelShown = 0;
            // Only state 14 counts loadingCountdown down, so the countdown ends on its own post.
            loadingCountdown = 1;
            loadingInterval = 250;
            loadingDurationSecs = 30;
            loadingStartTime = System.currentTimeMillis() / 1000;
            lastAnnouncedSecs = 30;
            // 30 s × 1000 gives onLoadingFinished after 30 000 ms.
            loadingHandler.postDelayed(this::onLoadingFinished, loadingDurationSecs * 1000);
        } else {
            playSound(destructSoundId, 0);
            setStage(14);
            loadingCountdown = 6;
            loadingInterval = 500;
        }
        loadingHandler.post(new TimedUiTask(0, this));
        return 1;
    }

    /**
     * The countdown is over: the loading stops and the level is kept. The flash stages
     * (TimedUiTask 4) then end state 10 with the level's image, and any other state with the
     * level's image and the broken screen.
     */
    public void onLoadingFinished() {
        stopLoading();
        if (busyState == 10) {
            // Example: pendingLevel 2 gives level 3; outside state 10 the level stays as it was.
            selfDestructLevel = pendingLevel + 1;
        }
        // A show of 0 only stores the level.
        setSelfDestructLevel(selfDestructLevel, 0);
        playSound(selfDestructLevelUpSound, 0);
        // Five flashes 500 ms apart (each hidden 200 or 230 ms later by OmniverseSequence 17),
        // then the final frame, which calls up the destruct hologram once.
        destructStage = 6;
        destructDelay = 500;
        destructRunning = 1;
        // Earlier flash posts are dropped, so the stages start again from 6.
        if (destructHandler != null) {
            destructHandler.removeCallbacksAndMessages(null);
        }
        destructHandler = new Handler(Looper.getMainLooper());
        destructHandler.post(new TimedUiTask(4, this));
    }

    // Stops the loading loop with its pending end, and hides the loading frame and label.
    private void stopLoading() {
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
            loadingHandler = null;
        }
        views.getUDestructLoading().setVisibility(View.INVISIBLE);
        views.getLoadingLabel().setAlpha(0.0f);
    }

    /**
     * The screen breaks: the cracked overlay shows and TimelineStep 21 starts the crack flicker
     * (crack and lcdbroken swaps, about 1.45 s, ending on TimelineStep 0); StateActionTask 10 then
     * settles the cracks at half alpha.
     */
    public void showBrokenScreen() {
        playSound(lcdBrokenSoundId, 0);
        views.getScreenCracked().setAlpha(1.0f);
        // Both steps run synchronously, 20 before 21.
        new TimelineStep(20, this).run();
        new TimelineStep(21, this).run();
        // 1600 ms is just after the roughly 1.45 s flicker, so the settle comes once the flicker
        // has ended.
        new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(10, this), 1600);
    }

    /**
     * Master control on in mode 1 (ultimateMasterControlOn): refused (0) while busy. The unlock clip plays;
     * AnimationSequence 27 then gives back the idle screen in state 0 with the masteraf hologram.
     * masterControlOn comes on with it, as "go to classic" asks for it. "go to classic" (through
     * AnimationSequence 7) arrives with master control on and recalibrates back to classic.
     */
    public int beginRecalibrate() {
        if (busyState != 0) {
            return 0;
        }
        // A second request with ultimate master control already on switches back to classic
        // instead of unlocking again.
        if (ultimateMasterControlOn == 1) {
            startModeSequence(0);
            return 1;
        }
        ultimateMasterControlOn = 1;
        masterControlOn = 1;
        // Phrases are dropped silently in state 11 until AnimationSequence 27 sets 0 again.
        setStage(11);
        setScreenWakeLock(1, 1);
        playSound(ultimateMasterUnlockSound, 0);
        // AnimationSequence 27 runs 1 s after the unlock clip starts.
        new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(27, this), 1000);
        return 1;
    }

    /**
     * Master control off in mode 1: refused (0) while busy; the decoupled clip plays and the glow
     * fades (OmniverseSequence 6).
     */
    public int endRecalibrate() {
        if (busyState != 0) {
            return 0;
        }
        // Both flags clear together, since turning it on in mode 1 also set masterControlOn.
        ultimateMasterControlOn = 0;
        masterControlOn = 0;
        playSound(masterDecoupledSound, 0);
        new Handler(Looper.getMainLooper()).post(new OmniverseSequence(6, this));
        return 1;
    }

    /**
     * Master control on in mode 0 (masterControlOn), by voice (AnimationSequence 1) and again on a tap
     * in state 6 (TouchHandler). The master glow fades in and the master clip plays in state 11, so
     * the function-not-available sound of MainTask 8 stays silent; state 0 follows after 1 s, and
     * a recharge (state 6) ends then.
     */
    public void startMasterControl() {
        // Read before setStage(11) replaces it, so the delayed step still knows whether a recharge
        // (6) was running.
        int was = busyState;
        masterControlOn = 1;
        setStage(11);
        views.getMasterGlow().setImageResource(R.drawable.masterglow);
        AnimatorHelper.animateProperty(views.getMasterGlow(), "alpha", new float[]{1.0f}, 300);
        playSound(masterSound, 0);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (was == 6) {
                // From a recharge, the watch becomes available at once, ending the recharge early.
                onZentabexAvailable();
            } else {
                setStage(0);
            }
            // Only always-on (ambientMode 2) turns the keep-on flag back on here.
            if (ambientMode == 2) {
                setScreenWakeLock(0, 1);
            }
        }, 1000);
    }

    /**
     * Master control off in mode 0: refused (0) while busy; the master lock clip plays and the glow
     * fades (OmniverseSequence 6).
     */
    public int lockZentabex() {
        if (busyState != 0) {
            return 0;
        }
        // Only masterControlOn clears; ultimateMasterControlOn is left to endRecalibrate.
        masterControlOn = 0;
        playSound(masterLockSound, 0);
        new Handler(Looper.getMainLooper()).post(new OmniverseSequence(6, this));
        return 1;
    }

    /**
     * Switches to classic (0) or recalibrated (1). The mode and ZENTABEX_RECALIBRATED change at
     * once, so the styles and the next start see the new mode; the first switch to 1 also stores
     * RECALIBRATED_ONCE, which "recalibrate" needs from then on ("skip maturity" does not). To 1 the
     * borders slide out and the holograms open (AnimationSequence 24, StateActionTask 27) before
     * MainTask 12 plays og to af; to 0 the glows slide off (StateActionTask 29) and MainTask 7
     * brings the classic elements and borders back before MainTask 13 plays af to og. Both end in
     * state 0.
     */
    public void startModeSequence(int target) {
        // On the next line both master flags follow the target: going to 1 they take
        // masterControlOn's current value, going to 0 both become 0.
        mode = target;
        // Master control carries over into mode 1 and ends with it.
        masterControlOn = ultimateMasterControlOn = target == 1 ? masterControlOn : 0;
        // Stored before any animation runs, so a close mid-transition restarts in the new mode,
        // which onCreate reads from this key.
        a_2.b("ZENTABEX_RECALIBRATED", target);
        if (target == 1) {
            a_2.b("RECALIBRATED_ONCE", 1);
        }
        // MainTask 12 and 13 give the screen back in always-on mode.
        setScreenWakeLock(1, 1);
        if (target == 1) {
            new Handler(Looper.getMainLooper()).post(new AnimationSequence(24, this));
        } else {
            // The master glow fades with master control (OmniverseSequence 6).
            new Handler(Looper.getMainLooper()).post(new OmniverseSequence(6, this));
            new Handler(Looper.getMainLooper()).post(new StateActionTask(29, this));
        }
    }

    /**
     * The clips that only recalibrated mode plays and TimelineStep 19 does not load: og to af
     * (MainTask 12) is the recalibrate clip, the evolution (MainTask 10) is evolve_transform, and a
     * confirmed genetic repair (TouchHandler, state 34) is "DNA repairing". The nine evolved_* clips
     * are not matched to slots 5..40: nothing in the code says which hero each one belongs to.
     */
    private void aliasRecalibratedSounds() {
        ogToAfSoundId = recalSound;
        evolutionSound = evolveTransformSound;
        confirmSound = dnaRepairingSound;
    }

    /**
     * A long press on the idle recalibrated screen (MainTask 10) repairs the DNA of the hero in
     * view, when it is one that can evolve and is not repaired yet: the genetic damage clip plays
     * with the blink chain (StateActionTask 26 ... TimelineStep 11), which opens the 5 s window of
     * state 34 for the confirm tap. State 33 holds the screen while the chain runs.
     */
    public void startGeneticRepair() {
        // The evolvable check comes before heroDnaRepaired is indexed, so the index is always one
        // of those hero numbers, at most 40.
        if (busyState != 0 || mode != 1 || omniverseActive == 1 || !ArraysKt.contains(evolvableHeroes, heroInView)
                || heroDnaRepaired[heroInView].intValue() == 1) {
            // Any failed condition returns silently, with no sound and no state change.
            return;
        }
        setStage(33);
        setScreenWakeLock(1, 1);
        // TransformStep 25 and TimelineStep 12 hide and fade the flash the blinks light up.
        views.getZentabexBgFlash().setAlpha(0.0f);
        // Alpha was zeroed just before, so showing the flash displays nothing until the blinks
        // light it.
        views.getZentabexBgFlash().setVisibility(View.VISIBLE);
        playSound(geneticDamageSound, 0);
        new Handler(Looper.getMainLooper()).post(new StateActionTask(26, this));
    }

    /**
     * Opens the omniverse; 0 when refused (the caller then rolls ZENTABEX_OMNIVERSE back).
     * Self-destruct damage refuses it, as the omniverse refuses a self-destruct, and so does the
     * recharge that each activation starts (startCooldown).
     */
    public int enterOmniverse(int live) {
        // The check first clears a recharge that has run out, so a cooldownStartTime still above 0
        // means a recharge is running.
        startCooldown(0);
        if (cooldownStartTime > 0) {
            playSound(cooldownSoundId, 0);
            return 0;
        }
        // Damage refuses without a sound, unlike the cooldown.
        if (selfDestructLevel > undamagedDestructLevel) {
            return 0;
        }
        // Example with rechargeMinutes 5: an activation at second T refuses every activation until
        // T + 300.
        startCooldown(1);
        // The cap that earlier DNA scans reached applies again inside the omniverse.
        if (omvScanMaxHero > maxAllowedHero) {
            // Only ever raises the cap; a lower scan cap leaves it unchanged.
            maxAllowedHero = omvScanMaxHero;
            a_2.b("MAX_ALLOWED_HERO", maxAllowedHero);
        }
        playSound(omniverseOverrideSound, 0);
        setScreenWakeLock(1, 1);
        ImageView glow = views.getZentabexTransformGlow();
        glow.setAlpha(0.0f);
        glow.setScaleX(0.0f);
        glow.setScaleY(0.0f);
        glow.setVisibility(View.VISIBLE);
        // TimelineStep 28 flashes the green glow; TransformStep 18 and SequenceStep 5 then fade the
        // omniverse screen in, TimelineStep 23 shows the clapet and ring, TransformStep 13 the
        // hologram. The DNA scanner starts once all that has run.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TimelineStep(28, this));
        // The scanner's start waits 3 s while the steps posted above run.
        handler.postDelayed(new StateActionTask(16, this), 3000);
        return 1;
    }

    /**
     * Leaves the omniverse; 0 when it is not open or the watch is busy.
     */
    public int exitOmniverse() {
        if (omniverseActive != 1 || busyState != 0) {
            return 0;
        }
        // Cleared and stored before the scene is torn down, so a restart does not reopen the
        // omniverse.
        omniverseActive = 0;
        a_2.b("ZENTABEX_OMNIVERSE", 0);
        // Master control, whose glow went on the way in (TransformStep 18), ends with the omniverse.
        masterControlOn = 0;
        // A DNA scan still running ends with the omniverse.
        if (scanHandler != null) {
            // Dropping the scan's posts stops TimedUiTask 3 at its next step.
            scanHandler.removeCallbacksAndMessages(null);
            scanHandler = null;
        }
        // With the heading listener stopped and scanPhase back at 0, launchOmvScan can start a new
        // scan later.
        registerSensors(0);
        scanPhase = 0;
        playSound(omniverseBackSound, 0);
        views.getOmniverseUnderClapet().setVisibility(View.GONE);
        views.getOmniverseRing().setVisibility(View.GONE);
        views.getOmvHoloScanner().setVisibility(View.GONE);
        views.getOmvDnaGlow().setVisibility(View.GONE);
        views.getOmvRedball().setVisibility(View.GONE);
        // Undoes the selection's slide up by a screen width.
        views.getOmniverseScreen().setTranslationY(0.0f);
        views.getZentabexBgInitialState().setVisibility(View.VISIBLE);
        views.getUnderBorder1().setVisibility(View.VISIBLE);
        views.getUnderBorder2().setVisibility(View.VISIBLE);
        // StateActionTask 12 hides the omniverse screen, puts the hero cap back, and returns to
        // the main screen (23) and a random hero (22).
        new StateActionTask(12, this).run();
        return 1;
    }

    /**
     * The randomizer, by voice in the idle omniverse: the spinner turns a random number of 280 ms
     * steps over the heroes (TimedUiTask 2) and stops on the one drawn.
     */
    public void startRandomizer() {
        randomizerActive = 1;
        phase = 1;
        setStage(29);
        setScreenWakeLock(1, 1);
        playSound(randomizeAction, 0);
        new AnimationSequence(21, this).run();
        ImageView spinner = views.getMasterLock();
        spinner.setRotation(0.0f);
        spinner.setScaleX(1.0f);
        spinner.setScaleY(1.0f);
        spinner.setAlpha(1.0f);
        spinner.setVisibility(View.VISIBLE);
        ImageView spinnerGlow = views.getMasterGlow();
        spinnerGlow.setScaleX(1.0f);
        spinnerGlow.setScaleY(1.0f);
        spinnerGlow.setAlpha(1.0f);
        spinnerGlow.setVisibility(View.VISIBLE);
        // Should the run be cut off (the app closed in state 29), the clock starts the next one
        // once nextRandomizerSecs have passed (TimedUiTask 1).
        scheduleRandomizer();
        // IntRange is inclusive. With a cap of 10 a run lasts 8 to 18 steps, 2.24 to 5.04 s at 280
        // ms a step, and advanceHero treats animStep 1 as the last.
        animStep = RangesKt.random(new IntRange(8, 8 + maxAllowedHero), Random.Default);
        // An earlier run's steps are dropped before the new handler starts, so two spinners never
        // interleave.
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }
        animHandler = new Handler(Looper.getMainLooper());
        animHandler.postDelayed(new TimedUiTask(2, this), 280);
    }

    // The next randomizer run falls due 10 to 60 s from now (LAST_RANDOMIZER, SECS_NEXT_RANDOMIZER).
    private void scheduleRandomizer() {
        // In seconds since the epoch; both values are stored so the schedule carries over a
        // restart.
        lastRandomizerTime = System.currentTimeMillis() / 1000;
        nextRandomizerSecs = RangesKt.random(new IntRange(10, 60), Random.Default);
        a_2.b("LAST_RANDOMIZER", lastRandomizerTime);
        a_2.b("SECS_NEXT_RANDOMIZER", nextRandomizerSecs);
    }

    public void showTransformed(int live) {
        // Transformed: the hero shows. Live, the transform-back timer starts now and is kept
        // under TimerTransformBackSetAtTime; on a restore StateActionTask 2 posts the rest of it.
        setStage(4);
        // Redraws with the hero visible, since the state is no longer 6.
        refreshDisplay(1, 1);
        if (live != 1) {
            return;
        }
        // Stored in seconds; transformBack adds the transform's length to it when restoring.
        a_2.b("TimerTransformBackSetAtTime", System.currentTimeMillis() / 1000);
        if (transformBackHandler != null) {
            transformBackHandler.removeCallbacksAndMessages(null);
        }
        // With timerFrozen set no timer runs. Example: transformBackMinutes 10 posts
        // StateActionTask 25 after 600 000 ms.
        if (timerFrozen == 0) {
            transformBackHandler = new Handler(Looper.getMainLooper());
            transformBackHandler.postDelayed(new StateActionTask(25, this), transformBackMinutes * 60000);
        }
    }

    public void transformBack(int live) {
        // Back from the hero: recharging until rechargeMinutes have passed since
        // TimerZentabexAvailableSetAtTime. Live, the assistant tells of the timeout.
        int was = busyState;
        // busyState was read just before this into `was`, so the branches below can tell a
        // restored transform (3 or 4) from a restored recharge.
        setStage(6);
        views.getHeroImage().setVisibility(View.INVISIBLE);
        views.getZentabexBgInitialState().setImageResource(R.drawable.element0_red);
        long now = System.currentTimeMillis() / 1000;
        long setAt;
        if (live == 1) {
            playSound(mode == 1 ? ultimateTransformBackSound : transformBackSound, 0);
            new Handler(Looper.getMainLooper()).post(new OmniverseSequence(4, this));
            // Live, the recharge starts now.
            setAt = now;
        } else if (was == 3 || was == 4) {
            // Restore of a transform that ran out while the app was closed: the recharge began
            // when it ran out. A transform that had not ended has no timer (65535), which counts
            // as long run out, as in StateActionTask 2.
            setAt = pref("TimerTransformBackSetAtTime", 65535) + 60 * transformBackMinutes;
        } else {
            // Restore of a running recharge: StateActionTask 2 posts its rest.
            return;
        }
        // Stored in seconds, so a restore can work out the remaining recharge.
        a_2.b("TimerZentabexAvailableSetAtTime", setAt);
        // Example with rechargeMinutes 5: a recharge set 120 s ago leaves 300 - 120 = 180 s,
        // posted as 180 000 ms; one set 400 s ago gives -100 and ends at once.
        long remaining = 60 * rechargeMinutes - (now - setAt);
        // With timerFrozen at 1 even an expired recharge is not ended here, and no timer is posted
        // below.
        if (remaining <= 0 && timerFrozen != 1) {
            onZentabexAvailable();
            return;
        }
        // An older recharge timer is dropped, so only this one fires.
        if (zentabexAvailableHandler != null) {
            zentabexAvailableHandler.removeCallbacksAndMessages(null);
        }
        if (timerFrozen == 0) {
            zentabexAvailableHandler = new Handler(Looper.getMainLooper());
            zentabexAvailableHandler.postDelayed(new StateActionTask(17, this), remaining * 1000);
        }
    }

    public void onZentabexAvailable() {
        // Recharged: the dial is back on the hero in view and the assistant says so (MainTask 2).
        if (zentabexAvailableHandler != null) {
            // Clears the recharge timer, so an early call (master control during a recharge) is
            // not followed by a second one later.
            zentabexAvailableHandler.removeCallbacksAndMessages(null);
        }
        setStage(0);
        views.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
        refreshDisplay(1, 1);
        new Handler(Looper.getMainLooper()).post(new MainTask(2, this));
    }

    public void startTransform(int live) {
        // The end of the light chain (SequenceStep 25): the core flashes up and the ring grows
        // with the hero. AnimationStepRunnable runs core (1), overlay (2) and ring (0); the flags
        // come back round to (1, 0, 0, 0) at the ring, whose end calls finishTransform(1, 0).
        playSound(mode == 1 ? ultimateTransformSound : transformSound, 0);
        // core and ring are the views the animation chain grows.
        ImageView core = views.coreView();
        ImageView ring = views.ringView();
        core.setImageResource(R.drawable.transform_green);
        // The ring shows the hero in view, looked up by name as hero_<n>.
        ring.setImageResource(heroDrawable());
        // Both start invisible at scale 0 so that AnimationStepRunnable grows them from nothing.
        for (ImageView part : new ImageView[]{core, ring}) {
            part.setScaleX(0.0f);
            part.setScaleY(0.0f);
            part.setAlpha(0.0f);
            part.setVisibility(View.VISIBLE);
        }
        // Posted, not run directly, so it starts after the current call returns.
        new Handler(Looper.getMainLooper()).post(new AnimationStepRunnable(this, 1, 0, 0, 0, 1));
    }

    public void finishTransform(int instant, int shrink) {
        // The ring has grown: core, ring and overlay go and the screen returns with the hero.
        views.coreView().setVisibility(View.INVISIBLE);
        views.ringView().setVisibility(View.INVISIBLE);
        // -1 hides the overlay and zeroes its alpha.
        setOverlayVisible(-1);
        // Something else (a destruct, a restore) took over meanwhile: no transform then.
        if (busyState != 3) {
            // The views are cleared before this check, so even an abandoned transform leaves none
            // of them on screen.
            return;
        }
        showTransformed(1);
    }

    public void finishStep() {
    }

    public void startCooldown(int live) {
        // The omniverse recharge: 1 starts it now (at each activation), 0 only checks it. It runs
        // for rechargeMinutes from cooldownStartTime (s), kept under OMNIVERSE_RECHARGE; a DNA scan
        // (OmniverseSequence 16) clamps the start to 1 to end it, and the check then clears it.
        long now = System.currentTimeMillis() / 1000;
        // Starting stores the time in seconds, so the cooldown carries over a restart.
        if (live == 1) {
            cooldownStartTime = now;
            a_2.b("OMNIVERSE_RECHARGE", now);
            return;
        }
        // Example with rechargeMinutes 5: a cooldown started at T is kept by a check at T + 299
        // and cleared to 0 at T + 300.
        if (cooldownStartTime > 0 && 60 * rechargeMinutes - (now - cooldownStartTime) <= 0) {
            cooldownStartTime = 0;
            a_2.b("OMNIVERSE_RECHARGE", 0);
        }
    }

    /**
     * One randomizer step: the next hero up to the cap, round again after the last.
     */
    public void advanceHero(int step, int count) {
        // Moves to a 0-based index (anything below 1 counts as 0), steps, wraps at maxAllowedHero
        // and moves back. Example with a cap of 10: hero 10 and step 1 give (9 + 1) % 10 + 1 = 1,
        // and hero 3 gives 4.
        int hero = heroInView < 1 ? 0 : heroInView - 1;
        heroInView = (hero + step) % maxAllowedHero + 1;
        playSound(selectAction2, 0);
        // 30° per step, a full turn every 12 steps.
        views.getMasterLock().setRotation(views.getMasterLock().getRotation() + 30.0f);
        // The first step turns the randomizer face (AnimationSequence 22).
        if (phase == 1) {
            phase = 2;
            new AnimationSequence(22, this).run();
        }
        // TimedUiTask 2 finishes at the next count, so this hero is the one drawn: it is kept and
        // shown, and the spinner spins out (AnimationSequence 23).
        if (animStep == 1) {
            randomizerActive = 0;
            a_2.b("HERO_IN_VIEW", heroInView);
            refreshDisplay(1, 1);
            views.getOmniverseScreen().setImageResource(R.drawable.omniverse);
            new AnimationSequence(23, this).run();
        }
    }

    /**
     * OmniverseSequence 9, 2 s after OmniverseSequence 8 showed the drawn hero (state 2): the
     * drawn hero stays in view and the randomizer waits in state 29 for its next run, which the
     * clock starts when it falls due (TimedUiTask 1). The clock keeps polling: a lastInputTime of
     * 0 disarms its idle stop. A long press ends the randomizer (MainTask 10); a tap takes the
     * drawn hero to the selection (handleOmniverseTap).
     */
    public void awaitNextRandomizer(int step) {
        // Acts only on the idle omniverse's drawn hero (state 2); any other state leaves things as
        // they are.
        if (omniverseActive != 1 || busyState != 2) {
            return;
        }
        setStage(29);
        scheduleRandomizer();
        // Wakes the screen and restarts the clock if it was asleep. updateDisplay also sets
        // lastInputTime, so the zeroing below must come after it.
        updateDisplay(1, 0, 0, 30, this);
        lastInputTime = 0;
    }

    /**
     * The dial turns one hero in the step's direction, round the heroes the mode offers.
     */
    private void turnDial(int step) {
        do {
            // Adding defaultMaxHero before the modulo keeps a step back from hero 1 from going
            // negative. Example with 40 heroes: hero 1 back gives (0 - 1 + 40) % 40 + 1 = 40, and
            // hero 40 forward gives 1. The loop skips heroes that are not offered; it ends because
            // every hero up to maxAllowedHero is offered, which needs a cap of at least 1.
            heroInView = (heroInView - 1 + (step > 0 ? 1 : -1) + defaultMaxHero) % defaultMaxHero + 1;
        } while (!offered(heroInView));
        a_2.b("HERO_IN_VIEW", heroInView);
        playSound(mode == 1 ? cueSoundRecal : cueSound0, 0);
        refreshDisplay(1, 1);
    }

    /**
     * Heroes 1..maxAllowedHero, and each hero that steps unlocked in the current mode (ALIEN_n in
     * mode 0, U_ALIEN_n in mode 1).
     */
    private boolean offered(int hero) {
        // hero must be 0..40 to index the arrays. A hero above the cap counts only when unlocked
        // in the current mode.
        return hero <= maxAllowedHero || (mode == 0 ? classicHeroUnlocked : recalibratedHeroUnlocked)[hero] == 1;
    }

    public void randomizeHero() {
        randomizeHero(1);
    }

    /**
     * A random hero from hero up to the cap; with 1, any hero the cap allows.
     */
    public void randomizeHero(int hero) {
        // Example with a cap of 10: hero 5 draws from 5..10, 0 or below from 1..10, and 15 gives
        // 10. A cap below 1 leaves an empty range, which Kotlin's random rejects.
        int first = Math.max(1, Math.min(hero, maxAllowedHero));
        heroInView = RangesKt.random(new IntRange(first, maxAllowedHero), Random.Default);
        clampHeroInView();
    }

    /**
     * Keeps the hero in view within the cap and stores it for the next start.
     */
    public void clampHeroInView() {
        if (heroInView < 1 || heroInView > maxAllowedHero) {
            // An out-of-range hero becomes 1, not the nearest bound.
            heroInView = 1;
        }
        a_2.b("HERO_IN_VIEW", heroInView);
    }

    /**
     * Restore of states 20 and 21: the omniverse waits for a drag again (20).
     */
    public void openOmniverseSelection(int live) {
        showOmniverseScene();
        views.getOmniverseScreen().setTranslationY(0.0f);
        // -1 means no drag yet, so updateTilt does nothing until a touch sets it.
        dragX = -1.0f;
        setStage(20);
        if (live == 1) {
            playSound(readySoundId, 0);
        }
    }

    /**
     * Restore of state 22: the omniverse screen slid up as StateActionTask 21 leaves it, and the
     * selection pulse again (MainTask 5).
     */
    public void resumeSelectState(int live) {
        showOmniverseScene();
        // Slid up by a full screen width.
        views.getOmniverseScreen().setTranslationY(screenWidth * -1.0f);
        if (live == 1) {
            new Handler(Looper.getMainLooper()).post(new MainTask(5, this));
        }
    }

    public void restoreHeroInView(int step) {
        // At startup the dial is put on the saved hero, or on hero `step` if that is out of range.
        if (heroInView < 1 || heroInView > defaultMaxHero || !offered(heroInView)) {
            // The fallback is used unchecked, so callers must pass a valid hero.
            heroInView = step;
        }
        refreshDisplay(1, 1);
    }

    private SensorManager sensorManager;
    private SensorEventListener shakeListener;
    private long lastShakeTime;

    /**
     * The wrist shake's accelerometer listener: 1 at startup and 3 register it, 2 unregisters it
     * (WRIST_SHAKE off). A shake starts listening for a voice command (listen).
     */
    public void setSensorState(int state) {
        // The manager and listener are created once and reused, so later calls unregister and
        // register the same listener.
        if (sensorManager == null) {
            sensorManager = getSystemService(SensorManager.class);
            shakeListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Acceleration in m/s² on the three axes, gravity included.
                    float x = event.values[0], y = event.values[1], z = event.values[2];
                    // A shake is more than 2.5 g in all; one per 1.5 s.
                    double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
                    // Uptime in ms, which the 1.5 s gap is measured in; it does not jump when the
                    // wall clock changes.
                    long now = SystemClock.uptimeMillis();
                    // Example: 30 m/s² overall is about 3.06 g and counts as a shake; a wrist at
                    // rest reads about 1 g.
                    if (g > 2.5 && now - lastShakeTime > 1500) {
                        lastShakeTime = now;
                        listen();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
        }
        if (sensorManager == null) {
            return;
        }
        // Unregistering first means calls with 1 or 3 never register the listener twice; with 2 it
        // stays unregistered.
        sensorManager.unregisterListener(shakeListener);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing is registered, and shakes never fire.
        if (state != 2 && accelerometer != null) {
            sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private SensorEventListener headingListener;

    /**
     * 1 follows the wrist's heading (rotation vector azimuth, 0..360) into wristHeading for the DNA
     * scan; 0 stops it.
     */
    public void registerSensors(int on) {
        SensorManager manager = getSystemService(SensorManager.class);
        if (manager == null) {
            return;
        }
        // With 0 the listener is dropped; a later 1 creates a new one.
        if (on == 0) {
            if (headingListener != null) {
                manager.unregisterListener(headingListener);
                headingListener = null;
            }
            return;
        }
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // A second start keeps the existing listener instead of adding another.
        if (sensor == null || headingListener != null) {
            return;
        }
        headingListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // A 3×3 matrix in its 9-element form, as getOrientation expects; new arrays are
                // made for each event.
                float[] rotation = new float[9];
                float[] orientation = new float[3];
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                SensorManager.getOrientation(rotation, orientation);
                // The azimuth comes in radians from -π to π. Negative degrees are shifted, so -90°
                // becomes 270°.
                float degrees = (float) Math.toDegrees(orientation[0]);
                wristHeading = degrees < 0 ? degrees + 360 : degrees;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        manager.registerListener(headingListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    // Request code of the ACTIVITY_RECOGNITION request; its answer calls startStepCounter again.
    private static final int STEP_PERMISSION_REQUEST = 1;
    // The registered step counter listener (null until registered) and whether the permission
    // dialog was already shown in this run, so a refusal is not asked again on every resume.
    private SensorEventListener stepListener;
    /**
     * Cleared only with the activity, so a refusal is asked once per run.
     */
    private boolean stepPermissionAsked;
    // The sensor counts from boot: the count of the previous event, -1 before the first one.
    private float lastSensorCount = -1;

    /**
     * Counts steps toward the hero to unlock. Without ACTIVITY_RECOGNITION it shows the dialog that
     * asks for it instead (once per run).
     */
    public void startStepCounter() {
        // Recomputed on each call from the stored target. It moves past heroes unlocked meanwhile,
        // follows the current mode's arrays, and stays -1 once none is left.
        heroToUnlock = nextHeroToUnlock(heroToUnlock);
        if (stepListener != null) {
            return;
        }
        // Checked each time, so a grant given later is picked up on the next resume.
        if (checkSelfPermission("android.permission.ACTIVITY_RECOGNITION") != PackageManager.PERMISSION_GRANTED) {
            if (!stepPermissionAsked) {
                stepPermissionAsked = true;
                showStepPermissionDialog();
            }
            return;
        }
        SensorManager sensorManager = getSystemService(SensorManager.class);
        Sensor sensor = sensorManager == null ? null
                : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step counter nothing is counted and no progress shows.
        if (sensor == null) {
            return;
        }
        stepListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The sensor reports the total steps since boot as a float.
                float count = event.values[0];
                // The first event only sets the base; a lower count (a reboot) sets it again.
                if (lastSensorCount >= 0 && count > lastSensorCount) {
                    // Example: a base of 5000 and an event of 5012 count 12 steps; a later 3
                    // (after a reboot) counts nothing and becomes the new base.
                    countSteps((long) (count - lastSensorCount));
                }
                lastSensorCount = count;
            }

            @Override
            public void onAccuracyChanged(Sensor s, int accuracy) {
            }
        };
        // Normal rate suffices, since only the difference between events is used.
        sensorManager.registerListener(stepListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void showStepPermissionDialog() {
        runOnUiThread(() -> {
            dialogOpen = 1;
            // One listener answers both buttons and receives STEP_PERMISSION_REQUEST as its
            // request code.
            PermissionClickListener listener = new PermissionClickListener(STEP_PERMISSION_REQUEST, this);
            new AlertDialog.Builder(context).setTitle("Step counter")
                    .setMessage("Your steps unlock new heroes. Allow access to your physical activity to count them.")
                    .setPositiveButton("Allow", listener).setNegativeButton("Not now", listener)
                    .setOnDismissListener(new ResetOnDismissListener(this)).show();
        });
    }

    /**
     * Adds steps to numOfSteps and shows their percentage of the goal: the hero to unlock
     * (classicStepGoals in mode 0, recalibratedStepGoals otherwise) or, with none, stepThreshold in omniverse.
     * Reaching a hero's goal unlocks that hero and starts counting toward the next one.
     */
    private void countSteps(long steps) {
        stepCount += steps;
        a_2.b("numOfSteps", stepCount);
        long goal = 0;
        // The goal comes from the current mode's array. With heroToUnlock at -1, only the
        // omniverse threshold is left.
        if (heroToUnlock != -1) {
            goal = (mode == 0 ? classicStepGoals : recalibratedStepGoals)[heroToUnlock];
        } else if (omniverseActive == 1) {
            goal = stepThreshold;
        }
        // No goal (outside the omniverse with nothing to unlock) stores the steps and shows
        // nothing.
        if (goal <= 0) {
            return;
        }
        Ref.FloatRef progress = new Ref.FloatRef();
        // Example: 250 steps toward a goal of 1000 show 25%; anything past the goal shows 100%.
        progress.element = Math.min(stepCount * 100f / goal, 100f);
        // ProgressUpdater shows the bar while the steps count toward a hero.
        stepGoalActive = heroToUnlock != -1 ? 1 : 0;
        // The bar is updated on the UI thread, since sensor events need not arrive there.
        runOnUiThread(new ProgressUpdater(this, progress, 0));
        if (heroToUnlock != -1 && stepCount >= goal) {
            if (mode == 0) {
                classicHeroUnlocked[heroToUnlock] = 1;
                a_2.b("ALIEN_" + heroToUnlock, 1L);
            } else {
                recalibratedHeroUnlocked[heroToUnlock] = 1;
                a_2.b("U_ALIEN_" + heroToUnlock, 1L);
            }
            // The count restarts at 0, so steps past the goal are not carried over: 1012 steps
            // toward 1000 lose 12.
            stepCount = 0;
            a_2.b("numOfSteps", stepCount);
            // The search starts after the hero just unlocked; with none left it returns -1, and
            // steps then count only toward the omniverse threshold.
            heroToUnlock = nextHeroToUnlock(heroToUnlock + 1);
        }
    }

    /**
     * The first hero from {@code from} on that is still locked in this mode and has a step goal,
     * or -1 when there is none.
     */
    private int nextHeroToUnlock(int from) {
        // The arrays follow the current mode, so a mode switch changes which hero comes next.
        long[] goals = mode == 0 ? classicStepGoals : recalibratedStepGoals;
        int[] unlocked = mode == 0 ? classicHeroUnlocked : recalibratedHeroUnlocked;
        // A from of -1 stops the loop at once and returns -1. Heroes with a goal of 0 (1..10) are
        // skipped. Example: from 11, with 11 unlocked and 12 locked, returns 12.
        for (int hero = Math.max(from, 0); from != -1 && hero < goals.length; hero++) {
            if (goals[hero] > 0 && unlocked[hero] == 0) {
                return hero;
            }
        }
        return -1;
    }

    /**
     * Restore by order ID: a text field for the ID of a purchase made elsewhere, which the button
     * sends to the restore server. The settings wheel's "Restore order" row opens it.
     */
    public void showRestoreOrderDialog() {
        runOnUiThread(() -> {
            dialogOpen = 1;
            // Built before the dialog and handed to RestoreOrderClickListener with this activity.
            EditText orderInput = new EditText(context);
            orderInput.setSingleLine(true);
            orderInput.setHint("Order ID");
            // show() creates the dialog's views, so the custom panel resized below can only be
            // found after it.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Restore purchase").setView(orderInput)
                    .setPositiveButton("Restore", new RestoreOrderClickListener(orderInput, this))
                    .setOnDismissListener(new ResetOnDismissListener(this)).show();
            // The watch's dialog layout gives the field's panel the whole screen and the button
            // none: the panel takes what the field needs.
            ((View) dialog.findViewById(android.R.id.custom).getParent()).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        });
    }

    // The settings wheel's rows: the stored settings the code reads, restore by order ID, the
    // hologram assistant, then Save.
    private static final String[] SETTING_ROWS = {"Wrist shake", "Always on", "Style", "Restore order", "Assistant", "Save"};
    /**
     * Wheel copies of the settings, edited by taps and applied only by Save. settingsRow indexes
     * SETTING_ROWS, whose positions changeSettingsRow and showSettingsRow test by number, so
     * reordering the rows means changing both.
     */
    private int settingsRow, wheelShake, wheelAmbient, wheelStyle, wheelAssistant;

    /**
     * 1 opens the settings wheel on its first row with the stored values, 0 closes it. While it is
     * open (wheelOpen 1) edge taps go to changeSettingsRow.
     */
    public void setWheelVisible(int visible) {
        wheelOpen = visible == 1 ? 1 : 0;
        int visibility = visible == 1 ? View.VISIBLE : View.INVISIBLE;
        views.getSettingName().setVisibility(visibility);
        views.getWheelSensitivity().setVisibility(visibility);
        views.getSensitivityMinus().setVisibility(visibility);
        views.getSettingRight().setVisibility(visibility);
        // Hidden here whether opening or closing; showSettingsRow shows it only on the Save row.
        views.getSensitivitySave().setVisibility(View.INVISIBLE);
        if (visible == 1) {
            settingsRow = 0;
            // The copies are taken only on opening, and closing leaves them as they are;
            // saveSettings relies on this after it closes the wheel.
            wheelShake = wristShake;
            // The wheel shows always-on as 1 only for ambientMode 2.
            wheelAmbient = ambientMode == 2 ? 1 : 0;
            wheelStyle = (int) pref("OMNI_OWNER_STYLE", 0);
            wheelAssistant = assistantEnabled;
            showSettingsRow();
        }
    }

    /**
     * A right edge tap (1) steps to the next row; a left edge tap (0) changes the row's value, opens
     * the restore dialog, or on Save stores the values and closes the wheel. Each tapped button shrinks and is reset 150 ms
     * later (SequenceStep 15 and 16, AnimationSequence's default step).
     */
    public void changeSettingsRow(int direction) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (direction == 1) {
            // Example: from Save (5), a right tap wraps to (5 + 1) % 6 = 0.
            settingsRow = (settingsRow + 1) % SETTING_ROWS.length;
            pressButton(views.getSettingRight());
            handler.postDelayed(new SequenceStep(16, this), 150);
        } else if (settingsRow == 0) {
            wheelShake = 1 - wheelShake;
        } else if (settingsRow == 1) {
            wheelAmbient = 1 - wheelAmbient;
        } else if (settingsRow == 2) {
            // Styles 0 to 6 (69 is set by nothing here).
            wheelStyle = (wheelStyle + 1) % 7;
        } else if (settingsRow == 3) {
            // The Restore row closes the wheel without applying the copies.
            setWheelVisible(0);
            showRestoreOrderDialog();
            return;
        } else if (settingsRow == 4) {
            wheelAssistant = 1 - wheelAssistant;
        } else {
            pressButton(views.getSensitivitySave());
            // The button resets 150 ms later, after saveSettings has already closed the wheel.
            handler.postDelayed(new AnimationSequence(-1, this), 150);
            saveSettings();
            return;
        }
        // Every value change presses the minus button; a right tap does not.
        if (direction != 1) {
            pressButton(views.getSensitivityMinus());
            handler.postDelayed(new SequenceStep(15, this), 150);
        }
        showSettingsRow();
    }

    private static void pressButton(View button) {
        button.setScaleX(0.85f);
        button.setScaleY(0.85f);
    }

    private void showSettingsRow() {
        views.getSettingName().setText(SETTING_ROWS[settingsRow]);
        // Restore order and Save show an empty value.
        String value = "";
        if (settingsRow == 0) {
            value = wheelShake == 1 ? "ON" : "OFF";
        } else if (settingsRow == 1) {
            value = wheelAmbient == 1 ? "ON" : "OFF";
        } else if (settingsRow == 2) {
            value = String.valueOf(wheelStyle);
        } else if (settingsRow == 4) {
            value = wheelAssistant == 1 ? "ON" : "OFF";
        }
        views.getWheelSensitivity().setText(value);
        // The Save button appears only on the last row.
        views.getSensitivitySave().setVisibility(settingsRow == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Changed values go the way their voice commands go: wrist shake through AnimationSequence 10
     * or 9, always-on through 12 or 2, the assistant through toggleAssistant; the style is stored
     * under OMNI_OWNER_STYLE and applied.
     */
    private void saveSettings() {
        // Closing first keeps the edits, since setWheelVisible(0) leaves the wheel copies
        // untouched.
        setWheelVisible(0);
        Handler handler = new Handler(Looper.getMainLooper());
        // Only changed values run their command, so a Save with nothing changed only stores and
        // applies the style.
        if (wheelShake != wristShake) {
            handler.post(new AnimationSequence(wheelShake == 1 ? 10 : 9, this));
        }
        if (wheelAmbient != (ambientMode == 2 ? 1 : 0)) {
            handler.post(new AnimationSequence(wheelAmbient == 1 ? 12 : 2, this));
        }
        if (wheelAssistant != assistantEnabled) {
            toggleAssistant();
        }
        // The style is stored and applied even when unchanged.
        a_2.b("OMNI_OWNER_STYLE", wheelStyle);
        views.styleScene(-1);
    }

    public void setOverlayVisible(int visible) {
        // 1 shows the transform overlay; -1 (and 0) hide it at alpha 0.
        ImageView overlay = views.overlayView();
        // Showing leaves alpha as it is; hiding zeroes it, so the next show starts from 0.
        if (visible == 1) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setAlpha(0.0f);
            overlay.setVisibility(View.GONE);
        }
    }

    public void setHoloGlowsVisible(int hologramMode) {
        // 1 shows both hologram glows at full alpha before they slide out; 0 hides them.
        int visibility = hologramMode == 1 ? View.VISIBLE : View.INVISIBLE;
        views.getAzHologrow2().setVisibility(visibility);
        views.getHoloGrow().setVisibility(visibility);
        // Alpha goes to 1 either way, so a later show starts at full alpha.
        views.getAzHologrow2().setAlpha(1.0f);
        views.getHoloGrow().setAlpha(1.0f);
    }

    public void setScreenState(int state) {
        // 1, after a mode transition: the face of the current mode is back.
        if (state != 1) {
            return;
        }
        views.getZentabexScreen().setAlpha(1.0f);
        views.getZentabexScreen().setVisibility(View.VISIBLE);
        refreshDisplay(1, 1);
    }

    public void clearOverlays() {
        // Every overlay layer is hidden, except the fade overlay, which is only zeroed.
        setOverlayVisible(-1);
        views.getOverlayFrame().setVisibility(View.GONE);
        views.getTransitionOverlay().setAlpha(0.0f);
        views.getTransitionOverlay().setVisibility(View.GONE);
        views.getFadeOverlay().setAlpha(0.0f);
    }

    public void animateRings(boolean grow, long ms) {
        // MainTask 26 is also the timed randomizer falling due (TimedUiTask 1 in state 29).
        if (busyState == 29 && omniverseActive == 1) {
            // In state 29 inside the omniverse, the call starts a randomizer run instead, and the
            // rings are not touched.
            startRandomizer();
            return;
        }
        // Ring and core grow to full size, or shrink away, over ms.
        float scale = grow ? 1.0f : 0.0f;
        // Shrinking to 0 leaves the views VISIBLE at scale 0.
        for (ImageView part : new ImageView[]{views.ringView(), views.coreView()}) {
            part.setVisibility(View.VISIBLE);
            AnimatorHelper.animateProperty(part, "scaleX", new float[]{scale}, ms);
            AnimatorHelper.animateProperty(part, "scaleY", new float[]{scale}, ms);
        }
    }

    public void animateScale(float scale) {
        // The omniverse ring and frame go to the given scale (MainTask 4: full scale).
        for (ImageView part : new ImageView[]{views.getOmniverseRing(), views.getOmniverseUnderClapet()}) {
            // Both views over 150 ms.
            AnimatorHelper.animateProperty(part, "scaleX", new float[]{scale}, 150L);
            AnimatorHelper.animateProperty(part, "scaleY", new float[]{scale}, 150L);
        }
    }

    public void animateWatchScale(long ms, float scale) {
        // The whole watch face shrinks to scale over ms; ScaleAnimRunnable then brings it back.
        AnimatorHelper.animateProperty(views.getFrameLayout(), "scaleX", new float[]{scale}, ms);
        AnimatorHelper.animateProperty(views.getFrameLayout(), "scaleY", new float[]{scale}, ms);
        // Posted for the moment the shrink should end, ms after it starts.
        new Handler(Looper.getMainLooper()).postDelayed(new ScaleAnimRunnable(this, ms), ms);
    }

    /**
     * The swap tap: ring and clapet close in to scale while MainTask 21 grows the flash.
     */
    public void animateSwap(float offset) {
        // The glow is shown for MainTask 21 to grow; ring and clapet go to offset as their scale
        // over 200 ms.
        views.getZentabexTransformGlow().setVisibility(View.VISIBLE);
        AnimatorHelper.animateProperty(views.getOmniverseRing(), "scaleX", new float[]{offset}, 200);
        AnimatorHelper.animateProperty(views.getOmniverseRing(), "scaleY", new float[]{offset}, 200);
        AnimatorHelper.animateProperty(views.getOmniverseUnderClapet(), "scaleX", new float[]{offset}, 200);
        AnimatorHelper.animateProperty(views.getOmniverseUnderClapet(), "scaleY", new float[]{offset}, 200);
    }

    /**
     * A drag in state 20 or 21 (dragX = the finger's x): the ring turns with the finger and the
     * hero under it, across the width, is the one a release picks. The drag is state 21.
     */
    public void updateTilt() {
        // No drag (-1) or an unknown width does nothing.
        if (dragX < 0 || screenWidth <= 0) {
            return;
        }
        // The first move of a drag turns state 20 into 21.
        if (busyState != 21) {
            setStage(21);
        }
        // Example: width 400, cap 10, finger at x 200 gives 1 + (int) 5.0 = hero 6, and the ring
        // turns 180°. At x 400 the result would be 11, clamped to 10.
        int hero = 1 + (int) (dragX / screenWidth * maxAllowedHero);
        hero = Math.max(1, Math.min(hero, maxAllowedHero));
        // The rotary sound plays only when the hero under the finger changes.
        if (hero != heroInView) {
            heroInView = hero;
            playSound(omniverseRotarySound, 0);
        }
        views.getOmniverseRing().setRotation(dragX / screenWidth * 360.0f);
    }

    /**
     * Release of a drag (state 21): the hero picked is kept and shown, and the selection opens
     * (22); the omniverse screen slides up and pulses (StateActionTask 21, MainTask 5). A release
     * without a drag does nothing here.
     */
    public void selectOmniverseHero(int direction) {
        // A release outside state 21 (no drag) does nothing.
        if (busyState != 21) {
            return;
        }
        // Stored before the selection opens, so a close in state 22 restores this hero.
        a_2.b("HERO_IN_VIEW", heroInView);
        refreshDisplay(1, 1);
        setStage(22);
        playSound(alienSwapSound, 0);
        new StateActionTask(21, this).run();
        // This release is not also the tap that swaps in state 22.
        skipTapRelease = 1;
    }

    public void stepDial(float delta) {
        // An edge tap (or a rotary step) turns the dial one hero to its side.
        if (delta != 0.0f) {
            // Any non-zero delta moves exactly one hero, whatever its size.
            turnDial(delta > 0.0f ? 1 : -1);
        }
    }

    /**
     * turnDial reads only the sign of its argument, so this never moves more than one hero, and a
     * list of 0 steps back in both directions.
     */
    public void scrollHeroList(int direction, int list) {
        // With the hero list open, edge taps move through it: 0 back, 1 forward.
        turnDial(direction == 1 ? list : -list);
    }

    /**
     * A tap in the omniverse. Idle, it opens the selection (state 20), where a drag picks the
     * hero. After a randomizer draw (2, then 29) it takes the drawn hero to the selection (22),
     * where the next tap swaps. With a hero swapped in (24) it swaps back (MainTask 25).
     */
    public void handleOmniverseTap(int state) {
        // The first branch needs both idle and the omniverse open; otherwise the later branches
        // are tried.
        if (busyState == 0 && omniverseActive == 1) {
            openOmniverseSelection(1);
        } else if ((busyState == 2 || busyState == 29) && randomizerActive == 0) {
            // Set to 21 first because selectOmniverseHero acts only in state 21; randomizerActive
            // 0 means the spin has stopped.
            setStage(21);
            selectOmniverseHero(0);
        } else if (busyState == 24) {
            new Handler(Looper.getMainLooper()).post(new MainTask(25, this));
        }
    }

    public void handleTap(int tap) {
        // Any other state ignores the tap here.
        switch (busyState) {
            case 0:
                // The hero list opens on the hero in view.
                setStage(2);
                playSound(mode == 1 ? ultimateHeroListOpenSound : heroListOpenSound, 0);
                setScreenWakeLock(1, 1);
                refreshDisplay(1, 1);
                break;
            case 2:
                // The hero in view is chosen: MainTask 3 starts the light chain that ends in
                // startTransform (SequenceStep 25).
                setStage(3);
                new Handler(Looper.getMainLooper()).post(new MainTask(3, this));
                break;
            default:
                break;
        }
    }

    private int heroDrawable() {
        // Looked up by name (hero_1 to hero_40); a missing drawable gives id 0.
        return getResources().getIdentifier("hero_" + heroInView, "drawable", getPackageName());
    }

    public void refreshDisplay(int a, int b) {
        // Redraws the face: the hero in view (hidden while recharging) in the stored colour style.
        ImageView hero = views.getHeroImage();
        // The image follows heroInView, so callers change the hero first and redraw after.
        hero.setImageResource(heroDrawable());
        // The hero is hidden during the recharge (state 6), as transformBack leaves it.
        hero.setVisibility(busyState == 6 ? View.INVISIBLE : View.VISIBLE);
        views.styleScene(-1);
    }

    public int checkPendingAction(boolean tap, Object pending) {
        return 0;
    }

    public int shouldResetStatus() {
        // The "masterog" status lasts only while master control is on.
        return "masterog".equals(statusText) && masterControlOn != 1 ? 1 : 0;
    }

    public int getEnabledState() {
        // 1 when master control is on in classic mode ("masterog").
        return masterControlOn == 1 && mode == 0 ? 1 : 0;
    }

    public void playScannerSound() {
        playSound(dnaOnSound, 0);
    }

    /**
     * The DNA scan (TimedUiTask 3, each second): the wrist turns to four spots in turn; the fourth
     * raises the hero cap by one. One scan at a time, at most scanLimit per run, in the idle
     * omniverse.
     */
    public void launchOmvScan() {
        // Needs the idle omniverse and no scan running. scanCount counts up here, and once it
        // reaches scanLimit (3) further calls return.
        if (omniverseActive != 1 || busyState != 0 || scanPhase != 0 || scanCount >= scanLimit) {
            return;
        }
        // Set at once, so a second call during this scan returns.
        scanPhase = 1;
        scanCount++;
        // TimedUiTask 3 plays spotSearchSound while the wrist is away from the spot and spotFoundSound
        // once it is on it; OmniverseSequence 10-16 beep scanEndBeepSound as the scan closes.
        spotSearchSound = dnaRotateSound;
        // Copied from the loaded ids on each scan; TimedUiTask 3 and OmniverseSequence read these
        // fields.
        spotFoundSound = scanSoundId;
        scanEndBeepSound = simpleBeepSound;
        // The cap rises by one from where it stands, up to every hero.
        if (omvScanMaxHero < maxAllowedHero) {
            // Example: a cap of 10 with omvScanMaxHero 0 starts the scan cap at 10.
            omvScanMaxHero = maxAllowedHero;
        }
        // The scan's upper limit is the full hero range.
        maxHeroLimit = defaultMaxHero;
        // A tolerance of 20 places each spot 40° to 320° from the heading.
        tolerance = 20;
        spotsFound = 0;
        spotReached = 0;
        scannerAlpha = 0.0f;
        // The listener starts here, but wristHeading keeps its last value until the first event
        // arrives, so the first spot is placed from that value.
        registerSensors(1);
        spotAngle = nextScanAngle(wristHeading, tolerance);
        views.getOmvHoloScanner().setAlpha(0.0f);
        views.getOmvHoloScanner().setVisibility(View.VISIBLE);
        views.getOmvDnaGlow().setAlpha(1.0f);
        views.getOmvDnaGlow().setVisibility(View.VISIBLE);
        views.getOmvRedball().setVisibility(View.VISIBLE);
        playScannerSound();
        scanHandler = new Handler(Looper.getMainLooper());
        // The first check runs 1 s after the start; exitOmniverse clears this handler.
        scanHandler.postDelayed(new TimedUiTask(3, this), 1000);
    }

    /**
     * At startup (StateActionTask 14) the omniverse screen is put back as activation left it.
     */
    public void restoreOmniverseScreen() {
        if (omniverseActive == 1) {
            showOmniverseScene();
        }
    }

    // The omniverse as TimelineStep 23 and SequenceStep 5 leave it.
    private void showOmniverseScene() {
        // Hides the classic element and the under-borders, which exitOmniverse shows again.
        views.getZentabexBgInitialState().setVisibility(View.GONE);
        views.getUnderBorder1().setVisibility(View.GONE);
        views.getUnderBorder2().setVisibility(View.GONE);
        views.getOmniverseScreen().setAlpha(1.0f);
        views.getOmniverseScreen().setVisibility(View.VISIBLE);
        views.getOmniverseUnderClapet().setVisibility(View.VISIBLE);
        views.getOmniverseRing().setVisibility(View.VISIBLE);
    }

    public void flashCriticalErrorDialog() {
    }

    public void activateZentabex(int live) {
    }

    /**
     * Runs on a background thread at startup: touches no view.
     */
    public void resetZentabexToInitial() {
    }
}
