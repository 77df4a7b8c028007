// Stand-in for the Appodeal SDK 3.x native media content type (not served; an ad service).
package com.appodeal.ads;

public enum NativeMediaViewContentType {
    Auto
}
