/*
 * Chains a second animation onto a first: once the watched animator ends, a new alpha animator on
 * the holo view runs for the stored duration.
 */
package zentabex.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * When the watched animation ends, this fades the holo view above to transparent over durationMs.
 */
public final class HoloFadeOutListener implements Animator.AnimatorListener {
    public final long durationMs;
    public final ZentabexViews views;
    public HoloFadeOutListener(final long d, final ZentabexViews v) {
        this.durationMs = d; this.views = v;
    }
    /**
     * Empty on purpose here, because Animator still calls onAnimationEnd after a cancel, so a
     * cancelled animation also starts the fade.
     */
    @Override
    public final void onAnimationCancel(final Animator anim) {
    }
    @Override
    public final void onAnimationEnd(final Animator anim) {
        // A zero or negative duration skips the fade, so the holo view keeps its current alpha.
        if (this.durationMs > 0L) {
            // With a single target value, ObjectAnimator starts from the view's current alpha, so
            // a half-faded view fades from where it is down to 0.
            final ObjectAnimator fade;
            (fade = ObjectAnimator.ofFloat(this.views.getHoloAbove(), "alpha", new float[]{0})).setDuration(this.durationMs);
            fade.start();
        }
    }
    @Override
    public final void onAnimationRepeat(final Animator anim) {
    }
    @Override
    public final void onAnimationStart(final Animator anim) {
    }
}
