// Stand-in for the billing library's purchase record: product ids, state, token, acknowledged flag.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final int STATE_PURCHASED = 1;
    public static final int STATE_PENDING = 2;

    private final List<String> productIds;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    /**
     * Built from plain fields, whereas the library's Purchase is built from the purchase JSON and
     * its signature.
     */
    public Purchase(List<String> productIds, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.productIds = Collections.unmodifiableList(new ArrayList<>(productIds));
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    /** Product ids in this purchase. */
    public List<String> a() {
        return productIds;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    Purchase acknowledgedCopy() {
        return new Purchase(productIds, purchaseState, purchaseToken, true);
    }
}
