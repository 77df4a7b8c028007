/*
 * Fills an inbox row from an Appodeal NativeAd, setting each text and rating view and then
 * registering it with the NativeAdView. The label argument passed to the constructor is not
 * stored.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewInboxNativeAdBinding;

public class InboxNativeAdViewHolder extends RecyclerView.ViewHolder {

    public ViewInboxNativeAdBinding binding;

    public InboxNativeAdViewHolder(ViewInboxNativeAdBinding itemView, String label) {
        super(itemView.getRoot());
        this.binding = itemView;
    }

    public void bindAd(NativeAd nativeAd) {
        // A null ad leaves the row exactly as it was, including its visibility.
        if (nativeAd != null) {
            Context context = itemView.getContext();

            binding.nativeAdView.setVisibility(View.VISIBLE);
            binding.nativeTitle.setText(nativeAd.getTitle());
            binding.nativeAdView.setTitleView(binding.nativeTitle);
            binding.nativeSubtitle.setText(context.getString(R.string.native_ads_sponsored));
            binding.nativeRatingBar.setVisibility(View.VISIBLE);
            // An ad rating of 0 is displayed as 4.5 stars instead of an empty bar.
            if (nativeAd.getRating() == 0) {
                binding.nativeRatingBar.setRating(4.5f);
            } else {
                binding.nativeRatingBar.setRating(nativeAd.getRating());
            }
            binding.nativeRatingBar.setStepSize(0.1f);
            binding.nativeAdView.setRatingView(binding.nativeRatingBar);
            binding.nativeCallToAction.setText(nativeAd.getCallToAction());
            binding.nativeAdView.setCallToActionView(binding.nativeCallToAction);
            binding.nativeAdView.setIconView(binding.nativeIcon);
            binding.nativeAdView.setAdAttributionView(binding.adAttributionView);
            binding.nativeAdView.setAdChoiceView(binding.adChoiceView);
            // registerView runs after every child view has been assigned to the ad view.
            binding.nativeAdView.registerView(nativeAd);
        }
    }
}
