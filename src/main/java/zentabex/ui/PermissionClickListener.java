/*
 * Dialog button handler that may ask for the activity-recognition permission under the request
 * code it was built with, and that resets the activity's dialogOpen flag to 0 on every click.
 */
package zentabex.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import eu.adi007.zentabex.MainActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    /**
     * Handed unchanged to requestPermissions, so the permission result carries it back and can be
     * matched to this request.
     */
    public final int requestCode;
    public final MainActivity activity;

    public PermissionClickListener(int i, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.requestCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        // ACTIVITY_RECOGNITION is requested only for the positive button and only while
        // currentState is 1.
        if (mainActivity.currentState == 1 && i == DialogInterface.BUTTON_POSITIVE) {
            ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.ACTIVITY_RECOGNITION"}, this.requestCode);
        }
        mainActivity.dialogOpen = 0;
    }
}
