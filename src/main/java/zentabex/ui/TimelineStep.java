/*
 * Runs one numbered step of the activity's scripted UI and sound sequences, and the action code
 * given to the constructor picks the step. Many steps post their successor as a new TimelineStep
 * or TransformStep on a main-looper Handler, so one post starts a timed chain. Step 1 runs through
 * 5, 8, 11 and 12 to 14, which ends in setStage(0) and updateDisplay. Step 3 runs pulseColor
 * through 4, 9, 10 and 13, then 16 and 17 hand over to TransformStep. Step 19 loads sounds into
 * the activity's fields and alert clip maps, and steps share state only through those fields.
 */
package zentabex.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class TimelineStep implements Runnable {
    /**
     * Picks the branch in run(). Values 0 to 28 each have their own step, and any other value only
     * resets the progress bar.
     */
    public final int action;
    /**
     * Every successor a step posts is built with this same activity, so each step in a chain sees
     * the state the earlier ones left on it.
     */
    public final MainActivity activity;

    public TimelineStep(int i, MainActivity mainActivity) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Each run does one step and returns. Gaps come only from the postDelayed calls, so times
        // add up along a chain: 1 to 5 is 240 ms, 5 to 8 is 200 ms, 8 to 11 is 3000 ms and 11 to
        // 12 is 5000 ms, so step 12 starts about 8440 ms after step 1 and step 14 about 10140 ms
        // after it.
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = mainActivity.wheelOpen;
                // When wheelOpen is 1 the wheel is hidden before the crack image is set.
                if (i == 1) {
                    mainActivity.setWheelVisible(0);
                }
                mainActivity.views.getScreenCracked().setImageResource(R.drawable.crack);
                // Only ambient mode 2 calls setScreenWakeLock(0, 1). Every other mode leaves that
                // setting untouched.
                if (mainActivity.ambientMode == 2) {
                    mainActivity.setScreenWakeLock(0, 1);
                }
                break;
            case 1:
                this.activity.startBlink(1, 90L);
                // Step 5 repeats the same startBlink(1, 90) call 240 ms later and then schedules
                // step 8, which calls startBlink(0, 300) instead.
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(5, this.activity), 240);
                break;
            case 2:
                this.activity.animateLight(170L, 1000L, 0.9f, 0.0f, 1);
                ZentabexViews zentabexViews = this.activity.views;
                zentabexViews.animateAlpha(170L, 1000L);
                // Step 6 runs 1100 ms after the light and alpha animations are started here. It
                // fades the selection background and then schedules step 7.
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(6, this.activity), 1100);
                break;
            case 3:
                this.activity.pulseColor(365L);
                // The delay equals the pulse length, so step 4 pulses as soon as this one ends.
                // Steps 4, 9 and 10 follow the same rule with 345, 535 and 174 ms, so step 13
                // starts 1419 ms after step 3.
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(4, this.activity), 365L);
                break;
            case 4:
                this.activity.pulseColor(345L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(9, this.activity), 345L);
                break;
            case 5:
                this.activity.startBlink(1, 90L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(8, this.activity), 200);
                break;
            case 6:
                // With a single target value the animator fades alpha from its current value down
                // to 0. Step 7 is posted with the same 1000 ms, so it runs as the fade ends.
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.activity.views.getUltimateSelectionBg(), "alpha", 0.0f);
                ofFloat4.setDuration(1000L);
                ofFloat4.start();
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(7, this.activity), 1000);
                break;
            case 7:
                MainActivity mainActivity2 = this.activity;
                // Closes the 2, 6, 7 chain by clearing hiddenFlag and calling
                // setOverlayVisible(-1) before hiding the two views.
                mainActivity2.hiddenFlag = 0;
                mainActivity2.setOverlayVisible(-1);
                ZentabexViews zentabexViews2 = mainActivity2.views;
                // Alpha is forced to 0 and visibility set to 8 (GONE), so both views end invisible
                // and out of layout however far the earlier fades got.
                zentabexViews2.getHoloAbove().setAlpha(0.0f);
                zentabexViews2.getUltimateSelectionBg().setAlpha(0.0f);
                zentabexViews2.getHoloAbove().setVisibility(8);
                zentabexViews2.getUltimateSelectionBg().setVisibility(8);
                break;
            case 8:
                this.activity.startBlink(0, 300L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(11, this.activity), 3000);
                break;
            case 9:
                this.activity.pulseColor(535L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(10, this.activity), 535L);
                break;
            case 10:
                this.activity.pulseColor(174L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(13, this.activity), 174L);
                break;
            case 11:
                this.activity.setStage(34);
                // Unlike the other steps, this Handler is kept in activity.delayHandler, so the
                // pending post of step 12 is reachable through that field. Each run overwrites the
                // previous reference.
                this.activity.delayHandler = new Handler(Looper.getMainLooper());
                this.activity.delayHandler.postDelayed(new TimelineStep(12, this.activity), 5000L);
                break;
            case 12:
                this.activity.setStage(35);
                MainActivity mainActivity3 = this.activity;
                // geneticSpliceErrorSound is one of the ids step 19 assigns. It keeps its earlier
                // value if step 19 never ran while currentState was 1.
                mainActivity3.playSound(mainActivity3.geneticSpliceErrorSound, 0);
                ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(this.activity.views.getZentabexBgFlash(), "alpha", 0.0f);
                ofFloat5.setDuration(1700L);
                ofFloat5.start();
                // Step 14 is posted with the flash fade's own 1700 ms, so its reset runs as the
                // flash reaches alpha 0.
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(14, this.activity), 1700L);
                break;
            case 13:
                this.activity.pulseColor(370L);
                // Both follow-ups are timed from this step, not from each other. Rotation in step
                // 15 starts at 500 ms, and step 16 starts further pulses at 1400 ms, after the 370
                // ms pulse and the 800 ms rotation have both finished.
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(15, this.activity), 500L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(16, this.activity), 1400L);
                break;
            case 14:
                ZentabexViews zentabexViews3 = this.activity.views;
                // Sets alpha to 0 and visibility to GONE (8) together, as step 7 does, before the
                // mode returns to 0.
                zentabexViews3.getUltimateSelectionBg().setAlpha(0.0f);
                zentabexViews3.getUltimateSelectionBg().setVisibility(8);
                this.activity.setStage(0);
                // Step 14 ends this timeline by returning to mode 0 and handing over to
                // updateDisplay.
                MainActivity.updateDisplay(1, 0, 0, 30, this.activity);
                break;
            case 15:
                // The animator starts from the view's current rotation, so from 0 this is one full
                // clockwise turn over 800 ms.
                ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(this.activity.views.getFrameLayout(), "rotation", 360.0f);
                ofFloat6.setDuration(800L);
                ofFloat6.start();
                break;
            case 16:
                this.activity.pulseColor(350L);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(17, this.activity), 350L);
                break;
            case 17:
                this.activity.pulseColor(350L);
                // After two back-to-back 350 ms pulses, TransformStep(1) runs 2100 ms after step
                // 13, and control leaves this timeline.
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(1, this.activity), 350L);
                break;
            case 18:
                // The destruct overlay is always hidden (GONE). The hologram runs only when
                // selfDestructLevel is 1.
                this.activity.views.getSelfDestructBase().setVisibility(8);
                if (this.activity.selfDestructLevel == 1) {
                    this.activity.animateHologram(true, AlertReason.destructiondisable);
                }
                break;
            case 19:
                MainActivity mainActivity4 = this.activity;
                int state = mainActivity4.currentState;
                Context context = mainActivity4.context;
                // Sound loading happens only when currentState is 1. In any other state this step
                // changes nothing.
                if (state == 1) {
                    // The shared pool is read again before every load
                    SoundPool sandboxMode = SoundPoolManager.soundPool;
                    if (sandboxMode != null) {
                        // The listener is set before the first load, so load-completion callbacks
                        // for this whole batch reach StartupLoadListener.
                        sandboxMode.setOnLoadCompleteListener(new StartupLoadListener(this.activity));
                    }
                    MainActivity mainActivity5 = this.activity;
                    sandboxMode = SoundPoolManager.soundPool;
                    // Each field receives the id returned by load, or null when the pool is absent
                    // at that moment, so a missing pool leaves every one of these fields null.
                    mainActivity5.ultimateMasterSelectSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_master_select, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.appOpenSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.app_open, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.heroListOpenSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.herolist_open, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.selectingHeroSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.selecting_hero, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSound0 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.rotary_1, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSound1 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.rotary_2, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSound2 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.rotary_3, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSound3 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.rotary_4, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSound4 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.rotary_5, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSound5 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.rotary_6, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ogDischargedSound1 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ogdischarged_1, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ogDischargedSound2 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ogdischarged_2, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.transformSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.transform, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.transformBackSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.transform_back, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ultimateAppOpenSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_app_open, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ultimateHeroListOpenSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_herolist_open, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cueSoundRecal = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_rotary_1, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ultimateTransformSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_transform, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ultimateTransformBackSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_transform_back, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.recalSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_recalibrate, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.errorSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.mode_locked, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.selfDestructSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.selfdestruct_start, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.selfDestructLevelUpSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.selfdestruct_levelup, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.masterSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.master, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.masterLockSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.masterlock, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.selfDestructBackSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.self_destruct_back, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.lcdBrokenSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.zentabex_destroy, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.functionNotAvailableSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.function_not_available, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.commandAcceptedSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.commandaccepted, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.destructSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_destruct_engaged, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.overrideAcceptedSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.override_accepted, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.beepSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.beep, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.longBeepSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.longbeep, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.secs10Sound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.secs10, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.secs20Sound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.secs20, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.countdownSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.countdown, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.fxSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.selfdestruct_aborted, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolveTransformSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolve_transform, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.scanSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.dna_detected, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.dnaAcquiredSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.dna_aquired, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.uncatalogSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.uncatalog, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.classicDnaScanSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.classic_dna_scan, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.scanAction = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.classic_dna_anim2, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.ultimateMasterUnlockSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.ultimate_masterunlock, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.masterDecoupledSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.master_decoupled, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.readySoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_selection, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.omniverseRotarySound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_rotary, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.alienSwapSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_clapet, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.omniverseSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_bippulse, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.omniverseTransformSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_transform, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.omniverseBackSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_back, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.omniverseOverrideSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_override, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.cooldownSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_recharging, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.randomizeAction = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_randomizer_activated, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.selectAction2 = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omniverse_randomizer_rotate, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.simpleBeepSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omv_simplebeep, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.dnaOnSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omv_dnaon, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.dnaLoopSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omv_dnaloop, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.dnaRotateSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.omv_dnarotate, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    // The evolved clips pass 2 as the load priority, where every other clip here
                    // passes 1.
                    mainActivity5.evolvedBigChillSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_bigchill, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedCannonboltSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_cannonbolt, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedEchoSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_echo, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedGhostfreakSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_ghostfreak, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedHumangosaurSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_humangosaur, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedSpiderMonkeySound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_spidermonkey, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedSwampfireSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_swampfire, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedWayBigSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_waybig, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.evolvedWildmutSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.evolved_wildmut, 2)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.changeSoundId = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.eon_anim, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.santaSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.santa, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.hohohoSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.hohoho, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.geneticDamageSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.s_ultimate_genetic_damage, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.dnaRepairingSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.s_ultimate_dna_repairing, 1)) : null;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity5.geneticRepairedSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.s_ultimate_genetic_repaired, 1)) : null;
                    MainActivity mainActivity6 = this.activity;
                    sandboxMode = SoundPoolManager.soundPool;
                    mainActivity6.geneticSpliceErrorSound = sandboxMode != null ? Integer.valueOf(sandboxMode.load(context, R.raw.s_ultimate_genetic_splice_err, 1)) : null;
                    // assistantClipDurations and assistantClipSounds are filled together below,
                    // keyed by AlertReason.
                    LinkedHashMap linkedHashMap = this.activity.assistantClipDurations;
                    LinkedHashMap linkedHashMap2 = this.activity.assistantClipSounds;
                    // Every reason gets fresh, empty lists, replacing any earlier ones, so running
                    // this step again never appends to old lists. The two maps stay index-aligned:
                    // each load adds one sound id to assistantClipSounds and that clip's
                    // duration to assistantClipDurations.
                    for (AlertReason alertReason : AlertReason.values()) {
                        linkedHashMap2.put(alertReason, new ArrayList());
                        linkedHashMap.put(alertReason, new ArrayList());
                        // Random variant 1..10; "turnon" always uses the first one
                        int nextInt = RangesKt.random(new IntRange(1, 10), Random.Default);
                        int variant = alertReason == AlertReason.turnon ? 1 : nextInt;
                        Resources resources = this.activity.getResources();
                        // Builds the raw resource name az_<reason>_<variant>. For example, a draw
                        // of 4 for turnon still looks up az_turnon_1, and a draw of 4 for any
                        // other reason looks up az_<reason>_4.
                        StringBuilder sb = new StringBuilder("az_");
                        sb.append(alertReason.name());
                        sb.append('_');
                        sb.append(variant);
                        int identifier = resources.getIdentifier(sb.toString(), "raw", context.getPackageName());
                        // getIdentifier returns 0 when no raw resource has that name. The code
                        // then tries variant 1 and records 1 as the variant, so a draw of 7 with
                        // no az_<reason>_7 file falls back to az_<reason>_1.
                        if (identifier == 0) {
                            Resources resources2 = this.activity.getResources();
                            StringBuilder sb2 = new StringBuilder("az_");
                            sb2.append(alertReason.name());
                            sb2.append("_1");
                            variant = 1;
                            identifier = resources2.getIdentifier(sb2.toString(), "raw", context.getPackageName());
                        }
                        // If even variant 1 is missing, the reason keeps its two empty lists and
                        // alertVariants gets no entry for it from this run.
                        if (identifier == 0) {
                            continue;
                        } else {
                            sandboxMode = SoundPoolManager.soundPool;
                            // When the pool is null the resource is found but nothing is loaded.
                            // Both lists stay empty and no variant is recorded.
                            if (sandboxMode != null) {
                                int soundId = sandboxMode.load(context, identifier, 1);
                                List list = (List) linkedHashMap2.get(alertReason);
                                if (list != null) {
                                    list.add(Integer.valueOf(soundId));
                                }
                                // The duration is appended right after its sound id, so position 0
                                // in each list describes the same clip. Since the lists are new on
                                // each run, each holds at most one entry after this step.
                                long resourceDuration = this.activity.getResourceDuration(identifier);
                                List list2 = (List) linkedHashMap.get(alertReason);
                                if (list2 != null) {
                                    list2.add(Long.valueOf(resourceDuration));
                                }
                                // Stores the variant that was actually loaded, which is 1 after a
                                // fallback, so a reason's clip name can be rebuilt from the reason
                                // and this number.
                                this.activity.alertVariants.put(alertReason, variant);
                            }
                        }
                    }
                    break;
                }
                break;
            case 20:
                // 0 is View.VISIBLE. This only shows the cracked-screen view and leaves its image
                // as it is.
                this.activity.views.getScreenCracked().setVisibility(0);
                break;
            case 21:
                this.activity.views.getScreenCracked().setImageResource(R.drawable.crack);
                // The crack image is set first, and TransformStep(11) follows 100 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(11, this.activity), 100L);
                break;
            case 22:
                // readySoundId holds the id step 19 loaded from omniverse_selection, or null if
                // the pool was absent then.
                this.activity.playSound(this.activity.readySoundId, 0);
                break;
            case 23:
                this.activity.setStage(0);
                ZentabexViews zentabexViews4 = this.activity.views;
                // The initial background is hidden but its alpha is restored to 1, so it is fully
                // opaque when it is next made visible. The clapet and ring are then shown (0 is
                // VISIBLE).
                zentabexViews4.getZentabexBgInitialState().setVisibility(8);
                zentabexViews4.getUnderBorder1().setVisibility(8);
                zentabexViews4.getUnderBorder2().setVisibility(8);
                zentabexViews4.getZentabexBgInitialState().setAlpha(1.0f);
                zentabexViews4.getOmniverseUnderClapet().setVisibility(0);
                zentabexViews4.getOmniverseRing().setVisibility(0);
                if (this.activity.ambientMode == 2) {
                    this.activity.setScreenWakeLock(0, 1);
                }
                // TransformStep(13) runs 500 ms after this view reset and after the wake-lock call
                // for ambient mode 2.
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(13, this.activity), 500L);
                break;
            case 24:
                this.activity.startStepCounter();
                break;
            case 25:
                ZentabexViews zentabexViews5 = this.activity.views;
                // Both glows are cut to alpha 0 at once, with no fade, and TransformStep(17)
                // follows 400 ms later.
                zentabexViews5.getZentabexBgFlash().setAlpha(0.0f);
                zentabexViews5.getScannerGlowing().setAlpha(0.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(17, this.activity), 400L);
                break;
            case 26:
                this.activity.randomizeHero();
                break;
            case 27:
                anim.AnimatorHelper.animateProperty(this.activity.views.getMasterGlow(), "alpha", new float[]{0.3f}, 1000L);
                anim.AnimatorHelper.animateProperty(this.activity.views.getMasterLock(), "alpha", new float[]{0.02f}, 1000L);
                break;
            case 28:
                // The image is switched before the glow animations start, so the growing glow
                // shows transform_green.
                this.activity.views.getZentabexTransformGlow().setImageResource(R.drawable.transform_green);
                ZentabexViews zentabexViews6 = this.activity.views;
                anim.AnimatorHelper.animateProperty(zentabexViews6.getZentabexTransformGlow(), "alpha", new float[]{1.0f}, 400L);
                anim.AnimatorHelper.animateProperty(zentabexViews6.getZentabexTransformGlow(), "scaleX", new float[]{10.0f}, 500L);
                anim.AnimatorHelper.animateProperty(zentabexViews6.getZentabexTransformGlow(), "scaleY", new float[]{10.0f}, 500L);
                ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(zentabexViews6.getAutoSelectedAlien(), "alpha", 1.0f);
                ofFloat7.setDuration(500L);
                ofFloat7.start();
                // TransformStep(18) is posted 1400 ms out, well after the 500 ms fade-in of
                // autoSelectedAlien has finished.
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(18, this.activity), 1400L);
                break;
            // Any action with no case of its own, such as a negative value or 29 and above, only
            // sets the progress bar to 0.
            default:
                this.activity.views.getProgressBar().setProgress(0);
                break;
        }
    }
}
