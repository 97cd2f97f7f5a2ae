/*
 * Chains a fade after another animation ends: with fadeOut 1, the end callback fades
 * MainActivity's background flash view to fully transparent over the stored duration, while other
 * fadeOut values and the other callbacks do nothing.
 */
package zentabex.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import eu.adi007.zentabex.MainActivity;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final int fadeOut;
    public final MainActivity activity;
    public final long duration;

    public FadeOutListener(int fadeOut, MainActivity activity, long duration) {
        this.fadeOut = fadeOut;
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation still starts
        // this fade.
        if (this.fadeOut == 1) {
            ObjectAnimator fade = ObjectAnimator.ofFloat(this.activity.views.getZentabexBgFlash(), "alpha", new float[]{0.0F});
            fade.setDuration(this.duration);
            fade.start();
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
