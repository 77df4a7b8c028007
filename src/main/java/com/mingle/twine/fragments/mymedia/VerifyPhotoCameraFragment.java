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

            if (view == binding.btnCapture) {
                capturePhoto();
            } else if (view == binding.btnClose) {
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
        glide.r(imagePath)
                .d()
                .H0(binding.ivSample);
    }

    private void selectPictureMode(FragmentActivity activity) {
        if (!Mode.PICTURE.equals(binding.cameraView.getMode())) {
            binding.btnCapture.setEnabled(false);
            binding.cameraView.setMode(Mode.PICTURE);
        } else {
            binding.cameraView.H();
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
        this.setRetainInstance(true);
    }

    private void setupCamera() {
        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.l(new CameraListener() {
            private void postPictureEvent(File file) {
                try {
                    EventBus.d().m(new PictureTakenEvent(Uri.fromFile(file)));
                } catch (Throwable t) {
                    EventBus.d().m(new PictureTakenEvent(t));
                    EventBus.d().m(new DeepImpactEvent(t));
                }
            }

            @Override
            public void d(CameraException exception) {
                super.d(exception);
                EventBus.d().m(new DeepImpactEvent(exception));
            }

            @Override
            public void e(CameraOptions options) {
                binding.btnCapture.setEnabled(true);
            }

            @Override
            public void h() {
                super.h();
            }

            @Override
            public void i(PictureResult result) {
                super.i(result);
                if (binding.cameraView.y()) {
                    Timber.f("Captured while taking video. Size=%s", result.b());
                    return;
                }
                final Context context = getActivity();
                if (context != null) {
                    File imageFile = new File(context.getExternalFilesDir(null), TwineUtils.generateRandomId() + ".jpg");
                    result.c(imageFile, file -> postPictureEvent(file));
                }
            }

            @Override
            public void j() {
                super.j();
            }

            @Override
            public void k() {
                super.k();
            }

            @Override
            public void l(VideoResult result) {
                super.l(result);
            }
        });

        // Map gestures.
        binding.cameraView.z(Gesture.PINCH, GestureAction.ZOOM);
        binding.cameraView.z(Gesture.TAP, GestureAction.AUTO_FOCUS);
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
            String imagePath = arguments.getString("SAMPLE_PHOTO", "");
            if (!TextUtils.isEmpty(imagePath)) {
                GlideUtil.withGlide(requireContext(), requestManager -> VerifyPhotoCameraFragment.this.loadSamplePhoto(imagePath, requestManager));
            }
        }

        // click
        OnClickListener onClickListener = new OnClickListener();
        binding.btnClose.setOnClickListener(onClickListener);
        binding.btnCapture.setOnClickListener(onClickListener);

        setupCamera();
        return binding.z();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PictureTakenEvent event) {
        if (event.getUri() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof CameraActivity) {
                CameraActivity cameraActivity = (CameraActivity) activity;
                cameraActivity.openPhotoUri(event.getUri());
            }
        } else if (event.getError() != null) {
            withActivity(Activity::finish);
        }
    }
}
