/*
 * Animator listener that always defers to SequenceStep: when the animation ends it posts a
 * SequenceStep carrying its own code to the main looper.
 */
package zentabex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import eu.adi007.zentabex.MainActivity;

/**
 * Runs SequenceStep of the same code when the animation ends (1 restores the screen state, 5 fades
 * the omniverse screen back in).
 */
public final class StepAnimationListener extends AnimatorListenerAdapter {
    public final int code;
    public final MainActivity activity;

    public StepAnimationListener(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Posting rather than calling directly lets the ending animator finish its callbacks
        // before the next step runs.
        new Handler(Looper.getMainLooper()).post(new SequenceStep(this.code, this.activity));
    }
}
