/*
 * Runs the purchase screen for a membership tier: it shows a feature carousel, lists purchasable
 * packages with prices from Google Play Billing, and starts and records purchases. Once billing
 * setup finishes, a country code is chosen, the server returns the package list for that country,
 * and Play is asked for SUBS and then INAPP details of the same ids. Both results fill
 * productDetailsById, and buildPackageWrappers turns the products and details into cards on a
 * background scheduler. Returned purchases are checked against an MD5 of the user id before a
 * transaction job is queued. Membership views switch between the package list and a status panel
 * whenever user events arrive.
 */
package com.mingle.twine.activities.poweraccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.RequestManager;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.settings.TermConditionsActivity;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.billing.PriceUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivityPowerAccountBinding;
import com.mingle.twine.databinding.LayoutPowerAccountPackageBinding;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.ScreenViewTracking;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.DiscountRewardEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.PowerAccountUtil;
import com.mingle.twine.utils.TextCountDownHelper;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.rx.BaseCompletableObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.PowerAccountPagerAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.plaidapp.util.ColorUtils;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerAccountActivity extends BaseTwineActivity implements BillingManager.BillingUpdatesListener {
    /**
     * Read from the launch Intent in initContent; used to log events and to pick the carousel page
     * that opens first.
     */
    public String trackingScreenName;
    /**
     * Store details keyed by product id, filled from both the SUBS and the INAPP queries and
     * cleared by reloadProducts; cards, prices and purchases all look details up here.
     */
    private final Map<String, ProductDetails> productDetailsById = new HashMap<>();
    /**
     * Products from the server after collectProducts has merged discount packages into their
     * origin's slot; cleared by reloadProducts before each load.
     */
    private final List<CreditProduct> creditProducts = new ArrayList<>();
    private ActivityPowerAccountBinding binding;
    private int accentColor;
    private BillingManager billingManager;
    private TextCountDownHelper countDownHelper;
    /**
     * The package card currently marked selected; its tag holds the product id that
     * purchaseSelected buys.
     */
    private View selectedView;
    /**
     * Set only in handleBillingReady; launchPurchaseFlow does nothing while it is false.
     */
    private boolean billingReady;
    /**
     * Created with the activity, so it posts to the thread that built the activity; carries the
     * carousel's delayed page turns.
     */
    private final Handler handler = new Handler();
    private final Runnable autoScrollTask = this::autoAdvancePage;
    /**
     * One debounced listener for the four fixed buttons, telling them apart by view identity;
     * package cards use onPackageSelected instead.
     */
    private final DebouncedOnClickListener packageClickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.closeImage) {
                finish();
            } else if (v == binding.continueText) {
                purchaseSelected();
            } else if (v == binding.expiredLayout.btnMembershipAction) {
                TwineDialogHelper.showMembershipDialog(getCurrentActivity());
            } else if (v == binding.retryLayout.btnRetry) {
                // Hides the error panel before retrying, because showPackages shows it again only
                // if the new list comes back empty.
                binding.retryLayout.errorView.setVisibility(View.GONE);
                reloadProducts();
            }
        }
    };

    /**
     * Turns the policy string into one text with two tappable links, one for terms and one for
     * privacy. The resource must hold at least two '%' markers; with fewer, an index stays -1 and
     * the span calls fail.
     */
    private void setupPolicyText() {
        String policy = getString(R.string.tw_policy_content);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(policy);
        // Locate the last two '%' markers, scanning from the end.
        int endIndex = -1;
        int startIndex = -1;
        // Scanning backwards, the first '%' found is the later marker (startIndex, privacy) and
        // the next one is the earlier marker (endIndex, terms); the loop stops there, so any
        // earlier markers are ignored.
        for (int i = spannableStringBuilder.length() - 1; i >= 0; i--) {
            if (startIndex == -1 && spannableStringBuilder.charAt(i) == '%') {
                startIndex = i;
            } else if (spannableStringBuilder.charAt(i) == '%') {
                endIndex = i;
                break;
            }
        }

        // Term and condition.
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        // Spans go on the one-character markers before the text is replaced, so the terms and
        // privacy wording inserted there pick up the underline, click and colour.
        spannableStringBuilder.setSpan(underlineSpan1, endIndex, endIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(PowerAccountActivity.this, TermConditionsActivity.class));
            }
        };
        spannableStringBuilder.setSpan(clickableSpan1, endIndex, endIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(accentColor), endIndex, endIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Privacy.
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableStringBuilder.setSpan(underlineSpan, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(PowerAccountActivity.this, PowerAccountPolicyActivity.class));
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(accentColor), startIndex, startIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        String termString = getString(R.string.tw_policy_term);
        // Replaces the earlier marker and the character after it, two characters in all, with the
        // terms wording. This shifts everything after it by termString.length() - 2.
        spannableStringBuilder.replace(endIndex, endIndex + 2, termString);

        String privacyString = getString(R.string.tw_policy_privacy_title);
        // Moves the later marker to where it now is. With markers at 10 and 30 and a terms text of
        // length 6, the privacy marker moves to 34 = 30 + 6 - 2. The code adds 6 here and replaces
        // the range 34..36, which is that marker and the character after it.
        startIndex += termString.length();
        spannableStringBuilder.replace(startIndex - 2, startIndex, privacyString);

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        binding.noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.noticeText.setText(spannableStringBuilder);
    }

    private void purchaseSelected() {
        // The tag is the product id set in showPackages. A null tag or no selection makes the
        // continue button do nothing.
        if (selectedView != null && selectedView.getTag() != null) {
            ProductDetails productDetails = productDetailsById.get(selectedView.getTag().toString());
            launchPurchaseFlow(productDetails);
        }
    }

    /**
     * Matches ids ignoring case and returns null when the list is empty or nothing matches.
     */
    private CreditProduct findProductById(String productId) {
        if (!CollectionUtils.isEmpty(creditProducts)) {
            for (CreditProduct product : creditProducts) {
                if (product != null && product.getProductId() != null && product.getProductId().equalsIgnoreCase(productId)) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the lookup so it can run off the main thread; resolveCountryCode writes shared
     * preferences while it runs.
     */
    private Single<String> resolveCountrySingle(String currencyCode) {
        return Single.fromCallable(() -> resolveCountryCode(currencyCode));
    }

    /**
     * Returns null unless the product names a different origin product. Otherwise it returns this
     * product's own formatted price, which showPackages puts in the main price slot.
     */
    private CharSequence buildOriginalPrice(CreditProduct product, ProductDetails productDetails) {
        return TextUtils.isEmpty(product.getOriginProductId()) || product.getOriginProductId().equalsIgnoreCase(product.getProductId()) ? null : PowerAccountUtil.formatPrice(productDetails);
    }

    public static Intent createIntent(Context context, String trackingScreenName) {
        Intent starter = new Intent(context, PowerAccountActivity.class);
        starter.putExtra("TRACKING_SCREEN_NAME", trackingScreenName);
        return starter;
    }

    /**
     * For a product with a distinct origin, the result is the origin product's price, sized down
     * and struck through across its full length. showPackages shows it in the original-price slot.
     * Other products get their own formatted price.
     */
    private CharSequence buildPriceText(CreditProduct product, ProductDetails productDetails) {
        if (!TextUtils.isEmpty(product.getOriginProductId()) && !product.getOriginProductId().equalsIgnoreCase(product.getProductId())) {
            ProductDetails originDetails = productDetailsById.get(product.getOriginProductId());
            SpannableStringBuilder ssb = new SpannableStringBuilder(PowerAccountUtil.formatPrice(originDetails));
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
        return PowerAccountUtil.formatPrice(productDetails);
    }

    /**
     * Builds "price/unit" text from the template. Durations are whole days divided by 30. For
     * example, 180 days gives 6, so the price is divided by 6 and shown per month. Durations under
     * 60 days give 0 or 1, so the price is divided by 4 and shown per week.
     */
    private CharSequence buildPerMonthPrice(CreditProduct product, ProductDetails productDetails) {
        int monthRemain = product.getDuration() / 30;

        // The template's indices: 0 '%', 1 's', 2 '/', 3 '%', 4 's'. Size spans are set on these
        // positions before the replacements.
        String placeholderText = "%s/%s";
        SpannableStringBuilder builder = new SpannableStringBuilder(placeholderText);
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)),
                0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)
                        - getResources().getDimensionPixelSize(R.dimen.tw_text_size_2)),
                2, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (monthRemain <= 1) {
            // The unit placeholder at 3..5 is replaced before the price placeholder at 0..2.
            // Replacing the price first would change the text length and move the unit away from
            // 3..5.
            builder.replace(3, 5, getString(R.string.tw_week));
            builder.replace(0, 2, PowerAccountUtil.formatPriceDivided(productDetails, 4));
        } else {
            builder.replace(3, 5, getString(R.string.tw_month));
            builder.replace(0, 2, PowerAccountUtil.formatPriceDivided(productDetails, monthRemain));
        }
        return builder;
    }

    private void setupPager() {
        final PowerAccountPagerAdapter pagerAdapter = new PowerAccountPagerAdapter(this);
        // Keeps every feature page built, so pages are not recreated as the pager advances on its
        // own.
        binding.featuresPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.featuresPager.setAdapter(pagerAdapter);
        binding.featuresPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PowerAccountPagerAdapter.PlusFeature feature = pagerAdapter.getFeature(position);
                if (feature != null) {
                    binding.pageIndicator.setSelectedColor(feature.getColor());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user drag cancels the pending page turn. When the pager settles,
                // postAutoScroll(2000) waits 5000 ms in total before the next turn.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoScrollTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    postAutoScroll(2000);
                }
            }
        });

        // Opens on the feature tied to the calling screen, if the adapter finds one, and matches
        // the indicator colour to it.
        Pair<PowerAccountPagerAdapter.PlusFeature, Integer> plusFeatureIntegerPair = pagerAdapter.findFeature(trackingScreenName);
        if (plusFeatureIntegerPair != null) {
            PowerAccountPagerAdapter.PlusFeature feature = plusFeatureIntegerPair.getFirst();
            binding.pageIndicator.setSelectedColor(feature.getColor());
            binding.featuresPager.setCurrentItem(plusFeatureIntegerPair.getSecond());
        }
    }

    /**
     * Clears the tier-2 flag in preferences before creating the manager. The manager reports back
     * through this activity's BillingUpdatesListener methods.
     */
    private void initBilling() {
        UserSharedPrefs.getInstance().setIsTier2(this, false);
        billingManager = new BillingManager(getApplication(), this);
    }

    /**
     * Must run before setupPolicyText, which colours its links with accentColor. During a sale,
     * the campaign colour replaces the default primary colour.
     */
    private void setupTheme() {
        accentColor = ContextCompat.getColor(this, R.color.tw_primaryColor);
        if (isSaleActive()) {
            SaleEventCampaign saleEventCampaign = TwineSessionManager.getInstance().getSaleEventCampaign();
            try {
                // Color.parseColor throws on an unparseable string. The catch then leaves
                // accentColor at the primary colour, and the banner and countdown still start.
                accentColor = Color.parseColor(saleEventCampaign.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlideUtil.withGlide(this, requestManager -> loadCampaignBanner(saleEventCampaign, requestManager));
            startCountdown(saleEventCampaign.getEndDate());
        }
        binding.continueText.setBackgroundColor(accentColor);
        applyStatusBarColor(accentColor);
    }

    private boolean isSaleActive() {
        return TwineSessionManager.getInstance().isSaleEventActive();
    }

    /**
     * Called by the countdown when the sale ends. The product list and membership views are
     * rebuilt for the state without a sale.
     */
    private void onSaleEnded() {
        reloadProducts();
        updateMembershipUi();
    }

    private static int compareByDuration(CreditProduct a, CreditProduct b) {
        return Integer.compare(a.getDuration(), b.getDuration());
    }

    /**
     * Tapping the card that is already selected starts the purchase. Tapping another card moves
     * the selection to it.
     */
    private void onPackageSelected(View v) {
        if (selectedView != null && selectedView == v) {
            purchaseSelected();
        } else {
            setPackageSelected(selectedView, false);
            selectedView = v;
            setPackageSelected(selectedView, true);
        }
    }

    /**
     * Builds one card per wrapper into the flex layout, replacing all old cards. An empty or null
     * list shows the retry panel instead.
     */
    private void showPackages(List<PackageWrapper> packageWrappers) {
        View.OnClickListener onClickListener = PowerAccountActivity.this::onPackageSelected;
        binding.purchaseItemsLayout.removeAllViews();

        if (CollectionUtils.isEmpty(packageWrappers)) {
            binding.retryLayout.errorView.setVisibility(View.VISIBLE);
        } else {
            for (PackageWrapper next : packageWrappers) {
                LayoutPowerAccountPackageBinding packageBinding = LayoutPowerAccountPackageBinding.inflate(LayoutInflater.from(getCurrentActivity()), null, false);
                if (next.headerResId != 0) {
                    packageBinding.tvBadge.setVisibility(View.VISIBLE);
                    packageBinding.tvBadge.setText(next.headerResId);
                } else {
                    packageBinding.tvBadge.setVisibility(View.INVISIBLE);
                }
                // Only 3, 6 and 12 months and lifetime get their own badge background, icon and
                // unit text. Other durations keep the defaults from the layout.
                if (next.monthsRemain == 3) {
                    packageBinding.tvBadge.setBackgroundResource(R.drawable.pa_package_header_3_months);
                    packageBinding.ivPackageIcon.setImageResource(R.drawable.pa_item_3);
                    packageBinding.tvDurationUnit.setText(R.string.pa_months);
                    packageBinding.tvDurationUnit.setTextColor(Color.parseColor("#FF1900"));
                } else if (next.monthsRemain == 6) {
                    packageBinding.tvBadge.setBackgroundResource(R.drawable.pa_package_header_6_months);
                    packageBinding.ivPackageIcon.setImageResource(R.drawable.pa_item_6);
                    packageBinding.tvDurationUnit.setText(R.string.pa_months);
                    packageBinding.tvDurationUnit.setTextColor(Color.parseColor("#34DFFF"));
                } else if (next.monthsRemain == 12) {
                    packageBinding.tvBadge.setBackgroundResource(R.drawable.pa_package_header_12_months);
                    packageBinding.ivPackageIcon.setImageResource(R.drawable.pa_item_12);
                    packageBinding.tvDurationUnit.setText(R.string.pa_months);
                    packageBinding.tvDurationUnit.setTextColor(Color.parseColor("#EF1ACB"));
                } else if (next.isLifetime) {
                    packageBinding.tvBadge.setBackgroundResource(R.drawable.pa_package_header_lifetime);
                    packageBinding.ivPackageIcon.setImageResource(R.drawable.pa_item_lifetime);
                    packageBinding.tvDurationUnit.setText(R.string.pa_lifetime);
                    packageBinding.tvDurationUnit.setTextColor(Color.parseColor("#00CFF1"));
                }
                // For discounted products, tvOriginalPrice gets priceText, the struck-out origin
                // price, and tvPrice gets originPriceText, the product's own price. For the rest,
                // only tvPrice is used.
                if (!TextUtils.isEmpty(next.originPriceText)) {
                    packageBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
                    packageBinding.tvOriginalPrice.setText(next.priceText);
                    packageBinding.tvPrice.setText(next.originPriceText);
                } else {
                    packageBinding.tvOriginalPrice.setVisibility(View.INVISIBLE);
                    packageBinding.tvPrice.setText(next.priceText);
                }

                packageBinding.tvPricePerDuration.setText(!next.isLifetime ? next.perMonthText : getString(R.string.tw_plus_pay_once_use_forever));
                packageBinding.tvRecurring.setText(!next.isLifetime ? getString(R.string.tw_power_recurring) : getString(R.string.tw_power_non_recurring));
                if (!TextUtils.isEmpty(next.saveText)) {
                    packageBinding.tvSave.setVisibility(View.VISIBLE);
                    packageBinding.tvSave.setText(next.saveText);
                } else {
                    packageBinding.tvSave.setVisibility(View.INVISIBLE);
                }
                // The product id tag is what purchaseSelected reads to find the store details.
                packageBinding.packageLayout.setTag(next.creditProduct.getProductId());
                packageBinding.packageLayout.setOnClickListener(onClickListener);
                if (next.isSelected) {
                    // Selects the recommended card through the same listener a tap uses. The card
                    // is new, so it cannot equal selectedView, and this only selects and never
                    // purchases.
                    packageBinding.packageLayout.performClick();
                }
                // Flex grow 1 shares the row width evenly among the cards.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setFlexGrow(1);
                binding.purchaseItemsLayout.addView(packageBinding.getRoot(), layoutParams);
            }
        }
    }

    /**
     * Maps the store currency to a country and saves both in preferences. A found country is also
     * saved as the purchase country, so the next reloadProducts goes straight to loadProducts.
     * Without a match, the user's country or "US" is returned and nothing is saved as the purchase
     * country.
     */
    private String resolveCountryCode(String currencyCode) {
        String nCountryCode = TwineUtils.getCountryCodeForCurrency(currencyCode);
        UserSharedPrefs.getInstance().setCurrency(TwineApplication.getInstance(), currencyCode, nCountryCode);
        if (!TextUtils.isEmpty(nCountryCode)) {
            UserSharedPrefs.getInstance().setCountryCodeForPurchase(this, nCountryCode);
            return nCountryCode;
        }
        UserDataManager userDataManager = UserDataManager.INSTANCE;
        if (userDataManager.getUser() != null && !TextUtils.isEmpty(userDataManager.getUser().getCountryCode())) {
            return userDataManager.getUser().getCountryCode();
        }
        return "US";
    }

    /**
     * BillingManager callbacks may come off the main thread, so each one moves to the UI thread
     * before touching views or state.
     */
    @Override
    public void onSetupFinished() {
        runOnUiThread(this::handleBillingReady);
    }

    @Override
    public void onQueryPurchasesFinished(int responseCode, List<Purchase> purchases) {
        runOnUiThread(() -> handlePurchases(purchases, responseCode));
    }

    @Override
    public void onConsumeFinished(String purchaseToken, BillingResult result) {
        runOnUiThread(this::dismissProgressDialog);
    }

    /**
     * The accent colour fills the banner while it loads and when loading fails, so the header is
     * never empty.
     */
    private void loadCampaignBanner(SaleEventCampaign campaign, RequestManager requestManager) {
        requestManager
                .load(campaign.getBannerUrl())
                .placeholder(new ColorDrawable(accentColor))
                .error(new ColorDrawable(accentColor))
                .centerCrop()
                .into(binding.saleEventImage);
    }

    /**
     * Runs on subscription to the server request. The dialog is hidden in onProductDetailsLoaded
     * or dismissed in onLoadError.
     */
    private void onProductsLoading(Disposable disposable) {
        showProgressDialog(false);
    }

    /**
     * Returns every id to query at the store, and sets which products get cards. Only visible
     * products count. If the user has not used the discount, a product with an origin id also
     * queries that origin and takes the map slot keyed by it. Removing the key before putting it
     * moves the slot to the end of the LinkedHashMap, and a later product with the same key
     * replaces the earlier one. The id list can repeat ids.
     */
    private List<String> collectProducts(User user, List<CreditProduct> creditProductList) {
        List<String> productIds = new ArrayList<>();
        Map<String, CreditProduct> creditProductMap = new LinkedHashMap<>();
        for (CreditProduct product : creditProductList) {
            if (product.isVisible()) {
                productIds.add(product.getProductId());
                if (!user.hasUsedDiscount() && !TextUtils.isEmpty(product.getOriginProductId())) {
                    productIds.add(product.getOriginProductId());
                    creditProductMap.remove(product.getOriginProductId());
                    creditProductMap.put(product.getOriginProductId(), product);
                } else {
                    creditProductMap.put(product.getProductId(), product);
                }
            }
        }
        // Appends to the field; reloadProducts has already cleared it before starting this chain.
        creditProducts.addAll(creditProductMap.values());
        return productIds;
    }

    private void onLoadError(Throwable throwable) {
        dismissProgressDialog();
        TwineUtils.handleHttpError(this, throwable);
    }

    /**
     * Fallback after the SUBS probe found nothing. If the INAPP probe returns a product, its
     * currency picks the country. Otherwise the user's country or "US" is used.
     */
    private void onStoreProductsLoaded(List<ProductDetails> productDetailsList) {
        // The query is asynchronous, so the activity may already be closing when it returns.
        if (isFinishing() || isDestroyed()) return;

        // Only the first returned product's currency is used to choose the country.
        if (!CollectionUtils.isEmpty(productDetailsList) && productDetailsList.get(0) != null) {
            String currencyCode = PriceUtil.getPriceCurrencyCode(productDetailsList.get(0));
            loadPriceForCountry(currencyCode);
        } else {
            UserDataManager userDataManager = UserDataManager.INSTANCE;
            if (userDataManager.getUser() != null && !TextUtils.isEmpty(userDataManager.getUser().getCountryCode())) {
                loadProducts(userDataManager.getUser().getCountryCode());
            } else {
                loadProducts("US");
            }
        }
    }

    private void postStoreProductsLoaded(BillingResult billingResult, List<ProductDetails> list) {
        runOnUiThread(() -> onStoreProductsLoaded(list));
    }

    /**
     * Handles the SUBS probe for the user's default package. A result goes straight to
     * currency-based country lookup. An empty result retries the same ids as INAPP.
     */
    private void queryInAppProducts(List<ProductDetails> productDetailsList, List<String> inAppIds) {
        if (isFinishing() || isDestroyed()) return;

        if (!CollectionUtils.isEmpty(productDetailsList) && productDetailsList.get(0) != null) {
            String currencyCode = PriceUtil.getPriceCurrencyCode(productDetailsList.get(0));
            loadPriceForCountry(currencyCode);
        } else {
            billingManager.queryProductDetails(BillingClient.ProductType.INAPP, inAppIds, this::postStoreProductsLoaded);
        }
    }

    private void onSubsQueried(List<String> inAppList, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        runOnUiThread(() -> queryInAppProducts(productDetailsList, inAppList));
    }

    /**
     * An empty country from resolveCountryCode falls back to the user's country and then to "US",
     * the same order used elsewhere in this class.
     */
    private void onCountryResolved(String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            loadProducts(countryCode);
            return;
        }
        UserDataManager userDataManager = UserDataManager.INSTANCE;
        if (userDataManager.getUser() != null && !TextUtils.isEmpty(userDataManager.getUser().getCountryCode())) {
            loadProducts(userDataManager.getUser().getCountryCode());
        } else {
            loadProducts("US");
        }
    }

    /**
     * Any error while resolving the country loads the "US" list.
     */
    private void onCountryError(Throwable throwable) {
        loadProducts("US");
    }

    /**
     * Advances one page and wraps at the end. With 4 pages, page 3 goes to (3 + 1) % 4 = 0. It
     * then schedules the next turn 3000 ms later.
     */
    private void autoAdvancePage() {
        if (binding != null && binding.featuresPager.getAdapter() != null) {
            binding.featuresPager.setCurrentItem((binding.featuresPager.getCurrentItem() + 1) % binding.featuresPager.getAdapter().getCount());
            startAutoScroll();
        }
    }

    /**
     * A null manager means onDestroy already ran, so the dialog is hidden and nothing loads.
     */
    private void handleBillingReady() {
        if (billingManager == null) {
            hideProgressDialog();
            return;
        }
        billingReady = true;
        reloadProducts();
    }

    private void handlePurchases(List<Purchase> purchaseList, int responseCode) {
        User user = UserDataManager.INSTANCE.getUser();
        if (billingManager != null && user != null) {
            for (Purchase purchase : purchaseList) {
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                    if (accountIdentifiers != null
                            && !TextUtils.isEmpty(accountIdentifiers.getObfuscatedAccountId())
                            && TwineUtils.md5(String.valueOf(user.getId())).equals(accountIdentifiers.getObfuscatedAccountId())) {
                        saveProductPurchase(purchase);
                        trackPurchases(purchase);
                        List<String> productIds = purchase.getProducts();
                        for (String productId : productIds) {
                            ProductDetails productDetails = productDetailsById.get(productId);
                            if (productDetails != null) {
                                // The store type of the bought product decides whether the
                                // transaction is sent as recurring or one-time.
                                recordIapTransaction(BillingClient.ProductType.SUBS.equals(productDetails.getProductType()) ? "recurring" : "one_time",
                                        purchase.getOrderId(),
                                        productId,
                                        purchase.getPurchaseToken(),
                                        purchase.getOriginalJson());
                                billingManager.clearPurchases();
                            }
                        }
                    }
                } else {
                    dismissProgressDialog();
                    // A user cancel closes the progress dialog without an error dialog, but it is
                    // still reported to Crashlytics.
                    if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                        showErrorDialog(getString(R.string.tw_plus_error_purchasing) + responseCode);
                    }
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Google billing purchase fail with error code: " + responseCode));
                    // Stops at the first purchase under a failure code; the code is the same for
                    // every item, so the rest would fail the same way.
                    return;
                }
            }
        }
    }

    /**
     * Last step of the load chain. It stores the INAPP details, rebuilds the cards and hides the
     * progress dialog shown when loading began.
     */
    private void onProductDetailsLoaded(List<ProductDetails> productDetailsList) {
        if (isFinishing()) return;
        if (!CollectionUtils.isEmpty(productDetailsList)) {
            for (ProductDetails productDetails : productDetailsList) {
                productDetailsById.put(productDetails.getProductId(), productDetails);
            }
        }
        updatePackageList();
        hideProgressDialog();
    }

    private void postProductDetailsLoaded(BillingResult billingResult, List<ProductDetails> list) {
        runOnUiThread(() -> onProductDetailsLoaded(list));
    }

    /**
     * Stores the SUBS details, then queries the same ids as INAPP. The two calls run one after the
     * other, so both kinds of details are in the map before updatePackageList runs.
     */
    private void onInAppDetailsLoaded(List<ProductDetails> inAppDetailsList, List<String> inAppIds) {
        if (!CollectionUtils.isEmpty(inAppDetailsList)) {
            for (ProductDetails productDetails : inAppDetailsList) {
                productDetailsById.put(productDetails.getProductId(), productDetails);
            }
        }
        // A null manager means the activity was destroyed, and the chain stops here.
        if (billingManager != null) {
            billingManager.queryProductDetails(BillingClient.ProductType.INAPP, inAppIds, this::postProductDetailsLoaded);
        }
    }

    private void postInAppLoaded(final List<String> inAppList, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        runOnUiThread(() -> onInAppDetailsLoaded(productDetailsList, inAppList));
    }

    /**
     * Requests the package list for a country and, through collectProducts, gets the store ids to
     * query. The result is disposed on ON_DESTROY, so no step runs after the activity is gone.
     * Without a user, nothing loads.
     */
    private void loadProducts(String countryCode) {
        User user = UserDataManager.INSTANCE.getUser();
        if (user == null) return;
        ((Single<List<CreditProduct>>) AppRepository.getInstance()
                .loadLifetimePackage(countryCode, "pa"))
                .doOnSubscribe(this::onProductsLoading)
                .map(products -> collectProducts(user, products))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::querySubscriptions,
                        this::onLoadError);
    }

    /**
     * Probes one subscription id. Its currency, if found, picks the country for loadProducts.
     */
    private void querySubscription(String subscriptionProductId) {
        if (billingManager != null) {
            final List<String> subscriptionIdList = new ArrayList<>();
            subscriptionIdList.add(subscriptionProductId);
            billingManager.queryProductDetails(BillingClient.ProductType.SUBS,
                    subscriptionIdList,
                    (billingResult, productDetailsList) -> onSubsQueried(subscriptionIdList, billingResult, productDetailsList));
        }
    }

    /**
     * The country is resolved using SchedulerUtils.ioToMain, and the result is delivered to
     * onCountryResolved or onCountryError.
     */
    private void loadPriceForCountry(String currencyCode) {
        resolveCountrySingle(currencyCode)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onCountryResolved,
                        this::onCountryError);
    }

    /**
     * Logs one buy event per bought product id that has store details, tagged with the calling
     * screen.
     */
    private void trackPurchases(Purchase purchase) {
        if (purchase != null) {
            List<String> productIds = purchase.getProducts();
            for (String productId : productIds) {
                ProductDetails productDetails = productDetailsById.get(productId);
                if (productDetails != null) {
                    TrackingUtil.logBuyPaPackage(productDetails.getProductId(), trackingScreenName);
                }
            }
        }
    }

    /**
     * Saves the matching server product id in preferences. Any error is printed and ignored so the
     * rest of purchase handling still runs.
     */
    private void saveProductPurchase(Purchase purchase) {
        try {
            for (String productId : purchase.getProducts()) {
                CreditProduct product = findProductById(productId);
                if (product != null) {
                    UserSharedPrefs.getInstance().setPaEnableProductId(TwineApplication.getInstance(), product.getProductId());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * First query of the load chain; the same id list goes on to the INAPP query in
     * onInAppDetailsLoaded.
     */
    private void querySubscriptions(List<String> queryProductIds) {
        if (billingManager != null) {
            billingManager.queryProductDetails(BillingClient.ProductType.SUBS,
                    queryProductIds,
                    (billingResult, productDetailsList) -> postInAppLoaded(queryProductIds, billingResult, productDetailsList));
        }
    }

    private void startAutoScroll() {
        postAutoScroll(0);
    }

    /**
     * Removing the pending task first keeps only one page turn queued. Each delay has a 3000 ms
     * base added, so startAutoScroll waits 3000 ms and the idle case waits 5000 ms.
     */
    private void postAutoScroll(long delay) {
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, delay + 3000); // 3s.
    }

    private void bindClickListeners() {
        binding.closeImage.setOnClickListener(packageClickListener);
        binding.continueText.setOnClickListener(packageClickListener);
        binding.expiredLayout.btnMembershipAction.setOnClickListener(packageClickListener);
        binding.retryLayout.btnRetry.setOnClickListener(packageClickListener);
    }

    /**
     * A null view, such as no earlier selection, is skipped. The check icon is changed only when
     * the card has an ivSelected child.
     */
    private void setPackageSelected(View view, boolean isSelected) {
        if (view != null) {
            view.setSelected(isSelected);
            AppCompatImageView imageView = view.findViewById(R.id.ivSelected);

            if (imageView != null) {
                if (isSelected) {
                    imageView.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.rounded_green_color_background));
                    imageView.setImageResource(R.drawable.tw_check_ico);
                } else {
                    imageView.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.rounded_shimmer_color_light));
                    imageView.setImageResource(0);
                }
            }
        }
    }

    private void applyStatusBarColor(int color) {
        try {
            // The status bar gets a half-strength scrim of the colour and the navigation bar gets
            // the plain colour. Failures are printed and ignored.
            getWindow().setStatusBarColor(ColorUtils.scrimify(color, 0.5f));
            getWindow().setNavigationBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a "waiting to verify" notice, fills a transaction from the arguments and queues it
     * with IapProcessJob. The country comes from the saved purchase country, then the user's
     * country, then "US".
     */
    private void recordIapTransaction(String productType, String purchaseToken, String productId, String orderId, String packageName) {
        NotificationFragment.showWithImage(getString(R.string.tw_plus_wait_verify), R.drawable.tw_in_app_transaction_icon, null);
        IapTransaction iapTransaction = new IapTransaction();
        iapTransaction.setProductToken(purchaseToken);
        iapTransaction.setProductId(productId);
        iapTransaction.setPackageName(packageName);
        iapTransaction.setType(productType);
        iapTransaction.setTransactionId(orderId);
        if (!TextUtils.isEmpty(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this))) {
            iapTransaction.setCountryCode(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this));
        } else {
            UserDataManager userDataManager = UserDataManager.INSTANCE;
            if (userDataManager.getUser() != null && !TextUtils.isEmpty(userDataManager.getUser().getCountryCode())) {
                iapTransaction.setCountryCode(userDataManager.getUser().getCountryCode());
            } else {
                iapTransaction.setCountryCode("US");
            }
        }
        dismissProgressDialog();
        IapProcessJob.enqueue(iapTransaction);
    }

    /**
     * The activity is held through a WeakReference. When the end date passes, onSaleEnded runs;
     * onDestroy stops the helper.
     */
    private void startCountdown(String endDate) {
        countDownHelper = new TextCountDownHelper(new WeakReference<>(getCurrentActivity()),
                endDate,
                this::onSaleEnded,
                binding.countDownText,
                getString(R.string.tw_sale_event_sale_ends_in));
        countDownHelper.start();
    }

    /**
     * Chooses between the purchase view and the membership status panel. It can run before the
     * layout exists or with no user loaded, so both are checked. It runs after creation and on
     * each user-related event.
     */
    private void updateMembershipUi() {
        User user = UserDataManager.INSTANCE.getUser();
        if (user == null || binding == null) {
            return;
        }
        // An expired membership keeps the package list for buying again. The sale banner and
        // countdown show only while a sale runs.
        if (user.isPowerAccountExpired()) {
            if (!TwineSessionManager.getInstance().isSaleEventActive()) {
                binding.saleEventImage.setVisibility(View.GONE);
                binding.countDownText.setVisibility(View.GONE);
                binding.expiredLayout.membershipContent.setVisibility(View.GONE);
                binding.purchaseItemsLayout.setVisibility(View.VISIBLE);
            } else {
                binding.saleEventImage.setVisibility(View.VISIBLE);
                binding.countDownText.setVisibility(View.VISIBLE);
            }
            binding.continueText.setVisibility(View.VISIBLE);
            return;
        }

        binding.saleEventImage.setVisibility(View.GONE);
        binding.countDownText.setVisibility(View.GONE);
        binding.expiredLayout.membershipContent.setVisibility(View.VISIBLE);
        binding.purchaseItemsLayout.setVisibility(View.GONE);
        binding.continueText.setVisibility(View.GONE);

        // A lifetime member gets a bold label and no date. Other members see the active-until date
        // if it parses with the ISO-style pattern; otherwise the date view is left as it was.
        if (user.isLifetimePowerAccount()) {
            binding.expiredLayout.tvMembershipStatus.setText(R.string.pa_lifetime_membership);
            binding.expiredLayout.tvMembershipStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.expiredLayout.tvExpiredDate.setVisibility(View.GONE);
        } else {
            if (!user.isPowerAccountExpired()) {
                binding.expiredLayout.tvMembershipStatus.setText(R.string.tw_plus_auto_renew);
            } else {
                binding.expiredLayout.tvMembershipStatus.setText(R.string.tw_plus_inapp_expired);
            }
            Date date = DateTimeUtil.parseDate(user.getPowerAccountActiveUntil(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (date != null) {
                binding.expiredLayout.tvExpiredDate.setText(DateTimeUtil.formatDate(date, "MMM dd, yyyy"));
            }
        }
    }

    /**
     * Starts a full reload from empty maps. Country priority: the saved purchase country first,
     * then a probe of the user's default package whose store currency picks the country, then the
     * user's country, then "US".
     */
    private void reloadProducts() {
        productDetailsById.clear();
        creditProducts.clear();
        User user = UserDataManager.INSTANCE.getUser();
        if (user == null) return;
        String activityCountry = UserSharedPrefs.getInstance().getCountryCodeForPurchase(this);

        if (!TextUtils.isEmpty(activityCountry)) {
            loadProducts(activityCountry);
        } else if (user.getDefaultRichPackage() != null && !TextUtils.isEmpty(user.getDefaultRichPackage().getProductId())) {
            querySubscription(user.getDefaultRichPackage().getProductId());
        } else if (!TextUtils.isEmpty(user.getCountryCode())) {
            loadProducts(user.getCountryCode());
        } else {
            loadProducts("US");
        }
    }

    /**
     * Runs on a copy of creditProducts made in updatePackageList, so the sort here does not
     * reorder the field.
     */
    private List<PackageWrapper> buildPackageWrappers(List<CreditProduct> creditProducts) {
        List<PackageWrapper> packageWrappers = new ArrayList<>();
        if (CollectionUtils.isEmpty(creditProducts)) {
            return packageWrappers;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(creditProducts, Comparator.comparingInt(CreditProduct::getDuration));
        } else {
            Collections.sort(creditProducts, (a, b) -> compareByDuration(a, b));
        }
        String recommendedProductId = "";
        long monthlyPrice = 0;
        // Finds the recommended package: the first non-discount product, in order of duration,
        // whose duration is 3 months and that has store details. Its monthly price, in micros, is
        // the baseline for the savings labels. For example, 30,000,000 micros over 3 months gives
        // 10,000,000.
        for (CreditProduct product : creditProducts) {
            if (product.isUserDiscountPackage()) continue;
            int monthRemain = product.getDuration() / 30;
            if (!TextUtils.isEmpty(recommendedProductId) || monthRemain != 3) continue;
            ProductDetails productDetails = productDetailsById.get(product.getProductId());
            if (productDetails != null) {
                recommendedProductId = product.getProductId();
                monthlyPrice = PriceUtil.getPriceMicros(productDetails) / (product.getDuration() / 30);
                break;
            }
        }

        // Products without store details get no card.
        for (CreditProduct product : creditProducts) {
            ProductDetails productDetails = productDetailsById.get(product.getProductId());
            if (productDetails != null) {
                int monthRemain = product.getDuration() / 30;
                boolean isLifetime = product.isLifetimePackage();
                int headerResId = 0;
                if (monthRemain == 3) {
                    headerResId = R.string.pa_recommended;
                } else if (monthRemain == 6) {
                    headerResId = R.string.pa_popular;
                } else if (monthRemain == 12) {
                    headerResId = R.string.pa_best_deal;
                } else if (isLifetime) {
                    headerResId = R.string.pa_most_efficient;
                }

                // Only the recommended product starts selected. With no 3-month product, nothing
                // is preselected.
                boolean isSelected = product.getProductId().equalsIgnoreCase(recommendedProductId);
                CharSequence priceText = buildPriceText(product, productDetails);
                CharSequence originPriceText = buildOriginalPrice(product, productDetails);
                CharSequence perMonthText = buildPerMonthPrice(product, productDetails);

                // Savings label relative to the recommended package's monthly price.
                if (TextUtils.isEmpty(product.getLabel())
                        && !product.isUserDiscountPackage()
                        && !product.isLifetimePackage()
                        && (TextUtils.isEmpty(product.getOriginProductId()) || product.getOriginProductId().equalsIgnoreCase(product.getProductId()))
                        && recommendedProductId != null
                        && monthlyPrice != 0
                        && monthRemain > 0
                        && !recommendedProductId.equals(productDetails.getProductId())) {
                    long monthRemainPrice = PriceUtil.getPriceMicros(productDetails) / monthRemain;
                    long extendPercent = (monthlyPrice - monthRemainPrice) * 100L / monthlyPrice;
                    String saveString = String.format(Locale.US, "SAVE %d%%", extendPercent);
                    // The label is stored on the product object, so a later rebuild over the same
                    // objects finds it set and keeps it.
                    product.setLabel(saveString);
                }
                packageWrappers.add(new PackageWrapper(product, headerResId, priceText, originPriceText, perMonthText,
                        product.getLabel(), monthRemain, isLifetime, isSelected));
            }
        }
        return packageWrappers;
    }

    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getString(R.string.tw_ok), null);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Builds the cards off the main thread and shows them on it. Errors are only printed, so a
     * failure leaves the old cards in place.
     */
    private void updatePackageList() {
        Single.just(new ArrayList<>(creditProducts))
                .map(this::buildPackageWrappers)
                .compose(SchedulerUtils.computationToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::showPackages, Throwable::printStackTrace);
    }

    /**
     * Silently returns until billing is ready or when there are no details. The MD5 of the user id
     * is passed as the account identifier that handlePurchases later checks.
     */
    public void launchPurchaseFlow(ProductDetails productDetails) {
        if (!billingReady || productDetails == null) return;
        TrackingUtil.logCheckPaPackage(productDetails.getProductId(), trackingScreenName);
        User user = UserDataManager.INSTANCE.getUser();
        if (billingManager == null || user == null) {
            return;
        }
        billingManager.purchase(PowerAccountActivity.this, productDetails, TwineUtils.md5(String.valueOf(user.getId())));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_power_account);

        if (getIntent().getExtras() != null) {
            trackingScreenName = getIntent().getExtras().getString("TRACKING_SCREEN_NAME");
        }

        TrackingUtil.logCheckPaList(trackingScreenName);

        initBilling();

        setupPager();

        setupTheme();

        setupPolicyText();

        binding.expiredLayout.tvThankYou.setText(getString(R.string.pa_bought_thank, getString(R.string.tw_app_name)));

        bindClickListeners();
    }

    /**
     * Nulling the manager makes later async callbacks (handleBillingReady, querySubscription,
     * querySubscriptions, onInAppDetailsLoaded) stop instead of querying a destroyed client.
     */
    @Override
    public void onDestroy() {
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
        if (countDownHelper != null) {
            countDownHelper.stop();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent userReloadedEvent) {
        updateMembershipUi();
    }

    /**
     * Runs after initContent, so the binding exists when the membership views are first set. The
     * screen view is reported only when the user's tracking settings ask for it on this screen.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            ScreenViewTracking screenViewTracking = user.getScreenViewTracking();
            if (screenViewTracking != null && screenViewTracking.getApplyForPAScreen()) {
                AppRepository.getInstance().trackScreenView(user.getId()).subscribe(new BaseCompletableObserver());
            }
        }
        updateMembershipUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Carousel auto-advance runs only while the activity is visible; onStop removes the
        // pending turn.
        startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected boolean isAdsEnabled() {
        return false;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        updateMembershipUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountRewardEvent earnCreditEvent) {
        updateMembershipUi();
    }

    /**
     * Display values for one package card. They are computed in buildPackageWrappers off the main
     * thread and read by showPackages on the main thread. saveText is the product's label, and
     * monthsRemain is the duration in days divided by 30.
     */
    private static class PackageWrapper {
        final CreditProduct creditProduct;
        final int headerResId;
        final CharSequence priceText;
        final CharSequence originPriceText;
        final CharSequence perMonthText;
        final String saveText;
        final int monthsRemain;
        final boolean isLifetime, isSelected;

        PackageWrapper(CreditProduct creditProduct, int headerResId, CharSequence priceText, CharSequence originPriceText, CharSequence perMonthText, String saveText, int monthsRemain, boolean isLifetime, boolean isSelected) {
            this.creditProduct = creditProduct;
            this.headerResId = headerResId;
            this.priceText = priceText;
            this.originPriceText = originPriceText;
            this.perMonthText = perMonthText;
            this.saveText = saveText;
            this.monthsRemain = monthsRemain;
            this.isLifetime = isLifetime;
            this.isSelected = isSelected;
        }
    }

}
