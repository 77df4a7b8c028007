/*
 * Shows a non-cancelable dialog that offers coin packs for purchase and, depending on the user's
 * credit rules and the "cause" argument, free options through rewarded videos, interstitials and
 * surveys. Creating the view creates a BillingManager. When its setup finishes, the country code
 * is resolved, the server's coin products are loaded, their store IDs are queried for
 * ProductDetails, and one row is inflated for each visible product. Clicking a row launches a
 * purchase. Purchases that come back to onQueryPurchasesFinished are matched to the current user
 * by an MD5 of the user id, queued through IapProcessJob, and then the dialog closes. EventBus
 * reload events and onResume keep the reward buttons and the survey helper up to date.
 */
package com.mingle.twine.fragments.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.appodeal.ads.Appodeal
import com.google.android.gms.common.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.billing.BillingManager
import com.mingle.twine.billing.PriceUtil
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogOutOfCoinBinding
import com.mingle.twine.databinding.ViewCoinItemDialogBinding
import com.mingle.twine.models.CreditProduct
import com.mingle.twine.models.IapTransaction
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.net.jobs.IapProcessJob
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.AppodealHelper
import com.mingle.twine.utils.ads.PollfishHelper
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks
import com.mingle.twine.utils.scheduler.SchedulerUtils
import com.mingle.twine.utils.tracking.TrackingUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Several fields are filled asynchronously: billingReady, creditProducts and productDetailsList
 * are set only after billing setup and a server and store round trip. Code that reads them
 * (populateCoinPackages, startPurchase, trackPurchasedProducts) must handle the case where they
 * are not set yet.
 */
class OutOfCoinDialog : BaseDialogFragment() {

    /**
     * Read from the "cause" argument in onCreate. The value "say_hi" changes which reward items
     * appear, and the value is sent with every out-of-coin tracking event.
     */
    internal var cause: String? = null
    /**
     * Created in onCreateContentView, then destroyed and set to null in onDismiss. The billing
     * listener callbacks check for null, so callbacks that arrive after dismissal do nothing.
     */
    internal var billingManager: BillingManager? = null
    /**
     * Store details for the queried SKUs. It is assigned only when the query returns a non-empty
     * list, so it stays null if the store returns no details for any of them.
     */
    internal var productDetailsList: List<ProductDetails>? = null
    /**
     * Server products in server order. A product's index here, counting hidden products too,
     * decides its row icon.
     */
    internal var creditProducts: List<CreditProduct>? = null
    var callback: Callback? = null
    /**
     * Assigned in onCreateContentView. refreshButtons and populateCoinPackages use it, so they
     * must not run before the view is created.
     */
    internal lateinit var binding: DialogOutOfCoinBinding

    /**
     * Icons are chosen by product index: 0 gets the large icon, 1 the medium, 2 the small, and
     * every later index reuses the small one.
     */
    private val coinIcons =
        intArrayOf(R.drawable.ic_coin_large, R.drawable.ic_coin_medium, R.drawable.ic_coin_small)

