/*
 * Sells coin packs and a featured power-account subscription through Play Billing, and shows
 * free-coin reward rows (upload video, invite friend, rewarded video, survey). initContent wires
 * the views and creates a BillingManager. Its onSetupFinished callback leads to onBillingReady,
 * which resolves a country code and starts two loaders, loadInAppProducts and
 * loadPowerAccountProducts. Each loader fetches a catalog from AppRepository, queries store
 * details, appends them to the shared productDetailsList and redraws the coin list or the banner.
 * Completed purchases come back through onQueryPurchasesFinished to handlePurchases, which
 * enqueues an IapProcessJob per product. Reward rows share index-aligned view arrays; countdown
 * timers and EventBus events keep them current until onDestroy releases billing, survey helper and
 * timers.
 */
package com.mingle.twine.activities.coin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ListAdapter;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.billing.PriceUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivityGetCoinsBinding;
import com.mingle.twine.databinding.ViewCoinItemBinding;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.RewardPollfish;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.PowerAccountUtil;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.PollfishHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.PowerAccountFeaturesAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Billing callbacks (onSetupFinished, onConsumeFinished, onQueryPurchasesFinished) are each moved
 * onto the UI thread with runOnUiThread before they touch views or shared fields.
 */
public class GetCoinsActivity extends BaseTwineActivity
        implements BillingManager.BillingUpdatesListener {

  private static final String TAG = "GetCoinsActivity";

  /**
   * Intent extra carrying the source screen name; initContent reads it into fromScreen, which is
   * then passed to every tracking call.
   */
  private static final String EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN";
  /**
   * Filled by both loaders through addAll and never cleared, so it can hold coin details and
   * subscription details together; lookups return the first matching entry.
   */
  private final List productDetailsList = new ArrayList<>();
  private final PollfishHelper pollfishHelper = new PollfishHelper();
  /**
   * Icons picked by a package's position in creditProducts; any position from the array length up
   * uses the last icon.
   */
  private final int[] coinIconResIds =
      new int[] {
        R.drawable.ic_coin_large, R.drawable.ic_coin_medium, R.drawable.ic_coin_small,
      };
  private ActivityGetCoinsBinding binding;
  private BillingManager billingManager;
  /**
   * Raw list of CreditProduct set by requestInAppPurchases; while it is null, refreshCoinList
   * draws no packages.
   */
  private List creditProducts;
  /**
   * Set by pickFeaturedSubscription; besides the banner it decides whether a purchase is tracked
   * and recorded as a subscription or as a coin package.
   */
  private CreditProduct featuredProduct;
  private CountDownTimer countDownTimer;
  private CountDownTimer surveyCountDownTimer;
  /**
   * Becomes true in onBillingReady; until then startPurchaseFlow logs the check event but starts
   * no purchase.
   */
  private boolean billingReady;
  /**
   * These five arrays are index-aligned by reward type (0 upload video, 1 invite friend, 2 reward
   * video, 3 survey) and filled in setupViews, which must run before any setReward* call.
   */
  private Button[] primaryButtons;
  private Button[] secondaryButtons;
  private View[] primaryViews;
  private View[] statusViews;
  private View[] statusAltViews;
  private String fromScreen;
  /**
   * A 300 ms debounce keeps double taps from opening two purchase flows or screens; the purchase
   * button and the power-account card both buy the featured product, and each reward row shares
   * its handler with its button.
   */
  private final View.OnClickListener clickListener = new SingleDebounceClickListener(300L) {
    @Override
    public void onDebouncedClick(View view) {
      if (view == binding.btnClose) {
        finish();
        return;
      }
      if (view == binding.btnPurchase || view == binding.cvPowerAccount) {
        // Store details may not be loaded yet; startPurchaseFlow returns at once when
        // findProductDetails gives null.
        if (featuredProduct != null) {
          startPurchaseFlow(findProductDetails(featuredProduct.getProductId(), productDetailsList));
        }
      } else if (view == binding.btnViewOtherPlans) {
        startActivity(PowerAccountActivity.createIntent(GetCoinsActivity.this, "get_coin"));
      } else if (view == binding.itemInviteFriend || view == binding.btnInviteFriend) {
        openInviteFriends();
      } else if (view == binding.itemUploadVideo || view == binding.btnUploadVideo) {
        onMediaLimitClick();
      } else if (view == binding.itemRewardVideo || view == binding.btnRewardVideo) {
        showRewardVideo();
      } else if (view == binding.itemRewardedSurvey || view == binding.btnRewardedSurvey) {
        showRewardSurvey();
      }
    }
  };
  /**
   * Registered with pollfishHelper in onResume; each survey outcome is only reported to the user
   * as a long toast.
   */
  private final PollfishHelper.Callback pollfishCallback = new PollfishHelper.Callback() {
    @Override
    public void onNoSurvey() {
      Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_is_initializing),
          Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardGranted() {
      Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_completed),
          Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSurveyNotReady() {
      Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_not_available),
          Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSurveyCompletedWithoutReward() {
      Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_not_eligible),
          Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserNotEligible() {
      Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_user_not_eligible),
          Toast.LENGTH_LONG).show();
    }
  };

  /**
   * Splits the remaining time into whole hours and leftover minutes, e.g. 5,400,000 ms gives hours
   * 1 and minutes 90 - 60 = 30; skipped while the screen is not resumed.
   */
  private void showSurveyCooldown(long diffTimeMillis) {
    if (!isResumed()) return;

    long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(diffTimeMillis));
    long mins =
        Math.abs(TimeUnit.MILLISECONDS.toMinutes(diffTimeMillis)
            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffTimeMillis)));
    String leftTime = getString(R.string.tw_please_come_back_in);

    // Under one minute left would read as 0 hours 0 minutes, so it is shown as 1 minute instead.
    if (hours == 0 && mins == 0) {
      mins = 1;
    }
    binding.tvRewardedSurveyNote.setText(String.format(Locale.US, leftTime, hours, mins));
  }

  /**
   * Same hour and minute split as the survey version but with no resumed check; the video timer's
   * onTick does that check before calling here.
   */
  private void showVideoCooldown(long diffTimeMillis) {
    long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(diffTimeMillis));
    long mins =
        Math.abs(TimeUnit.MILLISECONDS.toMinutes(diffTimeMillis)
            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diffTimeMillis)));
    String leftTime = getString(R.string.tw_please_come_back_in);

    if (hours == 0 && mins == 0) {
      mins = 1;
    }
    binding.tvRewardVideoCountDown.setText(String.format(Locale.US, leftTime, hours, mins));
  }

  /**
   * Enabled shows the active button and its highlight; disabled hides both and shows the inactive
   * button, which is made INVISIBLE rather than GONE when enabled so the row keeps its size.
   */
  private void setRewardButtonState(int typeIdx, boolean enabled) {
    primaryButtons[typeIdx].setVisibility(enabled ? View.VISIBLE : View.GONE);
    secondaryButtons[typeIdx].setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    primaryViews[typeIdx].setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  /**
   * Shows or hides a whole reward row, both its divider line and its clickable item.
   */
  private void setRewardRowState(int typeIdx, boolean visible) {
    statusViews[typeIdx].setVisibility(visible ? View.VISIBLE : View.GONE);
    statusAltViews[typeIdx].setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Case-insensitive match, checking the featured subscription before the coin catalog; returns
   * null when neither holds the id or neither is loaded.
   */
  private CreditProduct findCreditProductById(String productId) {
    if (featuredProduct != null
        && featuredProduct.getProductId() != null
        && featuredProduct.getProductId().equalsIgnoreCase(productId)) {
      return featuredProduct;
    } else {
      if (creditProducts != null) {
        for (CreditProduct creditProduct : (List<CreditProduct>) creditProducts) {
          if (creditProduct != null
              && creditProduct.getProductId() != null
              && creditProduct.getProductId().equalsIgnoreCase(productId)) {
            return creditProduct;
          }
        }
      }
    }
    return null;
  }

  /**
   * Exact, case-sensitive match; returns null for an empty id or before any details have loaded.
   */
  private ProductDetails findProductDetailsById(String productId) {
    if (TextUtils.isEmpty(productId) || TwineUtils.isNullOrEmpty(productDetailsList)) {
      return null;
    }
    for (ProductDetails productDetail : (List<ProductDetails>) productDetailsList) {
      if (productId.equals(productDetail.getProductId())) {
        return productDetail;
      }
    }
    return null;
  }

  /**
   * Builds the index-aligned reward arrays and attaches the shared debounced listener to each
   * clickable view.
   */
  private void setupViews() {
    this.primaryButtons = new Button[4];
    this.secondaryButtons = new Button[4];
    this.primaryViews = new View[4];
    this.statusViews = new View[4];
    this.statusAltViews = new View[4];

    primaryButtons[0] = binding.btnUploadVideo;
    primaryButtons[1] = binding.btnInviteFriend;
    primaryButtons[2] = binding.btnRewardVideo;
    primaryButtons[3] = binding.btnRewardedSurvey;

    secondaryButtons[0] = binding.btnUploadVideoInactive;
    secondaryButtons[1] = binding.btnInviteFriendInactive;
    secondaryButtons[2] = binding.btnRewardVideoInactive;
    secondaryButtons[3] = binding.btnRewardedSurveyInactive;

    primaryViews[0] = binding.viewActiveUploadVideo;
    primaryViews[1] = binding.viewActiveInviteFriend;
    primaryViews[2] = binding.viewActiveRewardVideo;
    primaryViews[3] = binding.viewActiveRewardedSurvey;

    statusViews[0] = binding.lineUploadVideo;
    statusViews[1] = binding.lineInviteFriend;
    statusViews[2] = binding.lineRewardVideo;
    statusViews[3] = binding.lineRewardedSurvey;

    statusAltViews[0] = binding.itemUploadVideo;
    statusAltViews[1] = binding.itemInviteFriend;
    statusAltViews[2] = binding.itemRewardVideo;
    statusAltViews[3] = binding.itemRewardedSurvey;

    binding.layoutBuyCoins.setVisibility(View.VISIBLE);

    binding.btnClose.setOnClickListener(clickListener);
    binding.cvPowerAccount.setOnClickListener(clickListener);
    binding.btnPurchase.setOnClickListener(clickListener);
    binding.btnViewOtherPlans.setOnClickListener(clickListener);
    binding.itemInviteFriend.setOnClickListener(clickListener);
    binding.btnInviteFriend.setOnClickListener(clickListener);
    binding.itemUploadVideo.setOnClickListener(clickListener);
    binding.btnUploadVideo.setOnClickListener(clickListener);
    binding.itemRewardVideo.setOnClickListener(clickListener);
    binding.btnRewardVideo.setOnClickListener(clickListener);
    binding.itemRewardedSurvey.setOnClickListener(clickListener);
    binding.btnRewardedSurvey.setOnClickListener(clickListener);
  }

  /**
   * Loads the "coin" catalog for the country, then queries its store details as "inapp" products.
   * doOnEvent hides the progress dialog on success and on error alike, and the chain is disposed
   * at ON_DESTROY so no callback reaches a destroyed screen.
   */
  private void loadInAppProducts(String countryCode) {
    ((Single<List>) AppRepository.getInstance()
        .loadLifetimePackage(countryCode, "coin"))
        .flatMap(this::requestInAppPurchases)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnEvent(this::onProductsRequestDone)
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(this::onSubscriptionsLoaded, this::onLoadError);
  }

  /**
   * Derives the country from the currency of the first store product and saves that currency. A
   * found country is also stored as the purchase country; otherwise the user's country is used,
   * and "US" when neither exists, the user is null or the list is empty.
   */
  private Single<String> resolveCountryCode(List productDetails) {
    String userCountryCode = null;
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null
        && !CollectionUtils.isEmpty(productDetails)) {

      String currency = PriceUtil.getPriceCurrencyCode((ProductDetails) productDetails.get(0));
      String countryCode = TwineUtils.getCountryCodeForCurrency(currency);

      UserSharedPrefs.getInstance()
          .setCurrency(TwineApplication.getInstance(), currency, countryCode);

      if (!TextUtils.isEmpty(countryCode)) {
        userCountryCode = countryCode;
        UserSharedPrefs.getInstance().setCountryCodeForPurchase(this, countryCode);
      } else if (!TextUtils.isEmpty(user.getCountryCode())) {
        userCountryCode = user.getCountryCode();
      }
    }
    return Single.just(!TextUtils.isEmpty(userCountryCode) ? userCountryCode : "US");
  }

  /**
   * Picks the country in order: the stored purchase country, then one derived from the currency of
   * the user's default package (queried as "subs", falling back to "inapp"), then the user's
   * country, then "US". With no current user nothing loads.
   */
  private void loadProductsForUser() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null) {
      String userCountryCode = UserSharedPrefs.getInstance().getCountryCodeForPurchase(this);

      if (!TextUtils.isEmpty(userCountryCode)) {
        loadPowerAccountProducts(userCountryCode);
        loadInAppProducts(userCountryCode);
      } else if (user.getDefaultRichPackage() != null
          && !TextUtils.isEmpty(user.getDefaultRichPackage().getProductId())) {
        List productIds = new ArrayList<>();
        productIds.add(user.getDefaultRichPackage().getProductId());

        queryProducts("subs", productIds)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(productDetails -> fetchInAppFallback(productIds, productDetails))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(this::loadCountryProducts, this::onCountryFetchError);
      } else if (!TextUtils.isEmpty(user.getCountryCode())) {
        loadPowerAccountProducts(user.getCountryCode());
        loadInAppProducts(user.getCountryCode());
      } else {
        loadPowerAccountProducts("US");
        loadInAppProducts("US");
      }
    }
  }

  /**
   * Loads the "pa" catalog, picks the featured product, queries it as "subs" and, when that
   * returns nothing, queries the same ids as "inapp". productIds is shared by both steps:
   * pickFeaturedSubscription fills it, so the fallback step must run after it.
   */
  private void loadPowerAccountProducts(String countryCode) {

    List productIds = new ArrayList();

    ((Single<List>) AppRepository.getInstance()
        .loadLifetimePackage(countryCode, "pa"))
        .flatMap(creditProducts -> pickFeaturedSubscription(productIds, creditProducts))
        .flatMap(subDetails -> fallbackToInApp(productIds, subDetails))
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(this::onInAppLoaded, this::onInAppError);
  }

  /**
   * The progress dialog stays up until onBillingReady or a load callback hides it; BillingManager
   * reports back through this activity's listener methods.
   */
  private void initBillingManager() {
    showProgressDialog(true);
    billingManager = new BillingManager(this.getApplication(), this);
  }

  /**
   * Shows the power-account card only to users whose power account has expired, with a collapsed
   * feature list limited to 3 entries.
   */
  private void setupPowerAccountSection() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null && user.isPowerAccountExpired()) {
      binding.cvPowerAccount.setVisibility(View.VISIBLE);
      binding.cvPowerAccount.setVisibility(View.VISIBLE);
      ListAdapter<String, PowerAccountFeaturesAdapter.ViewHolder> featuresAdapter =
          new PowerAccountFeaturesAdapter(PowerAccountFeaturesAdapter.MODE.COLLAPSE, 3);
      binding.rvPowerAccountFeatures.setAdapter(featuresAdapter);
      featuresAdapter.submitList(PowerAccountUtil.getPlusDescriptions(this, user.isPowerAccountOnly()));
    } else {
      binding.cvPowerAccount.setVisibility(View.GONE);
      binding.cvPowerAccount.setVisibility(View.GONE);
    }
  }

  private void setupToolbar() {
    this.setSupportActionBar(this.binding.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  /**
   * Receives the "inapp" details for coin packs; an empty result leaves the list and screen
   * unchanged.
   */
  private void onSubscriptionsLoaded(List subscriptions) {
    if (subscriptions != null && subscriptions.size() > 0) {
      productDetailsList.addAll(subscriptions);
      refreshCoinList();
    }
  }

  private void onLoadError(Throwable err) {
    TwineUtils.handleHttpError(this, err);
  }

  /**
   * Keeps the catalog in creditProducts for refreshCoinList, and requests details for each visible
   * pack plus its origin product, whose price is later shown struck through.
   */
  private SingleSource<List> requestInAppPurchases(List creditPackItems) {
    creditProducts = creditPackItems;
    List productIds = new ArrayList();
    for (CreditProduct creditPackItem : (List<CreditProduct>) creditPackItems) {
      if (creditPackItem.isVisible()) {
        productIds.add(creditPackItem.getProductId());
        if (!TextUtils.isEmpty(creditPackItem.getOriginProductId())) {
          productIds.add(creditPackItem.getOriginProductId());
        }
      }
    }
    return queryProducts("inapp", productIds);
  }

  /**
   * Runs after both success and error, so the dialog is hidden either way.
   */
  private void onProductsRequestDone(List productDetailsList, Throwable throwable) {
    hideProgressDialog();
  }

  /**
   * If the subscription query found the default package, its currency gives the country; otherwise
   * the same ids are queried as "inapp" products and resolved the same way.
   */
  private SingleSource<String> fetchInAppFallback(List productIds, List subDetails) {

    if (!CollectionUtils.isEmpty(subDetails)) {
      return resolveCountryCode(subDetails);
    } else {
      return queryProducts("inapp", productIds)
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(this::resolveCountryCode);
    }
  }

  /**
   * Starts both loaders once the country is known.
   */
  private void loadCountryProducts(String countryCode) {
    loadPowerAccountProducts(countryCode);
    loadInAppProducts(countryCode);
  }

  private void onCountryFetchError(Throwable throwable) {
    hideProgressDialog();
  }

  /**
   * Keeps the visible product with the shortest duration; on equal duration a user-discount
   * package replaces a non-discount one. E.g. durations 90, 30 and 30 with a discount: 90 is
   * taken, then the first 30, then the discounted 30. The search starts from the current
   * featuredProduct, so a product chosen by an earlier load stays a candidate.
   */
  private SingleSource<List> pickFeaturedSubscription(List productIds, List creditProducts) {
    for (CreditProduct creditProduct : (List<CreditProduct>) creditProducts) {
      if (creditProduct.isVisible()) {
        if (featuredProduct == null) {
          featuredProduct = creditProduct;
        } else {
          if (creditProduct.getDuration() < featuredProduct.getDuration()) {
            featuredProduct = creditProduct;
          } else if ((creditProduct.getDuration() <= featuredProduct.getDuration())
              && ((!featuredProduct.isUserDiscountPackage())
                  && (creditProduct.isUserDiscountPackage()))) {
            featuredProduct = creditProduct;
          }
        }
      }
    }
    // With no visible product the id list stays empty and the store is queried with it as is.
    if (featuredProduct != null) productIds.add(featuredProduct.getProductId());

    return queryProducts("subs", productIds);
  }

  /**
   * Passes subscription results through unchanged; only an empty result triggers the "inapp" query
   * on the ids collected earlier.
   */
  private SingleSource<List> fallbackToInApp(List productIds, List subDetails) {
    if (!CollectionUtils.isEmpty(subDetails)) {
      return Single.just(subDetails);
    } else {
      return queryProducts("inapp", productIds);
    }
  }

  /**
   * Receives the featured product's store details and redraws the banner with the store price.
   */
  private void onInAppLoaded(List productDetailsList) {
    if (!CollectionUtils.isEmpty(productDetailsList)) {
      this.productDetailsList.addAll(productDetailsList);
      refreshPowerAccountBanner();
    }
  }

  private void onInAppError(Throwable throwable) {
    dismissProgressDialog();
  }

  /**
   * billingManager can already be null if onDestroy ran before the posted callback; in that case
   * only the dialog is hidden.
   */
  private void onBillingReady() {
    if (billingManager == null) {
      hideProgressDialog();
      return;
    }
    billingReady = true;
    User currentUser = UserDataManager.INSTANCE.getCurrentUser();
    if (currentUser != null) {
      loadProductsForUser();
    } else {
      hideProgressDialog();
    }
  }

  /**
   * An empty string means the consume succeeded; either way this only hides the dialog and logs.
   */
  private void onConsumeFinished(String s) {
    dismissProgressDialog();

    if (billingManager == null) return;

    if (TextUtils.isEmpty(s)) {
      Log.debug(TAG, "Consumption successful. Provisioning.");
    } else {
      Log.debug(TAG, "Consumption unsuccessful. Provisioning.");
    }
  }

  /**
   * A non-OK code hides the dialog, shows an error unless the user cancelled, reports to
   * Crashlytics and stops. An OK purchase is recorded only when its account identifier matches the
   * MD5 of the current user id that startPurchaseFlow passed to the store.
   */
  private void handlePurchases(final List purchases, int responseCode) {

    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (billingManager != null && user != null) {
      for (Purchase purchase : (List<Purchase>) purchases) {

        if (responseCode != BillingClient.BillingResponseCode.OK) {
          hideProgressDialog();

          if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            showErrorDialog(getString(R.string.tw_plus_error_purchasing) + (responseCode));
          }

          FirebaseCrashlytics.getInstance().recordException(new Exception(
              "Google billing purchase fail with error code: " + responseCode));
          return;

        } else {
          if (purchase != null) {
            AccountIdentifiers accountIds = purchase.getAccountIdentifiers();

            // Runs before the account check, so the tier flag is set for every purchase returned
            // with an OK code.
            recordPurchaseFlags(purchase);

            // only process purchases made for this user's account
            if (accountIds != null
                && !TextUtils.isEmpty(accountIds.getObfuscatedAccountId())
                && TwineUtils.md5(String.valueOf(user.getId()))
                    .equals(accountIds.getObfuscatedAccountId())) {

              trackPurchases(purchase);
              for (String productId : purchase.getProducts()) {

                // A product matching the featured subscription is recorded as "recurring"; every
                // other product is recorded as "consumable".
                boolean isSubscription = featuredProduct != null
                    && featuredProduct.getProductId().equalsIgnoreCase(productId);

                recordIapTransaction(isSubscription ? "recurring"
                        : "consumable", purchase.getOrderId(), // orderId
                    productId, // productId
                    purchase.getPurchaseToken(), // token
                    purchase.getOriginalJson() // data
                );
              }

              // Runs after every product of this purchase has been enqueued for verification.
              billingManager.clearPurchases();
            }
          }
        }
      }
    }
  }

  /**
   * Emits the details as the only item and completes, which is what lets Single.fromObservable in
   * queryProducts succeed with that list.
   */
  private static void notifyPurchaseResult(Observer emitter, BillingResult billingResult,
      List productDetails) {
    emitter.onNext(productDetails);
    emitter.onComplete();
  }

  /**
   * A synchronous throw from the billing call is routed to onError so the Rx chain fails instead
   * of crashing.
   */
  private void queryProductDetails(String skuType, List productIds, Observer emitter) {
    try {
      billingManager.queryProductDetails(skuType, productIds,
          (billingResult, skuDetails) -> notifyPurchaseResult(emitter, billingResult, skuDetails));
    } catch (Throwable throwable) {
      emitter.onError(throwable);
    }
  }

  private void onProductClicked(ProductDetails productDetails, View v) {
    startPurchaseFlow(productDetails);
  }

  /**
   * Logs a power-account buy for the featured product and a coin-package buy otherwise, only for
   * products whose store details are loaded.
   */
  private void trackPurchases(Purchase purchase) {
    if (purchase != null) {
      for (String productId : purchase.getProducts()) {
        ProductDetails productDetails = findProductDetailsById(productId);
        if (productDetails != null) {
          if (featuredProduct != null
              && featuredProduct.getProductId().equalsIgnoreCase(productId)) {
            // powerAccount
            TrackingUtil.logBuyPaPackage(productDetails.getProductId(), fromScreen);
          } else {
            // coin package
            TrackingUtil.logBuyCoinPackage(productDetails.getProductId(), fromScreen);
          }
        }
      }
    }
  }

  /**
   * Sets the tier flag once any purchased product has tier pricing; any exception is swallowed so
   * purchase handling goes on.
   */
  private void recordPurchaseFlags(Purchase purchase) {
    try {
      for (String productId : purchase.getProducts()) {
        CreditProduct creditProduct = findCreditProductById(productId);
        if (creditProduct != null && creditProduct.hasTierPricing()) {
          UserSharedPrefs.getInstance()
              .setIsTier2(TwineApplication.getInstance(), creditProduct.hasTierPricing());
        }
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * The active button is visible only while the reward is enabled, so taps on a disabled row do
   * nothing.
   */
  private void openInviteFriends() {
    if (binding.btnInviteFriend.getVisibility() == View.VISIBLE) {
      startActivity(new Intent(getApplicationContext(), InviteFriendActivity.class));
    }
  }

  /**
   * Blocks the upload flow with a dialog when the media limit is reached; otherwise hands off to
   * checkUploadAndNavigate.
   */
  private void onMediaLimitClick() {
    if (binding.btnUploadVideo.getVisibility() == View.VISIBLE) {
      if (UserDataManager.INSTANCE.isMediaLimitReached()) {
        TwineDialogHelper.showSimpleDialog(this, "",
            getString(R.string.profile_media_reached_max),
            null);
      } else {
        checkUploadAndNavigate();
      }
    }
  }

  /**
   * The check-package event is logged even before billing is ready. The purchase carries the MD5
   * of the user id as account identifier, and handlePurchases later compares against that value.
   */
  private void startPurchaseFlow(ProductDetails skuDetails) {
    if (skuDetails == null) return;

    if (featuredProduct != null
        && featuredProduct.getProductId().equalsIgnoreCase(skuDetails.getProductId())) {
      // powerAccount
      TrackingUtil.logCheckPaPackage(skuDetails.getProductId(), fromScreen);
    } else {
      // coin package
      TrackingUtil.logCheckCoinPackage(skuDetails.getProductId(), fromScreen);
    }

    if (!billingReady) return;

    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (billingManager != null && user != null) {
      billingManager.purchase(this, skuDetails, TwineUtils.md5(String.valueOf(
          user.getId())));
    }
  }

  /**
   * Turns the callback-based query into a Single; the query only starts on subscription and
   * callers move to the main thread themselves.
   */
  private Single<List> queryProducts(String skuType, List productIds) {
    return Single.fromObservable(emitter -> queryProductDetails(skuType, productIds, emitter));
  }

  /**
   * Fills the reward rows from the credit rule. Upload video shows only when the rule grants
   * credits; invite friend is always active; video and survey rows depend on the rule and on the
   * user's eligibility. E.g. 50 credits with limit 50 hides the free-coin block and switches the
   * title to the limit text.
   */
  private void bindRewardRules(CreditRule creditRule, int currentCredit) {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (creditRule != null && user != null) {

      if (creditRule.getUploadVideoCredits() > 0) {
        // A claimed bonus keeps the row visible with the inactive button, so the amount still
        // shows.
        if (!Boolean.TRUE.equals(user.getUploadVideoBonusClaimed())) {
          setRewardRowState(0, true);
          setRewardButtonState(0, true);
          binding.btnUploadVideo.setText(String.valueOf(creditRule.getUploadVideoCredits()));
          binding.btnUploadVideoInactive.setText(
              String.valueOf(creditRule.getUploadVideoCredits()));
        } else {
          setRewardRowState(0, true);
          setRewardButtonState(0, false);
          binding.btnUploadVideo.setText(String.valueOf(creditRule.getUploadVideoCredits()));
          binding.btnUploadVideoInactive.setText(
              String.valueOf(creditRule.getUploadVideoCredits()));
        }
      } else {
        setRewardRowState(0, false);
      }

      setRewardRowState(1, true);
      setRewardButtonState(1, true);
      binding.btnInviteFriend.setText(String.valueOf(creditRule.getInviteFriendCredits()));
      binding.btnInviteFriendInactive.setText(String.valueOf(creditRule.getInviteFriendCredits()));

      if (creditRule.getRewardAd() != null && creditRule.getRewardAd().getAmount() > 0) {
        binding.btnRewardVideo.setText(String.valueOf(creditRule.getRewardAd().getAmount()));
        binding.btnRewardVideoInactive.setText(String.valueOf(creditRule.getRewardAd().getAmount()));
        setRewardRowState(2, true);
        setRewardButtonState(2, user.isVideoRewardable());
        // Also called when the button is enabled, so the "claim now" text is set and ads are
        // cached.
        startVideoCountdown();
      } else {
        setRewardRowState(2, false);
      }

      if (creditRule.getRewardPollfish() != null) {
        setRewardRowState(3, true);
        setRewardButtonState(3, user.isSurveyRewardable());
        startSurveyCountdown();
      } else {
        setRewardRowState(3, false);
      }

      if (currentCredit >= creditRule.getLimit()) {
        binding.layoutFreeCoins.setVisibility(View.GONE);
        binding.tvGetFreeCoins.setText(R.string.tw_plus_get_limit_coin);
      } else {
        binding.layoutFreeCoins.setVisibility(View.VISIBLE);
        binding.tvGetFreeCoins.setText(R.string.tw_plus_get_free_coin);
      }
    }
  }

  /**
   * Ignored unless the reward is enabled. Closing the video posts ReloadRewardVideoEvent, which
   * this activity handles to recompute the row and timer.
   */
  private void showRewardVideo() {
    if (binding.btnRewardVideo.getVisibility() == View.VISIBLE) {
      AppodealHelper.showRewardedVideo(GetCoinsActivity.this,
          new AppodealRewardedVideoCallbacks() {
            @Override
            public void onRewardGranted() {
              Toast.makeText(GetCoinsActivity.this, getText(R.string.tw_reward_video_is_initializing),
                  Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {
              EventBus.getDefault().post(new ReloadRewardVideoEvent());
            }
          });
    }
  }

  /**
   * Ignored unless the survey reward is enabled; results return through pollfishCallback.
   */
  private void showRewardSurvey() {
    if (binding.btnRewardedSurvey.getVisibility() == View.VISIBLE) {
      pollfishHelper.showSurvey();
    }
  }

  /**
   * Clears and rebuilds every package view, so it can be called again after details load or the
   * account changes. Without store details a package shows its catalog price and gets no click
   * handler.
   */
  private void refreshCoinList() {
    binding.layoutCoinPackages.removeAllViews();
    if (creditProducts != null) {
      for (int i = 0; i < creditProducts.size(); i++) {
        CreditProduct creditPackItem = (CreditProduct) creditProducts.get(i);
        if (creditPackItem != null && creditPackItem.isVisible()) {
          ViewCoinItemBinding coinItemBinding = DataBindingUtil.inflate(
              LayoutInflater.from(getCurrentActivity()), R.layout.view_coin_item,
              binding.layoutCoinPackages, false);

          // Uses the catalog index, hidden packs included; e.g. index 1 gives the medium icon, and
          // index 3 or higher the small one.
          coinItemBinding.coinImage.setImageResource(
              (i < coinIconResIds.length) ? coinIconResIds[i % coinIconResIds.length]
                  : coinIconResIds[coinIconResIds.length - 1]);

          ProductDetails productDetails =
              findProductDetails(creditPackItem.getProductId(), productDetailsList);
          if (productDetails != null) {
            coinItemBinding.priceText.setText(PriceUtil.getFormattedPrice(productDetails));
          } else {
            coinItemBinding.priceText.setText(creditPackItem.getPrice());
          }

          coinItemBinding.coinsText.setText(String.valueOf(creditPackItem.getCoin()));

          User currentUser = UserDataManager.INSTANCE.getCurrentUser();

          // Extra coins are shown only to users whose power account is active.
          if (currentUser != null
              && !currentUser.isPowerAccountExpired()) {
            coinItemBinding.extraCoinsLayout.setVisibility(View.VISIBLE);
            coinItemBinding.extraCoinsText.setText(String.format(Locale.ROOT, "+%d", creditPackItem.getExtraCoin()));
          } else {
            coinItemBinding.extraCoinsLayout.setVisibility(View.GONE);
          }

          coinItemBinding.labelText.setVisibility(!TextUtils.isEmpty(creditPackItem.getLabel())
              ? View.VISIBLE : View.GONE);
          coinItemBinding.labelText.setText(creditPackItem.getLabel());

          // The origin product's store price is drawn struck through next to the current price; if
          // its details are missing the view is left as inflated.
          if (!TextUtils.isEmpty(creditPackItem.getOriginProductId())) {
            ProductDetails originDetails = findProductDetails(
                creditPackItem.getOriginProductId(), productDetailsList);
            if (originDetails != null) {
              coinItemBinding.originalPriceText.setPaintFlags(
                  coinItemBinding.originalPriceText.getPaintFlags()
                      | Paint.STRIKE_THRU_TEXT_FLAG);
              coinItemBinding.originalPriceText.setVisibility(View.VISIBLE);
              coinItemBinding.originalPriceText.setText(PriceUtil.getFormattedPrice(originDetails));
            }
          } else {
            coinItemBinding.originalPriceText.setVisibility(View.GONE);
          }

          coinItemBinding.priceText.setTag(creditPackItem);

          if (productDetails != null) {
            coinItemBinding.getRoot().setOnClickListener(v -> onProductClicked(productDetails, v));
          }
          binding.layoutCoinPackages.addView(coinItemBinding.getRoot());
        }
      }
    }
  }

  /**
   * Months come from integer division of the duration by 30, e.g. 90 gives "3" with the plural
   * form; 20 would give 0. Without store details the button shows "$" followed by the catalog
   * price.
   */
  private void refreshPowerAccountBanner() {
    User user = UserDataManager.INSTANCE.getCurrentUser();

    if (user != null && user.isPowerAccountExpired() && featuredProduct != null) {
      int planDays = featuredProduct.getDuration() / 30;
      String description = String.format(Locale.ROOT, "%d %s", planDays,
          getResources().getQuantityString(R.plurals.tw_months_plurals, planDays));
      binding.tvPowerAccountDuration.setText(
          String.format(Locale.ROOT, "%s (%s)", getResources().getString(R.string.tw_plus_power_account), description));

      ProductDetails productDetails =
          findProductDetails(featuredProduct.getProductId(), productDetailsList);
      if (productDetails != null) {
        binding.btnPurchase.setText(PriceUtil.getFormattedPrice(productDetails));
      } else {
        binding.btnPurchase.setText(String.format(Locale.ROOT, "$%s", featuredProduct.getPrice()));
      }

      binding.cvPowerAccount.setVisibility(View.VISIBLE);
      binding.cvPowerAccount.setVisibility(View.VISIBLE);
    } else {
      binding.cvPowerAccount.setVisibility(View.GONE);
      binding.cvPowerAccount.setVisibility(View.GONE);
    }
  }

  /**
   * Called when the survey timer ends or on ReloadRewardSurveyEvent; without survey data the row
   * and its buttons are hidden.
   */
  private void refreshSurveyStatus() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null) {

      RewardPollfish pollfish = UserDataManager.INSTANCE.getRewardPollfish();
      if (pollfish != null) {
        setRewardRowState(3, true);
        setRewardButtonState(3, user.isSurveyRewardable());
        startSurveyCountdown();
      } else {
        setRewardRowState(3, false);
        setRewardButtonState(3, false);
      }
    }
  }

  /**
   * Reads the reward amount from UserDataManager rather than the credit rule, and hides the row
   * when it is 0 or less.
   */
  private void refreshVideoStatus() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null) {

      int totalVideos = UserDataManager.INSTANCE.getRewardAmount();
      if (totalVideos > 0) {
        setRewardRowState(2, true);
        setRewardButtonState(2, user.isVideoRewardable());
        startVideoCountdown();
      } else {
        setRewardRowState(2, false);
        setRewardButtonState(2, false);
      }
    }
  }

  /**
   * Needs channel settings; the female rule applies to female-seeking-male users and the others
   * rule to everyone else. The binding check covers an onStart or event that arrives before
   * initContent has run.
   */
  private void refreshCredits() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null && user.getChannelSettings() != null) {
      if (binding == null) {
        return;
      }

      int currentCredit = user.getCredits();
      binding.tvCoinNumber.setText(String.valueOf(currentCredit));

      refreshPowerAccountBanner();

      if (user.getChannelSettings().getCreditRules() != null) {
        CreditRule creditRule = user.isFemaleSeekingMale()
            ? user.getChannelSettings().getCreditRules().getFemale()
            : user.getChannelSettings().getCreditRules().getOthers();

        bindRewardRules(creditRule, currentCredit);
      }
    }
  }

  /**
   * fromScreen ends up in every tracking event this screen logs.
   */
  public static Intent createIntent(Context context, String fromScreen) {
    Intent intent = new Intent(context, GetCoinsActivity.class);
    intent.putExtra(EXTRA_FROM_SCREEN, fromScreen);
    return intent;
  }

  /**
   * Posted to the UI thread because onBillingReady touches views and starts chains observed on the
   * main thread.
   */
  @Override
  public void onSetupFinished() {
    runOnUiThread(this::onBillingReady);
  }

  /**
   * Exact, case-sensitive match returning the first hit; sku must not be null.
   */
  public ProductDetails findProductDetails(String sku, List list) {
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        if (sku.equals(((ProductDetails) list.get(i)).getProductId())) {
          return (ProductDetails) list.get(i);
        }
      }
    }
    return null;
  }

  /**
   * Cooldown is the next rewardable UTC time minus now; zero or less shows the benefit text.
   * Otherwise the label updates every 5 seconds and refreshSurveyStatus runs at the end. A running
   * timer is cancelled first so two never update the label, and parse failures are only logged.
   */
  private void startSurveyCountdown() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    RewardPollfish pollFish = UserDataManager.INSTANCE.getRewardPollfish();

    if (user == null || pollFish == null) {
      return;
    }
    if (!TextUtils.isEmpty(user.getNextSurveyRewardableTimeUtc())) {
      try {
        Date nextRewardableTime =
            TwineDateTimeUtil.parseUtcDate(user.getNextSurveyRewardableTimeUtc());
        Date currentDate = new Date();
        if (nextRewardableTime != null) {
          long cooldown = nextRewardableTime.getTime() - currentDate.getTime();
          if (cooldown <= 0) {
            binding.tvRewardedSurveyNote.setText(R.string.tw_reward_survey_benefit);
          } else {
            showSurveyCooldown(cooldown);

            if (surveyCountDownTimer != null) {
              surveyCountDownTimer.cancel();
              surveyCountDownTimer = null;
            }

            surveyCountDownTimer = new CountDownTimer(cooldown,
                5000L /*check every 5 seconds*/) {

              @Override
              public void onTick(long millisUntilFinished) {
                showSurveyCooldown(millisUntilFinished);
              }

              @Override
              public void onFinish() {
                refreshSurveyStatus();
              }
            }.start();
          }
        }
      } catch (Exception e) {
        Log.debugStackTrace(e);
      }
    }
  }

  /**
   * Same scheme as the survey countdown, except that an elapsed cooldown or a missing next time
   * caches ads and shows "claim now", and ticks update the label only while resumed.
   */
  private void startVideoCountdown() {
    User user = UserDataManager.INSTANCE.getCurrentUser();
    int totalVideos = UserDataManager.INSTANCE.getRewardAmount();

    if (user == null || totalVideos <= 0) return;

    if (!TextUtils.isEmpty(user.getNextVideoRewardableTimeUtc())) {
      try {
        Date nextRewardableTime =
            TwineDateTimeUtil.parseUtcDate(user.getNextVideoRewardableTimeUtc());
        Date currentDate = new Date();
        if (nextRewardableTime != null) {
          long cooldown = nextRewardableTime.getTime() - currentDate.getTime();
          if (cooldown <= 0) {
            AppodealHelper.cacheAds(GetCoinsActivity.this);
            binding.tvRewardVideoCountDown.setText(R.string.tw_claim_now);
          } else {
            showVideoCooldown(cooldown);

            if (countDownTimer != null) {
              countDownTimer.cancel();
              countDownTimer = null;
            }

            countDownTimer = new CountDownTimer(cooldown,
                5000L /*check every 5 seconds*/) {

              @Override
              public void onTick(long millisUntilFinished) {
                if (isResumed()) {
                  showVideoCooldown(millisUntilFinished);
                }
              }

              @Override
              public void onFinish() {
                refreshVideoStatus();
              }
            }.start();
          }
        }
      } catch (Exception e) {
        Log.debugStackTrace(e);
      }
    } else {
      AppodealHelper.cacheAds(GetCoinsActivity.this);
    }
  }

  /**
   * Posted to the UI thread because the inner handler touches the dialog.
   */
  @Override
  public void onConsumeFinished(String s, BillingResult billingResult) {

    runOnUiThread(() -> onConsumeFinished(s));
  }

  /**
   * setupViews must run before initBillingManager because later billing callbacks redraw views
   * through the arrays and listeners it sets up.
   */
  @Override
  protected void initContent(Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_get_coins);
    if (getIntent() != null && getIntent().getExtras() != null) {
      fromScreen = getIntent().getExtras().getString(EXTRA_FROM_SCREEN);
    }
    TrackingUtil.logCheckCoinPackageList(fromScreen);
    setupToolbar();
    setupViews();
    initBillingManager();
    setupPowerAccountSection();
  }

  /**
   * Releases the billing client and survey helper and cancels both timers, so no tick or callback
   * reaches the destroyed screen.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (billingManager != null) {
      billingManager.destroy();
      billingManager = null;
    }

    if (pollfishHelper != null) {
      pollfishHelper.destroy();
    }

    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }

    if (surveyCountDownTimer != null) {
      surveyCountDownTimer.cancel();
      surveyCountDownTimer = null;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ReloadRewardVideoEvent event) {
    refreshVideoStatus();
  }

  /**
   * Re-registers the survey callback on every resume.
   */
  @Override
  protected void onResume() {
    super.onResume();
    pollfishHelper.init(this, pollfishCallback);
  }

  /**
   * Refreshes coin count, banner and reward rows each time the screen becomes visible.
   */
  @Override
  protected void onStart() {
    super.onStart();
    refreshCredits();
  }

  /**
   * Posted to the UI thread because handlePurchases shows dialogs and toasts.
   */
  @Override
  public void onQueryPurchasesFinished(int responseCode, List purchases) {
    runOnUiThread(() -> handlePurchases(purchases, responseCode));
  }

  /**
   * Shows a waiting-for-verification notice, then builds the transaction. Country comes from the
   * stored purchase country, then the user's country, then "US", before the job is enqueued.
   */
  public void recordIapTransaction(String skuType, String orderId, String productId, String token,
      String data) {
    NotificationFragment.showWithImage(getString(R.string.tw_plus_wait_verify),
        R.drawable.tw_in_app_transaction_icon, null);

    IapTransaction trx = new IapTransaction();
    trx.setTransactionId(orderId);
    trx.setProductId(productId);
    trx.setData(data);
    trx.setType(skuType);
    trx.setProductToken(token);

    if (!TextUtils.isEmpty(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this))) {
      trx.setCountryCode(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this));
    } else {
      User user = UserDataManager.INSTANCE.getCurrentUser();
      if (user != null && !TextUtils.isEmpty(user.getCountryCode())) {
        trx.setCountryCode(user.getCountryCode());
      } else {
        trx.setCountryCode("US"); // fallback to US
      }
    }

    IapProcessJob.enqueue(trx);
  }

  /**
   * Turns off the base activity's ads on this screen.
   */
  @Override
  protected boolean isAdsEnabled() {
    return false;
  }

  void showMessageDialog(String message) {
    AlertDialog.Builder bld = new AlertDialog.Builder(this);
    bld.setMessage(message);
    bld.setNeutralButton(getString(R.string.tw_ok), null);
    bld.create().show();
  }

  void showErrorDialog(String errorDescription) {
    showMessageDialog(getString(R.string.tw_error_with_colon) + errorDescription);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ReloadRewardSurveyEvent event) {
    refreshSurveyStatus();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserCreditsUpdatedEvent event) {
    refreshCredits();
  }

  /**
   * An active power account hides the banner ad; the coin list is redrawn for the extra-coin
   * display and the subscription banner is re-evaluated.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PowerAccountUpdatedEvent event) {

    User user = UserDataManager.INSTANCE.getCurrentUser();
    if (user != null && !user.isPowerAccountExpired()) {
      hideBannerAd();
    }

    refreshCoinList();
    refreshPowerAccountBanner();
  }
}
