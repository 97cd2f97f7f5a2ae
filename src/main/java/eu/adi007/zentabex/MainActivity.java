package eu.adi007.zentabex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.v4.media.session.a_2;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zentabex.ui.AlertReason;
import zentabex.ui.CircleOutlineProvider;
import zentabex.ui.CommandRunnable;
import zentabex.ui.DialogDismissListener;
import zentabex.ui.ResetOnDismissListener;
import zentabex.ui.SoundLoadCounter;
import zentabex.ui.SoundPoolManager;
import zentabex.ui.TimedUiTask;
import zentabex.ui.TimelineStep;
import zentabex.ui.ZentabexViews;

/**
 * The watch screen. It binds the views, loads the preferences it mirrors and the sounds, and
 * holds the state that the zentabex.ui steps read and change.
 */
public class MainActivity extends Activity {
    // Read only into unused locals.
    public static int v4, flags, initMarker, frameCount;

    public Context context;
    public ZentabexViews views;
    public Handler holdHandler;
    public LinkedHashMap<AlertReason, List<Integer>> assistantActionsByType = new LinkedHashMap<>();
    public LinkedHashMap<AlertReason, List<Long>> assistantActions = new LinkedHashMap<>();
    public Map<AlertReason, Integer> alertVariants = new HashMap<>();
    public String statusText = "normal";

    // State
    public int busyState, mode, alienUnlocked, alternateFlag, omniverseActive, discharging;
    public long currentStage2, expectedStage;
    public int maxDestructLevel = 10, pendingLevel, currentStage = 1, currentState, stepIndex, dialSize;
    public int ambientMode, hasLargeScale, assistantEnabled, assistantRunning, assistantAvailable = 1, assistantPopupShown;
    public int firstAppOpen, wristShake, soundVariant, soundEffect = 1, hourFormat = 24, animLevel;
    public long appVersion;
    public int animationBusy, headAnimating, runningFlag, disabledFlag;
    public int hiddenFlag, scanPending, repairedPending, selectionDone, evolvingFlag, colorToggled, colorEnabled;
    public int spreadEnabled, resetOnDestruct, dischargeLevel, dnaScanLoading, pendingAnimations;
    public int randomizerActive, phase, scanPhase, scanCount, scanLimit = 3, timerFrozen;
    public int selectedIndex, defaultIndex;
    public float tilt, screenWidth;
    public int purchaseUnlocked;

    // Heroes
    public int heroInView = 1, maxAllowedHero = 10, omvScanMaxHero, maxHeroLimit = 40, heroCount = 10, defaultMaxHero = 40, heroToUnlock = -1;
    public Integer[] heroRecalibratedFlags = new Integer[41];
    public int[] heroUnlocked = new int[41], heroFlags = new int[41], alienUnlocked2 = new int[41], alienFlags = new int[41];
    public long[] heroThresholds = new long[41], alienTimes = new long[41];
    public int[] cueSoundIds = {5, 7, 8, 9, 10, 13, 33, 36, 40};
    public long stepCount;
    public int stepThreshold = 5000;

    // Timers, handlers, counters
    public Handler clockHandler, loadingHandler, animHandler, delayHandler2, destructHandler;
    public Handler delayHandler, animHandler2, crackHandler, transformBackHandler, zentabexAvailableHandler;
    public int loadingCountdown, loadingFrame, loadingLabelShown, lastAnnouncedSecs, animStep, destructStage, destructRunning, lastSteps, stepsAtStart, tolerance;
    public long loadingInterval, destructDelay, loadingDurationSecs, loadingStartTime;
    public float stepProgress, targetAngle, startAngle;
    public long lastInputTime, lastRandomizerTime, nextRandomizerSecs, cooldownStartTime;
    public long transformBackMinutes = 10, rechargeMinutes = 5;
    public long lastRestoreRequestTime, lastSaveTime, geneticRepairTime;

