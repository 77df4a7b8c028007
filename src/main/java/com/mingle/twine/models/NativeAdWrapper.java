package com.mingle.twine.models;

import com.appodeal.ads.NativeAd;

public class NativeAdWrapper<T> {

    /*
     * wraps a native ad from Appodeal
     * */
    public NativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /*
     * wraps the original item content instead of an ad
     * */
    public NativeAdWrapper(T t) {
        itemContent = t;
    }

    private NativeAd nativeAd;
    private T itemContent;

    public T getItemContent() {
        return itemContent;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean hasItemContent() {
        return itemContent != null;
    }
}
