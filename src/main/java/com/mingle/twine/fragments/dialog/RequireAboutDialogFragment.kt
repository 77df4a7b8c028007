/*
 * Asks the user for an about-me text in a dialog that only its buttons can close. It reports the
 * result through the inherited callback with flag 0. Callers check shouldShow, which reads a
 * display count and a last display time from UserSharedPrefs, before creating the dialog. Building
 * the content view then raises that count and stores the current time, and once the count reaches
 * 2 the check fails. A text watcher keeps a 500-character countdown and the save button's enabled
 * state in step with the text.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRequireAboutBinding
import com.mingle.twine.utils.tracking.TrackingUtil
import java.util.Calendar
import java.util.Date

class RequireAboutDialogFragment : RequireDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Fails once the count reaches 2. Otherwise it compares year, month and day separately,
         * and any one being greater is enough. Last shown 31 Dec 2023 and now 1 Jan 2024 passes on
         * the year; last shown at 10:00 today and now 18:00 fails, since no field grew.
         */
        fun shouldShow(context: Context?): Boolean {
            if (UserSharedPrefs.getInstance().getRequireAboutCount(context) >= 2) {
                return false
            }
            val lastTimeCalendar = Calendar.getInstance()
            lastTimeCalendar.time = Date(UserSharedPrefs.getInstance().getRequireAboutTime(context))
            val calendarNow = Calendar.getInstance()
            calendarNow.time = Date(System.currentTimeMillis())
            return (calendarNow.get(Calendar.YEAR) > lastTimeCalendar.get(Calendar.YEAR)
                    || calendarNow.get(Calendar.MONTH) > lastTimeCalendar.get(Calendar.MONTH)
                    || calendarNow.get(Calendar.DAY_OF_MONTH) > lastTimeCalendar.get(Calendar.DAY_OF_MONTH))
        }

        fun newInstance(): RequireAboutDialogFragment {
            return RequireAboutDialogFragment()
        }
    }

    private lateinit var binding: DialogRequireAboutBinding

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each call counts as one display and stamps the time, so shouldShow returns false for the
        // rest of that calendar day.
        UserSharedPrefs.getInstance().setRequireAboutCount(context, UserSharedPrefs.getInstance().getRequireAboutCount(context) + 1)
        UserSharedPrefs.getInstance().setRequireAboutTime(context, System.currentTimeMillis())
        binding = DialogRequireAboutBinding.inflate(inflater, container, container != null)
        // Starts the countdown at the full 500 before any typing.
        binding.subtitleText.text = 500.toString()
        binding.endIcon.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
        binding.positiveButton.setOnClickListener(this)
        binding.aboutEditText.addTextChangedListener(aboutMeTextWatcher)
        return binding.root
    }

    override fun onClick(v: View) {
        if (v == binding.endIcon) {
            callback?.onConfirmed(0)
            dismiss()
        } else if (v == binding.negativeButton) {
            callback?.skip(0)
            dismiss()
        } else if (v == binding.positiveButton) {
            callback?.let {
                TrackingUtil.logInfoCollectorResponse("about_you")
                // Leading and trailing characters up to a space, control characters included, are
                // stripped before saving; tracking is logged only when a callback is attached.
                callback?.onContentSaved(0, binding.aboutEditText.text.toString().trim { it <= ' ' })
            }
            dismiss()
        }
    }

    /**
     * Enables save only for non-empty text and dims it to 0.4 otherwise; until the first edit the
     * button keeps the state the layout gives it.
     */
    private val aboutMeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val isLengthEmpty = s.isNullOrEmpty()
            if (isLengthEmpty) {
                binding.positiveButton.isEnabled = false
                binding.positiveButton.alpha = 0.4f
            } else {
                binding.positiveButton.isEnabled = true
                binding.positiveButton.alpha = 1f
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // it's not used/needed
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val textLength = s.toString().length
            // Twelve typed characters give 500 - 12 = 488.
            val remaining = 500 - textLength
            binding.subtitleText.text = remaining.toString()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back is swallowed and cancelling is off, so only the three buttons close the dialog.
        val dialog = object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            override fun onBackPressed() {
                // back presses are ignored
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
