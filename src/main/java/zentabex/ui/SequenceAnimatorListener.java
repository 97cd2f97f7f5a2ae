/*
 * End-of-animation hook that either clears a flag on the activity or hands control to SequenceStep
 * on the main thread.
 */
package zentabex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import eu.adi007.zentabex.MainActivity;

/**
 * Code 10 clears the countdown label flag once its fade-in ends; code 13 ends the randomizer
 * spinner with SequenceStep 13.
 */
public final class SequenceAnimatorListener extends AnimatorListenerAdapter {
    public final int code;
    public final MainActivity activity;

    public SequenceAnimatorListener(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Code 10 is handled inline and does not post, so SequenceStep is not run with code 10
        // from this listener.
        if (this.code == 10) {
            this.activity.loadingLabelShown = 0;
        } else {
            // Every other code is passed to SequenceStep unchanged, one main-looper message later.
            new Handler(Looper.getMainLooper()).post(new SequenceStep(this.code, this.activity));
        }
    }
}
