package zentabex.ui;

import android.view.animation.Animation;

import eu.adi007.zentabex.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * Only onAnimationEnd does work.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final Ref.IntRef state;
    public final MainActivity activity;

    public AnimationEndListener(Ref.IntRef state, MainActivity mainActivity) {
        this.state = state;
        this.activity = mainActivity;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        Ref.IntRef state = this.state;
        // The shared state makes the end step run only once.
        if (state.element == 0) {
            state.element = 1;
            MainActivity activity = this.activity;
            // The stage is reset before updateDisplay(…, 30) runs. The style and the wake lock are
            // applied after it.
            activity.setStage(0);
            activity.scanPending = 1;
            MainActivity.updateDisplay(1, 0, 0, 30, activity);
            activity.views.styleScene(-1);
            if (activity.ambientMode == 2) {
                activity.setScreenWakeLock(0, 1);
            }
        }
    }
}
