/*
 * Drives a multi-step report flow for either a chat message or another user. A select call sets
 * the target, clears the other target's ids, and loads the matching reasons from the current
 * user's channel settings. Picking a reason moves to the sub-reason step. Picking a sub-reason
 * either moves to the free-text step or sends at once, and sendReport posts to the message or user
 * endpoint depending on which ids are set. Requests are bound to the view model's lifecycle
 * through AutoDispose.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.TwineApplication
import com.mingle.twine.base.viewmodels.AutoDisposeViewModel
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.ReportReason
import com.mingle.twine.models.ReportSubReason
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.requests.ReportUser
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.scheduler.SchedulerUtils
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.viewmodels.livedata.Event
import com.uber.autodispose.AutoDispose

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class ReportReasonViewModel(application: Application) : AutoDisposeViewModel(application) {
    private val _reasons = MutableLiveData<List<ReportReason>?>(emptyList())
    private val _selectedReason = MutableLiveData<ReportReason>()
    private val _step = MutableLiveData<Event<Int>>(Event(STEP_MAIN))
    private val _freeTextValid = MutableLiveData<Event<Boolean>>(Event(false))
    private val _sending = MutableLiveData<Event<Boolean>>(Event(false))
    private val _sendSuccess = MutableLiveData<Event<Boolean>>(Event(false))
    private val _sendError = MutableLiveData<Event<Throwable?>>(Event(null))
    /**
     * -1 marks that no user is targeted; isUserReport needs both this and the inbox id to be set.
     */
    private var reportUserId = -1
    private var reportUserInboxId = -1
    private var messageId: Long = -1
    private var freeText: String = ""
    /**
     * Assigned only in selectSubReason, so sendReport must not run before a sub-reason is chosen.
     */
    private lateinit var _currentReportSubReason: ReportSubReason

    val reasons: LiveData<List<ReportReason>?>
        get() = _reasons
    val selectedReason: LiveData<ReportReason>
        get() = _selectedReason
    val step: LiveData<Event<Int>>
        get() = _step
    val freeTextValid: LiveData<Event<Boolean>>
        get() = _freeTextValid
    val sending: LiveData<Event<Boolean>>
        get() = _sending
    val sendSuccess: LiveData<Event<Boolean>>
        get() = _sendSuccess
    val sendError: LiveData<Event<Throwable?>>
        get() = _sendError

    private val isMessageReport: Boolean
        get() = messageId != -1L
    private val isUserReport: Boolean
        get() = reportUserId != -1 && reportUserInboxId != -1

    /**
     * Builds a RemoveFeedUserEvent holding both ids and posts it on the default EventBus.
     */
    private fun postRemoveFeedUser(feedUserId: Int, feedInboxUserId: Int) {
        RemoveFeedUserEvent().apply { userId = feedUserId }
                .apply { setInboxUserId(feedInboxUserId) }
                .apply { EventBus.getDefault().post(this) }
    }

    fun hasMultipleReasons(): Boolean {
        // True only when more than one reason is loaded; a null or one-item list gives false.
        return _reasons.value != null && _reasons.value!!.size > 1
    }

    fun selectMessage(messageId: Long) {
        reportUserId = -1
        reportUserInboxId = -1
        this.messageId = messageId
        _reasons.value = UserDataManager.getCurrentUser()?.channelSettings?.messageReportReasons
        // A one-item message reason list selects that reason and jumps straight to STEP_SUB; user
        // reports get no such shortcut.
        if (!_reasons.value.isNullOrEmpty() && !hasMultipleReasons()) {
            selectReason(_reasons.value!![0])
        }
    }

    fun selectReportUser(reportUserId: Int, reportInboxId: Int) {
        messageId = -1
        this.reportUserId = reportUserId
        this.reportUserInboxId = reportInboxId
        _reasons.value = UserDataManager.getCurrentUser()?.channelSettings?.userReportReasons
    }

    fun decrementStep() {
        // A missing step counts as 0; from STEP_DETAILED (2) one call goes to STEP_SUB (1), and at
        // STEP_MAIN nothing changes.
        var step = _step.value?.peekContent() ?: 0
        if (step > STEP_MAIN) {
            _step.setValue(Event(--step))
        }
    }

    fun setFreeText(freeText: String) {
        this.freeText = freeText
        // Any non-empty string, including only spaces, counts as valid.
        _freeTextValid.setValue(Event(freeText.isNotEmpty()))
    }

    fun selectReason(reportReason: ReportReason) {
        _selectedReason.setValue(reportReason)
        _step.setValue(Event(STEP_SUB))
    }

    fun selectSubReason(reportSubReason: ReportSubReason) {
        _currentReportSubReason = reportSubReason
        // Sub-reasons that accept free text wait for a later sendReport(true); the rest send at
        // once without free text.
        if (reportSubReason.allowFreeText) {
            _step.setValue(Event(STEP_DETAILED))
        } else {
            sendReport(false)
        }
    }

    fun sendReport(allowFreeText: Boolean) {
        // The user target is checked first; when neither target is set, nothing is sent.
        if (isUserReport) {
            val category = _currentReportSubReason.category
            val type = _selectedReason.value!!.description
            val detailed = _currentReportSubReason.description
            // With allowFreeText false, the stored text is kept but an empty string is sent.
            val freeText = if (allowFreeText) this.freeText else ""

            TrackingUtil.logFlag(category, type, detailed, freeText)
            val body = ReportUser(getApplication(), reportUserId, category, type, detailed, freeText)
            AppRepository.getInstance().reportUser(reportUserId, body)
                    .doOnSubscribe { _sending.setValue(Event(true)) }
                    .doFinally { _sending.setValue(Event(false)) }.`as`(AutoDispose.autoDisposable<Any>(this))
                    .subscribe({ // Update dataModel
                        // On success the reported user is passed to UserDataManager, dropped from
                        // the session's featured users and announced on the EventBus before
                        // success is published.
                        UserDataManager.addFeedUser(reportUserId)
                        TwineSessionManager.getInstance().removeFeaturedUser(reportUserId)
                        postRemoveFeedUser(reportUserId, reportUserInboxId)
                        _sendSuccess.setValue(Event(true))
                    }) { throwable: Throwable? ->
                        _sendError.setValue(Event(throwable))
                        Timber.e(throwable)
                    }
        } else if (isMessageReport) {
            TwineApplication.getInstance().inboxService!!.createConversation(
                    messageId,
                    _currentReportSubReason.category,
                    _selectedReason.value!!.description,
                    _currentReportSubReason.description,
                    if (allowFreeText) freeText else ""
            )
                    .compose(SchedulerUtils.completableScheduler<Any>())
                    .doOnSubscribe { _sending.setValue(Event(true)) }
                    .doFinally { _sending.setValue(Event(false)) }
                    .`as`(AutoDispose.autoDisposable<Any>(this))
                    .subscribe({
                        // Records messageId as the inbox's last sync time before reporting
                        // success.
                        TwineApplication.getInstance().inboxService?.setLastSyncTime(messageId)
                        _sendSuccess.setValue(Event(true))
                    }, { err: Throwable ->
                        _sendError.setValue(Event(err))
                    })
        }
    }

    companion object {
        /**
         * The steps are consecutive, so decrementStep can go back one step by subtracting one.
         */
        private const val STEP_MAIN = 0
        private const val STEP_SUB = 1
        private const val STEP_DETAILED = 2
    }
}
