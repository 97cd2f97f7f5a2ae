/*
 * Decides whether the app is unlocked after billing callbacks and reports the outcome to the UI.
 * After an acknowledgement succeeds, it posts a DelayedAction with flag 1 and starts a
 * PurchaseRefreshTask on a new thread. After a purchase query, it sets the flag to 1 if a matching
 * purchase exists or the package was first installed before a fixed cutoff, and to 0 otherwise.
 * Failures are only logged.
 */
package zentabex.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import a2.h_2;
import billing.BillingManager;
import eu.adi007.zentabex.MainActivity;
import tasks.PurchaseRefreshTask;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public final class UnlockPurchaseHandler {
    public final BillingManager billingManager;

    public UnlockPurchaseHandler(BillingManager manager) {
        this.billingManager = manager;
    }

    public void onAcknowledgePurchase(h_2 br) {
        int responseCode = br.a;
        if (responseCode == 0) { // ACKNOWLEDGE SUCCESS
            BillingManager billingManager = this.billingManager;
            MainActivity activity = (MainActivity) billingManager.activity;
            activity.runOnUiThread(new DelayedAction(activity, 1, 6));
            new Thread(new PurchaseRefreshTask(14, billingManager)).start();
        } else {
            Log.e("WearUnlockBillingManager", "Acknowledge failed: " + br.c);
        }
    }

    public void onQueryPurchases(h_2 billingResult, List purchasesList) {
        boolean isUnlocked = false;

        // A non-zero code returns early, so no DelayedAction is posted at all, not even one with
        // flag 0.
        if (billingResult.a != 0) {
            Log.e("WearUnlockBillingManager", "queryPurchasesAsync error: " + billingResult.c);
            return;
        }

        Iterator it = purchasesList.iterator();
        boolean purchaseFound = false;
        // Any one matching purchase is enough, and an empty list leaves purchaseFound false.
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            if (purchase.a().contains("wewldizjepppqa")) {
                purchaseFound = true;
            }
        }

        // GregorianCalendar uses the device's default time zone, so the cutoff instant depends on
        // it; only installs strictly earlier count.
        long cutoff = new GregorianCalendar(2025, Calendar.DECEMBER, 1).getTimeInMillis();
        PackageManager pm = ((MainActivity) this.billingManager.context).getPackageManager();
        Context context = (MainActivity) this.billingManager.context;
        long firstInstallTime;
        try {
            firstInstallTime = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable t) {
            // The checked NameNotFoundException propagates instead of being treated as locked.
            throw sneakyThrow(t);
        }
        boolean legacyUnlocked = firstInstallTime < cutoff;

        if (purchaseFound || legacyUnlocked) {
            isUnlocked = true;
        }

        MainActivity activity = (MainActivity) this.billingManager.activity;
        activity.runOnUiThread(new DelayedAction(activity, isUnlocked ? 1 : 0, 6));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
