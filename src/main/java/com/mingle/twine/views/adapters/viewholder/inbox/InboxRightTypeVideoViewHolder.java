/*
 * Adds nothing to InboxTypeVideoViewHolder beyond a constructor; unlike
 * InboxLeftTypeVideoViewHolder, it sets up no report flag or blur overlay.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;

import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeVideoViewHolder;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

public class InboxRightTypeVideoViewHolder extends InboxTypeVideoViewHolder {

    public InboxRightTypeVideoViewHolder(InboxTypeVideoBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activity) {
        // Passes false as the last flag, where InboxLeftTypeVideoViewHolder passes true.
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, false);
    }
}
