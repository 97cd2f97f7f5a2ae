// Stand-in for the billing library's client: always connects, owns no purchases (unpaid) unless a test adds one; callbacks run on the calling thread.
package com.android.billingclient.api;

import a2.h_2;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final int OK = 0;
    public static final int ERROR = 6;

    public interface StateListener {
        void onBillingSetupFinished(h_2 result);

        void onBillingServiceDisconnected();
    }

    public interface PurchasesListener {
        void onQueryPurchasesResponse(h_2 result, List<Purchase> purchases);
    }

    public interface AcknowledgeListener {
        void onAcknowledgePurchaseResponse(h_2 result);
    }

    /** Purchases the account owns: empty unless a test adds one. Shared by all clients. */
    private static final List<Purchase> OWNED = new ArrayList<>();

    private boolean ready;

    /** TEST ONLY: makes every client report this purchase as owned. */
    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
    }

    /** TEST ONLY: back to the unpaid state (no purchases). */
    public static void clearPurchasesForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    /** TEST ONLY: the owned purchases as the client currently holds them (acknowledged ones updated). */
    public static List<Purchase> purchasesForTest() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /**
     * Reports OK at once on the calling thread, whereas the Play Billing Library connects
     * asynchronously to the Play Store service.
     */
    public void startConnection(StateListener listener) {
        synchronized (this) {
            ready = true;
        }
        listener.onBillingSetupFinished(new h_2(OK, ""));
    }

    public synchronized void endConnection() {
        ready = false;
    }

    /** Owned in-app purchases. */
    public void queryPurchasesAsync(PurchasesListener listener) {
        // Takes no product type, unlike the library's queryPurchasesAsync; when the client is not
        // ready it reports ERROR (6), where the library reports SERVICE_DISCONNECTED.
        if (!isReady()) {
            listener.onQueryPurchasesResponse(new h_2(ERROR, "Billing client not connected"), new ArrayList<>());
            return;
        }
        listener.onQueryPurchasesResponse(new h_2(OK, ""), purchasesForTest());
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgeListener listener) {
        h_2 result;
        // Not ready gives ERROR here too, where the library's acknowledgePurchase reports
        // SERVICE_DISCONNECTED.
        if (!isReady()) {
            result = new h_2(ERROR, "Billing client not connected");
        } else {
            result = new h_2(ERROR, "Unknown purchase token");
            synchronized (OWNED) {
                for (int i = 0; i < OWNED.size(); i++) {
                    Purchase purchase = OWNED.get(i);
                    if (purchase.getPurchaseToken() != null && purchase.getPurchaseToken().equals(purchaseToken)) {
                        OWNED.set(i, purchase.acknowledgedCopy());
                        result = new h_2(OK, "");
                        break;
                    }
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(result);
    }
}
