// Stand-in for Play Billing (com.android.billingclient:billing 5.1.0): there is no Play Store here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