    // Sound ids (null while there is no pool)
    public Integer powerDownSoundId, appOpenSound, heroListOpenSound, idleSound, cueSound0, cueSound1, cueSound2, cueSound3, cueSound4, cueSound5,
            scanSoundA, scanSoundB, transformSound, unlockSoundId, ultimateAppOpenSound, ultimateHeroListOpenSound, cueSoundRecal,
            ultimateTransformSound, ultimateTransformBackSound, recalSound, errorSoundId, selfDestructSoundId, selfDestructLevelUpSound,
            heroSoundId, lockId, selfDestructBackSound, lcdBrokenSoundId, soundHum2, commandAcceptedSound, destructSoundId, soundTick,
            beepSound, lockedSoundId, secs10Sound, secs20Sound, countdownSound, fxSoundId, evolveTransformSound, scanSoundId,
            dnaAcquiredSound, clickSoundId, alarmSoundId, scanAction, ultimateMasterUnlockSound, buzzSoundId, readySoundId, beepSoundId,
            alienSwapSound, omniverseSound, omniverseTransformSound, cachedValue, resetAction, cooldownSoundId, randomizeAction,
            selectAction2, simpleBeepSound, dnaOnSound, dnaLoopSound, dnaRotateSound, evolvedBigChillSound, evolvedCannonboltSound,
            evolvedEchoSound, evolvedGhostfreakSound, evolvedHumangosaurSound, evolvedSpiderMonkeySound, evolvedSwampfireSound,
            evolvedWayBigSound, evolvedWildmutSound, changeSoundId, santaSound, ultimateSoundId, geneticDamageSound, dnaRepairingSound,
            geneticRepairedSound, geneticSpliceErrorSound;
    public Integer slot5Hero, slot7Hero, slot8Hero, slot9Hero, slot10Hero, slot13Hero, slot33Hero, slot36Hero, slot40Hero;
    public Integer recalibrateSoundId, scanSound, confirmSound, soundHum1, lowPowerSoundId, hitSoundId, missSoundId, ogToAfSoundId,
            afToOgSoundId, glowSoundId, soundBeep, loadingLoopSoundId;
    public int currentSoundStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                if (id != 0 && View.class.isAssignableFrom(field.getType())) {
                    field.set(views, findViewById(id));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        views.rootView = views.frameLayout;
        views.tintedViews = new ImageView[]{views.zentabexBgInitialState, views.zentabexScreen, views.zentabexScreenGlow,
                views.zentabexCircle, views.masterGlow, views.masterLock, views.border1, views.border2, views.underBorder1, views.underBorder2};
        views.zentabexCircle.setOutlineProvider(new CircleOutlineProvider());
        views.zentabexCircle.setClipToOutline(true);

        a_2.a = getSharedPreferences("zentabex", MODE_PRIVATE);
        mode = (int) pref("ZENTABEX_RECALIBRATED", 0) == 1 ? 1 : 0;
        omniverseActive = (int) pref("ZENTABEX_OMNIVERSE", 0);
        currentStage2 = pref("SelfDestructCurrentLevel", expectedStage);
        ambientMode = (int) pref("AppForcedALIVE", 0);
        assistantPopupShown = (int) pref("USER_ASKED_TO_TURN_ON_ASSISTANT", 0);
        firstAppOpen = (int) pref("FirstAppOpen", 0);
        // Nothing stored reads as 65535, as everywhere in the code: a new install is not an update.
        appVersion = pref("APP_VERSION", 65535);
        wristShake = (int) pref("WRIST_SHAKE", 1);
        heroInView = (int) pref("HERO_IN_VIEW", heroInView);
        maxAllowedHero = (int) pref("MAX_ALLOWED_HERO", maxAllowedHero);
        omvScanMaxHero = (int) pref("OMV_SCAN_MAXHERO", omvScanMaxHero);
        stepCount = pref("numOfSteps", 0);
        lastRandomizerTime = pref("LAST_RANDOMIZER", 0);
        nextRandomizerSecs = pref("SECS_NEXT_RANDOMIZER", 0);
        cooldownStartTime = pref("OMNIVERSE_RECHARGE", 0);
        lastSaveTime = pref("LastTRXADS", 0);
        geneticRepairTime = pref("LAST_GENETIC_REPAIR", 0);
        for (int i = 0; i < heroUnlocked.length; i++) {
            heroUnlocked[i] = (int) pref("U_ALIEN_" + i, 0);
            alienUnlocked2[i] = (int) pref("ALIEN_" + i, 0);
            heroRecalibratedFlags[i] = 0;
        }

        SoundPoolManager.soundPool = new SoundPool.Builder().setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // TimelineStep 19 loads the 75 named sounds and one assistant clip per reason.
        SoundLoadCounter.loaded = 0;
        dialSize = 75 + AlertReason.values().length;
        currentState = 1;
        new TimelineStep(19, this).run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundPoolManager.setPaused(1);
        hourFormat = DateFormat.is24HourFormat(this) ? 24 : 12;
        lastInputTime = System.currentTimeMillis();
        animLevel = 1;
        stopClock();
        clockHandler = new Handler(Looper.getMainLooper());
        clockHandler.post(new TimedUiTask(1, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundPoolManager.setPaused(0);
        stopClock();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 15946) {
            return;
        }
        ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultCode != RESULT_OK || results == null || results.isEmpty()) {
            views.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
            return;
        }
        runOnUiThread(new CommandRunnable(this, results.get(0).toLowerCase(), 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startTracking();
    }

    private static long pref(String key, long fallback) {
        SharedPreferences prefs = a_2.a;
        return prefs != null ? prefs.getLong(key, fallback) : fallback;
    }

    // Sounds

    public int playSound(Integer soundId, int loop) {
        SoundPool pool = SoundPoolManager.soundPool;
        if (soundId == null || pool == null) {
            return 0;
        }
        int stream = pool.play(soundId, 1.0f, 1.0f, 1, loop, 1.0f);
        // Slot 0 holds the looping stream that setPaused pauses; the others cycle through 1..20.
        if (loop == -1) {
            SoundPoolManager.streamIds[0] = stream;
        } else {
            SoundPoolManager.streamIds[SoundPoolManager.sequence] = stream;
            SoundPoolManager.sequence = SoundPoolManager.sequence % 20 + 1;
        }
        return stream;
    }

    /**
     * Length of a raw PCM WAV clip in ms, from its header; 0 when it cannot be read.
     */
    public long getResourceDuration(int resId) {
        try (AssetFileDescriptor fd = getResources().openRawResourceFd(resId);
             DataInputStream in = new DataInputStream(fd.createInputStream())) {
            byte[] header = new byte[44];
            in.readFully(header);
            int byteRate = (header[28] & 0xFF) | (header[29] & 0xFF) << 8 | (header[30] & 0xFF) << 16 | (header[31] & 0xFF) << 24;
            return byteRate > 0 ? (fd.getLength() - 44) * 1000 / byteRate : 0;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static void vibrate(MainActivity activity, long[] timings, int[] amplitudes, int mask) {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(amplitudes == null ? VibrationEffect.createWaveform(timings, -1)
                : VibrationEffect.createWaveform(timings, amplitudes, -1));
    }

    // Dialogs and state

    public void showMessageDialog(String title, String message, String button) {
        runOnUiThread(() -> {
            disabledFlag = 1;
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
     * 1 keeps the screen on, 0 lets it go.
     */
    public void setScreenWakeLock(int take, int f) {
        if (take == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void stopClock() {
        if (clockHandler != null) {
            clockHandler.removeCallbacksAndMessages(null);
            clockHandler = null;
        }
    }

    /**
     * Wakes the idle screen for the current mode: the clock runs again and the idle timer restarts.
     * Returns 1 when the screen was woken, which callers answer by keeping it on.
     */
    public static int updateDisplay(int wake, int a, int b, int mask, MainActivity activity) {
        activity.lastInputTime = System.currentTimeMillis();
        if (wake == 0 || activity.animLevel != 0) {
            return 0;
        }
        activity.animLevel = 1;
        activity.stopClock();
        activity.clockHandler = new Handler(Looper.getMainLooper());
        activity.clockHandler.post(new TimedUiTask(1, activity));
        return 1;
    }

    // Members whose behaviour belongs to the job that uses them.

    public static void animateLightDefault(MainActivity activity, long in, long out, float level, int mask) {
        activity.animateLight(in, out, level, 0.0f, mask);
    }

    public static void resetSwap() {
        // The tap that swaps ends the selection pulse that MainTask 5 loops in slot 0.
        SoundPool pool = SoundPoolManager.soundPool;
        Integer stream = SoundPoolManager.streamIds[0];
        if (pool != null && stream != null && stream > 0) {
            pool.stop(stream);
            SoundPoolManager.streamIds[0] = -1;
        }
    }

    /**
     * One DNA spot of the scan is found: the count rises and, until TimedUiTask 3 ends the scan at
     * 4, the next spot lies elsewhere.
     */
    public static void advanceStepSequence(MainActivity activity) {
        activity.stepsAtStart++;
        if (activity.stepsAtStart < 4) {
            activity.startAngle = nextScanAngle(activity.targetAngle, activity.tolerance);
        }
    }

    // A spot at least twice the tolerance away from the wrist's heading, so it is never found at
    // once. TimedUiTask 3 counts a spot found when targetAngle - startAngle is within tolerance of 0.
    private static float nextScanAngle(float heading, int tolerance) {
        int offset = com.google.android.gms.internal.measurement.b4_2.y(
                new i8.IntStepRange(2 * tolerance, 360 - 2 * tolerance, 1));
        return (heading + offset) % 360;
    }

    public void animateLight(long in, long out, float from, float to, int mask) {
    }

    public void startBlink(int fadeOut, long ms) {
    }

    public void stopBlink() {
    }

    public void pulseColor(long ms) {
    }

    public void animateHologram(boolean show, AlertReason reason) {
    }

    public void cycleHeadFrame(int step) {
    }

    public void pulseAlpha2(int step) {
    }

    public void scrollTranslation(int step) {
    }

    public int refreshHologramState() {
        return 1;
    }

    public void toggleAssistant() {
    }

    public void setDisplayMode(int displayMode) {
    }

    public void setSelfDestructLevel(long level, int show) {
    }

    public int startDestructSequence() {
        return 0;
    }

    public void onLoadingFinished() {
    }

    public void showBrokenScreen() {
    }

    public int beginRecalibrate() {
        return 0;
    }

    public int endRecalibrate() {
        return 0;
    }

    public void startMasterGlow() {
    }

    public int lockZentabex() {
        return 0;
    }

    public void startModeSequence(int target) {
    }

    /**
     * Opens the omniverse; 0 when refused (the caller then rolls ZENTABEX_OMNIVERSE back). Master
     * control and self-destruct damage refuse it, as the omniverse refuses them.
     */
    public int enterOmniverse(int live) {
        if (alienUnlocked == 1 || alternateFlag == 1 || currentStage2 > expectedStage) {
            return 0;
        }
        // The cap that earlier DNA scans reached applies again inside the omniverse.
        if (omvScanMaxHero > maxAllowedHero) {
            maxAllowedHero = omvScanMaxHero;
            a_2.b("MAX_ALLOWED_HERO", maxAllowedHero);
        }
        playSound(resetAction, 0);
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
        handler.postDelayed(new zentabex.ui.StateActionTask(16, this), 3000);
        return 1;
    }

    /**
     * Leaves the omniverse; 0 when it is not open or the watch is busy.
     */
    public int exitOmniverse() {
        if (omniverseActive != 1 || busyState != 0) {
            return 0;
        }
        omniverseActive = 0;
        a_2.b("ZENTABEX_OMNIVERSE", 0);
        // A DNA scan still running ends with the omniverse.
        if (delayHandler2 != null) {
            delayHandler2.removeCallbacksAndMessages(null);
            delayHandler2 = null;
        }
        registerSensors(0);
        scanPhase = 0;
        playSound(cachedValue, 0);
        views.getOmniverseUnderClapet().setVisibility(View.GONE);
        views.getOmniverseRing().setVisibility(View.GONE);
        views.getOmvHoloScanner().setVisibility(View.GONE);
        views.getOmvDnaGlow().setVisibility(View.GONE);
        views.getOmvRedball().setVisibility(View.GONE);
        views.getOmniverseScreen().setTranslationY(0.0f);
        views.getZentabexBgInitialState().setVisibility(View.VISIBLE);
        views.getUnderBorder1().setVisibility(View.VISIBLE);
        views.getUnderBorder2().setVisibility(View.VISIBLE);
        // StateActionTask 12 hides the omniverse screen, puts the hero cap back, and returns to
        // the main screen (23) and a random hero (22).
        new zentabex.ui.StateActionTask(12, this).run();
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
        new zentabex.ui.AnimationSequence(21, this).run();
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
        lastRandomizerTime = System.currentTimeMillis() / 1000;
        nextRandomizerSecs = com.google.android.gms.internal.measurement.b4_2.y(new i8.IntStepRange(10, 60, 1));
        a_2.b("LAST_RANDOMIZER", lastRandomizerTime);
        a_2.b("SECS_NEXT_RANDOMIZER", nextRandomizerSecs);
        animStep = com.google.android.gms.internal.measurement.b4_2.y(new i8.IntStepRange(8, 8 + maxAllowedHero, 1));
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }
        animHandler = new Handler(Looper.getMainLooper());
        animHandler.postDelayed(new TimedUiTask(2, this), 280);
    }

    public void showTransformed(int live) {
    }

    public void transformBack(int live) {
    }

    public void onZentabexAvailable() {
    }

    public void startTransform(int live) {
    }

    public void finishTransform(int instant, int shrink) {
    }

    public void finishStep() {
    }

    public void startCooldown(int live) {
    }

    /**
     * One randomizer step: the next hero up to the cap, round again after the last.
     */
    public void advanceHero(int step, int count) {
        int hero = heroInView < 1 ? 0 : heroInView - 1;
        heroInView = (hero + step) % maxAllowedHero + 1;
        playSound(selectAction2, 0);
        views.getMasterLock().setRotation(views.getMasterLock().getRotation() + 30.0f);
        // The first step turns the randomizer face (AnimationSequence 22).
        if (phase == 1) {
            phase = 2;
            new zentabex.ui.AnimationSequence(22, this).run();
        }
        // TimedUiTask 2 finishes at the next count, so this hero is the one drawn: it is kept, the
        // timer is cleared and the spinner spins out (AnimationSequence 23).
        if (animStep == 1) {
            randomizerActive = 0;
            a_2.b("HERO_IN_VIEW", heroInView);
            lastRandomizerTime = 0;
            nextRandomizerSecs = 0;
            a_2.b("LAST_RANDOMIZER", 0);
            a_2.b("SECS_NEXT_RANDOMIZER", 0);
            views.getOmniverseScreen().setImageResource(R.drawable.omniverse);
            new zentabex.ui.AnimationSequence(23, this).run();
        }
    }

    public void advanceHeroIndex(int step) {
    }

    public void randomizeHero() {
        randomizeHero(1);
    }

    /**
     * A random hero from hero up to the cap; with 1, any hero the cap allows.
     */
    public void randomizeHero(int hero) {
        int first = Math.max(1, Math.min(hero, maxAllowedHero));
        heroInView = com.google.android.gms.internal.measurement.b4_2.y(new i8.IntStepRange(first, maxAllowedHero, 1));
        refreshHeroes();
    }

    /**
     * Keeps the hero in view within the cap and stores it for the next start.
     */
    public void refreshHeroes() {
        if (heroInView < 1 || heroInView > maxAllowedHero) {
            heroInView = 1;
        }
        a_2.b("HERO_IN_VIEW", heroInView);
    }

    /**
     * Restore of states 20 and 21: the omniverse waits for a drag again (20).
     */
    public void resumeScanState(int live) {
        showOmniverseScene();
        views.getOmniverseScreen().setTranslationY(0.0f);
        tilt = -1.0f;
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
        views.getOmniverseScreen().setTranslationY(screenWidth * -1.0f);
        if (live == 1) {
            new Handler(Looper.getMainLooper()).post(new zentabex.ui.MainTask(5, this));
        }
    }

    public void setHeroStep(int step) {
    }

    public void setSensorState(int state) {
    }

    private android.hardware.SensorEventListener headingListener;

    /**
     * 1 follows the wrist's heading (rotation vector azimuth, 0..360) into targetAngle for the DNA
     * scan; 0 stops it.
     */
    public void registerSensors(int on) {
        android.hardware.SensorManager manager = getSystemService(android.hardware.SensorManager.class);
        if (manager == null) {
            return;
        }
        if (on == 0) {
            if (headingListener != null) {
                manager.unregisterListener(headingListener);
                headingListener = null;
            }
            return;
        }
        android.hardware.Sensor sensor = manager.getDefaultSensor(android.hardware.Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null || headingListener != null) {
            return;
        }
        headingListener = new android.hardware.SensorEventListener() {
            @Override
            public void onSensorChanged(android.hardware.SensorEvent event) {
                float[] rotation = new float[9];
                float[] orientation = new float[3];
                android.hardware.SensorManager.getRotationMatrixFromVector(rotation, event.values);
                android.hardware.SensorManager.getOrientation(rotation, orientation);
                float degrees = (float) Math.toDegrees(orientation[0]);
                targetAngle = degrees < 0 ? degrees + 360 : degrees;
            }

            @Override
            public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
            }
        };
        manager.registerListener(headingListener, sensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
    }

    public void startTracking() {
    }

    public void setWheelVisible(int visible) {
    }

    public void changeSettingsRow(int direction) {
    }

    public void setOverlayVisible(int visible) {
    }

    public void setHologramMode(int hologramMode) {
    }

    public void setScreenState(int state) {
    }

    public void clearOverlays() {
    }

    public void animateRings(boolean grow, long ms) {
    }

    public void animateScale(float scale) {
    }

    public void animateWatchScale(long ms, float scale) {
    }

    /**
     * The swap tap: ring and clapet close in to scale while MainTask 21 grows the flash.
     */
    public void animateSwap(float offset) {
        views.getZentabexTransformGlow().setVisibility(View.VISIBLE);
        anim.AnimatorHelper.animateProperty(views.getOmniverseRing(), "scaleX", new float[]{offset}, 200);
        anim.AnimatorHelper.animateProperty(views.getOmniverseRing(), "scaleY", new float[]{offset}, 200);
        anim.AnimatorHelper.animateProperty(views.getOmniverseUnderClapet(), "scaleX", new float[]{offset}, 200);
        anim.AnimatorHelper.animateProperty(views.getOmniverseUnderClapet(), "scaleY", new float[]{offset}, 200);
    }

    /**
     * A drag in state 20 or 21 (tilt = the finger's x): the ring turns with the finger and the
     * hero under it, across the width, is the one a release picks. The drag is state 21.
     */
    public void updateTilt() {
        if (tilt < 0 || screenWidth <= 0) {
            return;
        }
        if (busyState != 21) {
            setStage(21);
        }
        int hero = 1 + (int) (tilt / screenWidth * maxAllowedHero);
        hero = Math.max(1, Math.min(hero, maxAllowedHero));
        if (hero != heroInView) {
            heroInView = hero;
            playSound(beepSoundId, 0);
        }
        views.getOmniverseRing().setRotation(tilt / screenWidth * 360.0f);
    }

    /**
     * Release of a drag (state 21): the hero picked is kept and the selection opens (22); the
     * omniverse screen slides up and pulses (StateActionTask 21, MainTask 5). A release without a
     * drag does nothing here.
     */
    public void runOmniverseSwap(int direction) {
        if (busyState != 21) {
            return;
        }
        a_2.b("HERO_IN_VIEW", heroInView);
        setStage(22);
        playSound(alienSwapSound, 0);
        new zentabex.ui.StateActionTask(21, this).run();
        // This release is not also the tap that swaps in state 22.
        runningFlag = 1;
    }

    public void processGestureSample(float delta) {
    }

    public void changeList(int direction, int list) {
    }

    public void goToState(int state) {
    }

    public void handleTap(int tap) {
    }

    public void refreshDisplay(int a, int b) {
    }

    public int checkPendingAction(boolean tap, Object pending) {
        return 0;
    }

    public int shouldResetStatus() {
        return 0;
    }

    public int getEnabledState() {
        return 0;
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
        if (omniverseActive != 1 || busyState != 0 || scanPhase != 0 || scanCount >= scanLimit) {
            return;
        }
        scanPhase = 1;
        scanCount++;
        // TimedUiTask 3 plays hitSoundId while the wrist is away from the spot and missSoundId
        // once it is on it; OmniverseSequence 10-16 beep soundHum1 as the scan closes.
        hitSoundId = dnaRotateSound;
        missSoundId = scanSoundId;
        soundHum1 = simpleBeepSound;
        // The cap rises by one from where it stands, up to every hero.
        if (omvScanMaxHero < maxAllowedHero) {
            omvScanMaxHero = maxAllowedHero;
        }
        maxHeroLimit = defaultMaxHero;
        tolerance = 20;
        stepsAtStart = 0;
        lastSteps = 0;
        stepProgress = 0.0f;
        registerSensors(1);
        startAngle = nextScanAngle(targetAngle, tolerance);
        views.getOmvHoloScanner().setAlpha(0.0f);
        views.getOmvHoloScanner().setVisibility(View.VISIBLE);
        views.getOmvDnaGlow().setAlpha(1.0f);
        views.getOmvDnaGlow().setVisibility(View.VISIBLE);
        views.getOmvRedball().setVisibility(View.VISIBLE);
        playScannerSound();
        delayHandler2 = new Handler(Looper.getMainLooper());
        delayHandler2.postDelayed(new TimedUiTask(3, this), 1000);
    }

    /**
     * At startup (StateActionTask 14) the omniverse screen is put back as activation left it.
     */
    public void advanceToStage6() {
        if (omniverseActive == 1) {
            showOmniverseScene();
        }
    }

    // The omniverse as TimelineStep 23 and SequenceStep 5 leave it.
    private void showOmniverseScene() {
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
