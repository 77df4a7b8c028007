/*
 * Shows a subscription purchase screen: it lists plans built from server-side credit products
 * priced with Play Billing details, and handles the purchase result. Billing connects first. Then
 * reloadPurchaseState works out an account country, fetches the credit products for it and queries
 * SkuDetails for their ids as both "subs" and "inapp". Each step runs on the UI thread before the
 * next one starts. The merged prices feed buildPlanRows, and renderPlans inflates one card per row
 * into the normal or the sale layout, chosen by whether a sale event is active. A confirmed
 * purchase is recorded locally, logged, and queued as an IapTransaction for processing.
 */
package com.mingle.twine.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.util.ScreenUtils;
import com.mingle.global.util.time.DateFormatUtils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.core.ServiceLocator;
import com.mingle.twine.core.SessionManager;
import com.mingle.twine.core.TwineApi;
import com.mingle.twine.databinding.ActivityPlusBinding;
import com.mingle.twine.databinding.PlanCardBinding;
import com.mingle.twine.databinding.PlanCardSaleBinding;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.FlurryLogPurchase;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.ScreenViewTracking;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.DiscountRewardEvent;
import com.mingle.twine.models.eventbus.UserPowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.ui.adapters.ProductCardAdapter;
import com.mingle.twine.ui.adapters.PromoPagerAdapter;
import com.mingle.twine.utils.AppManager;
import com.mingle.twine.utils.DialogUtils;
import com.mingle.twine.utils.DimenUtils;
import com.mingle.twine.utils.ImageLoader;
import com.mingle.twine.utils.PromoImageProvider;
import com.mingle.twine.utils.SaleCountdownTimer;
import com.mingle.twine.utils.SettingsUtils;
import com.mingle.twine.utils.ViewClickListener;
import com.mingle.twine.utils.analytics.AnalyticsTracker;
import com.mingle.twine.utils.rx.SchedulerProvider;
import com.mingle.twine.views.messages.MessageHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Single;

import lib.color.util.ColorShades;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity and billing listener in one. BillingManager callbacks may arrive off the main thread,
 * so each override hops to the UI thread before touching views or the caches below.
 */
