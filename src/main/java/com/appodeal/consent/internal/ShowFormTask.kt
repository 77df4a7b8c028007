/*
 * Shows a loaded consent form by starting ConsentActivity with the controller's web view. It first
 * checks the controller state and ConsentActivity.isShowing, and reports an error if either rules
 * out showing. Only then does it set the activity's static callbacks and web view, before the
 * activity is started.
 */
package com.appodeal.consent.internal

import android.content.Intent
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.view.ConsentActivity
import kotlinx.coroutines.launch

class ShowFormTask(private val controller: ConsentFormController) {

    fun run() {
        if (controller.state == ConsentFormController.State.SHOWING || ConsentActivity.isShowing) {
            controller.onFormError(ConsentManagerError.ShowingError("Consent form is already displayed."))
            return
        }
        // An IDLE controller has not loaded content yet, so it is refused here.
        if (controller.state != ConsentFormController.State.LOADED) {
            controller.onFormError(ConsentManagerError.ShowingError("Consent form is not ready to be displayed."))
            return
        }
        // Marking SHOWING before the activity starts makes a second run call fail the first check.
        controller.state = ConsentFormController.State.SHOWING
        // Keeping the activity lets onFormResult finish it later.
        ConsentActivity.activityReadyCallback = {
            controller.activity = it
            controller.scope.launch {
                controller.listener.onOpened()
            }
        }
        // A close request from the activity is handled by the web view's own close button.
        ConsentActivity.closeButtonCallback = {
            controller.consentWebView.closeButton.callOnClick()
        }
        ConsentActivity.consentWebView = controller.consentWebView
        val applicationContext = controller.consentWebView.context.applicationContext
        if (!ConsentActivity.isShowing) {
            ConsentActivity.isShowing = true
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because that
            // context is not an Activity.
            val intent = Intent(applicationContext, ConsentActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
            applicationContext.startActivity(intent)
        }
    }
}
