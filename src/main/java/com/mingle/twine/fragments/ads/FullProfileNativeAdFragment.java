/*
 * Shows one native ad in a full-profile layout. newInstance stores the ad, createContentView
 * inflates the binding, and onViewCreated fills the views and registers them with the ad's
 * container view. The ad must be set before the view is created, because the views are bound only
 * once, from onViewCreated. With no ad the container is still made visible, but nothing is filled
 * or registered.
 */
package com.mingle.twine.fragments.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;
import com.appodeal.ads.nativead.NativeIconView;
import com.mingle.twine.databinding.LayoutNativeAdProfileFullBinding;
import com.mingle.twine.fragments.BaseFragment;

public class FullProfileNativeAdFragment extends BaseFragment {

    private NativeAd nativeAd;
    private LayoutNativeAdProfileFullBinding binding;

    private void updateAdView() {
        bindNativeAd();
    }

    /**
     * Each child view first gets the ad's data and is then handed to the container under its role.
     * registerView runs last, after every role has been assigned.
     */
    private void bindNativeAd() {
        binding.nativeAdsMasterView.setVisibility(View.VISIBLE);
        if (nativeAd != null) {
            binding.nativeAdsMasterView.setVisibility(View.VISIBLE);
            // Attach a headline view.
            TextView headlineView = binding.appNameText;
            headlineView.setText(nativeAd.getTitle());
            binding.nativeAdsMasterView.setTitleView(headlineView);

            RatingBar ratingbar = binding.ratingBar;
            // A reported rating of 0 is shown as 4.5 stars. Any other value is shown as given, and
            // both cases use 0.1 steps.
            if (nativeAd.getRating() == 0) {
                ratingbar.setVisibility(View.VISIBLE);
                ratingbar.setRating(4.5f);
                ratingbar.setStepSize(0.1f);
            } else {
                ratingbar.setVisibility(View.VISIBLE);
                ratingbar.setRating(nativeAd.getRating());
                ratingbar.setStepSize(0.1f);
            }
            binding.nativeAdsMasterView.setRatingView(ratingbar);

            // Attach a call to action view.
            TextView call_to_action = binding.callToActionButton;
            call_to_action.setText(nativeAd.getCallToAction());
            binding.nativeAdsMasterView.setCallToActionView(call_to_action);

            // The icon, attribution, choices and media views get no data here; they are only
            // handed to the container.
            NativeIconView nativeIconView = binding.nativeIconView;
            binding.nativeAdsMasterView.setIconView(nativeIconView);

            binding.nativeAdsMasterView.setAdAttributionView(binding.adAttributionView);
            binding.nativeAdsMasterView.setAdChoiceView(binding.adChoiceView);

            binding.nativeAdsMasterView.setMediaView(binding.nativeMediaView);

            TextView description = binding.appDescriptionText;
            description.setText(nativeAd.getDescription());
            binding.nativeAdsMasterView.setDescriptionView(description);
            binding.nativeAdsMasterView.registerView(nativeAd);
        }
    }

    public static FullProfileNativeAdFragment newInstance(NativeAd ad) {
        FullProfileNativeAdFragment fragment = new FullProfileNativeAdFragment();
        fragment.setAd(ad);
        return fragment;
    }

    @Override
    public View createContentView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutNativeAdProfileFullBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Calling this after the view exists does not change what is shown, because binding happens
     * only in onViewCreated.
     */
    public void setAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateAdView();
    }
}
