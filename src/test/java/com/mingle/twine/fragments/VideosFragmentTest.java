/*
 * Drives the videos tab of MainActivity under Robolectric, with TestUsers and AppRepository
 * reaching the server. Two users each upload a video, and uploadVideo waits until the server marks
 * it approved. Then a third user logs in and uses the tab. Say hi opens the out-of-coins dialog,
 * and with credits it opens a confirmation that states its price. Like is checked on the server
 * through checkMatched, the avatar starts FeedProfileActivity for the user on screen, and the
 * more-action button leads to the report dialog. The helpers liked and shownImage answer the
 * assertions: one asks the server, the other reads which drawable resource an ImageView shows.
 */
package com.mingle.twine.fragments;

import static com.mingle.twine.TestUsers.find;
import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.response.amazons3.S3VideoResponse;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Video feed: the other users' approved videos show; like reaches the server, say hi needs coins and tells their price, the avatar opens its owner's profile, the profile sheet's Report row reports. */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    @Test
    public void videosOfOthersShowLikeReachesTheServerSayHiNeedsCoinsAndTheAvatarOpensTheProfile() throws Exception {
        User ana = register("Ana", "female");
        User eva = register("Eva", "female");
        User me = register("Luis", "male");
        // Each upload logs in as its own uploader, so both uploads must finish before the viewer
        // logs in below.
        uploadVideo(ana);
        uploadVideo(eva);
        logIn(me);
        // The approved photo is set only on the local copy that UserDataManager holds, not on the
        // server.
        UserPhoto photo = new UserPhoto();
        photo.setPhotoStatus("approved");
        me.setPhotos(new ArrayList<>(Collections.singletonList(photo)));
        UserDataManager.INSTANCE.setUser(me);

        // setup() takes the activity through create, start and resume, so the bottom navigation
        // and its fragments exist before a tab is selected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getBottomNavigation().setSelectedItemId(R.id.tab_action_videos);
        FragmentManager fragments = activity.getSupportFragmentManager();
        View tab = null;
        // The tab view comes from whichever VideosFragment the manager holds; if none is added,
        // tab stays null and the next lookup throws.
        for (Fragment fragment : fragments.getFragments()) if (fragment instanceof VideosFragment) tab = fragment.getView();
        ViewPager2 videos = tab.findViewById(R.id.viewpager);
        // Exactly two pages: the videos of the two uploaders, and none of the viewer's own.
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);
        TextView name = tab.findViewById(R.id.tvName);
        waitFor(() -> name.getText().toString().startsWith("Ana"));

        tab.findViewById(R.id.fabHi).performClick(); // no coins
        waitFor(() -> fragments.findFragmentByTag(OutOfCoinDialog.class.getSimpleName()) != null);
        ((DialogFragment) fragments.findFragmentByTag(OutOfCoinDialog.class.getSimpleName())).dismissAllowingStateLoss();
        // Only the cached current user gains credits; 5 covers the price of 3 asserted below.
        UserDataManager.INSTANCE.getCurrentUser().setCredits(5); // coins enough: the say-hi asks first, at the charm's price
        // Lets a second of looper time pass before the same button is clicked again.
        idle(1000);
        tab.findViewById(R.id.fabHi).performClick();
        waitFor(() -> fragments.findFragmentByTag(SayHiConfirmDialogFragment.class.getSimpleName()) != null);
        DialogFragment sayHi = (DialogFragment) fragments.findFragmentByTag(SayHiConfirmDialogFragment.class.getSimpleName());
        // getDialog() is null until the fragment has shown, so the message is read only once the
        // dialog is showing.
        waitFor(() -> sayHi.getDialog() != null && sayHi.getDialog().isShowing());
        assertEquals("Saying hi costs 3 coins. Go on?", ((TextView) sayHi.getDialog().findViewById(R.id.tv_message)).getText().toString());
        sayHi.dismissAllowingStateLoss();
        // The like goes to the owner of the page on screen, the first uploader.
        tab.findViewById(R.id.fabLike).performClick();
        waitFor(() -> liked(ana));
        assertEquals(R.drawable.ic_hi_active, shownImage(tab, R.id.fabHi)); // the like's heart is drawn on the like button only

        // Passing false jumps to the second page without a smooth scroll, so the name changes at
        // once.
        videos.setCurrentItem(1, false);
        waitFor(() -> name.getText().toString().startsWith("Eva"));
        // Queued started activities are cleared so that the next one peeked is the one the avatar
        // starts.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        tab.findViewById(R.id.imageViewProfile).performClick();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        Intent profile = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
        assertEquals(FeedProfileActivity.class.getName(), profile.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, which fails the check against a
        // real id.
        assertEquals(eva.getId(), profile.getIntExtra("user_id", 0));
        // Liking the first uploader left the second one not liked.
        assertTrue(!liked(eva));

        tab.findViewById(R.id.btnMoreAction).performClick(); // the profile sheet's Report row reports, as on the profile
        waitFor(() -> find(fragments.getFragments(), FeedProfileBottomSheetFragment.class) != null);
        find(fragments.getFragments(), FeedProfileBottomSheetFragment.class).requireView().findViewById(R.id.layoutFlag).performClick();
        waitFor(() -> find(fragments.getFragments(), ReportUserDialogFragment.class) != null);
        activity.finish();
    }

    /** The user's own app uploads a video: the upload form from the API, the file to S3, then the upload reported. */
    private static void uploadVideo(User user) throws Exception {
        logIn(user);
        // setLength gives the temp file 2048 bytes without writing data; only its size goes into
        // the upload request.
        File file = File.createTempFile("video", ".mp4");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(2048);
        }
        UploadMedia media = new UploadMedia(TwineApplication.getInstance());
        media.setFileType("mp4");
        media.setFileSize(file.length());
        // test() subscribes a TestObserver at once, and waitFor polls until the call has completed
        // or failed.
        TestObserver<Object> form = AppRepository.getInstance().uploadMediaAsync(media).test();
        waitFor(form::isTerminated);
        form.assertNoErrors();
        // The first emitted value is taken as the video form, which carries both the video record
        // and the presigned post for the file.
        S3VideoResponse response = (S3VideoResponse) form.values().get(0);
        UserVideo video = response.getVideo();
        TwineApplication.getInstance().uploadVideo(video, file.getPath(), response.getPreSignedPost());
        // Polls the server copy of the user until its first video is approved, so the feed can
        // list it.
        waitFor(() -> {
            User stored = (User) AppRepository.getInstance().loadWithFilters(user.getId(), new HashMap())
                    .subscribeOn(Schedulers.io()).blockingGet();
            return "approved".equals(stored.getVideos().get(0).getVideoStatus());
        });
    }

    /**
     * Robolectric's drawable shadow gives the resource id the drawable was created from, compared
     * with an R.drawable value.
     */
    private static int shownImage(View tab, int id) {
        return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Asks the server about one user id through checkMatched on the io scheduler and reads isLiked
     * from the first user of the single result list.
     */
    private static boolean liked(User user) {
        TestObserver<ArrayList<FeedUser>> users = AppRepository.getInstance()
                .checkMatched(Collections.singletonList(String.valueOf(user.getId())), true).subscribeOn(Schedulers.io()).test();
        waitFor(users::isTerminated);
        return users.values().get(0).get(0).isLiked();
    }
}
