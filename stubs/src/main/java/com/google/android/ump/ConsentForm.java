// Stand-in for Google's User Messaging Platform consent form (not served; a consent service). No form is
// ever loaded by the stand-in.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
