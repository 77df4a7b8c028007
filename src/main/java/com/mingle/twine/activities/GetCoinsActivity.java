/*
 * Runs the coin shop screen. After the billing client reports it is ready, an auth token and
 * payment source are resolved, coin products are fetched from the server, the enabled products'
 * SKUs are priced through Google Play billing, and one purchase row is rendered per enabled
 * product. Billing callbacks are moved onto the UI thread. Successful purchases that belong to the
 * current user are logged, queued as IAP transactions and consumed. Alongside the shop, four
 * earn-coin panels (free credits, invite, reward video, survey) are shown or hidden from the
 * user's credit rules, and a shared countdown timer shows when the next reward or survey is
 * available; onStart and event-bus events refresh them.
 */
package com.mingle.twine.activities;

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

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.log.LogUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.databinding.ActivityGetCoinsBinding;
import com.mingle.twine.databinding.ViewPurchaseItemBinding;
import com.mingle.twine.managers.ServiceLocator;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.managers.TwineApi;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.FlurryLogPurchase;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.RewardPollfish;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.utils.DateUtils;
import com.mingle.twine.utils.DebouncedClickListener;
import com.mingle.twine.utils.SettingsUtils;
import com.mingle.twine.utils.analytics.Analytics;
import com.mingle.twine.utils.rx.SchedulerProvider;
import com.mingle.twine.utils.survey.SurveyHelper;
import com.mingle.twine.widgets.notification.MessageHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.d.a0;
import k.d.c0;
import k.d.h0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The BillingListener callbacks below do no view or field work themselves; each one posts to the
 * UI thread first, so every handler they reach runs on the main thread.
 */
public class GetCoinsActivity extends BaseActivity implements BillingManager.BillingListener {
    private static final String TAG = GetCoinsActivity.class.getSimpleName();
    private ActivityGetCoinsBinding binding;
    private User currentUser;
    private BillingManager billingManager;
    /**
     * Google Play details for the coin SKUs. Only onSkuDetailsLoaded replaces it, and only with a
     * non-empty list. Rendering and purchase analytics read it.
     */
    private List<SkuDetails> skuDetailsList;
    /**
     * Server products in server order, cached by onCreditProductsLoaded. A product's position in
     * this list picks its icon, and findCreditProduct searches it case-insensitively.
     */
    private List<CreditProduct> creditProducts;
    private final SurveyHelper surveyHelper = new SurveyHelper();
    /**
     * These five arrays are parallel and indexed 0 free credits, 1 invite, 2 reward video, 3
     * survey. setupButtons fills them, and setPanelVisibility and setSectionVisibility index them,
     * so every array must keep this order.
     */
    private Button[] enabledButtons, disabledButtons;
    private View[] indicators, dividers, rows;
    /**
     * Set once billing setup finishes; until then startPurchase logs the click but launches
     * nothing.
     */
    private boolean billingReady;
    private String fromScreen;
    /**
     * Timers for the reward-video and survey countdowns. Each countdown cancels its own stored
     * timer before starting a new one, and onDestroy cancels both.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer surveyCountDownTimer;

    /**
     * Chosen by product position: index 0 uses the first icon, and any index past the end reuses
     * the last one. For example, a fifth product (index 4) gets tw_credits_large_ico_0.
     */
    private final int[] productIcons = {
            R.drawable.tw_credits_large_ico_2,
            R.drawable.tw_credits_large_ico_1,
            R.drawable.tw_credits_large_ico_0
    };

    /**
     * Each row and its button lead to the same action, with repeated taps within 300 ms dropped.
     * Every action then checks that the enabled button is VISIBLE, so tapping a row whose section
     * is disabled does nothing.
     */
    private final View.OnClickListener clickListener = new DebouncedClickListener(300L) {
        @Override
        public void onSingleClick(View view) {
            if (view == binding.layoutInvite || view == binding.btnInvite) {
                openInviteFriends();
            } else if (view == binding.layoutFreeCredits || view == binding.btnFreeCredits) {
                openFreeCoinsOffer();
            } else if (view == binding.layoutRewardVideo || view == binding.btnRewardVideo) {
                showRewardVideoAd();
            } else if (view == binding.layoutSurvey || view == binding.btnSurvey) {
                openRewardSurvey();
            }
        }
    };

