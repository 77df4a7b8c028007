/*
 * Decides at construction which profile prompt, if any, the current user gets, then shows the
 * queued prompts one dialog at a time. scheduleShow starts the first dialog after a delay. Every
 * callback from a dialog moves showedIndex forward through showNext. Once the index passes the
 * end, saveRequiredInfo copies the collected answers into the current user, sends the update and
 * posts a UserInfoUpdatedEvent. The activity is held weakly and can be swapped or cleared with
 * setActivity between steps.
 */
package com.mingle.twine.fragments.dialog

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.activities.onboarding.GDPRActivity
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity
import com.mingle.twine.activities.webview.WebViewActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.eventbus.UserInfoUpdatedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.DialogQueueManager
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class RequireUserInfoDialog(activity: FragmentActivity) : RequireDialogFragment.RequireUserInfoDialogCallBack {

    /**
     * A weak reference, so this object does not keep a closed activity from being garbage
     * collected.
     */
    private var activityRef: WeakReference<FragmentActivity>?
    private var showedIndex = 0
    /**
     * The flags in display order; text answers go into contentArray and picked properties go into
     * profileArray, both keyed by flag.
     */
    private val requireFlagsList = ArrayList<Int>()
    private val contentArray = SparseArray<String>()
    private val profileArray = SparseArray<UserProfileProperty>()
    override fun onConfirmed(flag: Int) {
        // Moving the index to the size makes showNext pass the end and save at once. For example,
        // with size 1 the index becomes 1, then 2, and 2 >= 1 triggers saveRequiredInfo.
        showedIndex = requireFlagsList.size
        showNext()
    }

    override fun onContentSaved(flag: Int, content: String) {
        contentArray.put(flag, content)
        showNext()
    }

    override fun onPropertySelected(flag: Int, profileProperty: UserProfileProperty) {
        profileArray.put(flag, profileProperty)
        showNext()
    }

    init {
        activityRef = WeakReference(activity)
        val user = UserDataManager.getCurrentUser()
        val channelSettings = user?.channelSettings
        // Nothing is queued unless the activity is alive and both the user and the channel
        // settings exist.
        if (isActivityAlive() && user != null && channelSettings != null) {
            // The else-if chain adds at most one flag. If about-me is empty and its prompt is on,
            // education and profession are never considered, even when
            // RequireAboutDialogFragment.shouldShow returns false.
            if (user.aboutMe.isNullOrEmpty() && channelSettings.isAboutMePrompt == true) {
                if(RequireAboutDialogFragment.shouldShow(activity.applicationContext)) {
                    requireFlagsList.add(RequireUserInfoDialog.REQUIRE_ABOUT_FLAG)
                }
            } else if (channelSettings.isEducationPrompt == true && user.educationDegree?.value.isNullOrEmpty()) {
                if(RequireEducationDialogFragment.shouldShow(activity.applicationContext)) {
                    requireFlagsList.add(RequireUserInfoDialog.REQUIRE_EDUCATION_FLAG)
                }
            } else if (user.profession.isNullOrEmpty() && channelSettings.isProfessionPrompt == true) {
                if(RequireProfessionDialogFragment.canShow(activity.applicationContext)) {
                    requireFlagsList.add(RequireUserInfoDialog.REQUIRE_PROFESSION_FLAG)
                }

            }
        }
    }

    private fun saveRequiredInfo() {
        val activity = activityRef?.get()

        // When the activity is gone or finishing, the collected answers are dropped without being
        // saved.
        if (activity == null || activity.isFinishing) {
            return
        }

        var userUpdated = false
        UserDataManager.getCurrentUser()?.let { currentUser ->
            for (index in 0 until requireFlagsList.size) {
                val flag = requireFlagsList[index]
                val content = contentArray[flag]
                // Empty answers are ignored, so a skipped prompt never overwrites an existing
                // value.
                if (!content.isNullOrEmpty()) {
                    when(flag) {
                        RequireUserInfoDialog.REQUIRE_ABOUT_FLAG -> {
                            currentUser.aboutMe = content
                            userUpdated = true
                        }
                        RequireUserInfoDialog.REQUIRE_PROFESSION_FLAG -> {
                            currentUser.profession = content
                            userUpdated = true
                        }
                        else -> {
                        }
                    }
                }
                val property = profileArray[flag]
                // Education comes only from profileArray and sets both the degree object and its
                // plain value.
                if(property != null && flag == RequireUserInfoDialog.REQUIRE_EDUCATION_FLAG) {
                    currentUser.educationDegree = property
                    currentUser.education = property.value
                    userUpdated = true
                }
            }
            if (userUpdated) {
                // The device id is attached before the user is sent to AppRepository.updateUser.
                currentUser.deviceId = UserSharedPrefs.getInstance().getDeviceId(TwineApplication.getInstance())
                AppRepository.getInstance().updateUser(currentUser.id, UserDataManager.getCurrentUser())
                EventBus.getDefault().post(UserInfoUpdatedEvent())
            }
        }
    }

    private fun isActivityAlive(): Boolean {
        val activity = activityRef?.get()
        return activity != null && !activity.isFinishing
    }

    private fun isExcludedActivity(): Boolean {
        val currentRef = activityRef?.get()
        if (currentRef != null) {
            // No prompt is shown while the held activity is one of these four screens.
            if (currentRef is GDPRActivity || currentRef is WebViewActivity || currentRef is VerifyPhotoActivity || currentRef is EditProfileActivity) {
                return true
            }
        }
        return false
    }

    /**
     * Passing null clears the reference, so isActivityAlive then returns false and showDialogFor
     * enqueues nothing.
     */
    fun setActivity(currentActivity: FragmentActivity?) {
        if(currentActivity != null) {
            activityRef = WeakReference(currentActivity)
        } else {
            activityRef?.clear()
            activityRef = null
        }
    }

    fun scheduleShow() {
        if (requireFlagsList.size > 0) {
            // The delay is 120000 ms, which is two minutes. The posted block reads showedIndex
            // when it runs, not when it is posted.
            showedIndex = 0
            Handler(Looper.getMainLooper()).postDelayed({
                showDialogFor(requireFlagsList[showedIndex])
            }, 120000L)
        }
    }

    private fun showNext() {
        showedIndex += 1
        // With one flag, answering its dialog moves the index from 0 to 1; since 1 >= 1, the
        // answers are saved.
        if (showedIndex >= requireFlagsList.size) {
            saveRequiredInfo()
        } else {
            showDialogFor(requireFlagsList[showedIndex])
        }
    }

    private fun showDialogFor(flag: Int) {
        val currentUser = UserDataManager.getCurrentUser()
        // If any guard fails, the method returns without enqueuing a dialog and without calling
        // showNext.
        if(isActivityAlive() && currentUser != null && !currentUser.isBanned && !isExcludedActivity()) {
            val dialog: RequireDialogFragment
            when (flag) {
                RequireUserInfoDialog.REQUIRE_ABOUT_FLAG -> {
                    // The field is checked again because the user may have filled it during the
                    // delay; in that case the method returns without advancing.
                    if (currentUser.aboutMe.isNullOrEmpty()) {
                        dialog = RequireAboutDialogFragment.newInstance()
                    } else {
                        return
                    }
                }
                RequireUserInfoDialog.REQUIRE_EDUCATION_FLAG -> {
                    if (currentUser.educationDegree?.value.isNullOrEmpty()){
                        dialog = RequireEducationDialogFragment.newInstance()
                    } else {
                        return
                    }
                }
                RequireUserInfoDialog.REQUIRE_PROFESSION_FLAG -> {
                    if (currentUser.profession.isNullOrEmpty()) {
                        dialog = RequireProfessionDialogFragment.newInstance()
                    } else {
                        return
                    }
                }
                else -> return
            }

            // The dialog is not queued while a fragment tagged with RequireEmailDialogFragment's
            // simple class name is present.
            activityRef!!.get()!!.let { activity ->
                if(activity.supportFragmentManager.findFragmentByTag(RequireEmailDialogFragment::class.java.simpleName) == null) {
                    // The callback is set before the dialog is enqueued, so its answers come back
                    // to onContentSaved, onPropertySelected, onConfirmed or skip.
                    dialog.callback = this
                    DialogQueueManager.getInstance().enqueue(dialog)
                }
            }
        }
    }

    fun hasRequiredFlags(): Boolean {
        return requireFlagsList.size > 0
    }

    companion object {
        /**
         * These values serve both as list entries and as SparseArray keys.
         */
        const val REQUIRE_ABOUT_FLAG = 0
        const val REQUIRE_EDUCATION_FLAG = 1
        const val REQUIRE_PROFESSION_FLAG = 2
    }

    override fun skip(flag: Int) {
        // Skipping advances the sequence without storing anything for this flag.
        showNext()
    }
}
