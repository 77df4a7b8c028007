package com.mingle.twine.net.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.ReceivedCharmEvent;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.pusher.client.connection.ConnectionState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/** A realtime event on the signed-in user's channel becomes the app's event and its stored data. */
@RunWith(RobolectricTestRunner.class)
public class PusherEventsTest {

    private ReceivedCharmEvent received;

    @Subscribe
    public void onEvent(ReceivedCharmEvent event) {
        received = event;
    }

    @Test
    public void aCharmFromAnotherUserArrivesAsTheAppsEvent() throws Exception {
        User me = register("Eva");
        User other = register("Tom");
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), me.getAuthToken());
        UserDataManager.INSTANCE.setUser(me);
        TwineApplication.getInstance().onUserLoggedIn();
        waitFor(() -> TwineApplication.getInstance().getPusherManagement().getPusher().getConnection().getState()
                == ConnectionState.CONNECTED);
        Thread.sleep(500); // the subscriptions are answered after the connection
        EventBus.getDefault().register(this);

        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), other.getAuthToken());
        await(AppRepository.getInstance().sendReceiverMessage(me.getId(), null)).assertNoErrors();
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), me.getAuthToken());

        waitFor(() -> received != null);
        EventBus.getDefault().unregister(this);
        assertNotNull(received);
        assertEquals(me.getId(), received.getCharm().getReceiverId());
        assertNotNull(RoomDataBaseHelper.getCharmById(received.getCharm().getId()));
    }

    private static User register(String name) {
        Register register = new Register(TwineApplication.getInstance());
        register.setName(name);
        register.setEmail(name.toLowerCase() + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(29);
        TestObserver<Object> observer = await(AppRepository.getInstance().register(register, 1));
        observer.assertNoErrors();
        return (User) observer.values().get(0);
    }

    @SuppressWarnings("unchecked")
    private static TestObserver<Object> await(Single<?> single) {
        TestObserver<Object> observer = (TestObserver<Object>) single.test();
        waitFor(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        return observer;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
