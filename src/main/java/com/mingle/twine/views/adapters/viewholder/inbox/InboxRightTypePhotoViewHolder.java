/*
 * Adds nothing to InboxTypePhotoViewHolder beyond a constructor that forwards the binding, the
 * item, long-press and retry listeners and the activity, passing false as the last flag.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;

import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypePhotoViewHolder;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;

public class InboxRightTypePhotoViewHolder extends InboxTypePhotoViewHolder {

    public InboxRightTypePhotoViewHolder(InboxTypePhotoBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activity) {
        // All photo display and click handling is inherited; false is the only value this subclass
        // chooses.
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, false);

    }
}
