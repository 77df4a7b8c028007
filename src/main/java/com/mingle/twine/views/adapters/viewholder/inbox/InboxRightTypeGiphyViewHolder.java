/*
 * Adds nothing to InboxTypeGiphyViewHolder beyond a constructor that forwards the binding, the
 * item, long-press and retry listeners and the activity, passing false as the last flag.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;

import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeGiphyViewHolder;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;

public class InboxRightTypeGiphyViewHolder extends InboxTypeGiphyViewHolder {

    public InboxRightTypeGiphyViewHolder(InboxTypeGiphyBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activity) {
        // All display and click handling comes from the base class; false is the only value this
        // subclass chooses.
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, false);
    }
}
