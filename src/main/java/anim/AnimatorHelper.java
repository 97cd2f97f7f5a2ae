/*
 * Builds an ObjectAnimator for one named float property, sets its duration in milliseconds and
 * starts it at once, returning the animator so callers can cancel or listen to it.
 */
package anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs one float property animation on a view.
 */
public final class AnimatorHelper {
    public static ObjectAnimator animateProperty(View view, String property, float[] values, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }
}
