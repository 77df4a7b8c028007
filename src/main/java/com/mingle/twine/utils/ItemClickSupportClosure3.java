package com.mingle.twine.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets the click and long click listeners onto child views of the
 * RecyclerView while the matching item listeners are set.
 */
class ItemClickSupportClosure3 implements
        RecyclerView.OnChildAttachStateChangeListener {

    ItemClickSupport itemClickSupport;
    @Override
    public void b(View view) {
    }

    @Override
    public void d(View view) {
        if (itemClickSupport.itemClickListener != null) {
            view.setOnClickListener(itemClickSupport.clickListener);
        }
        if (itemClickSupport.itemLongClickListener != null) {
            view.setOnLongClickListener(itemClickSupport.longClickListener);
        }
    }

}
