/*
 * Shows a reminder whose title uses a gendered pronoun and the remindUser credit rule, with an OK
 * button and a don't-ask-again checkbox. newInstance stores the gender in arguments, and
 * onViewCreated uses it to build the title. Every checkbox change is written straight to
 * UserSharedPrefs, and OK runs the optional clickListener before dismissing.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRemindInfoBinding
import com.mingle.twine.utils.SingleDebounceClickListener
import java.util.Locale

class RemindInfoDialog : BaseDialogFragment() {

    private lateinit var binding: DialogRemindInfoBinding

    /**
     * Set by the host; it receives the OK view before the dialog dismisses.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * If there are no arguments, the gender falls back to male.
     */
    private val gender: String by lazy {
        arguments?.getString("gender") ?: "male"
    }

    private val onClickListener: View.OnClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.okButton -> {
                    clickListener?.onClick(v)
                    dismissAllowingStateLoss()
                }
                binding.layoutAskAgain -> {
                    toggleChecked()
                }
            }
        }
    }

    /**
     * Changing isChecked fires the checked-change listener, so a tap on the row also saves the
     * preference.
     */
    private fun toggleChecked() {
        val isChecked = binding.askAgainCheckBox.isChecked
        binding.askAgainCheckBox.isChecked = !isChecked
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_remind_info, container, false)
        binding.okButton.setOnClickListener(onClickListener)
        binding.layoutAskAgain.setOnClickListener(onClickListener)
        binding.askAgainCheckBox.setOnCheckedChangeListener { _, isChecked ->
            activity?.let {
                UserSharedPrefs.getInstance().setRemindInfoDontAskEnabled(it, isChecked)
            }
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no user or no spend rules, the title keeps its layout text.
        val user = UserDataManager.getUser() ?: return
        val creditRules = user.getChannelSettings()?.getSpendCreditRules() ?: return
        // The match ignores case, so "Male" selects the he string, and any other value selects
        // she.
        val she: String = if ("male".equals(gender, true)) {
            getString(R.string.tw_say_hi_confirm_dialog_he)
        } else {
            getString(R.string.tw_say_hi_confirm_dialog_she)
        }
        // Locale.US fixes the formatting no matter what the device locale is.
        val title = getString(R.string.tw_remind_dialog_title).format(Locale.US, she, creditRules.remindUser)
        binding.tvTitle.text = title
    }

    companion object {

        @JvmStatic
        fun newInstance(gender: String): RemindInfoDialog {
            val dialog = RemindInfoDialog()
            val args = Bundle()
            args.putString("gender", gender)
            dialog.arguments = args
            return dialog
        }
    }
}
