package com.mingle.twine.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set onto an item of the RecyclerView while an item long click listener is
 * set; forwards the long click with the item's adapter position.
 */
class ItemClickSupportClosure2 implements
        View.OnLongClickListener {

    /**
     * When the item longClicked, ItemClickSupportClosure2 will use
     * it's recyclerView.getChildViewHolder(view).getAdapterPosition() to
     * calculate the position of the item.
     */
    ItemClickSupport itemClickSupport;

    @Override
    public boolean onLongClick(View view) {
        if (itemClickSupport.itemLongClickListener != null) {
            RecyclerView.ViewHolder holder = itemClickSupport.recyclerView.getChildViewHolder(
                    view);
            boolean longClickHandled = this.itemClickSupport.itemLongClickListener
                    .onItemLongClicked(itemClickSupport.recyclerView, holder.getAdapterPosition(),
                            view);
            return longClickHandled;
        }
        return false;
    }

}
