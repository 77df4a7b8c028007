/*
 * Provides a base screen with email, password and confirm-password fields that are checked once
 * typing pauses. Save is enabled only when every field on the screen passes. Each text watcher
 * cancels and reposts its field's check on a main-looper handler, so the check runs 600 ms after
 * the last edit. The check updates that field's error and recomputes the save button from
 * isFormValid. onViewCreated must run first, because it finds the views, loads the error strings
 * and attaches the listeners. applyTermsLinks separately turns two '%' placeholders into links.
 */
package com.mingle.twine.fragments.onboarding

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.settings.PrivacyPolicyActivity
import com.mingle.twine.activities.settings.TermConditionsActivity
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan
import java.util.Locale

/**
 * A base fragment for screens with email, password, and confirm-password fields.
 * Includes form validation logic, delayed validation, and terms of service text setup.
 */
@Suppress("TooManyFunctions")
abstract class BaseEmailPasswordConfirmFragment : BaseFragment() {

    // UI Elements
    var backArrow: View? = null
        private set
    var cancelButton: View? = null
        private set
    var saveButton: View? = null
        private set
    private var parentView: View? = null
    private var backgroundView: View? = null
    private var emailLayout: TextInputLayout? = null
    private var passwordLayout: TextInputLayout? = null
    private var confirmPasswordLayout: TextInputLayout? = null
    private var emailInput: EditText? = null
    private var passwordInput: EditText? = null
    private var confirmPasswordInput: EditText? = null
    private var errorIcon: View? = null

    // State/Logic
    private var emailFormatError: String? = null
    private var passwordError: String? = null
    private var passwordAtLeastError: String? = null
    private var passwordRelatedEmailError: String? = null
    private var passwordMismatchError: String? = null
    /**
     * Bound to the main looper, so the posted validation runnables run on the UI thread and can
     * update views.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    /**
     * True once a delayed validation has run and no edit has come since; every watcher clears it
     * on each change.
     */
    private var _isValidationPending = false
    var isValidationPending: Boolean
        get() = _isValidationPending
        set(value) { _isValidationPending = value }

    // Runnables
    private val emailValidationTask = Runnable { validateEmailTask() }
    private val passwordValidationTask = Runnable { validatePasswordTask() }
    private val confirmPasswordValidationTask = Runnable { validateConfirmPasswordTask() }

