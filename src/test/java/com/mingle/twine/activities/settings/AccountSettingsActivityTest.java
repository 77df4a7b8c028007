/*
 * Each test registers a user through AppRepository and, with logIn, stores the token in
 * UserSharedPrefs and the user in UserDataManager. It then builds AccountSettingsActivity and
 * clicks through one feature: web pages, language, password, log out, deletion feedback, or Google
 * disconnect. Results are checked on the screens started, on the dialogs shown and on the server
 * through AppRepository. The private helpers pump the main looper: click idles before and after a
 * click, and dialog returns the last DialogFragment found. nextScreen waits for
 * SplashScreenActivity, while await and waitFor poll for up to 20 seconds.
 */
package com.mingle.twine.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SignUpActivity;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.webview.WebViewFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GoogleAuthentication;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import stubs.server.StubServers;

/** Account settings of a logged-in user against the API replacement: web pages, language, password, log out, deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest {

    @BeforeClass
    public static void startServers() {
        // Runs once before the class's tests, so every settings action has servers to reach.
        StubServers.start();
    }

    @Test
    public void webPagesOpenOnTheirUrls() {
        User me = logIn("Pia");
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // The terms URL carries the user's language preference as a query, built from the same
        // registered user.
        String lang = "?language_preference=" + me.getLanguagePreference();
        assertEquals(TwineCredentials.apiBaseUrl + "/info/venezuelacupid/term_of_service" + lang, openPage(settings, R.id.termsItem));
        // The FAQ URL is expected without the language query.
        assertEquals(TwineCredentials.apiBaseUrl + "/info/venezuelacupid/faq", openPage(settings, R.id.faqItem));
        // The privacy page lives on another host. Only the prefix is checked, so any language
        // value is accepted.
        assertTrue(openPage(settings, R.id.privacyPolicyItem).startsWith("https://www.app.example/privacy?language_preference="));
        // Only the prefix of the code of conduct URL is checked, so whatever follows it is not
        // compared.
        assertTrue(openPage(settings, R.id.codeOfConductItem).startsWith(TwineCredentials.apiBaseUrl + "/info/venezuelacupid/code_of_conduct"));
    }

    @Test
    public void chosenLanguageIsSavedOnTheServerAndApplied() {
        User me = logIn("Eva");
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(settings, R.id.changeLanguageItem);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageSettingActivity.class.getName(), next.getComponent().getClassName());
        LanguageSettingActivity languages = Robolectric.buildActivity(LanguageSettingActivity.class, next).setup().get();
        // Lets the language list fill before an item is clicked.
        idle();
        ListView list = languages.findViewById(R.id.lv_language);
        // The position of "fr" in LanguageUtil.getLanguageCodes is used as the list position, so
        // the list must follow the order of that array.
        list.performItemClick(null, Arrays.asList(LanguageUtil.getLanguageCodes()).indexOf("fr"), 0);
        click(languages, R.id.btn_select);

        // Applying a language restarts the app at the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), nextScreen());
        assertEquals("fr", LanguageUtil.getCurrentLanguageCode(languages));
        // The user is reloaded with an empty filter map on the io scheduler to read the preference
        // the server saved.
        User onServer = (User) await(AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())
                .subscribeOn(Schedulers.io())).values().get(0);
        assertEquals("fr", onServer.getLanguagePreference());
    }

    @Test
    public void passwordChangeNeedsAMatchingConfirmation() {
        String email = "noa" + System.nanoTime() + "@example.com";
        logIn("Noa", email);
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(settings, R.id.resetPasswordItem);
        Intent next = shadowOf(settings).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        idle();
        ((EditText) reset.findViewById(R.id.etPassword)).setText("newpass12");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("newpass13");
        // A second of main-looper time lets the screen's check on the typed text run before
        // btnSave is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(reset.findViewById(R.id.btnSave).isEnabled());

        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("newpass12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(reset, R.id.btnSave);
        // The change is asynchronous, so log-in with the new password is retried until no error
        // comes back, within the 20-second limit.
        assertTrue(waitFor(() -> await(AppRepository.getInstance().login(email, "newpass12")).errors().isEmpty()));
    }

    @Test
    public void logOutEndsTheSessionClearsDataAndRestartsToSignUp() {
        User me = logIn("Olga");
        // A log-in also keeps the token in the device file, which the splash reads
        TwineFileUtil.saveDeviceInfo(TwineApplication.getInstance(), "device-1", me.getAuthToken());
        // Built after the device file is written, so logging out has that token to clear as well.
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(settings, R.id.logoutItem);
        // The log-out item opens a confirmation dialog. Its logout_button ends the session.
        click(dialog(settings).getDialog().findViewById(R.id.logout_button));

        assertEquals(SplashScreenActivity.class.getName(), nextScreen());
        assertNull(UserDataManager.INSTANCE.getUser());
        // Clearing the token may finish after the splash starts, so it is polled.
        assertTrue(waitFor(() -> Base.getAuthToken(TwineApplication.getInstance()).isEmpty()));
        // A new splash started after log-out finds no token and must go to sign-up.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
            return next != null && SignUpActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // The old token is put back only to send one request with it. A 401 shows the server ended
        // the session itself.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), me.getAuthToken());
        HttpException refused = (HttpException) await(AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap())).errors().get(0);
        assertEquals(401, refused.code());
    }

    @Test
    public void deleteAccountRemovesTheUserOnTheServer() {
        String email = "ida" + System.nanoTime() + "@example.com";
        User me = logIn("Ida", email);
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(settings, R.id.deleteAccountItem);
        // btn_ok confirms the deletion. The two follow-up dialogs are then answered No and No,
        // which the feedback test below shows leads to neither mail nor rating.
        click(dialog(settings).getDialog().findViewById(R.id.btn_ok));
        click(dialog(settings).getDialog().findViewById(R.id.btnNo));
        click(dialog(settings).getDialog().findViewById(R.id.btnNo));

        assertEquals(SplashScreenActivity.class.getName(), nextScreen());
        // The toast is read after the restart, to check the deletion was reported to the user.
        assertEquals(settings.getString(R.string.tw_account_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> UserSharedPrefs.getInstance().getAuthToken(TwineApplication.getInstance()).isEmpty()));
        // "secret1" is the password logIn registers with. Log-in now gets 401 because the account
        // is gone.
        HttpException refused = (HttpException) await(AppRepository.getInstance().login(email, "secret1")).errors().get(0);
        assertEquals(401, refused.code());
    }

    @Test
    public void deletionFeedbackMailsSupportWhenUnhappyAndRatesTheAppWhenHappy() {
        logIn("Zoe");
        ActivityController<AccountSettingsActivity> controller = Robolectric.buildActivity(AccountSettingsActivity.class).setup();
        AccountSettingsActivity settings = controller.get();
        click(settings, R.id.deleteAccountItem);
        click(dialog(settings).getDialog().findViewById(R.id.btn_ok));
        // Answering No and then Yes starts a chooser whose EXTRA_INTENT is a mailto for the
        // support address.
        click(dialog(settings).getDialog().findViewById(R.id.btnNo));
        click(dialog(settings).getDialog().findViewById(R.id.btnYes));
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + settings.getString(R.string.tw_support_email), mail.getDataString());
        // Pausing and resuming stands for coming back from the mail app, after which the app goes
        // on to the splash.
        controller.pause().resume();
        assertEquals(SplashScreenActivity.class.getName(), nextScreen());

        // A second user runs the happy path in the same test.
        logIn("Ada");
        settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        click(settings, R.id.deleteAccountItem);
        click(dialog(settings).getDialog().findViewById(R.id.btn_ok));
        // Yes and then Yes starts the splash with is_rating_app set, instead of opening mail.
        click(dialog(settings).getDialog().findViewById(R.id.btnYes));
        click(dialog(settings).getDialog().findViewById(R.id.btnYes));
        Intent[] splash = new Intent[1];
        assertTrue(waitFor(() -> (splash[0] = shadowOf(TwineApplication.getInstance()).getNextStartedActivity()) != null
                && SplashScreenActivity.class.getName().equals(splash[0].getComponent().getClassName())));
        assertTrue(splash[0].getBooleanExtra("is_rating_app", false));
        // The splash built from that intent must open the app's store page with the market scheme.
        Robolectric.buildActivity(SplashScreenActivity.class, splash[0]).setup();
        Intent[] store = new Intent[1];
        assertTrue(waitFor(() -> (store[0] = shadowOf(TwineApplication.getInstance()).getNextStartedActivity()) != null));
        assertEquals("market://details?id=com.mingle.VenezuelaCupid", store[0].getDataString());
    }

    @Test
    public void disconnectingGoogleUnlinksTheAccountOnTheServer() throws Exception {
        String email = "gia" + System.nanoTime() + "@example.com";
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Gia");
        register.setEmail(email);
        register.setGoogleToken("google:" + email);
        // Registered with a Google token and login type 2, so the settings screen treats the
        // account as linked to Google.
        User me = (User) await(AppRepository.getInstance().register(register, 2)).values().get(0);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), me.getAuthToken());
        UserDataManager.INSTANCE.setUser(me);
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        idle();
        // The Google item is shown only for such an account, which is what the disconnect below
        // must change.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logOutGoogleItem).getVisibility());

        // Nothing in the app calls the disconnect (the Google item logs out): call it as the screen would
        Fragment screen = settings.getSupportFragmentManager().findFragmentByTag(AccountSettingsFragment.class.getSimpleName());
        // The private field viewModel is read by reflection, so the test breaks if that field is
        // renamed or its type changes.
        Field viewModel = AccountSettingsFragment.class.getDeclaredField("viewModel");
        viewModel.setAccessible(true);
        ((AccountSettingsViewModel) viewModel.get(screen)).disconnectGoogleAccount();
        // After the disconnect the Google item hides, and the reset password item shows in its
        // place.
        assertTrue(waitFor(() -> settings.findViewById(R.id.logOutGoogleItem).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.resetPasswordItem).getVisibility());
        GoogleAuthentication google = new GoogleAuthentication(TwineApplication.getInstance());
        google.setIdToken("google:" + email);
        google.setEmail(email);
        // Google authentication with the same token now gets 404, because the server no longer
        // links that Google account to a user.
        assertEquals(404, ((HttpException) await(AppRepository.getInstance().authenticateGoogle(google)).errors().get(0)).code());
    }

    private static String openPage(AccountSettingsActivity settings, int item) {
        // Clicks the item, builds the activity named by the started intent, and returns the URL
        // last loaded by its WebViewFragment, found by class-name tag.
        click(settings, item);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull(next);
        Activity page = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        Fragment web = ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Class.forName turns the intent's component name into the class buildActivity needs.
            // A missing class becomes a test failure.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog last added to the activity or the settings fragment. */
    private static DialogFragment dialog(AccountSettingsActivity settings) {
        // Idles first, so a dialog shown by the last click has been added.
        idle();
        DialogFragment found = null;
        // Scans the activity's fragments and each one's child fragments. The last DialogFragment
        // in that order wins, and none found fails the test.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) found = (DialogFragment) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment) found = (DialogFragment) child;
            }
        }
        assertNotNull(found);
        return found;
    }

    private static void click(Activity activity, int id) {
        // Clicks the view with the given id through the View overload.
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        // Advances the main looper 400 ms before the click, so delayed work from the previous step
        // is done. It idles again after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.performClick();
        idle();
    }

    private static User logIn(String name) {
        // The lower-cased name plus System.nanoTime gives a new address each time.
        return logIn(name, name.toLowerCase() + System.nanoTime() + "@example.com");
    }

    private static User logIn(String name, String email) {
        Register register = new Register(TwineApplication.getInstance());
        register.setName(name);
        register.setEmail(email);
        register.setPassword("secret1");
        register.setGender("female");
        register.setAge(30);
        // Every user made here is female, age 30, looking for male, with password "secret1", which
        // the deletion test uses to log in again.
        register.setLookingFor("male");
        TestObserver<Object> registered = await(AppRepository.getInstance().register(register, 1));
        registered.assertNoErrors();
        User user = (User) registered.values().get(0);
        // The token and the user are stored together, which is what the settings screens read as a
        // logged-in user.
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);
        return user;
    }

    private static String nextScreen() {
        String[] name = new String[1];
        // Keeps the last class name it polled. If the 20 seconds pass without
        // SplashScreenActivity, the caller's assertEquals reports that last name, or null.
        waitFor(() -> {
            Intent next = shadowOf(TwineApplication.getInstance()).getNextStartedActivity();
            name[0] = next == null ? name[0] : next.getComponent().getClassName();
            return SplashScreenActivity.class.getName().equals(name[0]);
        });
        return name[0];
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static TestObserver await(io.reactivex.Single single) {
        // Subscribes at once and waits for a value or an error without asserting either.
        TestObserver observer = single.test();
        waitFor(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        return observer;
    }

    private static boolean waitFor(BooleanSupplier done) {
        // Returns false after 20 seconds instead of failing, so callers wrap it in assertTrue. The
        // condition is checked before each idle.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle();
        }
        return true;
    }

    private static void idle() {
        // 100 ms of main-looper time and a 20 ms real sleep, which gives background threads time
        // between polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
