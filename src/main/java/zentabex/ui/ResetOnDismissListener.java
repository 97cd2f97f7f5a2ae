package zentabex.ui;

import android.content.DialogInterface;

import eu.adi007.zentabex.MainActivity;

public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public ResetOnDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Clears dialogOpen however the dialog is dismissed, not only through a button.
        this.activity.dialogOpen = 0;
    }
}
