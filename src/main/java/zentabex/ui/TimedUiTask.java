/*
 * Runs the activity's repeating timer loops, chosen by the action code: 0 runs the loading
 * sequence, 1 the clock, 2 the hero animation, 3 the omniverse scan, and any other code the
 * self-destruct countdown. Each step reads and updates counters on MainActivity. It then reposts
 * this same instance on the matching activity handler while its condition holds and that handler
 * field is non-null. The handlers are loadingHandler, clockHandler, animHandler, scanHandler and
 * destructHandler. When a loop finishes, it passes control to OmniverseSequence, MainTask or
 * activity methods after fixed delays.
 */
package zentabex.ui;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.view.View;

import anim.AnimatorHelper;
import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimedUiTask implements Runnable {
    /**
     * The same instance is reposted, so a loop keeps its code for its whole life.
     */
    public final int action;
    public final MainActivity activity;

    public TimedUiTask(int i, MainActivity a) {
        super();
        this.action = i;
        this.activity = a;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                loadingStep();
                return;
            case 1:
                tick();
                return;
            case 2:
                animStep();
                return;
            case 3:
                scanStep();
                return;
            default:
                destructStep();
                return;
        }
    }

    // State 14 only counts down; other states cycle the loading frames and play the countdown cues.
    private final void loadingStep() {
        final ZentabexViews views = this.activity.views;
        final int busyState = this.activity.busyState;
        if (busyState == 14) {
            // Only state 14 decrements the countdown here. In other states this method never
            // changes it, so the loop runs as long as the countdown stays positive.
            this.activity.loadingCountdown--;
        }
        final int countdown = this.activity.loadingCountdown;
        if (countdown > 0) {
            if (busyState == 14) {
                views.getUDestructLoading().setVisibility(View.VISIBLE);
                // OmniverseSequence 1 runs halfway through each loading interval.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new OmniverseSequence(1, this.activity), this.activity.loadingInterval / 2);
            } else {
                final int frame = this.activity.loadingFrame + 1;
                this.activity.loadingFrame = frame;
                // Frames run from 1 to 12. Frame 12 becomes 13, which wraps to 1 and plays the
                // loop sound and a vibration; a negative frame also resets to 1.
                if (frame > 12 || frame < 0) {
                    this.activity.loadingFrame = 1;
                    this.activity.playSound(this.activity.loadingLoopSoundId, 0);
                    MainActivity.vibrate(this.activity, new long[]{0, 100}, new int[]{0, 200}, 4);
                }
                final String frameName = "loading_" + this.activity.loadingFrame;
                final int resId = this.activity.getResources().getIdentifier(
                        frameName, "drawable", this.activity.getPackageName());
                views.getUDestructLoading().setImageResource(resId);
                views.getUDestructLoading().setVisibility(View.VISIBLE);
                if (this.activity.loadingLabelShown == 0) {
                    this.activity.loadingLabelShown = 1;
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(views.getLoadingLabel(), "alpha",
                            new float[]{1.0f});
                    animator.setDuration(700);
                    animator.start();
                    animator.addListener(new SequenceAnimatorListener(10, this.activity));
                }
                // Seconds left are the duration minus the seconds since start: a 30 s loading
                // started 25 s ago gives 5.
                final int secondsLeft = (int) (this.activity.loadingDurationSecs
                        - (System.currentTimeMillis() / 1000 - this.activity.loadingStartTime));
                final int announced = this.activity.lastAnnouncedSecs;
                // Each cue plays once, because it needs the last announced value above its
                // threshold and then lowers that value to the threshold. Example: with announced
                // at 30, secondsLeft 10 plays the 10 s cue and sets 10, so 5 can still fire later.
                if (announced > 5 && secondsLeft == 5) {
                    this.activity.playSound(this.activity.countdownSound, 0);
                    this.activity.lastAnnouncedSecs = 5;
                    new Handler(Looper.getMainLooper()).postDelayed(new OmniverseSequence(2, this.activity), 4300);
                } else if (announced > 10 && secondsLeft == 10) {
                    this.activity.playSound(this.activity.secs10Sound, 0);
                    this.activity.lastAnnouncedSecs = 10;
                } else if (announced > 20 && secondsLeft == 20) {
                    this.activity.playSound(this.activity.secs20Sound, 0);
                    this.activity.lastAnnouncedSecs = 20;
                } else if (announced > 25 && secondsLeft == 25) {
                    this.activity.lastAnnouncedSecs = 25;
                }
            }
            final Handler handler = this.activity.loadingHandler;
            if (handler != null) {
                // Reposts this instance; setting loadingHandler to null ends the loop after the
                // current tick.
                handler.postDelayed(this, this.activity.loadingInterval);
            }
        } else if (countdown == 0 && busyState == 14) {
            this.activity.setStage(0);
            this.activity.selfDestructLevel = 4;
            this.activity.updateDestructLevel(1);
            this.activity.onLoadingFinished();
        }
    }

    private final void tick() {
        final DateFormat format24h = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // hourFormat 12 gives text like 3:05 PM; any other value uses the 24-hour form, 15:05.
        final DateFormat timeFormat = this.activity.hourFormat == 12
                ? new SimpleDateFormat("h:mm a", Locale.getDefault())
                : format24h;
        final String time = timeFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        this.activity.runOnUiThread(new CommandRunnable(this.activity, time, 0));
        final boolean shouldCheckIdle = this.activity.lastInputTime > 0;
        // The idle check runs only while lastInputTime is set. After more than 12000 ms without
        // input the clock stops, and lastInputTime is zeroed so the check does not repeat.
        if (shouldCheckIdle && System.currentTimeMillis() - this.activity.lastInputTime > 12_000) {
            this.activity.screenAwake = 0;
            this.activity.stopClock();
            this.activity.lastInputTime = 0;
        }
        if (this.activity.busyState == 29
                && this.activity.omniverseActive == 1
                && this.activity.nextRandomizerSecs != 0) {
            final long now = System.currentTimeMillis() / 1000;
            // Example: interval 60 s, last randomize at 1000 s and now 1065 s gives 60 − 65 = −5,
            // so MainTask 26 runs.
            final long remaining = this.activity.nextRandomizerSecs
                    - (now - this.activity.lastRandomizerTime);
            if (remaining <= 0) {
                this.activity.runOnUiThread(new MainTask(26, this.activity));
            }
        }
        if (this.activity.clockHandler != null) {
            this.activity.clockHandler.postDelayed(this, 1000);
        }
    }

    private final void animStep() {
        // The counter is decremented first. Starting from 5, the hero advances at 4, 3, 2 and 1,
        // four times 280 ms apart, and the finish runs at 0; a counter already 0 or less does
        // neither.
        this.activity.animStep--;
        if (this.activity.animStep > 0) {
            this.activity.advanceHero(1, 0);
            if (this.activity.animHandler != null) {
                this.activity.animHandler.postDelayed(this, 280);
                return;
            }
            return;
        }
        if (this.activity.animStep == 0) {
            // The finish posts OmniverseSequence 6 at 200 ms and 7 at 1000 ms, then drops any
            // queued animHandler work.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new OmniverseSequence(6, this.activity), 200);
            new Handler(Looper.getMainLooper()).postDelayed(
                    new OmniverseSequence(7, this.activity), 1000);
            if (this.activity.animHandler != null) {
                this.activity.animHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    private final void scanStep() {
        final ZentabexViews views = this.activity.views;

        // The scanner glow toggles between 0 and 0.35 on each tick with a 900 ms fade.
        if (this.activity.scannerAlpha > 0.0f) {
            this.activity.scannerAlpha = 0.0f;
        } else {
            this.activity.scannerAlpha = 0.35f;
        }
        AnimatorHelper.animateProperty(views.getOmvHoloScanner(), "alpha",
                new float[]{this.activity.scannerAlpha}, 900);

        // spotReached 0 measures the angle. On the spot it becomes 1, so the next tick counts the spot
        // and resets it to 0.
        if (this.activity.spotReached == 0) {
            // Normalised into 0..360. For example, heading 30 and spot 80 give -50, which becomes
            // 310.
            float angle = this.activity.wristHeading
                    - this.activity.spotAngle;
            if (angle < 0) {
                angle = 360 - angle * -1;
            }

            views.getProgressBar().setRotation(angle);
            views.getProgressBar().setVisibility(View.VISIBLE);

            final int angleInt = (int) angle;

            // Angles from tolerance to 360 − tolerance count as still searching; within tolerance
            // of 0 or 360 the spot is found. Example: with tolerance 20, angle 350 is above 340,
            // so it is found.
            if (angleInt <= 360 - this.activity.tolerance
                    && angleInt >= this.activity.tolerance) {
                this.activity.playSound(
                        this.activity.spotSearchSound, 0);
            } else {
                this.activity.playSound(
                        this.activity.spotFoundSound, 0);
                this.activity.spotReached = 1;
            }
        } else {
            this.activity.spotReached = 0;
            // The tick after a find moves to the next spot, and the scan ends once spotsFound
            // reaches 4.
            MainActivity.advanceScanSpot(this.activity);

            if (this.activity.spotsFound == 4) {
                if (this.activity.scanHandler != null) {
                    this.activity.scanHandler.removeCallbacksAndMessages(null);
                }

                AnimatorHelper.animateProperty(views.getOmvHoloScanner(), "alpha",
                        new float[]{0.0f}, 200);

                // Raises the scan maximum by one, capped at maxHeroLimit, and uses it for both the
                // allowed maximum and the hero in view. Example: maximum 5 with limit 5 stays 5.
                int maxHero = this.activity.omvScanMaxHero;
                maxHero++;
                if (maxHero > this.activity.maxHeroLimit) {
                    maxHero = this.activity.maxHeroLimit;
                }
                this.activity.omvScanMaxHero = maxHero;
                this.activity.maxAllowedHero = maxHero;
                this.activity.heroInView = this.activity.omvScanMaxHero;

                a_2.b("OMV_SCAN_MAXHERO", this.activity.omvScanMaxHero);
                a_2.b("HERO_IN_VIEW", this.activity.heroInView);
                a_2.b("MAX_ALLOWED_HERO", this.activity.maxAllowedHero);

                new Handler(Looper.getMainLooper()).postDelayed(
                        new OmniverseSequence(10, this.activity), 200);
            }
        }

        // Reposts only while fewer than four spots are found; the removal above has already
        // cleared queued ticks.
        if (this.activity.spotsFound < 4) {
            if (this.activity.scanHandler != null) {
                this.activity.scanHandler.postDelayed(this, 1000);
            }
        }
    }

    private final void destructStep() {
        final ZentabexViews views = this.activity.views;
        this.activity.destructStage--;

        if (this.activity.destructStage > 0) {
            // The flash period is 200 ms in state 10 and 230 ms otherwise, after which
            // OmniverseSequence 17 runs.
            long delay2 = (this.activity.busyState == 10 ? 200L : 230L);

            views.getSelfDestructFlash().setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(
                    new OmniverseSequence(17, this.activity), delay2);

            MainActivity.vibrate(this.activity, new long[]{0, 50},
                    new int[]{0, 200}, 4);
        } else {
            // State 10 ends by restoring the green glow and clearing the cracked overlay. Other
            // states show selfdestruct_<selfDestructLevel> and the broken screen.
            if (this.activity.busyState == 10) {
                views.getZentabexDischargeGlow().setImageResource(R.drawable.element0_green);
                views.getSelfDestructFlash().setVisibility(View.GONE);

                views.getScreenCracked().setVisibility(View.GONE);
                views.getScreenCracked().setAlpha(0.0f);
                views.getScreenCracked().setScaleX(1.0f);
                views.getScreenCracked().setScaleY(1.0f);

                MainActivity.vibrate(this.activity, new long[]{0, 100},
                        new int[]{0, 200}, 4);

            } else {
                MainActivity.vibrate(this.activity, new long[]{0, 100},
                        new int[]{0, 200}, 4);

                // A drawable must exist for every selfDestructLevel value that reaches this point.
                final String destructImgName = "selfdestruct_" + this.activity.selfDestructLevel;
                final int resId = this.activity.getResources().getIdentifier(
                        destructImgName, "drawable", this.activity.getPackageName());

                views.getSelfDestructBase().setImageResource(resId);
                views.getSelfDestructFlash().setVisibility(View.GONE);
                views.getSelfDestructBase().setVisibility(View.VISIBLE);

                // destructRunning is cleared, so the destructionenable hologram shows only once
                // per run.
                if (this.activity.destructRunning == 1) {
                    this.activity.destructRunning = 0;
                    this.activity.animateHologram(true,
                            AlertReason.destructionenable);
                }

                this.activity.showBrokenScreen();
            }
        }

        // A nonzero stage reposts this task after destructDelay. Exactly 0 clears destructHandler,
        // and in state 10 it also returns to stage 0 and updates the level.
        if (this.activity.destructStage == 0) {
            if (this.activity.destructHandler != null) {
                this.activity.destructHandler.removeCallbacksAndMessages(null);
            }
            if (this.activity.busyState == 10) {
                this.activity.setStage(0);
                this.activity.updateDestructLevel(1);
            }
        } else if (this.activity.destructHandler != null) {
            this.activity.destructHandler.postDelayed(this,
                    this.activity.destructDelay);
        }
    }
}
