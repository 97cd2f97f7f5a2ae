/*
 * Drives the watch's timed effects, one taskId per step: view changes, sounds, vibration, dialogs
 * and a voice-input request, all made through the shared MainActivity. A step usually ends by
 * posting a new MainTask or SequenceStep with a fixed delay. For example, 3 posts 14 at 170 ms,
 * and 14 posts SequenceStep 3 at another 170 ms. Guards such as busyState, mode, masterControlOn
 * and ambientMode are read when a step runs, not when it was posted, so a chain can stop partway
 * if the state changes in between. Steps change views, so they must run on the main thread; every
 * post shown uses the main looper.
 */
package zentabex.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

import anim.AnimatorHelper;

import java.util.Locale;

import kotlin.collections.ArraysKt;

public final class MainTask implements Runnable {
    /**
     * Cases cover 0 to 28; any other value, including the 29 posted by case 20, falls to the
     * default blink step, which chains on to SequenceStep 11.
     */
    public final int taskId;
    public final MainActivity activity;

    public MainTask(int i, MainActivity mainActivity) {
        this.taskId = i;
        this.activity = mainActivity;
    }

    // Each task id is one step of a timed UI sequence; steps chain to each other through the main looper.
    @Override
    public final void run() {
        int taskId = this.taskId;
        MainActivity activity = this.activity;
        switch (taskId) {
            // Only refreshes the hologram state and ignores the result; case 2 makes the same call
            // and acts on it.
            case 0:
                activity.refreshHologramState();
                return;
            case 1:
                ZentabexViews views = activity.views;
                // 8 is View.GONE: the frame is hidden and reset to element4 first. It stays hidden
                // at scale 1 unless hasLargeScale is 1 and mode is 0.
                views.getOverlayFrame().setVisibility(8);
                views.getOverlayFrame().setImageResource(R.drawable.element4);
                if (activity.hasLargeScale != 1 || activity.mode != 0) {
                    views.getOverlayFrame().setScaleX(1.0f);
                    views.getOverlayFrame().setScaleY(1.0f);
                    views.getOverlayFrame().setAlpha(1.0f);
                    return;
                }
                // In that case the frame comes back at 1.55 times its size and shrinks to 1 over
                // 250 ms.
                views.getOverlayFrame().setScaleX(1.55f);
                views.getOverlayFrame().setScaleY(1.55f);
                views.getOverlayFrame().setAlpha(1.0f);
                views.getOverlayFrame().setVisibility(View.VISIBLE);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(views.getOverlayFrame(), "scaleX", 1.0f);
                ofFloat.setDuration(250L);
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(views.getOverlayFrame(), "scaleY", 1.0f);
                ofFloat2.setDuration(250L);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ofFloat).with(ofFloat2);
                animatorSet.start();
                return;
            case 2:
                // Only a zero result starts the hologram with the available reason.
                if (activity.refreshHologramState() == 0) {
                    activity.animateHologram(true, AlertReason.available);
                    return;
                }
                return;
            case 3:
                activity.playSound(activity.uncatalogSound, 0);
                // Both arrays have 25 entries; after the leading 0 the 24 timings of 30 add up to
                // 720, and the second array alternates 0 and 180.
                MainActivity.vibrate(activity, new long[]{0, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30}, new int[]{0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0}, 4);
                MainActivity.animateLightDefault(activity, 170L, -1L, 0.15f, 24);
                // Step 14 is posted at 170 ms, the same length passed to the light animation just
                // above.
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(14, activity), 170L);
                return;
            case 4:
                activity.animateScale(1.0f);
                return;
            case 5:
                // The omniverse sound plays only while busyState is 22 when this step runs, and it
                // passes -1 where other playSound calls here pass 0.
                if (activity.busyState == 22) {
                    activity.playSound(activity.omniverseSound, -1);
                    return;
                }
                return;
            case 6:
                AlertDialog.Builder title = new AlertDialog.Builder(activity.context).setTitle("Hologram Assistant");
                // Yes uses DialogClickListener action 1, which turns the assistant on only if it
                // is off; No hands the click to DialogDismissListener 0.
                title.setMessage("Do you want to try the Hologram Assistant?\n\nYou can turn it ON and OFF anytime in settings").setPositiveButton("Yes", new DialogClickListener(1, activity)).setNegativeButton("No", new DialogDismissListener(0));
                title.show();
                return;
            case 7:
                // This pop-in of the frame lasts 500 ms, twice as long as the ones in cases 1 and
                // 18.
                if (activity.hasLargeScale == 1) {
                    ZentabexViews views2 = activity.views;
                    views2.getOverlayFrame().setScaleX(1.55f);
                    views2.getOverlayFrame().setScaleY(1.55f);
                    views2.getOverlayFrame().setAlpha(1.0f);
                    views2.getOverlayFrame().setVisibility(View.VISIBLE);
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(views2.getOverlayFrame(), "scaleX", 1.0f);
                    ofFloat3.setDuration(500L);
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(views2.getOverlayFrame(), "scaleY", 1.0f);
                    ofFloat4.setDuration(500L);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.play(ofFloat3).with(ofFloat4);
                    animatorSet2.start();
                }
                ZentabexViews views3 = activity.views;
                views3.getHoloGrow().setImageResource(R.drawable.element1_2);
                views3.getAzHologrow2().setImageResource(R.drawable.element1);
                // The borders start at plus or minus width/2.2, for example about 490.9 px on a
                // 1080 px wide screen, and slide to 0 over 1800 ms.
                views3.getBorder1().setTranslationX(((-1.0f) * activity.screenWidth) / 2.2f);
                views3.getBorder2().setTranslationX((1.0f * activity.screenWidth) / 2.2f);
                views3.getBorder2().setVisibility(View.VISIBLE);
                views3.getBorder1().setVisibility(View.VISIBLE);
                views3.getHeroImage().setScaleX(0.7f);
                views3.getHeroImage().setScaleY(0.7f);
                views3.styleScene(-1);
                // At the same time the two hologrow images slide apart, hologrow2 to -0.55 of the
                // width and holoGrow to +0.55.
                AnimatorHelper.animateProperty(views3.getAzHologrow2(), "translationX", new float[]{activity.screenWidth * (-0.55f)}, 1800L);
                AnimatorHelper.animateProperty(views3.getHoloGrow(), "translationX", new float[]{activity.screenWidth * 0.55f}, 1800L);
                AnimatorHelper.animateProperty(views3.getBorder1(), "translationX", new float[]{0.0f}, 1800L);
                ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(views3.getBorder2(), "translationX", 0.0f);
                ofFloat5.setDuration(1800L);
                ofFloat5.start();
                // Step 13 is posted at 1700 ms, 100 ms before the 1800 ms slides finish.
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(13, activity), 1700L);
                return;
            case 8:
                // The unavailable sound is skipped only when busyState is 11.
                if (activity.busyState != 11) {
                    activity.playSound(activity.functionNotAvailableSound, 0);
                    return;
                }
                return;
            case 9:
                activity.startBlink(1, 90L);
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(20, activity), 240L);
                return;
            case 10:
                ZentabexViews views4 = activity.views;
                // skipTapRelease is set before the wheelOpen check, so it is set even when nothing
                // else in this step runs.
                activity.skipTapRelease = 1;
                if (activity.wheelOpen != 1) {
                    // Evolution needs busyState 4, mode 1, heroEvolved not 1 and omniverseActive
                    // not 1. Otherwise this block is skipped, and the checks after it still run.
                    if (activity.busyState == 4 && activity.mode == 1 && activity.heroEvolved != 1 && activity.omniverseActive != 1) {
                        if (ArraysKt.contains(activity.evolvableHeroes, activity.heroInView)) {
                            int i3 = activity.ultimateMasterControlOn;
                            // The checks go in order: ultimateMasterControlOn 0 gives the error sound, a
                            // hero not recalibrated gives the hum, and styleIndex 1 gives scan
                            // sound A. Only after all three does the evolution start.
                            if (i3 == 0) {
                                activity.playSound(activity.errorSoundId, 0);
                            } else if (activity.heroDnaRepaired[activity.heroInView].intValue() != 1) {
                                activity.playSound(activity.functionNotAvailableSound, 0);
                            } else if (views4.styleIndex == 1) {
                                activity.playSound(activity.ogDischargedSound1, 0);
                            } else {
                                // Setting heroEvolved to 1 makes the guard above fail, so this
                                // step cannot start a second evolution until something resets it.
                                activity.heroEvolved = 1;
                                activity.evolvingFlag = 1;
                                activity.setOverlayVisible(-1);
                                // The watch shrinks to 0.75 over 500 ms, and step 26 is posted at
                                // that same 500 ms to start the rings.
                                activity.animateWatchScale(500L, 0.75f);
                                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(26, activity), 500L);
                                // The drawable is found by name; for example, hero 3 gives
                                // recalibrated_evolved_3. getIdentifier returns 0 when no drawable
                                // has that name.
                                int identifier = activity.getResources().getIdentifier("recalibrated_evolved_" + activity.heroInView, "drawable", activity.getPackageName());
                                views4.getHeroImage().setImageResource(identifier);
                                activity.playSound(activity.evolutionSound, 0);
                                views4.getEvolveEffect().setImageResource(R.drawable.evolving);
                                // The effect starts at scale 0 and alpha 0. It grows to 6 times
                                // its size over 2500 ms and fades in over 900 ms, while the
                                // background fades in over 3000 ms.
                                views4.getEvolveEffect().setScaleX(0.0f);
                                views4.getEvolveEffect().setScaleY(0.0f);
                                views4.getEvolveEffect().setAlpha(0.0f);
                                views4.getEvolveBackground().setAlpha(0.0f);
                                views4.getEvolveBackground().setVisibility(View.VISIBLE);
                                views4.getEvolveEffect().setVisibility(View.VISIBLE);
                                ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(views4.getEvolveEffect(), "scaleX", 6.0f);
                                ofFloat6.setDuration(2500L);
                                ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(views4.getEvolveEffect(), "scaleY", 6.0f);
                                ofFloat7.setDuration(2500L);
                                AnimatorHelper.animateProperty(views4.getEvolveEffect(), "alpha", new float[]{1.0f}, 900L);
                                ObjectAnimator ofFloat8 = ObjectAnimator.ofFloat(views4.getEvolveBackground(), "alpha", 1.0f);
                                ofFloat8.setDuration(3000L);
                                ofFloat8.start();
                                AnimatorSet animatorSet3 = new AnimatorSet();
                                animatorSet3.play(ofFloat6).with(ofFloat7);
                                animatorSet3.start();
                                // Step 27 is posted at 1600 ms, while these animations are still
                                // running.
                                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(27, activity), 1600L);
                            }
                        } else {
                            activity.playSound(activity.functionNotAvailableSound, 0);
                        }
                    }
                    // On the idle screen the same press starts the genetic repair of the hero in
                    // view; startGeneticRepair checks the rest.
                    if (activity.busyState == 0) {
                        activity.startGeneticRepair();
                    }
                    // This runs on every path where the wheel is not open, whatever happened above.
                    activity.startCooldown(0);
                    // This reset needs the omniverse to be active with the randomizer off while
                    // busyState is 29. It clears the phase and lock visuals, plays the ready sound
                    // and releases the stage.
                    if (activity.busyState == 29 && activity.omniverseActive == 1 && activity.randomizerActive == 0) {
                        activity.phase = 0;
                        views4.getMasterGlow().setAlpha(0.0f);
                        views4.getMasterLock().setAlpha(0.0f);
                        views4.getOmniverseScreen().setImageResource(R.drawable.omniverse);
                        activity.playSound(activity.readySoundId, 0);
                        activity.setStage(0);
                        if (activity.ambientMode == 2) {
                            activity.setScreenWakeLock(0, 1);
                        }
                        // The in-memory timers are zeroed together with the stored keys below, so
                        // memory and storage agree.
                        activity.lastRandomizerTime = 0L;
                        activity.nextRandomizerSecs = 0;
                        // Reset the stored randomizer timing.
                        SharedPreferences lastPrefs = android.support.v4.media.session.a_2.a;
                        if (lastPrefs != null) {
                            SharedPreferences.Editor editor = lastPrefs.edit();
                            if (editor != null) {
                                editor.putLong("LAST_RANDOMIZER", 0L);
                            }
                            if (editor != null) {
                                editor.apply();
                            }
                        }
                        // Each key gets its own editor and its own apply call.
                        SharedPreferences nextPrefs = android.support.v4.media.session.a_2.a;
                        if (nextPrefs != null) {
                            SharedPreferences.Editor editor = nextPrefs.edit();
                            if (editor != null) {
                                editor.putLong("SECS_NEXT_RANDOMIZER", 0L);
                            }
                            if (editor != null) {
                                editor.apply();
                            }
                        }
                    }
                    // With master control off the error sound plays. With it on, the wake lock
                    // is taken only when updateDisplay returns non-zero.
                    if (activity.busyState == 4 && activity.masterControlOn == 0 && activity.mode != 1) {
                        activity.playSound(activity.errorSoundId, 0);
                    }
                    // Because && short-circuits, updateDisplay is called only after the other
                    // three checks pass. Argument 14 is passed as given.
                    if (activity.masterControlOn != 0 && activity.mode != 1 && activity.busyState == 4 && MainActivity.updateDisplay(1, 0, 0, 14, activity) != 0) {
                        activity.setScreenWakeLock(1, 1);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // The crack image shows for 195 ms; then step 16 replaces it with lcdbroken and
                // chains on to SequenceStep 6.
                activity.views.getScreenCracked().setImageResource(R.drawable.crack);
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(16, activity), 195L);
                return;
            case 12:
                ZentabexViews views5 = activity.views;
                // The frame is hidden and reset to alpha and scale 1 before the transition sound
                // and hologram start.
                views5.getOverlayFrame().setVisibility(8);
                views5.getOverlayFrame().setAlpha(1.0f);
                views5.getOverlayFrame().setScaleX(1.0f);
                views5.getOverlayFrame().setScaleY(1.0f);
                activity.playSound(activity.ogToAfSoundId, 0);
                activity.setStage(0);
                views5.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
                if (activity.ambientMode == 2) {
                    activity.setScreenWakeLock(0, 1);
                }
                activity.animateHologram(true, AlertReason.ogtoaf);
                // Step 28 is posted one second later and calls setScreenState(1).
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(28, activity), 1000L);
                return;
            case 13:
                activity.playSound(activity.afToOgSoundId, 0);
                // Matches case 12 in the other direction: it clears the overlays with
                // clearOverlays instead of resetting the frame by hand, and chains to SequenceStep
                // 1 instead of step 28.
                activity.clearOverlays();
                if (activity.ambientMode == 2) {
                    activity.setScreenWakeLock(0, 1);
                }
                activity.setStage(0);
                activity.views.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
                activity.animateHologram(true, AlertReason.aftoog);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(1, activity), 1000L);
                return;
            case 14:
                // Same light call as case 3, but with 0.25 in place of 0.15.
                MainActivity.animateLightDefault(activity, 170L, -1L, 0.25f, 24);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(3, activity), 170L);
                return;
            case 15:
                activity.playSound(activity.lowPowerSoundId, 0);
                // The pulse and the next post both use 365 ms.
                activity.pulseColor(365L);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(2, activity), 365L);
                return;
            case 16:
                activity.views.getScreenCracked().setImageResource(R.drawable.lcdbroken);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(6, activity), 270L);
                return;
            case 17:
                ZentabexViews views6 = activity.views;
                // Voice input is offered only with masterControlOn at 1 and busyState 0; every
                // other case only resets the background to element0_green.
                if (activity.masterControlOn == 1) {
                    if (activity.busyState == 0) {
                        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                        Locale locale = Locale.US;
                        intent.putExtra("android.speech.extra.LANGUAGE", locale.toString());
                        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", locale.toString());
                        // Asks for results in the US English locale only and at most one match.
                        intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", true);
                        intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                        try {
                            // A null from resolveActivity and a thrown ActivityNotFoundException
                            // both fall through to the message dialog.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                // 15946 is the request code that comes back with the recognition
                                // result.
                                activity.startActivityForResult(intent, 15946);
                                return;
                            }
                        } catch (ActivityNotFoundException unused) {
                        }
                        activity.showMessageDialog("Oops...", "This device does not support voice commands.", "Close");
                        return;
                    }
                    views6.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
                    return;
                }
                views6.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
                return;
            case 18:
                activity.views.getOverlayFrame().setImageResource(R.drawable.eon_frame);
                ZentabexViews views7 = activity.views;
                views7.getOverlayFrame().setScaleX(1.55f);
                views7.getOverlayFrame().setScaleY(1.55f);
                views7.getOverlayFrame().setAlpha(1.0f);
                views7.getOverlayFrame().setVisibility(View.VISIBLE);
                ObjectAnimator ofFloat9 = ObjectAnimator.ofFloat(views7.getOverlayFrame(), "scaleX", 1.0f);
                ofFloat9.setDuration(250L);
                ObjectAnimator ofFloat10 = ObjectAnimator.ofFloat(views7.getOverlayFrame(), "scaleY", 1.0f);
                ofFloat10.setDuration(250L);
                AnimatorSet animatorSet4 = new AnimatorSet();
                animatorSet4.play(ofFloat9).with(ofFloat10);
                animatorSet4.start();
                return;
            case 19:
                // 2160 degrees is six full turns over 3800 ms, and SequenceStep 0 follows 50 ms
                // after the spin ends. With a single target value the spin starts from the current
                // rotation, so a frame already at 2160 does not turn again.
                ObjectAnimator ofFloat11 = ObjectAnimator.ofFloat(activity.views.getFrameLayout(), "rotation", 2160.0f);
                ofFloat11.setDuration(3800L);
                ofFloat11.start();
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(0, activity), 3850L);
                return;
            case 20:
                // Cases 9 and 20 and the default form a blink chain: 9 posts 20, 20 posts 29, and
                // 29 reaches the default, which posts SequenceStep 11. Each link blinks and then
                // waits 240 ms.
                activity.startBlink(1, 90L);
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(29, activity), 240L);
                return;
            case 21:
                // Both arrays have 16 entries; the timings after the leading 0 add up to 1010, and
                // the second array alternates 0 and 150.
                MainActivity.vibrate(activity, new long[]{0, 100, 30, 100, 30, 100, 30, 100, 30, 100, 30, 100, 30, 100, 30, 100}, new int[]{0, 150, 0, 150, 0, 150, 0, 150, 0, 150, 0, 150, 0, 150, 0, 150}, 4);
                ZentabexViews views8 = activity.views;
                // The glow fades in over 350 ms and grows tenfold over 400 ms; SequenceStep 4
                // follows at 1000 ms.
                AnimatorHelper.animateProperty(views8.getZentabexTransformGlow(), "alpha", new float[]{1.0f}, 350L);
                AnimatorHelper.animateProperty(views8.getZentabexTransformGlow(), "scaleX", new float[]{10.0f}, 400L);
                AnimatorHelper.animateProperty(views8.getZentabexTransformGlow(), "scaleY", new float[]{10.0f}, 400L);
                activity.playSound(activity.omniverseTransformSound, 0);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(4, activity), 1000L);
                return;
            case 22:
                // Cases 22 and 23 are the same: each only clears the fade overlay.
                activity.views.getFadeOverlay().setAlpha(0.0f);
                return;
            case 23:
                activity.views.getFadeOverlay().setAlpha(0.0f);
                return;
            case 24:
                activity.views.getPulseView().setScaleX(1.0f);
                activity.views.getPulseView().setScaleY(1.0f);
                return;
            case 25:
                ZentabexViews views9 = activity.views;
                views9.getFadeOverlay().setAlpha(0.0f);
                // Returns the omniverse views to offset 0 and scale 0.8, then fades out the
                // transform glow. AnimatorEndTask 7 runs when that 500 ms fade ends; adding it
                // after start() still catches the end.
                views9.getOmniverseScreen().setTranslationY(0.0f);
                views9.getOmniverseRing().setScaleX(0.8f);
                views9.getOmniverseRing().setScaleY(0.8f);
                views9.getOmniverseUnderClapet().setScaleX(0.8f);
                views9.getOmniverseUnderClapet().setScaleY(0.8f);
                ObjectAnimator ofFloat12 = ObjectAnimator.ofFloat(views9.getZentabexTransformGlow(), "alpha", 0.0f);
                ofFloat12.setDuration(500L);
                ofFloat12.start();
                ofFloat12.addListener(new AnimatorEndTask(7, activity));
                return;
            case 26:
                // Posted by case 10 to start as the 500 ms watch shrink ends.
                activity.animateRings(true, 400L);
                return;
            case 27:
                ZentabexViews views10 = activity.views;
                // The overlay becomes visible at alpha 0, so it shows nothing until SequenceStep 7
                // runs 100 ms later.
                views10.getTransitionOverlay().setAlpha(0.0f);
                views10.getTransitionOverlay().setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(7, activity), 100L);
                return;
            case 28:
                activity.setScreenState(1);
                return;
            default:
                activity.startBlink(1, 90L);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(11, activity), 240L);
                return;
        }
    }
}
