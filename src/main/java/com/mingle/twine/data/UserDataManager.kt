/*
 * Holds the signed-in user as one process-wide cached User. getCurrentUser loads it lazily from
 * Room under a lock, and most readers go through that method. Mutators change the cached object in
 * place, persist it through RoomDataBaseHelper and post EventBus events so screens can refresh.
 * The profile-completion methods, isBelowMessageLimit and isMediaLimitReached read cachedUser
 * directly without loading it, so they depend on getCurrentUser or setUser having run first.
 * Reward settings are picked from the user's channel credit rules, one branch for
 * female-seeking-male users and another for everyone else.
 */
package com.mingle.twine.data

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.global.utils.ArrayUtil
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.RewardPollfish
import com.mingle.twine.models.User
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserVideo
import com.mingle.twine.models.eventbus.MyFansCountUpdatedEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.room.TwineRoomDatabase
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineUtils
import org.greenrobot.eventbus.EventBus

object UserDataManager {
    /**
     * Null means the user is not loaded yet or was cleared. getCurrentUser or setUser fills it,
     * and after clearUser the next getCurrentUser reloads it from the database.
     */
    private var cachedUser: User? = null
    /**
     * Exposed read-only through getRefreshEvent; within this object only clearRefreshEvent writes
     * to it, and it writes null.
     */
    private val refreshEvent = SingleLiveEvent<Any?>()

    /**
     * May throw; getCurrentUser, its caller, catches that and restarts the app instead of
     * propagating.
     */
    private fun loadUserFromDatabase(): User? {
        val room = TwineRoomDatabase.getInstance(TwineApplication.getInstance())
        return room.twineDao().user
    }

    /**
     * Saves the user object to Room.
     */
    fun saveUser(user: User?) {
        // A null user is ignored, so the Room helper is never called with null.
        if (user == null) return
        RoomDataBaseHelper.saveUser(user)
    }

    /**
     * Any Throwable from the language lookup or Crashlytics is logged and swallowed, so a
     * reporting failure never reaches the caller. The language key reflects the device setting,
     * not a user field.
     */
    fun setCrashlyticsKeys(user: User?) {
        if (user != null) {
            try {
                val deviceLanguage =
                    LanguageUtil.getCurrentLanguageCode(TwineApplication.getInstance())
                FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("user_name", user.name)
                FirebaseCrashlytics.getInstance().setCustomKey("user_email", user.email)
                FirebaseCrashlytics.getInstance().setCustomKey("device_id", user.deviceId)
                FirebaseCrashlytics.getInstance().setCustomKey("country_code", user.countryCode)
                FirebaseCrashlytics.getInstance().setCustomKey("language", deviceLanguage)
            } catch (e: Throwable) {
                Log.errorStackTrace(e)
            }
        }
    }

    /**
     * Null is ignored, so this cannot clear the cache; use clearUser for that. It only replaces
     * the in-memory object and does not write to Room.
     */
    fun setUser(user: User?) {
        if (user != null) {
            cachedUser = user
        }
    }

    /**
     * Does nothing when no user can be loaded; otherwise sends the Base request parameters plus
     * push_token for that user's id.
     */
    fun updatePushToken(regId: String) {
        val user = getCurrentUser() ?: return

        val map = Base(TwineApplication.getInstance()).getParams().apply {
            put("push_token", regId)
        }
        AppRepository.getInstance().saveAction(user.id, map)
    }

    fun notifyFansCountChanged(fansCount: Int) {
        // Posting to the main looper makes the cached-user mutation and the event happen on the
        // main thread whatever thread calls this.
        Handler(Looper.getMainLooper()).post {
            updateFansCount(fansCount)
        }
    }

    /**
     * Mutates the shared cached object, persists it and only then posts the event, so subscribers
     * see the saved count.
     */
    private fun updateFansCount(fansCount: Int) {
        val user = getCurrentUser() ?: return

        user.myFansCount = fansCount
        saveUser(user)
        EventBus.getDefault().post(MyFansCountUpdatedEvent())
    }

