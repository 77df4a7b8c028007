package com.mingle.twine.activities.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.pollfish.Pollfish;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TestUsers;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.net.jobs.SyncUserJob;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Buying coins: the packages come from the server; a store purchase goes to the server's verify step, which refuses it; a survey rewards only when completed and paid. Inviting friends: the Branch link. */
@RunWith(RobolectricTestRunner.class)
public class GetCoinsActivityTest {

    @After
    public void tearDown() {
        BillingClient.testPurchases.clear();
        Pollfish.testSurveys.clear();
    }

    @Test
    public void packagesFromServerAndRefusedPurchaseAddsNoCoins() throws Exception {
        List<String> calls = TestUsers.spyOnApi();
        User me = TestUsers.logIn("Luis", "male");
        GetCoinsActivity activity = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        // The packages come from the server; the store stand-in offers none of them, so none can be bought.
        TestUsers.waitFor(() -> count(calls, "fetchRichPackages") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layoutCoinPackages)).getChildCount());

        // Only test code sets the billing stand-in to paid: a purchase for another account is not recorded,
        // one for this user goes to the server's verify step.
        BillingClient.testPurchases.add(purchase("o1", "t1", "someone-else"));
        BillingClient.testPurchases.add(purchase("o2", "t2", TwineUtils.md5(String.valueOf(me.getId()))));
        activity.onQueryPurchasesFinished(BillingClient.BillingResponseCode.OK, new ArrayList<>(BillingClient.testPurchases));
        TestUsers.waitFor(() -> calls.contains("verifyTransaction"));
        Thread.sleep(500);
        assertEquals(1, count(calls, "verifyTransaction"));

        User reloaded = (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(0, reloaded.getCredits());
    }

    @Test
    public void inviteLinkFromBranchIsCopiedAndBringsTheFriendInAsInvited() {
        User me = TestUsers.logIn("Rita", "female");
        // The user sync (run when the server asks for it) builds the user's Branch invite link
        SyncUserJob.enqueue();
        TestUsers.waitFor(() -> UserDataManager.INSTANCE.getUser().getBranchioUrl() != null);
        GetCoinsActivity coins = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        TestUsers.waitFor(() -> coins.findViewById(R.id.btnInviteFriend).getVisibility() == View.VISIBLE);
        coins.findViewById(R.id.btnInviteFriend).performClick();
        Intent next = shadowOf(coins).getNextStartedActivity();
        assertEquals(InviteFriendActivity.class.getName(), next.getComponent().getClassName());
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, next).setup().get();
        invite.findViewById(R.id.tvCopyLink).performClick();
        String link = ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(String.valueOf(me.getId()), Uri.parse(link).getQueryParameter("inviteeID"));

        // A friend opens the app from the link: the inviter is kept for the friend's sign-up
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        TestUsers.waitFor(() -> String.valueOf(me.getId()).equals(
                UserSharedPrefs.getInstance().getBranchIoInviteeId(TwineApplication.getInstance())));
    }

    @Test
    public void aSurveyRewardsOnlyWhenTheSurveyStandInCompletesAPaidOne() {
        TestUsers.logIn("Luis", "male");
        ActivityController<GetCoinsActivity> controller = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup();
        View survey = controller.get().findViewById(R.id.btnRewardedSurvey);
        TestUsers.waitFor(() -> survey.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        survey.performClick();
        assertEquals(controller.get().getString(R.string.tw_reward_survey_not_available), ShadowToast.getTextOfLatestToast());

        // The stand-in has an unpaid survey and then a paid one: only the paid one rewards, and the survey then waits.
        Pollfish.testSurveys.add(0);
        Pollfish.testSurveys.add(50);
        String[] toasts = {controller.get().getString(R.string.tw_reward_survey_not_eligible),
                controller.get().getString(R.string.tw_reward_survey_completed)};
        for (String toast : toasts) {
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // past the click debounce
            survey.performClick();
            TestUsers.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNotNull(UserDataManager.INSTANCE.getUser().getNextSurveyRewardableTimeUtc());
        assertTrue(survey.getVisibility() != View.VISIBLE);
        controller.pause().stop().destroy();
    }

    private static Purchase purchase(String orderId, String token, String account) throws Exception {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"" + token
                + "\",\"productIds\":[\"coins_100\"],\"obfuscatedAccountId\":\"" + account + "\"}", "AAAA");
    }

    private static int count(List<String> calls, String name) {
        int n = 0;
        for (String call : calls) {
            n += call.equals(name) ? 1 : 0;
        }
        return n;
    }
}
