/*
 * Reacts to the end of the assistant hologram's animator sets in one of two steps, chosen by the
 * stage field. A non-zero stage starts three parallel animator sets that bring the head, body,
 * green holo and both hologrow views back to their resting scale and opacity. It then attaches a
 * stage-0 listener to the slowest of those sets. Stage 0 stops the glow pulse and drift. When an
 * alert reason is given, it also plays one of that reason's clips and schedules the next hologram
 * step through the activity's hologramHandler. Neither stage does anything while the activity's
 * animationBusy equals 2.
 */
package zentabex.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;

import eu.adi007.zentabex.MainActivity;

import java.util.List;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class AnimatorChainListener implements Animator.AnimatorListener {
    /**
     * 0 selects the follow-up step; any other value selects the restore step in the default
     * branch.
     */
    public final int stage;
    /**
     * May be null; stage 0 then plays no sound and schedules nothing, and the default branch
     * passes it on unchanged to the stage-0 listener.
     */
    public final AlertReason item;
    public final MainActivity activity;

    /**
     * The arguments come as activity, reason, stage, which is not the order the fields are
     * declared in.
     */
    public AnimatorChainListener(MainActivity mainActivity, AlertReason alertReason, int i) {
        this.stage = i;
        this.activity = mainActivity;
        this.item = alertReason;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The activity's fields are read when the animation ends, not when the listener was built.
        int stage = this.stage;
        AlertReason item = this.item;
        MainActivity activity = this.activity;
        switch (stage) {
            case 0:
                // A value of 2 blocks the whole step; any other value is reset to 0 before the
                // pulse and drift are stopped with argument 0.
                if (activity.animationBusy != 2) {
                    activity.animationBusy = 0;
                    activity.pulseHoloGlow(0);
                    activity.driftHoloBase(0);
                    if (item != null) {
                        // Play a random sound for this reason and keep the hologram up for its matching duration.
                        List list = (List) activity.assistantClipSounds.get(item);
                        int index;
                        if (list != null && !list.isEmpty()) {
                            // Picks a uniform index in 0..size-1; for example, three clips give 0,
                            // 1 or 2, and the same index later picks the matching duration.
                            IntRange range = new IntRange(0, list.size() - 1);
                            index = RangesKt.random(range, Random.Default);
                            // The stream returned by playSound is kept in currentSoundStream.
                            activity.currentSoundStream = activity.playSound(((Number) list.get(index)).intValue(), 0);
                        } else {
                            // -1 marks that no clip played, so the duration lookup below falls
                            // through to the default.
                            index = -1;
                        }
                        List durations = (List) activity.assistantClipDurations.get(item);
                        Long duration;
                        long longValue;
                        // The index is checked against the durations list's own size, because it
                        // was chosen from the sound list. An out-of-range index, a missing list or
                        // a null entry gives the 7000 ms default.
                        if (durations != null && (duration = (Long) (index >= 0 && index < durations.size() ? durations.get(index) : null)) != null) {
                            longValue = duration;
                        } else {
                            longValue = 7000L;
                        }
                        // Pending callbacks on the earlier handler are removed before a new one is
                        // made, so a hologram step queued by a previous reason does not also fire.
                        Handler handler = activity.hologramHandler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        activity.hologramHandler = new Handler(Looper.getMainLooper());
                        // The next step runs one second after the clip length; for example, a 4000
                        // ms clip schedules it at 5000 ms, and no duration gives 8000 ms.
                        activity.hologramHandler.postDelayed(new OmniverseSequence(5, activity), longValue + 1000);
                        activity.cycleHeadFrame(0);
                    }
                }
                return;
            default:
                ZentabexViews views = activity.views;
                // With animationBusy at 2 the restore is skipped, and no stage-0 listener is
                // created either.
                if (activity.animationBusy != 2) {
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(views.getAzHead(), "scaleY", 1.0f);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(views.getAzBody(), "scaleY", 1.0f);
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(views.getAzGreenHolo(), "scaleY", 1.0f);
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(views.getAzHologrow1(), "scaleY", 1.0f);
                    ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(views.getAzHologrow2(), "scaleY", 1.0f);
                    ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(views.getAzHead(), "alpha", 1.0f);
                    ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(views.getAzBody(), "alpha", 1.0f);
                    ObjectAnimator ofFloat8 = ObjectAnimator.ofFloat(views.getAzGreenHolo(), "alpha", 1.0f);
                    // Both hologrow views settle at half opacity, while the head, body and green
                    // holo return to full opacity.
                    ObjectAnimator ofFloat9 = ObjectAnimator.ofFloat(views.getAzHologrow1(), "alpha", 0.5f);
                    ObjectAnimator ofFloat10 = ObjectAnimator.ofFloat(views.getAzHologrow2(), "alpha", 0.5f);
                    ObjectAnimator ofFloat11 = ObjectAnimator.ofFloat(views.getAzGreenHolo(), "scaleX", 1.0f);
                    ObjectAnimator ofFloat12 = ObjectAnimator.ofFloat(views.getAzHead(), "scaleX", 1.0f);
                    ObjectAnimator ofFloat13 = ObjectAnimator.ofFloat(views.getAzBody(), "scaleX", 1.0f);
                    ObjectAnimator ofFloat14 = ObjectAnimator.ofFloat(views.getAzHologrow1(), "scaleX", 1.0f);
                    ObjectAnimator ofFloat15 = ObjectAnimator.ofFloat(views.getAzHologrow2(), "scaleX", 1.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The three sets run at the same time but last different lengths: scaleY takes
                    // 350 ms, scaleX 500 ms and alpha 700 ms.
                    animatorSet.setDuration(350);
                    animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2, ofFloat3, ofFloat4, ofFloat5});
                    animatorSet.start();
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.setDuration(500);
                    animatorSet2.playTogether(new Animator[]{ofFloat11, ofFloat12, ofFloat13, ofFloat14, ofFloat15});
                    animatorSet2.start();
                    AnimatorSet animatorSet3 = new AnimatorSet();
                    animatorSet3.setDuration(700);
                    animatorSet3.playTogether(new Animator[]{ofFloat6, ofFloat7, ofFloat8, ofFloat9, ofFloat10});
                    animatorSet3.start();
                    // The stage-0 listener goes on the 700 ms alpha set, the longest of the three,
                    // so the follow-up starts only after every property has settled. Adding it
                    // after start() still works because the end event comes later.
                    animatorSet3.addListener(new AnimatorChainListener(activity, item, 0));
                    return;
                }
                return;
        }
    }
}
