/*
 * Runs one numbered step of several UI animation chains for MainActivity, chosen by the step value
 * given to the constructor. Many steps act and then post the next step, as a new TransformStep,
 * AnimationSequence or StateActionTask, on the main looper after a fixed delay. A chain therefore
 * advances by building new instances rather than by looping. Steps 1 to 10 pulse the colour, steps
 * 22 to 28 drive blinking, and step 25 saves a finished DNA repair to preferences.
 */
package zentabex.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.view.View;

import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

public final class TransformStep implements Runnable {
    public final int step;
    public final MainActivity activity;

    public TransformStep(int step, MainActivity activity) {
        this.step = step;
        this.activity = activity;
    }

    @Override // Runnable
    public final void run() {
        MainActivity activity = this.activity;
        // Every case returns, so exactly one step runs per call; any value outside 0 to 28,
        // including a negative one, reaches default.
        switch (this.step) {
            case 0: {
                activity.views.getProgressBar().setVisibility(View.GONE);
                return;
            }
            case 1: {
                // Each pulse step waits as long as its own pulse before posting the next, so the
                // pulses run back to back: 540+166+365+345+365+168+175+365+345+360 gives about
                // 3194 ms from step 1 to AnimationSequence 13.
                activity.pulseColor(540L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(2, activity), 540L);
                return;
            }
            case 2: {
                activity.pulseColor(166L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(3, activity), 166L);
                return;
            }
            case 3: {
                activity.pulseColor(365L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(4, activity), 365L);
                return;
            }
            case 4: {
                activity.pulseColor(345L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(5, activity), 345L);
                return;
            }
            case 5: {
                activity.pulseColor(365L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(6, activity), 365L);
                return;
            }
            case 6: {
                activity.pulseColor(168L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(7, activity), 168L);
                return;
            }
            case 7: {
                activity.pulseColor(175L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(8, activity), 175L);
                return;
            }
            case 8: {
                activity.pulseColor(365L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(9, activity), 365L);
                return;
            }
            case 9: {
                activity.pulseColor(345L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(10, activity), 345L);
                return;
            }
            case 10: {
                activity.pulseColor(360L);
                // The last pulse hands control to AnimationSequence step 13 instead of another
                // TransformStep.
                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(13, activity), 360L);
                return;
            }
            case 11: {
                ZentabexViews views = activity.views;
                // The cracked-screen overlay is shown at 0.4 alpha, and AnimationSequence 25
                // follows 150 ms later.
                views.getScreenCracked().setAlpha(0.4f);
                views.getScreenCracked().setImageResource(R.drawable.lcdbroken);
                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(25, activity), 150L);
                return;
            }
            case 12: {
                activity.finishStep();
                return;
            }
            case 13: {
                // The hologram is shown only when refreshHologramState returns 0.
                if (activity.refreshHologramState() == 0) {
                    activity.animateHologram(true, AlertReason.aftoomv);
                }
                return;
            }
            case 14: {
                Handler handler = activity.crackHandler;
                // crackHandler may be null; when present, all its queued callbacks and messages
                // are dropped before the screen state changes, so none of them run afterwards.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                activity.setScreenState(1);
                return;
            }
            case 15: {
                // Step 15 only switches the loading image to red and schedules nothing further.
                activity.views.getUDestructLoading().setImageResource(R.drawable.element0_red);
                return;
            }
            case 16: {
                activity.views.getUDestructLoading().setImageResource(R.drawable.element0_blue);
                // Step 16 switches it to blue and continues with AnimationSequence 24 after 750
                // ms.
                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(24, activity), 750L);
                return;
            }
            case 17: {
                // While animations are still pending, the scan is skipped and the step finishes at
                // once.
                if (activity.pendingAnimations > 0) {
                    activity.finishStep();
                    return;
                }
                activity.playSound(activity.scanSound, 0);
                ZentabexViews views = activity.views;
                views.getScannerGlowing().setImageResource(R.drawable.scanning_action);
                // The glow fades in over 6000 ms and StateActionTask 11 is posted for 6500 ms,
                // about 500 ms after the fade ends.
                ObjectAnimator duration = ObjectAnimator.ofFloat(views.getScannerGlowing(), "alpha", 1.0f).setDuration(6000L);
                duration.start();
                new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(11, activity), 6500L);
                return;
            }
            case 18: {
                ZentabexViews views = activity.views;
                views.getMasterLock().clearAnimation();
                views.getMasterGlow().setAlpha(0.0f);
                views.getMasterLock().setAlpha(1.0f);
                ObjectAnimator duration2 = ObjectAnimator.ofFloat(views.getAutoSelectedAlien(), "alpha", 0.0f).setDuration(300L);
                ObjectAnimator duration3 = ObjectAnimator.ofFloat(views.getZentabexTransformGlow(), "alpha", 0.0f).setDuration(600L);
                AnimatorSet animatorSet = new AnimatorSet();
                // The 600 ms glow fade and the 300 ms alien fade start together, so the listener
                // attached after start sees the set end at about 600 ms.
                animatorSet.play(duration3).with(duration2);
                animatorSet.start();
                animatorSet.addListener(new StepAnimationListener(5, activity));
                return;
            }
            case 19: {
                // The hologram is shown only while busyState is 0; otherwise the step does
                // nothing.
                if (activity.busyState == 0) {
                    activity.animateHologram(true, AlertReason.destructiondisable);
                    return;
                }
                return;
            }
            case 20: {
                activity.playSound(activity.scanAction, 0);
                return;
            }
            case 21: {
                ZentabexViews views = activity.views;
                ObjectAnimator duration4 = ObjectAnimator.ofFloat(views.getHeroImage(), "scaleX", 1.0f);
                ObjectAnimator duration5 = ObjectAnimator.ofFloat(views.getHeroImage(), "scaleY", 1.0f);
                ObjectAnimator duration6 = ObjectAnimator.ofFloat(views.getHeroImage(), "alpha", 1.0f);
                ObjectAnimator duration7 = ObjectAnimator.ofFloat(views.getHoloAbove(), "scaleX", 1.0f);
                ObjectAnimator duration8 = ObjectAnimator.ofFloat(views.getHoloAbove(), "scaleY", 1.0f);
                ObjectAnimator duration9 = ObjectAnimator.ofFloat(views.getHoloAbove(), "alpha", 1.0f);
                ObjectAnimator duration10 = ObjectAnimator.ofFloat(views.getHoloGrow(), "scaleX", 1.0f);
                ObjectAnimator duration11 = ObjectAnimator.ofFloat(views.getHoloGrow(), "scaleY", 1.0f);
                ObjectAnimator duration12 = ObjectAnimator.ofFloat(views.getHoloGrow(), "alpha", 1.0f);
                ObjectAnimator duration13 = ObjectAnimator.ofFloat(views.getHoloGrow2(), "scaleX", 1.0f);
                ObjectAnimator duration14 = ObjectAnimator.ofFloat(views.getHoloGrow2(), "scaleY", 1.0f);
                ObjectAnimator duration15 = ObjectAnimator.ofFloat(views.getHoloGrow2(), "alpha", 1.0f);
                // The set duration of 200 ms applies to all twelve animators, which restore scale
                // and alpha to 1 on four views together, while fadeHolo is called separately with
                // 150 ms.
                ZentabexViews.fadeHolo(150L, views);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.setDuration(200L);
                animatorSet2.playTogether(duration4, duration5, duration6, duration7, duration8, duration9, duration10, duration11, duration12, duration13, duration14, duration15);
                animatorSet2.start();
                animatorSet2.addListener(new StepAnimationListener(1, activity));
                return;
            }
            case 22: {
                // Steps 22, 23 and 24 form one run: a 250 ms blink, then 550 ms later a 750 ms
                // blink, then 850 ms later the repair sound.
                activity.startBlink(1, 250L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(23, activity), 550L);
                return;
            }
            case 23: {
                activity.startBlink(0, 750L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(24, activity), 850L);
                return;
            }
            case 24: {
                activity.playSound(activity.geneticRepairedSound, 0);
                // The flash fades over 3700 ms, and step 25 is posted after the same 3700 ms, so
                // cleanup starts as the fade ends.
                ObjectAnimator duration16 = ObjectAnimator.ofFloat(activity.views.getZentabexBgFlash(), "alpha", 0.0f).setDuration(3700L);
                duration16.start();
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(25, activity), 3700L);
                return;
            }
            case 25: {
                ZentabexViews views = activity.views;
                views.getZentabexBgFlash().clearColorFilter();
                views.getZentabexBgFlash().setAlpha(0.0f);
                views.getZentabexBgFlash().setVisibility(View.GONE);
                views.getFrameLayout().setRotation(0.0f);
                int heroIndex = activity.heroInView;
                // heroInView is range-checked before it indexes heroDnaRepaired; outside 0 to
                // defaultMaxHero, neither the flag nor the repair time is saved.
                if (heroIndex >= 0 && heroIndex <= activity.defaultMaxHero) {
                    activity.heroDnaRepaired[heroIndex] = 1;
                    String key = "U_DNA_REPAIRED_" + activity.heroInView;
                    SharedPreferences prefs = a_2.a;
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            editor.putLong(key, 1L);
                        }
                        if (editor != null) {
                            editor.apply();
                        }
                    }
                    // The repair time is kept in whole seconds, so a clock of 1,234,567 ms is
                    // stored as 1234.
                    long repairTime = activity.geneticRepairTime = System.currentTimeMillis() / 1000;
                    SharedPreferences timePrefs = a_2.a;
                    if (timePrefs != null) {
                        SharedPreferences.Editor editor = timePrefs.edit();
                        if (editor != null) {
                            editor.putLong("LAST_GENETIC_REPAIR", repairTime);
                        }
                        if (editor != null) {
                            editor.apply();
                        }
                    }
                }
                // The stage reset, display update and repairedPending flag run whether or not the
                // hero index was valid.
                activity.setStage(0);
                MainActivity.updateDisplay(1, 0, 0, 30, activity);
                activity.repairedPending = 1;
                return;
            }
            case 26: {
                activity.startBlink(1, 250L);
                // Steps 26, 27 and 28 each blink for 250 ms and post the next after 550 ms, and 28
                // posts step 22. The full chain is therefore 26, 27, 28, 22, 23, 24, 25, with
                // three extra blinks before the repair run.
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(27, activity), 550L);
                return;
            }
            case 27: {
                activity.startBlink(1, 250L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(28, activity), 550L);
                return;
            }
            case 28: {
                activity.startBlink(1, 250L);
                new Handler(Looper.getMainLooper()).postDelayed(new TransformStep(22, activity), 550L);
                return;
            }
            default: {
                // Blinking is stopped for every step number not listed above.
                activity.stopBlink();
                return;
            }
        }
    }
}
