// Stand-in for Google's User Messaging Platform consent information (not served; a consent service):
// an update always succeeds with consent not required and no form available.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    /**
     * The activity and parameters, under-age tag included, are ignored here, unlike the UMP SDK,
     * which uses them for its request.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        consentStatus = ConsentStatus.NOT_REQUIRED;
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
