/*
 * Screen for an account that has been blocked. It shows the code-of-conduct text as an underlined,
 * bold link to CodeOfConductActivity. It offers a delete-account button only when
 * BannedViewModel.isBanned() is true. The button opens DeleteAccountDialog, whose confirm calls
 * deleteAccount on the view model. The view model's loading state drives the progress dialog, and
 * its error event ends the flow: a non-null value is handled as an HTTP error, while null counts
 * as success and restarts the app.
 */
package com.mingle.twine.activities.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.settings.CodeOfConductActivity
import com.mingle.twine.databinding.ActivityBannedBinding
import com.mingle.twine.fragments.dialog.DeleteAccountDialog
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan
import com.mingle.twine.viewmodels.BannedViewModel

class BannedActivity : BaseTwineActivity() {
    private lateinit var binding: ActivityBannedBinding
    private lateinit var viewModel: BannedViewModel

    /**
     * Taps are debounced with 300L, and only the delete button reacts.
     */
    private val clickListener: SingleDebounceClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(view: View) {
            if (view == binding.deleteAccountButton) {
                showDeleteDialog()
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use BannedActivity.start(context) without going through the companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BannedActivity::class.java))
        }
    }

    private fun showDeleteDialog() {
        DeleteAccountDialog.newInstance().apply {
            setConfirmClickListener(View.OnClickListener { confirmDelete(it) })
        }.also {
            // Shown without a tag, so it cannot be looked up later by tag.
            it.show(supportFragmentManager, null)
        }
    }

    private fun confirmDelete(view: View?) {
        viewModel.deleteAccount()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banned)
        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this).get(BannedViewModel::class.java)

        val codeOfConduct = this.getString(R.string.code_of_conduct)
        val builder = SpannableStringBuilder(codeOfConduct)
        val length: Int = builder.length
        // Every span covers the whole string from 0 to its length, with inclusive flags so text
        // inserted at either edge also takes the styling.
        builder.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD), 0, length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(getCurrentActivity(), CodeOfConductActivity::class.java))
            }
        }, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The view's own current text colour is reapplied over the whole range.
        val color = binding.codeOfConductView.currentTextColor
        builder.setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // A LinkMovementMethod is needed for the ClickableSpan to receive taps.
        binding.codeOfConductView.movementMethod = LinkMovementMethod.getInstance()
        binding.codeOfConductView.text = builder

        viewModel.getLoadingState().observe(this) { t ->
            when {
                // A null loading value is treated as not loading and dismisses the dialog.
                t != null && t -> {
                    showProgressDialog(true)
                }
                else -> {
                    dismissProgressDialog()
                }
            }
        }

        viewModel.getErrorEvent().observe(this) {
            if (it != null) {
                TwineUtils.handleHttpError(this, it)
            } else {
                Toast.makeText(this, getString(R.string.tw_account_deleted), Toast.LENGTH_LONG).show()
                TwineUtils.restartAppOrShowSplash(false, false)
            }
        }

        if (viewModel.isBanned()) {
            binding.deleteAccountButton.apply {
                visibility = View.VISIBLE
                setOnClickListener(clickListener)
            }
        } else {
            binding.deleteAccountButton.visibility = View.GONE
        }
    }
}
