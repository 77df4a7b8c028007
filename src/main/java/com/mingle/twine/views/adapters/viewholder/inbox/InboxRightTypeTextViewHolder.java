/*
 * Adds nothing to InboxTypeTextViewHolder beyond a constructor that forwards the binding, the
 * item, long-press and retry listeners and the activity, passing false as the last flag.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;

import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeTextViewHolder;
import com.mingle.twine.views.binding.InboxTypeTextBinding;

public class InboxRightTypeTextViewHolder extends InboxTypeTextViewHolder {

    public InboxRightTypeTextViewHolder(InboxTypeTextBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activity) {
        // All text display and click handling is inherited; false is the only value this subclass
        // chooses.
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, false);

    }
}
