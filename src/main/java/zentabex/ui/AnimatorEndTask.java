/*
 * Animator listener that, when the animation ends, either sets the activity's stage directly or
 * posts a follow-on TransformStep or MainTask to the main thread, chosen by the code given at
 * construction.
 */
package zentabex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import eu.adi007.zentabex.MainActivity;

/**
 * Runs the step that follows an animation, chosen by code, when the animation ends.
 */
public final class AnimatorEndTask extends AnimatorListenerAdapter {
    public final int code;
    public final MainActivity activity;

    /**
     * code picks the branch in onAnimationEnd; any value other than 3, 6 or 7 is handed on to
     * MainTask unchanged.
     */
    public AnimatorEndTask(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Posting to the main looper defers the next step to a later message, so it does not run
        // inside this end callback while the animator is still finishing.
        Handler handler = new Handler(Looper.getMainLooper());
        switch (this.code) {
            case 3:
                // The repair was confirmed in time: the repair chain runs and saves the hero.
                handler.post(new TransformStep(26, this.activity));
                break;
            case 6:
                // The swap is done: the omniverse holds the hero (24) until a tap swaps back.
                this.activity.setStage(24);
                break;
            case 7:
                // Swapped back (MainTask 25): the omniverse is idle again.
                this.activity.setStage(0);
                break;
            default:
                // 8 and 17 continue with the MainTask step of the same number.
                handler.post(new MainTask(this.code, this.activity));
        }
    }
}
