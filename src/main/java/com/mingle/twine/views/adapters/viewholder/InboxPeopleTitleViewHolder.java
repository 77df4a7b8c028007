/*
 * Inbox holder type whose only constructor is protected and passes a null item view.
 */
package com.mingle.twine.views.adapters.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class InboxPeopleTitleViewHolder extends RecyclerView.ViewHolder {

    protected InboxPeopleTitleViewHolder() {
        super(null);
    }

}
