/*
 * Relays the consent web view's callbacks to a ConsentFormListener and tracks the form's state.
 * Each callback runs its state changes and listener call through a coroutine on the main
 * dispatcher. When a result arrives, the controller finishes the hosting activity, stores the new
 * consent, and reports the form as closed.
 */
package com.appodeal.consent.internal

import android.app.Activity
import android.content.Context
import com.appodeal.consent.Consent
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.view.ConsentActivity
import com.appodeal.consent.view.ConsentWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ConsentFormController(
    private val context: Context,
    val listener: ConsentFormListener
) : ConsentWebView.ConsentWebViewListener {

    /**
     * Moves from IDLE to LOADED in onContentLoaded, to SHOWING in ShowFormTask, and back to IDLE
     * in onFormResult.
     */
    var state = State.IDLE
    var activity: Activity? = null
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Built on first access, so the consent and custom vendors it receives are the ones current at
     * that moment.
     */
    val consentWebView by lazy {
        ConsentWebView(
            context,
            this,
            ConsentManager.getConsent(),
            ConsentManager.getCustomVendors()
        )
    }

    override fun onFormResult(result: JSONObject?) {
        scope.launch {
            state = State.IDLE
            ConsentActivity.isShowing = false
            activity?.finish()
            activity = null
            ConsentState.isShowing = false
            // A null result keeps the previous consent but sets its status to NON_PERSONALIZED.
            ConsentState.consent = result?.let { Consent(it) }
                ?: ConsentState.consent.copy(status = Consent.Status.NON_PERSONALIZED)
            // The consent is saved and synced before onClosed, so listeners see the updated
            // consent.
            ConsentStorage.save(ConsentState.consent, context.applicationContext)
            ConsentStorage.sync(ConsentState.consent, context.applicationContext)
            listener.onClosed()
        }
    }

    override fun onContentLoaded() {
        scope.launch {
            state = State.LOADED
            listener.onLoaded()
        }
    }

    /**
     * State is left as it was, so an error while LOADED still allows a later show.
     */
    override fun onFormError(error: ConsentManagerError) {
        scope.launch {
            listener.onError(error)
        }
    }

    interface ConsentFormListener {
        fun onLoaded()
        fun onOpened()
        fun onClosed()
        fun onError(error: ConsentManagerError)
    }

    enum class State {
        IDLE, LOADED, SHOWING
    }
}
