/*
 * Runs one numbered step of the activity's animation and sound sequences, then usually posts the
 * following step to the main looper after a fixed delay. The steps form separate chains. For
 * example, 6, 8, 21, 24 swap crack images, and 3, 14, 20, 25 raise the light level before starting
 * the transform. Several chains end by posting a TimelineStep, which carries on from there. Every
 * step reads or changes shared MainActivity state, such as mode, heroInView, soundEffect,
 * ambientMode and its views.
 */
package zentabex.ui;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

public final class SequenceStep implements Runnable {
    /**
     * Selects the case in run; any number not listed, such as 29 posted by step 22, falls to the
     * default case.
     */
    public final int step;
    /**
     * Activity whose views and fields each step changes; it is handed on to every step this one
     * schedules.
     */
    public final MainActivity activity;
    public SequenceStep(final int what, final MainActivity a) {
        this.step = what; this.activity = a;
    }
    @Override
    public final void run() {
        final MainActivity a = this.activity;
        // each step does its part of the animation and mostly schedules the next step
        switch (this.step) {
            // Sets heroInView to 49 for mode 1 and 26 otherwise, clears the frame rotation, then
            // after 450 ms posts step 12 or 13.
            case 0: {
                if (a.mode == 1) {
                    a.heroInView = 49;
                } else {
                    a.heroInView = 26;
                }
                a.views.getFrameLayout().setRotation(0);
                if (a.mode == 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(12, a), 450);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(13, a), 450);
                }
                break;
            }
            // Only switches the screen state; nothing further is scheduled.
            case 1: {
                a.setScreenState(1);
                break;
            }
            // Start of the pulse chain 2, 10, 18, 26, 28, where each pulse length is also the wait
            // before the next step: 345+705+365+345+705 = 2465 ms until TimelineStep 3 is posted.
            case 2: {
                a.pulseColor(345);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(10, a), 345);
                break;
            }
            // Start of the light chain 3, 14, 20, 25, which calls animateLightDefault with levels
            // 0.4, 0.5 and 0.65 at 170 ms intervals before step 25 ends it.
            case 3: {
                MainActivity.animateLightDefault(a, 170, -1, 0.4f, 24);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(14, a), 170);
                break;
            }
            // Restores the under-clapet image and sets the under-clapet and ring scales back to 1
            // before the glow fades out.
            case 4: {
                final ZentabexViews v;
                (v = a.views).getOmniverseUnderClapet().setImageResource(R.drawable.omniverse_underclapet);
                v.getOmniverseUnderClapet().setScaleX(1);
                v.getOmniverseUnderClapet().setScaleY(1);
                v.getOmniverseRing().setScaleX(1);
                v.getOmniverseRing().setScaleY(1);
                // Fades the transform glow to fully transparent over 350 ms, and hands the end of
                // that fade to an AnimatorEndTask with step 6.
                final ObjectAnimator fade;
                (fade = ObjectAnimator.ofFloat(v.getZentabexTransformGlow(), "alpha", new float[]{0})).setDuration(350);
                fade.start();
                fade.addListener(new AnimatorEndTask(6, a));
                break;
            }
            // The screen is set to alpha 0 before it becomes visible, so it does not appear at
            // full opacity before the 200 ms fade-in.
            case 5: {
                final ZentabexViews v;
                (v = a.views).styleScene(-1);
                v.getOmniverseScreen().setAlpha(0f);
                v.getOmniverseScreen().setVisibility(View.VISIBLE);
                final ObjectAnimator anim;
                (anim = ObjectAnimator.ofFloat(v.getOmniverseScreen(), "alpha", new float[]{1})).setDuration(200);
                anim.start();
                // Both delays count from this moment, so TimelineStep 22 runs at 150 ms, before
                // the 200 ms fade ends, and TimelineStep 23 runs at 300 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(22, a), 150);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(23, a), 300);
                break;
            }
            // Start of the crack chain 6, 8, 21, 24, which alternates the crack and lcdbroken
            // images after 85, 95 and 160 ms, then posts TimelineStep 0 after 150 ms more.
            case 6: {
                final ZentabexViews v;
                (v = a.views).getScreenCracked().setImageResource(R.drawable.crack);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(8, a), 85);
                break;
            }
            case 7: {
                // play the sound of the hero in the current slot, if sound is on
                if (a.soundEffect != 0) {
                    // Only these nine slot values have a sound. Any other heroInView, including
                    // the 49 and 26 set by step 0, plays nothing, and a null sound is skipped.
                    switch (a.heroInView) {
                        case 5: {
                            if (a.slot5EvolvedSound != null) {
                                a.playSound(a.slot5EvolvedSound, 0);
                            }
                            break;
                        }
                        case 7: {
                            if (a.slot7EvolvedSound != null) {
                                a.playSound(a.slot7EvolvedSound, 0);
                            }
                            break;
                        }
                        case 8: {
                            if (a.slot8EvolvedSound != null) {
                                a.playSound(a.slot8EvolvedSound, 0);
                            }
                            break;
                        }
                        case 9: {
                            if (a.slot9EvolvedSound != null) {
                                a.playSound(a.slot9EvolvedSound, 0);
                            }
                            break;
                        }
                        case 10: {
                            if (a.slot10EvolvedSound != null) {
                                a.playSound(a.slot10EvolvedSound, 0);
                            }
                            break;
                        }
                        case 13: {
                            if (a.slot13EvolvedSound != null) {
                                a.playSound(a.slot13EvolvedSound, 0);
                            }
                            break;
                        }
                        case 33: {
                            if (a.slot33EvolvedSound != null) {
                                a.playSound(a.slot33EvolvedSound, 0);
                            }
                            break;
                        }
                        case 36: {
                            if (a.slot36EvolvedSound != null) {
                                a.playSound(a.slot36EvolvedSound, 0);
                            }
                            break;
                        }
                        case 40: {
                            if (a.slot40EvolvedSound != null) {
                                a.playSound(a.slot40EvolvedSound, 0);
                            }
                            break;
                        }
                    }
                }
                // Start of the flash chain 7, 9, 19, 23, 27. Each 340 ms wait equals the two 170
                // values passed to animateLight and animateAlpha.
                a.animateLight(170, 170, 0.9f, 0.4f, 1);
                a.views.animateAlpha(170, 170);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(9, a), 340);
                break;
            }
            case 8: {
                final ZentabexViews v;
                (v = a.views).getScreenCracked().setAlpha(0.8f);
                v.getScreenCracked().setImageResource(R.drawable.lcdbroken);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(21, a), 95);
                break;
            }
            case 9: {
                a.animateLight(170, 170, 0.9f, 0.4f, 1);
                a.views.animateAlpha(170, 170);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(19, a), 340);
                break;
            }
            case 10: {
                a.pulseColor(705);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(18, a), 705);
                break;
            }
            // Start of the blink chain 11, 17, 22, then the default case: four blinks 240 ms
            // apart, with TimelineStep 1 posted 240 ms after the last.
            case 11: {
                a.startBlink(1, 90);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(17, a), 240);
                break;
            }
            // Steps 12 and 13 do identical work and end the chain started by step 0.
            case 12: {
                a.updateDestructLevel(0);
                MainActivity.updateDisplay(1, 0, 0, 30, a);
                break;
            }
            case 13: {
                a.updateDestructLevel(0);
                MainActivity.updateDisplay(1, 0, 0, 30, a);
                break;
            }
            case 14: {
                MainActivity.animateLightDefault(a, 170, -1, 0.5f, 24);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(20, a), 170);
                break;
            }
            // Restores the minus control to normal size; nothing further is scheduled.
            case 15: {
                a.views.getSensitivityMinus().setScaleX(1);
                a.views.getSensitivityMinus().setScaleY(1);
                break;
            }
            // Restores the right setting control to normal size; nothing further is scheduled.
            case 16: {
                a.views.getSettingRight().setScaleX(1);
                a.views.getSettingRight().setScaleY(1);
                break;
            }
            case 17: {
                a.startBlink(1, 90);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(22, a), 240);
                break;
            }
            case 18: {
                a.pulseColor(365);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(26, a), 365);
                break;
            }
            case 19: {
                a.animateLight(170, 170, 0.9f, 0.4f, 1);
                a.views.animateAlpha(170, 170);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(23, a), 340);
                break;
            }
            case 20: {
                MainActivity.animateLightDefault(a, 170, -1, 0.65f, 24);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(25, a), 170);
                break;
            }
            case 21: {
                final ZentabexViews v;
                (v = a.views).getScreenCracked().setImageResource(R.drawable.crack);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(24, a), 160);
                break;
            }
            case 22: {
                a.startBlink(1, 90);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(29, a), 240);
                break;
            }
            case 23: {
                a.animateLight(170, 170, 0.9f, 0.4f, 1);
                a.views.animateAlpha(170, 170);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(27, a), 340);
                break;
            }
            case 24: {
                final ZentabexViews v;
                (v = a.views).getScreenCracked().setAlpha(1f);
                v.getScreenCracked().setImageResource(R.drawable.lcdbroken);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(0, a), 150);
                break;
            }
            case 25: {
                // Ends the light chain by starting the transform; only ambient mode 2 also changes
                // the screen wake lock.
                MainActivity.animateLightDefault(a, 200, 1000, 0, 28);
                a.startTransform(0);
                if (a.ambientMode == 2) {
                    a.setScreenWakeLock(0, 1);
                }
                break;
            }
            case 26: {
                a.pulseColor(345);
                new Handler(Looper.getMainLooper()).postDelayed(new SequenceStep(28, a), 345);
                break;
            }
            case 27: {
                // Passes -1 where the other flash steps pass 170, fades the holo instead of
                // animating alpha, and waits 3000 ms before TimelineStep 2.
                a.animateLight(170, -1, 0.9f, 0.4f, 1);
                ZentabexViews.fadeHolo(170, a.views);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(2, a), 3000);
                break;
            }
            case 28: {
                a.pulseColor(705);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(3, a), 705);
                break;
            }
            // Reached by step 22, which posts 29, and by any other unlisted step number.
            default: {
                a.startBlink(1, 90);
                new Handler(Looper.getMainLooper()).postDelayed(new TimelineStep(1, a), 240);
                break;
            }
        }
    }
}
