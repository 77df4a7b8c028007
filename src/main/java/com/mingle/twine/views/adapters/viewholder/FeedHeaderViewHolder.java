/*
 * Header row holder for the feed list; it only wraps the binding's root view and binds no data.
 */
package com.mingle.twine.views.adapters.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewFeedHeaderBinding;

public class FeedHeaderViewHolder extends RecyclerView.ViewHolder {

    public FeedHeaderViewHolder(ViewFeedHeaderBinding binding) {
        super(binding.getRoot());
    }
}
