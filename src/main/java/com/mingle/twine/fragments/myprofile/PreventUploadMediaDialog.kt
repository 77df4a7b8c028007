/*
 * Shows a dialog whose countdown text runs toward the time passed in under KEY_PREVENT_UNTIL, and
 * which dismisses itself when that countdown finishes. newInstance stores the time in the
 * arguments, and onCreate reads it back. onCreateContentView then starts a TextCountDownHelper
 * that writes into the countdown text view and calls back onFinished. The close and OK buttons
 * also dismiss the dialog, and onDestroy stops the helper.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.DialogPreventUploadMediaBinding
import com.mingle.twine.fragments.dialog.BaseDialogFragment
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TextCountDownHelper
import java.lang.ref.WeakReference

class PreventUploadMediaDialog : BaseDialogFragment() {

    private lateinit var binding: DialogPreventUploadMediaBinding

    /**
     * Read from the arguments in onCreate, which runs before onCreateContentView passes it to
     * startCountDown.
     */
    private lateinit var preventUploadingMediaUntil: String
    private lateinit var textCountDownHelper: TextCountDownHelper

    /**
     * Both buttons use dismissAllowingStateLoss, so a tap after the host has saved its state does
     * not throw IllegalStateException.
     */
    private val clickListener =
        object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                when (v) {
                    binding.closeButton, binding.okButton -> {
                        this@PreventUploadMediaDialog
                            .dismissAllowingStateLoss()
                    }
                }
            }
        }

    /**
     * The helper gets only a weak reference to the context, so a running countdown does not keep
     * the context from being garbage-collected.
     */
    private fun startCountDown(preventUploadingMediaUntil: String) {
        val context = context
        val reference = WeakReference(context!!)
        val callBack =
            object : TextCountDownHelper.CallBack {
                override fun onFinished() {
                    dismissAllowingStateLoss()
                }
            }
        // A new helper is made each time the content view is created; it writes into
        // countdownTextView and is stopped in onDestroy.
        textCountDownHelper = TextCountDownHelper(reference, preventUploadingMediaUntil, callBack, binding.countdownTextView)
        textCountDownHelper.start()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPreventUploadMediaBinding.inflate(inflater, container, false)

        startCountDown(preventUploadingMediaUntil)

        with(binding) {
            closeButton.setOnClickListener(
                clickListener
            )
            okButton.setOnClickListener(
                clickListener
            )
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            preventUploadingMediaUntil =
                args
                    .getString(
                        KEY_PREVENT_UNTIL,
                        ""
                    )
        } else {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireActivity(), R.style.DialogFragmentStyle)
        with(dialog) {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        textCountDownHelper.stop()
    }

    companion object {

        private const val KEY_PREVENT_UNTIL = "prevent_uploading_media_until"

        /**
         * Keeps the end time in the fragment arguments, so it survives the system recreating the
         * fragment; use this factory rather than the bare constructor.
         */
        fun newInstance(preventUploadingMediaUntil: String): PreventUploadMediaDialog {
            val dialog = PreventUploadMediaDialog()
            val bundle = Bundle()
            bundle.putString(KEY_PREVENT_UNTIL, preventUploadingMediaUntil)
            dialog.arguments = bundle
            return dialog
        }
    }
}
