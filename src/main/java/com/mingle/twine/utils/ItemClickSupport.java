package com.mingle.twine.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemClickSupport is the support class for add onItemClick listener for RecyclerView.
 */

public class ItemClickSupport {

    /**
     * <p> Interface definition for a callback to be invoked when a view has been
     * clicked.</p>
     */
    public interface OnItemClickListener {

        /**
         * <p> Callback method to be invoked when item in this RecyclerView has
         * been clicked. </p>
         * @param recyclerView The RecyclerView where the click happened.
         * @param position     The position of the view in the RecyclerView.
         * @param view         The view within the RecyclerView that was clicked.
         */
        void onItemClicked(RecyclerView recyclerView, int position, View view);

    }

    ;

    /**
     * Interface definition for a callback to be invoked when an item in this
     * RecyclerView has been long clicked.
     */
    public interface OnItemLongClickListener {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been long clicked.
         *
         * @param recyclerView The RecyclerView where the long click happened.
         * @param position     The position of the view in the RecyclerView.
         * @param view         The view within the RecyclerView that was long clicked.
         * @return True if the long click is handled.
         */
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View view);
    }

    /**
     * When the item clicked, ItemClickSupportClosure will use it's
     * recyclerView.getChildViewHolder(view).getAdapterPosition() to calculate
     * the position of the item.
     */
    RecyclerView recyclerView;
    /**
     * Called with the item's position when an item is clicked.
     */
    ItemClickSupport.OnItemClickListener itemClickListener;
    /**
     * Called with the item's position when an item is long clicked. While it
     * is set, each attached item's long click listener is set to
     * itemClickSupport.longClickListener.
     */
    ItemClickSupport.OnItemLongClickListener itemLongClickListener;
    /**
     * When onItemClickListener is added, each item's click listener will be set
     * as itemClickSupport.clickListener, this clickListener is the core of
     * onClick()
     */
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
}
