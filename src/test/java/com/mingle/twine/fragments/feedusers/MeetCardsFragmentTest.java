package com.mingle.twine.fragments.feedusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.TestUsers;
import com.mingle.twine.models.User;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardFeedUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Meet cards: other stored users show as cards in the meet tab, the user's own profile does not. */
@RunWith(RobolectricTestRunner.class)
public class MeetCardsFragmentTest {

    @Test
    public void otherUsersShowAsCards() {
        TestUsers.logIn("Ana", "female");
        User me = TestUsers.logIn("Luis", "male");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipePlaceHolderView cards = activity.findViewById(R.id.swipePlaceHolderView);
        long end = System.currentTimeMillis() + 20_000;
        while (cards.getAllResolvers().isEmpty()) {
            assertTrue("no card for the other user", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNull(card(cards, me));
        for (Object resolver : cards.getAllResolvers()) {
            assertEquals("female", ((MeetCardFeedUser) resolver).getFeedUser().getGender());
        }
    }

    private static MeetCardFeedUser card(SwipePlaceHolderView cards, User user) {
        for (Object resolver : cards.getAllResolvers()) {
            if (resolver instanceof MeetCardFeedUser && ((MeetCardFeedUser) resolver).getFeedUser().getId() == user.getId()) {
                return (MeetCardFeedUser) resolver;
            }
        }
        return null;
    }
}
