// Stand-in for Play Billing (com.android.billingclient:billing 5.1.0): there is no Play Store here.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * An unset token is accepted here; Play Billing's build throws IllegalArgumentException
         * for it.
         */
        public AcknowledgePurchaseParams build() {
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
