/*
 * A modal prompt offering a power account upgrade. The click listeners are attached as soon as the
 * binding is inflated. Yes starts PowerAccountActivity with the "filter" argument and then
 * dismisses. Close and No only dismiss. onCreateDialog makes the dialog non-cancelable, so these
 * buttons are the only way to close it.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.databinding.LayoutUpgradeAccountLookingForCountriesBinding

class UpgradePowerAccountDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var binding: LayoutUpgradeAccountLookingForCountriesBinding

    companion object {
        @JvmStatic
        fun newInstance(): UpgradePowerAccountDialog {
            val dialogFragment = UpgradePowerAccountDialog()
            return dialogFragment
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutUpgradeAccountLookingForCountriesBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener(this)
        binding.btnYes.setOnClickListener(this)
        binding.btnNo.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(view: View) {
        if (view == binding.btnClose) {
            dismiss()
        } else if (view == binding.btnYes) {
            val activity = activity
            // The activity is null once the fragment is detached, so the intent is only started
            // while the fragment is attached. The dialog is dismissed either way.
            if (activity != null && isAdded) {
                startActivity(PowerAccountActivity.createIntent(activity, "filter"))
            }
            dismiss()
        } else if (view == binding.btnNo) {
            dismiss()
        }
    }

    /**
     * Back presses and touches outside the dialog cannot close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.MediumDialogFragmentStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