    fun addRewardCoins(rewardCoins: Int) {
        val user = getCurrentUser() ?: return

        // Plain Int addition: credits 100 and rewardCoins 25 give 125, and a negative amount
        // lowers the balance.
        val newTotal = user.credits + rewardCoins
        user.credits = newTotal
        saveUser(user)
        EventBus.getDefault().post(UserCreditsUpdatedEvent())
    }

    fun addFeedUser(feedUserId: Int) {
        val user = getCurrentUser() ?: return

        // Stored through addFlagId, the same id set that isBlockedUser and isFeedUserBlocked read
        // through hasFlagId.
        user.addFlagId(feedUserId)
        saveUser(user)
    }

    fun isNotInBlockList(userId: Int): Boolean {
        // With no loaded user, or an empty blockedUserIds list so the loop body never runs, the
        // result is true.
        val user = getCurrentUser() ?: return true
        val blockedUserIds = user.blockedUserIds
        for (i in blockedUserIds.indices) {
            // Returns false as soon as ArrayUtil.contains finds userId anywhere in blockedUserIds.
            if (ArrayUtil.contains(user.blockedUserIds, userId)) {
                return false
            }
        }
        return true
    }

    /**
     * Needs both a user and an inbox service. Then chatting is allowed if the channel is visible
     * to all or the target is a match.
     */
    fun canChatWith(targetUserId: Int): Boolean {
        val user = getCurrentUser()
        val inboxService = TwineApplication.getInstance().inboxService
        return user != null && inboxService != null && (user.isChannelVisibleToAll || user.hasMatchId(
            targetUserId
        ))
    }

    /**
     * Requires cachedUser to be non-null, since the !! throws otherwise. Example: a say-hi count
     * of 9 gives true and 10 gives false.
     */
    fun isBelowMessageLimit(id: Int): Boolean {
        return cachedUser!!.getSayHiCount(id) < 10
    }

    fun isBlockedUser(userId: Int): Boolean {
        val user = getCurrentUser()
        return user?.hasFlagId(userId) ?: false
    }

    fun isFeedUserBlocked(feedUser: FeedUser?): Boolean {
        val user = getCurrentUser()
        return user != null && feedUser != null && user.hasFlagId(feedUser.userId)
    }

    /**
     * Only drops the memory copy. Room is untouched, so the next getCurrentUser returns whatever
     * user the database still holds.
     */
    fun clearUser() {
        cachedUser = null
    }

    /**
     * This and the other score methods return points still missing, not points earned. Here it is
     * 10 minus 5 per question answered, floored at 0: one answer gives 5, two or more give 0, and
     * no cached user gives the full 10.
     */
    fun getRemainingSlots(): Int {
        var remainingSlots = 10
        if (cachedUser != null) {
            remainingSlots = 10 - cachedUser!!.questionsAndAnswers.size * 5
        }
        return if (remainingSlots > 0) remainingSlots else 0
    }

    fun getAboutMeScore(): Int {
        var profileCompletionScore = 10
        if (cachedUser != null) {
            if (!TextUtils.isEmpty(cachedUser!!.aboutMe)) {
                profileCompletionScore -= 10
            }
        }
        return if (profileCompletionScore > 0) profileCompletionScore else 0
    }

