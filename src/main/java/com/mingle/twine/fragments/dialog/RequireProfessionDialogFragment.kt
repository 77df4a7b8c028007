/*
 * Shows a dialog that asks the user for a profession and cannot be cancelled. It has a live count
 * of remaining characters and a Done button that works only while the input has text. Each time
 * the content view is created, a stored prompt count goes up by one and the current time is
 * recorded in UserSharedPrefs, before the layout is inflated. Each of the three buttons reports to
 * the callback with the profession flag and then dismisses the dialog; Done also passes the
 * trimmed input text.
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
import com.mingle.twine.databinding.DialogRequireProfessionBinding
import com.mingle.twine.utils.tracking.TrackingUtil

class RequireProfessionDialogFragment : RequireDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRequireProfessionBinding

    private val professionTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Counts down from the 500 limit, so 12 typed characters show 488.
            val remainingCount = MAX_PROFESSION_LENGTH - s.toString().length
            binding.remainingCountText.text = remainingCount.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // Null or empty text disables Done and dims it to 40% opacity, so an empty field
            // cannot be submitted from here.
            if(s.isNullOrEmpty()) {
                binding.doneButton.isEnabled = false
                binding.doneButton.alpha = 0.4f
            } else {
                binding.doneButton.isEnabled = true
                binding.doneButton.alpha = 1.0f
            }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every call to onCreateContentView, adding one to the stored count and stamping
        // the time in epoch milliseconds.
        UserSharedPrefs.getInstance().getRequireProfessionCount(context).also {
            UserSharedPrefs.getInstance().setRequireProfessionCount(context, it + 1)
            UserSharedPrefs.getInstance().setRequireProfessionTime(context, System.currentTimeMillis())
        }

        // The view is attached to the parent only when a container is given.
        binding = DialogRequireProfessionBinding.inflate(inflater, container, container != null)
        // The counter starts at the full limit because the watcher fires only on later edits.
        binding.remainingCountText.text = MAX_PROFESSION_LENGTH.toString()
        binding.closeIcon.setOnClickListener(this@RequireProfessionDialogFragment)
        binding.skipButton.setOnClickListener(this@RequireProfessionDialogFragment)
        binding.doneButton.setOnClickListener(this@RequireProfessionDialogFragment)
        binding.professionInput.addTextChangedListener(professionTextWatcher)
        return binding.root
    }

    override fun onClick(v: View) {
        if(v == binding.closeIcon) {
            // Closing reports onConfirmed, not skip; in RequireUserInfoDialog that ends the whole
            // prompt sequence and saves the answers collected so far.
            callback?.onConfirmed(RequireUserInfoDialog.REQUIRE_PROFESSION_FLAG)
            dismiss()
        } else if(v == binding.skipButton) {
            callback?.skip(RequireUserInfoDialog.REQUIRE_PROFESSION_FLAG)
            dismiss()
        } else if(v == binding.doneButton) {
            // Tracking and saving happen only when a callback is set; the dialog is dismissed
            // either way.
            callback?.let {
                TrackingUtil.logInfoCollectorResponse("profession")
                // The trim drops every leading and trailing character with a code at or below a
                // space, control characters included.
                val professionContent = binding.professionInput.text.toString().trim { it <= ' ' }
                it.onContentSaved(RequireUserInfoDialog.REQUIRE_PROFESSION_FLAG, professionContent)
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            /**
             * The empty override swallows Back, so together with the flags below the buttons are
             * the only way out.
             */
            override fun onBackPressed() {
            }
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        private const val MAX_PROFESSION_LENGTH = 500

        /**
         * Always returns true; the context is not read.
         */
        fun canShow(context: Context?): Boolean {
            return true
        }

        fun newInstance(): RequireProfessionDialogFragment {
            return RequireProfessionDialogFragment()
        }
    }
}
