// Stand-in for Play Billing (com.android.billingclient:billing 5.1.0): there is no Play Store here.
// No product is ever offered here, so nothing makes one; the members are those the app reads.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private String productId;
    private String productType;
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * Nothing here fills the fields, so every getter below gives null or 0.
     */
    ProductDetails() {
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private String formattedPrice;
        private long priceAmountMicros;
        private String priceCurrencyCode;

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private String offerToken;
        private PricingPhases pricingPhases;

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private List<PricingPhase> pricingPhaseList;

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private String formattedPrice;
        private long priceAmountMicros;
        private String priceCurrencyCode;

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