    /**
     * Disposed in onDestroyView, together with the survey helper teardown.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set to true only in onSetupFinished. Until then, startPurchase logs the click but launches
     * nothing.
     */
    internal var billingReady = false
    /**
     * Inflates the layout, registers with EventBus (unregistered in onDestroyView) and starts
     * billing setup. Setup completes later in billingListener.onSetupFinished, which is the step
     * that loads and shows the coin packages.
     */
    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_out_of_coin, container, false
        )
        EventBus.getDefault().register(this)
        binding.imgClose.setOnClickListener(clickListener)
        this.billingManager = BillingManager(
            activity?.application, billingListener
        )
        return binding.root
    }

    /**
     * Reads the cause before any view is built. When the fragment is being restored from saved
     * state, it hands itself back to DialogQueueManager through enqueueMaybeShow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "" when the key is missing. The result is null only when the fragment has
        // no arguments at all.
        this.cause = arguments?.getString("cause", "")

        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false)
        }
    }

    /**
     * Back presses and outside touches cannot close the dialog. Only the dialog's own
     * dismissAllowingStateLoss calls close it: the close button, a matched purchase, or a finished
     * reward.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = OutOfCoinDialogOnCreateDialogDialogClosure(requireActivity())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Undoes what the view lifecycle set up: the EventBus registration from onCreateContentView
     * and the survey helper initialized in onResume. Billing is released separately, in onDismiss.
     */
    override fun onDestroyView() {
        disposables.dispose()
        surveyHelper.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Billing is released on dismissal rather than on view destruction. Setting the manager to
     * null makes onSetupFinished and onQueryPurchasesFinished return early if they fire
     * afterwards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        billingManager?.destroy()
        billingManager = null
        super.onDismiss(dialog)
    }

    /**
     * Delivered on the main thread because refreshButtons changes views. The survey reload event
     * below does the same thing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadRewardVideoEvent?) {
        refreshButtons()
    }

    /**
     * Runs on every resume, so the helper is initialized again with surveyCallback each time the
     * dialog comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        surveyHelper.init(activity, surveyCallback)
    }

    /**
     * Logs both tracking events each time the view is created, then sets the reward buttons. Coin
     * rows are added later, after billing setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingUtil.logCheckCoinPackageList("ooc_popup")
        TrackingUtil.logOutOfCoins("get coins", this.cause)
        refreshButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadRewardSurveyEvent?) {
        refreshButtons()
    }

    /**
     * Hides the "or" separator and the free-coin section first. Each update method shows them
     * again only if it enables an option. The watch-ads and survey items are considered only when
     * credits are below the limit for the user's group (female seeking male, or others). The
     * say-hi-free item is checked regardless of credits. Example: with a limit of 10, credits of 3
     * evaluate all three items, while credits of 12 evaluate only say-hi-free. With no user or no
     * creditRules, everything stays hidden.
     */
    private fun refreshButtons() {
        binding.layoutOr.visibility = View.GONE
        binding.layoutGetFreeCoin.visibility = View.GONE
        val user = UserDataManager.currentUser()
        if (user != null && user.channelSettings.creditRules != null) {
            val creditRule = if (user.isFemaleSeekingMale) {
                user.channelSettings.creditRules.female
            } else {
                user.channelSettings.creditRules.others
            }
            if (user.credits < creditRule.limit) {
                updateSayHiButton()
                updateSurveyButton()
            }
            updateRewardVideoButton()
        }
    }

    /**
     * Controls the watch-ads item. When channel rewards are enabled and the cause is "say_hi", the
     * item is hidden because updateRewardVideoButton offers say-hi-free instead. Otherwise ads are
     * cached before any click, and the item shows the reward amount and gets the shared click
     * listener.
     */
    private fun updateSayHiButton() {
        val user = UserDataManager.currentUser()
        if (user != null && user.isVideoRewardable) {
            if (user.isChannelRewardEnabled && "say_hi" == this.cause) {
                binding.itemWatchAds.visibility = View.GONE
            } else {
                AppodealHelper.cacheAds(requireActivity())
                binding.layoutOr.visibility = View.VISIBLE
                binding.layoutGetFreeCoin.visibility = View.VISIBLE
                binding.itemWatchAds.visibility = View.VISIBLE
                binding.tvWatchAds.text = UserDataManager.getRewardAmount().toString()
                binding.itemWatchAds.setOnClickListener(clickListener)
            }
        } else {
            binding.itemWatchAds.visibility = View.GONE
        }
    }

    /**
     * Shows the survey item whenever the user is survey-rewardable, and also reveals the shared
     * separator and the free-coin section.
     */
    private fun updateSurveyButton() {
        val user = UserDataManager.currentUser()
        if (user != null && user.isSurveyRewardable) {
            binding.layoutOr.visibility = View.VISIBLE
            binding.layoutGetFreeCoin.visibility = View.VISIBLE
            binding.itemRewardedSurvey.visibility = View.VISIBLE
            binding.itemRewardedSurvey.setOnClickListener(clickListener)
        } else {
            binding.itemRewardedSurvey.visibility = View.GONE
        }
    }

    /**
     * Controls the say-hi-free item, which appears only for the "say_hi" cause with channel
     * rewards enabled. It reveals layoutOr but not layoutGetFreeCoin. Ads are cached so that
     * showRewardOptions can find a loaded video.
     */
    private fun updateRewardVideoButton() {
        val user = UserDataManager.currentUser()
        if (user != null && user.isChannelRewardEnabled && "say_hi" == this.cause) {
            AppodealHelper.cacheAds(requireActivity())
            binding.layoutOr.visibility = View.VISIBLE
            binding.itemSayHiFree.visibility = View.VISIBLE
            binding.itemSayHiFree.setOnClickListener(clickListener)
        } else {
            binding.itemSayHiFree.visibility = View.GONE
        }
    }

    /**
     * Loads the "coin" products for the country, stores them, and queries INAPP store details for
     * the IDs of visible products. Results are handled on the main thread, and the subscription is
     * disposed at ON_DESTROY. A non-empty result is stored and turned into rows. An empty result
     * adds no rows and leaves the progress bar visible. Errors go to TwineUtils.handleHttpError.
     * Example: A is visible with originProductId A0, and B is hidden, so the query is for [A, A0].
     */
    internal fun loadCoinPackages(countryCode: String) {
        (AppRepository.getInstance().loadLifetimePackage(countryCode, "coin") as Single<List<CreditProduct>>)
            .flatMap { creditProducts: List<CreditProduct> ->
                this.creditProducts = creditProducts
                // Hidden products contribute no IDs, so the store is never asked about them.
                val skuList: MutableList<String> = ArrayList()
                for (product in creditProducts) {
                    if (product.isVisible) {
                        skuList.add(product.productId)
                        if (!TextUtils.isEmpty(product.originProductId)) {
                            skuList.add(product.originProductId)
                        }
                    }
                }
                // The Single's value changes here from the server products to the store's
                // ProductDetails list, which is what the subscriber receives.
                queryProductDetails(BillingClient.ProductType.INAPP, skuList)
            }.observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this.lifecycle, Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe({ productDetails: List<ProductDetails> ->
                if (productDetails.isNotEmpty()) {
                    // Stored before populateCoinPackages runs, because that method looks up each
                    // row's price and click target in this list.
                    this.productDetailsList = productDetails
                    populateCoinPackages()
                }
            }) { throwable: Throwable ->
                TwineUtils.handleHttpError(
                    requireActivity(), throwable
                )
            }
    }

    /**
     * Adds one row to layoutCoinPackages for each visible product. It returns early if the
     * fragment has no context or the products are not loaded. A row shows the store-formatted
     * price when details match its productId, and the server price string otherwise. The progress
     * bar is hidden once every row has been added.
     */
    internal fun populateCoinPackages() {
        val context = this.context ?: return
        if (creditProducts == null) {
            return
        }
        for (creditProductIndex in creditProducts!!.indices) {
            val product = creditProducts!![creditProductIndex]
            if (!product.isVisible) {
                continue
            }
            val dialogBinding = ViewCoinItemDialogBinding.inflate(
                LayoutInflater.from(context),
                binding.layoutCoinPackages,
                false
            )

            // The index counts hidden products as well. Indexes 0–2 map directly (the modulo
            // changes nothing there), and index 3 and above get the small icon. Example: if
            // product 0 is hidden, the first row shown is index 1 and gets the medium icon.
            dialogBinding.coinImage.setImageResource(if (creditProductIndex < coinIcons.size) coinIcons[creditProductIndex % coinIcons.size] else coinIcons[coinIcons.size - 1])
            // Matches on productId only. originProductId is included in the query but is not used
            // in this lookup.
            val skuDetails = findProductDetails(product.productId, productDetailsList)
            if (skuDetails != null) {
                dialogBinding.priceText.text = PriceUtil.getFormattedPrice(skuDetails)
            } else {
                dialogBinding.priceText.text = product.price
            }
            dialogBinding.coinsText.text = "" + product.coin
            val user = UserDataManager.currentUser()
            // Extra coins appear when a user exists and isPowerAccountExpired is false. For
            // example, an extraCoin of 50 is shown as "+50".
            if (user != null && !user.isPowerAccountExpired) {
                dialogBinding.extraCoinsLayout.visibility = View.VISIBLE
                dialogBinding.extraCoinsText.text = String.format(
                    Locale.ROOT, "+%s", product.extraCoin.toString()
                )
            } else {
                dialogBinding.extraCoinsLayout.visibility = View.GONE
            }
            if (!product.label.isNullOrEmpty()) {
                dialogBinding.labelText.visibility = View.VISIBLE
                dialogBinding.labelText.text = product.label
            } else {
                dialogBinding.labelText.visibility = View.GONE
            }
            dialogBinding.priceText.tag = product
            // Rows without matching store details get no click listener, so they show the server
            // price but cannot be bought.
            if (skuDetails != null) {
                dialogBinding.root.setOnClickListener { v: View ->
                    startPurchase(
                        skuDetails
                    )
                }
            }
            binding.layoutCoinPackages.addView(dialogBinding.root)
        }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Reads the saved purchase country code and passes it to
     * OutOfCoinDialogLoadCountryCodeClosure2, built with the current user and this dialog. That
     * object's Single is what the caller receives. The threading of the whole chain comes from
     * SchedulerUtils.ioToMain.
     */
    internal fun loadCountryCode(): Single<String?> {
        val user = UserDataManager.currentUser()
        val loadFromProductDetails = OutOfCoinDialogLoadCountryCodeClosure2(user, this)
        return Single.fromCallable { UserSharedPrefs.getInstance().getCountryCodeForPurchase(activity) }
            .flatMap { savedCountryCode -> loadFromProductDetails(savedCountryCode) }
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * Derives a country from the currency of the first ProductDetails. The currency and the
     * derived code are saved together even when the code is empty. A non-empty code is also saved
     * as the purchase country and returned. Otherwise the user's country code is returned, or "US"
     * if it is empty. A null or empty list returns "US" and saves nothing.
     */
    internal fun resolveCountryCode(productDetails: List<ProductDetails>?): Single<String> {
        if (!CollectionUtils.isEmpty(productDetails)) {
            val currencyCode = PriceUtil.getPriceCurrencyCode(productDetails!![0])
            val countryCodeFromCurrency = TwineUtils.getCountryCodeForCurrency(currencyCode)
            UserSharedPrefs.getInstance().setCurrency(
                TwineApplication.getInstance(), currencyCode, countryCodeFromCurrency
            )
            if (countryCodeFromCurrency.isNotEmpty()) {
                UserSharedPrefs.getInstance().setCountryCodeForPurchase(
                    activity, countryCodeFromCurrency
                )
                return Single.just(countryCodeFromCurrency)
            }
            val user: User? = UserDataManager.currentUser()
            return if (user != null && !TextUtils.isEmpty(user.countryCode)) {
                Single.just(user.countryCode)
            } else {
                Single.just("US")
            }
        }
        return Single.just("US")
    }

    /**
     * The check event is logged even when billing is not ready, and the method then returns
     * silently. The purchase carries the MD5 of the user id string, and onQueryPurchasesFinished
     * compares returned purchases against that value. If there is no user, nothing is launched.
     */
    private fun startPurchase(skuDetails: ProductDetails?) {
        if (skuDetails == null) return
        TrackingUtil.logCheckCoinPackage(skuDetails.productId, "ooc_popup")
        if (!billingReady) return
        val user = UserDataManager.currentUser()
        if (user != null) {
            billingManager?.purchase(
                activity, skuDetails, TwineUtils.md5(user.id.toString())
            )
        }
    }

    /**
     * Returns the first entry whose productId equals skuId. A null or empty id, or a null or empty
     * list, gives null.
     */
    private fun findProductDetails(
        skuId: String?,
        skuDetailsList: List<ProductDetails>?
    ): ProductDetails? {
        if (skuId == null || skuId.isEmpty()) {
            return null
        }
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return null
        }
        return skuDetailsList.firstOrNull { it.productId == skuId }
    }

    /**
     * Initialized in onResume and destroyed in onDestroyView. The survey item's click calls
     * showSurvey on it.
     */
    internal val surveyHelper = PollfishHelper()
    /**
     * Each survey outcome only shows a long toast. No coin or reward change happens in these
     * callbacks.
     */
    private val surveyCallback: PollfishHelper.Callback = object : PollfishHelper.Callback {
        override fun onNoSurvey() {
            Toast.makeText(
                context,
                getString(R.string.tw_reward_survey_is_initializing),
                Toast.LENGTH_LONG
            ).show()
        }

        override fun onUserNotEligible() {
            Toast.makeText(
                context,
                getString(R.string.tw_reward_survey_user_not_eligible),
                Toast.LENGTH_LONG
            ).show()
        }

        override fun onSurveyNotReady() {
            Toast.makeText(
                context,
                getString(R.string.tw_reward_survey_not_available),
                Toast.LENGTH_LONG
            ).show()
        }

        override fun onSurveyCompletedWithoutReward() {
            Toast.makeText(
                context,
                getString(R.string.tw_reward_survey_not_eligible),
                Toast.LENGTH_LONG
            ).show()
        }

        override fun onRewardGranted() {
            Toast.makeText(
                context,
                getString(R.string.tw_reward_survey_completed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Turns the callback-based billing query into a Single with one value: a null list becomes an
     * empty list, which loadCoinPackages treats as nothing to show. The billingResult code is not
     * checked. Only exceptions thrown synchronously by the call reach onError.
     */
    internal fun queryProductDetails(
        type: String, skuList: List<String>
    ): Single<List<ProductDetails>> {
        return Single.fromObservable(ObservableSource<List<ProductDetails>> { observer ->
            try {
                billingManager?.queryProductDetails(type, skuList) { billingResult, skuDetailsList ->
                    observer.onNext(
                        skuDetailsList ?: emptyList()
                    )
                    observer.onComplete()
                }
            } catch (e: Throwable) {
                observer.onError(e)
            }
        })
    }

    /**
     * Receives the BillingManager callbacks that drive this dialog: setup completion starts
     * package loading, and purchase results are checked and submitted.
     */
    private val billingListener: BillingManager.BillingUpdatesListener =
        object : BillingManager.BillingUpdatesListener {
        override fun onConsumeFinished(
            token: String?,
            result: BillingResult?
        ) {
            // do nothing
        }

        // Switches to the UI thread and ignores the callback if the dialog was dismissed in the
        // meantime. Otherwise it marks billing ready and passes the loaded country code to the
        // closure object built with this dialog. The chain is disposed at ON_DESTROY, and errors
        // are only printed.
        override fun onSetupFinished() {
            requireActivity().runOnUiThread {
                if (billingManager == null) {
                    return@runOnUiThread
                }
                billingReady = true
                val onCountryCodeLoaded =
                    OutOfCoinDialogBillingUpdatesListenerOnBillingClientSetupFinishedClosure1x1x1(this@OutOfCoinDialog)
                loadCountryCode().`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this@OutOfCoinDialog.lifecycle, Lifecycle.Event.ON_DESTROY
                        )
                    )
                ).subscribe({ countryCode: String? ->
                    onCountryCodeLoaded(countryCode!!)
                }
                ) { throwable: Throwable ->
                    throwable.printStackTrace()
                }
            }
        }

        // Handles the OK code and the failure codes differently. On failure, the first non-null
        // entry triggers the error handling and the loop stops. With an empty list, nothing
        // happens, whatever the code.
        override fun onQueryPurchasesFinished(
            resultCode: Int,
            purchases: List<Purchase?>
        ) {
            val manager = billingManager ?: return
            val user = UserDataManager.currentUser()
            if (user != null) {
                for (purchase in purchases) {
                    if (purchase == null) {
                        continue
                    }
                    when (resultCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            // Accepts a purchase only if its account id equals the MD5 of the
                            // current user id, the value set in startPurchase. Purchases whose
                            // account id is empty or different are skipped.
                            val accountIdentifiers = purchase.accountIdentifiers
                            if (accountIdentifiers != null && !TextUtils.isEmpty(
                                    accountIdentifiers.obfuscatedAccountId
                                ) &&
                                TwineUtils.md5(user.id.toString()) == accountIdentifiers.obfuscatedAccountId
                            ) {
                                trackPurchasedProducts(purchase)
                                val purchaseProducts =
                                    purchase.products
                                for (productId in purchaseProducts) {
                                    // Each product in the purchase is queued as a separate
                                    // consumable transaction, with the same token and order id.
                                    submitIapTransaction(
                                        "consumable",
                                        purchase.packageName,
                                        productId,
                                        purchase.purchaseToken,
                                        purchase.orderId
                                    )
                                }
                                // Runs after each accepted purchase. The loop keeps going, so
                                // later entries in the same list are still checked.
                                manager.clearPurchases()
                                dismissAllowingStateLoss()
                            }
                        }
                        else -> {
                            // A cancelled purchase shows no dialog but is still reported
                            if (resultCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                                // The error text has the numeric code appended. For example, code
                                // 6 shows the purchasing-error string followed by "6".
                                AlertDialog.Builder(activity)
                                    .setMessage(getString(R.string.tw_plus_error_purchasing) + resultCode)
                                    .setNeutralButton(getString(R.string.tw_ok), null).create()
                                    .show()
                            }
                            // Recorded for every non-OK code, including a user cancellation.
                            FirebaseCrashlytics.getInstance().recordException(
                                Exception(
                                    "Google billing purchase fail with error code: $resultCode"
                                )
                            )
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs only products found in productDetailsList. If that list was never loaded, nothing is
     * logged.
     */
    internal fun trackPurchasedProducts(purchase: Purchase?) {
        if (purchase == null) {
            return
        }
        val productIds = purchase.products
        for (productId in productIds) {
            val productDetails = findProductDetails(productId, productDetailsList)
            if (productDetails != null) {
                TrackingUtil.logBuyCoinPackage(productDetails.productId, "get_coin_dialog")
            }
        }
    }

    /**
     * One debounced listener, with a value of 300 passed to SingleDebounceClickListener, serves
     * the close button and the three reward items, and picks the action by view identity. Coin
     * rows use their own lambdas.
     */
    private val clickListener: SingleDebounceClickListener =
        object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            if (v == binding.imgClose) {
                TrackingUtil.logOutOfCoins("cancel", cause)
                dismissAllowingStateLoss()
            } else if (v == binding.itemSayHiFree) {
                showRewardOptions()
            } else if (v == binding.itemWatchAds) {
                val activity = this@OutOfCoinDialog.activity
                if (activity != null) {
                    // The reward result is handled by the closure object built with this dialog
                    // and the activity.
                    AppodealHelper.showRewardedVideoWithPlacement(
                        activity, OutOfCoinDialogOnClickListenerOnClickImplClosure1x1x1(this@OutOfCoinDialog, activity)
                    )
                }
            } else if (v == binding.itemRewardedSurvey) {
                // Survey results come back through surveyCallback, which was registered in
                // onResume.
                surveyHelper.showSurvey()
                TrackingUtil.logOutOfCoins("do_a_survey", cause)
            }
        }
    }

    /**
     * Requires channel rewards and at least one remaining say-hi. It prefers a loaded rewarded
     * video with the "send_hi" placement, falls back to a loaded interstitial, and otherwise shows
     * an "initializing" toast. The video grants the reward only when closed with finished set to
     * true. The interstitial grants it on any close. Both then call callback and dismiss.
     */
    internal fun showRewardOptions() {
        val user = UserDataManager.currentUser()
        if (user == null || !user.isChannelRewardEnabled) {
            return
        }
        if (user.hasRemainingSayHi()) {
            if (AppodealHelper.isRewardedVideoLoaded()) {
                AppodealHelper.showRewardedVideoWithPlacement(
                    requireActivity(), object : AppodealRewardedVideoCallbacks() {
                        // Only shows a toast. The reward reaches callback in
                        // onRewardedVideoClosed.
                        override fun onRewardGranted() {
                            Toast.makeText(
                                requireContext(),
                                getText(R.string.tw_reward_video_is_initializing),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onRewardDismissed() {
                            // do nothing
                        }

                        override fun onRewardedVideoClosed(finished: Boolean) {
                            if (finished) {
                                callback?.onRewardGranted()
                                dismissAllowingStateLoss()
                            }
                        }
                    }, "send_hi"
                )
            } else if (AppodealHelper.isInterstitialLoaded()) {
                AppodealHelper.showInterstitial(
                    requireActivity(), object : AppodealInterstitialCallbacks() {
                        override fun onPreloadHook() {
                            Toast.makeText(
                                requireContext(),
                                getText(R.string.tw_reward_video_is_initializing),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onDismissHook() {
                            // do nothing
                        }

                        override fun onInterstitialClosed() {
                            // Installs a fresh default callbacks object, so later interstitial
                            // events no longer reach this dialog's callbacks.
                            Appodeal.setInterstitialCallbacks(AppodealInterstitialCallbacks())
                            callback?.onRewardGranted()
                            dismissAllowingStateLoss()
                        }
                    })
            } else {
                Toast.makeText(
                    requireContext(),
                    getText(R.string.tw_reward_video_is_initializing),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.tw_say_hi_free_out_of), Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Shows a waiting notification, builds the transaction, and enqueues it with IapProcessJob.
     * This method does not wait for any result. The country code is the saved purchase country, or
     * else the user's country code, or else "US".
     */
    fun submitIapTransaction(
        type: String, package_name: String, product_id: String,
        product_token: String, transaction_id: String?
    ) {
        NotificationFragment.showWithImage(
            getString(R.string.tw_plus_wait_verify),
            R.drawable.tw_in_app_transaction_icon,
            null
        )
        val transaction = IapTransaction()
        transaction.packageName = package_name
        transaction.productId = product_id
        transaction.setTransactionId(transaction_id)
        transaction.type = type
        transaction.setProductToken(product_token)
        val countryCode: String
        if (!TextUtils.isEmpty(
                UserSharedPrefs.getInstance().getCountryCodeForPurchase(activity)
            )
        ) {
            countryCode = UserSharedPrefs.getInstance().getCountryCodeForPurchase(activity)
        } else {
            val user = UserDataManager.currentUser()
            countryCode = if (user == null || TextUtils.isEmpty(user.countryCode)) {
                "US"
            } else {
                user.countryCode
            }
        }
        transaction.setCountryCode(countryCode)
        IapProcessJob.enqueue(transaction)
    }

    companion object {
        @JvmStatic
        fun newInstance(cause: String): OutOfCoinDialog {
            val dialog = OutOfCoinDialog()
            val args = Bundle()
            args.putString("cause", cause)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Called only after a say-hi reward video finishes or a say-hi interstitial closes, just
     * before the dialog dismisses itself.
     */
    interface Callback {
        fun onRewardGranted()
    }
}
