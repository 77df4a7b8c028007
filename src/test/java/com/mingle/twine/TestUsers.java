package com.mingle.twine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.repository.AppRepository;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/** Test users through the app's repository against the API replacement, and a wait that runs the main looper. */
public final class TestUsers {

    private TestUsers() {
    }

    public static User register(String name, String gender) {
        Register register = new Register(TwineApplication.getInstance());
        register.setName(name);
        register.setEmail(name.toLowerCase() + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender(gender);
        register.setAge(30);
        register.setLookingFor("male".equals(gender) ? "female" : "male");
        TestObserver<Object> observer = AppRepository.getInstance().register(register, 1).test();
        waitFor(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        observer.assertNoErrors();
        return (User) observer.values().get(0);
    }

    /** {@code from} likes {@code to}. */
    public static void like(User from, User to) {
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), from.getAuthToken());
        TestObserver<Void> liked = AppRepository.getInstance().updateWithOptions(to.getId(), null).test();
        waitFor(liked::isTerminated);
        liked.assertNoErrors();
    }

    /** Registers a user and stores the token and the user, as a log-in does. */
    public static User logIn(String name, String gender) {
        User user = register(name, gender);
        logIn(user);
        return user;
    }

    public static void logIn(User user) {
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);
        UserDataManager.INSTANCE.saveUser(user);
    }

    /** Records the names of the API calls the app makes from now on. */
    public static List<String> spyOnApi() {
        List<String> calls = new CopyOnWriteArrayList<>();
        RetrofitHelper.TwineApi api = AppRepository.getInstance().getTwineApi();
        AppRepository.getInstance().setTwineApi((RetrofitHelper.TwineApi) Proxy.newProxyInstance(
                api.getClass().getClassLoader(), new Class[]{RetrofitHelper.TwineApi.class}, (proxy, method, args) -> {
                    Object call = method.invoke(api, args);
                    if (call instanceof Completable) {
                        return ((Completable) call).doOnSubscribe(d -> calls.add(method.getName()));
                    } else if (call instanceof Single) {
                        return ((Single<?>) call).doOnSubscribe(d -> calls.add(method.getName()));
                    }
                    calls.add(method.getName());
                    return call;
                }));
        return calls;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
