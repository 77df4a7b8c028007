/*
 * Shows one video for review, plays it through a VideoController tied to the fragment's lifecycle,
 * and lets the user send it to the hosting activity or close the screen. The video Uri and two
 * flags come from the setters, the creation arguments or the saved state. createContentView reads
 * them, builds the player and starts loading, then setupTransitions loads a thumbnail and wires
 * the shared-element transition. transitionFinished is cleared when a shared element is mapped and
 * set again when that transition ends or is cancelled, and canGoBack uses it to hold back
 * navigation. Sending resolves the Uri to a file path off the main thread and hands it to
 * whichever known activity hosts the fragment.
 */
package com.mingle.twine.fragments.mymedia;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.request.RequestOptions;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.PathUtils;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.activities.mymedia.GalleryActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentVideoReviewBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.gallery.ui.MediaPreviewActivity;
import com.mingle.twine.models.camera.IPlayer;
import com.mingle.twine.models.camera.PlaybackState;
import com.mingle.twine.models.camera.VideoController;
import com.mingle.twine.models.camera.VideoPlayer;
import com.mingle.twine.transitions.TransitionListenerAdapter;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class VideoPreviewFragment extends BaseFragment {
    private FragmentVideoReviewBinding binding;

    private Uri videoUri;

    private VideoController videoController;

    /**
     * Starts true so back navigation works when no shared element is mapped; it is false only
     * between onMapSharedElements and the end or cancel of the shared enter transition.
     */
    private boolean transitionFinished = true;

    private boolean showThumbnail;
    private boolean selectable;
    /**
     * Starts true so the first togglePlayback call loads the video; togglePlayback clears it when
     * loading, and the player callback sets it again when the Uri changes.
     */
    private boolean needsReload = true;
    private static final String ARG_VIDEO_URI = "video_uri";
    private static final String ARG_SHOW_THUMBNAIL = "show_thumbnail";
    private static final String ARG_SELECTABLE = "selectable";

    /**
     * Keeps the play button in step with the player: buffering, stopped, paused and none show it,
     * playing hides it, and any other state leaves it as it is.
     */
    private final IPlayer.SimplePlayerCallback playerCallback = new IPlayer.SimplePlayerCallback() {
        @Override
        public void onUriChanged(Uri uri) {
            needsReload = true;
        }

        @Override
        public void onPlaybackChanged(PlaybackState playbackState) {
            switch (playbackState.getState()) {
                case STATE_BUFFERING:
                case STATE_STOPPED:
                case STATE_PAUSED:
                case STATE_NONE:
                    binding.btnPlay.setVisibility(View.VISIBLE);
                    break;
                case STATE_PLAYING:
                    binding.btnPlay.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * A non-empty transition name means onMapSharedElements ran, so the thumbnail is shown again
     * for the return transition to animate. It returns false while the enter transition is still
     * running, and handleBackPress then ignores the back request.
     */
    public boolean canGoBack() {
        if (!TextUtils.isEmpty(binding.imgThumb.getTransitionName())) {
            binding.imgThumb.setVisibility(View.VISIBLE);
        }
        return transitionFinished;
    }

    /**
     * Only stores the values and starts nothing; newInstanceWithOptions calls it before any view
     * or controller exists.
     */
    public void setVideoState(Uri uri, boolean showThumbnail, boolean selectable) {
        videoUri = uri;
        this.showThumbnail = showThumbnail;
        this.selectable = selectable;
    }

    public void setVideoUri(Uri uri) {
        setVideoUriAndReload(uri, false);
    }

    /**
     * togglePlayback loads the new Uri only when the controller is not ready or a reload is
     * pending; otherwise this call pauses the current video.
     */
    public void setVideoUriAndReload(Uri uri, boolean showThumbnail) {
        videoUri = uri;
        this.showThumbnail = showThumbnail;
        togglePlayback();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state is used only when it holds the Uri key, as written by onSaveInstanceState;
        // otherwise the creation arguments are read.
        Bundle args = savedInstanceState != null && savedInstanceState.containsKey(ARG_VIDEO_URI) ? savedInstanceState : getArguments();
        // A Uri already set through the setters wins, so the bundle only fills in state on a fresh
        // instance that had nothing set.
        if (videoUri == null && args != null) {
            videoUri = args.getParcelable(ARG_VIDEO_URI);
            showThumbnail = args.getBoolean(ARG_SHOW_THUMBNAIL);
            selectable = args.getBoolean(ARG_SELECTABLE);
        }
        binding = FragmentVideoReviewBinding.inflate(inflater, container, false);

        final OnClickListener listener = new OnClickListener();
        binding.videoView.setOnClickListener(listener);
        binding.ivSend.setOnClickListener(listener);
        binding.ivClose.setOnClickListener(listener);
        binding.audioAutoDeleteGroup.setOnClickListener(listener);
        // The auto-delete option appears only for selectable videos, and onViewCreated reads this
        // visibility to decide on the tutorial.
        binding.audioAutoDeleteGroup.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Without a context no controller is created, and togglePlayback then does nothing because
        // it needs both the Uri and the controller.
        if (getContext() != null) {
            final VideoPlayer player = new VideoPlayer(getContext());
            videoController = new VideoController(player, binding.videoView);
            videoController.addPlayerCallback(playerCallback);
            getLifecycle().addObserver(videoController);
            // needsReload is still true here, so this first call loads the video and hides the
            // play button.
            togglePlayback();
        }

        setupTransitions();

        return binding.getRoot();
    }

    private void setupTransitions() {
        // Loads a frame of the video into the thumbnail with fit-center scaling, skipping the
        // memory cache.
        GlideUtil.withGlide(requireContext(), requestManager -> requestManager.load(videoUri).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.skipMemoryCacheOf(true)).into(binding.imgThumb));

        setEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.review_enter_transition));
        setReturnTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.review_return_transition));

        // The video view and play button stay invisible behind the thumbnail until the shared
        // enter transition ends and shows them again.
        if (showThumbnail) {
            binding.imgThumb.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.INVISIBLE);
            binding.btnPlay.setVisibility(View.INVISIBLE);
        }

        final Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.review_shared_enter_transition);
        transition.addListener(new TransitionListenerAdapter() {
            private void hideThumbnail() {
                binding.imgThumb.setVisibility(View.GONE);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                // The listener removes itself so it reacts to only one end or cancel.
                if (transition != null) {
                    transition.removeListener(this);
                }

                // A cancel only re-enables back navigation; the thumbnail, video view and play
                // button keep their current visibility.
                transitionFinished = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (transition != null) {
                    transition.removeListener(this);
                }

                // The video view appears at once but the thumbnail is hidden 300 ms later, so for
                // that time both are visible.
                binding.imgThumb.postDelayed(this::hideThumbnail, 300);

                binding.videoView.setVisibility(View.VISIBLE);
                binding.btnPlay.setVisibility(View.VISIBLE);
                transitionFinished = true;
            }
        });

        setSharedElementEnterTransition(transition);
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);

                // With no names or no map, nothing is mapped and transitionFinished keeps its
                // value.
                if (TwineUtils.isNullOrEmpty(names) || sharedElements == null) {
                    return;
                }

                // The transition name is the Uri's last path segment, e.g. a Uri ending in
                // /videos/abc.mp4 gives abc.mp4; canGoBack later checks this name.
                binding.imgThumb.setTransitionName(videoUri.getLastPathSegment());
                // Only the first requested name is mapped, always to the thumbnail.
                sharedElements.put(names.get(0), binding.imgThumb);
                transitionFinished = false;
            }
        });
    }

    /**
     * Creates the fragment without the thumbnail overlay.
     */
    public static Fragment newInstance(Uri videoUri, boolean selectable) {
        return newInstanceWithOptions(videoUri, false, selectable);
    }

    /**
     * The values are set both on the instance and in the arguments; createContentView uses the
     * fields on first creation, and the arguments when the system recreates the fragment with an
     * empty instance.
     */
    public static Fragment newInstanceWithOptions(Uri videoUri, boolean showThumbnail, boolean selectable) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        fragment.setVideoState(videoUri, showThumbnail, selectable);
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_URI, videoUri);
        args.putBoolean(ARG_SHOW_THUMBNAIL, showThumbnail);
        args.putBoolean(ARG_SELECTABLE, selectable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys that createContentView looks for in savedInstanceState.
        outState.putParcelable(ARG_VIDEO_URI, videoUri);
        outState.putBoolean(ARG_SHOW_THUMBNAIL, showThumbnail);
        outState.putBoolean(ARG_SELECTABLE, selectable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tutorial is offered only when the auto-delete option is visible, that is, for
        // selectable videos.
        if (binding.audioAutoDeleteGroup.getVisibility() == View.VISIBLE) {
            showTutorialIfNeeded();
        }
    }

    /**
     * Clicks for which shouldDebounce reports true are dropped before reaching any action.
     */
    private class OnClickListener extends Debounceable implements View.OnClickListener {
        OnClickListener() {
            super(300);
        }

        @Override
        public void onClick(View v) {
            if (shouldDebounce()) return;

            if (v == binding.videoView) {
                togglePlayback();
            } else if (v == binding.ivSend) {
                shareVideo();
            } else if (v == binding.ivClose) {
                closeScreen();
            } else if (v == binding.audioAutoDeleteGroup) {
                // Flips the selected state that sendVideoToActivity reads as the auto-delete
                // choice.
                binding.checkAutoDelete.setSelected(!binding.checkAutoDelete.isSelected());
            }
        }
    }

    private void closeScreen() {
        withActivity(this::handleBackPress);
    }

    private void handleBackPress(FragmentActivity activity) {
        // With an empty back stack the whole activity finishes; otherwise the back press goes
        // through only when canGoBack allows it.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
        } else if (canGoBack()) {
            activity.onBackPressed();
        }
    }

    private void shareVideo() {
        // The path is resolved on an I/O thread and delivered on the main thread; the subscription
        // is disposed at ON_DESTROY, and an error is only printed, so nothing is sent.
        Single.fromCallable(this::resolveVideoPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::sendVideoToActivity, Throwable::printStackTrace);
    }

    private String resolveVideoPath() {
        return PathUtils.getPath(getContext(), videoUri);
    }

    private void sendVideoToActivity(String path) {
        final FragmentActivity activity = getActivity();

        // Each send gets a new random id, so the reported file name is that id with .mp4 appended,
        // e.g. id x1y2 gives x1y2.mp4.
        final String id = TwineUtils.generateRandomId();
        final String fileName = id + ".mp4";

        // Nothing is sent when the path is empty or no file exists there.
        if (!TextUtils.isEmpty(path) && FileUtil.fileExists(path)) {
            if (activity instanceof CameraActivity) {
                ((CameraActivity) activity).returnVideoResult(fileName, path, binding.checkAutoDelete.isSelected());
            } else if (activity instanceof GalleryActivity) {
                ((GalleryActivity) activity).finishWithVideo(fileName, path, binding.checkAutoDelete.isSelected());
            }

            // Checked separately from the chain above, so an activity matching both branches would
            // receive the result twice.
            if (activity instanceof MediaPreviewActivity) {
                ((MediaPreviewActivity) activity).returnVideoResult(fileName, path, binding.checkAutoDelete.isSelected());
            }
        }
    }

    // Pauses the current video, or (re)loads it when it is not playing or has changed
    private void togglePlayback() {
        if (videoUri != null && videoController != null) {
            // After a load, needsReload stays false until the player reports a Uri change, so
            // while the controller is ready each further call pauses instead of loading.
            if (!videoController.isReady() || needsReload) {
                needsReload = false;
                videoController.loadVideo(videoUri);
                binding.btnPlay.setVisibility(View.GONE);
            } else {
                videoController.pause();
                binding.btnPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showTutorialIfNeeded() {
        withActivity(this::showTutorialDelayed);
    }

    private void showTutorialDelayed(FragmentActivity activity) {
        // The Handler binds to the looper of the calling thread, here the main thread via
        // onViewCreated, and shows the tooltip after 300 ms.
        new Handler().postDelayed(() -> showTutorial(activity), 300);
    }

    private void showTutorial(FragmentActivity activity) {
        // The preference is cleared right after showing, so the tooltip appears once until that
        // preference is set again.
        if (UserSharedPrefs.getInstance().isNeedToShowAutoDeleteTutorial(activity)) {
            TwineTutorialHelper
                    .createAutoDeleteTooltip(activity, binding.checkAutoDelete, null)
                    .show();
            UserSharedPrefs.getInstance().setNeedToShowAutoDeleteTutorial(activity, false);
        }
    }
}
