/*
 * Runs one step of the activity's screen sequences on the main thread, using the action code fixed
 * at construction. Instances run directly, through runOnUiThread, or from a main-looper Handler
 * after a delay. All state lives in MainActivity fields and its views holder, so steps read and
 * write flags such as busyState, omniverseActive and timerFrozen, and some steps save values
 * through SharedPreferences editors. Longer sequences are built when one step posts the next with
 * a fixed delay: for example, 10 fades the cracks and then posts 20, and 12 posts 23 at 150 ms and
 * 22 at 1000 ms.
 */
package zentabex.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.view.View;

import anim.AnimatorHelper;
import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

import kotlin.collections.CollectionsKt;

/**
 * Maps an action code to one UI step of the activity. Many steps chain to other codes of this
 * class or to MainTask through main-looper delays. Unlisted codes, including 29, slide both
 * hologram glows off screen.
 */
public final class StateActionTask implements Runnable {
    /**
     * Chooses the branch of run() and never changes, so each scheduled step needs a new instance
     * carrying its own code.
     */
    public final int action;
    public final MainActivity activity;

    public StateActionTask(int i, MainActivity a) {
        super();
        this.action = i;
        this.activity = a;
    }

    @Override
    public final void run() {
        // Codes 0 to 28 each have a case. Steps that chain onward post new instances with other
        // codes rather than reposting this one.
        switch (this.action) {
            case 0:
                this.omvScanStartAnimation();
                return;
            case 1: {
                this.activity.updateDestructLevel(0);
                return;
            }
            case 2:
                this.restoreZentabexState();
                return;
            case 3: {
                // Codes 3 and 4 pass the work to runOnUiThread, which runs it at once on the main
                // thread and queues it there from any other thread.
                this.activity.runOnUiThread(new MainTask(0, this.activity));
                return;
            }
            case 4: {
                this.activity.runOnUiThread(new StateActionTask(14, this.activity));
                return;
            }
            case 5: {
                this.activity.resetZentabexToInitial();
                return;
            }
            case 6:
                this.checkAssistantPrompt();
                return;
            case 7:
                this.activity.playSound(this.activity.glowSoundId, 0);
                return;
            case 8: {
                this.activity.showTransformed(1);
                return;
            }
            case 9: {
                this.activity.playScannerSound();
                return;
            }
            case 10:
                this.animateCracksHalfWithCompletion();
                return;
            case 11:
                this.closeOmniverseSelection();
                return;
            case 12:
                this.performUltimateDeselection();
                return;
            case 13:
                this.zoomOutSpinner();
                return;
            case 14: {
                this.activity.restoreOmniverseScreen();
                return;
            }
            case 15: {
                this.activity.flashCriticalErrorDialog();
                return;
            }
            case 16: {
                this.activity.launchOmvScan();
                return;
            }
            case 17: {
                this.activity.onZentabexAvailable();
                return;
            }
            case 18: {
                // Only the scale returns to 1; position, alpha and visibility of the background
                // are left as they are.
                final View dismissAnimation1 = this.activity.views.getUltimateSelectionBg();

                dismissAnimation1.setScaleX(1.0f);
                dismissAnimation1.setScaleY(1.0f);
                return;
            }
            case 19: {
                final ZentabexViews views = this.activity.views;

                // closeOmniverseSelection posts this 1000 ms after starting a 300 ms fade of the
                // flash, so the flash is already transparent when both views are hidden.
                views.getZentabexBgFlash().setVisibility(View.GONE);
                views.getOmniverseSelection().setVisibility(View.GONE);
                return;
            }
            case 20: {
                final ZentabexViews views2 = this.activity.views;

                // This is the second half of code 10. That step fades the cracks to alpha 0.2 over
                // 1900 ms and posts this 1920 ms later, so the overlay then rises to 0.5 over 1850
                // ms.
                AnimatorHelper.animateProperty(views2.getScreenCracked(), "alpha",
                        new float[]{0.5f}, 1850L);
                return;
            }
            case 21:
                this.slideOmniverseScreen();
                return;
            case 22: {
                this.activity.randomizeHero(1);
                return;
            }
            case 23:
                this.returnToMain();
                return;
            case 24:
                this.showBrokenLcd();
                return;
            case 25: {
                this.activity.transformBack(1);
                return;
            }
            case 26: {
                this.activity.startBlink(1, 90L);
                // The pulse starts first; MainTask 9 follows 430 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new MainTask(9, this.activity), 430);
                return;
            }
            case 27:
                this.openHolograms();
                return;
            case 28:
                this.showWelcomeDialog();
                return;
            default: {
                // Unlike openHolograms, which moves the glows 0.55 of the width, this moves them a
                // full screen width outward. MainTask 7 runs at 2100 ms, 300 ms after the 1800 ms
                // slides end.
                final ZentabexViews views3 = this.activity.views;

                AnimatorHelper.animateProperty(views3.getAzHologrow2(), "translationX",
                        new float[]{this.activity.screenWidth * -1.0f},
                        1800L);

                final ObjectAnimator animation1 = ObjectAnimator.ofFloat(views3.getHoloGrow(),
                        "translationX", new float[]{this.activity.screenWidth * 1.0f});

                animation1.setDuration(1800);
                animation1.start();

                final Handler handler1 = new Handler(Looper.getMainLooper());
                final MainTask sequence = new MainTask(7,
                        this.activity);

                handler1.postDelayed(sequence, 2100);
                return;
            }
        }
    }