    /**
     * Every survey outcome only shows a long toast. The listener is registered with surveyHelper
     * in onResume.
     */
    private final SurveyHelper.SurveyListener surveyListener = new SurveyHelper.SurveyListener() {
        @Override
        public void onCompleted() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_completed), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onNotAvailable() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_not_available), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onNotEligible() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_not_eligible), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onInitiating() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_is_initiating), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onUserNotEligible() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_user_not_eligible), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The screen name stored here is read back in initialize and sent with the screen and
     * purchase-click analytics events.
     */
    public static Intent createIntent(Context context, String fromScreen) {
        Intent starter = new Intent(context, GetCoinsActivity.class);
        starter.putExtra("EXTRA_FROM_SCREEN", fromScreen);

        return starter;
    }

    @Override
    protected void initialize(Bundle bundle) {
        // The binding must be created first, because every later setup step reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_coins);

        // If the activity starts without the extra, fromScreen stays null and analytics receives
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromScreen = getIntent().getExtras().getString("EXTRA_FROM_SCREEN");
        }
        Analytics.logGetCoinsScreen(fromScreen);

        setupToolbar();
        currentUser = SessionManager.getInstance().getUser();
        // setupButtons must run before any refresh, because bindCreditRules indexes the arrays it
        // fills.
        setupButtons();
        // The loading state shown here lasts until billing setup, the product load or one of their
        // error paths hides it.
        initBilling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The survey listener is registered on every resume; onDestroy releases the helper.
        surveyHelper.register(this, surveyListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After billingManager is nulled, handlers already queued for the UI thread see null and
        // stop early.
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }

        if (surveyHelper != null) {
            surveyHelper.release();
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

    @Override
    protected void onStart() {
        super.onStart();
        // Credits and earn panels are re-read each time the screen becomes visible again, for
        // example when returning from the invite screen.
        refreshUserCredits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCreditsUpdatedEvent event) {
        refreshUserCredits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardSurveyEvent event) {
        refreshSurveyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardVideoEvent event) {
        refreshClaimState();
    }

    private void openInviteFriends() {
        // Tapping only acts while the enabled invite button is visible.
        if (binding.btnInvite.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(getApplicationContext(), InviteFriendActivity.class));
        }
    }

    private void openFreeCoinsOffer() {
        if (binding.btnFreeCredits.getVisibility() == View.VISIBLE) {
            claimFreeCredits();
        }
    }

    private void openRewardSurvey() {
        if (binding.btnSurvey.getVisibility() == View.VISIBLE) {
            surveyHelper.startSurvey();
        }
    }

    private void showRewardVideoAd() {
        if (binding.btnRewardVideo.getVisibility() == View.VISIBLE) {
            // 128: Appodeal rewarded video ad type
            Appodeal.show(this, 128);
            // The shown event is logged right after the show call, whether or not an ad actually
            // displays.
            Analytics.logRewardVideoShown();
        }
    }

    private void initBilling() {
        showLoading(true);
        // Passing this as the listener means onBillingClientSetupFinished starts the
        // product-loading chain.
        billingManager = new BillingManager(getApplication(), this);
    }

    private void setupToolbar() {
        v(binding.toolbar);
        androidx.appcompat.app.a bar = m();
        if (bar != null) {
            bar.n(true);
            bar.o(false);
        }
    }

    private void setupButtons() {
        enabledButtons = new Button[]{binding.btnFreeCredits, binding.btnInvite, binding.btnRewardVideo, binding.btnSurvey};
        disabledButtons = new Button[]{binding.btnFreeCreditsDisabled, binding.btnInviteDisabled,
                binding.btnRewardVideoDisabled, binding.btnSurveyDisabled};
        indicators = new View[]{binding.indicatorFreeCredits, binding.indicatorInvite,
                binding.indicatorRewardVideo, binding.indicatorSurvey};

        dividers = new View[]{binding.dividerFreeCredits, binding.dividerInvite,
                binding.dividerRewardVideo, binding.dividerSurvey};
        rows = new View[]{binding.layoutFreeCredits, binding.layoutInvite,
                binding.layoutRewardVideo, binding.layoutSurvey};

        // The four listener pairs below all share clickListener, which tells them apart by view
        // identity.
        binding.layoutEarnCoins.setVisibility(View.VISIBLE);
        binding.layoutInvite.setOnClickListener(clickListener);
        binding.btnInvite.setOnClickListener(clickListener);

        binding.layoutFreeCredits.setOnClickListener(clickListener);
        binding.btnFreeCredits.setOnClickListener(clickListener);

        binding.layoutRewardVideo.setOnClickListener(clickListener);
        binding.btnRewardVideo.setOnClickListener(clickListener);

        binding.layoutSurvey.setOnClickListener(clickListener);
        binding.btnSurvey.setOnClickListener(clickListener);
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Billing setup callbacks may arrive off the main thread, so the work is posted to the UI
        // thread.
        runOnUiThread(this::onBillingSetupFinished);
    }

    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
        // The result code and the purchase list travel together, so handlePurchases applies one
        // code to the whole list.
        runOnUiThread(() -> handlePurchases(purchases, resultCode));
    }

    @Override
    public void onConsumeResponse(String token, com.android.billingclient.api.h_2 result) {
        // The second argument is not used; only the token reaches onConsumeFinished.
        runOnUiThread(() -> onConsumeFinished(token));
    }

    /**
     * Builds the Play query from the server list. Each enabled product adds its sku, plus its
     * original sku when one is set, so the struck-through price can be looked up later. For
     * example, [A enabled with original A0, B disabled] queries ["A", "A0"].
     */
    private h0<List<SkuDetails>> onCreditProductsLoaded(List<CreditProduct> products) throws Exception {
        // cache to access later
        creditProducts = products;

        // query the list of products from Google Play billing for price information
        List<String> skuTypeIn = new ArrayList<>();
        for (CreditProduct product : products) {
            if (product.isEnabled()) {
                skuTypeIn.add(product.getSku());

                if (!TextUtils.isEmpty(product.getOriginalSku())) {
                    skuTypeIn.add(product.getOriginalSku());
                }
            }
        }
        return querySkuDetails("inapp", skuTypeIn);
    }

    /**
     * Hides the spinner; neither the SKU list nor the error is examined.
     */
    private void onCreditProductsError(List<SkuDetails> skuDetails, Throwable error) throws Exception {
        hideLoading();
    }

    private void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList) throws Exception {
        // A null or empty result keeps the earlier list and skips rendering, so no purchase rows
        // appear.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            this.skuDetailsList = skuDetailsList;
            renderPurchaseItems();
        }
    }

    private String getAuthToken() throws Exception {
        return ServiceLocator.getInstance().getAccessToken(this);
    }

    /**
     * When the subscription query found details, those are used. Otherwise the same ids are
     * queried again as "inapp" products before the payment source is resolved.
     */
    private h0<String> onSubscriptionIdsResolved(List<String> skuTypeIn, List<SkuDetails> skuDetails)
            throws Exception {
        if (!CollectionUtils.isEmpty(skuDetails)) {
            return resolvePaymentSource(skuDetails);
        }

        // else try further with in app products
        return querySkuDetails("inapp", skuTypeIn).s(k.d.j0.c.a.a())
                .m(this::resolvePaymentSource);
    }

    /**
     * Fast path: when both the auth token and a stored payment source are non-empty, no Play query
     * is made and the token itself is passed on.
     */
    private h0<String> loadSubscriptionDetails(final String authToken) throws Exception {
        // try resolve client side payment source
        String paymentSource = ServiceLocator.getInstance().getPaymentSource(this);
        if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(paymentSource)) {
            return c0.q(authToken);
        }

        // query the user's subscription SKU to resolve the payment source client side
        final List<String> skuTypeSubs = new ArrayList<>();
        // Without a subscription product id the list stays empty, and the "subs" query then runs
        // with no ids.
        if (currentUser != null
                && currentUser.getSubscription() != null
                && !TextUtils.isEmpty(currentUser.getSubscription().getProductId())) {
            skuTypeSubs.add(currentUser.getSubscription().getProductId());
        }

        return querySkuDetails("subs", skuTypeSubs).s(k.d.j0.c.a.a())
                .m(subDetails -> onSubscriptionIdsResolved(skuTypeSubs, subDetails));
    }

    private void onAccountError(Throwable error) throws Exception {
        hideLoading();
    }

    private void onBillingSetupFinished() {
        // A null manager means onDestroy already ran, so only the spinner is cleared.
        if (billingManager == null) {
            hideLoading();
            return;
        }

        billingReady = true;

        // show products
        currentUser = SessionManager.getInstance().getUser();
        if (currentUser != null) {
            // The chain is disposed at ON_DESTROY, so loadCreditProducts and onAccountError do not
            // run against a destroyed activity.
            buildSubscriptionSource()
                    .c(AutoDispose
                            .autoDisposable(AndroidLifecycleScopeProvider.from(this,
                                    Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::loadCreditProducts, this::onAccountError);
        } else {
            hideLoading();
        }
    }

    private c0<String> buildSubscriptionSource() {
        // The value from getAuthToken feeds loadSubscriptionDetails, and onBillingSetupFinished
        // subscribes to the resulting chain.
        return c0.o(this::getAuthToken).m(this::loadSubscriptionDetails).e(SchedulerProvider.background());
    }

    private void loadCreditProducts(String token) {
        // Requests products of type "coin". On success, onCreditProductsLoaded turns them into a
        // Play SKU query and onSkuDetailsLoaded renders the result. onCreditProductsError hides
        // the spinner, and the empty error lambda drops the error itself.
        TwineApi.getInstance().getCreditProducts(token, "coin")
                .m(this::onCreditProductsLoaded).s(k.d.j0.c.a.a())
                .h(this::onCreditProductsError)
                .c(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onSkuDetailsLoaded, error -> {
                });
    }

    /**
     * The result code covers the whole batch. Any non-zero code stops at the first element, so an
     * error code with an empty list shows nothing and records nothing.
     */
    private void handlePurchases(List<Purchase> list, int resultCode) {
        if (billingManager == null || currentUser == null) {
            return;
        }

        for (Purchase purchase : list) {
            // 0: purchase succeeded
            if (resultCode == 0) {
                if (purchase == null) {
                    continue;
                }

                com.android.billingclient.api.a accountIdentifiers = purchase.a();
                // The purchase flag is recorded before the ownership check, so it is set even for
                // purchases that fail that check.
                recordPurchaseToken(purchase);

                if (accountIdentifiers != null
                        && !TextUtils.isEmpty(accountIdentifiers.a())
                        && SettingsUtils.obfuscateAccountId(String.valueOf(currentUser.getId()))
                        .equals(accountIdentifiers.a())) {
                    logPurchaseAnalytics(purchase);

                    // One "consumable" transaction is queued per sku string listed on the
                    // purchase, and all of them share that purchase's order and token values.
                    for (String sku : purchase.h()) {
                        submitIapTransaction("consumable", purchase.d(), sku,
                                purchase.f(), purchase.b());
                    }
                    // Consumption runs after the transactions are queued; its outcome returns
                    // through onConsumeResponse.
                    billingManager.consumePurchases();
                }
            } else {
                hideLoading();
                // 1: user cancelled
                if (resultCode != 1) {
                    // The numeric code is appended to the message text, so code 7 shows as the
                    // localized error followed by "7".
                    showError(getString(R.string.tw_plus_error_purchasing) + resultCode);
                }

                // Every non-zero code is recorded, including code 1 (user cancelled), which shows
                // no dialog.
                FirebaseCrashlytics.getInstance()
                        .recordException(new Exception("Google billing purchase fail with error code: " + resultCode));

                // end the entire for loop immediately
                return;
            }
        }
    }

    private void onConsumeFinished(String token) {
        // The loading indicator is dismissed before the destroyed check, so it clears even after
        // onDestroy.
        dismissLoading();
        if (billingManager == null) {
            return;
        }

        if (TextUtils.isEmpty(token)) {
            LogUtils.debug(TAG, "Consumption successful. Provisioning.");
        } else {
            LogUtils.debug(TAG, "Consumption unsuccessful. Provisioning.");
        }
    }

    // Async query for SKU details
    private void querySkuDetailsAsync(final String itemType, final List<String> skuList,
                                      final a0<List<SkuDetails>> emitter) {
        try {
            // If billingManager is null after destroy, the resulting exception is caught below and
            // sent to the emitter as an error, so the chain fails instead of crashing.
            billingManager.querySkuDetailsAsync(itemType, skuList, (billingResult, skuDetailsList) -> {
                List<SkuDetails> skuDetails = skuDetailsList;
                // A null result becomes an empty list, so downstream code such as
                // onSubscriptionIdsResolved always receives a list and never null.
                if (skuDetails == null) {
                    skuDetails = Collections.emptyList();
                }

                emitter.onNext(skuDetails);
                emitter.onComplete();
            });
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }

    private c0<List<SkuDetails>> querySkuDetails(final String itemType, final List<String> skuList) {
        // Adapts the callback-based query into the c0 chain type that the product and
        // payment-source chains compose.
        return c0.p(emitter -> querySkuDetailsAsync(itemType, skuList, emitter));
    }

    /**
     * Matches case-insensitively against the cached server products; returns null when nothing is
     * cached or no product matches.
     */
    private CreditProduct findCreditProduct(String skuId) {
        if (creditProducts != null) {
            for (CreditProduct product : creditProducts) {
                if (product != null
                        && product.getSku() != null
                        && product.getSku().equalsIgnoreCase(skuId)) {
                    return product;
                }
            }
        }

        return null;
    }

    private SkuDetails findSkuDetails(String skuId) {
        // Uses an exact match against the Play details; an empty id or an empty list gives null.
        if (!TextUtils.isEmpty(skuId) && !SettingsUtils.isEmpty(skuDetailsList)) {
            for (SkuDetails details : skuDetailsList) {
                if (skuId.equals(details.i())) {
                    return details;
                }
            }
        }
        return null;
    }

    private c0<String> resolvePaymentSource(List<SkuDetails> skuList) {
        // resolve the payment source from the SKU details
        if (currentUser == null || CollectionUtils.isEmpty(skuList)) {
            Objects.requireNonNull(currentUser);
            return c0.q(currentUser.getPaymentSource());
        }
        final String firstSkuId = skuList.get(0).h();

        // pick the default source if found
        String firstPaymentSource = SettingsUtils.findPaymentSource(firstSkuId);

        String defaultPaymentSource =
                SettingsUtils.getDefaultPaymentSource(this);
        // persist all
        ServiceLocator.getInstance().savePaymentSources(TwineApplication.getInstance(), firstSkuId, firstPaymentSource,
                defaultPaymentSource);

        // Fallback order: the SKU's own source, then the default source, then the account's
        // source. For example, an empty SKU source with default "X" chooses "X".
        if (TextUtils.isEmpty(firstPaymentSource)) {
            // use default if not found the payment source
            if (!TextUtils.isEmpty(defaultPaymentSource)) {
                firstPaymentSource = defaultPaymentSource;
            } else if (!TextUtils.isEmpty(currentUser.getPaymentSource())) {
                // or use the account payment source
                firstPaymentSource = currentUser.getPaymentSource();
            }
        }

        // persist the chosen payment source
        ServiceLocator.getInstance().setPaymentSource(this, firstPaymentSource);

        return c0.q(firstPaymentSource);
    }

    /**
     * Sets the stored purchase flag when any sku on the purchase maps to a product with
     * hasPurchaseFlag. Any exception is swallowed so that purchase handling continues.
     */
    private void recordPurchaseToken(Purchase purchase) {
        try {
            CreditProduct product;
            for (String sku : purchase.h()) {
                product = findCreditProduct(sku);
                if (product != null && product.hasPurchaseFlag()) {
                    ServiceLocator.getInstance()
                            .setPurchaseFlag(TwineApplication.getInstance(), product.hasPurchaseFlag());
                }
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    private void logPurchaseAnalytics(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        // purchase analytics
        for (String skuId : purchase.h()) {
            final SkuDetails details = findSkuDetails(skuId);
            if (details != null) {
                Map<String, String> params = new HashMap<>();
                params.put("type", details.l());

                Analytics.logPurchase(new FlurryLogPurchase(details.k(),
                        details.i(), 1, details.g() / 1000000.0,
                        details.h(), purchase.b(), params));

                Analytics.logSkuPurchased(details.i());
            }
        }
    }

    /**
     * The click is logged before the readiness check, so taps made before billing is ready are
     * counted even though no flow starts.
     */
    public void startPurchase(SkuDetails details) {
        if (details == null) {
            return;
        }

        // event associated with this product id
        Analytics.logPurchaseClicked(details.i(), fromScreen);

        if (!billingReady) {
            return;
        }

        User account = SessionManager.getInstance().getUser();

        if (billingManager != null && account != null) {
            // The account id passed here is what handlePurchases later compares against, which
            // ties the purchase to this user.
            billingManager.launchBillingFlow(this, details,
                    SettingsUtils.obfuscateAccountId(String.valueOf(account.getId())));
        }
    }

    /**
     * A null skuId throws here when the list is non-empty, because equals is called on it; callers
     * pass product skus.
     */
    public SkuDetails findSkuDetailsIn(String skuId, List<SkuDetails> skuRepository) {
        if (skuRepository == null || skuRepository.size() <= 0) {
            return null;
        }
        for (int i = 0; i < skuRepository.size(); i++) {
            if (skuId.equals(skuRepository.get(i).i())) {
                return skuRepository.get(i);
            }
        }

        return null;
    }

    private void onSkuItemClicked(SkuDetails item, View v) {
        startPurchase(item);
    }

    /**
     * Rows are rebuilt from scratch on every call. The index i counts skipped products too, so
     * icons follow server positions: with [disabled, enabled], the enabled product gets
     * productIcons[1]. The loading view is hidden only if at least one enabled product exists.
     */
    private void renderPurchaseItems() {
        binding.layoutPurchaseItems.removeAllViews();
        if (creditProducts != null) {
            CreditProduct product;
            for (int i = 0; i < creditProducts.size(); i++) {
                product = creditProducts.get(i);
                if (product == null) {
                    continue;
                }
                // only show enabled products
                if (!product.isEnabled()) {
                    continue;
                }
                hideLoadingView();

                final ViewPurchaseItemBinding purchaseItemView =
                        DataBindingUtil.inflate(LayoutInflater.from(this),
                                R.layout.view_purchase_item, binding.layoutPurchaseItems, false);
                purchaseItemView.ivIcon
                        .setImageResource(i < productIcons.length ? productIcons[i] : productIcons[productIcons.length - 1]);

                // Shows the Play price when details exist, otherwise the server's display price.
                SkuDetails item = findSkuDetailsIn(product.getSku(), skuDetailsList);

                if (item != null) {
                    purchaseItemView.tvPrice.setText(item.f());
                } else {
                    purchaseItemView.tvPrice.setText(product.getDisplayPrice());
                }

                purchaseItemView.tvCredits
                        .setText(String.valueOf(product.getCredits()));
                purchaseItemView.tvLabel
                        .setVisibility(
                                !TextUtils.isEmpty(product.getLabel()) ?
                                        View.VISIBLE
                                        : View.GONE);
                purchaseItemView.tvLabel
                        .setText(product.getLabel());

                // The original price appears struck through only when its own Play details were
                // found.
                if (!TextUtils.isEmpty(product.getOriginalSku())) {
                    final SkuDetails discount = findSkuDetailsIn(product.getOriginalSku(), skuDetailsList);
                    if (discount != null) {
                        purchaseItemView.tvOriginalPrice
                                .setPaintFlags(purchaseItemView.tvOriginalPrice.getPaintFlags()
                                        | Paint.STRIKE_THRU_TEXT_FLAG);
                        purchaseItemView.tvOriginalPrice
                                .setVisibility(View.VISIBLE);
                        purchaseItemView.tvOriginalPrice
                                .setText(discount.f());
                    }
                } else {
                    purchaseItemView.tvOriginalPrice
                            .setVisibility(View.GONE);
                }

                // The row keeps its product in the price view's tag.
                purchaseItemView.tvPrice.setTag(product);

                // Rows without Play details get no click listener, so they display a price but
                // cannot be bought.
                if (item != null) {
                    final SkuDetails sku1 = item;
                    purchaseItemView.s().setOnClickListener(v -> onSkuItemClicked(sku1, v));
                }
                // add item view
                binding.layoutPurchaseItems.addView(purchaseItemView.s());
            }
        }
    }

    void showMessage(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(message);
        alert.setNeutralButton(getString(R.string.tw_ok), null);
        alert.create().show();
    }

    void showError(String errorDescription) {
        // Prefixes the localized error label to the description before showing a dialog with one
        // OK button.
        showMessage(getString(R.string.tw_error_with_colon) + errorDescription);
    }

    /**
     * Shows a verifying message, then queues the transaction with IapProcessJob. The access token
     * is read at submit time, not at purchase time.
     */
    public void submitIapTransaction(String type, String orderId, String productId,
                                     String packagename, String token) {
        MessageHelper.show(getString(R.string.tw_plus_wait_verify),
                R.drawable.tw_in_app_transaction_icon, null);

        IapTransaction t = new IapTransaction();
        t.setOrderId(orderId);
        t.setProductId(productId);
        t.setPurchaseToken(token);
        t.setType(type);
        t.setPackageName(packagename);
        t.setAccessToken(ServiceLocator.getInstance().getAccessToken(this));

        IapProcessJob.schedule(t);
    }

    /**
     * totalPurchased receives the current credit balance from refreshUserCredits, which also
     * guarantees currentUser is non-null here. Free credits show when the rule grants more than 0
     * and are enabled only if not yet received. For example, 10 credits already received show the
     * row with a disabled button reading 10.
     */
    private void bindCreditRules(CreditRule rules, int totalPurchased) {
        if (rules == null) {
            return;
        }

        if (rules.getFreeCredits() > 0 && !Boolean.TRUE.equals(currentUser.getFreeCreditsReceived())) {
            setPanelVisibility(0, true);
            setSectionVisibility(0, true);
            binding.btnFreeCredits.setText(String.valueOf(rules.getFreeCredits()));
            binding.btnFreeCreditsDisabled.setText(String.valueOf(rules.getFreeCredits()));
        } else if (rules.getFreeCredits() > 0) {
            setPanelVisibility(0, true);
            setSectionVisibility(0, false);
            binding.btnFreeCredits.setText(String.valueOf(rules.getFreeCredits()));
            binding.btnFreeCreditsDisabled.setText(String.valueOf(rules.getFreeCredits()));
        } else {
            setPanelVisibility(0, false); //hide free credit offer if 0
        }

        // always visible
        setPanelVisibility(1, true);
        setSectionVisibility(1, true);
        binding.btnInvite.setText(String.valueOf(rules.getInviteCredits()));
        binding.btnInviteDisabled.setText(String.valueOf(rules.getInviteCredits()));

        // The reward video row appears only when the rule grants more than 0 credits; whether it
        // is enabled depends on the user's claim state.
        if (rules.getRewardVideo() != null && rules.getRewardVideo().getCredits() > 0) {
            binding.btnRewardVideo.setText(String.valueOf(rules.getRewardVideo().getCredits()));
            binding.btnRewardVideoDisabled.setText(String.valueOf(rules.getRewardVideo().getCredits()));

            setPanelVisibility(2, true);
            setSectionVisibility(2, currentUser.canClaimRewardVideo());
            startClaimCountdown();
        } else {
            setPanelVisibility(2, false);
        }

        if (rules.getSurvey() != null) {
            setPanelVisibility(3, true);
            setSectionVisibility(3, currentUser.canTakeSurvey());
            startSurveyCountdown();
        } else {
            setPanelVisibility(3, false);
        }

        // Reaching the limit hides the free-coins block and swaps its title. For example, a
        // balance of 50 with a limit of 50 hides it.
        if (totalPurchased >= rules.getCreditLimit()) // reached limit
        {
            binding.layoutFreeCoins.setVisibility(View.GONE);
            binding.tvFreeCoinTitle.setText(R.string.tw_plus_get_limit_coin);
        } else {
            binding.layoutFreeCoins.setVisibility(View.VISIBLE);
            binding.tvFreeCoinTitle.setText(R.string.tw_plus_get_free_coin);
        }
    }

    /**
     * Hiding both the row and its divider removes the whole entry from the list; id must be 0 to
     * 3.
     */
    private void setPanelVisibility(final int id, final boolean visiblity) {
        dividers[id].setVisibility(visiblity ? View.VISIBLE : View.GONE);
        rows[id].setVisibility(visiblity ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabling shows the active button and indicator. The disabled button becomes INVISIBLE rather
     * than GONE, so it still takes layout space under the active one.
     */
    private void setSectionVisibility(final int id, final boolean visiblity) {
        enabledButtons[id].setVisibility(visiblity ? View.VISIBLE : View.GONE);
        disabledButtons[id].setVisibility(visiblity ? View.INVISIBLE : View.VISIBLE);
        indicators[id].setVisibility(visiblity ? View.VISIBLE : View.GONE);
    }

    private void refreshUserCredits() {
        currentUser = SessionManager.getInstance().getUser();

        // The binding check protects against calls made before initialize has set up the views.
        if (currentUser != null && currentUser.getAppSettings() != null && binding != null) {
            final int currentCredits = currentUser.getCredits();
            binding.tvCredits.setText(String.valueOf(currentCredits));

            if (currentUser.getAppSettings().getCreditRules() != null) {
                // Premium users get the premium rule and everyone else gets the free rule.
                bindCreditRules(
                        currentUser.isPremium() ?
                                currentUser.getAppSettings().getCreditRules().getPremiumRule() /* premium user */
                                : currentUser.getAppSettings().getCreditRules().getFreeRule(), /* free user */
                        currentCredits);
            }
        }
    }

    private void refreshClaimState() {
        // Uses the session's reward-video credits rather than the rules, so an event can hide the
        // panel even when the rule would show it.
        int dailyReward = SessionManager.getInstance().getRewardVideoCredits();

        if (dailyReward > 0) {
            setPanelVisibility(2, true);
            setSectionVisibility(2, currentUser.canClaimRewardVideo());
            startClaimCountdown();
        } else {
            setPanelVisibility(2, false);
            setSectionVisibility(2, false);
        }
    }

    /**
     * Needs a user, a positive daily reward and a next-claim time. A time in the past shows "claim
     * now"; otherwise the remaining time is shown and refreshed every 5 seconds until onFinish
     * calls refreshClaimState. Parse errors are logged and the text is left unchanged.
     */
    private void startClaimCountdown() {
        final User user = SessionManager.getInstance().getUser();
        final int dailyReward = SessionManager.getInstance().getRewardVideoCredits();

        if (user != null
                && dailyReward > 0
                && !TextUtils.isEmpty(user.getNextRewardVideoTime())) {
            try {
                Date futureDate = DateUtils.parse(user.getNextRewardVideoTime());
                Date currentDate = new Date();

                if (futureDate != null) {
                    long diff = futureDate.getTime() - currentDate.getTime();

                    if (diff <= 0) {
                        binding.tvRewardVideoInfo.setText(R.string.tw_claim_now);
                    } else {
                        updateClaimCountdownText(diff);

                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }

                        // The timer runs for exactly the remaining time, for example 9,000,000 ms
                        // (2 h 30 min), ticking every 5000 ms.
                        countDownTimer = new CountDownTimer(diff,
                                5 * 1000 /* update 5sec */) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (isActivityAlive()) {
                                    updateClaimCountdownText(millisUntilFinished);
                                }
                            }

                            @Override
                            public void onFinish() {
                                refreshClaimState();
                            }
                        }.start();
                    }
                }
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    /**
     * Splits the time into whole hours and leftover minutes. For example, 9,000,000 ms gives 2
     * hours and 150 − 120 = 30 minutes. Under a minute gives 0 and 0, which is shown as 1 minute
     * so the text never reads zero.
     */
    private void updateClaimCountdownText(long millis) {
        long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(millis));
        long mins = Math.abs(TimeUnit.MILLISECONDS.toMinutes(millis)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));

        binding.tvRewardVideoInfo.setText(String.format(
                Locale.US, getString(R.string.tw_please_come_back_in),
                hours,
                (hours == 0 && mins == 0) ?
                        1 /* show at least 1 minute */ : mins));
    }

    /**
     * Mirrors startClaimCountdown for surveys: it needs session survey data and a next-survey
     * time, and replaces whichever timer is currently stored in surveyCountDownTimer.
     */
    private void startSurveyCountdown() {
        final User user = SessionManager.getInstance().getUser();
        final RewardPollfish surveyData = SessionManager.getInstance().getRewardPollfish();

        if (user != null
                && surveyData != null
                && !TextUtils.isEmpty(user.getNextSurveyTime())) {
            try {
                Date futureDate = DateUtils.parse(user.getNextSurveyTime());
                Date currentDate = new Date();

                if (futureDate != null) {
                    long diff = futureDate.getTime() - currentDate.getTime();

                    if (diff <= 0) {
                        binding.tvSurveyInfo.setText(R.string.tw_reward_survey_benefit);
                    } else {
                        updateSurveyCountdownText(diff);

                        if (surveyCountDownTimer != null) {
                            surveyCountDownTimer.cancel();
                            surveyCountDownTimer = null;
                        }

                        surveyCountDownTimer = new CountDownTimer(diff,
                                5 * 1000 /* update 5sec */) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The alive check happens inside updateSurveyCountdownText, so
                                // ticks after the activity is gone do nothing.
                                updateSurveyCountdownText(millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                refreshSurveyState();
                            }
                        }.start();
                    }
                }
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    private void updateSurveyCountdownText(long millis) {
        if (!isActivityAlive()) {
            return;
        }
        // Uses the same hour and minute split as the claim text; for example, 59,000 ms is shown
        // as 0 hours and 1 minute.
        long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(millis));
        long mins = Math.abs(TimeUnit.MILLISECONDS.toMinutes(millis)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));

        binding.tvSurveyInfo.setText(String.format(
                Locale.US, getString(R.string.tw_please_come_back_in),
                hours,
                (hours == 0 && mins == 0) ?
                        1 /* show at least 1 minute */ : mins));
    }

    /**
     * Survey data in the session decides whether the panel is shown; the user's canTakeSurvey
     * state decides whether it is enabled.
     */
    private void refreshSurveyState() {
        if (SessionManager.getInstance().getRewardPollfish() != null) {
            setPanelVisibility(3, true);
            setSectionVisibility(3, currentUser.canTakeSurvey());
            startSurveyCountdown();
        } else {
            setPanelVisibility(3, false);
            setSectionVisibility(3, false);
        }
    }
}
