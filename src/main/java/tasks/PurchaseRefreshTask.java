/*
 * Wraps one billing request as a Runnable for another thread; run picks the action from the code
 * fixed at construction.
 */
package tasks;

import billing.BillingManager;

/** Billing work run on its own thread. Code 14: query owned purchases again. */
public final class PurchaseRefreshTask implements Runnable {
    public final int code;
    public final BillingManager manager;

    public PurchaseRefreshTask(int code, BillingManager manager) {
        this.code = code;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (code) {
            case 14:
                manager.queryPurchases();
                break;
            default:
                // Unknown codes are accepted by the constructor and fail only later, when run
                // executes on the worker thread.
                throw new IllegalStateException("Unknown task code " + code);
        }
    }
}
