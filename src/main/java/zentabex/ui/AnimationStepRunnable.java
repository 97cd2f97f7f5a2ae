/*
 * Runs one step of a three-step animation chain on MainActivity's views, chosen by mode. Step 1
 * scales and fades in the core view, then posts step 2. Step 2 may fade in the overlay, then posts
 * step 0. Step 0 either hands off to finishTransform or scales and fades in the ring view. Each
 * step builds the next runnable on a main-looper Handler with its four int flags rotated one
 * place; the two rotations cancel out, so step 0 sees the same instant, shrink, wide and expand
 * values as step 1.
 */
package zentabex.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;

import anim.AnimatorHelper;

import eu.adi007.zentabex.MainActivity;

public final class AnimationStepRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final int instant;
    public final int shrink;
    public final int wide;
    public final int expand;

    /**
     * Ignores no argument but always starts at step 2; the parameter order differs from the second
     * constructor, which takes the activity first and the mode last.
     */
    public AnimationStepRunnable(int instant, int shrink, int wide, int expand, MainActivity activity) {
        this.mode = 2;
        this.instant = instant;
        this.shrink = shrink;
        this.wide = wide;
        this.activity = activity;
        this.expand = expand;
    }

    public AnimationStepRunnable(MainActivity activity, int instant, int shrink, int wide, int expand, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.instant = instant;
        this.shrink = shrink;
        this.wide = wide;
        this.expand = expand;
    }

    @Override
    public final void run() {
        long duration;
        float scale;
        ObjectAnimator animator;
        MainActivity host;
        ZentabexViews views;
        switch (this.mode) {
            case 0:
                host = this.activity;
                views = host.views;
                // An expand of 1 skips step 0 entirely; otherwise host.mode 1 hands off to
                // finishTransform and any other mode animates the ring.
                if (this.expand != 1) {
                    if (host.mode == 1) {
                        host.finishTransform(this.instant, this.shrink);
                    } else {
                        // Example: shrink 1 with instant 1 gives 1450 ms, while instant 0 forces 0
                        // ms so the ring jumps straight to its end values.
                        duration = (long) (this.shrink == 1 ? 1450 : 1000);
                        if (this.instant == 0) {
                            duration = 0L;
                        }

                        scale = 1.0F;
                        // With wide 1 the ring scales to 0.33 of its size, otherwise back to 1.0.
                        if (this.wide == 1) {
                            scale = 0.33F;
                        }

                        float ringScale = scale;
                        if (this.expand == 1) {
                            ringScale = 1.79F;
                        }

                        animator = ObjectAnimator.ofFloat(views.ringView(), "scaleX", new float[]{ringScale});
                        animator.setDuration(duration);
                        animator.start();
                        AnimatorHelper.animateProperty(views.ringView(), "scaleY", new float[]{ringScale}, duration);
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(views.ringView(), "alpha", new float[]{1.0F});
                        fadeAnimator.setDuration(duration);
                        fadeAnimator.start();
                        animator.addListener(new AnimatorCallbackListener(this.wide, host, this.instant, this.shrink));
                    }
                }
                break;
            case 1:
                host = this.activity;
                views = host.views;
                // The core animates unless host.mode is 1 and expand is 0; the post to step 2
                // below happens in both cases.
                if (host.mode != 1 || this.expand != 0) {
                    // Example: instant 1, expand 1 gives 700 ms and a 2.5 scale, so expand
                    // overrides both the shrink timing and the wide scale of 0.46.
                    int baseDuration = this.shrink == 1 ? 1450 : 1000;
                    if (this.expand == 1) {
                        baseDuration = 700;
                    }

                    duration = (long) baseDuration;
                    if (this.instant == 0) {
                        duration = 0L;
                    }

                    scale = 1.0F;
                    if (this.wide == 1) {
                        scale = 0.46F;
                    }

                    float coreScale = scale;
                    if (this.expand == 1) {
                        coreScale = 2.5F;
                    }

                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(views.coreView(), "scaleX", new float[]{coreScale});
                    scaleXAnimator.setDuration(duration);
                    animator = ObjectAnimator.ofFloat(views.coreView(), "scaleY", new float[]{coreScale});
                    animator.setDuration(duration);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(views.coreView(), "alpha", new float[]{1.0F});
                    alphaAnimator.setDuration(duration);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Both play calls anchor on scaleXAnimator, so scaleX, scaleY and alpha all
                    // start together when the set starts.
                    animatorSet.play(scaleXAnimator).with(animator);
                    animatorSet.play(scaleXAnimator).with(alphaAnimator);
                    animatorSet.start();
                    if (this.expand == 1) {
                        animatorSet.addListener(new AnimatorEndTask(17, host));
                    }
                }

                // Delay before step 2 is 0 when instant is 0, else 170 ms if wide is 1, else 95 ms
                // if shrink is 1, else 20 ms; wide wins over shrink.
                duration = 20L;
                if (this.instant == 0) {
                    duration = 0L;
                } else if (this.wide == 1) {
                    duration = 170L;
                } else if (this.shrink == 1) {
                    duration = 95L;
                }

                (new Handler(Looper.getMainLooper())).postDelayed(new AnimationStepRunnable(host, this.shrink, this.wide, this.expand, this.instant, 2), duration);
                break;
            default:
                MainActivity target = this.activity;
                long delay = 0L;
                // The overlay fades in only when instant, shrink and wide are all 0 and host.mode
                // is 1; its fade length (350 ms when expand is nonzero, else 0) also becomes the
                // delay before step 0, so the ring starts once the overlay is in.
                if (this.instant == 0 && this.shrink == 0 && this.wide == 0 && target.mode == 1) {
                    duration = 0L;
                    if (this.expand != 0) {
                        duration = 350L;
                    }

                    target.views.overlayView().setAlpha(0.0F);
                    target.views.overlayView().setVisibility(0);
                    AnimatorHelper.animateProperty(target.views.overlayView(), "alpha", new float[]{1.0F}, duration);
                    delay = duration;
                }

                (new Handler(Looper.getMainLooper())).postDelayed(new AnimationStepRunnable(target, this.expand, this.instant, this.shrink, this.wide, 0), delay);
        }

    }
}
