package zentabex.ui;

import android.content.DialogInterface;

import eu.adi007.zentabex.MainActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final MainActivity activity;

    public PermissionClickListener(int i, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.requestCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        // -1 is DialogInterface.BUTTON_POSITIVE. b0.b_2.d gets ACTIVITY_RECOGNITION only for that
        // button and only while currentState is 1.
        if (mainActivity.currentState == 1 && i == -1) {
            b0.b_2.d(mainActivity, new String[]{"android.permission.ACTIVITY_RECOGNITION"}, this.requestCode);
        }
        // Cleared for every button.
        mainActivity.disabledFlag = 0;
    }
}
