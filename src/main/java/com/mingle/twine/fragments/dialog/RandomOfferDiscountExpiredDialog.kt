/*
 * Shows a notice whose only control, an OK button, closes it; the layout is inflated through data
 * binding, and the dialog uses the medium dialog style.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.DialogRandomOfferDiscountExpiredBinding
import com.mingle.twine.utils.SingleDebounceClickListener

class RandomOfferDiscountExpiredDialog : BaseDialogFragment() {

    private lateinit var binding: DialogRandomOfferDiscountExpiredBinding

    /**
     * 300L is passed to SingleDebounceClickListener, and only onDebouncedClick reacts to the OK
     * button.
     */
    private val onClickListener: View.OnClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                binding.okButton -> {
                    // Allowing state loss lets the dismissal go through even after the host has
                    // saved its state.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_random_offer_discount_expired, container, false)
        binding.okButton.setOnClickListener(onClickListener)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(activity!!, R.style.MediumDialogFragmentStyle)
    }
}
