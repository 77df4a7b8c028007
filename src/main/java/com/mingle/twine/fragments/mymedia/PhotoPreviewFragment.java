/*
 * Shows a chosen or captured photo and, on send, turns its URI into a file path on an IO thread.
 * It then passes that path, a random ".jpg" name and the auto-delete flag to whichever of its
 * three known host activities is attached. The URI and camera flag come from setPhoto when set,
 * otherwise from saved state or arguments once the view is built. The enter transition is
 * postponed in setupTransitions and started again when Glide either delivers or fails the bitmap.
 * Between shared-element mapping and the end or cancel of that transition, backAllowed is false,
 * so finishOrPop will not pop the back stack. The auto-delete toggle and its one-time tooltip
 * appear only for camera photos.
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

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.PathUtils;
import com.mingle.twine.activities.mymedia.CameraActivity;
import com.mingle.twine.activities.mymedia.GalleryActivity;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentPhotoReviewBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.gallery.ui.MediaPreviewActivity;
import com.mingle.twine.transitions.TransitionListenerAdapter;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

public class PhotoPreviewFragment extends BaseFragment {
    private FragmentPhotoReviewBinding binding;
    private Uri photoUri;
    /**
     * Cleared while the shared-element enter transition runs and set again when it ends or is
     * cancelled; finishOrPop reads it.
     */
    private boolean backAllowed = true;
    private boolean fromCamera;
    private static final String ARG_PHOTO_URI = "photo_uri";
    private static final String ARG_FROM_CAMERA = "from_camera";


    /**
     * Ignores clicks that shouldDebounce reports as too close together, with 300 passed as the
     * window, so a double tap cannot send the photo twice.
     */
    private class OnClickListener extends Debounceable implements android.view.View.OnClickListener {
        OnClickListener() {
            super(300L);
        }

        @Override
        public void onClick(View view) {
            if (shouldDebounce()) {
                return;
            }

            if (view == binding.ivSend) {
                processPhoto();
            } else if (view == binding.ivClose) {
                handleBack();
            } else if (view == binding.audioAutoDeleteGroup) {
                // The auto-delete choice is kept as the selected state of the check view, which
                // sendPhotoToActivity reads later.
                binding.checkAutoDelete.setSelected(!binding.checkAutoDelete.isSelected());
            }
        }
    }

    private String getImagePath() {
        return PathUtils.getPath(getContext(), photoUri);
    }

    /**
     * With an empty back stack the activity finishes even during the transition; with entries, a
     * close tap while back is blocked does nothing at all.
     */
    private void finishOrPop(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
        } else if (backAllowed) {
            activity.onBackPressed();
        }
    }

    public boolean getBackAllowed() {
        return backAllowed;
    }

    public void setPhoto(Uri photoUri, boolean fromCamera) {
        this.photoUri = photoUri;
        this.fromCamera = fromCamera;
    }

    /**
     * Unlike setPhoto, this reloads the preview at once, but only if the view already exists.
     */
    public void updatePhoto(Uri photoUri) {
        this.photoUri = photoUri;
        loadPreview();
    }

    /**
     * The values go both into fields and into arguments, so a fragment re-created by the system
     * without setPhoto still finds them.
     */
    public static Fragment newInstance(Uri photoUri, boolean fromCamera) {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        fragment.setPhoto(photoUri, fromCamera);
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO_URI, photoUri);
        args.putBoolean(ARG_FROM_CAMERA, fromCamera);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current URI, including one replaced by updatePhoto, so a restore shows the
        // latest photo and not the first argument.
        outState.putParcelable(ARG_PHOTO_URI, photoUri);
        outState.putBoolean(ARG_FROM_CAMERA, fromCamera);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state wins only if it really holds the URI key; otherwise the creation arguments
        // are used.
        Bundle args = savedInstanceState != null && savedInstanceState.containsKey(ARG_PHOTO_URI) ? savedInstanceState : getArguments();
        // Fields already filled by setPhoto take precedence over both bundles.
        if (photoUri == null && args != null) {
            photoUri = args.getParcelable(ARG_PHOTO_URI);
            fromCamera = args.getBoolean(ARG_FROM_CAMERA);
        }
        binding = FragmentPhotoReviewBinding.inflate(inflater, container, false);
        OnClickListener onClickListener = new OnClickListener();
        binding.ivClose.setOnClickListener(onClickListener);
        binding.ivSend.setOnClickListener(onClickListener);
        binding.audioAutoDeleteGroup.setOnClickListener(onClickListener);

        // This visibility also decides, in onViewCreated, whether the tutorial is shown.
        binding.audioAutoDeleteGroup.setVisibility(fromCamera ? View.VISIBLE : View.GONE);

        loadPreview();
        setupTransitions();
        return binding.getRoot();
    }

    private void handleBack() {
        withActivity(this::finishOrPop);
    }

    /**
     * Path lookup runs off the main thread and the result comes back on it; the subscription is
     * dropped at ON_DESTROY, so no send happens after that. In RxJava 2 a null path from
     * fromCallable ends in the error handler, which only prints the stack trace.
     */
    private void processPhoto() {
        Single<String> task = Single.fromCallable(this::getImagePath);
        task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::sendPhotoToActivity, Throwable::printStackTrace);
    }

    private void sendPhotoToActivity(String imagePath) {
        FragmentActivity activity = getActivity();
        String imageName = TwineUtils.generateRandomId() + ".jpg";
        boolean doAutoDelete = binding.checkAutoDelete.isSelected();
        // Nothing is sent if the path is empty or the file is gone, or if the host is none of the
        // three activity types.
        if (!TextUtils.isEmpty(imagePath) && FileUtil.fileExists(imagePath)) {
            if (activity instanceof CameraActivity) {
                ((CameraActivity) activity).returnPhotoResult(imageName, imagePath, doAutoDelete);
            } else if (activity instanceof GalleryActivity) {
                ((GalleryActivity) activity).finishWithPhoto(imageName, imagePath, doAutoDelete);
            } else if (activity instanceof MediaPreviewActivity) {
                ((MediaPreviewActivity) activity).returnPhotoResult(imageName, imagePath, binding.checkAutoDelete.isSelected());
            }
        }
    }

    private void setupTransitions() {
        // Held until loadImageInto's listener calls startPostponedEnterTransition, so the
        // animation does not start over an empty image view.
        postponeEnterTransition();

        Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.review_shared_enter_transition);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionCancel(Transition transition) {
                if (transition != null) {
                    transition.removeListener(this);
                }
                // Cancel must also re-enable back, or the close button would stay unable to pop.
                backAllowed = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (transition != null) {
                    transition.removeListener(this);
                }
                backAllowed = true;
            }
        });
        setSharedElementEnterTransition(transition);
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                // With nothing to map, back stays allowed, since no transition will run to
                // re-enable it.
                if (TwineUtils.isNullOrEmpty(names) || sharedElements == null) {
                    return;
                }
                backAllowed = false; // Disable back while transition is in progress
                // Only the first requested name is mapped, always to the preview image view,
                // renamed to the URI's last path segment.
                binding.imageView.setTransitionName(photoUri.getLastPathSegment());
                sharedElements.put(names.get(0), binding.imageView);
            }
        });
    }

    private void showTutorialIfNeeded() {
        withActivity(this::showTutorialDelayed);
    }

    private void loadPreview() {
        // Makes loadPreview a no-op before the view is inflated; updatePhoto then only stores the
        // URI, and createContentView loads it later.
        if (photoUri == null || binding == null) {
            return;
        }

        GlideUtil.withGlide(requireContext(), requestManager -> PhotoPreviewFragment.this.loadImageInto(requestManager));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visible only for camera photos, so gallery photos never trigger the tooltip.
        if (binding.audioAutoDeleteGroup.getVisibility() == View.VISIBLE) {
            showTutorialIfNeeded();
        }
    }

    private void showTutorialOnce(final FragmentActivity activity) {
        // The preference is cleared right after showing, so the tooltip appears once per flag
        // reset.
        if (UserSharedPrefs.getInstance().isNeedToShowAutoDeleteTutorial(activity)) {
            TwineTutorialHelper.createAutoDeleteTooltip(activity, binding.checkAutoDelete, null).show();
            UserSharedPrefs.getInstance().setNeedToShowAutoDeleteTutorial(activity, false);
        }
    }

    private void showTutorialDelayed(final FragmentActivity activity) {
        // Posts to the Handler of the calling thread, here the main thread, 300 ms after the view
        // is created.
        new Handler().postDelayed(() -> showTutorialOnce(activity), 300);
    }

    private void loadImageInto(RequestManager glide) {
        // Decodes as ARGB_8888 at the image view's current size with immediate priority, bypassing
        // the memory cache.
        glide.asBitmap().load(photoUri)
                .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
                .apply(RequestOptions.overrideOf(binding.imageView.getWidth(), binding.imageView.getHeight()))
                .apply(RequestOptions.priorityOf(Priority.IMMEDIATE))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the bitmap into the view itself.
                        startPostponedEnterTransition();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The transition is started on failure too, so a bad URI never leaves the
                        // screen postponed.
                        startPostponedEnterTransition();
                        return false;
                    }
                }).into(binding.imageView);
    }
}
