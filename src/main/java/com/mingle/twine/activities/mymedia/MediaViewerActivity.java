/*
 * Shows either one photo or one looping video full screen, chosen in initViews from the
 * "reviewer_type" extra. In photo mode, Glide loads the image through a progress target that
 * drives the shared progress bar and text. On first layout, the photo view is moved and scaled
 * onto the rectangle given by the left/top/width/height extras, then animated back to full size.
 * In video mode, an ExoPlayer plays into the texture view and a polling runnable copies its
 * buffered percentage into the same widgets until playback starts; then controls hide and
 * play/pause clicks are wired. onPause pauses the video, and onDestroy stops the polling before
 * releasing the player.
 */
package com.mingle.twine.activities.mymedia;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.ImageUtil;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.ActivityMediaViewerBinding;
import com.mingle.twine.utils.ToroExoPlayerCacheHelper;
import com.mingle.twine.utils.mediaviewer.BaseProgressTarget;
import com.mingle.twine.views.customviews.photoview.DragPhotoView;
import com.mingle.twine.views.customviews.photoview.MediaPopupMenuWindow;
import com.mingle.twine.views.scalableview.ScalableType;

import java.util.Locale;

public class MediaViewerActivity extends BaseTwineActivity implements View.OnClickListener, Player.Listener {

  // set true: start photo view mode
  private boolean isPhotoMode = true;
  private ActivityMediaViewerBinding binding;
  private ExoPlayer player;
  private String videoUri = "";
  /**
   * Source rectangle read from the intent extras, plus its centre; all are set once in the photo
   * view's layout callback.
   */
  private int left, top, height, width, centerX, centerY;
  /**
   * Offset and scale that make the full-size photo view cover the source rectangle; the animation
   * starts from these values.
   */
  private float translationX, translationY, initialScaleX, initialScaleY;
  private float viewHeight, viewWidth;
  private Handler handler;

  /**
   * Self-reposting poll of buffered percentage; it is removed when playback is ready and playing,
   * before a rebuild, and in onDestroy.
   */
  private Runnable progressRunnable;
  /**
   * Limits error recovery to one rebuild; onPlaybackStateChanged clears it once the player reaches
   * STATE_READY again.
   */
  private boolean playerErrorRetried;

