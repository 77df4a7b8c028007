package com.mingle.twine.activities.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Register;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Buying coins: the packages come from the server; a store purchase goes to the server's verify step, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class GetCoinsActivityTest {

    @After
    public void tearDown() {
        BillingClient.testPurchases.clear();
    }

    @Test
    public void packagesFromServerAndRefusedPurchaseAddsNoCoins() throws Exception {
        List<String> calls = spyOnApi();
        User me = logIn();
        GetCoinsActivity activity = Robolectric.buildActivity(GetCoinsActivity.class,
                GetCoinsActivity.createIntent(TwineApplication.getInstance(), "test")).setup().get();
        // The packages come from the server; the store stand-in offers none of them, so none can be bought.
        await(() -> count(calls, "fetchRichPackages") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layoutCoinPackages)).getChildCount());

        // Only test code sets the billing stand-in to paid: a purchase for another account is not recorded,
        // one for this user goes to the server's verify step.
        BillingClient.testPurchases.add(purchase("o1", "t1", "someone-else"));
        BillingClient.testPurchases.add(purchase("o2", "t2", TwineUtils.md5(String.valueOf(me.getId()))));
        activity.onQueryPurchasesFinished(BillingClient.BillingResponseCode.OK, new ArrayList<>(BillingClient.testPurchases));
        await(() -> calls.contains("verifyTransaction"));
        Thread.sleep(500);
        assertEquals(1, count(calls, "verifyTransaction"));

        User reloaded = (User) AppRepository.getInstance().loadWithFilters(me.getId(), new HashMap<>())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(0, reloaded.getCredits());
    }

    private static Purchase purchase(String orderId, String token, String account) throws Exception {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"" + token
                + "\",\"productIds\":[\"coins_100\"],\"obfuscatedAccountId\":\"" + account + "\"}", "AAAA");
    }

    /** Records the names of the API calls the app sends (an Rx call when subscribed), still passing each on to the server. */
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

    private static int count(List<String> calls, String name) {
        int n = 0;
        for (String call : calls) {
            n += call.equals(name) ? 1 : 0;
        }
        return n;
    }

    public static User logIn() {
        Register register = new Register(TwineApplication.getInstance());
        register.setName("Luis");
        register.setEmail("luis" + System.nanoTime() + "@example.com");
        register.setPassword("secret1");
        register.setGender("male");
        register.setAge(30);
        register.setLookingFor("female");
        TestObserver<Object> observer = AppRepository.getInstance().register(register, 1).test();
        await(() -> !observer.values().isEmpty() || !observer.errors().isEmpty());
        observer.assertNoErrors();
        User user = (User) observer.values().get(0);
        UserSharedPrefs.getInstance().setAuthToken(TwineApplication.getInstance(), user.getAuthToken());
        UserDataManager.INSTANCE.setUser(user);
        UserDataManager.INSTANCE.saveUser(user);
        return user;
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
