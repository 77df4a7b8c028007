/*
 * Runs photo verification twice for one user, opened from the Me source. The first run has no
 * profile photo and expects the retry title, a rejected and unverified user, and the rejected text
 * on the Me tab. After a profile photo is uploaded and seen on the server, the second run expects
 * an empty title, an approved and verified user, and the Me tab's verify item gone. Before the
 * screen opens, the user's realtime channel must be subscribed. Each verdict check waits on the
 * view model's loading flag and the title together.
 */
package com.mingle.twine.activities.verifyaccount;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mingle.VenezuelaCupid.R;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.verifyaccount.VerifyPhotoFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.viewmodels.VerifyPhotoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/** Photo verification: the taken photo uploads; the server's verdict comes later as a realtime event, and the screen and the Me card tell it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhotoActivityTest {

    @Test
    public void verificationIsRejectedWithoutAProfilePhotoAndApprovedWithOne() throws Exception {
        User me = logIn("Iris", "female");
        TwineApplication.getInstance().onUserLoggedIn();
        // The channel named user_ plus the user's id must report subscribed before the first photo
        // is taken, or a verdict pushed right after the upload could arrive before the app
        // listens.
        waitFor(() -> TwineApplication.getInstance().getPusherManagement().getPusher()
                .getChannel("user_" + me.getId()).isSubscribed());
        VerifyPhotoActivity activity = Robolectric.buildActivity(VerifyPhotoActivity.class,
                VerifyPhotoActivity.buildIntent(TwineApplication.getInstance(), VerifyPhotoActivity.Source.ME)).setup().get();

        takePhoto(activity);
        verdictShown(activity, activity.getString(R.string.tw_verify_photo_title_do_it_again));
        // These checks read the in-memory user from UserDataManager, not the repository.
        assertTrue(UserDataManager.INSTANCE.getUser().getVerificationResult().isRejected());
        assertFalse(UserDataManager.INSTANCE.getUser().isVerified());
        MainActivity main = meTab();
        assertEquals(main.getString(R.string.tw_verify_photo_me_rejected),
                ((TextView) main.findViewById(R.id.tv_ask_verify_title)).getText().toString());
        // Each Me tab activity is finished before moving on, and meTab builds a new MainActivity
        // every time.
        main.finish();

        // scanTextPair is given the png type and the path of a new photo file. The poll that
        // follows waits until the server reports a primary photo id other than zero, so the second
        // attempt runs with a profile photo in place.
        TwineSessionManager.getInstance().scanTextPair(activity, "png", photo().getPath());
        waitFor(() -> onServer(me).getPrimaryPhotoId() != 0);
        takePhoto(activity);
        // On approval the screen's title is expected to be empty.
        verdictShown(activity, "");
        assertTrue(UserDataManager.INSTANCE.getUser().isVerified() && UserDataManager.INSTANCE.getUser().getVerificationResult().isApproved());
        main = meTab();
        // The verify item must be GONE, not just invisible or empty.
        assertEquals(View.GONE, main.findViewById(R.id.item_verify_photo).getVisibility());
        main.finish();
    }

    /** Waits until the upload was answered and the screen's title tells the verdict, which comes after it. */
    private static void verdictShown(VerifyPhotoActivity activity, String title) {
        // A ViewModelProvider owned by the activity returns the view model instance already held
        // for that activity, so this is the loading live data the screen itself updates.
        VerifyPhotoViewModel model = new ViewModelProvider(activity).get(VerifyPhotoViewModel.class);
        TextView titleView = activity.findViewById(R.id.tvTitle);
        // Boolean.FALSE.equals is false for a null value, so a loading flag that was never set
        // does not count as finished.
        waitFor(() -> Boolean.FALSE.equals(model.getLoadingLiveData().getValue()) && title.equals(titleView.getText().toString()));
    }

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomNavigation().setSelectedItemId(R.id.tab_action_me);
        // Waits for both the ask-verify title view and the public profile switch being shown, so
        // the tab's content exists before its text or visibility is read.
        waitFor(() -> main.findViewById(R.id.tv_ask_verify_title) != null && main.findViewById(R.id.sw_public_profile).isShown());
        return main;
    }

    /** Taps the verification step and hands in the camera's photo. */
    private static void takePhoto(VerifyPhotoActivity activity) throws Exception {
        // The fragment is found under its simple class name as tag; a click on its root view
        // starts the camera screen for a result, which is fetched on the next line.
        activity.getSupportFragmentManager().findFragmentByTag(VerifyPhotoFragment.class.getSimpleName()).getView().performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = photo();
        // The result extras photo_path and file_name carry the new temp file's path and name.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("photo_path", photo.getPath()).putExtra("file_name", photo.getName()));
    }

    private static File photo() throws Exception {
        // Each call writes a new 64 by 64 gray PNG, at quality 100, to its own temp file.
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
