/*
 * Runs one numbered step of the watch-face behaviour each time it is executed, with step choosing
 * a switch branch that reads and writes the activity's public fields, its views and its saved
 * preferences. Some steps check activity state first and then either act or play the refusal
 * sound; others call straight into the activity or retarget views. Several steps post another
 * AnimationSequence or a StateActionTask to the main looper with a delay, so one posted step can
 * start a timed chain: 13 leads through 14, 15 and 16 to 17, which posts 18, 19 or 20. The steps
 * touch views directly, so they need the main thread, which is where every follow-up here is
 * posted.
 */
package zentabex.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import anim.AnimatorHelper;
import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

/**
 * One immutable instance performs one step, and running it again repeats the same branch against
 * whatever activity state holds at that moment.
 */
public final class AnimationSequence implements Runnable
{
/**
 * Selects the switch branch. Values outside 0 to 28, including negatives, fall to the default
 * branch.
 */
public final int step;
/**
 * Target of every read and write. Its state at run time, not at construction, decides what a
 * branch does.
 */
public final MainActivity activity;

public AnimationSequence(final int cs, MainActivity mai) {
	step = cs;
	activity = mai;

}


@Override
public final void run() {

	int cstyle = step;
	final MainActivity activity = this.activity;

// Whenever a step's condition fails, or its action returns 0, functionNotAvailableSound plays instead.
switch(cstyle) {
  case 0:
      // Step 0 advances the head frame only while headAnimating is 1, and otherwise does nothing,
      // with no refusal sound.
      if (activity.headAnimating == 1) {
        activity.cycleHeadFrame(1);
      }
    break;
  case 1:
      // Master control starts only when it is off and the omniverse is not active; any other value
      // of either flag refuses.
      if (activity.masterControlOn == 0 && activity.omniverseActive == 0 ) {
        activity.startMasterControl();
      }
      else {
        activity.playSound(activity.functionNotAvailableSound,0);
      }
    break;
  case 2:
      // Step 2 undoes step 12: it moves ambientMode from 2 to 0, saves 0 under AppForcedALIVE, and
      // calls setScreenWakeLock with the first argument opposite to step 12's.
      if (activity.ambientMode == 2) {
        activity.ambientMode = 0;
        // Each preference write is skipped silently when the preferences or the editor are null,
        // while the field change above still takes effect in memory.
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          if (editor != null) {
            editor.putLong("AppForcedALIVE", 0L);
            editor.apply();
          }
        }
        activity.setScreenWakeLock(1,0);

      }
      else {
        activity.playSound(activity.functionNotAvailableSound,0);
      }
    break;
  case 3:
    // Step 3 has no precondition and no refusal path.
    activity.setWheelVisible(1);
    break;
  case 4:
      // With master control off, lockZentabex is not called at all.
      if (activity.masterControlOn == 1) {
        if (activity.lockZentabex() == 0) {
          activity.playSound(activity.functionNotAvailableSound, 0);
        }
      }
      else {
        activity.playSound(activity.functionNotAvailableSound, 0);
      }

    break;
  case 5:
      // startDestructSequence applies its own preconditions, and only its 0 return is treated as a
      // refusal here.
      if (activity.startDestructSequence() == 0) {
        activity.playSound(activity.functionNotAvailableSound, 0);
      }

    break;
  case 6:
      // Runs only once damage is past the undamaged level. Each posted StateActionTask uses action
      // 1, so the number of repeats grows with selfDestructLevel.
      if (activity.selfDestructLevel > activity.undamagedDestructLevel) {
        // one callback per stage, 150 ms apart
        int init = 0;
        // The bound is inclusive. With selfDestructLevel = 3 this posts four callbacks, at 150, 300,
        // 450 and 600 ms, so the first one also waits a full interval.
        for (int i = 0; i <= activity.selfDestructLevel; i++) {
          init = init + 150;
          new Handler(Looper.getMainLooper()).postDelayed(new StateActionTask(1, activity), init);
        }

      }
      else {
        activity.playSound(activity.functionNotAvailableSound, 0);
      }
    break;
  case 7:
      // Recalibration needs all five conditions: idle, mode 1, master control on, no damage, and
      // omniverseActive at any value other than 1.
      if (activity.busyState == 0 && activity.mode == 1 && activity.masterControlOn == 1 && activity.selfDestructLevel == activity.undamagedDestructLevel && activity.omniverseActive != 1) {
        activity.beginRecalibrate();
      }
      else {
        activity.playSound(activity.functionNotAvailableSound, 0);
      }
    break;
  case 8:
      // Step 8 is the mode-0 counterpart of step 7: idle, mode 0 and undamaged, then
      // startModeSequence(1). Master control and omniverse state are not checked.
      if (activity.busyState == 0 && activity.mode == 0 && activity.selfDestructLevel == activity.undamagedDestructLevel) {
        activity.startModeSequence(1);
      }
      else {
        activity.playSound(activity.functionNotAvailableSound, 0);
      }
    break;
  case 9:
      // Steps 9 and 10 set wristShake to 0 or 1 and save it as a long under WRIST_SHAKE before
      // passing sensor state 2 or 3. The field is set first, so the stored value matches it.
      activity.wristShake = 0;
      {
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          if (editor != null) {
            editor.putLong("WRIST_SHAKE", activity.wristShake);
            editor.apply();
          }
        }
      }
      activity.setSensorState(2);

