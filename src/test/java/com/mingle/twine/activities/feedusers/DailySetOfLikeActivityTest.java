/*
 * Builds the data on the server first: Luis and three women, plus Pedro, and Ana's like of Luis,
 * and only then logs Luis in, so the daily set loads them. The test deselects one tile, learns
 * that a first like without an approved photo only opens the required-media sheet, then puts an
 * approved photo on the current user and likes again until the screen finishes. Outcomes are read
 * back from the server through checkMatched rather than from the UI.
 */
package com.mingle.twine.activities.feedusers;

import static com.mingle.twine.TestUsers.like;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.mymedia.RequiredMediaBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Daily set of likes: my fans first, then other women; the chosen ones are liked (a fan becomes a match), the one taken out is not. */
@RunWith(RobolectricTestRunner.class)
public class DailySetOfLikeActivityTest {

    @Test
    public void theChosenUsersAreLiked() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        User eva = register("Eva", "female");
        User rosa = register("Rosa", "female");
        register("Pedro", "male");
        like(ana, me);
        logIn(me);

        DailySetOfLikeActivity activity = Robolectric.buildActivity(DailySetOfLikeActivity.class).setup().get();
        RecyclerView users = activity.findViewById(R.id.rv_users);
        // Three tiles are expected, Ana, Eva and Rosa, since Pedro is male. Both the adapter's
        // count and the attached child count are checked, because getChildAt below needs the bound
        // views.
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 3 && users.getChildCount() == 3);
        users.getChildAt(2).performClick(); // take the last one (not the fan, who comes first) out
        activity.findViewById(R.id.btn_like).performClick(); // no photo of my own yet: liking asks for one
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RequiredMediaBottomSheetFragment.class.getName()) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RequiredMediaBottomSheetFragment.class.getName())).dismissAllowingStateLoss();
        // The photo is set on the local User and pushed through UserDataManager so that the
        // screen's own-photo check passes on the second tap.
        UserPhoto photo = new UserPhoto();
        photo.setPhotoStatus("approved");
        me.setPhotos(new ArrayList<>(Collections.singletonList(photo)));
        UserDataManager.INSTANCE.setUser(me);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // past the button's debounce
        activity.findViewById(R.id.btn_like).performClick();
        // Finishing is the sign that the like request went out for the chosen users.
        waitFor(activity::isFinishing);

        assertTrue(user(ana).isMatched());
        // Which of Eva and Rosa was in the last position depends on the order the server returned,
        // so only the count of liked ones is asserted, not a name.
        int liked = (user(eva).isLiked() ? 1 : 0) + (user(rosa).isLiked() ? 1 : 0);
        assertEquals(1, liked);
    }

    /**
     * Queries checkMatched for one id on the io scheduler and blocks in waitFor until the stream
     * ends; values().get(0).get(0) is the first user of the first emission and throws if the
     * stream errored without a value.
     */
    private static FeedUser user(User user) {
        TestObserver<ArrayList<FeedUser>> users = AppRepository.getInstance()
                .checkMatched(Collections.singletonList(String.valueOf(user.getId())), true).subscribeOn(Schedulers.io()).test();
        waitFor(users::isTerminated);
        return users.values().get(0).get(0);
    }
}
