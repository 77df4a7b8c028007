/*
 * Keeps an editable copy of the user's feed filter (gender, distance, age range, countries and the
 * ignore-limited-countries flag), publishes each part as LiveData, and compares the copy with
 * UserDataManager's current user to report unsaved changes. loadEditableUser must run first to
 * fill the copy and the option lists. Each setter changes the copy, republishes the matching
 * LiveData and calls updateDirtyState. save sends the copy through UserRepository while tracking
 * the saving state. The secondary constructor registers with EventBus, and a
 * PowerAccountUpdatedEvent reloads everything, dropping unsaved edits.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.extensions.clearValue
import com.mingle.twine.models.Country
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.tracking.TrackingUtil
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class FeedFilterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned only by the secondary constructor; loadEditableUser and save need it set or throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var userRepository: UserRepository
    /**
     * Working copy the filter screen edits; null until loadEditableUser runs, and the setters
     * leave it alone while it is null.
     */
    private var editableUser: User? = null
    private val lookingForGenderData = MutableLiveData<DisplayableLookingForGender>()
    private val distanceData = MutableLiveData<DisplayableDistance>()
    private val ageData = MutableLiveData<Age>()
    private val savingState = MutableLiveData<Boolean>()
    internal val errorEvent = SingleLiveEvent<Throwable>()
    private val dirtyState = MutableLiveData<Boolean>()
    private val updateEvent = MutableLiveData<Any>()
    private val invalidSelection = MutableLiveData<Boolean>()
    private val ignoreState = MutableLiveData<Boolean?>()

    /**
     * The items are mutable; setters flip their selected flags in place and republish the same
     * list.
     */
    private var lookingForGenderList: List<LookingForGender> = emptyList()
    private var distanceList: List<Distance> = emptyList()
    private val disposables = CompositeDisposable()

    // Fixed kilometre values for the known mile options
    private val distanceToKmMap = mapOf(
        50 to 25,
        100 to 50,
        150 to 100,
        400 to 250,
        800 to 500
    )
    /**
     * Read once at construction; used as the default age bounds and as the clamp when loading.
     */
    val maxAgeConfig: Int = UserSharedPrefs.getInstance().getMaxAge(application)
    val minAgeConfig: Int = UserSharedPrefs.getInstance().getMinAge(application)

    constructor(application: Application, userRepository: UserRepository) : this(application) {

        this.userRepository = userRepository
        EventBus.getDefault().register(this)
    }

    /**
     * Listed mile values use the fixed table, others divide by 1.6 and truncate, e.g. 50 gives 25
     * from the table, while 30 gives 18.75, truncated to 18.
     */
    fun milesToKm(miles: Int): Int {
        return distanceToKmMap[miles] ?: (miles / 1.6).toInt()
    }

    /**
     * paramA is the saved user and paramB the copy; both must be non-null or this reports no
     * change. A null saved bound counts as changed only if the copy holds a value other than the
     * config default, so saved min null against copy min equal to minAgeConfig is unchanged.
     */
    private fun hasAgeChanged(): Boolean {
        listOfNotNull(UserDataManager.getCurrentUser(), editableUser).apply {
            if (size == 2) {
                val (paramA, paramB) = this
                if (if (paramA.lookingForMinAge == null)
                        paramB.lookingForMinAge != null && paramB.lookingForMinAge != minAgeConfig
                    else
                        paramA.lookingForMinAge != paramB.lookingForMinAge
                ) {
                    return true
                } else if (if (paramA.lookingForMaxAge == null)
                        paramB.lookingForMaxAge != null && paramB.lookingForMaxAge != maxAgeConfig
                    else
                        paramA.lookingForMaxAge != paramB.lookingForMaxAge
                ) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Plain inequality of the flag; returns false unless both users exist.
     */
    private fun hasIgnoreChanged(): Boolean {
        listOfNotNull(UserDataManager.getCurrentUser(), editableUser).apply {
            if (size == 2) {
                val (paramA, paramB) = this
                if (paramA.isFeedIgnoreLimitedCountries != paramB.isFeedIgnoreLimitedCountries) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * first() is the saved user and last() the copy, because listOfNotNull keeps the argument
     * order when both are non-null.
     */
    private fun hasCountriesChanged(): Boolean {
        listOfNotNull(UserDataManager.getCurrentUser(), editableUser).apply {
            if (size == 2 && !TwineUtils.isSameList(first().lookingForCountries,
                    last().lookingForCountries)) {
                return true
            }
        }
        return false
    }

    /**
     * Compares the lookingFor value that setLookingForGender writes.
     */
    private fun hasLocationChanged(): Boolean {
        listOfNotNull(UserDataManager.getCurrentUser(), editableUser).apply {
            if (size == 2 && first().lookingFor != last().lookingFor) {
                return true
            }
        }
        return false
    }


    /**
     * A null saved flag is treated as false, so a copy holding null or false is not a change.
     */
    private fun hasFlagChanged(): Boolean {
        listOfNotNull(UserDataManager.getCurrentUser(), editableUser).apply {
            if (size == 2) {
                val (paramA, paramB) = this
                if (if (paramA.lookingGlobally == null)
                    paramB.lookingGlobally != null && paramB.lookingGlobally != false
                else
                    paramA.lookingGlobally != paramB.lookingGlobally
                ) {
                    return true
                }

            }
        }
        return false
    }

    /**
     * Skipped when no saved user exists. Distance is compared directly, so null against a value
     * counts as dirty.
     */
    private fun updateDirtyState() {
        UserDataManager.getCurrentUser()?.let {
            dirtyState.value =
                hasLocationChanged() || it.lookingForDistance != editableUser?.lookingForDistance || hasAgeChanged() || hasFlagChanged() || hasCountriesChanged() || hasIgnoreChanged()
        }
    }

    /**
     * Gender options are built only when the channel offers at least two, and an option is
     * selected when it equals the copy's lookingForInfo.
     */
    fun loadEditableUser() {
        editableUser = userRepository.getUserWithDefaultSettings()
        editableUser?.let {
            val lookingForInfoList = it.channelSettings?.availableLookingForInfo
            lookingForGenderList =
                if ((lookingForInfoList?.size ?: 0) < 2) emptyList() else lookingForInfoList?.map { userProfileProperty ->
                    LookingForGender(userProfileProperty,
                        userProfileProperty == editableUser?.lookingForInfo)
                } ?: emptyList()
            lookingForGenderData.value = DisplayableLookingForGender(true, lookingForGenderList)

            val availableDistances = it.channelSettings?.feedFilterDistancesMyCountry

            // The elvis binds before ==, so a null stored distance is compared as -1 and matches
            // no option unless -1 is offered.
            distanceList = if (availableDistances.isNullOrEmpty()) {
                emptyList()
            } else {
                availableDistances.map { distance ->
                    Distance(distance,
                        distance == editableUser?.lookingForDistance ?: -1)
                }
            }
            distanceData.value = DisplayableDistance(true, distanceList)

            // Missing bounds fall back to config, then the result is clamped into the config
            // range, e.g. stored 16..70 with config 18..60 shows Age(18, 60). Only the published
            // value is clamped; the copy keeps 16 and 70.
            val minAge = editableUser?.lookingForMinAge ?: minAgeConfig
            val maxAge = editableUser?.lookingForMaxAge ?: maxAgeConfig
            ageData.value =
                Age(max(minAge, minAgeConfig), min(maxAge, maxAgeConfig))
            updateEvent.clearValue()

            invalidSelection.value = isLookingForInvalid()
            ignoreState.value = editableUser?.isFeedIgnoreLimitedCountries
        }
    }

    /**
     * No countries list is valid and a missing own country code is invalid. Otherwise an inactive
     * user is valid, a list of exactly the user's own country (["US"] with code "US") is valid,
     * and anything else, such as ["US","CA"], is invalid.
     */
    private fun isLookingForInvalid(): Boolean {
        editableUser?.let {
            val lookingForCountries = it.lookingForCountries ?: return false
            if (!editableUser?.countryCode.isNullOrEmpty()) {
                return when {
                    isUserInactive() -> false
                    lookingForCountries.size == 1 && lookingForCountries.contains(editableUser?.countryCode) -> false
                    else -> true
                }
            }
            return true
        }

        return false
    }


    /**
     * The location flag is taken before the request starts and passed to the success handler with
     * the returned user. doOnEach clears the saving state on any success or error, and errors go
     * to errorEvent. Tracking is logged right away, not after the result, e.g. distance 50 and
     * ages 18 to 40 log "50km" and "18-40".
     */
    fun save() {
        editableUser?.let { user ->
            val location = hasLocationChanged()
            disposables.add(userRepository.updateUser(user)
                .doOnSubscribe { savingState.value = true }
                .doOnEach { savingState.value = false }
                .subscribe({ FeedFilterViewModelSaveClosure1x3(location, this).invoke(it as User) }, { errorEvent.value = it }))

            val distance = String.format(Locale.US, "%d%s", user.lookingForDistance, "km")
            val ageRange = String.format(Locale.US,
                "%d-%d",
                user.lookingForMinAge,
                user.lookingForMaxAge)

            TrackingUtil.logUpdateFilter(distance, ageRange)
        }
    }

    /**
     * Disposing the pending save stops its callbacks from touching LiveData after the view model
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which setting LiveData values requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateUserEvent: PowerAccountUpdatedEvent?) {
        loadEditableUser()
        updateEvent.clearValue()
    }

    fun getAgeData(): LiveData<Age> {
        return ageData
    }

    fun getSavingLiveData(): LiveData<Boolean> {
        return savingState
    }

    fun getLookingForGenderData(): LiveData<DisplayableLookingForGender> {
        return lookingForGenderData
    }

    fun getDirtyState(): LiveData<Boolean> {
        return dirtyState
    }

    fun getDistanceData(): LiveData<DisplayableDistance> {
        return distanceData
    }

    fun getUpdateEvent(): LiveData<Any> {
        return updateEvent
    }

    /**
     * Exposed as mutable, so observers can also write this value.
     */
    fun getInvalidSelection(): MutableLiveData<Boolean> {
        return invalidSelection
    }

    /**
     * Exposed as mutable, like the invalid-selection state.
     */
    fun getIgnoreData(): MutableLiveData<Boolean?> {
        return ignoreState
    }

    fun getErrorEvent(): LiveData<Throwable> {
        return errorEvent
    }

    /**
     * Stores the flag on the copy and republishes it before rechecking the dirty state.
     */
    fun setLimitedCountry(ignore: Boolean) {
        editableUser?.isFeedIgnoreLimitedCountries = ignore
        ignoreState.value = ignore
        updateDirtyState()
    }

    /**
     * Marks only the option equal to the chosen value; a value that is not offered is still
     * stored, with nothing marked. forceRefresh false tells the observer this came from a user
     * pick, not a load.
     */
    fun setDistance(selectedDistance: Int) {
        editableUser?.lookingForDistance = selectedDistance
        distanceList.forEach {
            it.selected = it.distance == selectedDistance
        }
        distanceData.value = DisplayableDistance(false, distanceList)
        updateDirtyState()
    }

    /**
     * Stores the country codes as a new ArrayList, then rechecks the dirty state and the validity
     * of the selection.
     */
    fun setLookingForCountries(lookingForCountries: List<Country>) {
        editableUser?.run {
            setLookingForCountries(ArrayList(lookingForCountries.map { it.countryCode }))
        }
        updateDirtyState()
        updateEvent.clearValue()
        invalidSelection.value = isLookingForInvalid()
    }

    fun getLookingForCountries(): ArrayList<String> {
        editableUser?.let {
            return it.lookingForCountries ?: arrayListOf()
        }
        return arrayListOf()
    }

    /**
     * When inactive or no countries are chosen, this returns empty if limited-country options
     * exist or there is no country code, otherwise it returns the user's own country name. Chosen
     * countries are named in the app language and joined, e.g. ["DE","FR"] in English gives
     * "Germany, France".
     */
    fun getLookingForText(): String {
        editableUser?.let {
            if (isUserInactive() || TwineUtils.isNullOrEmpty(it.lookingForCountries)) {
                if (hasCountryOptions() || TextUtils.isEmpty(it.countryCode)) {
                    return ""
                }
                return Locale("", it.countryCode).getDisplayCountry(Locale(LanguageUtil.getCurrentLanguageCode(
                    getApplication<Application>())))
            }
            val list = ArrayList<String>()
            it.lookingForCountries?.forEach { country ->
                list.add(Locale("", country).getDisplayCountry(Locale(LanguageUtil.getCurrentLanguageCode(
                    getApplication<Application>()))))
            }
            return TextUtils.join(", ", list)
        }
        return ""
    }

    /**
     * Treats a missing copy as inactive.
     */
    fun isUserInactive(): Boolean {
        editableUser?.let {
            return it.isPowerAccountExpired
        }
        return true
    }

    /**
     * Checks the channel's limitedCountries, whereas hasOptionalSettings checks
     * availableCountries.
     */
    fun hasCountryOptions(): Boolean {
        var list = editableUser?.channelSettings?.limitedCountries
        return !list.isNullOrEmpty()
    }

    /**
     * forceRefresh is true for lists published by loadEditableUser and false for those republished
     * after a selection.
     */
    data class DisplayableDistance(val forceRefresh: Boolean, val distances: List<Distance>)
    data class DisplayableLookingForGender(val forceRefresh: Boolean, val lookingForGenders: List<LookingForGender>)
    data class Age(val minAge: Int, val maxAge: Int)
    data class Distance(val distance: Int, var selected: Boolean)
    data class LookingForGender(val value: UserProfileProperty, var selected: Boolean)

    /**
     * Applies only when the channel lists gender options, setting both the raw value and the
     * property. The dirty state is rechecked either way.
     */
    fun setLookingForGender(lookingForGender: UserProfileProperty) {
        editableUser?.let {
            if (it.channelSettings?.availableLookingForInfo != null) {
                editableUser?.lookingFor = lookingForGender.value
                editableUser?.lookingForInfo = lookingForGender

                lookingForGenderList.forEach {
                    it.selected = it.value == lookingForGender
                }
                lookingForGenderData.value = DisplayableLookingForGender(false, lookingForGenderList)
            }
        }
        updateDirtyState()
    }

    fun hasOptionalSettings(): Boolean {
        val list = editableUser?.channelSettings?.availableCountries
        return !list.isNullOrEmpty()
    }

    /**
     * Unlike loadEditableUser, the values are stored and published without clamping to the config
     * range.
     */
    fun setAgeRange(minAge: Int, maxAge: Int) {
        editableUser?.lookingForMinAge = minAge
        editableUser?.lookingForMaxAge = maxAge
        ageData.value = Age(minAge, maxAge)
        updateDirtyState()
    }
}
