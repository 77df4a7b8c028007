/*
 * Shows one inbox message full screen as a text, photo, audio or video preview until the close
 * icon dismisses it. The static factories store a MessageType and its payload in the arguments.
 * onCreateView hides every message view, then the matching show method reveals and fills only the
 * views for that type. Video plays through a single ExoPlayer that the fragment creates, pauses in
 * onPause, resumes in onResume and releases in onDestroyView, while a Handler polls its buffered
 * percentage until the first ready state hides the thumbnail and progress overlays. Closing the
 * dialog fires the optional close callback once.
 */
package com.mingle.twine.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoSize;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.databinding.DialogFlashMessagePreviewBinding;
import com.mingle.twine.utils.ToroExoPlayerCacheHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.views.scalableview.ScalableType;

import hani.momanii.supernova_emoji_library.Helper.EmojioneHelper;

import java.io.File;
import java.util.Locale;

public class InboxFlashMessagePreviewDialogFragment extends AppCompatDialogFragment implements Player.Listener, View.OnClickListener {

    private FlashChatClosedCallback closeCallback;
    /**
     * startPlayback creates this only for video messages, and it stays null for the other types,
     * which is why every player method checks it first.
     */
    private ExoPlayer player;
    /**
     * startPlayback creates both the handler and the progress runnable together, so they are null
     * unless a video playback was started.
     */
    private Handler handler;
    private Runnable progressRunnable;
    DialogFlashMessagePreviewBinding binding;

    private void showAudioMessage(String audioUri, int audioPosition) {
        // An empty or null URI leaves the audio player hidden, so the dialog shows nothing but the
        // close icon.
        if (!TextUtils.isEmpty(audioUri)) {
            // audio init
            binding.pbLoading.setVisibility(View.GONE);
            binding.audioPlayer.setVisibility(View.VISIBLE);
            binding.audioPlayer.setMediaInfo(audioUri, audioPosition);
            // Starts playback at once, as if the user had pressed play.
            binding.audioPlayer.onPlayButtonClick();
        }
    }

    private void showPhotoMessage(String photoUrl) {
        if (!TextUtils.isEmpty(photoUrl)) {
            binding.photoMessage.setVisibility(View.VISIBLE);
            // The spinner stays up until the Glide listener in loadPhotoWithListener reports
            // success or failure.
            binding.pbLoading.setVisibility(View.VISIBLE);
            GlideUtil.withGlide(requireContext(), (requestManager) -> loadPhotoWithListener(photoUrl, requestManager));
        }
    }

    private void showTextMessage(String textMessage) {
        if (!TextUtils.isEmpty(textMessage)) {
            binding.textMessage.setVisibility(View.VISIBLE);
            // Leading and trailing whitespace is trimmed and emoji shortnames are turned into
            // Unicode characters before display.
            binding.textMessage.setText(EmojioneHelper.shortnameToUnicode(textMessage.trim(), false));
        }
    }

    private void showVideoMessage(int messageLocal, long messageId, String videoThumbnailUri, String videoUri) {
        // Both the thumbnail and the video must be present; otherwise every video view stays
        // hidden.
        if (TextUtils.isEmpty(videoUri) || TextUtils.isEmpty(videoThumbnailUri)) {
            return;
        }

        //init thumbnail
        binding.videoMessage.setVisibility(View.VISIBLE);
        binding.videoThumbnail.setVisibility(View.VISIBLE);
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.tvDownloadingProgress.setVisibility(View.VISIBLE);
        File videoThumbnailFile = new File(videoThumbnailUri);
        // An existing file at the thumbnail path is treated as a video on the device, so a
        // MINI_KIND frame is extracted from that file directly instead of loading the path through
        // Glide.
        if (videoThumbnailFile.exists()) {
            // try to check if thumbnail is local sent video message
            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoThumbnailUri, MediaStore.Images.Thumbnails.MINI_KIND);
            binding.videoThumbnail.setImageBitmap(ThumbBitmap);
        } else {
            GlideUtil.withGlide(requireContext(), (requestManager) -> loadVideoThumbnail(videoThumbnailUri, requestManager));
        }

