/*
 * Shows an out-of-coins dialog with a close button and a watch-now button, and it cannot be
 * cancelled. A click on either button goes through one shared debounced listener, which forwards
 * it to the listener the caller assigned and then dismisses the dialog. When the dialog is
 * recreated from saved state, it enqueues itself again with DialogQueueManager.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.DialogRewardedVideoOutofcoinsBinding
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.SingleDebounceClickListener

class RewardedVideoOutOfCoinsDialog : BaseDialogFragment() {

    private lateinit var binding : DialogRewardedVideoOutofcoinsBinding
    /**
     * The close button calls primaryClickListener and the watch-now button calls
     * secondaryClickListener; both are optional.
     */
    var secondaryClickListener: View.OnClickListener? = null
    var primaryClickListener: View.OnClickListener? = null

    /**
     * Both buttons share this listener, built with 300L, and onDebouncedClick dispatches on which
     * view was clicked.
     */
    private val clickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(view: View) {
            when (view) {
                binding.closeButton -> {
                    primaryClickListener?.onClick(view)
                }
                binding.watchNowButton -> {
                    secondaryClickListener?.onClick(view)
                }
            }
            // The dialog is dismissed after either button even when no listener is set. Allowing
            // state loss avoids an exception if the activity state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            /**
             * Back is ignored, so only the two buttons close the dialog.
             */
            override fun onBackPressed() {}
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the fragment is restored from saved state.
        if (savedInstanceState != null) DialogQueueManager.getInstance().enqueueMaybeShow(this, false)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without being attached to the container, and its root is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rewarded_video_outofcoins, container, false)
        binding.closeButton.setOnClickListener(clickListener)
        binding.watchNowButton.setOnClickListener(clickListener)
        return binding.root
    }
}
