/*
 * Shows a list of plain text strings in a RecyclerView, one row per string. ListAdapter diffs each
 * submitted list with FeatureDiffCallback, onCreateViewHolder inflates the row and wraps it in a
 * ViewHolder that binds the layout once, and onBindViewHolder writes the string at that position
 * into the row's text view.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewSaleEventCampaignFeatureItemBinding;

public class SaleEventCampaignFeaturesAdapter extends ListAdapter<String, SaleEventCampaignFeaturesAdapter.ViewHolder> {

    public SaleEventCampaignFeaturesAdapter() {
        super(new FeatureDiffCallback());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String feature = getItem(position);
        holder.binding.featureText.setText(feature);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_sale_event_campaign_feature_item, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewSaleEventCampaignFeatureItemBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is made once per holder, so each rebind only sets text and does no view
            // lookups.
            binding = ViewSaleEventCampaignFeatureItemBinding.bind(itemView);
        }
    }

    /**
     * Strings carry no separate id, so identity and contents both use plain equality; a string
     * whose text changes is diffed as one row removed and another inserted, not as a change in
     * place.
     */
    public static class FeatureDiffCallback extends DiffUtil.ItemCallback<String> {

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    }
}
