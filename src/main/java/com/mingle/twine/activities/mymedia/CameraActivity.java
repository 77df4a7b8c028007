/*
 * Hosts a camera screen that captures, previews or picks photos and videos, and hands the chosen
 * file back to its caller as an activity result. Intent extras read in onCreate choose the camera
 * fragment, the gallery flags, preview and auto-delete. A captured or picked Uri goes either to a
 * preview fragment laid over the hidden camera fragment, or has its file path resolved on an IO
 * thread and is returned at once. Every success path ends in returnPhotoResult or
 * returnVideoResult, which set RESULT_OK and finish. Failures show an error dialog whose OK button
 * finishes the activity without setting a result.
 */
package com.mingle.twine.activities.mymedia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.PathUtils;
import com.mingle.twine.fragments.dialog.CommonErrorDialog;
import com.mingle.twine.fragments.mymedia.AbstractCameraFragment;
import com.mingle.twine.fragments.mymedia.CameraFragment;
import com.mingle.twine.fragments.mymedia.PhotoPreviewFragment;
import com.mingle.twine.fragments.mymedia.VerifyPhotoCameraFragment;
import com.mingle.twine.fragments.mymedia.VideoPreviewFragment;
import com.mingle.twine.models.eventbus.DeepImpactEvent;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends AbstractCameraActivity {

    /**
     * Built once when the class loads. Android Q and later ask for READ_EXTERNAL_STORAGE; earlier
     * versions ask for WRITE_EXTERNAL_STORAGE. getRequiredPermissions uses this array only below
     * Tiramisu.
     */
    private static final String[] CAMERA_PERMISSIONS_LEGACY = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? Manifest.permission.READ_EXTERNAL_STORAGE
                    : Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] CAMERA_PERMISSIONS_MEDIA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * From the CAMERA_TYPE extra, default 0. Values 0, 1 and 2 select CameraFragment with
     * different flag pairs, 3 selects VerifyPhotoCameraFragment, and any other value leaves
     * createCameraFragment returning null.
     */
    private int cameraType;
    private boolean galleryEnabled;
    private boolean previewEnabled;
    private boolean autoDeleteEnabled;
    private String samplePhotoPath;

    /**
     * Registered as a field initializer, so it exists before the activity is created, which the
     * result API needs. It only receives GalleryActivity results started by launchGalleryPicker.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::handleActivityResult);

    private void handleActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // The video path is checked first, so a result that carries both paths is returned as
            // a video. A missing or empty path skips that branch, and a result with neither path
            // is ignored.
            if (data.getStringExtra("video_path") != null &&
                    !"".equalsIgnoreCase(data.getStringExtra("video_path"))) {
                returnVideoResult(
                        data.getStringExtra("file_name"),
                        data.getStringExtra("video_path"),
                        data.getBooleanExtra("auto_delete", false));
            } else if (data.getStringExtra("photo_path") != null &&
                    !"".equalsIgnoreCase(data.getStringExtra("photo_path"))) {
                returnPhotoResult(
                        data.getStringExtra("file_name"),
                        data.getStringExtra("photo_path"),
                        data.getBooleanExtra("auto_delete", false));
            }
        }
    }

    /**
     * Lets a posted Runnable reach the superclass back handling through a method reference.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    private String resolvePhotoPath(Uri uri) {
        return PathUtils.getPath(this, uri);
    }

    private void onPhotoPathResolved(String photoPath) {
        // A fresh random name is made for each resolved file. The returned result always has
        // auto_delete false here, whatever autoDeleteEnabled holds.
        String fileName = TwineUtils.generateRandomId() + ".jpg";
        // An empty path from PathUtils, or a path with no file behind it, shows the error dialog
        // and returns nothing.
        if (!TextUtils.isEmpty(photoPath) && FileUtil.fileExists(photoPath)) {
            returnPhotoResult(fileName, photoPath, false);
        } else {
            showCameraError();
        }
    }

    private String resolveVideoPath(Uri uri) {
        return PathUtils.getPath(this, uri);
    }

    private void onVideoPathResolved(String videoPath) {
        String fileName = TwineUtils.generateRandomId() + ".mp4";
        if (!TextUtils.isEmpty(videoPath) && FileUtil.fileExists(videoPath)) {
            returnVideoResult(fileName, videoPath, false);
        } else {
            showCameraError();
        }
    }

    private void onErrorDialogConfirmed(View view) {
        // Skipping finish while already finishing avoids a second finish when OK is tapped late.
        // No result is set, so the caller receives RESULT_CANCELED.
        if (!this.isFinishing()) {
            finish();
        }
    }

    private void showPhotoPreview(Uri photoUri, boolean backstack, boolean autoDelete) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks up an earlier preview by its class-name tag so repeated captures reuse one
        // fragment and do not stack copies.
        Fragment f = fragmentManager.findFragmentByTag(PhotoPreviewFragment.class.getSimpleName());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (f == null) {
            fragmentTransaction.hide(cameraFragment).add(android.R.id.content,
                    PhotoPreviewFragment.newInstance(photoUri, autoDelete),
                    PhotoPreviewFragment.class.getSimpleName());
            // init passes false, so a preview opened from the launch intent has no back-stack
            // entry. A back press then falls through to the superclass instead of revealing the
            // camera.
            if (backstack) fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (f instanceof PhotoPreviewFragment) {
            ((PhotoPreviewFragment) f).updatePhoto(photoUri);
            fragmentTransaction.hide(cameraFragment).show(f);
            if (backstack) fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void showVideoPreview(Uri videoUri, boolean autoDelete) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment f = fragmentManager.findFragmentByTag(VideoPreviewFragment.class.getSimpleName());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (f == null) {
            fragmentTransaction.hide(cameraFragment).add(android.R.id.content,
                    VideoPreviewFragment.newInstance(videoUri, autoDelete),
                    VideoPreviewFragment.class.getSimpleName());
            // Unlike the photo preview, the video preview is always placed on the back stack, so
            // back returns to the camera.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (f instanceof VideoPreviewFragment) {
            ((VideoPreviewFragment) f).setVideoUri(videoUri);
            fragmentTransaction.hide(cameraFragment).show(f);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void showCameraError() {
        if (!this.isFinishing()) {
            // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState,
            // such as when an IO callback or event arrives late.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            CommonErrorDialog dialog = CommonErrorDialog.newInstance(getString(R.string.tw_failed_to_open_camera));
            dialog.setOkClickListener(this::onErrorDialogConfirmed);
            ft.add(dialog, CommonErrorDialog.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    public void launchGalleryPicker() {
        // The two flags match those createCameraFragment passes to CameraFragment. Type 1 gives
        // false, true; type 2 gives true, false; types 0 and 3 give true, true.
        activityResultLauncher.launch(GalleryActivity.createIntent(
                this,
                cameraType != 1,
                cameraType != 2,
                autoDeleteEnabled));
    }

    public void openPhotoUri(Uri photoUri) {
        if (previewEnabled) {
            showPhotoPreview(photoUri, true, autoDeleteEnabled);
        } else {
            // Path lookup runs on the IO scheduler and the callback runs on the main thread.
            // AutoDispose drops the subscription at ON_DESTROY, so no result or dialog is
            // attempted after the activity is destroyed.
            Single.fromCallable(() -> resolvePhotoPath(photoUri))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onPhotoPathResolved, throwable -> {
                        throwable.printStackTrace();
                        showCameraError();
                    });
        }
    }

    public void openVideoUri(Uri videoUri) {
        if (previewEnabled) {
            showVideoPreview(videoUri, autoDeleteEnabled);
        } else {
            Single.fromCallable(() -> resolveVideoPath(videoUri))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onVideoPathResolved, throwable -> {
                        throwable.printStackTrace();
                        showCameraError();
                    });
        }
    }

    /**
     * The extra keys match those handleActivityResult reads, so gallery results pass through this
     * method unchanged.
     */
    public void returnPhotoResult(String fileName, String photoPath, boolean autoDelete) {
        Intent data = new Intent();
        data.putExtra("photo_path", photoPath);
        data.putExtra("file_name", fileName);
        data.putExtra("auto_delete", autoDelete);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void returnVideoResult(String fileName, String videoPath, boolean autoDelete) {
        Intent data = new Intent();
        data.putExtra("video_path", videoPath);
        data.putExtra("file_name", fileName);
        data.putExtra("auto_delete", autoDelete);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected AbstractCameraFragment createCameraFragment() {
        // Forwarded from the launch intent, default false, to each CameraFragment variant.
        // VerifyPhotoCameraFragment takes only the sample photo path.
        boolean updateMediaStore = getIntent().getBooleanExtra("cwac_cam2_update_media_store", false);
        if (cameraType == 0) {
            return CameraFragment.newInstance(true, true, galleryEnabled, updateMediaStore);
        } else if (cameraType == 2) {
            return CameraFragment.newInstance(true, false, galleryEnabled, updateMediaStore);
        } else if (cameraType == 1) {
            return CameraFragment.newInstance(false, true, galleryEnabled, updateMediaStore);
        } else if (cameraType == 3) {
            return VerifyPhotoCameraFragment.newInstance(samplePhotoPath);
        }
        return null;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Android 13 and later use the granular media permissions instead of the storage
        // permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? CAMERA_PERMISSIONS_MEDIA
                : CAMERA_PERMISSIONS_LEGACY;
    }

    @Override
    protected void init() {
        super.init();

        Intent intent = getIntent();
        // A data Uri on the launch intent opens straight into the photo preview. The camera
        // fragment stays hidden behind it rather than being shown.
        Uri photoUri = intent != null ? intent.getData() : null;
        boolean autoDelete = intent != null && intent.getBooleanExtra("ENABLE_AUTO_DELETE", false);
        if (photoUri != null) {
            showPhotoPreview(photoUri, false, autoDelete);
        } else {
            // Without a launch Uri, the camera fragment is made visible. The showPhotoPreview and
            // showVideoPreview methods hide it again when a preview opens.
            getSupportFragmentManager().beginTransaction().show(cameraFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isElevatedActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Only the fragment currently attached to android.R.id.content is checked. Any fragment
        // that is not one of the two preview types always lets the back press through.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Preview fragments may consume the back press themselves
        if (!(currentFragment instanceof PhotoPreviewFragment) ||
                ((PhotoPreviewFragment) currentFragment).getBackAllowed()) {
            if (!(currentFragment instanceof VideoPreviewFragment) ||
                    ((VideoPreviewFragment) currentFragment).canGoBack()) {
                // The superclass call is posted to the main looper, so it runs after the current
                // dispatch returns rather than inside it.
                new Handler(Looper.getMainLooper()).post(this::callSuperOnBackPressed);
            }
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        // The debug extra is forced to false on the intent. All fields are assigned before
        // super.onCreate, so code the superclass runs during creation sees them populated.
        getIntent().putExtra("cwac_cam2_debug", false);
        cameraType = getIntent().getIntExtra("CAMERA_TYPE", 0);
        galleryEnabled = getIntent().getBooleanExtra("ENABLE_GALLERY", true);
        // Defaults to true, so a caller that omits SHOW_PREVIEW gets the preview screen instead of
        // an immediate return.
        previewEnabled = getIntent().getBooleanExtra("SHOW_PREVIEW", true);
        autoDeleteEnabled = getIntent().getBooleanExtra("ENABLE_AUTO_DELETE", false);
        samplePhotoPath = getIntent().getStringExtra("SAMPLE_PHOTO");
        super.onCreate(state);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeepImpactEvent deepImpactEvent) {
        // A DeepImpactEvent posted to the bus, delivered on the main thread, ends this flow with
        // the camera error dialog.
        showCameraError();
    }
}
