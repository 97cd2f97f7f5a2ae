/*
 * Handles clicks on the activity's dialog buttons, choosing its action by actionId. Action 0 runs
 * only for the positive button. It either clears every stored preference or restores the
 * self-destruct level from undamagedDestructLevel, then stores lastSaveTime, sets dischargeLevel
 * and finishes the activity. Any other actionId ignores which button was pressed and turns the
 * assistant on if it is off. Preferences go through the shared instance in a_2.a, and each write
 * is skipped when that instance is null.
 */
package zentabex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import eu.adi007.zentabex.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the destruct confirmation; every other value selects the assistant toggle.
     */
    public final int actionId;
    public final MainActivity activity;

    public DialogClickListener(int i, MainActivity activity2) {
        this.actionId = i;
        this.activity = activity2;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int actionId = this.actionId;
        MainActivity activity = this.activity;
        switch (actionId) {
            default:
                // toggleAssistant is called only while assistantEnabled is 0, so a second click
                // cannot switch the assistant back off.
                if (activity.assistantEnabled == 0) {
                    activity.toggleAssistant();
                    return;
                }
                return;
            case 0:
                // -1 is the positive button.
                if (i == -1) {
                    // With resetOnDestruct at 1 every stored key is cleared and setStage is not
                    // called; the else branch keeps the other keys and resets the stage.
                    if (activity.resetOnDestruct == 1) {
                        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            if (editor != null) {
                                editor.clear();
                            }
                            if (editor != null) {
                                editor.apply();
                            }
                        }
                    } else {
                        // The same value goes into the field and into storage, so memory and
                        // preferences agree.
                        long j = activity.undamagedDestructLevel;
                        activity.selfDestructLevel = j;
                        SharedPreferences prefs = android.support.v4.media.session.a_2.a;
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            if (editor != null) {
                                editor.putLong("SelfDestructCurrentLevel", j);
                            }
                            if (editor != null) {
                                editor.apply();
                            }
                        }
                        activity.setStage(0);
                    }
                    // lastSaveTime is written after both branches, so it is stored again even
                    // after the full clear above.
                    long saveTime = activity.lastSaveTime;
                    SharedPreferences savePrefs = android.support.v4.media.session.a_2.a;
                    if (savePrefs != null) {
                        SharedPreferences.Editor editor = savePrefs.edit();
                        if (editor != null) {
                            editor.putLong("LastTRXADS", saveTime);
                        }
                        if (editor != null) {
                            editor.apply();
                        }
                    }
                    // dischargeLevel is set just before finish().
                    activity.dischargeLevel = 1;
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
