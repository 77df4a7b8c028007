/*
 * Wraps a Play Billing client: it connects, looks up product details, launches purchase flows, and
 * consumes or acknowledges tokens, reporting results to one BillingUpdatesListener. Public calls
 * go through executeWhenReady(). That method runs the work at once when the connected flag is set;
 * otherwise it starts a connection, and a successful setup runs the work. Client calls run on the
 * RxJava io scheduler and are observed on the main thread. Purchases from a flow or from
 * refreshPurchases() are signature-checked by handlePurchase() and collected in the shared
 * purchases list, which onPurchasesUpdated() hands whole to the listener.
 */
package com.mingle.twine.billing;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.util.CollectionUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class BillingManager implements PurchasesUpdatedListener {
  /**
   * Holds verified purchases added by handlePurchase(). It grows across calls and is emptied only
   * by clearPurchases() or by a successful deliverPurchases().
   */
  private final List<Purchase> purchases = new ArrayList<>();
  /**
   * Set to true when setup finishes with OK and to false when the service disconnects;
   * executeWhenReady() reads it to decide whether to connect first.
   */
  boolean connected;
  private BillingClient billingClient;
  private BillingUpdatesListener listener;
  /**
   * Holds tokens already passed to consume(). It is created on first use and only ever added to
   * here, so this manager consumes each token at most once.
   */
  private Set<String> pendingConsumes;

  public BillingManager(Application application, BillingUpdatesListener listener) {
    Timber.tag("BillingManager").d("Creating Billing client.");
    this.listener = listener;
    billingClient = BillingClient.newBuilder(application.getApplicationContext())
        .enablePendingPurchases()
        .setListener(this)
        .build();
    Timber.tag("BillingManager").d("Starting setup.");
    // The connection starts at once; a successful setup calls onSetupSuccess(), which notifies the
    // listener.
    startConnectionAsync(this::onSetupSuccess);
  }

  /**
   * Builds one product entry per id, all with the same productType, and queries them in a single
   * request once the client is connected.
   */
  public void queryProductDetails(String productType, List<String> productIds, ProductDetailsResponseListener responseListener) {
    List<QueryProductDetailsParams.Product> products = new ArrayList<>();
    for (String productId : productIds) {
      products.add(QueryProductDetailsParams.Product.newBuilder()
          .setProductId(productId)
          .setProductType(productType)
          .build());
    }
    executeWhenReady(() -> requestProductDetailsAsync(products, responseListener));
  }

  public void refreshPurchases() {
    executeWhenReady(this::queryPurchasesAsync);
  }

  public void setListener(BillingUpdatesListener listener) {
    this.listener = listener;
  }

  /**
   * startConnection() runs on an io thread. The UNBOUND scope means no lifecycle ever disposes the
   * subscription.
   */
  public void startConnectionAsync(Runnable executeOnSuccess) {
    ((CompletableSubscribeProxy) Completable.fromAction(() -> startConnection(executeOnSuccess))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
        .subscribe();
  }

  @Override
  public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      if (purchases != null) {
        for (Purchase purchase : purchases) {
          if (purchase != null) {
            handlePurchase(purchase);
          }
        }
      }
      if (listener != null) {
        listener.onQueryPurchasesFinished(result.getResponseCode(), this.purchases);
      }
    } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
      Timber.tag("BillingManager")
          .i("onPurchasesUpdated() - user cancelled the purchase flow - skipping");
    } else {
      Timber.tag("BillingManager")
          .w("onPurchasesUpdated() got unknown resultCode: %s", result.getResponseCode());
    }
  }

  /**
   * Runs on an io thread without going through executeWhenReady(). A null token or a destroyed
   * client makes it return without any callback.
   */
  public void acknowledge(String token) {
    ((CompletableSubscribeProxy) Completable.fromAction(() -> acknowledgePurchase(token))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
        .subscribe();
  }

  /**
   * Synchronous feature check; any non-OK code is logged and reported as false.
   */
  public boolean areSubscriptionsSupported() {
    BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
      Timber.tag("BillingManager")
          .w("areSubscriptionsSupported() got an error response: %s", billingResult.getResponseCode());
    }
    return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
  }

  public void clearPurchases() {
    purchases.clear();
  }

  /**
   * On the first call the set is created and the duplicate check is skipped because the set is
   * empty. The token is recorded before the work is queued, so a repeat call returns early even if
   * the first consume has not finished or has failed.
   */
  public void consume(String token) {
    if (pendingConsumes == null) {
      pendingConsumes = new HashSet<>();
    } else if (pendingConsumes.contains(token)) {
      Timber.tag("BillingManager").i("Token was already scheduled to be consumed - skipping...");
      return;
    }
    pendingConsumes.add(token);
    ConsumeResponseListener listener = this::notifyConsumed;
    executeWhenReady(() -> consumeTokenAsync(token, listener));
  }

  public void destroy() {
    Timber.tag("BillingManager").d("Destroying the manager.");
    // The client is ended and cleared only when it is ready. After it is cleared, the Async
    // helpers below see null and skip their work.
    if (billingClient != null && billingClient.isReady()) {
      billingClient.endConnection();
      billingClient = null;
    }
  }

  public void purchase(Activity activity, ProductDetails productDetails, String offerToken) {
    executeWhenReady(() -> launchBillingFlowAsync(productDetails, offerToken, activity));
  }

  public boolean isReady() {
    return connected;
  }

  /**
   * executeOnSuccess runs only for an OK setup. For any other code it is dropped, so work queued
   * by executeWhenReady() during a failed connection never runs.
   */
  private void startConnection(Runnable executeOnSuccess) {
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        Timber.tag("BillingManager")
            .d("Setup finished. Response code: %s", billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          connected = true;
          if (executeOnSuccess != null) {
            executeOnSuccess.run();
          }
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        // Clearing the flag makes the next executeWhenReady() call connect again first.
        connected = false;
      }
    });
  }

  private void executeWhenReady(Runnable executable) {
    if (connected) {
      executable.run();
    } else {
      startConnectionAsync(executable);
    }
  }

  /**
   * A purchase whose signature does not verify is logged and left out of the list.
   */
  private void handlePurchase(Purchase purchase) {
    if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
      Timber.tag("BillingManager")
          .i("Got a purchase: " + purchase + "; but signature is bad. Skipping...");
      return;
    }
    Timber.tag("BillingManager").d("Got a verified purchase: %s", purchase);
    purchases.add(purchase);
  }

  /**
   * Security decodes the Base64 public key literal and checks the signature against it. An
   * IOException from an invalid key spec counts as unverified.
   */
  private boolean verifyPurchase(String signedData, String signature) {
    try {
      // Verify signature
      return Security.verifyPurchase("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAifVv1cOB3Sa6SgWySSnlAV4C+cpIIsGpK0xX6DoD+ei6qw4fFWAUpfttAAFytDZIFVIxQvpsed1VK9mUcNCpmod+dGYksJQsiJ/UVXnu4+kEZ2HIedoN+k19ubhLyMp2lVtDq/3BlZHAY0D571gWZT2ld7ymRVbw6uZWx5NU2+pPrQLxw4bBTVolMHvI5DxIo4R3ZYdA/r1S1LGkX3HZy2tLlvJsLdlKZFdOyXjPTO7EjAiaYegZrKmhizmHgK3r8sw3FGrZn1XQ8V946hZ3KJ6JgBc28R1SnmQNMi5vc0EE59Yxk+WKh+cEG58iodLlP41lbYGlM3hHQNyxf3aveQIDAQAB",
          signedData, signature);
    } catch (IOException e) {
      Timber.tag("BillingManager").d(e, "Got an exception trying to validate a purchase");
      return false;
    }
  }

  private void requestProductDetailsAsync(List<QueryProductDetailsParams.Product> products, ProductDetailsResponseListener responseListener) {
    // Skipped silently once destroy() has cleared the client, and the response listener is then
    // never called.
    if (billingClient != null) {
      ((CompletableSubscribeProxy) Completable.fromAction(() -> requestProductDetails(products, responseListener))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
          .subscribe();
    }
  }

  private void requestProductDetails(List<QueryProductDetailsParams.Product> products, ProductDetailsResponseListener responseListener) {
    QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder();
    queryProductDetailsParamsBuilder.setProductList(products);
    billingClient.queryProductDetailsAsync(queryProductDetailsParamsBuilder.build(), responseListener);
  }

  private void onSetupSuccess() {
    if (listener != null) {
      listener.onSetupFinished();
    }
    Timber.tag("BillingManager").d("Setup successful. Querying inventory.");
  }

  private void queryPurchasesAsync() {
    if (billingClient == null) {
      return;
    }
    ((CompletableSubscribeProxy) Completable.fromAction(this::queryPurchases2)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
        .subscribe();
  }

  /**
   * Starts the timed chain. The in-app query's callback goes to onInAppPurchasesResult(), which
   * may issue the subscription query before anything is delivered.
   */
  private void queryPurchases2() {
    final long startTime = System.currentTimeMillis();
    billingClient.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
        (billingResult, list) -> onInAppPurchasesResult(startTime, billingResult, list)
    );
  }

  /**
   * When subscriptions are supported, the subscription query runs even if the in-app query failed,
   * and both results are judged together later. Without subscription support, the in-app list is
   * delivered only on OK; any other code is just logged and the listener is not told.
   */
  private void onInAppPurchasesResult(long startTime, BillingResult result, List<Purchase> purchases) {
    Timber.tag("BillingManager")
        .i("Querying purchases elapsed time: " + (System.currentTimeMillis() - startTime) + "ms");
    if (areSubscriptionsSupported()) {
      billingClient.queryPurchasesAsync(
          QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
          (billingResult, list) -> onSubsPurchasesResult(startTime, purchases, result, billingResult, list)
      );
    } else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      Timber.tag("BillingManager")
          .i("Skipped subscription purchases query since they are not supported");
      deliverPurchases(result, null, purchases);
    } else {
      Timber.tag("BillingManager")
          .w("queryPurchases() got an error response code: %s", result.getResponseCode());
    }
  }

  /**
   * result and purchases come from the in-app query; billingResult and list come from the
   * subscription query. On subscription OK the two lists are merged, for example 2 in-app plus 1
   * subscription gives 3 purchases. On subscription failure only the in-app list goes on, with a
   * null subscription result.
   */
  private void onSubsPurchasesResult(long startTime, List<Purchase> purchases, BillingResult result, BillingResult billingResult, List<Purchase> list) {
    Timber.tag("BillingManager")
        .i("Querying purchases and subscriptions elapsed time: "
            + (System.currentTimeMillis() - startTime) + "ms");
    // If there are subscriptions supported, we add subscription rows as well
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      List<Purchase> allPurchases = new ArrayList<>();
      allPurchases.addAll(purchases);
      allPurchases.addAll(list);
      deliverPurchases(result, billingResult, allPurchases);
    } else {
      Timber.tag("BillingManager")
          .e("Got an error response trying to query subscription purchases");
      deliverPurchases(result, null, purchases);
    }
  }

  private void deliverPurchases(BillingResult result, BillingResult subscriptionResult, List<Purchase> list) {
    // Integer.MIN_VALUE is not an OK code, so a missing subscription result can never make the
    // check below pass.
    int response2 = Integer.MIN_VALUE;
    if (subscriptionResult != null) {
      response2 = subscriptionResult.getResponseCode();
    }
    // Delivery goes on if either query returned OK. For example, in-app OK with no subscription
    // result passes, while an in-app error together with a subscription error stops here.
    if (billingClient == null || (result.getResponseCode() != BillingClient.BillingResponseCode.OK && response2 != BillingClient.BillingResponseCode.OK)) {
      Timber.tag("BillingManager")
          .w("Billing client was null or result code (" + result.getResponseCode() + ", " + response2 + ") was bad - quitting");
      return;
    }

    Timber.tag("BillingManager").d("Query inventory was successful.");
    // The old list is emptied so that the query result replaces it instead of being appended to
    // it.
    purchases.clear();

    // A synthetic OK result sends the list through onPurchasesUpdated(), so it gets the same
    // signature check and listener call as a live purchase flow, even when only the subscription
    // query succeeded.
    BillingResult updateResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.OK)
        .build();
    onPurchasesUpdated(updateResult, list);
  }

  /**
   * Scans every pricing phase of every offer and keeps the offer token of the phase with the
   * lowest price in micros; on a tie the earlier offer wins. Example: offer A with phases 0 and
   * 9990000 and offer B with 4990000 gives A, because its 0 phase is the lowest. A null or empty
   * list leaves the initial value unchanged.
   */
  private String getCheapestOfferToken(List<ProductDetails.SubscriptionOfferDetails> listSub) {
    String offerTokenCheapest = "";

    if (!CollectionUtils.isEmpty(listSub)) {
      long minValue = Long.MAX_VALUE;
      long subscriptionCost;

      for (ProductDetails.SubscriptionOfferDetails item : listSub) {
        for (ProductDetails.PricingPhase phase : item.getPricingPhases().getPricingPhaseList()) {
          subscriptionCost = phase.getPriceAmountMicros();
          if (subscriptionCost < minValue) {
            minValue = subscriptionCost;
            offerTokenCheapest = item.getOfferToken();
          }
        }
      }
    }

    return offerTokenCheapest;
  }

  private void launchBillingFlowAsync(ProductDetails productDetails, String offerToken, Activity activity) {
    if (billingClient != null) {
      ((CompletableSubscribeProxy) Completable.fromAction(() -> launchBillingFlow(productDetails, offerToken, activity))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
          .subscribe();
    }
  }

  /**
   * Builds a one-product flow whose offer is the cheapest one found by getCheapestOfferToken().
   */
  private void launchBillingFlow(ProductDetails productDetails, String offerToken, Activity activity) {
    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
    productDetailsParamsList.add(
        BillingFlowParams.ProductDetailsParams.newBuilder()
            .setOfferToken(getCheapestOfferToken(productDetails.getSubscriptionOfferDetails()))
            .setProductDetails(productDetails)
            .build()
    );

    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .setObfuscatedAccountId(offerToken)
        .build();

    // The outcome of the flow arrives later through onPurchasesUpdated(), because this manager is
    // registered as the client's listener.
    billingClient.launchBillingFlow(activity, billingFlowParams);
  }

  private void consumeTokenAsync(String token, ConsumeResponseListener consumeResponseListener) {
    if (billingClient != null) {
      ((CompletableSubscribeProxy) Completable.fromAction(() -> consumeToken(token, consumeResponseListener))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
          .subscribe();
    }
  }

  private void consumeToken(String token, ConsumeResponseListener consumeResponseListener) {
    billingClient.consumeAsync(ConsumeParams.newBuilder()
        .setPurchaseToken(token)
        .build(), consumeResponseListener);
  }

  /**
   * Passes the token and the result to the listener; the token stays in pendingConsumes whatever
   * the result.
   */
  private void notifyConsumed(BillingResult result, String token) {
    if (listener != null) {
      listener.onConsumeFinished(token, result);
    }
  }

  private void acknowledgePurchase(String purchaseToken) {
    if (purchaseToken == null || billingClient == null) {
      return;
    }

    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build();
    AcknowledgePurchaseResponseListener listener = result -> notifyAcknowledged(purchaseToken, result);
    billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
  }

  private void notifyAcknowledged(String purchaseToken, BillingResult billingResult) {
    if (listener != null) {
      // Acknowledgements are reported through the same onConsumeFinished() callback as consumes,
      // with a null result, so billingResult is not passed on.
      listener.onConsumeFinished(purchaseToken, null);
    }
  }

  /**
   * Callbacks for the manager's owner. setListener() can swap the listener, and every call site
   * here checks it for null first.
   */
  public interface BillingUpdatesListener {
    void onSetupFinished();

    void onConsumeFinished(String token, BillingResult result);

    void onQueryPurchasesFinished(int responseCode, List<Purchase> purchases);
  }
}
