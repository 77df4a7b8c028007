package com.mingle.twine.activities.verifyaccount;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.verifyaccount.VerifyPhotoFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Photo verification: the taken photo uploads; the server's verdict comes back as a realtime event and updates the user. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhotoActivityTest {

    @Test
    public void verificationIsRejectedWithoutAProfilePhotoAndApprovedWithOne() throws Exception {
        User me = logIn("Iris", "female");
        TwineApplication.getInstance().onUserLoggedIn();
        waitFor(() -> TwineApplication.getInstance().getPusherManagement().getPusher()
                .getChannel("user_" + me.getId()).isSubscribed());
        VerifyPhotoActivity activity = Robolectric.buildActivity(VerifyPhotoActivity.class,
                VerifyPhotoActivity.buildIntent(TwineApplication.getInstance(), VerifyPhotoActivity.Source.ME)).setup().get();

        takePhoto(activity);
        waitFor(() -> UserDataManager.INSTANCE.getUser().getVerificationResult() != null
                && UserDataManager.INSTANCE.getUser().getVerificationResult().isRejected());
        assertFalse(UserDataManager.INSTANCE.getUser().isVerified());

        TwineSessionManager.getInstance().scanTextPair(activity, "png", photo().getPath());
        waitFor(() -> onServer(me).getPrimaryPhotoId() != 0);
        takePhoto(activity);
        waitFor(() -> UserDataManager.INSTANCE.getUser().isVerified()
                && UserDataManager.INSTANCE.getUser().getVerificationResult().isApproved());
    }

    /** Taps the verification step and hands in the camera's photo. */
    private static void takePhoto(VerifyPhotoActivity activity) throws Exception {
        activity.getSupportFragmentManager().findFragmentByTag(VerifyPhotoFragment.class.getSimpleName()).getView().performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = photo();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("photo_path", photo.getPath()).putExtra("file_name", photo.getName()));
    }

    private static File photo() throws Exception {
        File file = File.createTempFile("face", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static User onServer(User user) {
        return (User) AppRepository.getInstance().loadWithFilters(user.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
