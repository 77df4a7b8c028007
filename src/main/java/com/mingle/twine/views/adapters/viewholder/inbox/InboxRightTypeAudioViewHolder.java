/*
 * Adds nothing to InboxTypeAudioViewHolder beyond a constructor that forwards the caller's
 * AudioPlayer, binding, three listeners and activity, passing false as the last flag.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;

import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeAudioViewHolder;
import com.mingle.twine.views.binding.InboxTypeAudioBinding;

public class InboxRightTypeAudioViewHolder extends InboxTypeAudioViewHolder {

    public InboxRightTypeAudioViewHolder(AudioPlayer audioPlayer, InboxTypeAudioBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activityRef) {
        // The AudioPlayer goes straight to the base class; this class keeps no reference of its
        // own.
        super(audioPlayer, binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activityRef, false);
    }
}
