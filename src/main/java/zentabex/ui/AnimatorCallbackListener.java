/*
 * Listens to an Animator and, when the animation ends with kind 0, calls the activity's
 * finishTransform with the stored extra and value; with any other kind the end callback does
 * nothing. The cancel, repeat and start callbacks only check that the animator argument is
 * non-null.
 */
package zentabex.ui;

import android.animation.Animator;

import eu.adi007.zentabex.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
    public final int extra;
    public final MainActivity activity;
    public final int value;
    public final int kind;

    public AnimatorCallbackListener(int kind, MainActivity activity, int extra, int value) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation still
        // reaches finishTransform when kind is 0.
        switch (kind) {
            case 0:
                activity.finishTransform(extra, value);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