    private final void omvScanStartAnimation() {
        // Switches the discharge glow to the blue drawable. Code 29 then reaches the default
        // branch 750 ms later.
        this.activity.views.getZentabexDischargeGlow().setImageResource(R.drawable.element0_blue);
        new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(29, this.activity), 750);
    }

    // Restores the state saved under ZENTABEX_STATE; 65535 means nothing was saved.
    private final void restoreZentabexState() {
        final MainActivity a = this.activity;
        final ZentabexViews views = a.views;
        final SharedPreferences prefs = a_2.a;
        final long noValue = 65535L;
        // The stored long is narrowed to int. With no preferences object the sentinel is used,
        // which leads to the else branch at the end.
        final int state = (int) (prefs != null ? prefs.getLong("ZENTABEX_STATE", 65535L) : 65535L);
        // The stage is applied before the per-state handling, which may replace it, as states 23
        // and 24 do by setting 24.
        if (state != 65535) {
            a.setStage(state);
        }
        String.valueOf(state);
        if (state != 65535) {
            switch (state) {
                case 0:
                    // State 0 picks the open sound by mode, with the same choice as the
                    // no-saved-state branch: the ready sound when the omniverse is active, then
                    // the ultimate or plain open sound by soundVariant.
                    if (a.omniverseActive == 1) {
                        a.playSound(a.readySoundId, 0);
                    } else if (a.soundVariant == 1) {
                        a.playSound(a.ultimateAppOpenSound, 0);
                    } else {
                        a.playSound(a.appOpenSound, 0);
                    }
                    break;
                case 1:
                case 2:
                case 15:
                case 16:
                case 17:
                case 27:
                case 28:
                case 33:
                case 34:
                case 35:
                case 36:
                    // The wake lock is taken only when this updateDisplay call returns nonzero.
                    if (MainActivity.updateDisplay(0, 0, 0, 30, a) != 0) {
                        a.setScreenWakeLock(1, 1);
                    }
                    break;
                case 3:
                case 4: {
                    // Remaining seconds are 60 × minutes minus the seconds since the timer was
                    // set. Example: 10 minutes set 200 s ago gives 600 − 200 = 400 s, which is
                    // posted as 400000 ms.
                    final long minutes = a.transformBackMinutes;
                    final SharedPreferences timerPrefs = a_2.a;
                    final long setAt = timerPrefs != null
                            ? timerPrefs.getLong("TimerTransformBackSetAtTime", 65535L) : noValue;
                    final long remaining = 60 * minutes - (System.currentTimeMillis() / 1000 - setAt);
                    // With timerFrozen 1 an expired timer does not transform back. It falls
                    // through to showTransformed, and the repost below is skipped because
                    // timerFrozen is not 0.
                    if (remaining <= 0L && a.timerFrozen != 1) {
                        a.transformBack(0);
                        break;
                    }
                    a.showTransformed(0);
                    final Handler handler = a.transformBackHandler;
                    if (handler != null) {
                        // Drops any expiry already queued on the old handler, so only the newly
                        // posted delay can fire code 25, which calls transformBack(1).
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (a.timerFrozen == 0) {
                        a.transformBackHandler = new Handler(Looper.getMainLooper());
                        a.transformBackHandler.postDelayed(new StateActionTask(25, a), remaining * 1000);
                    }
                    break;
                }
                case 5:
                case 6: {
                    // Same rule for the recharge timer; expiry makes the Zentabex available
                    // immediately.
                    final long minutes = a.rechargeMinutes;
                    final SharedPreferences timerPrefs = a_2.a;
                    final long setAt = timerPrefs != null
                            ? timerPrefs.getLong("TimerZentabexAvailableSetAtTime", 65535L) : noValue;
                    final long remaining = 60 * minutes - (System.currentTimeMillis() / 1000 - setAt);
                    if (remaining <= 0L && a.timerFrozen != 1) {
                        a.onZentabexAvailable();
                        break;
                    }
                    // An unexpired recharge keeps the transform-back display and schedules code
                    // 17, which calls onZentabexAvailable when the remaining seconds run out.
                    a.transformBack(0);
                    final Handler handler = a.zentabexAvailableHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (a.timerFrozen == 0) {
                        a.zentabexAvailableHandler = new Handler(Looper.getMainLooper());
                        a.zentabexAvailableHandler.postDelayed(new StateActionTask(17, a), remaining * 1000);
                    }
                    break;
                }
                case 7:
                case 8:
                case 9:
                case 12:
                case 13:
                case 14:
                case 18:
                case 19:
                case 25:
                case 26:
                case 30:
                case 31:
                case 32:
                case 37:
                    a.onZentabexAvailable();
                    break;
                case 10:
                    a.onZentabexAvailable();
                    // State 10 also sets the self-destruct level to one above pendingLevel before
                    // the common call at the end.
                    a.setSelfDestructLevel(a.pendingLevel + 1, 1);
                    break;
                case 20:
                case 21:
                    a.openOmniverseSelection(1);
                    break;
                case 22:
                    a.resumeSelectState(1);
                    break;
                case 23:
                case 24:
                    // States 23 and 24 place the omniverse screen one screen width up and return
                    // the ring and under-clapet to natural size. Both states then record stage 24.
                    views.getOmniverseScreen().setTranslationY(a.screenWidth * -1.0f);
                    views.getOmniverseRing().setScaleX(1.0f);
                    views.getOmniverseRing().setScaleY(1.0f);
                    views.getOmniverseUnderClapet().setScaleX(1.0f);
                    views.getOmniverseUnderClapet().setScaleY(1.0f);
                    a.setStage(24);
                    break;
                case 29:
                    // The randomizer screen is restored only when busyState is still 29 and the
                    // omniverse is active; otherwise this state shows nothing.
                    if (a.busyState != 29 || a.omniverseActive != 1) {
                        break;
                    }
                    a.setScreenWakeLock(1, 1);
                    views.getOmniverseScreen().setImageResource(R.drawable.randomizer_2);
                    views.getMasterLock().setImageResource(R.drawable.randomizer_spinner);
                    views.getMasterLock().setVisibility(View.VISIBLE);
                    views.getMasterLock().setAlpha(1.0f);
                    views.getMasterLock().setScaleY(1.0f);
                    views.getMasterLock().setScaleX(1.0f);
                    views.getMasterGlow().setImageResource(R.drawable.randomizer_spinnerglow);
                    views.getMasterGlow().setVisibility(View.VISIBLE);
                    // The spinner glow starts fully transparent while the spinner itself is opaque
                    // at natural scale.
                    views.getMasterGlow().setAlpha(0.0f);
                    views.getMasterGlow().setScaleY(1.0f);
                    views.getMasterGlow().setScaleX(1.0f);
                    a.playSound(a.readySoundId, 0);
                    break;
                default:
                    break;
            }
        } else {
            // With no saved state the screen starts from stage 0 and plays the open sound chosen
            // by mode.
            a.setStage(0);
            if (a.omniverseActive == 1) {
                a.playSound(a.readySoundId, 0);
            } else if (a.soundVariant == 1) {
                a.playSound(a.ultimateAppOpenSound, 0);
            } else {
                a.playSound(a.appOpenSound, 0);
            }
        }
        // Runs on every path, including the no-saved-state branch, reapplying the current
        // self-destruct level.
        a.setSelfDestructLevel(a.selfDestructLevel, 1);
    }

    private final void checkAssistantPrompt() {
        final MainActivity a = this.activity;
        // The prompt needs the assistant neither enabled nor running but available, a busyState
        // from the listed set, and assistantPopupShown not yet 1. The flag is then set in memory,
        // blocking a second prompt, and USER_ASKED_TO_TURN_ON_ASSISTANT is saved as 1.
        if (a.assistantEnabled != 1 && a.assistantRunning != 1 && a.assistantAvailable == 1
                && CollectionsKt.listOf(new Integer[]{0, 2, 4, 6, 22, 24, 29}).contains(a.busyState)
                && a.assistantPopupShown != 1) {
            a.assistantPopupShown = 1;
            final SharedPreferences prefs = a_2.a;
            if (prefs != null) {
                final SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putLong("USER_ASKED_TO_TURN_ON_ASSISTANT", 1L);
                }
                if (editor != null) {
                    editor.apply();
                }
            }
            a.runOnUiThread(new MainTask(6, a));
        }
        // Posted whether or not the prompt showed, so the welcome check (code 28) always follows
        // 250 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(28, a), 250);
    }

    private final void animateCracksHalfWithCompletion() {
        final MainActivity a = this.activity;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(a.views.getScreenCracked(), "alpha",
                new float[]{0.2f});
        animator.setDuration(1900);
        animator.start();
        new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(20, a), 1920);
    }

    private final void closeOmniverseSelection() {
        final MainActivity a = this.activity;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(a.views.getZentabexBgFlash(), "alpha",
                new float[]{0.0f});
        animator.setDuration(300);
        animator.start();
        new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(19, a), 1000);
        // The stage and selectionDone change at once while the views are still fading. The result
        // of updateDisplay is ignored here.
        a.setStage(0);
        a.selectionDone = 1;
        MainActivity.updateDisplay(1, 0, 0, 28, a);
        if (a.ambientMode == 2) {
            a.setScreenWakeLock(0, 1);
        }
    }

    private final void performUltimateDeselection() {
        final MainActivity a = this.activity;
        final ZentabexViews views = a.views;

        views.getOmniverseScreen().setVisibility(View.GONE);
        final int heroCount = a.heroCount;
        // The allowed maximum resets to heroCount. A hero index beyond it resets to 1 and is
        // saved: with heroCount 10 and heroInView 14, heroInView becomes 1.
        a.maxAllowedHero = heroCount;
        if (a.heroInView > heroCount) {
            a.heroInView = 1;
            final SharedPreferences prefs3 = a_2.a;
            if (prefs3 != null) {
                final SharedPreferences.Editor editor3 = prefs3.edit();
                if (editor3 != null) {
                    editor3.putLong("HERO_IN_VIEW", 1L);
                }
                if (editor3 != null) {
                    editor3.apply();
                }
            }
        }
        final long value3 = heroCount;
        final SharedPreferences prefs4 = a_2.a;
        if (prefs4 != null) {
            final SharedPreferences.Editor editor4 = prefs4.edit();
            if (editor4 != null) {
                editor4.putLong("MAX_ALLOWED_HERO", value3);
            }
            if (editor4 != null) {
                editor4.apply();
            }
        }
        final Handler handler4 = new Handler(Looper.getMainLooper());
        final StateActionTask sequence4 = new StateActionTask(22, a);

        // Code 23 (returnToMain) fires at 150 ms and code 22 (randomizeHero(1)) at 1000 ms, so the
        // return runs first even though 22 is posted first.
        handler4.postDelayed(sequence4, 1000);
        a.clampHeroInView();
        views.styleScene(-1);
        // The hologram glows become opaque again, and the discharge glow fades in over 200 ms.
        views.getAzHologrow2().setAlpha(1.0f);
        views.getHoloGrow().setAlpha(1.0f);

        final ObjectAnimator animation43 = ObjectAnimator.ofFloat(views.getZentabexDischargeGlow(), "alpha",
                new float[]{1.0f});

        animation43.setDuration(200);
        animation43.start();

        final Handler handler5 = new Handler(Looper.getMainLooper());
        final StateActionTask sequence5 = new StateActionTask(23, a);

        handler5.postDelayed(sequence5, 150);
    }

    private final void zoomOutSpinner() {
        final MainActivity a = this.activity;
        final ZentabexViews views = a.views;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(views.getMasterLock(), "alpha", new float[]{0.0f});
        animator.setDuration(700);
        animator.start();
        AnimatorHelper.animateProperty(views.getMasterLock(), "scaleX", new float[]{10.0f}, 500L);
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(views.getMasterLock(), "scaleY",
                new float[]{10.0f});
        animator2.setDuration(500);
        animator2.start();
        // The listener is attached to the 700 ms alpha fade, so its callbacks follow the longer
        // fade rather than the 500 ms zoom.
        animator.addListener(new SequenceAnimatorListener(13, a));
    }

    private final void slideOmniverseScreen() {
        final MainActivity a = this.activity;
        MainActivity.vibrate(a, new long[]{0, 100, 50, 100}, new int[]{0, 150, 0, 150}, 4);
        // Slides the screen up by screenWidth pixels over 450 ms. MainTask 4 and MainTask 5 run at
        // 300 ms and 420 ms, both before the slide ends.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(a.views.getOmniverseScreen(), "translationY",
                new float[]{a.screenWidth * -1.0f});
        animator.setDuration(450);
        animator.start();
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(4, a), 300);
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(5, a), 420);
    }

    private final void returnToMain() {
        final MainActivity a = this.activity;
        a.setStage(0);
        // Always plays the ultimate open sound, unlike the restore path, which chooses the sound
        // by mode.
        a.playSound(a.ultimateAppOpenSound, 0);
        if (a.ambientMode == 2) {
            a.setScreenWakeLock(0, 1);
        }
        a.animateHologram(true, AlertReason.omvtoaf);
    }

    private final void showBrokenLcd() {
        final MainActivity a = this.activity;
        // Shows the broken LCD image at alpha 0.6, and MainTask 11 follows 135 ms later.
        a.views.getScreenCracked().setAlpha(0.6f);
        a.views.getScreenCracked().setImageResource(R.drawable.lcdbroken);
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(11, a), 135);
    }

    private final void openHolograms() {
        final MainActivity a = this.activity;
        final int largeUi = a.hasLargeScale;
        final ZentabexViews views = a.views;
        // Only when hasLargeScale is 1 does the auto-selected alien grow to 1.55 on both axes,
        // with the AnimatorSet running both scales together over 500 ms.
        if (largeUi == 1) {
            final ObjectAnimator scaleX = ObjectAnimator.ofFloat(views.getAutoSelectedAlien(), "scaleX",
                    new float[]{1.55f});
            scaleX.setDuration(500);
            final ObjectAnimator scaleY = ObjectAnimator.ofFloat(views.getAutoSelectedAlien(), "scaleY",
                    new float[]{1.55f});
            scaleY.setDuration(500);
            final AnimatorSet set = new AnimatorSet();
            set.play(scaleX).with(scaleY);
            set.start();
        }
        a.setHoloGlowsVisible(1);
        // The glows slide 0.55 of the screen width in opposite directions. MainTask 12 at
        // 1700 ms starts 100 ms before they stop.
        AnimatorHelper.animateProperty(views.getAzHologrow2(), "translationX",
                new float[]{a.screenWidth * -0.55f}, 1800L);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(views.getHoloGrow(), "translationX",
                new float[]{a.screenWidth * 0.55f});
        animator.setDuration(1800);
        animator.start();
        new Handler(Looper.getMainLooper()).postDelayed(new MainTask(12, a), 1700);
    }

    private final void showWelcomeDialog() {
        final MainActivity a = this.activity;
        // The dialog shows only while firstAppOpen is not 1. It is then set in memory and saved as
        // FirstAppOpen, so later runs of code 28 skip the dialog while the field holds 1.
        if (a.firstAppOpen != 1) {
            a.showMessageDialog("Welcome!",
                    "Hi! This application is complex, which includes many hidden functions. To understand all the hidden features of the application, it is highly recommended to open the User Guide and read all the details in it.",
                    "Close");
            a.firstAppOpen = 1;
            final SharedPreferences prefs = a_2.a;
            if (prefs != null) {
                final SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putLong("FirstAppOpen", 1L);
                }
                if (editor != null) {
                    editor.apply();
                }
            }
        }
    }
}
