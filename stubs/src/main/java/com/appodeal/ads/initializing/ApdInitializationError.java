// Stand-in for the Appodeal SDK 3.x initialization error (not served; an ad service).
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
}
