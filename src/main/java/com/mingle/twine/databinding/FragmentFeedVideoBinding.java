/*
 * Declares the abstract binding for the feed video layout. It exposes the play button, player
 * view, download progress text and thumbnail as public final fields set once by the constructor.
 * Its static inflate methods inflate R.layout.fragment_feed_video and cast the result to this
 * type. Unlike the media item binding, it exposes no root field.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public abstract class FragmentFeedVideoBinding extends ViewDataBinding{

    public final ImageButton btnPlayVideo;
    public final CustomExoPlayerView surfaceContainer;
    public final TextView tvDownloadingProgress;
    public final ImageView videoThumbnail;

    protected FragmentFeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnPlayVideo
        , CustomExoPlayerView surfaceContainer
        , TextView tvDownloadingProgress
        , ImageView videoThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlayVideo = btnPlayVideo;
        this.surfaceContainer = surfaceContainer;
        this.tvDownloadingProgress = tvDownloadingProgress;
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Delegates with the library's default binding component.
     */
    public static  FragmentFeedVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on the library mapping this layout to a subclass of this type.
     */
    public static  FragmentFeedVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (FragmentFeedVideoBinding)inflateInternal(inflater, R.layout.fragment_feed_video, parent, attachToParent, bindingComponent);
    }

}
