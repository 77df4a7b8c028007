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
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (itemClickSupport.itemClickListener != null) {
            view.setOnClickListener(itemClickSupport.clickListener);
        }
        if (itemClickSupport.itemLongClickListener != null) {
            view.setOnLongClickListener(itemClickSupport.longClickListener);
        }
    }

}
