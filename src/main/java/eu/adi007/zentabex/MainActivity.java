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
    }

    public static void advanceStepSequence(MainActivity activity) {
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

    /**
     * 0 is one abort step (AnimationSequence 6 posts one per level, plus one): the level drops by
     * one toward expectedStage, and reaching it plays the abort sound. 1 ends a destruct display
     * by showing the kept level.
     */
    public void setDisplayMode(int displayMode) {
        if (displayMode != 0) {
            setSelfDestructLevel(currentStage2, 1);
            return;
        }
        if (currentStage2 > expectedStage) {
            playSound(selfDestructBackSound, 0);
            // TimelineStep 18 hides the overlay; its hologram runs only while the last level is 1.
            if (currentStage2 == expectedStage + 1) {
                new TimelineStep(18, this).run();
                playSound(fxSoundId, 0);
            }
            setSelfDestructLevel(currentStage2 - 1, 1);
        }
    }

    /**
     * Keeps the level under SelfDestructCurrentLevel. With show 1 a damaged level shows its
     * selfdestruct_<level> image, and the undamaged level hides the image and the cracks.
     */
    public void setSelfDestructLevel(long level, int show) {
        currentStage2 = level;
        a_2.b("SelfDestructCurrentLevel", level);
        if (show != 1) {
            return;
        }
        if (level > expectedStage) {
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
     * the level is raised now and kept when the countdown ends (a restart in state 10 applies
     * pendingLevel + 1).
     * Other modes blink the loading view in state 14 until TimedUiTask 0 sets level 4. Returns 0
     * when refused: while busy, or at the maximum level.
     */
    public int startDestructSequence() {
        if (busyState != 0 || currentStage2 >= maxDestructLevel) {
            return 0;
        }
        stopLoading();
        setScreenWakeLock(1, 1);
        loadingHandler = new Handler(Looper.getMainLooper());
        if (mode == 0) {
            playSound(selfDestructSoundId, 0);
            setStage(10);
            pendingLevel = (int) currentStage2;
            currentStage2 = pendingLevel + 1;
            loadingFrame = 0;
            loadingLabelShown = 0;
            // Only state 14 counts loadingCountdown down, so the countdown ends on its own post.
            loadingCountdown = 1;
            loadingInterval = 250;
            loadingDurationSecs = 30;
            loadingStartTime = System.currentTimeMillis() / 1000;
            lastAnnouncedSecs = 30;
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
     * The countdown is over: the loading stops, the level is kept, and the flash stages end on
     * the level's image and the broken screen (TimedUiTask 4 outside state 10).
     */
    public void onLoadingFinished() {
        stopLoading();
        setStage(0);
        setSelfDestructLevel(currentStage2, 0);
        playSound(selfDestructLevelUpSound, 0);
        // Five flashes 500 ms apart (each hidden 200 or 230 ms later by OmniverseSequence 17),
        // then the final frame, which calls up the destruct hologram once.
        destructStage = 6;
        destructDelay = 500;
        destructRunning = 1;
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
        new TimelineStep(20, this).run();
        new TimelineStep(21, this).run();
        new Handler(Looper.getMainLooper()).postDelayed(new zentabex.ui.StateActionTask(10, this), 1600);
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

    public int enterOmniverse(int live) {
        return 0;
    }

    public int exitOmniverse() {
        return 0;
    }

    public void startRandomizer() {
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

    public void advanceHero(int step, int count) {
    }

    public void advanceHeroIndex(int step) {
    }

    public void randomizeHero() {
    }

    public void randomizeHero(int hero) {
    }

    public void refreshHeroes() {
    }

    public void resumeScanState(int live) {
    }

    public void resumeSelectState(int live) {
    }

    public void setHeroStep(int step) {
    }

    public void setSensorState(int state) {
    }

    public void registerSensors(int on) {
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

    public void animateSwap(float offset) {
    }

    public void updateTilt() {
    }

    public void runOmniverseSwap(int direction) {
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
    }

    public void launchOmvScan() {
    }

    public void advanceToStage6() {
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
