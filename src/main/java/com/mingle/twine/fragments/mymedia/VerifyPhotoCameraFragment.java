/*
 * Camera screen for a verification photo, showing an optional sample image from the arguments
 * beside a live preview. Tapping the preview, or calling activatePhotoCapture, switches the camera
 * to picture mode if needed and otherwise takes a picture. Each picture is written to a random
 * ".jpg" file in the app's external files directory and announced as a PictureTakenEvent on
 * EventBus. When such an event reaches onEvent, a URI is forwarded to CameraActivity and an error
 * finishes the activity. Camera errors are posted as DeepImpactEvent, and the recording hooks are
 * left empty.
 */
package com.mingle.twine.fragments.mymedia;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.databinding.FragmentCameraVerifyPhotoBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.models.eventbus.DeepImpactEvent;
import com.mingle.twine.models.eventbus.PictureTakenEvent;
import com.mingle.twine.utils.TwineUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class VerifyPhotoCameraFragment extends AbstractCameraFragment {
    private FragmentCameraVerifyPhotoBinding binding;

    private class OnClickListener extends Debounceable implements android.view.View.OnClickListener {
        OnClickListener() {
            super(300L);
        }

        @Override
        public void onClick(View view) {
            if (shouldDebounce()) {
                return;
            }

            // The preview view doubles as the shutter button.
            if (view == binding.previewImage) {
                capturePhoto();
            } else if (view == binding.closeButton) {
                withActivity(Activity::finish);
            }
        }
    }

    @Override
    public void pauseRecording() {
    }

    @Override
    public void stopRecording(boolean releaseProcessor) {
    }

    private void loadSamplePhoto(String imagePath, RequestManager glide) {
        glide.load(imagePath)
                .centerInside()
                .into(binding.photoImage);
    }

    /**
     * If the camera is not yet in picture mode, the first tap only switches mode and disables the
     * button. onCameraOpened re-enables it, and a second tap then takes the picture.
     */
    private void selectPictureMode(FragmentActivity activity) {
        if (!Mode.PICTURE.equals(binding.cameraView.getMode())) {
            binding.previewImage.setEnabled(false);
            binding.cameraView.setMode(Mode.PICTURE);
        } else {
            binding.cameraView.takePicture();
        }
    }

    public static VerifyPhotoCameraFragment newInstance(String sampleImagePath) {
        VerifyPhotoCameraFragment fragment = new VerifyPhotoCameraFragment();
        Bundle args = new Bundle();
        args.putString("SAMPLE_PHOTO", sampleImagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as the binding survive
        // re-creation.
        this.setRetainInstance(true);
    }

    private void setupCamera() {
        // CameraView opens and closes the camera with this fragment's lifecycle.
        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.addCameraListener(new CameraListener() {
            private void postPictureEvent(File file) {
                // If anything throws, for example when a failed write hands back a null file, the
                // same failure is posted as an error PictureTakenEvent and as a DeepImpactEvent.
                try {
                    EventBus.getDefault().post(new PictureTakenEvent(Uri.fromFile(file)));
                } catch (Throwable t) {
                    EventBus.getDefault().post(new PictureTakenEvent(t));
                    EventBus.getDefault().post(new DeepImpactEvent(t));
                }
            }

            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                EventBus.getDefault().post(new DeepImpactEvent(exception));
            }

            @Override
            public void onCameraOpened(CameraOptions options) {
                // Re-enables the shutter that selectPictureMode disabled while switching modes.
                binding.previewImage.setEnabled(true);
            }

            @Override
            public void onPictureShutter() {
                super.onPictureShutter();
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                // Pictures that arrive while video is recording are only logged and are not saved.
                if (binding.cameraView.isTakingVideo()) {
                    Timber.i("Captured while taking video. Size=%s", result.getSize());
                    return;
                }
                final Context context = getActivity();
                // Without an attached activity there is no directory to write to, so the picture
                // is dropped.
                if (context != null) {
                    File imageFile = new File(context.getExternalFilesDir(null), TwineUtils.generateRandomId() + ".jpg");
                    // Writes the file asynchronously; the event is posted from the callback once
                    // the write finishes.
                    result.toFile(imageFile, file -> postPictureEvent(file));
                }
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
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
            }
        });

        // Map gestures.
        binding.cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        // Pinch zooms and tap focuses, so a tap on the camera view itself does not take a picture.
        binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
    }

    @Override
    public void activatePhotoCapture() {
        capturePhoto();
    }

    private void capturePhoto() {
        withActivity(this::selectPictureMode);

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCameraVerifyPhotoBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key defaults to an empty string, so an absent and an empty path both skip
            // loading the sample.
            String imagePath = arguments.getString("SAMPLE_PHOTO", "");
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtil.withGlide(requireContext(), requestManager -> VerifyPhotoCameraFragment.this.loadSamplePhoto(imagePath, requestManager));
            }
        }

        // click
        OnClickListener onClickListener = new OnClickListener();
        binding.closeButton.setOnClickListener(onClickListener);
        binding.previewImage.setOnClickListener(onClickListener);

        setupCamera();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PictureTakenEvent event) {
        // A success event carries a URI and a failure carries an error; an event with neither is
        // ignored.
        if (event.getUri() != null) {
            FragmentActivity activity = getActivity();
            // Hosts other than CameraActivity receive nothing.
            if (activity instanceof CameraActivity) {
                CameraActivity cameraActivity = (CameraActivity) activity;
                cameraActivity.openPhotoUri(event.getUri());
            }
        } else if (event.getError() != null) {
            withActivity(Activity::finish);
        }
    }
}
