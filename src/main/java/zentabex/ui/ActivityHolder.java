/*
 * Wraps one MainActivity reference in a holder whose field cannot be reassigned.
 */
package zentabex.ui;

import eu.adi007.zentabex.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
