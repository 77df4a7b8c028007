/*
 * Runs the meet-cards tab of MainActivity under Robolectric against the stub servers. The first
 * test registers users, two of whom like the viewer, and waits for three cards. Like first asks
 * for a photo; then say hi and rewind send the viewer to the out-of-coins dialog and to
 * PowerAccountActivity. Once the photo is set, like makes a match and pass makes none. With a
 * power account, rewind brings the passed card back without any dialog, and a
 * FeedUserFilterChanged event reloads the cards. The second test wraps the API in a proxy whose
 * fetchFeeds fails, to check that the empty layout shows and the shimmer sibling is gone.
 */
package com.mingle.twine.fragments.feedusers;

import static com.mingle.twine.TestUsers.idle;
import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.mymedia.RequiredMediaBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.eventbus.FeedUserFilterChanged;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardFeedUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StubServers;

/** Meet cards: the other users show as cards; like (a like back is a match) and pass show the next card; say hi and rewind stay paid, and a power account rewinds a pass; a changed filter loads the cards anew; a page that fails to load leaves the empty state, not the shimmer. */
@RunWith(RobolectricTestRunner.class)
public class MeetCardsFragmentTest {

    @Test
    public void likeMatchesPassShowsTheNextCardAndPaidActionsStayPaid() {
        User me = register("Luis", "male");
        // Two women like the viewer beforehand; the third does not, and the male user is not
        // expected among the three cards.
        like(register("Ana", "female"), me);
        like(register("Eva", "female"), me);
        register("Sara", "female");
        register("Pedro", "male");
        logIn(me);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        SwipePlaceHolderView cards = activity.findViewById(R.id.swipePlaceHolderView);
        waitFor(() -> cards.getAllResolvers().size() == 3); // three women (no upgrade offer in a new user's first day)
        // The resolvers keep the card order; a card is dropped from this list once it is liked or
        // passed.
        MeetCardFeedUser first = (MeetCardFeedUser) cards.getAllResolvers().get(0);
        MeetCardFeedUser second = (MeetCardFeedUser) cards.getAllResolvers().get(1);
        MeetCardFeedUser third = (MeetCardFeedUser) cards.getAllResolvers().get(2);
        assertEquals("female", second.getFeedUser().getGender());

        first.btnLike.performClick(); // no photo of my own yet: liking asks for one
        waitFor(() -> fragments.findFragmentByTag(RequiredMediaBottomSheetFragment.class.getName()) != null);
        ((DialogFragment) fragments.findFragmentByTag(RequiredMediaBottomSheetFragment.class.getName())).dismissAllowingStateLoss();
        // The approved photo is set only on the local user held by UserDataManager.
        UserPhoto photo = new UserPhoto();
        photo.setPhotoStatus("approved");
        me.setPhotos(new ArrayList<>(Collections.singletonList(photo)));
        UserDataManager.INSTANCE.setUser(me);
        first.btnHi.performClick(); // no coins
        waitFor(() -> fragments.findFragmentByTag(OutOfCoinDialog.class.getSimpleName()) != null);
        ((DialogFragment) fragments.findFragmentByTag(OutOfCoinDialog.class.getSimpleName())).dismissAllowingStateLoss();
        // Cleared so the next started activity peeked is the one rewind starts.
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        first.btnRewind.performClick(); // no power account
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        assertEquals(PowerAccountActivity.class.getName(),
                shadowOf(TwineApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());

        // The id is read before the like removes the card.
        int firstId = first.getFeedUser().getId();
        first.btnLike.performClick();
        // Waits until the server reports the first card's user as matched with the viewer.
        waitFor(() -> matched(firstId));
        // Liking drops only the first card; the other two stay in their order.
        assertEquals(Arrays.asList(second, third), cards.getAllResolvers());
        assertTrue(second.btnSkip.isShown());

        second.btnSkip.performClick();
        waitFor(() -> cards.getAllResolvers().equals(Collections.singletonList(third)));
        // Passing does not match, whatever the other user did before.
        assertFalse(matched(second.getFeedUser().getId()));

        // a power account takes the pass back: the card returns and the server agrees (no error shown)
        Instant until = Instant.now().plus(Duration.ofDays(30));
        StubServers.account(me.getId(), Instant.now(), until);
        UserDataManager.INSTANCE.getUser().setPowerAccountActiveUntil(until.toString());
        // Dialogs shown so far, to prove that rewinding adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        third.btnRewind.performClick();
        // Waits until the stub server has received the rewind request for the passed user with an
        // Auth-Token header.
        waitFor(() -> StubServers.apiHeader("/v6/public_users/" + second.getFeedUser().getId() + "/rewind", "Auth-Token") != null);
        // Idles for two seconds of wall-clock time, so a late error dialog or card change would
        // have time to show.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle(100);
        }
        // The passed card is back in front of the last one.
        assertEquals(Arrays.asList(second, third), cards.getAllResolvers());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // a changed filter loads the cards anew
        EventBus.getDefault().post(new FeedUserFilterChanged());
        // The reload yields cards again and none of them is the card that was shown last.
        waitFor(() -> !cards.getAllResolvers().isEmpty() && !cards.getAllResolvers().contains(third));
        activity.finish();
    }

    @Test
    public void aFailedFirstPageShowsTheEmptyStateInPlaceOfTheShimmer() {
        logIn(register("Luis", "male"));
        // The proxy fails only fetchFeeds with an IOException and passes every other call to the
        // real API object.
        RetrofitHelper.TwineApi api = AppRepository.getInstance().getTwineApi();
        AppRepository.getInstance().setTwineApi((RetrofitHelper.TwineApi) Proxy.newProxyInstance(api.getClass().getClassLoader(),
                new Class[]{RetrofitHelper.TwineApi.class}, (proxy, method, args) ->
                        "fetchFeeds".equals(method.getName()) ? Single.error(new IOException("offline")) : method.invoke(api, args)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = activity.findViewById(R.id.layoutEmpty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The shimmer is the first child of the empty layout's parent and must be gone, not left
        // running.
        assertTrue(((ViewGroup) empty.getParent()).getChildAt(0) instanceof ShimmerFrameLayout);
        assertEquals(View.GONE, ((ViewGroup) empty.getParent()).getChildAt(0).getVisibility());
        activity.finish();
    }

    /**
     * Asks the server about one user id and reads isMatched from the first user of the single
     * result; an error fails the test.
     */
    private static boolean matched(int userId) {
        TestObserver<ArrayList<FeedUser>> users = AppRepository.getInstance()
                .checkMatched(Collections.singletonList(String.valueOf(userId)), true).subscribeOn(Schedulers.io()).test();
        waitFor(users::isTerminated);
        users.assertNoErrors();
        return users.values().get(0).get(0).isMatched();
    }
}
