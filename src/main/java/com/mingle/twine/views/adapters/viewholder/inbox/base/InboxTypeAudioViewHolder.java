/*
 * Shows a voice message as an audio player inside the shared message row. bind runs the base bind,
 * makes the bubble transparent, then shows the player only when the message has attached audio and
 * either a local path or a remote URL. The player's icon and progress come from the attached
 * audio's state and progress. Its play/pause button starts the given AudioPlayer on this message,
 * or pauses it.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeAudioBinding;
import com.mingle.twine.views.customviews.audioplayerview.AudioPlayerView;

import java.io.File;
import java.util.ArrayList;

public class InboxTypeAudioViewHolder extends InboxMessageBaseViewHolder {
    /**
     * Passed in by the adapter; this holder only calls play and pause on it.
     */
    private final AudioPlayer audioPlayer;
    protected final InboxTypeAudioBinding audioBinding;

    public InboxTypeAudioViewHolder(AudioPlayer audioPlayer,
                                    InboxTypeAudioBinding binding,
                                    InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                    Activity activity,
                                    boolean incoming) {
        super(
                binding,
                itemClickListener,
                itemLongClickListener,
                itemRetryClickListener,
                activity,
                incoming
        );
        this.audioBinding = binding;
        this.audioPlayer = audioPlayer;
    }

    /**
     * Unlike the base long click, received types report nothing here, so only the user's own voice
     * messages reach the listener. The press is consumed in both cases.
     */
    private boolean onAudioLongClick(int position, View v) {
        if (itemLongClickListener != null && !isReceivedType(getItemViewType())) {
            boolean selectable = isSelectableType(getItemViewType());
            boolean deleteable = !isReceivedType(getItemViewType());
            itemLongClickListener.onItemLongClick(v, position, selectable, deleteable);
        }
        return true;
    }

    private void playAudio(InboxMessage message) {
        // State 1 is the one bind shows as playing, so a tap while playing pauses, and a tap in
        // any other state starts playback.
        if (message.getAttachedAudio().getState() != 1) {
            String uri;
            // A local message plays its recorded file when the path is set and the file still
            // exists; otherwise the uploaded audio URL is used.
            if (message.isLocal() && !TextUtils.isEmpty(message.getAudioPath()) && new File(message.getAudioPath()).exists()) {
                uri = message.getAudioPath();
            } else {
                uri = message.getAttachedAudio().getUrl();
            }
            AudioMessageModel audioMessageChat = new AudioMessageModel(message.getId(), uri);
            audioPlayer.play(audioMessageChat);
        } else {
            audioPlayer.pause();
        }
    }

    private void bindAudio(AudioPlayerView audioPlayerView, InboxMessage message, int position) {
        // Either a recorded path or a remote URL is enough to show the player; with neither, or
        // with no attached audio, the player is hidden.
        if (message.getAttachedAudio() != null
                && (!TextUtils.isEmpty(message.getAudioPath()) || !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
            audioPlayerView.setVisibility(View.VISIBLE);
            // The position is read when the press happens, not when the row is bound.
            audioPlayerView.setOnLongClickListener(view -> onAudioLongClick(getBindingAdapterPosition(), view));
            // State 1 shows playing, 3 shows paused, and any other value shows idle.
            if (message.getAttachedAudio().getState() == 1) {
                audioPlayerView.showPlaying();
            } else if (message.getAttachedAudio().getState() == 3) {
                audioPlayerView.showPaused();
            } else {
                audioPlayerView.showIdle();
            }
            audioPlayerView.setProgress(message.getAttachedAudio().getProgress());
            audioPlayerView.setOnPlayPauseClickListener(() -> playAudio(message));
        } else {
            audioPlayerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(InboxMessage mMessage, int itemCount, int itemViewType, boolean isSameUser, ArrayList<Long> selectedItems) {
        super.bind(mMessage, itemCount, itemViewType, isSameUser, selectedItems);
        // Must follow super.bind, which has just set a bubble background; the audio row replaces
        // it with transparent.
        audioBinding.messageLayout.setBackgroundColor(
                ContextCompat.getColor(audioBinding.messageLayout.getContext(), R.color.tw_transparent_color)
        );
        bindAudio(audioBinding.audioPlayerView, mMessage, getBindingAdapterPosition());
    }
}
