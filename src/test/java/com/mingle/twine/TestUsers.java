package com.mingle.twine;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.inbox.model.credentials.InboxCredentials;
import com.mingle.inbox.model.request.message.SendMessageText;
import com.mingle.inbox.net.RetrofitConnector;
import com.mingle.inbox.services.InboxService;

import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.report.ReportReasonLayer3Fragment;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.repository.AppRepository;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Test users through the app's repository against the API replacement, a wait that runs the main looper, and the steps several tests share. */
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

    /** Starts the app with the user's stored token, as on a new start: the splash screen logs the user on; returns it once it has opened the next screen. */
    public static SplashScreenActivity startApp(User user) {
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        shadowOf(TwineApplication.getInstance()).clearNextStartedActivities();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> shadowOf(TwineApplication.getInstance()).peekNextStartedActivity() != null);
        return splash;
    }

    /**
     * Does the host's part of the app's bind of the chat service (Robolectric creates no bound
     * service): the service is built from the app's own bind intent and handed to the app, which
     * then logs the stored user in to the chat. The app keeps its connection in a static field, made
     * by the first app of the JVM; it is dropped so that this test's app makes its own.
     */
    public static InboxService connectInbox() {
        TwineApplication app = TwineApplication.getInstance();
        try {
            Field connection = TwineApplication.class.getDeclaredField("inboxServiceConnection");
            connection.setAccessible(true);
            connection.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Intent[] bind = new Intent[1];
        waitFor(() -> {
            for (Intent intent : startedServices()) {
                if (intent.getComponent().getClassName().equals(InboxService.class.getName())) bind[0] = intent;
            }
            return bind[0] != null;
        });
        InboxService service = Robolectric.buildService(InboxService.class, bind[0]).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind[0].getComponent(), service.onBind(bind[0]));
        app.getInboxService();
        waitFor(() -> app.getInboxServiceLiveData().getValue() != null);
        return service;
    }

    /** The services that the app has started or bound; it binds on an Rx thread, so a read that meets its write is made again. */
    public static List<Intent> startedServices() {
        while (true) {
            try {
                return shadowOf(TwineApplication.getInstance()).getAllStartedServices();
            } catch (ConcurrentModificationException e) {
                // the app's bind added one during this read
            }
        }
    }

    /** {@code from} writes to {@code to} on the chat server, as the partner's own app would. */
    public static void say(User from, User to, String text) {
        InboxCredentials credentials = new InboxCredentials(false, null, null, TwineCredentials.INBOX_SERVER_ADDRESS,
                TwineCredentials.INBOX_SERVER_TOKEN, TwineCredentials.INBOX_SERVER_SALT);
        new RetrofitConnector(TwineApplication.getInstance(), credentials, from.getInboxToken()).getInboxApi()
                .sendTextMessage(new SendMessageText(from.getInboxUserId(), from.getInboxSecret(), "en",
                        Collections.singletonList(to.getInboxUserId()), 0, text)).subscribeOn(Schedulers.io()).blockingFirst();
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
        long end = System.currentTimeMillis() + 60_000;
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

    /** Runs the main looper's tasks due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The alert dialog showing last, or null. */
    public static AlertDialog shownAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    /** Luis, logged in and connected to the chat, with a message from Ana and then one from Eva. */
    public static InboxService twoConversations() {
        User me = register("Luis", "male");
        User ana = register("Ana", "female");
        User eva = register("Eva", "female");
        say(ana, me, "Hola Luis");
        say(eva, me, "Hi");
        logIn(me);
        InboxService inbox = connectInbox();
        waitFor(() -> inbox.getConversations().size() == 2);
        return inbox;
    }

    /**
     * In a shown report dialog, taps the second reason, then its first sub-reason (one that asks for a text), finds that the
     * dialog cannot be sent without the text, writes it and sends.
     */
    public static void reportWithText(Fragment report) {
        tapReason(report, 0, 1); // Inappropriate content
        tapReason(report, 1, 0); // Other, with a text
        View submit = report.requireView().findViewById(com.mingle.VenezuelaCupid.R.id.btnSubmit);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertFalse(submit.isEnabled());
        ((EditText) find(report.getChildFragmentManager().getFragments(), ReportReasonLayer3Fragment.class).requireView()
                .findViewById(com.mingle.VenezuelaCupid.R.id.etFreeText)).setText("Asks for money");
        submit.performClick();
    }

    /** Taps a row of the report dialog's reason list shown on the given page. */
    private static void tapReason(Fragment report, int page, int row) {
        ViewPager2 pager = report.requireView().findViewById(com.mingle.VenezuelaCupid.R.id.vpContent);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            RecyclerView.ViewHolder shown = pager.getCurrentItem() == page ? pages.findViewHolderForAdapterPosition(page) : null;
            list[0] = shown == null ? null : shown.itemView.findViewById(com.mingle.VenezuelaCupid.R.id.list);
            return list[0] != null && list[0].getChildCount() > row;
        });
        list[0].getChildAt(row).performClick();
    }

    /** The first fragment of the type, or null. */
    public static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** A small PNG file of one colour. */
    public static File photo(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