        File file = new File(videoUri);
        // The playback source is chosen in this order: a file on the device, then a finished cache
        // file for an http or https URL, then streaming the URL itself. Any other value that is
        // not a file starts no playback, and the thumbnail and spinner stay visible.
        if (file.exists()) {
            // try to check if video is a local sent one
            startPlayback(videoUri, true);
        } else if (videoUri.toLowerCase().startsWith("http")) {
            // handle downloaded video
            String fileName = videoUri.substring(videoUri.lastIndexOf("/") + 1);
            // The cache file name is the MD5 of messageLocal + messageId + fileName followed by
            // _finished. The int and long are added as numbers before the string is joined, so
            // messageLocal 3, messageId 40 and fileName clip.mp4 hash the string 43clip.mp4.
            String fileCachePath = TwineUtils.getCacheDirectoryPath(getContext()) + TwineUtils.md5(messageLocal + messageId + fileName) + "_finished";
            File fileCache = new File(fileCachePath);
            if (fileCache.exists()) {
                startPlayback(fileCachePath, true);
            } else {
                startPlayback(videoUri, false);
            }
        }
    }

    /**
     * Sets every message view and both loading indicators to GONE, so each show method only has to
     * reveal what its type needs.
     */
    private void hideAllViews() {
        binding.textMessage.setVisibility(View.GONE);
        binding.photoMessage.setVisibility(View.GONE);
        binding.audioPlayer.setVisibility(View.GONE);
        binding.videoMessage.setVisibility(View.GONE);
        binding.pbLoading.setVisibility(View.GONE);
        binding.tvDownloadingProgress.setVisibility(View.GONE);
    }

    private void loadPhotoWithListener(String photoUrl, RequestManager requestManager) {
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Both callbacks return false, which lets Glide go on to set the image or its
                // error drawable into the view; the callbacks themselves only hide the spinner.
                binding.pbLoading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                binding.pbLoading.setVisibility(View.GONE);
                return false;
            }
        };
        requestManager.load(photoUrl).listener(requestListener).into(binding.photoMessage);
    }

    private void loadVideoThumbnail(String videoThumbnailUri, RequestManager requestManager) {
        requestManager.load(videoThumbnailUri).into(binding.videoThumbnail);
    }

    public static InboxFlashMessagePreviewDialogFragment newAudioInstance(String audioUri, int audioPosition) {
        InboxFlashMessagePreviewDialogFragment fragment = new InboxFlashMessagePreviewDialogFragment();

        Bundle args = new Bundle();
        // The type is stored as a Serializable enum and read back in onCreateView to choose the
        // show method. Each factory stores only the keys that its type reads.
        args.putSerializable("message_type", MessageType.AUDIO);
        args.putString("audio_uri", audioUri);
        args.putInt("audio_position", audioPosition);
        fragment.setArguments(args);

        return fragment;
    }

    public static InboxFlashMessagePreviewDialogFragment newPhotoInstance(String photoUrl) {
        InboxFlashMessagePreviewDialogFragment fragment = new InboxFlashMessagePreviewDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("message_type", MessageType.PHOTO);
        args.putString("photo_uri", photoUrl);
        fragment.setArguments(args);

        return fragment;
    }

    public static InboxFlashMessagePreviewDialogFragment newTextInstance(String textMessage) {
        InboxFlashMessagePreviewDialogFragment fragment = new InboxFlashMessagePreviewDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("message_type", MessageType.TEXT);
        args.putString("text_message", textMessage);
        fragment.setArguments(args);

        return fragment;
    }

    public static InboxFlashMessagePreviewDialogFragment newVideoInstance(int messageLocal, long messageId, String videoThumbnailUri, String videoUri) {
        InboxFlashMessagePreviewDialogFragment fragment = new InboxFlashMessagePreviewDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("message_type", MessageType.VIDEO);
        // This value is stored under the conversation_id key, and onCreateView passes it back as
        // the first part of the cache file name.
        args.putInt("conversation_id", messageLocal);
        args.putLong("message_id", messageId);
        args.putString("video_thumbnail_uri", videoThumbnailUri);
        args.putString("video_uri", videoUri);
        fragment.setArguments(args);

        return fragment;
    }

    public enum MessageType {
        TEXT,
        PHOTO,
        AUDIO,
        VIDEO
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    private void startPlayback(String videoUri, boolean isCache) {
        FragmentActivity fragmentActivity = getActivity();

        // Skips playback when the fragment is detached, because the player needs the activity as
        // its context and the binding views.
        if (fragmentActivity == null || !isAdded()) return;

        // Releases any earlier player, so at most one player holds decoder resources.
        if (player != null) {
            player.release();
        }

        // Cached and local values are plain file paths and need a file URI, while remote values
        // are already URI strings.
        Uri videoUriObject = isCache ? Uri.fromFile(new File(videoUri)) : Uri.parse(videoUri);

        player = new ExoPlayer.Builder(fragmentActivity).setTrackSelector(new DefaultTrackSelector(fragmentActivity)).build();
        player.addListener(this);
        // Playback begins as soon as the source is prepared, and REPEAT_MODE_ONE loops the video
        // until the dialog closes.
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);

        player.setMediaSource(ToroExoPlayerCacheHelper.buildDefaultMediaSource(fragmentActivity, videoUriObject));
        player.prepare();

        binding.exoPlayerView.setVisibility(View.VISIBLE);
        player.setVideoTextureView(binding.exoPlayerView);

        handler = new Handler();
        // Writes the buffered percentage, for example 42 as 42%, then re-posts itself with no
        // delay. It therefore runs on every pass of the main looper until hideVideoOverlays or
        // onDestroyView removes it.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int progress = player.getBufferedPercentage();
                    binding.tvDownloadingProgress.setText(String.format(Locale.US, "%d%%", progress));
                }

                handler.post(this);
            }
        };

        // for the first time
        handler.postDelayed(progressRunnable, 500);

        if (fragmentActivity.getWindow() != null) {
            fragmentActivity.getWindow().setFormat(PixelFormat.UNKNOWN);
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // Stops playback and frees the player's resources; onDestroyView calls this.
            player.stop();
            player.release();
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view given this listener.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a full-screen theme without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFlashMessagePreviewBinding.inflate(inflater, container, container != null);
        if (getArguments() != null) {
            // A missing or unknown type matches no branch below, which leaves only the close icon
            // visible.
            MessageType messageType = (MessageType) getArguments().get("message_type");

            // hide all message views
            hideAllViews();

            if (messageType == MessageType.TEXT) {
                showTextMessage(getArguments().getString("text_message"));
            } else if (messageType == MessageType.PHOTO) {
                showPhotoMessage(getArguments().getString("photo_uri"));
            } else if (messageType == MessageType.AUDIO) {
                showAudioMessage(getArguments().getString("audio_uri"), getArguments().getInt("audio_position"));
            } else if (messageType == MessageType.VIDEO) {
                showVideoMessage(getArguments().getInt("conversation_id"),
                        getArguments().getLong("message_id"),
                        getArguments().getString("video_thumbnail_uri"),
                        getArguments().getString("video_uri"));
            }
        }
        binding.ivClose.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Polling is stopped and the player released before the views go, because both the
        // runnable and the player listener write to binding views that are about to be destroyed.
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }

        releasePlayer();

        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is cleared after it fires, so it runs at most once per registration even if
        // onDismiss runs again.
        if (closeCallback != null) {
            closeCallback.onFlashChatClosed();
            closeCallback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Video pauses while the fragment is not in the foreground and resumes in onResume. Other
        // message types have no player, so both calls do nothing for them.
        pausePlayer();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // Overlays are hidden only once the player is ready and set to play, and only after a
            // further 500 ms. Because the video loops, this can fire again, and hiding the
            // overlays a second time changes nothing.
            if (getActivity() != null && isAdded() && player.getPlayWhenReady()) {
                new Handler().postDelayed(this::hideVideoOverlays, 500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumePlayer();
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // Passes the real video dimensions to the scalable view, which centre-crops so the video
        // fills the view and the excess is cut off.
        binding.exoPlayerView.setContentWidth(videoSize.width);
        binding.exoPlayerView.setContentHeight(videoSize.height);
        binding.exoPlayerView.setScalableType(ScalableType.CENTER_CROP);
    }

    private void hideVideoOverlays() {
        binding.videoThumbnail.setVisibility(View.GONE);
        binding.tvDownloadingProgress.setVisibility(View.GONE);
        binding.pbLoading.setVisibility(View.GONE);
        // Stops the progress polling once the video is showing. The handler is set here because
        // this only runs after startPlayback created a player.
        handler.removeCallbacks(progressRunnable);
    }

    public void setFlashChatClosedCallback(FlashChatClosedCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public interface FlashChatClosedCallback {
        void onFlashChatClosed();
    }
}
