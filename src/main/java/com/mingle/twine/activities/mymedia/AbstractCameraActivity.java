/*
 * Base activity for camera screens that hands the capture UI to a fragment chosen by the subclass.
 * onCreate applies the subclass's window and action bar choices and checks that a camera exists.
 * It then either calls init at once or first resolves missing runtime permissions. init adds the
 * fragment, reusing one the fragment manager already holds. Between onStart and onStop the
 * activity listens on the default EventBus, and stopping either stops or pauses any recording in
 * the fragment.
 */
package com.mingle.twine.activities.mymedia;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.fragments.mymedia.AbstractCameraFragment;
import com.mingle.twine.models.eventbus.DeepImpactEvent;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractCameraActivity extends AppCompatActivity {
    /**
     * Tag under which the fragment is added, so init can find it again after recreation.
     */
    protected static final String FRAGMENT_TAG = AbstractCameraFragment.class.getName();
    protected AbstractCameraFragment cameraFragment;

    public static abstract class IntentBuilder<T extends IntentBuilder> {
    }

    public enum Quality {
        LOW(0),
        HIGH(1);
        
        private final int code;

        Quality(int i) {
            this.code = i;
        }
    }

    /**
     * Defaults to true when the intent lacks the extra; in that case missing permissions end in
     * the rationale dialog instead of a runtime request.
     */
    private boolean shouldFailIfNoPermission() {
        return getIntent().getBooleanExtra("cwac_cam2_fail_if_no_permission", true);
    }

    private boolean hasPermission(String str) {
        // Below the SDK threshold every permission counts as held; otherwise the check must return
        // 0.
        return !isMarshmallowOrLater() || checkSelfPermission(str) == 0;
    }

    private void openAppSettings(View view) {
        TwineUtils.openAppSettings(this);
    }

    private void finishActivity(View view) {
        finish();
    }

    /**
     * Returns only the permissions not yet held, in input order. If two are required and only the
     * second is missing, the result holds just that one; an empty result lets init run.
     */
    private String[] filterMissingPermissions(String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            if (!hasPermission(str)) {
                arrayList.add(str);
            }
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    private void showPermissionRationale() {
        // The positive action opens the app settings and the negative one finishes the activity.
        TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_recommend_user_allow_permissions), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AbstractCameraActivity.this.openAppSettings(view);
            }
        }, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AbstractCameraActivity.this.finishActivity(view);
            }
        });
    }

    private boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT > 22;
    }

    protected abstract AbstractCameraFragment createCameraFragment();

    protected abstract String[] getRequiredPermissions();

    protected abstract boolean isElevatedActionBar();

    protected abstract boolean isFullScreen();

    protected abstract boolean shouldShowActionBar();

    /**
     * Throws IllegalStateException in three cases: the device reports neither camera feature; the
     * context is a CameraActivity that is exported or whose component cannot be found; or z is set
     * and the camera permission is not granted on SDK 23 or later.
     */
    public static void ensureCameraAvailable(Context context, boolean z) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature("android.hardware.camera.any") || packageManager.hasSystemFeature("android.hardware.camera")) {
            if (context instanceof CameraActivity) {
                try {
                    if (packageManager.getActivityInfo(((CameraActivity) context).getComponentName(), 0).exported) {
                        throw new IllegalStateException("A CameraActivity cannot be exported!");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalStateException("Cannot find this activity!", e);
                }
            }
            if (Build.VERSION.SDK_INT >= 23 && z && context.checkSelfPermission("android.permission.CAMERA") != 0) {
                throw new IllegalStateException("We do not have the CAMERA permission");
            }
            return;
        }
        throw new IllegalStateException("App is running on device that lacks a camera");
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // The language configuration is applied here only on SDK 25 and below, while the context
        // wrapping in attachBaseContext applies on every version.
        if (Build.VERSION.SDK_INT <= 25) {
            LanguageUtil.applyConfiguration(this, configuration);
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtil.wrapContext(context));
    }

    protected void init() {
        boolean z;
        // After recreation the fragment manager already holds the fragment, so a fragment is
        // created and added only when none is found; the field is set either way.
        AbstractCameraFragment abstractCameraFragment = (AbstractCameraFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        this.cameraFragment = abstractCameraFragment;
        if (abstractCameraFragment == null) {
            this.cameraFragment = createCameraFragment();
            z = true;
        } else {
            z = false;
        }
        if (z) {
            getSupportFragmentManager().beginTransaction().add(16908290, this.cameraFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (isFullScreen()) {
            // The window feature and flags are applied before super.onCreate, since a window
            // feature must be requested before any content is added.
            requestWindowFeature(1);
            Window window = getWindow();
            if (window != null) {
                window.setFlags(1024, 1024);
            }
        }
        super.onCreate(bundle);
        try {
            // Any exception from the availability check finishes the activity.
            ensureCameraAvailable(this, shouldFailIfNoPermission());
        } catch (Exception unused) {
            finish();
        }
        if (isElevatedActionBar()) {
            getWindow().requestFeature(9);
            if (getActionBar() != null) {
                getActionBar().setElevation(0.0f);
            }
        } else if (!shouldShowActionBar()) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        // With nothing missing, init runs. When the intent requires failure on missing
        // permissions, the error is logged and the rationale dialog is shown without any request.
        // Otherwise the missing permissions are requested and onRequestPermissionsResult decides.
        if (isMarshmallowOrLater()) {
            String[] filterMissingPermissions = filterMissingPermissions(getRequiredPermissions());
            if (filterMissingPermissions.length == 0) {
                init();
            } else if (shouldFailIfNoPermission()) {
                Log.errorStackTrace(new IllegalStateException("We lack the necessary permissions!"));
                showPermissionRationale();
            } else {
                requestPermissions(filterMissingPermissions, 13401);
            }
        } else {
            init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeepImpactEvent deepImpactEvent) {
        finish();
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Any other key gets the default handling; this key is consumed even when no fragment
        // exists yet.
        if (i != 27) {
            return super.onKeyUp(i, keyEvent);
        }
        if (this.cameraFragment != null) {
            this.cameraFragment.activatePhotoCapture();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The request code and grant arrays are not inspected; the required permissions are
        // rechecked, and if any is still missing the activity sets result code 0 and finishes.
        if (filterMissingPermissions(getRequiredPermissions()).length == 0) {
            init();
        } else {
            setResult(0);
            finish();
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregistration in onStop, so events that finish the screen
        // arrive only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        AbstractCameraFragment abstractCameraFragment = this.cameraFragment;
        if (abstractCameraFragment != null) {
            // A configuration change stops recording with false, while any other stop only pauses
            // it.
            if (isChangingConfigurations()) {
                this.cameraFragment.stopRecording(false);
            } else {
                abstractCameraFragment.pauseRecording();
            }
        }
        super.onStop();
    }
}
