// Stand-in for Play Billing (com.android.billingclient:billing 5.1.0): there is no Play Store here.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductList(List<Product> productList) {
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams();
        }
    }

    public static class Product {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setProductId(String productId) {
                return this;
            }

            public Builder setProductType(String productType) {
                return this;
            }

            /**
             * Missing ids and types are accepted here, while Play Billing's Product build throws
             * for them.
             */
            public Product build() {
                return new Product();
            }
        }
    }
}
