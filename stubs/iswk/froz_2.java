/*
 * Stand-in for a Google Play Billing listener type, under the name the code uses (see BillingClient).
 */
package iswk;

import com.android.billingclient.api.BillingResult;

/** Billing connection state. */
public interface froz_2 {
    /** The connection is set up. */
    void dpnf(BillingResult billingResult);

    /** The connection is lost. */
    void froz();
}
