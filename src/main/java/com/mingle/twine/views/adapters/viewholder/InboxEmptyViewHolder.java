/*
 * Holds the inbox's empty-state row and exposes its item view as the public field view.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Chat Empty View Holder
 */
public class InboxEmptyViewHolder extends RecyclerView.ViewHolder {

    public final View view;

    public InboxEmptyViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
