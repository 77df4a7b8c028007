// Stand-in for Play Billing (com.android.billingclient:billing 5.1.0): there is no Play Store here.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
