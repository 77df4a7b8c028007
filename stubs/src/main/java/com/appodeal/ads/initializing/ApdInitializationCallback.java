// Stand-in for the Appodeal SDK 3.x initialization callback (not served; an ad service).
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
