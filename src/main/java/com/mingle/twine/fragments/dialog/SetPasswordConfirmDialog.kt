/*
 * Asks the user to confirm setting a password with OK and Cancel buttons. Both buttons share one
 * debounced listener: OK notifies selectedListener and then dismisses, while Cancel only
 * dismisses. newInstance marks the dialog cancelable, so back press also closes it without
 * notifying.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.LayoutSetPasswordConfirmBinding
import com.mingle.twine.utils.DebouncedOnClickListener

class SetPasswordConfirmDialog : BaseDialogFragment() {

    private lateinit var binding: LayoutSetPasswordConfirmBinding

    var selectedListener: OnSetPasswordSelectedListener? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutSetPasswordConfirmBinding.inflate(inflater, container, false)
        // Color int 0 is transparent, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (activity != null) {
            // With an activity, the medium dialog style is used; otherwise an unstyled dialog on
            // the application context is used.
            Dialog(activity!!, R.style.MediumDialogFragmentStyle)
        } else {
            Dialog(TwineApplication.getInstance())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener(debounceClickListener)
        binding.btnCancel.setOnClickListener(debounceClickListener)
    }

    private val debounceClickListener: DebouncedOnClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v) {
                binding.btnCancel -> dismiss()
                binding.btnOk -> {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // attached.
                    selectedListener?.onPasswordSelected()
                    dismiss()
                }
            }
        }
    }

    interface OnSetPasswordSelectedListener {
        fun onPasswordSelected()
    }

    companion object {

        @JvmStatic
        fun newInstance() = SetPasswordConfirmDialog().apply {
            isCancelable = true
        }
    }
}
