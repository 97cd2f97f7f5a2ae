/*
 * A small Runnable whose code chooses the work done in run; codes other than 0 and 6 do nothing.
 */
package zentabex.ui;

import billing.BillingManager;
import eu.adi007.zentabex.MainActivity;

/**
 * Code 0 starts the purchase check at the end of startup; code 6 applies its answer (1 unlocked,
 * 0 locked) to the activity.
 */
public final class DelayedAction implements Runnable {
    public final int code;
    public final MainActivity activity;
    public final int value;

    /**
     * Shorthand for code-only actions, with value 0; the three-argument form takes the activity
     * first and the code last.
     */
    public DelayedAction(int code, MainActivity activity) {
        this(activity, 0, code);
    }

    public DelayedAction(MainActivity activity, int value, int code) {
        this.activity = activity;
        this.value = value;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                new BillingManager(this.activity).start();
                break;
            case 6:
                // The value given at construction is stored as is, with no range check.
                this.activity.purchaseUnlocked = this.value;
                break;
            default:
        }
    }
}
