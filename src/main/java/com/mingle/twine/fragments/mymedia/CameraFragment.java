/*
 * Runs a camera screen with photo and video modes chosen from a horizontal snapping list, and
 * hands captured results to the hosting CameraActivity. Changing modes can reopen the camera, so a
 * capture requested in the wrong mode is stored in pendingMode and run from onCameraOpened, with
 * the shutter and switch buttons disabled until then. A video recording is capped at
 * COUNTDOWN_LENGTH. A main-thread timeout stops it, a single-thread scheduler ticks the seconds
 * label, and an animator fills the progress bar. Recording state lives in recording, outputFile
 * and discardVideo, and each stop requested here goes through stopRecording.
 */
package com.mingle.twine.fragments.mymedia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.global.utils.Log;
import com.mingle.global.utils.ScreenUtil;
import com.mingle.global.utils.StorageUtil;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.databinding.FragmentCameraBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.models.eventbus.DeepImpactEvent;
import com.mingle.twine.models.eventbus.PictureTakenEvent;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.views.adapters.CameraModesAdapter;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CameraFragment extends AbstractCameraFragment {

	/**
	 * Maximum recording length of 10 000 ms. It is also the progress bar's max and, converted to
	 * seconds, the countdown's starting value of 10.
	 */
	private final static long COUNTDOWN_LENGTH = TimeUnit.SECONDS.toMillis(10);

	private final PagerSnapHelper snapHelper = new PagerSnapHelper();
	/**
	 * Main-thread handler for the delayed mode snap, the recording timeout and the countdown label
	 * updates that come from the executor thread.
	 */
	private final Handler mainHandler2 = new Handler(Looper.getMainLooper());
	private CameraModesAdapter modesAdapter;
	private FragmentCameraBinding binding;
	/**
	 * Index of the mode last chosen by tapping. Because the instance is retained, it survives view
	 * recreation, and createContentView scrolls back to it.
	 */
	private int modePosition;
	private ObjectAnimator progressAnimator;
	private String currentMode;
	/**
	 * True from the start of a recording request until stopRecording runs, including the wait for
	 * the camera to reopen in video mode.
	 */
	private boolean recording = false;
	/**
	 * Target file for a video whose start is pending. It is set to null once takeVideo has been
	 * called, so onCameraOpened cannot start the same recording again.
	 */
	private File outputFile;
	/**
	 * Capture waiting for onCameraOpened after a mode switch; null when nothing is waiting.
	 */
	private Mode pendingMode;
	/**
	 * Read by onVideoTaken. Each stopRecording call sets it, and it keeps that value until the
	 * next call.
	 */
	private boolean discardVideo = false;

	/**
	 * Single thread that fires the once-per-second countdown tick; onDestroy shuts it down.
	 */
	private final ScheduledExecutorService progressExecutor = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture progressFuture;

	/**
	 * Stores the four flags in the arguments under the keys that createContentView reads. When a
	 * key is absent, createContentView treats it as true.
	 */
	public static CameraFragment newInstance(boolean isPhotoOnly,
											 boolean isVideoOnly,
											 boolean enableGallery,
											 boolean updateMediaStore) {
		final CameraFragment fragment = new CameraFragment();
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isPhotoOnly",isPhotoOnly);
		bundle.putBoolean("isVideoOnly",isVideoOnly);
		bundle.putBoolean("ENABLE_GALLERY",enableGallery);
		bundle.putBoolean("updateMediaStore",updateMediaStore);
		fragment.setArguments(bundle);
		return fragment;
	}

	private final Runnable modeSnapTask = () -> snapToCenteredMode();

	private final Runnable recordTimeoutTask = () -> onRecordTimeout();

	/**
	 * Sets the shutter icon and currentMode for "Photo" or "Video" and asks the camera for the
	 * matching mode; any other string is ignored. The buttons are disabled only when the mode
	 * actually changes, because only onCameraOpened enables them again.
	 */
	private void selectMode(String mode) {
		if ("Photo".equals(mode)) {
			Mode requiredMode = Mode.PICTURE;
			if (!requiredMode.equals(binding.cameraView.getMode())) {
				binding.btnSwitch.setEnabled(false);
				binding.fabAction.setEnabled(false);
			}
			binding.imgCamera.setVisibility(View.VISIBLE);
			binding.imgStartRecording.setVisibility(View.GONE);
			currentMode = "Photo";
			binding.cameraView.setMode(requiredMode);
		} else if ("Video".equals(mode)) {
			Mode requiredMode = Mode.VIDEO;
			if(!requiredMode.equals(binding.cameraView.getMode())) {
				binding.btnSwitch.setEnabled(false);
				binding.fabAction.setEnabled(false);
			}
			binding.imgCamera.setVisibility(View.GONE);
			binding.imgStartRecording.setVisibility(View.VISIBLE);
			currentMode = "Video";
			binding.cameraView.setMode(requiredMode);
		}
	}

	private void requestPhotoCapture() {
		withActivity(this::capturePhoto);
	}

	private void requestVideoRecording() {
		withActivity(this::startVideoRecording);
	}

	/**
	 * Hides the progress layout, empties the bar, and stops both the countdown tick and the fill
	 * animation. cancel(false) lets a tick that is already running finish.
	 */
	private void resetProgress() {
		binding.layoutProgress.setVisibility(View.GONE);
		binding.progressBar.setProgress(0);
		if (progressFuture != null) {
			progressFuture.cancel(false);
		}
		if (progressAnimator != null) {
			progressAnimator.cancel();
		}
	}

	/**
	 * Shutter action in video mode: it stops a running recording and keeps the file, or else
	 * starts a new recording.
	 */
	private void toggleRecording() {
		if (recording) {
			stopRecording(false);
		}else {
			requestVideoRecording();
		}
	}

	/**
	 * Picks a random .mp4 name in the storage directory. In video mode it records at once;
	 * otherwise the file waits in outputFile for onCameraOpened. Any exception clears recording,
	 * so the next press can try again.
	 */
	private void startVideoRecording(FragmentActivity activity) {
		try {
			recording = true;
			outputFile = new File(StorageUtil.getStorageDir(activity), TwineUtils.generateRandomId() + ".mp4");
			final Mode requiredMode = Mode.VIDEO;
			if(!requiredMode.equals(binding.cameraView.getMode())) {
				// Recording starts once the camera has reopened in video mode
				binding.btnSwitch.setEnabled(false);
				binding.fabAction.setEnabled(false);
				binding.cameraView.setMode(requiredMode);
				pendingMode = requiredMode;
			}else {
				binding.cameraView.takeVideo(outputFile);
				onRecordingStarted();
				outputFile = null;
			}
		} catch (Exception e) {
			Log.errorStackTrace(e);
			recording = false;
		}
	}

	/**
	 * Takes the picture at once if the camera is already in picture mode. Otherwise it switches
	 * mode and leaves the shot to onCameraOpened through pendingMode.
	 */
	private void capturePhoto(FragmentActivity activity) {
		final Mode requiredMode = Mode.PICTURE;
		if(!requiredMode.equals(binding.cameraView.getMode())) {
			binding.btnSwitch.setEnabled(false);
			binding.fabAction.setEnabled(false);
			binding.cameraView.setMode(requiredMode);
			pendingMode = requiredMode;
		}else {
			binding.cameraView.takePicture();
		}
	}

	/**
	 * Drops any pending snap and posts it again 200 ms later. A burst of idle and touch-up events
	 * therefore selects a mode only once, after scrolling settles.
	 */
	private void scheduleModeSnap() {
		mainHandler2.removeCallbacks(modeSnapTask);
		mainHandler2.postDelayed(modeSnapTask, 200L);
	}

	/**
	 * Selects the mode whose item the snap helper treats as centred. It does nothing without a
	 * linear layout manager, a snap view or a valid adapter position.
	 */
	private void snapToCenteredMode() {
		final RecyclerView.LayoutManager layoutManager = binding.rcModes.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			final View centeredMode = snapHelper.findSnapView(layoutManager);
			if (centeredMode != null) {
				final int position = layoutManager.getPosition(centeredMode);
				if (position != RecyclerView.NO_POSITION) {
					selectMode(modesAdapter.getMode(position));
				}
			}
		}
	}

	/**
	 * Handles PictureTakenEvent from the bus on the main thread. A uri is passed to CameraActivity
	 * to open; an event with an error and no uri finishes the activity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final PictureTakenEvent event) {
		if(event.getUri() != null) {
			final FragmentActivity activity = getActivity();
			if(activity instanceof CameraActivity) {
				((CameraActivity)activity).openPhotoUri(event.getUri());
			}
		}else if(event.getError() != null) {
			/* Camera error -> finish */
			withActivity(Activity::finish);
		}
	}

	/**
	 * Runs COUNTDOWN_LENGTH after recording started. It checks recording again, because the task
	 * can still fire after a stop.
	 */
	private void onRecordTimeout() {
		if (recording) {
			stopRecording(false);
		}
	}

	/**
	 * Leaving the screen stops a running recording without discarding it, so onVideoTaken can
	 * still deliver the file.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(recording) {
			stopRecording(false);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentCameraBinding.inflate(inflater,container,false);
		binding.progressBar.setProgress((int)COUNTDOWN_LENGTH);
		binding.progressBar.setMax((int)COUNTDOWN_LENGTH);
		binding.progressBar.setSecondaryProgress((int)COUNTDOWN_LENGTH);
		binding.tvRecordingTime.setText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(COUNTDOWN_LENGTH)));
		// The progress bar size and the shutter margin are set only after layout, because both
		// depend on measured view sizes.
		TwineUtils.runOnGlobalLayout(binding.tvRecordingTime, this::updateProgressSize);
		TwineUtils.runOnGlobalLayout(binding.layoutControl, this::updateBottomMargin);
		List<String> availableModes = new ArrayList<>(2);
		availableModes.add("Photo");
		availableModes.add("Video");
		final Bundle bundle = getArguments();
		if(bundle != null){
			// A false isPhotoOnly removes Photo and a false isVideoOnly removes Video. If both are
			// false, the list is empty, currentMode stays unset and no mode is selected.
			if(!bundle.getBoolean("isPhotoOnly",true)){
				availableModes.remove("Photo");
			}
			if(!bundle.getBoolean("isVideoOnly",true)){
				availableModes.remove("Video");
			}
			if(bundle.getBoolean("ENABLE_GALLERY",true)){
				binding.imgGallery.setVisibility(View.VISIBLE);
			}else{
				binding.imgGallery.setVisibility(View.GONE);
			}
		}
		if(availableModes.size() > 0) {
			currentMode = availableModes.get(0);
			selectMode(currentMode);
		}
		modesAdapter = new CameraModesAdapter(availableModes, this::onModeItemSelected);

		binding.rcModes.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
		binding.rcModes.setAdapter(modesAdapter);
		binding.rcModes.scrollToPosition(modePosition);
		// When a drag or fling comes to rest, a snap is scheduled to select whichever mode ended
		// up centred.
		binding.rcModes.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					scheduleModeSnap();
				}
			}
		});
		binding.rcModes.setOnTouchListener(this::onModesTouch);
		snapHelper.attachToRecyclerView(binding.rcModes);

		final OnClickListener onClickListener = new OnClickListener();
		binding.btnBack.setOnClickListener(onClickListener);
		binding.btnSwitch.setOnClickListener(onClickListener);
		binding.imgGallery.setOnClickListener(onClickListener);
		binding.fabAction.setOnClickListener(onClickListener);

		// The controls stay disabled until onCameraOpened reports the camera ready.
		binding.btnSwitch.setEnabled(false);
		binding.fabAction.setEnabled(false);

		setupCameraListener();
		return binding.getRoot();
	}

	/**
	 * A tap on a mode item selects it at once, scrolls it to the centre and remembers its index.
	 */
	private void onModeItemSelected(final View view, final int position) {
		selectMode(modesAdapter.getMode(position));
		binding.rcModes.smoothScrollToPosition(position);
		modePosition = position;
	}

	/**
	 * Schedules a snap when the finger lifts or the gesture is cancelled. It returns false so the
	 * RecyclerView still handles the touch itself.
	 */
	private boolean onModesTouch(final View v, final MotionEvent motionEvent) {
		if (motionEvent != null && (motionEvent.getAction() == MotionEvent.ACTION_UP
				|| motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
			scheduleModeSnap();
		}
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The executor is shut down with the fragment, not with its view, because the retained
		// instance keeps one executor across view recreations.
		progressExecutor.shutdown();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and with it the executor and the recording fields, across
		// configuration changes.
		setRetainInstance(true);
	}

	private void setupCameraListener() {
		// Lets the camera view open and close with this fragment's lifecycle, and the camera
		// opening is what triggers onCameraOpened.
		binding.cameraView.setLifecycleOwner(this);
		binding.cameraView.addCameraListener(new CameraListener() {
			@Override
			public void onCameraOpened(CameraOptions options) {
				// Re-enables the controls that a mode switch disabled, then runs the waiting
				// capture once. pendingMode is cleared whether or not a capture ran.
				binding.btnSwitch.setEnabled(true);
				binding.fabAction.setEnabled(true);
				// Run the capture that was waiting for the mode switch
				if(pendingMode != null) {
					if(pendingMode.equals(Mode.VIDEO) && outputFile != null) {
						binding.cameraView.takeVideo(outputFile);
						onRecordingStarted();
						outputFile = null;
					}else if(pendingMode.equals(Mode.PICTURE)) {
						binding.cameraView.takePicture();
					}
					pendingMode = null;
				}
			}

			@Override
			public void onCameraError(@NonNull CameraException exception) {
				super.onCameraError(exception);
				// Camera failures are only posted on the bus as a DeepImpactEvent.
				EventBus.getDefault().post(new DeepImpactEvent(exception));
			}

			@Override
			public void onPictureShutter() {
				super.onPictureShutter();
			}

			@Override
			public void onVideoRecordingEnd() {
				super.onVideoRecordingEnd();
			}

			@Override
			public void onVideoRecordingStart() {
				super.onVideoRecordingStart();
			}

			@Override
			public void onVideoTaken(@NonNull VideoResult result) {
				super.onVideoTaken(result);
				// A recording stopped with discard set is not opened.
				if (discardVideo) {
					return;
				}
				final FragmentActivity activity = getActivity();
				if(activity instanceof CameraActivity) {
					((CameraActivity)activity).openVideoUri(Uri.fromFile(result.getFile()));
				}
			}

			@Override
			public void onPictureTaken(@NonNull PictureResult result) {
				super.onPictureTaken(result);
				// A picture delivered while a video is recording is logged and ignored.
				if (binding.cameraView.isTakingVideo()) {
					Timber.i("Captured while taking video. Size=%s", result.getSize());
					return;
				}else {
					// Write to a file.
					final Context context= getActivity();
					if(context != null) {
						// Writes the JPEG under a random name in the app's external files
						// directory. The file is then reported through the bus rather than
						// directly.
						result.toFile(new File(context.getExternalFilesDir(null), TwineUtils.generateRandomId() + ".jpg"),
								file -> postPictureEvent(file));
					}
				}
			}

			// Posts the uri for onEvent. If posting throws, the error is sent as a
			// PictureTakenEvent, which onEvent handles by finishing the activity, and also as a
			// DeepImpactEvent.
			private void postPictureEvent(File file) {
				try {
					EventBus.getDefault().post(new PictureTakenEvent(Uri.fromFile(file)));
				} catch (Throwable throwable) {
					EventBus.getDefault().post(new PictureTakenEvent(throwable));
					EventBus.getDefault().post(new DeepImpactEvent(throwable));
				}
			}
		});
		binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
		binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
	}

	/**
	 * When showing, it shrinks the start icon to 35%, brings in the stop icon at that scale and
	 * grows it to full size, then hides the start icon and restores its scale. When hiding, it
	 * swaps the icons back without animation.
	 */
	private void setShutterVisible(boolean visible) {
		if (visible) {
			binding.imgStartRecording.animate()
					.scaleX(0.35F)
					.scaleY(0.35F)
					.setDuration(getResources().getInteger(
							android.R.integer.config_shortAnimTime))
					.setInterpolator(new AccelerateDecelerateInterpolator())
					.setListener(
							new AnimatorListenerAdapter() {
								@Override
								public void onAnimationStart(Animator animator) {
									binding.imgStopRecording.setScaleX(0.35F);
									binding.imgStopRecording.setScaleY(0.35F);
									binding.imgStopRecording.setVisibility(View.VISIBLE);
									// Posted so that the scale-up starts after the stop icon has
									// become visible.
									binding.imgStopRecording.post(this::scaleShutterUp);
								}

								private void scaleShutterUp() {
									binding.imgStopRecording.animate()
											.scaleX(1F)
											.scaleY(1F)
											.setDuration(getResources().getInteger(
													android.R.integer.config_shortAnimTime))
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.start();
								}

								@Override
								public void onAnimationEnd(Animator animator) {
									// Clears the listener so that later animations on the start
									// icon do not run these callbacks again.
									binding.imgStartRecording.animate().setListener(null);
									binding.imgStartRecording.setScaleX(1F);
									binding.imgStartRecording.setScaleY(1F);
									binding.imgStartRecording.setVisibility(View.GONE);
								}
							})
					.start();
		} else {
			binding.imgStartRecording.setVisibility(View.VISIBLE);
			binding.imgStopRecording.setVisibility(View.GONE);
		}
	}

	/**
	 * Everything hidden or scheduled here, including the timeout post, is undone by
	 * onRecordingStopped.
	 */
	private void onRecordingStarted() {
		startProgressCountdown();
		setShutterVisible(true);
		binding.rcModes.setVisibility(View.INVISIBLE);
		binding.imgGallery.setVisibility(View.INVISIBLE);
		binding.btnSwitch.setVisibility(View.INVISIBLE);
		mainHandler2.postDelayed(recordTimeoutTask, COUNTDOWN_LENGTH);
	}

	/**
	 * Starts two clocks. A tick fires every second, the first one at once, to update the label. A
	 * 10 s animation fills the bar from 0, where resetProgress left it, up to 10 000.
	 */
	private void startProgressCountdown() {
		resetProgress();
		binding.layoutProgress.setVisibility(View.VISIBLE);
		final long startedAt = SystemClock.elapsedRealtime();
		progressFuture = progressExecutor.scheduleWithFixedDelay(
				() -> postCountdown(startedAt),0L,1L, TimeUnit.SECONDS);
		if(progressAnimator != null) {
			progressAnimator.cancel();
		}
		progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", (int)COUNTDOWN_LENGTH);
		progressAnimator.setDuration(COUNTDOWN_LENGTH);
		progressAnimator.start();
	}

	/**
	 * Runs on the executor thread, so the label update is posted to the main thread.
	 */
	private void postCountdown(final long startTime) {
		mainHandler2.post(() -> updateCountdown(startTime));
	}

	/**
	 * Shows the whole seconds left: at 3 400 ms elapsed, 10 − 3 = 7.
	 */
	private void updateCountdown(final long startTime) {
		final long timePassed = SystemClock.elapsedRealtime()-startTime;
		binding.tvRecordingTime.setText(
				String.valueOf(TimeUnit.MILLISECONDS.toSeconds(COUNTDOWN_LENGTH)-TimeUnit.MILLISECONDS.toSeconds(timePassed)));
	}

	/**
	 * Reverses onRecordingStarted and removes the pending timeout.
	 */
	private void onRecordingStopped() {
		resetProgress();
		setShutterVisible(false);
		binding.rcModes.setVisibility(View.VISIBLE);
		binding.imgGallery.setVisibility(View.VISIBLE);
		binding.btnSwitch.setVisibility(View.VISIBLE);
		mainHandler2.removeCallbacks(recordTimeoutTask);
	}

	private void updateProgressSize() {
		TwineUtils.updateLayoutParams(binding.progressBar,this::applySquareSize);
	}

	/**
	 * Makes the bar a square just larger than the label. A 40×24 px label on a screen where 8 dp
	 * is 16 px gives 40 + 16 = 56 px.
	 */
	private void applySquareSize(final ViewGroup.LayoutParams spaceLayoutParams) {
		spaceLayoutParams.width =
				spaceLayoutParams.height =
						(int) (Math.max(binding.tvRecordingTime.getWidth(), binding.tvRecordingTime.getHeight()) + ScreenUtil.dpToPx(binding.tvRecordingTime.getContext(), 8F));
	}

	private void updateBottomMargin() {
		TwineUtils.updateLayoutParams(binding.fabAction, layoutParams -> applyBottomMargin((ConstraintLayout.LayoutParams) layoutParams));
	}

	/**
	 * Sets the bottom margin to three sevenths of the button's current top: a top of 700 px gives
	 * 300 px.
	 */
	private void applyBottomMargin(final ConstraintLayout.LayoutParams layoutParams) {
		layoutParams.bottomMargin = (int) (binding.fabAction.getTop() * 3F / 7F);
	}

	/**
	 * One listener is shared by four views and debounced with 300 ms. It acts only when
	 * shouldDebounce returns false, and it picks the action by view identity.
	 */
	private class OnClickListener extends Debounceable implements View.OnClickListener {

		OnClickListener() {
			super(300L);
		}

		@Override
		public void onClick(final View v) {
			if(!shouldDebounce()) {
				if (binding.fabAction == v) {
					// A shutter press takes a photo in Photo mode, or starts or stops recording in
					// Video mode.
					if ("Photo".equals(currentMode)) {
						requestPhotoCapture();
					} else if ("Video".equals(currentMode)) {
						toggleRecording();
					}
				} else if(binding.imgGallery == v) {
					final FragmentActivity activity = getActivity();
					if(activity instanceof CameraActivity) {
						((CameraActivity)activity).launchGalleryPicker();
					}
				} else if(binding.btnBack == v) {
					withActivity(Activity::finish);
				} else if(binding.btnSwitch == v) {
					// Errors from switching camera facing are logged so that they do not
					// propagate.
					try {
						binding.cameraView.toggleFacing();
					}catch (Throwable error) {
						Log.errorStackTrace(error);
					}
				}
			}
		}
	}

	/* Implement AbstractCameraFragment */

	@Override
	public void pauseRecording() {
		// Pausing discards the clip, unlike onStop.
		if(recording) {
			stopRecording(true);
		}
	}

	@Override
	public void stopRecording(boolean discard) {
		// Does nothing when not recording. recording is cleared in finally, even if stopVideo or
		// the UI reset throws.
		if (!recording) return;
		try {
			// Set before stopVideo so that onVideoTaken sees the current value.
			discardVideo = discard;
			binding.cameraView.stopVideo();
			onRecordingStopped();
		} catch (Exception e) {
			Log.errorStackTrace(e);
		} finally {
			recording = false;
		}
	}

	@Override
	public void activatePhotoCapture() {
		// Photo requests are ignored while a recording is running.
		if(!recording) {
			requestPhotoCapture();
		}
	}
}
