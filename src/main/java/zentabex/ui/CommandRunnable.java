/*
 * Carries out one action on MainActivity, either putting text on the clock or acting on a spoken
 * phrase. Most phrases first read the activity's flags, such as mode, busyState, masterControlOn,
 * omniverseActive and ambientMode. They then play one of the activity's sounds and may schedule an
 * AnimationSequence, or call an activity method straight away. Some phrases also change the
 * activity's arrays and counters and store them through savePref, which writes to a static
 * SharedPreferences field. The recalibrate check reads that same field. Phrases are matched
 * exactly, and any phrase that is not matched plays the refusal sound.
 */
package zentabex.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import eu.adi007.zentabex.MainActivity;
import eu.adi007.zentabex.R;

/**
 * Runs one UI action for MainActivity. Mode 0 shows command as the clock text; any other mode
 * treats command as a spoken phrase and dispatches it. Accepted phrases play a sound first. Where
 * an animation follows, an AnimationSequence is posted on the main looper 900 ms after soundLoop
 * or 1000 ms after overrideAcceptedSound.
 */
public final class CommandRunnable implements Runnable {
    /**
     * The activity whose views, flags and sound ids run() reads and changes; every
     * AnimationSequence scheduled here also gets it.
     */
    public final MainActivity activity;

    /**
     * The text to show in mode 0, or the phrase to match in any other mode; matching is exact and
     * case-sensitive, so extra spaces or capitals fall through to the refusal sound.
     */
    public final String command;

    /**
     * Only 0 is special: it selects the clock update, and every other value takes the phrase path.
     */
    public final int mode;

    /**
     * The arguments arrive as activity, text and mode. None is checked, so a null activity fails
     * only when run() uses it.
     */
    public CommandRunnable(MainActivity mainActivity, String str, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.command = str;
    }

