package zentabex.ui;

import android.view.animation.Animation;

import eu.adi007.zentabex.MainActivity;

import f8.AnimationState;

/**
 * Only onAnimationEnd does work.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final AnimationState state;
    public final MainActivity activity;

    public AnimationEndListener(AnimationState state, MainActivity mainActivity) {
        this.state = state;
        this.activity = mainActivity;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        AnimationState state = this.state;
        // The shared state makes the end step run only once.
        if (state.value == 0) {
            state.value = 1;
            int i = MainActivity.v4;
            MainActivity activity = this.activity;
            // The stage is reset before runStage(…, 30) runs. The style and the wake lock are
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
