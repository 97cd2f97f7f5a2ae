package zentabex.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Mode 0 drives the main screen of MainActivity. Any other mode needs a
 * DropdownMenuEndIconDelegate, and any other object fails the cast.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Object activity;
    public final int mode;

    public TouchHandler(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                MainActivity main = (MainActivity) this.activity;
                Handler holdHandler = main.holdHandler;
                // Action 0 is down, 1 is up, 2 is move and 3 is cancel. Moves only set dragX, a
                // cancel drops the pending hold, while down and up go to the switch below.
                if ((event == null || event.getAction() != 0) && (event == null || event.getAction() != 1)) {
                    if (event != null && event.getAction() == 3) {
                        holdHandler.removeCallbacksAndMessages(null);
                    }

                    // A drag sets dragX only while omniverse is active and busyState is 20 or 21.
                    if (event != null && event.getAction() == 2 && main.omniverseActive == 1) {
                        int moveState = main.busyState;
                        if (moveState == 20 || moveState == 21) {
                            main.dragX = event.getX();
                            main.updateTilt();
                        }
                    }
                } else {
                    ObjectAnimator animator;
                    switch (event.getAction()) {
                        case 0:
                            // Press-and-hold: MainTask 10 fires after 1200 ms unless the finger
                            // lifts first. On release or cancel, every callback on holdHandler is
                            // cleared.
                            holdHandler.postDelayed(new MainTask(10, main), 1200L);
                            break;
                        case 1:
                            ZentabexViews views = main.views;
                            holdHandler.removeCallbacksAndMessages(null);
                            if (main.omniverseActive == 1) {
                                int swapState = main.busyState;
                                if (swapState == 20 || swapState == 21) {
                                    // Lifting during a drag resets dragX to -1 and selects the
                                    // hero that the drag reached.
                                    main.dragX = -1.0F;
                                    main.selectOmniverseHero(0);
                                }
                            }

                            // A pending action in state 37 sets skipTapRelease, which skips all tap
                            // handling below for this release only.
                            if (main.busyState == 37 && main.animationBusy == 0 && main.checkPendingAction(false, null) == 1) {
                                main.skipTapRelease = 1;
                            }

                            if (main.skipTapRelease == 0) {
                                // Once selfDestructLevel reaches maxDestructLevel, a tap only offers
                                // to start over.
                                if (main.selfDestructLevel >= main.maxDestructLevel) {
                                    DialogClickListener listener = new DialogClickListener(0, main);
                                    (new AlertDialog.Builder(main.context)).setMessage("Do you want to start over?").setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
                                } else {
                                    // While the wheel is open, only the outer quarters react. On a 1080
                                    // px wide screen, x ≤ 270 selects row 0, x ≥ 810 selects row
                                    // 1, and taps in the middle do nothing.
                                    if (main.wheelOpen == 1) {
                                        if (event.getX() <= main.screenWidth / 4.0F) {
                                            main.changeSettingsRow(0);
                                        }

                                        if (event.getX() >= main.screenWidth - main.screenWidth / 4.0F) {
                                            main.changeSettingsRow(1);
                                        }
                                    } else {
                                        float x = event.getX();
                                        int state = main.busyState;
                                        // In state 0, an edge tap steps the dial by -1
                                        // (left) or +1 (right) instead of a normal tap.
                                        if (state == 0 && (x <= main.screenWidth / 4.0F || x >= main.screenWidth - main.screenWidth / 4.0F)) {
                                            if (x <= main.screenWidth / 4.0F) {
                                                main.stepDial(-1.0F);
                                            } else {
                                                main.stepDial(1.0F);
                                            }
                                        } else if (main.omniverseActive == 1) {
                                            if (main.omniverseActive != 0 && main.busyState == 22 && main.wheelOpen != 1) {
                                                MainActivity.stopSelectionLoop();
                                                main.setStage(23);
                                                views.getZentabexTransformGlow().setScaleX(0.0F);
                                                views.getZentabexTransformGlow().setScaleY(0.0F);
                                                main.animateSwap(0.8F);
                                                (new Handler(Looper.getMainLooper())).postDelayed(new MainTask(21, main), 50L);
                                            }

                                            main.handleOmniverseTap(6);
                                        } else {
                                            float tapX = event.getX();
                                            // Edge taps in state 2 scroll the hero list and skip the remaining tap handling
                                            if (main.busyState == 2 && (tapX <= main.screenWidth / 4.0F || tapX >= main.screenWidth - main.screenWidth / 4.0F)) {
                                                if (tapX <= main.screenWidth / 4.0F) {
                                                    main.scrollHeroList(0, 1);
                                                } else {
                                                    main.scrollHeroList(1, 1);
                                                }
                                            } else {
                                                if (MainActivity.updateDisplay(1, 0, 0, 30, main) != 0) {
                                                    main.refreshDisplay(1, 1);
                                                }

                                                if (main.shouldResetStatus() == 1) {
                                                    main.statusText = "normal";
                                                }

                                                // handleTap can change busyState, so every check
                                                // below reads it again.
                                                main.handleTap(1);
                                                // Reaching state 6 without master control on
                                                // schedules effect 28. In mode 0 it also plays one
                                                // of the two discharged sounds, picked at random from the range 0..1.
                                                if (main.busyState == 6 && main.masterControlOn != 1) {
                                                    MainActivity.animateLightDefault(main, 100L, 1000L, 0.0F, 28);
                                                    if (main.busyState == 6 && main.mode == 0) {
                                                        IntRange range = new IntRange(0, 1);
                                                        Random source = Random.Default;
                                                        if (RangesKt.random(range, source) == 1) {
                                                            main.playSound(main.ogDischargedSound1, 0);
                                                        } else {
                                                            main.playSound(main.ogDischargedSound2, 0);
                                                        }
                                                    }
                                                }

                                                // Unlocked in state 6: the masterglow image fades in
                                                // over 300 ms.
                                                if (main.masterControlOn != 0 && main.busyState == 6) {
                                                    views.getMasterGlow().setImageResource(R.drawable.masterglow);
                                                    animator = ObjectAnimator.ofFloat(views.getMasterGlow(), "alpha", new float[]{1.0F});
                                                    animator.setDuration(300L);
                                                    animator.start();
                                                    animator.addListener(new AnimatorEndTask(8, main));
                                                    main.startMasterControl();
                                                }

                                                // Confirm in state 34: pending delayHandler work is
                                                // dropped and the state moves to 36. A second tap
                                                // then no longer matches 34 and cannot confirm
                                                // twice.
                                                if (main.busyState == 34 && main.mode == 1 && main.omniverseActive != 1) {
                                                    Handler delayHandler = main.delayHandler;
                                                    if (delayHandler != null) {
                                                        delayHandler.removeCallbacksAndMessages(null);
                                                    }

                                                    if (main.busyState == 34) {
                                                        main.setStage(36);
                                                        main.playSound(main.confirmSound, 0);
                                                        animator = ObjectAnimator.ofFloat(views.getZentabexBgFlash(), "alpha", new float[]{0.0F});
                                                        animator.setDuration(250L);
                                                        animator.addListener(new AnimatorEndTask(3, main));
                                                        animator.start();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Cleared on every release, so a skip set above lasts for one release
                            // only.
                            main.skipTapRelease = 0;
                            break;
                        default:
                    }
                }

                // Returning true consumes the event, so the rest of the gesture keeps arriving
                // here.
                return true;
            default:
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) this.activity;
                // After the first release, dropdownPopupDirty is true during showHideDropdown()
                // only when the previous release came at most 300 ms earlier. A clock that went
                // backwards also clears it. dropdownPopupActivatedAt then records this release.
                if (event.getAction() == 1) {
                    long elapsed = SystemClock.uptimeMillis() - delegate.dropdownPopupActivatedAt;
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.dropdownPopupDirty = false;
                    }

                    delegate.showHideDropdown();
                    delegate.dropdownPopupDirty = true;
                    delegate.dropdownPopupActivatedAt = SystemClock.uptimeMillis();
                }
        }

        return false;
    }
}
