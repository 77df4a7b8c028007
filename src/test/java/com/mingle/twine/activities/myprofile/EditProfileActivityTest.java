/*
 * Exercises the edit-profile screen against servers started once per class by StubServers. Native
 * graphics and a MediaStore shadow that decodes the file itself give handed-in photos real pixels.
 * Tests find the edit fragment by tag and click through its rows and sheets. They confirm effects
 * by reloading the user through AppRepository, polling with TestUsers.waitFor because saves and
 * uploads finish off the main thread. Media are added through handIn, which clicks an empty tile,
 * opens the media sheet, checks for the gallery intent and returns a file path as the gallery's
 * result; openMedia and confirm drive the per-item sheet and its confirmation dialog.
 */
package com.mingle.twine.activities.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.mymedia.GalleryActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.ai.AboutMeGeneratorFragment;
import com.mingle.twine.fragments.dialog.QuestionAndAnswerDialogFragment;
import com.mingle.twine.fragments.myprofile.EditProfileFragment;
import com.mingle.twine.fragments.myprofile.EditProfileGeneralFragment;
import com.mingle.twine.fragments.myprofile.ProfileMediaFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.services.ForegroundOnlyLocationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServers;

/** Edit profile of a logged-in user against the API replacement (real pixels, which the nudity check reads): the name sheet, a question answered, media checked and added, made primary and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditProfileActivityTest.ShadowImagesMedia.class)
public class EditProfileActivityTest {

    /** MediaStore's bitmap of a file as Android decodes it (Robolectric's own answers a blank 100x100 one under native graphics). */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // The uri's path is read as a file path, so the bitmap holds the pixels
            // TestUsers.photo or another file on disk contains.
            return BitmapFactory.decodeFile(uri.getPath());
        }
    }

    @BeforeClass
    public static void startServers() {
        // Runs once before all tests of the class, so every test shares the same servers.
        StubServers.start();
    }

    @Test
    public void nameSheetSavesANewNameAndRefusesAShortOne() {
        User me = TestUsers.logIn("Rosa", "female");
        Fragment edit = edit(open());
        // The name row opens the general sheet as a child fragment, tagged with its full class
        // name.
        edit.getView().findViewById(R.id.item_name).performClick();
        idle();
        Fragment sheet = edit.getChildFragmentManager().findFragmentByTag(EditProfileGeneralFragment.class.getName());
        EditText name = sheet.getView().findViewById(R.id.et_name);

        // A two-character name leaves Done disabled and the seven-character one below enables it,
        // so the minimum length lies between the two.
        name.setText("Al");
        idle();
        assertFalse(sheet.getView().findViewById(R.id.tv_done).isEnabled());

        name.setText("Marisol");
        idle();
        assertTrue(sheet.getView().findViewById(R.id.tv_done).isEnabled());
        sheet.getView().findViewById(R.id.tv_done).performClick();
        // The save completes asynchronously, so the server's copy is polled until the new name
        // shows up.
        TestUsers.waitFor(() -> "Marisol".equals(onServer(me).getName()));
    }

    @Test
    public void photoAndVideoHandedInAreUploadedButATooLargeVideoIsNot() throws Exception {
        User me = TestUsers.logIn("Lola", "female");
        EditProfileActivity activity = open();
        // 26214401 bytes is 25 × 1048576 + 1, one byte past 25 MB, so the video is refused with
        // the toast naming 25 MB as the maximum.
        handIn(activity, "video_path", bigFile(26214401L));
        assertEquals(activity.getString(R.string.global_maximum_file_size_is_mb, 25), ShadowToast.getTextOfLatestToast());

        // A photo of this flat colour brings up an alert instead of going through; it is dismissed
        // so the following hand-ins start with no dialog open.
        handIn(activity, "photo_path", TestUsers.photo(Color.rgb(220, 160, 130)));
        TestUsers.waitFor(() -> TestUsers.shownAlert() != null);
        TestUsers.shownAlert().dismiss();

        handIn(activity, "photo_path", TestUsers.photo(Color.BLUE));
        // 2048 bytes is far below the 25 MB limit, so this video is accepted.
        handIn(activity, "video_path", bigFile(2048));
        // Both uploads must reach the server and come back as "approved" before the test ends.
        TestUsers.waitFor(() -> onServer(me).getPhotos().size() == 1 && onServer(me).getVideos().size() == 1
                && "approved".equals(onServer(me).getPhotos().get(0).getPhotoStatus())
                && "approved".equals(onServer(me).getVideos().get(0).getVideoStatus()));
    }

    @Test
    public void anotherPhotoOrTheVideoIsMadePrimaryAndDeletedOnTheServer() throws Exception {
        User me = TestUsers.logIn("Vera", "female");
        // The user's channel is subscribed before any upload because the later wait counts
        // approvals on UserDataManager's in-memory user, not on the server's copy.
        TwineApplication.getInstance().onUserLoggedIn();
        TestUsers.waitFor(() -> TwineApplication.getInstance().getPusherManagement().getPusher()
                .getChannel("user_" + me.getId()).isSubscribed());
        EditProfileActivity activity = open();
        handIn(activity, "photo_path", TestUsers.photo(Color.BLUE));
        // Waiting for a primary photo before adding more makes this first photo the primary one.
        TestUsers.waitFor(() -> onServer(me).getPrimaryPhotoId() != 0);
        handIn(activity, "photo_path", TestUsers.photo(Color.GREEN));
        handIn(activity, "video_path", bigFile(2048));
        // 3 is the two photos plus the one video, all approved.
        TestUsers.waitFor(() -> approved(UserDataManager.INSTANCE.getUser()) == 3);
        int first = onServer(me).getPrimaryPhotoId();
        // The first tile holds the primary photo, whose sheet hides make-primary; the back press
        // closes that sheet again.
        assertFalse(openMedia(activity, 0).findViewById(R.id.btnMakePrimary).isShown());
        activity.onBackPressed();

        // Deleting this tile empties the server's video list, so position 1 held the video;
        // afterwards position 1 holds the second photo.
        openMedia(activity, 1).findViewById(R.id.btnDelete).performClick();
        confirm();
        TestUsers.waitFor(() -> onServer(me).getVideos().isEmpty());

        openMedia(activity, 1).findViewById(R.id.btnMakePrimary).performClick();
        // The primary id must change away from the first photo's.
        TestUsers.waitFor(() -> onServer(me).getPrimaryPhotoId() != first);
        // Whichever photo this tile now shows is deleted, and the single photo left must be the
        // primary one.
        openMedia(activity, 1).findViewById(R.id.btnDelete).performClick();
        confirm();
        TestUsers.waitFor(() -> onServer(me).getPhotos().size() == 1);
        assertEquals(onServer(me).getPrimaryPhotoId(), onServer(me).getPhotos().get(0).getId());
    }

    @Test
    public void aQuestionPickedFromTheChannelsListIsAnsweredOnTheProfile() {
        User me = TestUsers.logIn("Lola", "female");
        EditProfileActivity activity = open();
        RecyclerView answers = edit(activity).getView().findViewById(R.id.rv_question_answers);
        // The question rows load asynchronously, so the test waits for at least one to be laid
        // out.
        TestUsers.waitFor(() -> answers.getChildCount() > 0);
        answers.getChildAt(0).performClick();
        idle();
        // The dialog is tagged with its simple class name and hangs off the activity's fragment
        // manager, not the edit fragment's.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag(QuestionAndAnswerDialogFragment.class.getSimpleName()).getView();
        assertEquals("What makes me laugh", ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_answer)).setText("Bad puns");
        idle();
        dialog.findViewById(R.id.btn_save).performClick();
        // The answer is saved asynchronously, so the server's list is polled until it holds
        // exactly one.
        TestUsers.waitFor(() -> onServer(me).getQuestionsAndAnswers().size() == 1);
        assertEquals("Bad puns", onServer(me).getQuestionsAndAnswers().get(0).getAnswer());
    }

    @Test
    public void aboutMeGeneratorIsOfferedToAPowerAccountAndWritesTheServersSuggestion() {
        TestUsers.logIn("Tina", "female");
        // Without a power account the generator row is not shown.
        assertFalse(edit(open()).getView().findViewById(R.id.about_me_generator).isShown());

        // A far-future end date makes the power account active, and a newly opened screen reads
        // it.
        UserDataManager.INSTANCE.getUser().setPowerAccountActiveUntil("2099-01-01T00:00:00+00:00");
        Fragment edit = edit(open());
        edit.getView().findViewById(R.id.about_me_generator).performClick();
        idle();
        View ai = edit.getChildFragmentManager().findFragmentByTag(AboutMeGeneratorFragment.class.getName()).getView();
        // the sheet's layout marks its views with binding tags, not ids
        EditText keyword = ai.findViewWithTag("binding_7");
        keyword.setText("salsa");
        idle();
        keyword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ai.findViewWithTag("binding_12").performClick();
        RecyclerView suggestions = ai.findViewWithTag("binding_15");
        // The suggestions come back from the server, so the list is polled until rows appear.
        TestUsers.waitFor(() -> suggestions.getChildCount() > 0);
        suggestions.getChildAt(0).performClick();
        idle();
        ai.findViewWithTag("binding_18").performClick();
        idle();
        EditText aboutMe = edit.getView().findViewById(R.id.et_about_me);
        // The text itself is the assertion message, so a failure shows what was written; the
        // chosen suggestion must open with the greeting and contain the keyword.
        assertTrue(aboutMe.getText().toString(), aboutMe.getText().toString().startsWith("Hi, I'm Tina")
                && aboutMe.getText().toString().contains("salsa"));
    }

    private static void confirm() {
        // Waits until an AlertDialog is the latest dialog and showing, then presses its positive
        // button.
        TestUsers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Counts photos and videos whose status is "approved"; for example two approved photos and one
     * approved video give 3, whatever else is pending.
     */
    private static int approved(User user) {
        int approved = 0;
        for (UserPhoto photo : user.getPhotos()) approved += "approved".equals(photo.getPhotoStatus()) ? 1 : 0;
        for (UserVideo video : user.getVideos()) approved += "approved".equals(video.getVideoStatus()) ? 1 : 0;
        return approved;
    }

    private static View openMedia(EditProfileActivity activity, int position) {
        // Clicks the tile at the position, idles, then returns the view of the
        // ProfileMediaFragment found by its simple class name.
        RecyclerView medias = edit(activity).getView().findViewById(R.id.rv_profile_medias);
        tile(medias, position).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(ProfileMediaFragment.class.getSimpleName()).getView();
    }

    /** The tile bound at a position (a tile still animating out after a change stays a child of the list). */
    private static View tile(RecyclerView medias, int position) {
        // Looking a tile up by adapter position rather than child index skips tiles still
        // animating out after a change.
        TestUsers.waitFor(() -> medias.findViewHolderForAdapterPosition(position) != null);
        return medias.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first laid-out empty tile still bound to a position, or null. */
    private static View emptyTile(RecyclerView medias) {
        for (int i = 0; i < medias.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = medias.getChildViewHolder(medias.getChildAt(i));
            // View type 1 marks an empty tile, and NO_POSITION excludes holders already unbound
            // from the adapter.
            if (holder.getItemViewType() == 1 && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Opens the media sheet from an empty tile, picks the gallery and hands in its result. */
    private static void handIn(EditProfileActivity activity, String key, File file) {
        Fragment edit = edit(activity);
        RecyclerView medias = edit.getView().findViewById(R.id.rv_profile_medias);
        TestUsers.waitFor(() -> !TwineApplication.getInstance().isUploadRunning()); // no new media while an upload runs
        // The empty tile may appear only after the list rebinds, so it is polled for.
        TestUsers.waitFor(() -> emptyTile(medias) != null);
        emptyTile(medias).performClick();
        TestUsers.waitFor(() -> !edit.getChildFragmentManager().getFragments().isEmpty());
        // The newest child fragment, the last in the list, is taken to be the media sheet the tile
        // opened.
        Fragment sheet = edit.getChildFragmentManager().getFragments().get(edit.getChildFragmentManager().getFragments().size() - 1);
        // This button is expected to start GalleryActivity for a result, which the next lines
        // check.
        sheet.getView().findViewById(R.id.btnCamera).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The result carries the path under the given key ("photo_path" or "video_path") and a
        // file_name of "mp4" or "png", picked by the key's prefix.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(key, file.getPath()).putExtra("file_name", key.startsWith("video") ? "mp4" : "png"));
        idle();
    }

    private static File bigFile(long size) throws Exception {
        File file = File.createTempFile("video", ".mp4");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength makes a file of the exact byte size without writing content, for example
            // the 26214401 bytes used for the size check.
            raf.setLength(size);
        }
        // Registers a 3000 ms duration for the path, since the file has no real media inside to
        // read one from.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        return file;
    }

    /**
     * Registers the location service's binder for the bind call, builds edit profile through its
     * full setup lifecycle and idles so its fragments attach.
     */
    private static EditProfileActivity open() {
        // Robolectric binds no service by itself: hand the screen the location service's own binder.
        Intent bind = new Intent(TwineApplication.getInstance(), ForegroundOnlyLocationService.class);
        shadowOf(TwineApplication.getInstance()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(ForegroundOnlyLocationService.class, bind).create().get().onBind(bind));
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Fragment edit(EditProfileActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(EditProfileFragment.class.getSimpleName());
    }

    private static User onServer(User me) {
        // The user is reloaded with an empty filter map on the io scheduler, blocking until the
        // server answers.
        return (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void idle() {
        // Runs main-looper tasks due within 400 ms; the short sleep gives background threads time
        // to post their work back, and an interrupt fails the test with an AssertionError.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
