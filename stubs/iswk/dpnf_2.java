/*
 * Stand-in for Google Play Billing's consume parameters, under the name the code uses (see
 * com.android.billingclient.api.BillingClient).
 */
package iswk;

public class dpnf_2 {
    private final String purchaseToken;

    private dpnf_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** A builder of consume parameters. */
    public static Builder dpnf() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        /** Sets the purchase token. */
        public Builder dpnf(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** Builds the parameters. */
        public dpnf_2 froz() {
            // This builds even with no token set; the real consume-parameters builder throws then.
            return new dpnf_2(purchaseToken);
        }
    }
}
