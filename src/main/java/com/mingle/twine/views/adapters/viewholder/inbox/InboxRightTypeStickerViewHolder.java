/*
 * Adds nothing to InboxTypeStickerViewHolder beyond a constructor that forwards the binding, the
 * item, long-press and retry listeners and the activity, passing false as the last flag.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;

import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeStickerViewHolder;
import com.mingle.twine.views.binding.InboxTypeStickerBinding;

public class InboxRightTypeStickerViewHolder extends InboxTypeStickerViewHolder {

    public InboxRightTypeStickerViewHolder(InboxTypeStickerBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activity) {
        // All sticker display and click handling is inherited; false is the only value this
        // subclass chooses.
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, false);
    }
}
