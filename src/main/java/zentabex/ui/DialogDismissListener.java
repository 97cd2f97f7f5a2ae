/*
 * Click handler for a dialog button: it dismisses the dialog only when built with mode 0, and any
 * other mode leaves the dialog open.
 */
package zentabex.ui;

import android.content.DialogInterface;

import eu.adi007.zentabex.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public DialogDismissListener(final int m) { this.mode = m; }
    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        if (this.mode == 0) {
            dialog.dismiss();
        } else {
        }
    }
}
