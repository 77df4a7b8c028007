// Stand-in for the Appodeal SDK 3.x native ad container (not served; an ad service): a plain frame; no
// native ad is ever handed out to be registered on it.
package com.appodeal.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View view) {
    }

    public void setDescriptionView(View view) {
    }

    public void setRatingView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setAdAttributionView(View view) {
    }

    public void setAdChoiceView(View view) {
    }

    public void setIconView(NativeIconView view) {
    }

    public void setMediaView(NativeMediaView view) {
    }

    public void registerView(NativeAd ad) {
    }

    public void unregisterView() {
    }
}
