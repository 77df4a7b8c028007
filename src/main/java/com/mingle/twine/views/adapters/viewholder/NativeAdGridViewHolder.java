/*
 * Fills a grid cell from an Appodeal NativeAd. It sets the title, description, rating and
 * call-to-action button and registers each view with the NativeAdView before calling registerView.
 * The button height comes from the constructor, so every cell built with the same value has the
 * same button size. A null ad leaves the cell untouched.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.mingle.twine.databinding.LayoutNativeAdGridBinding;

public class NativeAdGridViewHolder extends RecyclerView.ViewHolder {

    private final String label;
    /**
     * Height in pixels applied to the call-to-action button's layout params on every bind.
     */
    private final int buttonHeight;
    public LayoutNativeAdGridBinding binding;

    public NativeAdGridViewHolder(LayoutNativeAdGridBinding view, String label, int buttonHeight) {
        super(view.getRoot());
        this.binding = view;
        this.label = label;
        this.buttonHeight = buttonHeight;
    }

    public void bindAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            itemView.getContext();
            binding.nativeAdView.setVisibility(View.VISIBLE);
            binding.sponsoredText.setText(nativeAd.getTitle());
            binding.nativeAdView.setTitleView(binding.sponsoredText);
            binding.descriptionText.setText(nativeAd.getDescription());
            // A rating of 0 is displayed as 4.5 stars, and both branches show the bar with a 0.1
            // step.
            if (nativeAd.getRating() == 0) {
                binding.ratingBar.setVisibility(View.VISIBLE);
                binding.ratingBar.setRating(4.5f);
                binding.ratingBar.setStepSize(0.1f);
            } else {
                binding.ratingBar.setVisibility(View.VISIBLE);
                binding.ratingBar.setRating(nativeAd.getRating());
                binding.ratingBar.setStepSize(0.1f);
            }
            binding.nativeAdView.setRatingView(binding.ratingBar);
            Button button = binding.ctaButton;
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            // Overrides whatever height the layout set, so the constructor value always wins.
            layoutParams.height = buttonHeight;
            button.setLayoutParams(layoutParams);
            button.setText(nativeAd.getCallToAction());
            binding.nativeAdView.setCallToActionView(button);
            binding.nativeAdView.setIconView(binding.iconView);
            // titleText is registered as the attribution view and adContainer as the AdChoices
            // view.
            binding.nativeAdView.setAdAttributionView(binding.titleText);
            binding.nativeAdView.setAdChoiceView(binding.adContainer);
            // Registration comes last, after every child view has been assigned.
            binding.nativeAdView.registerView(nativeAd);
        }
    }
}