    // Listeners
    private val clickListener: DebouncedOnClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v === backArrow || v === cancelButton) {
                runInActivity { it.finish() }
            } else if (v === saveButton && isValidationPending) {
                submit()
            }
        }
    }

    /**
     * Debounces the email check: each change cancels the queued task and posts it again, so only
     * the last of several quick edits is validated.
     */
    private val emailWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            isValidationPending = false
            handler.removeCallbacks(emailValidationTask)
            handler.postDelayed(emailValidationTask, VALIDATION_TASK_DELAY)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Uses onTextChanged rather than afterTextChanged, but debounces the same way as the email
     * watcher.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isValidationPending = false
            handler.removeCallbacks(passwordValidationTask)
            handler.postDelayed(passwordValidationTask, VALIDATION_TASK_DELAY)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    private val confirmPasswordWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isValidationPending = false
            handler.removeCallbacks(confirmPasswordValidationTask)
            handler.postDelayed(confirmPasswordValidationTask, VALIDATION_TASK_DELAY)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Runs the given action with the host activity.
     */
    private fun runInActivity(action: (FragmentActivity) -> Unit) {
        withActivity(object : BaseFragment.ActivityContext {
            override fun onActivity(activity: FragmentActivity) = action(activity)
        })
    }

    abstract fun submit()

    /**
     * Applies the Terms & Conditions and Privacy Policy links to the TextView.
     */
    open fun applyTermsLinks(tvTermsAndPrivacy: TextView) {
        val ssb = SpannableStringBuilder(getString(R.string.tw_sign_up_terms_privacy))
        var start = -1
        var end = -1

        // Find start and end indices of '%' characters for replacing
        for (i in ssb.length - 1 downTo 0) {
            if (end == -1 && ssb[i] == '%') {
                end = i
            } else if (ssb[i] == '%') {
                start = i
                break
            }
        }

        // Privacy Policy Link setup
        ssb.setSpan(UnderlineSpan(), start, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(
            CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD),
            start,
            start + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(Intent(requireActivity(), PrivacyPolicyActivity::class.java))
            }
        }, start, start + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Keeps the link in the view's normal text colour rather than a link colour.
        ssb.setSpan(
            ForegroundColorSpan(tvTermsAndPrivacy.currentTextColor),
            start,
            start + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Terms & Conditions Link setup
        ssb.setSpan(UnderlineSpan(), end, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(
            CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD),
            end,
            end + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(Intent(requireActivity(), TermConditionsActivity::class.java))
            }
        }, end, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(tvTermsAndPrivacy.currentTextColor),
            end,
            end + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Replace placeholder text with localized strings
        val text = getString(R.string.tw_policy_privacy_title)
        // Swaps the first two-character placeholder for the privacy title. This shifts every later
        // index by text.length - 2.
        ssb.replace(start, start + 2, text)

        // The second placeholder has shifted by the length of the inserted privacy title
        val termsEnd = end + text.length
        ssb.replace(termsEnd - 2, termsEnd, getString(R.string.tw_policy_term_conditions))

        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvTermsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvTermsAndPrivacy.text = ssb
    }

    open fun isEmailValid(): Boolean {
        // Returns false when the email field is missing from the layout. The raw text is checked
        // here, while the email property trims it.
        val s = emailInput?.text?.toString() ?: return false
        return TwineUtils.isValidEmail(s)
    }

    open fun isConfirmPasswordMatching(): Boolean {
        return passwordInput?.text?.toString() == confirmPasswordInput?.text?.toString()
    }

    open fun checkPassword(): String? {
        val email = email
        val password = password
        var validate: String? = null
        // A missing password field counts as too short.
        if (password == null || password.length < 8) {
            // Password must be at least 8
            validate = passwordError
        } else if (!TwineUtils.containsDigit(password) || !TwineUtils.containsNonDigit(password)) {
            // Password must contains both alpha chars and digits
            validate = passwordAtLeastError
        } else if (email != null && isEmailValid()) {
            // Password must not contain the email
            val emailLower = email.lowercase(Locale.ROOT)
            val passwordLower = password.lowercase(Locale.ROOT)

            if (passwordLower.contains(emailLower)) {
                validate = passwordRelatedEmailError
            }
        }
        return validate
    }

    /**
     * Initializes resources, UI elements, and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        parentView = view.findViewById(R.id.parentView)

        backgroundView = view.findViewById(R.id.ivBackground)
        // Sizes the background to the full screen width and to the screen height minus the status
        // bar.
        if (backgroundView != null && backgroundView!!.layoutParams != null) {
            val params = backgroundView!!.layoutParams
            params.width = PixelUtil.getScreenWidth(TwineApplication.getInstance())
            params.height =
                    PixelUtil.getScreenHeight(TwineApplication.getInstance()) - PixelUtil.getStatusBarHeight(TwineApplication.getInstance())
            if (backgroundView != null) {
                backgroundView!!.layoutParams = params
            }
        }

        emailFormatError = resources.getString(R.string.tw_feedback_validate_email_invalid_format)
        passwordError = resources.getString(R.string.tw_password_error)
        passwordAtLeastError = resources.getString(R.string.tw_password_atleast_error)
        passwordRelatedEmailError = resources.getString(R.string.tw_password_related_email_error)
        passwordMismatchError = resources.getString(R.string.tw_password_not_match)

        backArrow = view.findViewById(R.id.ivBackArrow)
        cancelButton = view.findViewById(R.id.btnCancel)
        saveButton = view.findViewById(R.id.btnSave)

        emailInput = view.findViewById(R.id.etEmail)
        passwordInput = view.findViewById(R.id.etPassword)
        confirmPasswordInput = view.findViewById(R.id.etConfirmPassword)
        errorIcon = view.findViewById(R.id.ivError)
        emailLayout = view.findViewById(R.id.textLayoutEmail)
        passwordLayout = view.findViewById(R.id.textLayoutPassword)
        confirmPasswordLayout = view.findViewById(R.id.textLayoutConfirmPassword)

        backArrow?.setOnClickListener(clickListener)
        cancelButton?.setOnClickListener(clickListener)
        saveButton?.setOnClickListener(clickListener)
        // Save starts dimmed, and updateSaveButton later sets both its enabled state and its
        // alpha.
        saveButton?.alpha = 0.5f

        // Watchers are attached after all views are found, because the tasks they schedule read
        // the inputs and error layouts.
        emailInput?.addTextChangedListener(emailWatcher)
        passwordInput?.addTextChangedListener(passwordWatcher)
        confirmPasswordInput?.addTextChangedListener(confirmPasswordWatcher)
    }

    /**
     * Shows or hides the error message and icon for the email field.
     */
    open fun setEmailError(haveError: Boolean, errorStr: String?) {
        emailLayout?.isErrorEnabled = haveError
        emailLayout?.error = errorStr

        errorIcon?.visibility = if (haveError) View.VISIBLE else View.GONE
    }

    private fun updateSaveButton(isEnable: Boolean) {
        saveButton?.isEnabled = isEnable
        saveButton?.alpha = if (isEnable) 1f else 0.5f
    }

    private fun setPasswordError(haveError: Boolean, errorStr: String?) {
        passwordLayout?.isErrorEnabled = haveError
        passwordLayout?.error = errorStr
    }

    private fun setConfirmPasswordError(haveError: Boolean, errorStr: String?) {
        confirmPasswordLayout?.isErrorEnabled = haveError
        confirmPasswordLayout?.error = errorStr
    }

    open fun showError(throwable: Throwable?) {
        // Shows a dialog only when the parsed error has a non-empty message; otherwise nothing is
        // shown.
        val error = TwineApplication.getInstance().retrofitHelper.parseError(throwable)
        if (error != null && !TextUtils.isEmpty(error.message)) {
            TwineDialogHelper.showErrorDialog(activity, error.message, null)
        }
    }

    /**
     * Skips the check for any field whose layout is absent, so a subclass whose screen lacks a
     * field is judged only on the fields it has. The order matches the field order, and the first
     * failure returns false.
     */
    private val isFormValid: Boolean
        get() {
            if (emailLayout != null && !isEmailValid()) {
                return false
            } else if (passwordLayout != null && checkPassword() != null) {
                return false
            } else return confirmPasswordLayout == null || isConfirmPasswordMatching()
        }

    /**
     * Trimmed, so leading or trailing spaces do not count in the password-contains-email check.
     */
    val email: String? get() = emailInput?.text?.toString()?.trim()
    val password: String? get() = passwordInput?.text?.toString()

    /**
     * Each task marks validation as done, refreshes its own field's error, and then re-evaluates
     * the whole form for the save button.
     */
    private fun validateEmailTask() {
        isValidationPending = true
        if (!isEmailValid()) {
            setEmailError(true, emailFormatError)
        } else {
            setEmailError(false, null)
        }
        updateSaveButton(isFormValid)
    }

    private fun validatePasswordTask() {
        isValidationPending = true
        val errorPassword = checkPassword()
        if (errorPassword == null) {
            setPasswordError(false, null)
        } else {
            setPasswordError(true, errorPassword)
        }
        // Editing the password re-runs the confirm check at once when the confirm field has text,
        // so its mismatch error stays current. That task sets isValidationPending back to true.
        if ((confirmPasswordInput?.length() ?: 0) > 0) {
            isValidationPending = false
            confirmPasswordValidationTask.run()
        }
        updateSaveButton(isFormValid)
    }

    private fun validateConfirmPasswordTask() {
        isValidationPending = true
        if (!isConfirmPasswordMatching()) {
            setConfirmPasswordError(true, passwordMismatchError)
        } else {
            setConfirmPasswordError(false, null)
        }
        updateSaveButton(isFormValid)
    }

    companion object {
        /**
         * Delay in milliseconds between the last edit and the validation run.
         */
        private const val VALIDATION_TASK_DELAY = 600L
    }
}
