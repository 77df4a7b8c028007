package com.mingle.twine.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set onto an item of the RecyclerView while an item click listener is set;
 * forwards the click with the item's adapter position.
 */
class ItemClickSupportClosure implements
        View.OnClickListener {


    /**
     * When the item clicked, ItemClickSupportClosure will use it's
     * recyclerView.getChildViewHolder(view).getAdapterPosition() to calculate
     * the position of the item.
     */
    ItemClickSupport itemClickSupport;

    @Override
    public void onClick(View view) {
        if (itemClickSupport.itemClickListener != null) {
            RecyclerView.ViewHolder holder = itemClickSupport.recyclerView.getChildViewHolder(view);
            this.itemClickSupport.itemClickListener.onItemClicked(itemClickSupport.recyclerView,
                    holder.getAdapterPosition(), view);
        }
    }
}
