/*
 * Checks that BillingManager passes on nothing for a purchase whose signature does not verify. One
 * such purchase is put in BillingClient's testPurchases list, and the manager is built with a
 * listener that records each purchase list it is handed. After setup and a refresh, exactly one
 * delivery must arrive, and it must be empty.
 */
package com.mingle.twine.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void tearDown() {
        // testPurchases is static, so it is cleared after each test to keep this purchase from
        // reaching other tests.
        BillingClient.testPurchases.clear();
    }

    // A purchase whose signature does not verify against the app's key is never handed on.
    @Test
    public void purchaseWithoutValidSignatureIsNotGranted() throws Exception {
        BillingClient.testPurchases.add(new Purchase(
                "{\"orderId\":\"o1\",\"purchaseToken\":\"t1\",\"productIds\":[\"coins_100\"]}", "AAAA"));
        // A CopyOnWriteArrayList lets the listener add a delivery while the test loop reads the
        // size.
        List<List<Purchase>> delivered = new CopyOnWriteArrayList<>();
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(), new BillingManager.BillingUpdatesListener() {
            @Override
            public void onSetupFinished() {
            }

            @Override
            public void onConsumeFinished(String token, BillingResult result) {
            }

            @Override
            public void onQueryPurchasesFinished(int responseCode, List<Purchase> purchases) {
                delivered.add(purchases);
            }
        });
        // Polls up to 100 times at 20 ms, about two seconds, and runs pending main-looper work
        // each time; refreshPurchases is called only after this loop.
        for (int i = 0; i < 100 && !manager.isReady(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        manager.refreshPurchases();
        for (int i = 0; i < 100 && delivered.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // There is one delivery and it holds no purchase, so the purchase was queried but not
        // handed on.
        assertEquals(1, delivered.size());
        assertEquals(0, delivered.get(0).size());
    }
}