  @Override protected void initContent(Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this,
        R.layout.activity_media_viewer);
    initViews();
  }

  private void initPhotoViewer() {
    String photo = getIntent().getStringExtra("arg_image_path");
    loadMedia(photo);

    binding.photoView.setOnExitListener(this::onPhotoExit);
    binding.photoView.setOnLongClickListener(this::onPhotoLongPress);
    // The view's size and screen position only exist after layout, so the geometry is computed
    // here, and the listener removes itself so it runs only once.
    binding.photoView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            binding.photoView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
            left = getIntent().getIntExtra("left", 0);
            top = getIntent().getIntExtra("top", 0);
            height = getIntent()
                .getIntExtra("height", 0);
            width = getIntent().getIntExtra("width", 0);
            centerX = left + (width / 2);
            centerY = top + (height / 2);
            int[] location = new int[2];   //x,y

            binding.photoView.getLocationOnScreen(location);
            viewHeight = binding.photoView.getHeight();
            viewWidth = binding.photoView.getWidth();
            // Example: a 270x480 source at (100,200) and a 1080x1920 view at (0,0) give centre
            // (235,440), scale 0.25 on both axes, view middle (540,960) and translation
            // (-305,-520). Missing size extras default to 0, which makes the scale 0.
            initialScaleX = width / viewWidth;
            initialScaleY = height / viewHeight;
            float middleX = location[0] + (viewWidth / 2f);
            float middleY = location[1] + (viewHeight / 2f);

            translationX = centerX - middleX;
            translationY = centerY - middleY;
            binding.photoView.setTranslationX(translationX);
            binding.photoView.setTranslationY(translationY);
            binding.photoView.setScaleX(initialScaleX);
            binding.photoView.setScaleY(initialScaleY);
            playEnterAnimation();
            binding.photoView.setMinScale(initialScaleX);
          }
        });
  }

  /**
   * Also reached from onPlayerError, so any earlier player is released first and a fresh one
   * replaces it.
   */
  private void initVideoPlayer() {

    if (getIntent().getExtras() != null) {
      videoUri = getIntent().getStringExtra("video_uri");
    }
    if (player != null) {
      player.release();
    }
    player = new ExoPlayer.Builder(getCurrentActivity()).setTrackSelector(new DefaultTrackSelector(getCurrentActivity())).build();
    player.addListener(this);
    player.setPlayWhenReady(true);
    // Loops the single media item, so playback never reaches an ended state.
    player.setRepeatMode(Player.REPEAT_MODE_ONE);
    player.setMediaSource(ToroExoPlayerCacheHelper.buildDefaultMediaSource(getCurrentActivity(),
        Uri.parse(videoUri)));
    player.prepare();
    // Drops the pending poll from an earlier build before the handler and runnable are replaced;
    // otherwise the old runnable would keep re-posting itself.
    if (handler != null) {
      handler.removeCallbacks(progressRunnable);
    }
    handler = new Handler();
    // progress bar updating
    progressRunnable = new Runnable() {
      @Override public void run() {
        if (player != null) {
          int progress = player.getBufferedPercentage();
          // Multiplying by 100 and dividing by 100 leaves the value unchanged as a float; for
          // example, 37 becomes 37.0 for the text.
          float progressValue = ((float) progress * 100) / 100f;
          binding.downloadingProgressText.setText(
              String.format(Locale.US, getString(R.string.tw_media_download_downloading),
                  progressValue));
          binding.progressBar.setIndeterminate(false);
          binding.progressBar.setProgress(progress);
        }
        // Re-posts with no delay, so the poll runs on every pass of the looper until
        // removeCallbacks stops it.
        handler.post(this);
      }
    };
    //set video texture view to ExoPlayer
    player.setVideoTextureView(binding.exoPlayerView);
    // progessBar updating
    handler.postDelayed(progressRunnable, 500);
    getWindow().setFormat(PixelFormat.UNKNOWN);
  }

  private void onPhotoExit(DragPhotoView view, float x, float y, float width, float height) {
    finish();
  }

  /**
   * Opens a popup with a bitmap captured from the photo view, but only when the view is not busy
   * and the progress bar is hidden, which happens once loading has ended.
   */
  private boolean onPhotoLongPress(View view) {

    try {
      // if not loading
      if (!binding.photoView.isBusy()
          && binding.progressBar.getVisibility() != View.VISIBLE) {
        // no progress bar >> downloading completed
        Bitmap bitmap = ImageUtil.getBitmapFromView(binding.photoView);
        MediaPopupMenuWindow menuWindow = new MediaPopupMenuWindow(this, bitmap);
        menuWindow.show();
      }
    } catch (Exception e) {
      // Failures while capturing the bitmap or showing the popup are recorded to Crashlytics
      // instead of crashing the activity.
      FirebaseCrashlytics.getInstance().recordException(e);
    }
    // Returning false reports the long click as not consumed.
    return false;
  }

  @Override public void onClick(View view) {
    if (view == binding.closeButton) {
      finish();
    }
    // These clicks only arrive after hideControls registers them, and in photo mode they do
    // nothing.
    if (view == binding.playButton || view == binding.reviewerBox) {
      if (!isPhotoMode) {
        // video mode
        if (!player.getPlayWhenReady()) {
          // run only when video playWhenReady is false
          playVideo();
        } else {
          // run only when video playWhenReady is true
          pauseVideo();
        }
      }
    }
  }

  /**
   * When the player is ready but not set to play, the controls stay visible and the poll keeps
   * running.
   */
  @Override public void onPlaybackStateChanged(int playbackState) {
    if (playbackState == Player.STATE_READY) {
      playerErrorRetried = false;
      if (player.getPlayWhenReady()) {
        // hide controls only when state ready & true playWhenReady
        new Handler().postDelayed(this::hideControls, 500);
        // remove progress bar updating when in playing state
        handler.removeCallbacks(progressRunnable);
      }
    }
  }

  /**
   * Rebuilds once; a second error before the player is ready again is ignored.
   */
  @Override public void onPlayerError(@NonNull PlaybackException error) {
    // rebuild the player once on error
    if (!playerErrorRetried) {
      playerErrorRetried = true;
      initVideoPlayer();
    }
  }

  /**
   * Passes the video's pixel size to the scalable texture view so that centre-crop scaling can
   * fill the view.
   */
  @Override public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
    // content size
    binding.exoPlayerView.setContentWidth(videoSize.width);
    binding.exoPlayerView.setContentHeight(videoSize.height);
    binding.exoPlayerView.setScalableType(ScalableType.CENTER_CROP);
  }

  /**
   * Requests a bitmap, shows a black placeholder until it arrives, fits it to the centre, and
   * delivers it to the progress-tracking target.
   */
  private static void loadImage(String url, BaseProgressTarget target, RequestManager manager) {
    manager.asBitmap()
        .load(url)
        .placeholder(R.drawable.tw_place_holder_black)
        .fitCenter()
        .into(target);
  }

  /**
   * Besides hiding the progress UI and play button, this is the only place where play/pause clicks
   * are registered, so taps before the first playing state have no effect.
   */
  private void hideControls() {
    binding.downloadingProgressText.setVisibility(View.GONE);
    binding.progressBar.setVisibility(View.GONE);
    binding.playButton.setVisibility(View.GONE);
    binding.playButton.setOnClickListener(this);
    binding.reviewerBox.setOnClickListener(this);
  }

  /**
   * Each of the four update callbacks writes one animated float onto the photo view.
   */
  private void applyAnimatedX(ValueAnimator valueAnimator) {
    binding.photoView.setX((Float) valueAnimator.getAnimatedValue());
  }

  private void applyAnimatedY(ValueAnimator valueAnimator) {
    binding.photoView.setY((Float) valueAnimator.getAnimatedValue());
  }

  private void applyAnimatedScaleY(ValueAnimator valueAnimator) {
    binding.photoView.setScaleY((Float) valueAnimator.getAnimatedValue());
  }

  private void applyAnimatedScaleX(ValueAnimator valueAnimator) {
    binding.photoView.setScaleX((Float) valueAnimator.getAnimatedValue());
  }

  private void loadMedia(String sourceUrl) {
    // When the photo is still uploading, nothing is requested; the bar is left indeterminate with
    // the text at 0.
    if (!getIntent().getBooleanExtra("photo_isUploading", false)) {
      loadPhotoWithProgress(sourceUrl);
    } else {
      binding.progressBar.setIndeterminate(true);
      binding.progressBar.setVisibility(View.VISIBLE);
      binding.downloadingProgressText.setVisibility(View.VISIBLE);
      binding.downloadingProgressText.setText(
          String.format(Locale.US, getString(R.string.tw_media_download_downloading),
              0f));
    }
  }

  /**
   * The wrapped BitmapImageViewTarget puts the bitmap into the photo view, while the wrapper's
   * progress callbacks update the bar and text.
   */
  private void loadPhotoWithProgress(String url) {
    BaseProgressTarget target = new MyProgressTarget<>(this,
        new BitmapImageViewTarget(binding.photoView), binding.progressBar,
        binding.downloadingProgressText);
    target.startLoading(this, url);
    GlideUtil.withGlide(this, glide -> loadImage(url, target, glide));
  }

  /**
   * Four 300 ms animators start together, moving the photo view from its offset position to the
   * parent's origin and scaling it from the source-sized scale to 1 on each axis.
   */
  private void playEnterAnimation() {
    ValueAnimator x = ValueAnimator.ofFloat(binding.photoView.getX(), 0f);
    x.addUpdateListener(this::applyAnimatedX);
    x.setDuration(300L);
    x.start();
    ValueAnimator y = ValueAnimator.ofFloat(binding.photoView.getY(), 0f);
    y.addUpdateListener(this::applyAnimatedY);
    y.setDuration(300L);
    y.start();
    ValueAnimator scaleY = ValueAnimator.ofFloat(initialScaleY, 1f);
    scaleY.addUpdateListener(this::applyAnimatedScaleY);
    scaleY.setDuration(300L);
    scaleY.start();
    ValueAnimator scaleX = ValueAnimator.ofFloat(initialScaleX, 1f);
    scaleX.addUpdateListener(this::applyAnimatedScaleX);
    scaleX.setDuration(300L);
    scaleX.start();
  }

  private void initViews() {
    binding.closeButton.setOnClickListener(this);
    // With no "reviewer_type" extra, the default photo mode is kept; any value other than
    // "type_photo" selects video.
    if (this.getIntent()
        .getStringExtra("reviewer_type") != null) {
      isPhotoMode =
          "type_photo".equals(
              this.getIntent().getStringExtra("reviewer_type"));
    }
    if (isPhotoMode) {
      //init photo viewer
      binding.photoView.setVisibility(View.VISIBLE);
      binding.reviewerBox.setVisibility(View.GONE);
      initPhotoViewer();
    } else {
      //init video player
      binding.photoView.setVisibility(View.GONE);
      binding.reviewerBox.setVisibility(View.VISIBLE);
      initVideoPlayer();
    }
  }

  /**
   * The null check covers photo mode, where no player is ever built; pausing shows the play
   * button.
   */
  public void pauseVideo() {
    if (player != null) {
      player.setPlayWhenReady(false);
      binding.playButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Resuming hides the play button again.
   */
  public void playVideo() {
    if (player != null) {
      player.setPlayWhenReady(true);
      binding.playButton.setVisibility(View.GONE);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (!isPhotoMode) {
      pauseVideo();
    }
  }

  /**
   * Polling is stopped before the player is released, so the runnable does not keep reading from a
   * released player or re-posting after the activity is gone.
   */
  @Override protected void onDestroy() {
    if (handler != null) {
      handler.removeCallbacks(progressRunnable);
    }
    if (player != null) {
      player.release();
    }
    super.onDestroy();
  }

  /**
   * Maps the progress callbacks of BaseProgressTarget onto the activity's progress bar and text;
   * the context is kept only to format the string resource.
   */
  private static class MyProgressTarget<Z> extends BaseProgressTarget<String, Z> {

    private final ProgressBar progressBar;
    private final TextView textView;
    private final Context context;

    public MyProgressTarget(Context context, Target<Z> target, ProgressBar progressBar,
        TextView textView) {
      super(target);

      this.progressBar = progressBar;
      this.textView = textView;
      this.context = context;
    }

    @Override public float getGranularity() {
      return 0.1f;
    }

    /**
     * In the indeterminate state, the bar and text are shown with the text at 0.
     */
    @Override protected void onProgressIndeterminate() {
      progressBar.setIndeterminate(true);
      progressBar.setVisibility(View.VISIBLE);
      textView.setVisibility(View.VISIBLE);
      textView.setText(String.format(Locale.US,
          context.getString(R.string.tw_media_download_downloading),
          0f));
    }

    /**
     * INVISIBLE keeps the widgets' layout space, unlike the GONE used in hideControls; a hidden
     * bar is also what enables the long-press popup.
     */
    @Override protected void onTrackingEnded() {
      progressBar.setVisibility(View.INVISIBLE);
      textView.setVisibility(View.INVISIBLE);
    }

    /**
     * At completion, the bar returns to indeterminate while the text reads 100.
     */
    @Override protected void onProgressComplete() {
      progressBar.setIndeterminate(true);
      textView.setText(String.format(Locale.US,
          context.getString(R.string.tw_media_download_downloading),
          100f));
    }

    @Override protected void onProgressUpdate(long loaded, long total) {

      // The bar gets an integer percent and the text a float one; for example, 1234 of 5000 gives
      // 24 on the bar and 24.68 in the text.
      long progress = (100L * loaded / total);
      float progressValue = ((float) loaded * 100) / (total);
      progressBar.setIndeterminate(false);
      progressBar.setProgress((int) progress);
      textView.setText(String.format(Locale.US,
          context.getString(R.string.tw_media_download_downloading),
          progressValue));
    }
  }
}
