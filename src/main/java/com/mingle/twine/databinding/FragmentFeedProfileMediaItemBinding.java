/*
 * Declares the abstract binding for the feed profile media item layout. It holds public final
 * references to the root, a play button, a player view, a progress text and a thumbnail, all
 * assigned once by the constructor. Its two static inflate methods inflate that layout through the
 * data binding library and cast the result to this type.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public abstract class FragmentFeedProfileMediaItemBinding extends ViewDataBinding{

    public final ConstraintLayout rootLayout;
    public final ImageButton btnPlayVideo;
    public final CustomExoPlayerView surfaceContainer;
    public final TextView tvDownloadingProgress;
    public final ImageView videoThumbnail;

    /**
     * Parameters come in the order the generated subclass passes them, with btnPlayVideo before
     * rootLayout, so a call site must follow this order rather than the field order.
     */
    protected FragmentFeedProfileMediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnPlayVideo
        , ConstraintLayout rootLayout
        , CustomExoPlayerView surfaceContainer
        , TextView tvDownloadingProgress
        , ImageView videoThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnPlayVideo = btnPlayVideo;
        this.surfaceContainer = surfaceContainer;
        this.tvDownloadingProgress = tvDownloadingProgress;
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Uses the library's default binding component when the caller supplies none.
     */
    public static  FragmentFeedProfileMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static  FragmentFeedProfileMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (FragmentFeedProfileMediaItemBinding)inflateInternal(inflater, R.layout.fragment_feed_profile_media_item, parent, attachToParent, bindingComponent);
    }

}
