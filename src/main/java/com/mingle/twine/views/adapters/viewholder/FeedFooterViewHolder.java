/*
 * Footer row holder for the feed list: it wraps the binding's root view and sets its icon drawable
 * once, at construction.
 */
package com.mingle.twine.views.adapters.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewFeedFooterBinding;

public class FeedFooterViewHolder extends RecyclerView.ViewHolder {

    public FeedFooterViewHolder(ViewFeedFooterBinding binding) {
        super(binding.getRoot());

        binding.iconImage.setImageResource(R.drawable.tw_more_people);
    }

}
