/*
 * Stand-in for Google Play Billing's client: the Play Store is not here. It keeps a store of its own in this process:
 * connecting succeeds, details come back for each product id asked for, and a purchase flow ends unpaid (1, cancelled)
 * unless a test's own call to markPaid has marked that product paid. A paid product bought and not consumed is owned:
 * buying it again answers 7, queryPurchasesAsync lists it, and consumeAsync with its token removes it. Listeners are
 * called on the main thread, as the real client calls them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;

    private static final Set<String> paidProducts = new HashSet<>();
    private static final Map<String, Purchase> ownedPurchases = new LinkedHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final iswk.ehug_2 purchasesUpdatedListener;
    private boolean ready = false;

    private BillingClient(iswk.ehug_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: the store takes payment for this product from now on. */
    public static void markPaid(String productId) {
        paidProducts.add(productId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final iswk.froz_2 listener) {
        // ready is set at once and never checked, so queries and purchases work even before the
        // connection callback; the real client answers SERVICE_DISCONNECTED until it is connected.
        ready = true;
        mainHandler.post(() -> listener.dpnf(new BillingResult(OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final iswk.bolw_2 listener) {
        mainHandler.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.skusList) {
                details.add(new SkuDetails(sku));
            }
            listener.froz(new BillingResult(OK), details);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.skuDetails.froz();
        final BillingResult result;
        final List<Purchase> purchases;
        if (ownedPurchases.containsKey(productId)) {
            result = new BillingResult(ITEM_ALREADY_OWNED);
            purchases = null;
        } else if (paidProducts.contains(productId)) {
            Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
            ownedPurchases.put(productId, purchase);
            result = new BillingResult(OK);
            purchases = new ArrayList<>();
            purchases.add(purchase);
        } else {
            result = new BillingResult(USER_CANCELED);
            purchases = null;
        }
        mainHandler.post(() -> purchasesUpdatedListener.froz(result, purchases));
        return result;
    }

    public void queryPurchasesAsync(String skuType, final iswk.jhfj_2 listener) {
        // skuType is ignored, so every owned purchase is listed; the real client lists only
        // purchases of the type asked for.
        mainHandler.post(() -> listener.froz(new BillingResult(OK), new ArrayList<>(ownedPurchases.values())));
    }

    public void consumeAsync(final iswk.dpnf_2 params, final iswk.agvf_2 listener) {
        mainHandler.post(() -> {
            String token = params.getPurchaseToken();
            for (Purchase purchase : ownedPurchases.values()) {
                if (purchase.dpnf().equals(token)) {
                    ownedPurchases.remove(purchase.productId);
                    listener.froz(new BillingResult(OK), token);
                    return;
                }
            }
            listener.froz(new BillingResult(ITEM_NOT_OWNED), token);
        });
    }

    public static class Builder {
        private iswk.ehug_2 listener;

        public Builder setListener(iswk.ehug_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder dpnf() {
            // No flag is set and build never checks for one, unlike the real builder, which throws
            // when pending purchases were not enabled.
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
