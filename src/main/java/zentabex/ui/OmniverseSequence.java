/*
 * Runs one numbered step of the omniverse and scanner behaviour on the activity, with step
 * choosing the branch in the same way as AnimationSequence. Steps 7 to 9 form a delayed chain that
 * sets stage 2 and, 2200 ms after step 7, awaits the next randomizer. Steps 10 to 16 blink the red
 * ball and then end the scan. Every follow-up is posted to the main looper, where the view changes
 * must run.
 */
package zentabex.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import anim.AnimatorHelper;
import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

/**
 * Each instance runs one fixed step. Step values without a case hide the self-destruct flash.
 */
public final class OmniverseSequence implements Runnable
{
	public final int step;
	public final MainActivity activity;

	public OmniverseSequence(final int cs, MainActivity mai)
	{
		step = cs;
		activity = mai;

	}


	@Override
	public final void run()
	{
		int cstyle = step;

		final MainActivity activity = this.activity;

		switch (cstyle)
		{
			case 0:
			// The hologram shows only when refreshHologramState returns 0.
			if (activity.refreshHologramState() == 0)
			{

				activity.animateHologram(true, AlertReason.available);


			} // end of if


			break;
			case 1:


			// Step 1 hides the destruct loading image with no check.
			activity.views.getUDestructLoading().setVisibility(View.INVISIBLE);

			break;
			case 2:

			// Both arrays hold 25 entries: a leading 0, then 24 slots of 30 ms that alternate
			// amplitude 180 and 0, 720 ms in all. It vibrates only when selfDestructLevel is past
			// undamagedDestructLevel.
			final long[] cv = {0, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30,
					30, 30, 30, 30, 30, 30, 30, 30, 30};
			final int[] av = {0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0, 180, 0,
					180, 0, 180, 0};

			if (activity.selfDestructLevel > activity.undamagedDestructLevel)
			{
				MainActivity.vibrate(activity, cv, av, 4);


			}


			break;
			case 3:

			activity.activateZentabex(1);

			break;
			case 4:

			activity.animateHologram(true, AlertReason.timeout);

			break;
			case 5:

			// Step 5 hides the hologram, so no reason is passed.
			activity.animateHologram(false, null);

			break;
			case 6:

			// Fades the master glow to transparent over 220 ms.
			AnimatorHelper.animateProperty(activity.views.getMasterGlow(), "alpha", new float[]{0f}, 220);

			break;
			case 7:

			Handler MasterHandler12 = new Handler(Looper.getMainLooper());
			// Step 7 only waits 200 ms before step 8.
			MasterHandler12.postDelayed(new OmniverseSequence(8, activity), 200);

			break;
			case 8:

			activity.setStage(2);

			// statusText changes only when getEnabledState returns 1, and the wake lock is set
			// only in ambient mode 2.
			if (activity.getEnabledState() == 1)
			{

				activity.statusText = "masterog";


			} // end of if
			if (activity.ambientMode == 2)
			{
				activity.setScreenWakeLock(0, 1);
			}

			Handler MasterHandler15 = new Handler(Looper.getMainLooper());
			// Step 9 runs 2000 ms after step 8, which is 2200 ms after step 7.
			MasterHandler15.postDelayed(new OmniverseSequence(9, activity), 2000);


			break;
			case 9:

			activity.awaitNextRandomizer(1);

			break;
			case 10:

			// Steps 10 to 15 each beep and hide or show the red ball in turn, 200 ms apart.
			// Starting from step 10, step 16 runs at 1200 ms and gives the seventh beep.
			activity.playSound(activity.scanEndBeepSound, 0);

			activity.views.getOmvRedball().setVisibility(View.INVISIBLE);


			Handler MasterHandler18 = new Handler(Looper.getMainLooper());
			MasterHandler18.postDelayed(new OmniverseSequence(11, activity), 200);

			break;
			case 11:

			activity.playSound(activity.scanEndBeepSound, 0);

			activity.views.getOmvRedball().setVisibility(View.VISIBLE);

			Handler MasterHandler19 = new Handler(Looper.getMainLooper());
			MasterHandler19.postDelayed(new OmniverseSequence(12, activity), 200);

			break;
			case 12:

			activity.playSound(activity.scanEndBeepSound, 0);

			activity.views.getOmvRedball().setVisibility(View.INVISIBLE);

			Handler MasterHandler20 = new Handler(Looper.getMainLooper());
			MasterHandler20.postDelayed(new OmniverseSequence(13, activity), 200);

			break;
			case 13:

			activity.playSound(activity.scanEndBeepSound, 0);

			activity.views.getOmvRedball().setVisibility(View.VISIBLE);

			Handler MasterHandler21 = new Handler(Looper.getMainLooper());
			MasterHandler21.postDelayed(new OmniverseSequence(14, activity), 200);

			break;
			case 14:

			activity.playSound(activity.scanEndBeepSound, 0);

			activity.views.getOmvRedball().setVisibility(View.INVISIBLE);

			Handler MasterHandler22 = new Handler(Looper.getMainLooper());
			MasterHandler22.postDelayed(new OmniverseSequence(15, activity), 200);

			break;
			case 15:

			activity.playSound(activity.scanEndBeepSound, 0);

			activity.views.getOmvRedball().setVisibility(View.VISIBLE);

			Handler MasterHandler23 = new Handler(Looper.getMainLooper());
			MasterHandler23.postDelayed(new OmniverseSequence(16, activity), 200);

			break;
			case 16:
			Integer cid = activity.scanEndBeepSound;
			ZentabexViews vw = activity.views;
			activity.playSound(cid, 0);

			if (activity.ambientMode == 2)
			{
				activity.setScreenWakeLock(0, 1);

			}
			activity.setStage(0);
			// Sensors are unregistered first and re-registered only while scanCount is below
			// scanLimit, so reaching the limit leaves them off.
			activity.registerSensors(0);
			if (activity.scanCount < activity.scanLimit)
			{

				activity.registerSensors(1);

			}

			// Restores the omniverse screen and hides the DNA glow, the red ball and the scanner,
			// leaving both faded views at alpha 0.
			vw.getOmniverseScreen().setImageResource(R.drawable.omniverse);
			vw.getOmvDnaGlow().setAlpha(0f);
			vw.getOmvDnaGlow().setVisibility(View.GONE);

			vw.getOmvRedball().setVisibility(View.GONE);

			vw.getOmvHoloScanner().setAlpha(0f);
			vw.getOmvHoloScanner().setVisibility(View.GONE);

			activity.scanPhase = 0;


			// This is the same clamp as step 19 in AnimationSequence, under the same key.
			if (activity.cooldownStartTime > 1L)
			{
				activity.cooldownStartTime = 1L;
				SharedPreferences prefs = android.support.v4.media.session.a_2.a;
				if (prefs != null)
				{
					SharedPreferences.Editor editor = prefs.edit();
					if (editor != null)
					{
						editor.putLong("OMNIVERSE_RECHARGE", 1L);
						editor.apply();
					}
				}
			}

			// The cooldown starts whether or not the clamp above applied, and then the hologram
			// shows with the dnascanner reason.
			activity.startCooldown(0);


			activity.animateHologram(true, AlertReason.dnascanner);

			break;
			default:
			activity.views.getSelfDestructFlash().setVisibility(View.INVISIBLE);


		}

	} // end of run method

}
