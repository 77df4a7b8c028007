/*
 * Shows the signed-in user's own profile screen: name, age and location, profile-completion
 * progress, a coin badge, the power-account and sale banners, the photo-verification card and two
 * switches. Display data comes from UserDataManager's current user and from MeViewModel. ViewModel
 * LiveData observers and EventBus events re-run the refresh methods. Search-hidden changes and
 * setting updates pass through two PublishSubjects that debounce them, send them to userRepository
 * and report the outcome back to the view model. Result launchers must be registered in onCreate.
 * Injection must happen in onViewCreated before the view model is fetched or observed.
 */
package com.mingle.twine.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.global.utils.date.DateTimeUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.MainActivity
import com.mingle.twine.activities.coin.GetCoinsActivity
import com.mingle.twine.activities.feedusers.PeopleILikedActivity
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.activities.settings.AccountSettingsActivity
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentMeBinding
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.eventbus.DiscountPackageUpdateEvent
import com.mingle.twine.models.eventbus.DiscountRewardEvent
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.models.eventbus.VerificationPhotoEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TextCountDownHelper
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.viewmodels.MeViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the checked-change listener for both switches, telling them apart by reference in
 * onCheckedChanged.
 */
class MeFragment : BaseUpdateUserFragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Filled only by the Dagger injection in onViewCreated, so any read before that throws an
     * uninitialized-property error.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    // View Data Bindings
    private lateinit var binding: FragmentMeBinding

    // Fields
    private var viewModel: MeViewModel? = null
    private var editProfileInteraction: OnEditProfileFragmentInteraction? = null
    /**
     * Both launchers are assigned in onCreate because registerForActivityResult has to be called
     * before the fragment is started; the click handlers only launch them.
     */
    private lateinit var verifyPhotoResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var getCoinResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Values pushed before the subscription in onViewCreated are dropped, since a PublishSubject
     * does not replay. The subscription is only made when a current user exists.
     */
    private val feedSearchHiddenSubject = PublishSubject.create<Boolean>()
    /**
     * Same delivery rule as feedSearchHiddenSubject; publishUserSetting feeds it from the view
     * model's setting updates.
     */
    private val userSettingSubject = PublishSubject.create<UserSetting>()
    /**
     * Holds at most one live countdown on tvThirteen. updateMembershipBanner stops the old one
     * before replacing it, and onDestroyView stops it.
     */
    private var countDownHelper: TextCountDownHelper? = null
    /**
     * Assigns binding; every other method that touches binding depends on this having run for the
     * current view.
     */
    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Gives both switches the primary color tint, once per created view.
     */
    private fun applyTintColors() {
        TwineUtils.tintSwitch(context, binding.switchTwo, R.color.tw_primaryColor)
        TwineUtils.tintSwitch(context, binding.switchOne, R.color.tw_primaryColor)
    }

    /**
     * The completion value feeds the label and the bar directly, so 75 shows "75%" and a bar at
     * 75. The doubled percent sign is the escape for a literal percent.
     */
    private fun updateCoinProgress() {
        val progress = UserDataManager.getProfileCompletion()
        val strProgress = String.format(Locale.US, "%d%%", progress)
        binding.tvThree.text = strProgress
        binding.progressBar.progress = progress
    }

    /**
     * Name and age are written only when the name is non-empty, but location is written whenever a
     * user exists. Age is a plain year difference that ignores the birthday, so someone born 30
     * calendar years ago always shows ", 30".
     */
    private fun updateUserInfo() {
        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            if (!TextUtils.isEmpty(user.name)) {
                binding.tvSixteen.text = user.name
                val age = DateTimeUtil.currentYear() - user.yearOfBirth
                binding.tvFourteen.text = String.format(Locale.getDefault(), ", %s", age)
            }
            val setting: UserSharedPrefs = UserSharedPrefs.getInstance()
            binding.tvFifteen.text = setting.getLocationName(context?.applicationContext)
        }
    }

    /**
     * Falls back to 0 before the view model is set, which hides the badge.
     */
    private val coinsBadgeCount: Int
        get() = if (viewModel != null) viewModel!!.getCredits() else 0
    /**
     * Falls back to false before the view model is set, which leaves switchTwo checked in
     * refreshViews.
     */
    private val isFeedSearchHidden: Boolean
        get() = if (viewModel != null) viewModel!!.isSearchHidden() else false

    /**
     * Zero or negative counts hide the badge with INVISIBLE, so it still keeps its layout space.
     */
    private fun setBadgeCount(tvBadge: TextView, counter: Int) {
        if (counter > 0) {
            tvBadge.visibility = View.VISIBLE
            tvBadge.text = counter.toString()
        } else {
            tvBadge.visibility = View.INVISIBLE
        }
    }

    /**
     * The 300 ms debounce drops repeated taps. Header and fab share a branch. The
     * interstitial-gated branches start their screen only from onCloseHook, and only if the host
     * is a BaseTwineActivity; otherwise the tap does nothing.
     */
    private val onClickListener: SingleDebounceClickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.layoutHeader,
                binding.fabButton -> withActivity { activity: FragmentActivity ->
                    if (activity is BaseTwineActivity) {
                        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                            override fun onCloseHook() {
                                startActivity(Intent(activity, EditProfileActivity::class.java))
                            }
                        })
                    }
                }
                // The result comes back through verifyPhotoResultLauncher, which refreshes the
                // verification card on RESULT_OK.
                binding.cardView -> withActivity { activity ->
                    verifyPhotoResultLauncher.launch(VerifyPhotoActivity.buildIntent(activity, VerifyPhotoActivity.Source.ME))
                }
                // Opens the coin screen with source "me". getCoinResultLauncher syncs credits and
                // the badge when it returns RESULT_OK.
                binding.layoutSettings -> withActivity { activity ->
                    getCoinResultLauncher.launch(GetCoinsActivity.createIntent(activity, "me"))
                }
                binding.layoutPremium -> withActivity { activity ->
                    startActivity(PowerAccountActivity.createIntent(activity, "me"))
                }
                binding.layoutBoost -> withActivity { activity ->
                    if (activity is BaseTwineActivity) {
                        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                            override fun onCloseHook() {
                                startActivity(Intent(activity, PeopleILikedActivity::class.java))
                            }
                        })
                    }
                }
                binding.layoutProfile -> withActivity { activity ->
                    if (activity is BaseTwineActivity) {
                        activity.showInterstitialThen(object : AppodealInterstitialCallbacks() {
                            override fun onCloseHook() {
                                startActivity(Intent(activity, AccountSettingsActivity::class.java))
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Wires every clickable view to the one debounced listener, and both switches to this
     * fragment's onCheckedChanged.
     */
    private fun bindClickListeners() {
        binding.layoutHeader.setOnClickListener(onClickListener)
        binding.fabButton.setOnClickListener(onClickListener)
        binding.cardView.setOnClickListener(onClickListener)
        binding.layoutSettings.setOnClickListener(onClickListener)
        binding.layoutPremium.setOnClickListener(onClickListener)
        binding.layoutBoost.setOnClickListener(onClickListener)
        binding.switchOne.setOnCheckedChangeListener(this)
        binding.switchTwo.setOnCheckedChangeListener(this)
        binding.layoutProfile.setOnClickListener(onClickListener)
    }

    /**
     * Each label is its string resource followed directly by a literal, with no separator added.
     */
    private fun setVersionInfo() {
        binding.tvEighteen.text = String.format(Locale.getDefault(), "%s%s", getString(R.string.tw_setting_version_name), "7.16.1")
        binding.tvSeventeen.text = String.format(Locale.getDefault(), "%s%s", getString(R.string.tw_setting_version_code), "239")
    }

    /**
     * Skipped while detached or while the activity is finishing, so nothing is drawn into a screen
     * that is closing.
     */
    private fun refreshViews() {
        if (activity != null && !requireActivity().isFinishing) {
            updateCoinProgress()
            updateUserInfo()
            setBadgeCount(binding.tvGetCoinsBadge, coinsBadgeCount)
            updateMembershipBanner()
            // switchTwo shows the opposite of the hidden flag: hidden=false means checked.
            binding.switchTwo.isChecked = !isFeedSearchHidden
        }
    }

    /**
     * tvNine is hidden first and only shown again for a usable random "power_account" discount.
     * This happens only when the power account has expired and no sale event is active. If several
     * rewards match, the last one's description wins.
     */
    private fun updatePowerAccountReward() {
        binding.tvNine.visibility = View.GONE
        val user = UserDataManager.getCurrentUser()
        if (user != null && user.isPowerAccountExpired && !user.discounts.isNullOrEmpty() && !TwineSessionManager.getInstance().isSaleEventActive) {
            for (reward in user.discounts) {
                if (reward.isUsableRandomReward && "power_account" == reward.type) {
                    binding.tvNine.visibility = View.VISIBLE
                    binding.tvNine.text = reward.description
                }
            }
        }
    }

    /**
     * Chooses what tvNine, tvTen and tvThirteen show based on the power-account state. It returns
     * early without a context because the countdown needs one.
     */
    private fun updateMembershipBanner() {
        val context = context ?: return
        val user = UserDataManager.getCurrentUser()
        if (user != null) {
            var hasSaleEvent = false
            // The sale countdown is considered only for expired accounts; active or lifetime
            // accounts never show tvThirteen.
            if (user.isPowerAccountExpired) {
                hasSaleEvent = TwineSessionManager.getInstance().isSaleEventActive
                binding.tvTen.visibility = View.GONE
            } else {
                if (user.isLifetimePowerAccount) {
                    binding.tvNine.visibility = View.INVISIBLE
                    binding.tvTen.visibility = View.VISIBLE
                    binding.tvTen.text = getString(R.string.pa_lifetime_membership)
                } else {
                    // If the date does not parse, the method leaves tvNine and tvTen as they were.
                    val expire = DateTimeUtil.parseDate(user.powerAccountActiveUntil, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    if (expire != null) {
                        binding.tvNine.visibility = View.INVISIBLE
                        binding.tvTen.visibility = View.VISIBLE
                        val text = getString(R.string.tw_plus_me_expired, DateTimeUtil.formatDate(expire, "MMM dd, yyyy"))
                        binding.tvTen.text = text
                    }
                }
            }
            if (hasSaleEvent) {
                binding.tvThirteen.visibility = View.VISIBLE
                val campaign = TwineSessionManager.getInstance().saleEventCampaign
                // Stopping first keeps two countdowns from writing into tvThirteen at once.
                countDownHelper?.stop()
                countDownHelper = TextCountDownHelper(
                        WeakReference(context),
                        campaign.endDate,
                    object : TextCountDownHelper.CallBack {
                        // Re-running the banner when the countdown ends either starts a new
                        // countdown for a still-active campaign or hides tvThirteen.
                        override fun onFinished() {
                            updateMembershipBanner()
                        }
                    },
                    binding.tvThirteen,
                    context.getString(R.string.tw_sale_event_special_offer),
                )
                countDownHelper!!.start()
            } else {
                binding.tvThirteen.visibility = View.GONE
            }
        }
    }

    /**
     * Redraws everything except the avatar. updatePowerAccountReward runs last, so its tvNine
     * visibility is applied after refreshViews has run the membership banner.
     */
    private fun refreshData() {
        refreshViews()
        refreshVerificationStatus()
        updatePowerAccountReward()
    }

    /**
     * Runs on every user-data emission from the view model; the avatar reload is the only extra
     * step over refreshData.
     */
    private fun refreshAll() {
        refreshData()
        loadAvatar()
    }

    /**
     * Runs inside withActivity, whose activity serves as the Context for the drawables. Verified
     * users get the badge, the photo section and the switchOne value from their settings.
     * Unverified users get the card, with text that depends on the verification result.
     */
    private fun refreshVerificationStatus() {
        withActivity { context: FragmentActivity ->
            val user = UserDataManager.getCurrentUser()
            if (user != null) {
                if (user.isVerified) {
                    binding.cardView.visibility = View.GONE
                    binding.ivBadge.visibility = View.VISIBLE
                    binding.layoutPhotos.visibility = View.VISIBLE
                    val setting: UserSetting? = user.userSetting
                    if (setting != null) {
                        binding.switchOne.isChecked = setting.isRequireVerifiedPartner
                    }
                    binding.tvSix.visibility = View.VISIBLE
                } else {
                    binding.cardView.visibility = View.VISIBLE
                    binding.ivBadge.visibility = View.GONE
                    binding.layoutPhotos.visibility = View.GONE
                    binding.tvSix.visibility = View.GONE
                    val result = user.verificationResult

                    // A missing result or one still available means no attempt is pending, so the
                    // plain prompt with only the arrow is shown.
                    if (result == null || result.isAvailable) {
                        binding.tvTwo.text = getString(R.string.tw_verify_photo_me_not_verified)
                        binding.tvTwo.setCompoundDrawablesWithIntrinsicBounds(
                                null, null,
                                ContextCompat.getDrawable(context, R.drawable.tw_arrow_me),
                                null
                        )
                    } else if (result.isRejected == true) {
                        binding.tvTwo.text = getString(R.string.tw_verify_photo_me_rejected)
                        binding.tvTwo.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.verify_photo_rejected),
                                null,
                                ContextCompat.getDrawable(context, R.drawable.tw_arrow_me),
                                null
                        )
                    } else if (result.isApproved == true) {
                        binding.cardView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Does nothing until onViewCreated sets the view model. Afterwards it loads the view model's
     * value into ivAvatar, center-cropped then circle-cropped, with a placeholder shown while
     * loading.
     */
    private fun loadAvatar() {
        if (viewModel == null) {
            // do nothing
        } else {
            GlideUtil.withGlide(requireContext()) { requestManager: RequestManager ->
                requestManager.asBitmap()
                    .load(viewModel?.getUserName())
                    .transform(CenterCrop(), CircleCrop())
                    .placeholder(R.drawable.profile_place_holder)
                    .into(binding.ivAvatar)
            }
        }
    }

    fun setEditProfileInteraction(editProfileInteraction: OnEditProfileFragmentInteraction) {
        this.editProfileInteraction = editProfileInteraction
    }

    /**
     * Ignored until the view model exists. switchTwo is inverted, so checking it calls
     * setSearchHidden(false); switchOne passes its state straight to setTrackingEnabled.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (viewModel != null) {
            if (compoundButton === binding.switchTwo) {
                viewModel?.setSearchHidden(!isChecked)
            } else if (compoundButton === binding.switchOne) {
                viewModel?.setTrackingEnabled(isChecked)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On RESULT_OK, credits are read back from the current user, copied into the view model
        // and pushed to MainActivity's credit display.
        getCoinResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val user: User? = UserDataManager.getCurrentUser()
                if (user != null) {
                    viewModel?.setCredits(user.credits)
                }
                // Redrawn even when no user exists, in which case it shows the view model's
                // existing count.
                setBadgeCount(binding.tvGetCoinsBadge, coinsBadgeCount)
                val activity: Activity? = getActivity()
                if (activity is MainActivity && user != null) {
                    activity.updateCredits(user.credits)
                }
            }
        }
        // Redraws the card only when the verify screen reports RESULT_OK.
        verifyPhotoResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshVerificationStatus()
            }
        }
    }

    /**
     * The countdown writes into tvThirteen, which belongs to the view being destroyed, so it is
     * stopped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (countDownHelper != null) {
            countDownHelper!!.stop()
        }
    }

    /**
     * Acts only once fetching has finished (false, not null) and a non-empty new location name
     * arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FetchingLocationEvent) {
        if (event.isFetching == false) {
            if (!TextUtils.isEmpty(event.newLocationName)) {
                updateUserInfo()
            }
        }
    }

    /**
     * Order matters: inject, fetch the view model, attach observers, then ask it to publish the
     * user, and only then attach click and switch listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTintColors()
        setVersionInfo()
        // Must finish before the viewModelProvider read below, which would otherwise hit an
        // uninitialized property.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectMeFragment(this)
        viewModel = viewModelProvider[MeViewModel::class.java]
        // Search-hidden changes from the view model go into feedSearchHiddenSubject through
        // updateUserStatus, and setting updates go into userSettingSubject. Empty error strings
        // are ignored.
        viewModel?.getSearchHiddenData()?.observe(viewLifecycleOwner) { data: MeViewModel.FeedSearchHiddenData -> updateUserStatus(data.id, data.hidden) }
        viewModel?.getUserData()?.observe(viewLifecycleOwner) { response: User? -> refreshAll() }
        viewModel?.getSettingUpdates()?.observe(viewLifecycleOwner) { response: UserSetting? -> publishUserSetting(response) }
        viewModel?.getErrors()?.observe(viewLifecycleOwner) { error: String -> if (error.isNotEmpty()) TwineDialogHelper.showErrorDialog(context, error, null) }
        // A global refresh only reloads the avatar and the completion progress, not the whole
        // screen.
        UserDataManager.getRefreshEvent().observe(viewLifecycleOwner) { _: Any? ->
            loadAvatar()
            updateCoinProgress()
        }
        // publish user
        viewModel?.publishUser()
        // bind OnClick listeners
        bindClickListeners()
        // set handlers
        val user: User? = UserDataManager.getCurrentUser()
        // The user id is captured once here, so later updates go out for the user present when the
        // view was created.
        if (user != null) {
            // With debounce, only the last of several toggles within 500 ms is sent. switchMap
            // drops a running request's result once a newer value arrives.
            feedSearchHiddenSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap { isSearchHidden -> userRepository.updateFeedSearchHidden(user.id, isSearchHidden) }
                .`as`<ObservableSubscribeProxy<Any?>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer { ignored -> showPowerUpdateResult(true, "") }, Consumer { throwable: Throwable? ->
                    val error = TwineApplication.getInstance().retrofitHelper.getErrorMessage(throwable)
                    showPowerUpdateResult(false, error)
                })
            // Same debounce and switchMap handling as above, applied to setting updates; both
            // outcomes go to notifyUserSettingResult.
            userSettingSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap { value: UserSetting -> userRepository.updateUserSetting(value) }
                .`as`<ObservableSubscribeProxy<Any?>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer { ignored -> notifyUserSettingResult(true, "") }, Consumer { throwable: Throwable? ->
                    val error = TwineApplication.getInstance().retrofitHelper.getErrorMessage(throwable)
                    notifyUserSettingResult(false, error)
                })
        }
    }

    /**
     * Forwards to the view model's onUpdateError; without a view model the result is dropped.
     */
    override fun showPowerUpdateResult(success: Boolean, errorMessage: String) {
        if (viewModel != null) {
            viewModel!!.onUpdateError(success, errorMessage)
        }
    }

    /**
     * Forwards to onSettingError under the same null rule.
     */
    override fun showUserUpdateResult(success: Boolean, errorMessage: String) {
        if (viewModel != null) {
            viewModel!!.onSettingError(success, errorMessage)
        }
    }

    /**
     * Null settings are skipped so the subject never receives null, which RxJava would reject.
     */
    protected fun publishUserSetting(newUserSetting: UserSetting?) {
        newUserSetting?.let { userSettingSubject.onNext(it) }
    }

    /**
     * Hands the setting-update outcome to the view model's onSearchHiddenError.
     */
    protected fun notifyUserSettingResult(success: Boolean, errorMessage: String) {
        if (viewModel != null) {
            viewModel!!.onSearchHiddenError(success, errorMessage)
        }
    }

    /**
     * Only the flag is queued; the id argument is unused because the subscription already captured
     * the user id.
     */
    override fun updateUserStatus(currentUserId: Int, isSearchHidden: Boolean) {
        feedSearchHiddenSubject.onNext(isSearchHidden)
    }

    /**
     * After the base handling, redraws the banner for the new power-account state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: PowerAccountUpdatedEvent) {
        super.onEvent(event)
        updateMembershipBanner()
    }

    /**
     * Refreshes the view model's user and copies the current user's credits, then redraws the coin
     * badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent) {
        viewModel?.refreshUser()
        val user: User? = UserDataManager.getCurrentUser()
        if (user != null) {
            viewModel?.setCredits(user.credits)
            setBadgeCount(binding.tvGetCoinsBadge, coinsBadgeCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiscountRewardEvent) {
        updatePowerAccountReward()
    }

    /**
     * The listener is detached while the state is set so that onCheckedChanged does not call
     * setSearchHidden again and echo the change back to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedSearchHiddenChanged) {
        binding.switchTwo.setOnCheckedChangeListener(null)
        binding.switchTwo.isChecked = !event.isHidden
        binding.switchTwo.setOnCheckedChangeListener(this)
    }

    /**
     * Only the coin badge is redrawn, from the view model's credits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadRewardVideoEvent) {
        setBadgeCount(binding.tvGetCoinsBadge, coinsBadgeCount)
    }

    /**
     * Redraws the verification card from the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VerificationPhotoEvent) {
        refreshVerificationStatus()
    }

    /**
     * Re-evaluates the discount text in tvNine, like DiscountRewardEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiscountPackageUpdateEvent) {
        updatePowerAccountReward()
    }

    /**
     * Has no members; setEditProfileInteraction stores an instance of it.
     */
    interface OnEditProfileFragmentInteraction
    companion object {
        /**
         * Creates the fragment with no arguments; all state is loaded once its view is created.
         */
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }
}
