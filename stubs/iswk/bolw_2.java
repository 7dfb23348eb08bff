/*
 * Stand-in for a Google Play Billing listener type, under the name the code uses (see BillingClient).
 */
package iswk;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Product details answered. */
public interface bolw_2 {
    void froz(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
