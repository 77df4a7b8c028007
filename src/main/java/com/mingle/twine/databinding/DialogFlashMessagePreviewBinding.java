/*
 * Holds typed references to every view of a flash-message preview dialog. These include a text
 * view, a photo, an audio player, a video frame with its player and thumbnail, a loading bar, a
 * download-progress label and a close icon. Static factories inflate that layout and cast the
 * result to this type. A subclass passes the views to the protected constructor, and each is kept
 * in a public final field.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.global.widgets.StreamingMediaAllowOnePlayer;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public abstract class DialogFlashMessagePreviewBinding extends ViewDataBinding {

    public final StreamingMediaAllowOnePlayer audioPlayer;
    public final CustomExoPlayerView exoPlayerView;
    public final android.widget.ImageView ivClose;
    public final android.widget.ProgressBar pbLoading;
    public final android.widget.ImageView photoMessage;
    public final androidx.emoji.widget.EmojiAppCompatTextView textMessage;
    public final android.widget.TextView tvDownloadingProgress;
    public final android.widget.FrameLayout videoMessage;
    public final android.widget.ImageView videoThumbnail;

    /**
     * Nine views arrive in field order, which differs from the slot order the subclass maps them
     * from.
     */
    protected DialogFlashMessagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StreamingMediaAllowOnePlayer audioPlayer
        , CustomExoPlayerView exoPlayerView
        , android.widget.ImageView ivClose
        , android.widget.ProgressBar pbLoading
        , android.widget.ImageView photoMessage
        , androidx.emoji.widget.EmojiAppCompatTextView textMessage
        , android.widget.TextView tvDownloadingProgress
        , android.widget.FrameLayout videoMessage
        , android.widget.ImageView videoThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayer = audioPlayer;
        this.exoPlayerView = exoPlayerView;
        this.ivClose = ivClose;
        this.pbLoading = pbLoading;
        this.photoMessage = photoMessage;
        this.textMessage = textMessage;
        this.tvDownloadingProgress = tvDownloadingProgress;
        this.videoMessage = videoMessage;
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Uses the default binding component when the caller has none.
     */
    public static DialogFlashMessagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogFlashMessagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the flash-message preview layout and casts the binding to this type;
        // attachToRoot controls whether the view is added to root.
        return (DialogFlashMessagePreviewBinding)ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.dialog_flash_message_preview, root, attachToRoot, bindingComponent);
    }
}
