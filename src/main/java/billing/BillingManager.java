/*
 * Builds the billing client and UnlockPurchaseHandler around the MainActivity. start and
 * queryPurchases call each other so that a query always waits for a ready connection. onPurchases
 * forwards each query result before acknowledging what still needs it. A disconnect is only
 * logged; the next queryPurchases call reconnects, because it finds the client not ready.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import eu.adi007.zentabex.MainActivity;
import zentabex.ui.UnlockPurchaseHandler;

import java.util.List;

/**
 * Owns the billing client and the UnlockPurchaseHandler. {@link #start()} connects and, once ready,
 * queries owned in-app purchases into {@code handler.onQueryPurchases}; every purchased,
 * unacknowledged purchase is then acknowledged into {@code handler.onAcknowledgePurchase}.
 * {@link #queryPurchases()} queries again (PurchaseRefreshTask code 14).
 */
public final class BillingManager {
    private static final String TAG = "WearUnlockBillingManager";

    /** The MainActivity (UnlockPurchaseHandler casts it). */
    public final Activity activity;
    /** The MainActivity (UnlockPurchaseHandler casts it). */
    public final Context context;
    public final BillingClient client;
    /**
     * Created with this manager, after activity and context are set.
     */
    public final UnlockPurchaseHandler handler;

    public BillingManager(MainActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.client = new BillingClient();
        // Built last so that activity and context are already assigned when UnlockPurchaseHandler
        // receives this.
        this.handler = new UnlockPurchaseHandler(this);
    }

    /** Connects to billing; when ready, queries purchases. */
    public void start() {
        client.startConnection(new BillingClient.StateListener() {
            @Override
            public void onBillingSetupFinished(a2.h_2 result) {
                // Only a result.a of 0 goes on to the query. Anything else is logged with
                // result.c, and nothing retries here.
                if (result.a == 0) {
                    queryPurchases();
                } else {
                    Log.e(TAG, "Billing setup failed: " + result.c);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged. A later queryPurchases reconnects, because isReady then fails.
                Log.w(TAG, "Billing service disconnected");
            }
        });
    }

    /** Queries owned in-app purchases into the handler (connects first if needed). */
    public void queryPurchases() {
        // When the client is not ready, start connects and its setup callback calls this method
        // again, so the query still runs once the connection is up.
        if (!client.isReady()) {
            start();
            return;
        }
        client.queryPurchasesAsync(this::onPurchases);
    }

    private void onPurchases(a2.h_2 result, List<Purchase> purchases) {
        // The handler sees every query result, failed ones included, before the check below.
        handler.onQueryPurchases(result, purchases);
        if (result.a != 0) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only purchases that are purchased and not yet acknowledged are acknowledged, so a
            // repeated query skips those already reported as acknowledged.
            if (purchase.getPurchaseState() == Purchase.STATE_PURCHASED && !purchase.isAcknowledged()) {
                client.acknowledgePurchase(purchase.getPurchaseToken(), handler::onAcknowledgePurchase);
            }
        }
    }

    public void stop() {
        // Ends the connection; a later queryPurchases starts a new one.
        client.endConnection();
    }
}