    // Stores a long value in the shared preferences, if they are available
    private static void savePref(String key, long value) {
        // When this static field is still null, nothing is stored, and any in-memory flag the
        // caller already changed stays changed.
        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putLong(key, value);
                // apply() does not wait for the disk write, so callers go on at once while the
                // value is being saved.
                editor.apply();
            }
        }
    }

    @Override
    public final void run() {

        // Mode 0 only changes the text; the background reset and the busy checks below apply only
        // to phrases.
        switch (this.mode) {
            case 0:
                this.activity.views.getClockText().setText(this.command);
                return;
            default:
                MainActivity mainActivity = this.activity;
                // The background is reset before busyState is checked, so even a refused or
                // ignored phrase changes it.
                mainActivity.views.getZentabexBgInitialState().setImageResource(R.drawable.element0_green);
                // Phrases are only acted on when busyState is 0; the final else handles every
                // other value.
                if (mainActivity.busyState == 0) {
                    String str2 = this.command;
                    // A null phrase skips the switch and reaches the refusal sound after it.
                    if (str2 != null) {
                        // Each matched case group ends in return, so only unmatched phrases reach
                        // the shared refusal sound below the switch.
                        switch (str2) {
                            case "cancel master-control":
                            case "deactivate master control":
                            case "abort master control":
                            case "deactivate master-control":
                            case "cancel master control":
                            case "abort master-control":
                                // In mode 0 the cancel is accepted with animation 4 further down;
                                // any other mode goes through the endRecalibrate check.
                                if (mainActivity.mode != 0) {
                                    // endRecalibrate only runs when ultimateMasterControlOn is 1. Any other
                                    // flag, or a result of 0, gives the refusal hum.
                                    if (mainActivity.ultimateMasterControlOn != 1 || mainActivity.endRecalibrate() == 0) {
                                        mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                        return;
                                    }
                                    // A non-zero result from endRecalibrate ends the command with
                                    // no sound played here.
                                    return;
                                }
                                mainActivity.playSound(mainActivity.commandAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(4, mainActivity), 900);
                                return;

                            case "access master-control":
                            case "activate master control":
                            case "activate master-control":
                            case "access master control":
                                // In mode 0 the phrase opens master control through animation 1;
                                // in other modes it goes to the beginRecalibrate check.
                                if (mainActivity.mode == 0) {
                                    // Without master control or omniverse the animation starts at
                                    // once and no sound plays.
                                    long j = 0;

                                    // Example: masterControlOn 0 and omniverseActive 1 plays the
                                    // accepted sound and delays the animation by 900 ms.
                                    if (mainActivity.masterControlOn != 0 || mainActivity.omniverseActive != 0) {
                                        mainActivity.playSound(mainActivity.commandAcceptedSound, 0);
                                        j = 900;
                                    }
                                    new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(1, mainActivity), j);
                                    return;
                                } else if (mainActivity.ultimateMasterControlOn == 1 || mainActivity.beginRecalibrate() == 0) {
                                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                    return;
                                } else {
                                    // A non-zero beginRecalibrate result ends the command with no
                                    // sound here.
                                    return;
                                }
                            case "cancel alwayson":
                            case "deactivate alwayson":
                            case "deactivate always on":
                            case "deactivate ambient":
                            case "cancel always on":
                            case "cancel ambient":
                                // Cancelling always-on is accepted only when ambientMode is
                                // exactly 2; any other value, such as 0 or 1, is refused.
                                if (mainActivity.ambientMode == 2) {
                                    mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                    new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(2, mainActivity), 1000);
                                    return;
                                }
                                mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                return;
                            case "self destruct in 30 seconds command code zero destruct zero":
                            case "zentabex self destruct in 30 seconds command code 0 0 0 destruct 0":
                            case "self destruct in 30 seconds command code 00 destruct 0":
                            case "self destruct in 30 seconds command code zero zero zero destruct zero":
                            case "self destruct in 30 seconds command code 0 destruct 0":
                            case "activate self-destruction":
                            case "access self destruction":
                            case "activate self-destruct":
                            case "command code zero destruct zero":
                            case "command code 0 destruct 0":
                            case "self destruct in 30 seconds":
                            case "self destruction in 30 seconds":
                            case "self destruct in 30 seconds command code 000 destruct 0":
                            case "self destruct in 30 seconds command code destruct zero":
                            case "zentabex self destruct in 30 seconds command code zero zero zero destruct zero":
                            case "self destruct in 30 seconds command code 0 0 0 destruct 0":
                            case "access self destruct":
                            case "self destruction in 30 seconds command code destruct 0":
                            case "self destruct in 30 seconds command code zero zero destruct zero":
                            case "self destruct in 30 seconds command code 0 0 destruct 0":
                            case "activate self destruct":
                            case "activate self destruction":
                            case "self destruct in 30 seconds command code destruct 0":
                                // Self-destruct is refused in omniverse. From mode 0 it plays an
                                // animation; otherwise startDestructSequence runs right away with no sound
                                // here.
                                if (mainActivity.omniverseActive == 1) {
                                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                    return;
                                }
                                if (mainActivity.mode == 0) {
                                    mainActivity.playSound(mainActivity.commandAcceptedSound, 0);
                                    new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(5, mainActivity), 900);
                                    return;
                                }
                                // Outside mode 0, startDestructSequence is called at once, with no
                                // delay and no flag changed here first.
                                mainActivity.startDestructSequence();
                                return;
                            case "abort self destruct code ten":
                            case "abort self destruction":
                            case "abort self destruct":
                            case "abort self destruction code 10":
                            case "cancel self-destruction":
                            case "cancel self-destruct":
                            case "deactivate self destruct":
                            case "abort self destruct code 10":
                            case "abort self destruction code ten":
                            case "cancel self destruct":
                            case "cancel self destruction":
                            case "deactivate self destruction":
                                // Aborting self-destruct checks nothing beyond busyState 0, so it
                                // is accepted whatever the mode or omniverse flag.
                                mainActivity.playSound(mainActivity.commandAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(6, mainActivity), 900);
                                return;
                            case "enable ambient":
                            case "activate ambient":
                            case "enable always on":
                            case "activate always on":
                            case "enable alwayson":
                            case "activate alwayson":
                                // This mirrors the cancel case: enabling is refused only when
                                // ambientMode is already 2.
                                if (mainActivity.ambientMode != 2) {
                                    mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                    new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(12, mainActivity), 1000);
                                    return;
                                }
                                mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                return;
                            case "cancel omniverse":
                            case "cancel o.m.v":
                            case "cancel omv":
                                // exitOmniverse is always called; only a result of 0 gives a sound
                                // here, and any other result ends silently.
                                if (mainActivity.exitOmniverse() == 0) {
                                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                }
                                return;
                            case "activate randomizer":
                            case "randomizer":
                            case "randomizer activate":
                            case "omniverse randomizer":
                                // Outside omniverse the error sound plays, not the refusal sound
                                // used by most other phrases.
                                if (mainActivity.omniverseActive != 1) {
                                    mainActivity.playSound(mainActivity.errorSoundId, 0);
                                    return;
                                } else if (mainActivity.busyState != 0) {
                                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                    return;
                                } else {
                                    mainActivity.startRandomizer();
                                    return;
                                }
                            case "activate omv":
                            case "activate omniverse":
                            case "override omniverse":
                            case "activate o.m.v":
                                // If omniverse is already active, the refusal sound plays and
                                // neither the flag nor the stored pref is touched.
                                if (mainActivity.omniverseActive == 1) {
                                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                    return;
                                }
                                // The flag and the ZENTABEX_OMNIVERSE pref are set before
                                // enterOmniverse(0) runs, so that call already sees
                                // omniverseActive as 1.
                                mainActivity.omniverseActive = 1;
                                savePref("ZENTABEX_OMNIVERSE", 1L);
                                // Roll back when switching to omniverse fails
                                if (mainActivity.enterOmniverse(0) == 0) {
                                    mainActivity.playSound(mainActivity.errorSoundId, 0);
                                    mainActivity.omniverseActive = 0;
                                    savePref("ZENTABEX_OMNIVERSE", 0L);
                                }
                                return;
                            case "activate hand shake":
                            case "activate handshake":
                            case "activate wrist shake":
                            case "activate wrist-shake":
                            case "activate wristshake":
                            case "enable hand shake":
                            case "enable hand-shake":
                            case "enable handshake":
                            case "enable wrist shake":
                            case "enable wristshake":
                            case "activate shake":
                            case "enable shake":
                                // Enabling shake checks no state and is always accepted while
                                // busyState is 0; the cancel group below works the same way with
                                // animation 9.
                                mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(10, mainActivity), 1000);
                                return;
                            case "cancel hand shake":
                            case "cancel hand-shake":
                            case "cancel wrist shake":
                            case "cancel wrist-shake":
                            case "cancel handshake":
                            case "cancel shake":
                            case "cancel wristshake":
                                mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(9, mainActivity), 1000);
                                return;
                            case "recalibrate":
                            case "recalibrated":
                            case "re-calibrate":
                            case "re-calibrated":
                            case "re-calibration":
                            case "recalibration":
                            case "skip maturity": {
                                // Recalibration is only allowed once it has been done before, skipping maturity always is
                                if (!str2.equals("skip maturity")) {
                                    SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                                    // The stored long is cast to int. A missing key or null
                                    // preferences yields 65535, which is not 1, so the phrase is
                                    // refused.
                                    if ((int) (prefs != null ? prefs.getLong("RECALIBRATED_ONCE", 65535L) : 65535L) != 1) {
                                        mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                        return;
                                    }
                                }
                                mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(8, mainActivity), 1000);
                                return;
                            }
                            case "recalibrated cancel":
                            case "recalibrated override code 10":
                            case "classic zentabex":
                            case "recalibrate override":
                            case "recalibrate cancel":
                            case "go to classic":
                            case "recalibrated override":
                            case "turn to classic":
                            case "recalibrate override code 10":
                            case "cancel recalibrate":
                            case "cancel recalibrated":
                                // Going back to classic needs mode 1, masterControlOn 1, the default
                                // selection and no omniverse. Anything else is refused.
                                if (mainActivity.busyState == 0 && mainActivity.mode == 1 && mainActivity.masterControlOn == 1
                                        && mainActivity.selectedIndex == mainActivity.defaultIndex && mainActivity.omniverseActive != 1) {
                                    mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                    new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(7, mainActivity), 1000);
                                    return;
                                }
                                mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                return;
                            case "settings":
                            case "access settings":
                                // Settings is always accepted while busyState is 0.
                                mainActivity.playSound(mainActivity.commandAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(3, mainActivity), 900);
                                return;
                            case "skip step counter":
                                // A heroToUnlock of -1 takes the in-place skip below; any other
                                // value plays animation 11 instead.
                                if (mainActivity.heroToUnlock == -1) {
                                    if (mainActivity.omniverseActive == 0) {
                                        mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                                        return;
                                    }
                                    mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                    // Example: stepThreshold 5000 stores 4999 steps under
                                    // numOfSteps, and 4999 * 100 / 4999 gives 100, so the bar
                                    // shows full; any positive target gives 100 because the count
                                    // equals the target.
                                    int target = mainActivity.stepThreshold - 1;
                                    mainActivity.stepCount = target;
                                    savePref("numOfSteps", mainActivity.stepCount);
                                    float f = mainActivity.stepCount * 100.0f / target;
                                    if (f > 100f) f = 100f;
                                    mainActivity.views.getProgressBar().setProgress((int) f);
                                    return;
                                }
                                mainActivity.playSound(mainActivity.overrideAcceptedSound, 0);
                                new Handler(Looper.getMainLooper()).postDelayed(new AnimationSequence(11, mainActivity), 1000);
                                return;
                            case "winter is leaving": {
                                // Toggles the repaired state of every DNA entry, based on the third entry
                                Integer[] dnaRepaired = mainActivity.heroDnaRepaired;
                                // Example: if entry 2 is 1, every entry becomes 0; if it holds any
                                // other value, every entry becomes 1. The array needs at least
                                // three entries, and each value is saved as U_DNA_REPAIRED_i.
                                int repaired = dnaRepaired[2].intValue() == 1 ? 0 : 1;
                                for (int i = 0; i < dnaRepaired.length; i++) {
                                    dnaRepaired[i] = repaired;
                                    savePref("U_DNA_REPAIRED_" + i, repaired);
                                }
                                return;
                            }
                            case "winter is coming":
                                // recalibratedHeroUnlocked and classicHeroUnlocked must be at least as long as
                                // heroFlags and alienFlags, which set the loop bounds. Each unlock
                                // is also stored under U_ALIEN_i or ALIEN_i.
                                for (int i = 0; i < mainActivity.heroFlags.length; i++) {
                                    mainActivity.recalibratedHeroUnlocked[i] = 1;
                                    savePref("U_ALIEN_" + i, 1L);
                                }
                                for (int i = 0; i < mainActivity.alienFlags.length; i++) {
                                    mainActivity.classicHeroUnlocked[i] = 1;
                                    savePref("ALIEN_" + i, 1L);
                                }
                                return;
                            default:
                        }
                    }
                    // Reached by a null phrase or by any phrase that matches no case.
                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                } else if (mainActivity.busyState != 11) {
                    mainActivity.playSound(mainActivity.functionNotAvailableSound, 0);
                }
        }
    }
}