    /**
     * Thirteen checks of 5 points each come off a base of 25, floored at 0. Filling height and
     * religion leaves 15, and any five filled fields reach 0.
     */
    fun getProfileDetailsScore(): Int {
        var profileCompletionScore = 25
        if (cachedUser != null) {
            if (cachedUser!!.heightCm > 0 || cachedUser!!.heightInches > 0) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.bodyType?.value)) {
                profileCompletionScore -= 5
            }
            if (!cachedUser!!.ethnicitiesInfo.isNullOrEmpty()) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.religion)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.maritalStatus?.value)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.wantChildren?.value)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.profession)) {
                profileCompletionScore -= 5
            }
            if (!cachedUser!!.interests.isNullOrEmpty()) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.educationDegree?.value)) {
                profileCompletionScore -= 5
            }
            if (!cachedUser!!.languagesIKnow.isNullOrEmpty()) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.zodiac?.value)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.personalityType?.value)) {
                profileCompletionScore -= 5
            }
            if (!cachedUser!!.loveLanguages.isNullOrEmpty()) {
                profileCompletionScore -= 5
            }
        }
        return if (profileCompletionScore > 0) profileCompletionScore else 0
    }

    /**
     * Six checks of 5 come off 25, so five or more filled lifestyle fields reach 0.
     */
    fun getLifestyleScore(): Int {
        var profileCompletionScore = 25
        if (cachedUser != null) {
            if (!TextUtils.isEmpty(cachedUser!!.drink?.value)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.smoke?.value)) {
                profileCompletionScore -= 5
            }
            if (!cachedUser!!.favoritePets.isNullOrEmpty()) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.exercise?.value)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.dietaryPreference?.value)) {
                profileCompletionScore -= 5
            }
            if (!TextUtils.isEmpty(cachedUser!!.sleepingHabit?.value)) {
                profileCompletionScore -= 5
            }
        }
        return if (profileCompletionScore > 0) profileCompletionScore else 0
    }

    fun getMediaScore(): Int {
        var mediaScore = 20
        if (cachedUser != null) {
            // Only approved or unapproved items count, and other statuses are skipped. Each
            // counted item removes 5 from 20: two photos and one video leave 5.
            val attachedPhotos = ArrayList<UserPhoto>()
            for (photo in cachedUser!!.photos) {
                if (photo.photoStatus == "approved" || photo.photoStatus == "unapproved") {
                    attachedPhotos.add(photo)
                }
            }
            val attachedVideos = ArrayList<UserVideo>()
            for (video in cachedUser!!.videos) {
                if (video.videoStatus == "approved" || video.videoStatus == "unapproved") {
                    attachedVideos.add(video)
                }
            }
            mediaScore -= attachedPhotos.size * 5
            mediaScore -= attachedVideos.size * 5
        }
        return if (mediaScore > 0) mediaScore else 0
    }

    /**
     * The maxima of the six missing-point methods sum to 100 (20+10+10+10+25+25), so the result is
     * a percentage. A user with two counted photos and an about-me text, and nothing else, misses
     * 10+10+0+10+25+25 = 80, giving 20. With no cached user the sum stays 0 and 100 is returned.
     */
    fun getProfileCompletion(): Int {
        var profileCompletionScore = 0
        if (cachedUser != null) {
            profileCompletionScore += getMediaScore() + getRemainingSlots() + getAboutMeScore() + getIAmHereForScore() + getProfileDetailsScore() + getLifestyleScore()
        }
        return 100 - profileCompletionScore
    }

    /**
     * Besides answering, this triggers restartAppAndTrack when no user can be loaded.
     */
    fun isUserNull(): Boolean {
        if (getCurrentUser() == null) {
            TwineUtils.restartAppAndTrack()
            return true
        }
        return false
    }

    fun getIAmHereForScore(): Int {
        var profileCompletionScore = 10
        if (cachedUser != null) {
            if (!cachedUser!!.iAmHereFor.isNullOrEmpty()) {
                profileCompletionScore -= 10
            }
        }
        return if (profileCompletionScore > 0) profileCompletionScore else 0
    }

    fun getRewardAmount(): Int {
        val user = getCurrentUser()
        if (user == null || user.channelSettings == null) return 0
        val creditRules = user.channelSettings!!.creditRules ?: return 0

        // Female-seeking-male users get the female rule; everyone else gets the others rule. Any
        // missing link in the chain yields 0.
        val rule = if (user.isFemaleSeekingMale) creditRules.female else creditRules.others
        return rule?.rewardAd?.amount ?: 0
    }

    fun getRewardIntervalMillis(): Int {
        val user = getCurrentUser()
        if (user == null || user.channelSettings == null) return 0
        val creditRules = user.channelSettings!!.creditRules ?: return 0

        val rule = if (user.isFemaleSeekingMale) creditRules.female else creditRules.others
        // Minutes to milliseconds in Int arithmetic: 30 minutes gives 1,800,000.
        return (rule?.rewardAd?.periodInMinute ?: 0) * 60000
    }

    fun getRewardPollfish(): RewardPollfish? {
        val user = getCurrentUser()
        if (user == null || user.channelSettings == null) return null
        val creditRules = user.channelSettings!!.creditRules ?: return null

        val rule = if (user.isFemaleSeekingMale) creditRules.female else creditRules.others
        return rule?.rewardPollfish
    }

    fun getPollfishIntervalMillis(): Int {
        val user = getCurrentUser()
        if (user == null || user.channelSettings == null) return 0
        val creditRules = user.channelSettings!!.creditRules ?: return 0
        val rule = if (user.isFemaleSeekingMale) creditRules.female else creditRules.others
        return (rule?.rewardPollfish?.periodInMinute ?: 0) * 60000
    }

    fun getUser(): User? = getCurrentUser()

    fun currentUser(): User? = getCurrentUser()

    fun getCurrentUser(): User? {
        // The lock keeps concurrent first calls from loading twice. A null result from Room leaves
        // the cache null, so the next call queries again.
        synchronized(this) {
            if (cachedUser == null) {
                try {
                    cachedUser = loadUserFromDatabase()
                } catch (e: Throwable) {
                    // On a load failure the cache stays null and null is returned after the
                    // restart request, so a later call retries the load.
                    TwineUtils.restartAppAndTrack()
                    return null
                }
            }

            return cachedUser
        }
    }

    fun getRefreshEvent(): LiveData<Any?> {
        return this.refreshEvent
    }

    fun clearRefreshEvent() {
        this.refreshEvent.setValue(null)
    }

    /**
     * Unlike getMediaScore, this counts every photo and video regardless of status, and is true at
     * 9 or more. With no cached user it is false.
     */
    fun isMediaLimitReached(): Boolean {
        return cachedUser?.run {
            (photos.size + videos.size) >= 9
        } ?: false
    }

    /**
     * Reads straight from Room without updating cachedUser or catching exceptions.
     */
    fun readUserFromDatabase(): User? {
        return TwineRoomDatabase.getInstance(TwineApplication.getInstance()).twineDao().user
    }

    /**
     * Both this field and getInstance return the object itself, for Java-style singleton access.
     */
    @JvmField
    val instance: UserDataManager = this

    fun getInstance(): UserDataManager = this

    /**
     * The JvmName keeps this getter from clashing with the getUser function on the JVM;
     * currentUser below does the same for currentUser().
     */
    val user: User?
        @JvmName("userValue") get() = getCurrentUser()

    val currentUser: User?
        @JvmName("currentUserValue") get() = getCurrentUser()

    fun isLoggedOut(): Boolean = getCurrentUser() == null
    /**
     * Only stored here; nothing in this object reads it.
     */
    var serverTimeOffset: Long = 0L

    /**
     * A missing user or inbox id counts as 0, so the result is false.
     */
    fun hasInboxUser(): Boolean = (getCurrentUser()?.inboxUserId ?: 0) > 0

    fun isUserFlagged(userId: Int): Boolean = getCurrentUser()?.flagIds?.contains(userId) ?: false

    fun isMatched(userId: Int): Boolean = getCurrentUser()?.matchIds?.contains(userId) ?: false
    fun isVerified(): Boolean = getCurrentUser()?.isVerified == true

    /**
     * With no user the left side is null, which never equals an Int id, so the result is false.
     */
    fun isCurrentUserId(inboxUserId: Int): Boolean = getCurrentUser()?.inboxUserId == inboxUserId

    /**
     * Checks the flag ids twice, once through hasFlagId and once through flagIds.contains, and is
     * true only when neither finds userId.
     */
    fun isVisible(userId: Int): Boolean = !isBlockedUser(userId) && !isUserFlagged(userId)
}