public class PlusActivity
        extends BaseActivity
        implements BillingManager.BillingListener {

    /**
     * Immutable display data for one plan card, computed in buildPlanRows away from the view code
     * and consumed by renderPlans. badgeResId is a string resource, or 0 for no badge. badgeText
     * carries the product's save label, not the badge text.
     */
    private static class PlanRow {
        private final CreditProduct product;
        private final int badgeResId;
        private final CharSequence priceText;
        private final CharSequence discountPriceText;
        private final CharSequence perMonthText;
        private final String badgeText;
        private final boolean selected;
        private final String durationText;

        PlanRow(CreditProduct product,
                int badgeResId,
                CharSequence priceText,
                CharSequence discountPriceText,
                CharSequence perMonthText,
                String badgeText,
                boolean selected,
                String durationText) {
            this.product = product;
            this.badgeResId = badgeResId;
            this.priceText = priceText;
            this.discountPriceText = discountPriceText;
            this.perMonthText = perMonthText;
            this.badgeText = badgeText;
            this.selected = selected;
            this.durationText = durationText;
        }
    }

    /**
     * Null until onCreateContent inflates the layout. updateSubscriptionUi and advancePage check
     * it, because they can run from callbacks.
     */
    private ActivityPlusBinding binding;
    /**
     * Set to null in onDestroy. The billing callbacks and query helpers check for null so that
     * late results are dropped after destruction.
     */
    private BillingManager billingManager;
    /**
     * SkuDetails from both the "subs" and the "inapp" queries, keyed by the value of i() on each
     * entry. An "inapp" entry with the same key overwrites the "subs" one, because it is cached
     * second. Plan building, price formatting and purchase lookups all read from this map.
     */
    private final Map<String, SkuDetails> skuDetailsById = new HashMap<>();
    /**
     * Enabled products from the last server response, in the order produced by collectProductIds.
     * It is cleared at the start of every reloadPurchaseState, so a reload never mixes two
     * responses.
     */
    private final List<CreditProduct> creditProducts = new ArrayList<>();
    /**
     * Main-thread handler that drives the promo pager's auto-advance through advanceRunnable.
     */
    private final Handler handler = new Handler();
    /**
     * Becomes true only in onBillingReady. launchPurchaseFlow refuses to start a purchase until
     * then.
     */
    private boolean billingReady;
    /**
     * Card stroke colour, label colour and window colour. It is set in setupColors, which must run
     * before setupPolicyLinks and renderPlans read it.
     */
    private int accentColor;
    private int tintColor;
    private SaleCountdownTimer saleCountdown;
    public String trackingScreenName;
    private View selectedCard;
    /**
     * A single Runnable instance, so that removeCallbacks in scheduleAdvance and onStop can cancel
     * exactly the pending advance.
     */
    private final Runnable advanceRunnable = this::advancePage;
    /**
     * One listener for every button, dispatching on view identity against the binding's fields.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v == binding.btnClose) {
                finish();
            } else if (v == binding.btnContinue) {
                purchaseSelectedPlan();
            } else if (v == binding.layoutBought.btnManageSubscription) {
                // Opens the store's subscription settings for users who already own the plan.
                getActivityContext();
                DialogUtils.openSubscriptionSettings(PlusActivity.this);
            } else if (v == binding.layoutPlansError.btnRetry || v == binding.layoutSalePlansError.btnRetry) {
                binding.layoutPlansError.layoutError.setVisibility(View.GONE);
                binding.layoutSalePlansError.layoutError.setVisibility(View.GONE);
                reloadPurchaseState();
            }
        }
    };

    /**
     * The extra key written here is the one onPostCreate reads back into trackingScreenName.
     */
    public static Intent createIntent(Context context, String trackingScreenName) {
        Intent intent = new Intent(context, PlusActivity.class);
        intent.putExtra("FLURRY_TRACKING_SCREEN_NAME", trackingScreenName);
        return intent;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Order matters below: setupColors computes accentColor, which setupPolicyLinks uses for
        // its link spans.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plus);
        initBilling();
        setupPager();
        setupColors();
        setupPolicyLinks();
        binding.layoutBought.tvThanks.setText(getString(R.string.tw_pa_bought_thank, getString(R.string.tw_app_name)));
        bindClickListeners();
    }

    private void initBilling() {
        // The blocking progress stays up until cacheSkuDetails finishes, or until onBillingReady
        // finds the manager gone.
        showBlockingProgress(false);
        // Connection happens asynchronously. Success arrives through onBillingConnected, which
        // starts the product loading chain.
        billingManager = new BillingManager(getApplication(), this);
    }

    private void setupPager() {
        final PromoPagerAdapter adapter = new PromoPagerAdapter(this);
        // The offscreen limit equals the page count, so every promo page stays built and paging in
        // either direction never rebuilds a page.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no-op
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator colour follows each page's promo colour. A null promo leaves the
                // previous colour in place.
                PromoPagerAdapter.PromoItem item = adapter.getPromo(position);
                if (item != null) {
                    binding.pageIndicator.setSelectedColor(item.getColor());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Touching the pager cancels any pending auto-advance. Once the scroll settles to
                // IDLE, advancing resumes after 2000 + 3000 = 5000 ms.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(advanceRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleAdvance(2000L);
                }
            }
        });

        // onPageSelected does not fire for the page shown first, so the indicator colour for page
        // 0 is set here directly.
        PromoPagerAdapter.PromoItem firstItem = adapter.getPromo(0);
        if (firstItem != null) {
            binding.pageIndicator.setSelectedColor(firstItem.getColor());
        }
    }

    /**
     * Picks the accent and tint colours and applies them to the sale title, the continue button
     * and the system bars. Outside a sale, both come from tw_primaryColor.
     */
    private void setupColors() {
        if (isSaleActive()) {
            accentColor = ContextCompat.getColor(this, R.color.tw_primaryColor);
            // The tint is the accent lightened by 0.03. styleCard uses it as the fill of a
            // selected card's inner background.
            tintColor = ColorShades.lighten(accentColor, 0.03f);
            SaleEventCampaign campaign = AppManager.getInstance().getSaleEventCampaign();
            // A campaign colour string, when present, replaces the default accent.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(campaign.getColor())) {
                accentColor = Color.parseColor(campaign.getColor());
                tintColor = ColorShades.lighten(accentColor, 0.03f);
            }
            getActivityContext();
            // The banner loads into imgSaleBackground, and accent-coloured drawables are passed to
            // the loader alongside it.
            ImageLoader.with(this)
                    .load(campaign.getBannerUrl())
                    .r0(new ColorDrawable(accentColor))
                    .t(new ColorDrawable(accentColor))
                    .m1()
                    .into(binding.imgSaleBackground);
            // The countdown calls refreshAfterCountdown when it finishes, so the plans reload once
            // the campaign's end date passes.
            startSaleCountdown(campaign.getEndDate());
            ProductCardAdapter adapter = new ProductCardAdapter();
            binding.rvSaleImages.setAdapter(adapter);
            getActivityContext();
            adapter.submitList(PromoImageProvider.getImages(this));
        } else {
            accentColor = ContextCompat.getColor(this, R.color.tw_primaryColor);
            tintColor = ColorShades.lighten(accentColor, 0.03f);
        }
        // Applied in both branches, so the sale title and the button always match the chosen
        // accent.
        binding.tvSaleTitle.setTextColor(accentColor);
        binding.btnContinue.setBackgroundColor(accentColor);
        applyWindowColors(accentColor);
    }

    /**
     * Turns tw_policy_content into clickable text. The last two '%' characters in the string mark
     * where the terms label and the privacy label go.
     */
    private void setupPolicyLinks() {
        SpannableStringBuilder termBuilder = new SpannableStringBuilder(getString(R.string.tw_policy_content));
        // the last two '%' markers are the placeholders for the terms and privacy links
        int startIndex = -1;
        // The scan runs backwards. The first '%' met becomes endIndex, the next becomes
        // startIndex, and the loop stops. With fewer than two '%', startIndex stays -1 and the
        // setSpan calls below throw.
        int endIndex = -1;
        for (int i = termBuilder.length() - 1; i >= 0; i--) {
            if (endIndex == -1 && termBuilder.charAt(i) == '%') {
                endIndex = i;
            } else if (termBuilder.charAt(i) == '%') {
                startIndex = i;
                break;
            }
        }
        // Underline, click and accent-colour spans are attached to each one-character marker
        // before the text is replaced. The terms marker opens TermConditionsActivity and the
        // privacy marker opens PlusPolicyActivity.
        termBuilder.setSpan(new UnderlineSpan(), startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(PlusActivity.this, TermConditionsActivity.class));
            }
        }, startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termBuilder.setSpan(new ForegroundColorSpan(accentColor),
                startIndex,
                startIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termBuilder.setSpan(new UnderlineSpan(), endIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        termBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(PlusActivity.this, PlusPolicyActivity.class));
            }
        }, endIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termBuilder.setSpan(new ForegroundColorSpan(accentColor),
                endIndex,
                endIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        String termsLabel = getString(R.string.tw_policy_term);
        // Replaces the marker and the character after it, two characters in all, with the terms
        // label. Everything after it shifts by termsLabel.length() - 2.
        termBuilder.replace(startIndex, startIndex + 2, termsLabel);
        String privacyLabel = getString(R.string.tw_policy_privacy_title);
        // Moves endIndex to just past the shifted privacy marker pair. For example, markers at 10
        // and 20 with a 5-character terms label put the pair at 23..25. endIndex becomes 25, and
        // replace(23, 25) swaps in the privacy label.
        endIndex = endIndex + termsLabel.length();
        termBuilder.replace(endIndex - 2, endIndex, privacyLabel);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPolicy.setText(termBuilder);
    }

    /**
     * Read from AppManager at each call, so rendering and colouring decide sale mode at that
     * moment rather than caching it.
     */
    private boolean isSaleActive() {
        return AppManager.getInstance().isSaleEventActive();
    }

    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(clickListener);
        binding.btnContinue.setOnClickListener(clickListener);
        binding.layoutBought.btnManageSubscription.setOnClickListener(clickListener);
        binding.layoutPlansError.btnRetry.setOnClickListener(clickListener);
        binding.layoutSalePlansError.btnRetry.setOnClickListener(clickListener);
    }

    /**
     * The timer gets a WeakReference to the activity, and onDestroy cancels it, so a running
     * countdown does not keep a finished screen alive.
     */
    private void startSaleCountdown(String endDate) {
        getActivityContext();
        WeakReference<Activity> reference = new WeakReference<>(this);
        SaleCountdownTimer.CountdownFinishedListener listener = this::refreshAfterCountdown;
        saleCountdown = new SaleCountdownTimer(reference,
                endDate,
                listener,
                binding.tvSaleCountdown,
                getString(R.string.tw_sale_event_sale_ends_in));
        saleCountdown.start();
    }

    /**
     * Refetches prices and re-evaluates which layout to show once the sale countdown ends.
     */
    private void refreshAfterCountdown() {
        reloadPurchaseState();
        updateSubscriptionUi();
    }

    /**
     * Restarts product loading from scratch by clearing both caches first. The data to query by
     * depends on what is saved. A saved country plus a saved currency goes straight to the product
     * request. Otherwise, a current plan's product id is first queried to work out the store
     * country. Otherwise the saved country, or failing that the user's country code, is used. With
     * no session user, nothing loads.
     */
    private void reloadPurchaseState() {
        skuDetailsById.clear();
        creditProducts.clear();
        User user = SessionManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        String deviceToken = ServiceLocator.getInstance().getSavedCountry(this);
        String billingToken = ServiceLocator.getInstance().getSavedCurrency(this);
        // Falls back to the user's country code when no country has been saved locally.
        String accountToken = !TextUtils.isEmpty(deviceToken) ? deviceToken : user.getCountryCode();
        if (!TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(billingToken)) {
            loadCreditProducts(accountToken);
        } else if (user.getCurrentPlan() != null && !TextUtils.isEmpty(user.getCurrentPlan().getProductId())) {
            querySubscriptionSku(user.getCurrentPlan().getProductId());
        } else {
            loadCreditProducts(accountToken);
        }
    }

    /**
     * Queries a single id as "subs". If that returns nothing, onSubsSkusQueried retries it as
     * "inapp".
     */
    private void querySubscriptionSku(String sku) {
        if (billingManager != null) {
            List<String> subsSkus = new ArrayList<>();
            subsSkus.add(sku);
            billingManager.querySkuDetails("subs",
                    subsSkus,
                    (result, subsDetails) -> runOnUiThread(() -> onSubsSkusQueried(subsSkus, subsDetails)));
        }
    }

    /**
     * Runs on the UI thread after the billing connection succeeds. The null check covers a
     * connection that completes after onDestroy released the manager.
     */
    private void onBillingReady() {
        if (billingManager == null) {
            hideBlockingProgress();
            return;
        }
        billingReady = true;
        reloadPurchaseState();
    }

    /**
     * Requests products of type "pa" for the given country. The blocking progress is replaced by a
     * loading indicator on subscribe. On success the enabled ids go to querySubscriptionDetails.
     * On failure, loading is hidden and the error panel is shown. The subscription is disposed at
     * ON_DESTROY.
     */
    private void loadCreditProducts(String accountToken) {
        TwineApi.getInstance()
                .getCreditProducts(accountToken, "pa")
                .doOnSubscribe(subscription -> onCreditProductsStart())
                .map(this::collectProductIds)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::querySubscriptionDetails, this::onCreditProductsError);
    }

    private void onCreditProductsStart() {
        showLoading(false);
    }

    /**
     * Filters to enabled products and returns every id that needs SkuDetails, including each
     * original id used for struck-through prices. It also refills creditProducts with one product
     * per key. A product with an originalProductId is keyed by that original id, otherwise by its
     * own id. For example, [P1 id "x", P2 id "y" original "x"] returns ["x", "y", "x"], and
     * creditProducts receives only P2.
     */
    private List<String> collectProductIds(List<CreditProduct> products) {
        List<String> skus = new ArrayList<>();
        Map<String,CreditProduct> creditProductsCopy = new LinkedHashMap<>();
        for (CreditProduct item : products) {
            if (item.isEnabled()) {
                skus.add(item.getProductId());
                if (!TextUtils.isEmpty(item.getOriginalProductId())) {
                    skus.add(item.getOriginalProductId());
                    // Removing before putting moves the key to the end of the LinkedHashMap's
                    // insertion order. Plain put would keep the key's original position.
                    creditProductsCopy.remove(item.getOriginalProductId());
                    creditProductsCopy.put(item.getOriginalProductId(), item);
                } else {
                    creditProductsCopy.put(item.getProductId(), item);
                }
            }
        }
        // Appends rather than replaces. The clear happens in reloadPurchaseState.
        creditProducts.addAll(creditProductsCopy.values());
        return skus;
    }

    /**
     * First half of a two-step lookup. The same id list is queried as "subs" here and as "inapp"
     * in cacheAndQueryInApp, so each id resolves under whichever type it belongs to.
     */
    private void querySubscriptionDetails(List<String> subsSkus) {
        if (billingManager != null) {
            billingManager.querySkuDetails("subs",
                    subsSkus,
                    (result, subsDetails) -> onSubsDetailsQueried(subsSkus, subsDetails));
        }
    }

    /**
     * Continuation of querySubscriptionSku on the UI thread. It stops if the activity is finishing
     * or destroyed, because the lookup can outlive the screen.
     */
    private void onSubsSkusQueried(List<String> subsSkus, List<SkuDetails> subsDetails) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The value of h() on the first result is passed on to derive the store country.
        if (!CollectionUtils.isEmpty(subsDetails) && subsDetails.get(0) != null) {
            linkPurchaseAccount(subsDetails.get(0).h());
        } else {
            // No subscription matched, so the same id is tried as a one-time product.
            billingManager.querySkuDetails("inapp",
                    subsSkus,
                    (r, inAppDetails) -> runOnUiThread(() -> onCurrentPlanInAppQueried(inAppDetails)));
        }
    }

    private void onCurrentPlanInAppQueried(List<SkuDetails> inAppDetails) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // If neither query found the SKU, products load with the user's country code.
        // requireNonNull throws if the session user has gone away in the meantime.
        if (!CollectionUtils.isEmpty(inAppDetails) && inAppDetails.get(0) != null) {
            linkPurchaseAccount(inAppDetails.get(0).h());
        } else {
            User user = SessionManager.getInstance().getUser();
            Objects.requireNonNull(user);
            loadCreditProducts(user.getCountryCode());
        }
    }

    /**
     * Derives a country from the given value, saves it when one results, and loads products with
     * it. An empty result or an error falls back to the user's country code. Both the success and
     * error paths end in loadCreditProducts, so loading always continues.
     */
    private void linkPurchaseAccount(String subsAccountId) {
        User user = SessionManager.getInstance().getUser();
        Objects.requireNonNull(user);
        String userId = user.getCountryCode();
        fetchAccountToken(subsAccountId).e(SchedulerProvider.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(accountToken -> {
                    if (!TextUtils.isEmpty(accountToken)) {
                        ServiceLocator.getInstance().saveCountry(PlusActivity.this, accountToken);
                        loadCreditProducts(accountToken);
                    } else {
                        loadCreditProducts(userId);
                    }
                }, x -> loadCreditProducts(userId));
    }

    /**
     * Computes the country off the main thread and saves the store locale, made of the input, the
     * derived country and the device country. Order of preference: the country derived from the
     * input, then the device country, then the user's country code, then "". A derived value that
     * is empty but not null is still returned, and the caller then treats it as no country.
     */
    private Single<String> fetchAccountToken(String subsAccountId) {
        return Single.fromCallable(() -> {
            String subsToken = SettingsUtils.getDeviceCountry(TwineApplication.getInstance());
            String accountToken = SettingsUtils.getCountryFromCurrency(subsAccountId);
            ServiceLocator.getInstance().saveStoreLocale(TwineApplication.getInstance(), subsAccountId, accountToken,
                    subsToken);
            if (TextUtils.isEmpty(accountToken) && TextUtils.isEmpty(subsToken)) {
                User user = SessionManager.getInstance().getUser();
                return user != null ? user.getCountryCode() : "";
            }
            if (accountToken != null) {
                return accountToken;
            }
            return subsToken;
        });
    }

    /**
     * Hides loading and shows the error panel, with its retry button, of the layout that matches
     * sale mode.
     */
    private void onCreditProductsError(Throwable throwable) {
        hideLoading();
        if (isSaleActive()) {
            binding.layoutSalePlansError.layoutError.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPlansError.layoutError.setVisibility(View.VISIBLE);
        }
    }

    private void onSubsDetailsQueried(List<String> subsSkus, List<SkuDetails> subsDetails) {
        runOnUiThread(() -> cacheAndQueryInApp(subsDetails, subsSkus));
    }

    /**
     * Caches the "subs" results and then queries the same ids as "inapp". Both result sets land in
     * skuDetailsById before plans are built.
     */
    private void cacheAndQueryInApp(List<SkuDetails> subsDetails, List<String> subsSkus) {
        if (!SettingsUtils.isNullOrEmpty(subsDetails)) {
            for (SkuDetails detail : subsDetails) {
                skuDetailsById.put(detail.i(), detail);
            }
        }
        if (billingManager != null) {
            billingManager.querySkuDetails("inapp",
                    subsSkus,
                    (r, inAppDetails) -> onInAppSkusQueried(inAppDetails));
        }
    }

    private void onInAppSkusQueried(List<SkuDetails> inAppDetails) {
        runOnUiThread(() -> cacheSkuDetails(inAppDetails));
    }

    /**
     * Final step of the loading chain. It builds the plans once both queries are cached and
     * releases the blocking progress shown since initBilling.
     */
    private void cacheSkuDetails(List<SkuDetails> inAppDetails) {
        if (isFinishing()) {
            return;
        }
        if (!SettingsUtils.isNullOrEmpty(inAppDetails)) {
            for (SkuDetails detail : inAppDetails) {
                skuDetailsById.put(detail.i(), detail);
            }
        }
        loadPlanRows();
        hideBlockingProgress();
    }

    /**
     * Snapshots creditProducts into buildPlanRows, with SchedulerProvider.computation() passed to
     * e(). A failure while building is only printed, and the plan list then stays as it was.
     */
    private void loadPlanRows() {
        Single.just(new ArrayList<>(creditProducts))
                .map(this::buildPlanRows)
                .e(SchedulerProvider.computation())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::renderPlans, Throwable::printStackTrace);
    }

    /**
     * Two passes. The first picks the badge products and a base price per 30-day block. The second
     * builds one row per product that has cached SkuDetails, skipping the rest.
     */
    private List<PlanRow> buildPlanRows(List<CreditProduct> products) {
        List<PlanRow> planRows = new ArrayList<>();
        // Zero means no base price was found, and the savings calculation below is then skipped.
        long basePricePerDayMicros = 0;
        String subsSku = "";
        String mostPopularSku = "";
        String bestDealSku = "";
        if (!SettingsUtils.isNullOrEmpty(products)) {
            for (CreditProduct product : products) {
                // the first product is the best deal, the second one the most popular
                if (TextUtils.isEmpty(bestDealSku)) {
                    bestDealSku = product.getProductId();
                } else if (TextUtils.isEmpty(mostPopularSku)) {
                    mostPopularSku = product.getProductId();
                } else if (!product.isSpecialOffer()) {
                    SkuDetails details = skuDetailsById.get(product.getProductId());
                    if (details != null && product.getDurationDays() / 30 > 0) {
                        subsSku = product.getProductId();
                        // durationDays / 30 is integer division: 90 days gives 3, 45 gives 1, and
                        // anything under 30 gives 0, so such products are skipped above.
                        basePricePerDayMicros = details.g() / (product.getDurationDays() / 30);
                    }
                }
            }
        }
        for (CreditProduct product : products) {
            SkuDetails details = skuDetailsById.get(product.getProductId());
            if (details == null) {
                continue;
            }
            // Same integer division. For example, 180 days gives 6, which is used for the duration
            // label and the per-month price.
            int durationMonths = product.getDurationDays() / 30;
            int badgeResId = 0;
            boolean isSelected = false;
            // The most popular product starts selected. The best deal starts selected only when no
            // second product exists, so exactly one card is preselected whenever any badge
            // applies.
            if (product.getProductId().equals(mostPopularSku)) {
                badgeResId = R.string.tw_pa_most_popular;
                isSelected = true;
            } else if (product.getProductId().equals(bestDealSku)) {
                badgeResId = R.string.tw_pa_best_deal;
                isSelected = TextUtils.isEmpty(mostPopularSku);
            }
            CharSequence priceText = buildStrikePrice(product, details);
            CharSequence discountText = buildDiscountPrice(product, details);
            CharSequence perMonthText = buildPerMonthPrice(product, details);
            // A savings label is computed only for plain products: no server label, not a special
            // offer, no original id, a base price available, and not the base product itself. The
            // label is written into the CreditProduct, so later rebuilds of the same instance keep
            // it.
            if (TextUtils.isEmpty(product.getSaveLabel())
                    && !product.isSpecialOffer()
                    && TextUtils.isEmpty(product.getOriginalProductId())
                    && subsSku != null
                    && basePricePerDayMicros != 0
                    && durationMonths > 0
                    && !subsSku.equals(details.i())) {
                // Example: a base product whose g() is 30,000,000 over 3 months gives a base of
                // 10,000,000. A 6-month product at 48,000,000 gives 8,000,000 here, so savings =
                // (10,000,000 - 8,000,000) * 100 / 10,000,000 = 20, which becomes "SAVE 20%".
                long pricePerDayMicros = details.g() / durationMonths;
                long savingsPercent = (basePricePerDayMicros - pricePerDayMicros) * 100 / basePricePerDayMicros;
                product.setSaveLabel(String.format(Locale.US, "SAVE %d%%", savingsPercent));
            }
            // Locale.US keeps the digits ASCII. The plural form of the month word follows the
            // month count.
            String durationText = String.format(Locale.US, "%d %s", durationMonths, getResources()
                    .getQuantityString(R.plurals.tw_months_plurals, durationMonths));
            planRows.add(new PlanRow(product,
                    badgeResId,
                    priceText,
                    discountText,
                    perMonthText,
                    product.getSaveLabel(),
                    isSelected,
                    durationText));
        }
        return planRows;
    }

    /**
     * Rebuilds every card in the layout that matches sale mode at this moment. An empty list shows
     * that layout's error panel with a retry button.
     */
    private void renderPlans(List<PlanRow> planRows) throws Exception {
        boolean saleMode = isSaleActive();
        // Every card shares one listener that captures saleMode. Tapping a card selects it, and
        // tapping the selected card buys it.
        View.OnClickListener listener = v -> onPlanClicked(saleMode, v);
        float cornerRadius = DimenUtils.dpToPx(this, 8);
        if (!saleMode) {
            binding.flexPlans.removeAllViews();
            if (CollectionUtils.isEmpty(planRows)) {
                binding.layoutPlansError.layoutError.setVisibility(View.VISIBLE);
                return;
            }
            for (PlanRow row : planRows) {
                getActivityContext();
                PlanCardBinding cardBinding = PlanCardBinding.inflate(LayoutInflater.from(this),
                        null,
                        false);
                styleCard(cardBinding.layoutCard, accentColor, tintColor, cornerRadius);
                // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a
                // badge stay aligned.
                if (row.badgeResId != 0) {
                    cardBinding.tvBadge.setVisibility(View.VISIBLE);
                    cardBinding.tvBadge.setText(row.badgeResId);
                } else {
                    cardBinding.tvBadge.setVisibility(View.INVISIBLE);
                }
                cardBinding.tvDuration.setText(row.durationText);
                if (!TextUtils.isEmpty(row.badgeText)) {
                    cardBinding.tvSaveLabel.setVisibility(View.VISIBLE);
                    cardBinding.tvSaveLabel.setTextColor(accentColor);
                    cardBinding.tvSaveLabel.setText(row.badgeText);
                } else {
                    cardBinding.tvSaveLabel.setVisibility(View.GONE);
                }
                // A discounted product shows its own price large and the struck original price
                // beneath. Otherwise the full price is shown with the per-period price beneath.
                if (!TextUtils.isEmpty(row.discountPriceText)) {
                    cardBinding.tvPrice.setText(row.discountPriceText);
                    cardBinding.tvSubPrice.setText(row.priceText);
                } else {
                    cardBinding.tvPrice.setText(row.priceText);
                    cardBinding.tvSubPrice.setText(row.perMonthText);
                }
                if (!TextUtils.isEmpty(row.badgeText)) {
                    cardBinding.tvSaveLabel.setVisibility(View.VISIBLE);
                    cardBinding.tvSaveLabel.setTextColor(accentColor);
                    cardBinding.tvSaveLabel.setText(row.badgeText);
                } else {
                    cardBinding.tvSaveLabel.setVisibility(View.GONE);
                }
                // The tag holds the product id that purchaseSelectedPlan uses to find the
                // SkuDetails to buy.
                cardBinding.layoutCard.setTag(row.product.getProductId());
                cardBinding.layoutCard.setOnClickListener(listener);
                // Selecting through performClick goes through onPlanClicked, so the preselected
                // card gets the same selected state and styling as a tapped one.
                if (row.selected) {
                    cardBinding.layoutCard.performClick();
                }
                // -1 for both dimensions is ViewGroup.LayoutParams.MATCH_PARENT.
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-1, -1);
                params.a(0.5f);
                binding.flexPlans.addView(cardBinding.getRoot(), params);
            }
        } else {
            binding.flexSalePlans.removeAllViews();
            // In sale mode an empty list also hides the title, the image strip and the plan grid,
            // leaving only the error panel.
            if (CollectionUtils.isEmpty(planRows)) {
                binding.tvSaleTitle.setVisibility(View.GONE);
                binding.rvSaleImages.setVisibility(View.GONE);
                binding.flexSalePlans.setVisibility(View.GONE);
                binding.layoutSalePlansError.layoutError.setVisibility(View.VISIBLE);
                return;
            }
            binding.tvSaleTitle.setVisibility(View.VISIBLE);
            binding.rvSaleImages.setVisibility(View.VISIBLE);
            binding.flexSalePlans.setVisibility(View.VISIBLE);
            for (PlanRow row : planRows) {
                getActivityContext();
                PlanCardSaleBinding cardBinding = PlanCardSaleBinding.inflate(LayoutInflater.from(this),
                        null,
                        false);
                styleCard(cardBinding.layoutCard, accentColor, tintColor, cornerRadius);
                if (!TextUtils.isEmpty(row.badgeText)) {
                    cardBinding.tvLabel.setVisibility(View.VISIBLE);
                    cardBinding.tvLabel.setTextColor(accentColor);
                    cardBinding.tvLabel.setText(row.badgeText);
                } else {
                    cardBinding.tvLabel.setVisibility(View.INVISIBLE);
                }
                cardBinding.tvDuration.setText(row.durationText);
                // Sale cards show the struck original and the discounted price side by side.
                // Without a discount, the original slot is cleared, so a reused binding shows no
                // stale text.
                if (!TextUtils.isEmpty(row.discountPriceText)) {
                    cardBinding.tvOriginalPrice.setText(row.priceText);
                    cardBinding.tvPrice.setText(row.discountPriceText);
                } else {
                    cardBinding.tvOriginalPrice.setText(null);
                    cardBinding.tvPrice.setText(row.priceText);
                }
                cardBinding.tvPricePerPeriod.setText(row.perMonthText);
                // This block runs after the earlier label block, so a card without a save label
                // ends with its label GONE.
                if (!TextUtils.isEmpty(row.badgeText)) {
                    cardBinding.tvLabel.setVisibility(View.VISIBLE);
                    cardBinding.tvLabel.setTextColor(accentColor);
                    cardBinding.tvLabel.setText(row.badgeText);
                } else {
                    cardBinding.tvLabel.setVisibility(View.GONE);
                }
                cardBinding.layoutCard.setTag(row.product.getProductId());
                cardBinding.layoutCard.setOnClickListener(listener);
                if (row.selected) {
                    cardBinding.layoutCard.performClick();
                }
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-1, -1);
                params.a(0.5f);
                binding.flexSalePlans.addView(cardBinding.getRoot(), params);
            }
        }
    }

    /**
     * Toggles the selected state on a card and its viewBackground child, which switches the
     * StateListDrawables from styleCard. In sale mode the label also changes: white text on a
     * tinted header drawable when selected, accent text on no background otherwise. A null root is
     * ignored, which covers the very first selection.
     */
    private void setCardSelected(View root, boolean selected, int accentColor, boolean saleMode) {
        if (root != null) {
            root.setSelected(selected);
            View background = root.findViewById(R.id.viewBackground);
            if (background != null) {
                background.setSelected(selected);
            }
            if (saleMode) {
                TextView labelView = root.findViewById(R.id.tvLabel);
                if (labelView != null) {
                    int textColor = selected ? getResources().getColor(R.color.tw_whitePrimary) : accentColor;
                    labelView.setTextColor(textColor);
                    Drawable drawable = ContextCompat.getDrawable(labelView.getContext(),
                            R.drawable.pa_package_header_background);
                    SettingsUtils.tintDrawable(accentColor, drawable);
                    labelView.setBackground(selected ? drawable : null);
                }
            }
        }
    }

    /**
     * A second tap on the already-selected card starts the purchase. Any other tap deselects the
     * previous card and selects the new one.
     */
    private void onPlanClicked(boolean saleMode, View target) {
        if (selectedCard != null && selectedCard == target) {
            purchaseSelectedPlan();
            return;
        }
        setCardSelected(selectedCard, false, accentColor, saleMode);
        selectedCard = target;
        setCardSelected(selectedCard, true, accentColor, saleMode);
    }

    /**
     * For a discounted product, returns the original product's price, resized and struck through.
     * A missing original SkuDetails gives an empty string. Without a discount, returns the
     * product's own plain price.
     */
    private CharSequence buildStrikePrice(CreditProduct product, SkuDetails skuDetails) {
        String formattedPrice;
        if (!TextUtils.isEmpty(product.getOriginalProductId())) {
            SkuDetails originalDetails = skuDetailsById.get(product.getOriginalProductId());
            formattedPrice = formatPrice(originalDetails, 1);
            SpannableStringBuilder builder = new SpannableStringBuilder(formattedPrice);
            builder.setSpan(new AbsoluteSizeSpan(getResources()
                            .getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)),
                    0,
                    builder.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // EXCLUSIVE_EXCLUSIVE keeps text appended at either edge from picking up the
            // strike-through.
            builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return formatPrice(skuDetails, 1);
    }

    /**
     * Non-null only for products with an originalProductId. renderPlans uses that to choose the
     * two-price layout.
     */
    private CharSequence buildDiscountPrice(CreditProduct product, SkuDetails skuDetails) {
        return !TextUtils.isEmpty(product.getOriginalProductId()) ? formatPrice(skuDetails, 1) : null;
    }

    /**
     * Builds "price/unit" from the "%s/%s" template, where positions 0–4 are '%', 's', '/', '%',
     * 's'. Products of one month or less, including the 0 that integer division gives for short
     * durations, show a quarter of their price per week. Longer ones show the price divided by
     * their month count per month.
     */
    private CharSequence buildPerMonthPrice(CreditProduct product, SkuDetails skuDetails) {
        int durationMonths = product.getDurationDays() / 30;
        SpannableStringBuilder builder = new SpannableStringBuilder("%s/%s");
        // The first span covers the price placeholder. The second, smaller span covers "/%", so
        // the separator and the unit label render at the reduced size.
        builder.setSpan(new AbsoluteSizeSpan(getResources()
                        .getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getResources()
                        .getDimensionPixelSize(R.dimen.package_price_per_duration_text_size) - getResources()
                .getDimensionPixelSize(R.dimen.tw_text_size_2)),
                2,
                4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (durationMonths <= 1) {
            // The unit is replaced first, at 3..5, while the price placeholder at 0..2 still sits
            // at its original offsets. Doing the price first would shift the unit's indices.
            builder.replace(3, 5, getString(R.string.tw_week));
            builder.replace(0, 2, formatPrice(skuDetails, 4));
        } else {
            builder.replace(3, 5, getString(R.string.tw_month));
            // Example: a 6-month product whose amount is 59.99 gives 9.998…, which rounds UP to
            // 10.00 per month.
            builder.replace(0, 2, formatPrice(skuDetails, durationMonths));
        }
        return builder;
    }

    /**
     * Does nothing until a card is selected. The card's tag is the product id key into
     * skuDetailsById.
     */
    private void purchaseSelectedPlan() {
        if (selectedCard == null || selectedCard.getTag() == null) {
            return;
        }
        launchPurchaseFlow(skuDetailsById.get(selectedCard.getTag().toString()));
    }

    /**
     * Formats the value of g() divided by one million as currency in the device's default locale.
     * When durationMonths > 1, the amount is first divided by that count. A null SkuDetails gives
     * "".
     */
    private String formatPrice(SkuDetails skuDetails, int durationMonths) {
        if (skuDetails == null) {
            return "";
        }
        double amount = skuDetails.g() / 1000000.0;
        Currency currency = null;
        try {
            // The string from h() names the currency. Anything Currency.getInstance rejects falls
            // back to USD.
            currency = Currency.getInstance(skuDetails.h());
        } catch (Throwable ignored) {
            currency = Currency.getInstance("USD");
        }
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // The digit test uses the undivided amount. Integer parts longer than four digits, that is
        // 10000 or more, get no decimals. For example, 20000 over 6 months prints as 3334, because
        // 3333.33 rounds UP with zero fraction digits.
        int maxDigits = String.valueOf((int) amount).length() > 4 ? 0 : 2;
        format.setMaximumFractionDigits(maxDigits);
        // A count of exactly 1 rounds HALF_DOWN. Every per-period division, including the weekly
        // quarter, rounds UP.
        format.setRoundingMode(durationMonths == 1 ? RoundingMode.HALF_DOWN : RoundingMode.UP);
        if (currency != null) {
            format.setCurrency(currency);
        }
        double priceToFormat = durationMonths > 1 ? amount / durationMonths : amount;
        return format.format(priceToFormat);
    }

    /**
     * Starts checkout only after billing is ready and with known SkuDetails. The payment id passed
     * to the flow is the hashed user id, which handlePurchasesUpdated later compares before
     * honouring a purchase.
     */
    public void launchPurchaseFlow(SkuDetails skuDetails) {
        if (!billingReady || skuDetails == null) {
            return;
        }
        AnalyticsTracker.logPurchaseClicked(trackingScreenName, skuDetails.i());
        User user = SessionManager.getInstance().getUser();
        if (billingManager != null && user != null) {
            String paymentId = SettingsUtils.hash(String.valueOf(user.getId()));
            billingManager.launchBillingFlow(this, skuDetails, paymentId);
        }
    }

    /**
     * Saves the credits of every purchased SKU that matches a loaded product. Any exception is
     * printed and swallowed, so the purchase handling that follows still runs.
     */
    private void applyPurchaseCredits(Purchase purchase) {
        try {
            for (String sku : purchase.getSkus()) {
                CreditProduct product = findCreditProduct(sku);
                if (product != null) {
                    ServiceLocator.getInstance().saveLastPurchasedCredits(TwineApplication.getInstance(),
                            product.getCredits());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Matches ids case-insensitively and skips null products and null ids. The first match wins,
     * and no match returns null.
     */
    private CreditProduct findCreditProduct(String sku) {
        if (!CollectionUtils.isEmpty(creditProducts)) {
            for (CreditProduct product : creditProducts) {
                if (product == null || product.getProductId() == null
                        || !product.getProductId().equalsIgnoreCase(sku)) {
                    continue;
                }
                return product;
            }
        }
        return null;
    }

    /**
     * A billing error only hides loading. No message is shown here.
     */
    @Override
    public void onBillingError(String message, BillingResult result) {
        runOnUiThread(this::hideLoading);
    }

    @Override
    public void onBillingConnected() {
        runOnUiThread(this::onBillingReady);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        runOnUiThread(() -> handlePurchasesUpdated(purchases, responseCode));
    }

    /**
     * Releasing and nulling the manager is what makes every later billing callback and query bail
     * out early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
        if (saleCountdown != null) {
            saleCountdown.cancel();
        }
    }

    /**
     * Handles the purchase callback on the UI thread. With no manager or no session user, nothing
     * is processed.
     */
    private void handlePurchasesUpdated(List<Purchase> purchases, int responseCode) {
        User user = SessionManager.getInstance().getUser();
        if (billingManager == null || user == null) {
            return;
        }
        // The response code is checked inside the loop, so an empty purchase list is ignored
        // whatever the code.
        for (Purchase purchase : purchases) {
            // 0 is a successful purchase, 1 a purchase cancelled by the user
            if (responseCode != 0) {
                hideLoading();
                // Code 1 is a user cancel, which closes silently. Every failing code is still
                // reported to Crashlytics.
                if (responseCode != 1) {
                    showErrorDialog(getString(R.string.tw_plus_error_purchasing) + responseCode);
                }
                FirebaseCrashlytics.getInstance()
                        .recordException(new Exception("Google billing purchase fail with error code: " + responseCode));
                return;
            }
            AccountIdentifiers accountIdentifier = purchase.getAccountIdentifiers();
            // A purchase counts only when the value from a() on its AccountIdentifiers equals the
            // hash of the current user id passed to launchBillingFlow. Purchases that are missing
            // it or do not match are skipped without any message.
            if (accountIdentifier != null && !TextUtils.isEmpty(accountIdentifier.a())) {
                String expectedAccountId = SettingsUtils.hash(String.valueOf(user.getId()));
                if (expectedAccountId.equals(accountIdentifier.a())) {
                    applyPurchaseCredits(purchase);
                    logPurchase(purchase);
                    for (String sku : purchase.getSkus()) {
                        SkuDetails details = skuDetailsById.get(sku);
                        if (details != null) {
                            // A purchase is typed "recurring" when l() on its cached SkuDetails
                            // equals "subs", and "one_time" otherwise. SKUs without cached details
                            // are neither submitted nor finished.
                            String type = "subs".equals(details.l())
                                    ? "recurring"
                                    : "one_time";
                            submitIapTransaction(type, purchase.d(), sku, purchase.f(), purchase.b());
                            // Called once per submitted SKU, after the transaction is queued.
                            billingManager.finishPurchase();
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs one analytics purchase per SKU with cached details, with quantity 1, value g() divided
     * by one million, and the SkuDetails type under "type". It also logs a purchase-completed
     * event for the tracking screen.
     */
    private void logPurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            SkuDetails details = skuDetailsById.get(sku);
            if (details != null) {
                Map<String,String> props = new HashMap<>();
                props.put("type", details.l());
                AnalyticsTracker.logPurchase(new FlurryLogPurchase(details.k(),
                        details.i(),
                        1,
                        details.g() / 1000000.0,
                        details.h(),
                        purchase.b(),
                        props));
                AnalyticsTracker.logPurchaseCompleted(trackingScreenName, details.i());
            }
        }
    }

    /**
     * Shows a "waiting to verify" notification and queues the purchase data for IapProcessJob. The
     * country sent with it is the one saved by reloadPurchaseState or linkPurchaseAccount.
     */
    private void submitIapTransaction(String purchaseType,
                                      String orderId,
                                      String sku,
                                      String packageName,
                                      String purchaseToken) {
        MessageHelper.showNotification(getString(R.string.tw_plus_wait_verify), R.drawable.tw_in_app_transaction_icon,
                null);
        IapTransaction transaction = new IapTransaction();
        transaction.setOrderId(orderId);
        transaction.setProductId(sku);
        transaction.setPurchaseToken(purchaseToken);
        transaction.setPurchaseType(purchaseType);
        transaction.setPackageName(packageName);
        transaction.setCountry(ServiceLocator.getInstance().getSavedCountry(this));
        hideLoading();
        IapProcessJob.enqueue(transaction);
    }

    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getString(R.string.tw_ok), null);
        builder.create().show();
    }

    /**
     * Reads the tracking name passed through createIntent. A missing extra leaves it null for
     * every analytics call. The server-side screen view is sent only when the user's tracking
     * settings ask for it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            trackingScreenName = extras.getString("FLURRY_TRACKING_SCREEN_NAME");
        }
        AnalyticsTracker.logScreenView(trackingScreenName);
        User user = SessionManager.getInstance().getUser();
        if (user != null) {
            ScreenViewTracking tracking = user.getScreenViewTracking();
            if (tracking != null && tracking.shouldTrack()) {
                TwineApi.getInstance().trackPlusScreenView(user.getId());
            }
        }
        // Chooses between the plan list and the owned-plan view before any products have loaded.
        updateSubscriptionUi();
    }

    /**
     * Switches between buying mode and owned mode. It does nothing without a session user, a power
     * account or a binding. When the user can buy, the normal or sale plan layout is shown with
     * the continue button. Otherwise the owned panel shows the renewal status and the expiry date.
     */
    private void updateSubscriptionUi() {
        User user = SessionManager.getInstance().getUser();
        if (user != null && user.getPowerAccount() != null && binding != null) {
            if (user.canPurchasePlus()) {
                // In sale mode only the two container layouts are toggled. The owned panel and
                // flexPlans keep their current visibility.
                if (!AppManager.getInstance().isSaleEventActive()) {
                    binding.layoutPlans.setVisibility(View.VISIBLE);
                    binding.layoutSalePlans.setVisibility(View.GONE);
                    binding.layoutBought.layoutContent.setVisibility(View.GONE);
                    binding.flexPlans.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutPlans.setVisibility(View.GONE);
                    binding.layoutSalePlans.setVisibility(View.VISIBLE);
                }
                binding.btnContinue.setVisibility(View.VISIBLE);
                return;
            }
            binding.layoutPlans.setVisibility(View.VISIBLE);
            binding.layoutSalePlans.setVisibility(View.GONE);
            binding.layoutBought.layoutContent.setVisibility(View.VISIBLE);
            binding.flexPlans.setVisibility(View.GONE);
            binding.btnContinue.setVisibility(View.GONE);
            if (user.isAutoRenewing()) {
                binding.layoutBought.tvStatus.setText(R.string.tw_plus_auto_renew);
            } else {
                binding.layoutBought.tvStatus.setText(R.string.tw_plus_inapp_expired);
            }
            // If the expiry timestamp cannot be parsed, the date field keeps whatever text it had.
            Date expiryDate = DateFormatUtils.parse(user.getPowerAccountExpiredAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (expiryDate != null) {
                binding.layoutBought.tvExpiredDate.setText(DateFormatUtils.format(expiryDate, "MMM dd, yyyy"));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-advance runs only while the activity is started. onStop removes the pending
        // callback.
        startAutoAdvance();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(advanceRunnable);
    }

    private void startAutoAdvance() {
        scheduleAdvance(0L);
    }

    /**
     * Moves to the next promo page, wrapping with a modulo. With 4 pages, page 3 goes to page 0.
     * It then schedules the next advance 3000 ms later. If the pager reports IDLE afterwards, that
     * reschedule replaces this one.
     */
    private void advancePage() {
        if (binding == null || binding.viewPager.getAdapter() == null) {
            return;
        }
        int nextPage = (binding.viewPager.getCurrentItem() + 1) % binding.viewPager.getAdapter().getCount();
        binding.viewPager.setCurrentItem(nextPage);
        startAutoAdvance();
    }

    /**
     * Cancels any pending advance before posting, so at most one is ever queued. The extra 3000 ms
     * means a delay of 0 waits 3000 ms and a delay of 2000 waits 5000 ms.
     */
    private void scheduleAdvance(long delayMillis) {
        handler.removeCallbacks(advanceRunnable);
        handler.postDelayed(advanceRunnable, delayMillis + 3000L);
    }

    /**
     * Each of these events re-runs updateSubscriptionUi on the main thread, so a reload or an
     * account change flips the screen between buying and owned mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent event) {
        updateSubscriptionUi();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPowerAccountUpdatedEvent event) {
        updateSubscriptionUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountRewardEvent event) {
        updateSubscriptionUi();
    }

    /**
     * The status bar uses the accent darkened by 0.5 and the navigation bar the plain accent.
     * Failures are only printed.
     */
    private void applyWindowColors(int accentColor) {
        try {
            getWindow().setStatusBarColor(ColorShades.darken(accentColor,
                    0.5f));
            getWindow().setNavigationBarColor(accentColor);
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Gives a card a white rounded background that gains a 1dp stroke in strokeColor while
     * selected. Its viewBackground child, if present, is white by default and filled with
     * selectedColor while selected.
     */
    private void styleCard(View card, int strokeColor, int selectedColor, float cornerRadius) {
        int strokeWidth = (int) ScreenUtils.dpToPx(card.getContext(), 1.0f);
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable stateDefault = new GradientDrawable();
        stateDefault.setColor(Color.WHITE);
        stateDefault.setShape(GradientDrawable.RECTANGLE);
        stateDefault.setCornerRadius(cornerRadius);
        GradientDrawable stateSelected = new GradientDrawable();
        stateSelected.setColor(Color.WHITE);
        stateSelected.setShape(GradientDrawable.RECTANGLE);
        stateSelected.setCornerRadius(cornerRadius);
        stateSelected.setStroke(strokeWidth, strokeColor);
        // StateListDrawable uses the first state that matches, so the selected state must be added
        // before WILD_CARD, which matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, stateSelected);
        drawable.addState(StateSet.WILD_CARD, stateDefault);
        card.setBackground(DrawableCompat.wrap(drawable));
        View background = card.findViewById(R.id.viewBackground);
        if (background != null) {
            StateListDrawable innerDrawable = new StateListDrawable();
            GradientDrawable innerDefault = new GradientDrawable();
            innerDefault.setColor(Color.WHITE);
            innerDefault.setShape(GradientDrawable.RECTANGLE);
            innerDefault.setCornerRadius(cornerRadius);
            GradientDrawable innerSelected = new GradientDrawable();
            innerSelected.setColor(selectedColor);
            innerSelected.setShape(GradientDrawable.RECTANGLE);
            innerSelected.setCornerRadius(cornerRadius);
            innerDrawable.addState(new int[]{android.R.attr.state_selected}, innerSelected);
            innerDrawable.addState(StateSet.WILD_CARD, innerDefault);
            background.setBackground(DrawableCompat.wrap(innerDrawable));
        }
    }
}
