/*
 * Stand-in for a Google Play Billing listener type, under the name the code uses (see BillingClient).
 */
package iswk;

import com.android.billingclient.api.BillingResult;

/** A purchase consumed. */
public interface agvf_2 {
    void froz(BillingResult billingResult, String purchaseToken);
}
