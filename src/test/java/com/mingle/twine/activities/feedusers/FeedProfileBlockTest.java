/*
 * Connects the app's chat service by hand first, because blocking goes through it. The same menu
 * row and confirm dialog run twice on freshly opened profiles: the first run blocks Ana, so her
 * profile closes, she leaves the feed and the blocked-users list holds one entry; the second run
 * unblocks her and the test waits until she is back in the feed. Feed membership is read straight
 * from the repository's first page.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.startedServices;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.inbox.InboxBlockedUsersActivity;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Block and unblock from a profile's menu: a blocked user leaves my feed, their profile closes and
 * the blocked-users list shows them; unblocking brings them back. (Its own class: the app keeps its chat-service connection in a static
 * field, tied to the first app instance of a JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class FeedProfileBlockTest {

    @Test
    public void theProfileMenuBlocksAndUnblocks() {
        User ana = register("Ana", "female");
        logIn("Luis", "male");
        // Done before any block, because the block action needs the chat service to be connected.
        connectInbox();
        assertTrue(inMyFeed(ana));

        FeedProfileActivity profile = open(ana);
        toggleBlockFromTheMenu(profile);
        waitFor(profile::isFinishing); // a blocked user's profile closes
        assertFalse(inMyFeed(ana));
        InboxBlockedUsersActivity blocked = Robolectric.buildActivity(InboxBlockedUsersActivity.class).setup().get();
        // The list must exist and its adapter must hold exactly one entry, Ana.
        waitFor(() -> blocked.findViewById(R.id.rv_blocked_users) != null
                && ((RecyclerView) blocked.findViewById(R.id.rv_blocked_users)).getAdapter().getItemCount() == 1); // and is listed as blocked
        blocked.finish();

        // A new profile screen is opened, since the first one finished when she was blocked; the
        // same menu path now unblocks her.
        profile = open(ana);
        toggleBlockFromTheMenu(profile);
        waitFor(() -> inMyFeed(ana));
        profile.finish();
    }

    /** The host's part of the app's bind of its chat service (which blocking uses): Robolectric hands over no binder. */
    private static void connectInbox() {
        // Asking for the inbox service makes the app bind it. The test waits until Robolectric has
        // recorded both a bound connection and a started-service intent, uses the first started
        // intent as the bind intent, builds and creates the service and hands the binder from its
        // onBind to the first recorded connection. It depends on index 0 being the inbox service
        // in both lists.
        ShadowApplication app = shadowOf(TwineApplication.getInstance());
        TwineApplication.getInstance().getInboxService();
        waitFor(() -> !app.getBoundServiceConnections().isEmpty() && !startedServices().isEmpty());
        Intent bind = startedServices().get(0);
        app.getBoundServiceConnections().get(0).onServiceConnected(bind.getComponent(),
                Robolectric.buildService(InboxService.class, bind).create().get().onBind(bind));
    }

    private static FeedProfileActivity open(User user) {
        Intent intent = new Intent(TwineApplication.getInstance(), FeedProfileActivity.class)
                .putExtra("user_id", user.getId()).putExtra("TRACKING_SCREEN_NAME", "meet");
        FeedProfileActivity activity = Robolectric.buildActivity(FeedProfileActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.sv_profile) != null);
        return activity;
    }

    private static void toggleBlockFromTheMenu(FeedProfileActivity activity) {
        // Advances the looper 300 ms first so the more-action button does not treat this click as
        // a repeat tap and drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.findViewById(R.id.iv_more_action).performClick();
        // The bottom sheet is found by its simple class name as tag; its block row is clicked
        // through requireView, which throws if the sheet has no view yet.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FeedProfileBottomSheetFragment.class.getSimpleName()) != null);
        ((FeedProfileBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FeedProfileBottomSheetFragment.class.getSimpleName())).requireView().findViewById(R.id.layoutBlock).performClick();
        // Waits until the latest dialog is a showing AlertDialog, the confirmation, before
        // pressing its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Loads page 1 of the feed on the io scheduler, waits for it to end and looks for the user by
     * id in the first emission.
     */
    private static boolean inMyFeed(User user) {
        TestObserver<List<FeedUser>> feed = ((Single<List<FeedUser>>) AppRepository.getInstance().loadFilteredPage(1, null))
                .subscribeOn(Schedulers.io()).test();
        waitFor(feed::isTerminated);
        return feed.values().get(0).stream().anyMatch(u -> u.getId() == user.getId());
    }
}
