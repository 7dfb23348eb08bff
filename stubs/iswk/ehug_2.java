/*
 * Stand-in for a Google Play Billing listener type, under the name the code uses (see BillingClient).
 */
package iswk;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Purchases updated. */
public interface ehug_2 {
    void froz(BillingResult billingResult, List<Purchase> purchases);
}
