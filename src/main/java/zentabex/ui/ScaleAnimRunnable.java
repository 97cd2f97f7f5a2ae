/*
 * When run, animates the activity's frame layout back to full size on both axes over the given
 * duration.
 */
package zentabex.ui;

import android.animation.ObjectAnimator;

import eu.adi007.zentabex.MainActivity;

public final class ScaleAnimRunnable implements Runnable {
    public final MainActivity activity;
    public final long durationMs;
    public ScaleAnimRunnable(final MainActivity a, final long d) {
        this.activity = a; this.durationMs = d;
    }
    @Override
    public final void run() {
        final MainActivity a = this.activity;
        // With one target value, each animator runs from the view's current scale to 1, and the X
        // and Y animators share the duration, so they run together.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(a.views.getFrameLayout(), "scaleX", new float[]{1});
        anim.setDuration(this.durationMs);
        anim.start();
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(a.views.getFrameLayout(), "scaleY", new float[]{1});
        anim2.setDuration(this.durationMs);
        anim2.start();
    }
}
