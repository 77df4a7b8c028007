/*
 * Shows a feed card for a user's primary video and lets a Toro Container decide when that video
 * plays. bindSubclassViews sizes the player and thumbnail, stores the video URI and loads the
 * thumbnail, blurred when the base class's blurred flag is set. The stored URI is only read in
 * initialize, so binding must happen before the container initializes the player. play hides the
 * thumbnail after a short delay through a main-thread handler. pause and playback errors show the
 * thumbnail again, and release cancels pending hides and drops the player helper.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.utils.BlurTransformation;
import im.ene.toro.exoplayer.ExoPlayable;
import com.mingle.twine.utils.ToroExoPlayerCacheHelper;
import com.mingle.twine.views.adapters.FeedsRecyclerViewAdapter;
import com.mingle.twine.views.binding.FeedVideoBinding;

import im.ene.toro.ToroPlayer;
import im.ene.toro.ToroUtil;
import im.ene.toro.exoplayer.ExoCreator;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.ToroExo;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class FeedVideoHolder extends BaseFeedViewHolder implements ToroPlayer {

    /**
     * Carries the delayed thumbnail hide; its pending posts are cleared on play, on error and on
     * release so an old hide cannot fire later.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Written during binding and read by initialize; it keeps its previous value when the user has
     * no primary video.
     */
    private Uri mediaUri;

    /**
     * Created in initialize and set to null in release; every playback method treats null as
     * having no player.
     */
    ExoPlayerViewHelper playerHelper;

    private final FeedVideoBinding binding3;


    public FeedVideoHolder(FeedVideoBinding binding3, FeedsRecyclerViewAdapter.OnFeedInteractionListener listener) {
        super(binding3, listener);
        this.binding3 = binding3;
    }


    private void hidePlaceholder() {
        binding3.thumbnailImage.setVisibility(View.GONE);
    }

    public void setMediaUri(Uri mediaUri) {
        if (binding3.videoPlayerView != null) {
            // Height is two-thirds of the screen width with integer division first, e.g. 1000 px
            // wide gives 333 * 2 = 666 px.
            int displayWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            binding3.videoPlayerView.getLayoutParams().height = (displayWidth / 3) * 2;
            binding3.videoPlayerView.requestLayout();
        }
        // The thumbnail gets the same height so it covers the player area exactly.
        adjustThumbnailHeight();
        this.mediaUri = mediaUri;
    }

    private void loadBlurredThumbnail(UserVideo userVideo, RequestManager glide) {
        // Same request as loadThumbnail plus a BlurTransformation applied after the crossfade
        // setup.
        RequestBuilder<Drawable> builder = glide.load(UserVideo.safeLargeThumbnailUrl(userVideo))
                .placeholder(R.drawable.tw_image_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new BlurTransformation(TwineApplication.getInstance(), 100));

        builder.listener(new MediaRequestListener()).into(binding3.thumbnailImage);
    }

    private void loadThumbnail(UserVideo userVideo, RequestManager glide) {

        RequestBuilder<Drawable> builder = glide.load(UserVideo.safeLargeThumbnailUrl(userVideo))
                .placeholder(R.drawable.tw_image_holder)
                .transition(DrawableTransitionOptions.withCrossFade());

        builder.listener(new MediaRequestListener()).into(binding3.thumbnailImage);
    }

    public void adjustThumbnailHeight() {
        int displayWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        binding3.thumbnailImage.getLayoutParams().height = (displayWidth / 3) * 2;
        binding3.thumbnailImage.requestLayout();
    }

    @Override
    public View getPlayerView() {
        if (binding3.videoPlayerView != null) {
            return binding3.videoPlayerView;
        } else {
            // Returns a new detached View instead of null, so initialize still has a context to
            // read.
            return new View(itemView.getContext());
        }
    }

    @Override
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        // checkNotNull throws if the cache helper returns null, before any player is built.
        ExoCreator creator = ToroExo.with(getPlayerView().getContext())
                .getCreator(ToroUtil.checkNotNull(ToroExoPlayerCacheHelper.e()));
        ExoPlayable mediaSource = new ExoPlayable(creator, mediaUri, null);

        // Feed videos start muted
        playbackInfo.getVolumeInfo().setVolume(0f);

        playerHelper = new ExoPlayerViewHelper(this, mediaSource);
        playerHelper.initialize(container, playbackInfo);
        // On a playback error the pending hide is cancelled and the thumbnail is shown again over
        // the failed player.
        playerHelper.addEventListener(new Player.Listener() {

            @Override
            public void onPlayerError(PlaybackException error) {
                handler.removeCallbacksAndMessages(null);
                binding3.thumbnailImage.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public boolean wantsToPlay() {
        // Blurred cards never play; others play once at least 85% of the item is visible.
        return !blurred && ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
    }

    @Override
    public int getPlayerOrder() {
        // Orders players by adapter position, which is NO_POSITION while the holder is unbound.
        return getBindingAdapterPosition();
    }

    @Override
    public PlaybackInfo getCurrentPlaybackInfo() {
        // Without a helper an empty PlaybackInfo is returned rather than null.
        return playerHelper != null ? playerHelper.getLatestPlaybackInfo() : new PlaybackInfo();
    }

    @Override
    public boolean isPlaying() {
        return playerHelper != null && playerHelper.isPlaying();
    }

    @Override
    public void pause() {
        if (playerHelper != null) {
            // The thumbnail is shown before pausing so the frozen frame is covered.
            binding3.thumbnailImage.setVisibility(View.VISIBLE);
            playerHelper.pause();
        }
    }

    @Override
    public void play() {
        if (playerHelper != null) {
            // Clears any earlier hide so repeated play calls leave one hide scheduled 600 ms after
            // the latest call.
            handler.removeCallbacksAndMessages(null);
            // Keep the thumbnail briefly until the first frames are shown
            handler.postDelayed(this::hidePlaceholder, 600);
            playerHelper.play();
        }
    }

    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (playerHelper != null) {
            playerHelper.release();
            // Nulling the helper makes later pause, play and isPlaying calls no-ops until
            // initialize runs again.
            playerHelper = null;
        }
    }

    public View getBackgroundView() {
        return binding3.nameView;
    }

    public View getThumbnailView() {
        return binding3.thumbnailImage;
    }

    @Override
    protected void bindSubclassViews() {
        UserVideo userVideo = feedUser.getPrimaryVideo();
        if (userVideo != null) {
            // The URI is stored before any thumbnail work so initialize can build the media source
            // from it.
            setMediaUri(Uri.parse(UserVideo.safeFullUrl(userVideo)));
            binding3.playImage.setVisibility(View.GONE);
            binding3.thumbnailImage.setVisibility(View.VISIBLE);
            if (blurred) {
                GlideUtil.withGlide(itemView.getContext(), glide -> loadBlurredThumbnail(userVideo, glide));
            } else {
                GlideUtil.withGlide(itemView.getContext(), glide -> loadThumbnail(userVideo, glide));
            }
        } else {
            // With no video only the holder image is shown; mediaUri is left as it was.
            binding3.thumbnailImage.setImageResource(R.drawable.tw_image_holder);
            binding3.thumbnailImage.setVisibility(View.VISIBLE);
        }
    }

}