    break;
  case 10:
      activity.wristShake = 1;
      {
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          if (editor != null) {
            editor.putLong("WRIST_SHAKE", activity.wristShake);
            editor.apply();
          }
        }
      }
      activity.setSensorState(3);

    break;
  case 11:
      if (activity.heroToUnlock != -1)
      {
        // A heroToUnlock of -1 skips the whole update. In mode 0 the threshold is read from
        // classicStepGoals instead.
        long prevUnlockCoeff = activity.recalibratedStepGoals[activity.heroToUnlock];

        if (activity.mode == 0) {
          prevUnlockCoeff = activity.classicStepGoals[activity.heroToUnlock];
        } // end of if
        // Sets the step count to one short of the goal. Example: a goal of 1000 stores 999, and
        // the progress below is 999 * 100 / 1000 = 99.9, which the cast truncates to 99.
        activity.stepCount = prevUnlockCoeff - 1;
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          if (editor != null) {
            editor.putLong("numOfSteps", activity.stepCount);
            editor.apply();
          }
        }

        // Computed in float so the division keeps its fraction until the int cast.
        float residTime = ((activity.stepCount * 100f) / prevUnlockCoeff);

        if (residTime > 100f) {

          residTime = 100f;
        }
        final int remainingMs = (int)residTime;
        activity.views.getProgressBar().setProgress(remainingMs);
      }
    break;
  case 12:
      // Step 12 enters ambient mode 2 from any other mode, saves 2 under AppForcedALIVE and shows
      // a dialog saying the mode depends on the watch's always-on display. Running it while
      // already in mode 2 refuses.
      if (activity.ambientMode != 2) {
        activity.setScreenWakeLock(0,0);
        activity.ambientMode = 2;
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          if (editor != null) {
            editor.putLong("AppForcedALIVE", 2L);
            editor.apply();
          }
        }
        activity.showMessageDialog("Info", "Ambient mode only works if \"Always ON Display\" is enabled on your smartwatch.", "OK");
      }
      else {
        activity.playSound(activity.functionNotAvailableSound,0);
      }

    break;
  case 13:

      // Steps 13 to 17 form a timed chain. Starting from step 13, step 14 runs at 345 ms, 15 at
      // 705 ms, 16 at 1038 ms and 17 at 1338 ms, and the step that 17 picks runs at 1538 ms.
      activity.pulseColor(345);
      new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(14,activity), 345);

    break;
  case 14:

      activity.pulseColor(1000);
      new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(15,activity), 360);

    break;
  case 15:

      final AnimationSequence sync = new AnimationSequence(16,activity);
      // Steps 15 and 16 only wait, which delays the reset in step 17.
      new Handler(Looper.getMainLooper()).postDelayed(sync, 333);

    break;
  case 16:

      final AnimationSequence sync2 = new AnimationSequence(17,activity);
      new Handler(Looper.getMainLooper()).postDelayed(sync2, 300);

    break;
  case 17:
      ZentabexViews vect = activity.views;

      // 4 is View.INVISIBLE and 0 is View.VISIBLE. The bar is shown only if it is hidden while
      // stepGoalActive is 1.
      if (vect.getProgressBar().getVisibility() == 4)
      {
        if (activity.stepGoalActive == 1)
        {
          vect.getProgressBar().setVisibility(0);
        }
      }
      // Clears any scale or rotation left on the frame layout and resets both color flags before
      // the filters below are applied.
      vect.getFrameLayout().setScaleX(1f);
      vect.getFrameLayout().setScaleY(1f);
      vect.getFrameLayout().setRotation(0f);
      activity.colorToggled = 0;
      activity.colorEnabled = 0;
      // The circle is scaled back to 1 over 1000 ms only when hasLargeScale is 1; otherwise its
      // scale is left as it is.
      if (activity.hasLargeScale == 1) {
        ObjectAnimator oaaX2 = ObjectAnimator.ofFloat(vect.getZentabexCircle() , "scaleX", 1f);
        oaaX2.setDuration(1000);
        ObjectAnimator oaaX3 = ObjectAnimator.ofFloat(vect.getZentabexCircle() , "scaleY", 1f);
        oaaX3.setDuration(1000);
        AnimatorSet sxy = new AnimatorSet();
        sxy.play(oaaX2).with(oaaX3);
        sxy.start();
      }
      // Under ColorMatrix, red, green and blue each become the sum of the three input channels,
      // clamped to 255, and alpha is kept, so images turn gray or white.
      ColorMatrixColorFilter cmatrF = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
          1f, 1f, 1f, 0f, 0f,
          1f, 1f, 1f, 0f, 0f,
          1f, 1f, 1f, 0f, 0f,
          0f, 0f, 0f, 1f, 0f}));
      // Moves the input green into red, keeps 0.01 of green in green, drops blue and keeps alpha.
      // Example: pure green 255 becomes red 255 with green about 3.
      ColorMatrixColorFilter cwhit = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
          0f, 1f, 0f, 0f, 0f,
          0f, 0.01f, 0f, 0f, 0f,
          0f, 0f, 0f, 0f, 0f,
          0f, 0f, 0f, 1f, 0f}));
      vect.getZentabexDischargeGlow().setColorFilter(cmatrF);
      vect.getZentabexTransformGlow().setColorFilter(cmatrF);
      vect.getMasterGlow().setColorFilter(cmatrF);
        // The mode decides which views are refiltered and which step follows: mode 0 goes to step
        // 18; otherwise an active omniverse goes to step 19 and every other case to step 20.
        if (activity.mode == 0) {

            vect.getZentabexScreenGlow().setColorFilter(cmatrF);
            vect.getHeroImage().setColorFilter(cmatrF);
            Handler MasterHandler24 = new Handler(Looper.getMainLooper());
            MasterHandler24.postDelayed(new AnimationSequence(18, activity), 200);
        }

            else

      if (activity.omniverseActive == 1)
        {
          // The discharge glow was given the gray filter a few lines above; here that filter is
          // replaced by cwhit.
          vect.getZentabexDischargeGlow().setColorFilter(cwhit);
          vect.getOmniverseUnderClapet().setColorFilter(cmatrF);
          vect.getOmniverseSelection().setColorFilter(cmatrF);
          vect.getOmniverseSelectionJos().setColorFilter(cwhit);

            // Null entries in tintedViews are skipped.
            for (final ImageView Vi : vect.tintedViews)
            {
              if (Vi != null)
              {
                Vi.setColorFilter(cwhit);
              }
            }

            Handler MasterHandler25 = new Handler(Looper.getMainLooper());
            MasterHandler25.postDelayed(new AnimationSequence(19, activity), 200);
         }

            else
          {
          // Red becomes the sum of the three input channels, green and blue are zeroed, and alpha
          // is scaled to 0.85.
          final ColorMatrixColorFilter color33 = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
              1f, 1f, 1f, 0f, 0f,
              0f, 0f, 0f, 0f, 0f,
              0f, 0f, 0f, 0f, 0f,
              0f, 0f, 0f, 0.85f, 0f}));
          vect.getHeroImage().setColorFilter(color33);
          vect.getHoloAbove().setColorFilter(color33);
          vect.getUDestructLoading().setColorFilter(cmatrF);
          vect.getUDestructMiddleOn().setColorFilter(cwhit);
          vect.getUDestructMiddleOff().setColorFilter(cwhit);
          vect.getUltimateSelectionBg().setColorFilter(cmatrF);
          String fg = "#FFFFFF";
          int whit = Color.parseColor(fg);

          Handler MasterHandler26 = new Handler(Looper.getMainLooper());
          MasterHandler26.postDelayed(new AnimationSequence(20, activity), 200);
         }


    break;
  case 18:

      // Steps 18 and 20 do the same work: they reset the stage and refresh the display.
      activity.setStage(0);
      MainActivity.updateDisplay(1,0,0,30,activity);

    break;
  case 19:
      activity.setStage(0);

      // A cooldown start time above 1 is clamped to 1 and saved under OMNIVERSE_RECHARGE. Values
      // of 1 or less are neither changed nor written, and the cooldown starts either way.
      if (activity.cooldownStartTime > 1L) {
        activity.cooldownStartTime = 1L;
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          if (editor != null) {
            editor.putLong("OMNIVERSE_RECHARGE", 1L);
            editor.apply();
          }
        }
      }

          activity.startCooldown(0);


    break;
  case 20:

      activity.setStage(0);
      MainActivity.updateDisplay(1,0,0,30,activity);

    break;
  case 21:

      // Step 21 swaps the omniverse screen and the master lock and glow images to the randomizer
      // artwork.
      activity.views.getOmniverseScreen().setImageResource(R.drawable.randomizer_1);
      ZentabexViews vch = activity.views;
      vch.getMasterLock().setImageResource(R.drawable.randomizer_spinner);
      vch.getMasterGlow().setImageResource(R.drawable.randomizer_spinnerglow);

    break;
  case 22:

      // The pattern {0, 30} means no delay, then one 30 ms pulse, with no amplitude array.
      MainActivity.vibrate(activity, new long[]{0L, 30L},null,6);
      ZentabexViews vcl = activity.views;
      vcl.getOmniverseScreen().setImageResource(R.drawable.randomizer_2);

      vcl.getMasterLock().setAlpha(1f);

      Handler MasterHandler11 = new Handler(Looper.getMainLooper());
      // StateActionTask 15 runs 600 ms after the screen swap.
      MasterHandler11.postDelayed(new StateActionTask(15, activity), 600);

    break;
  case 23:
      // Rotates the master lock to 600 degrees over 700 ms. StateActionTask 13 is posted for 250
      // ms, so it runs while the rotation is still going.
      ObjectAnimator oaaX = ObjectAnimator.ofFloat(activity.views.getMasterLock(), "rotation", 600f);
      oaaX.setDuration(700);
      oaaX.start();

      Handler MasterHandler10 = new Handler(Looper.getMainLooper());
      MasterHandler10.postDelayed(new StateActionTask(13, activity), 250);

    break;
  case 24:
      ZentabexViews v = activity.views;
      // The under-borders slide one screen width apart over 1800 ms and the borders over 1800 *
      // 1.8 = 3240 ms. StateActionTask 27 runs at 2100 ms, before the outer borders finish.
      AnimatorHelper.animateProperty(v.getUnderBorder1(), "translationX", new float[]{-1f * activity.screenWidth}, 1800);

      AnimatorHelper.animateProperty(v.getUnderBorder2(), "translationX", new float[]{1f * activity.screenWidth}, 1800);

      ObjectAnimator oaaX5 = ObjectAnimator.ofFloat(v.getBorder1(), "translationX", activity.screenWidth * -1f);
      oaaX5.setDuration((long)(1800 * 1.8));
      oaaX5.start();

      ObjectAnimator oaaX6 = ObjectAnimator.ofFloat(v.getBorder2(), "translationX", activity.screenWidth * 1f);
      oaaX6.setDuration((long)(1800 * 1.8));
      oaaX6.start();

      Handler MasterHandler28 = new Handler(Looper.getMainLooper());
      MasterHandler28.postDelayed(new StateActionTask(27,activity), 2100);

    break;
  case 25:
      // Shows the crack image, then runs StateActionTask 24 after 105 ms.
      activity.views.getScreenCracked().setImageResource(R.drawable.crack);

      Handler MasterHandler29 = new Handler(Looper.getMainLooper());
      MasterHandler29.postDelayed(new StateActionTask(24,activity), 105);

    break;
  case 26:

      MainActivity.updateDisplay(1,1,0,28,activity);

    break;
  case 27:

      // Step 27 restores the screen and the green background, beeps, resets the stage, sets the
      // wake lock while in ambient mode 2, and shows the hologram.
      activity.views.getZentabexScreen().setImageResource(R.drawable.element2);
      activity.views.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
      activity.playSound(activity.soundBeep,0);
      activity.setStage(0);
      if (activity.ambientMode == 2) {
        activity.setScreenWakeLock(0,1);
      }
      activity.animateHologram(true, AlertReason.masteraf);

    break;
  case 28:

      // Step 28 only swaps the background to its red image.
      activity.views.getZentabexBgInitialState().setImageResource(R.drawable.element0_red);

    break;
  default:

      // Any step without its own case resets the sensitivity-save view to normal scale.
      activity.views.getSensitivitySave().setScaleX(1f);
      activity.views.getSensitivitySave().setScaleY(1f);

}
}
}
