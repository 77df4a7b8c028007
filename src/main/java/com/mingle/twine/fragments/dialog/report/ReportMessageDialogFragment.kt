/*
 * Runs a three-step report flow for one message inside a dialog, driven by a ReportReasonViewModel
 * shared with the host activity. The static entry point puts the message id and user name into
 * arguments and attaches a callback, and onCreate reads them back and tells the view model which
 * message is being reported. onViewCreated builds the pager and then reacts only to view model
 * events: step changes move the page and set button visibility, text validity gates submit, and a
 * send result shows a toast, notifies the callback and closes the dialog.
 */
package com.mingle.twine.fragments.dialog.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.DialogReportReasonBinding
import com.mingle.twine.fragments.dialog.BaseDialogFragment
import com.mingle.twine.utils.ViewPager2Util
import com.mingle.twine.viewmodels.ReportReasonViewModel
import com.mingle.twine.viewmodels.livedata.EventObserver
import com.mingle.twine.views.adapters.ReportUserPagerAdapter

class ReportMessageDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun showReportDialog(context: Context, messageId: Long, userName: String, callback: Callback) {
            // Nothing is shown, and the callback never fires, unless the context is a
            // BaseTwineActivity that is currently resumed.
            if (context is BaseTwineActivity && context.isResumed) {
                val fragment = ReportMessageDialogFragment()
                val bundle = Bundle()
                bundle.putLong("BUNDLE_REPORT_MESSAGE_ID", messageId)
                bundle.putString("BUNDLE_REPORT_USER_NAME", userName)
                fragment.arguments = bundle
                // The callback lives in a field rather than in the arguments, so an instance the
                // system recreates holds null here and the later safe call skips it.
                fragment.callback = callback
                fragment.show(context.supportFragmentManager, ReportMessageDialogFragment::class.java.simpleName)
            }
        }
    }

    /**
     * Scoped to the activity, so this state survives the dialog and is shared with anything else
     * using the same activity's view model.
     */
    private val viewModel: ReportReasonViewModel by activityViewModels()

    private lateinit var binding: DialogReportReasonBinding

    private var callback: Callback? = null

    /**
     * Sentinel for a missing message id; onCreate dismisses the dialog when it sees it.
     */
    private val defaultMessageId = -1L
    private var messageId = defaultMessageId
    private var userName = ""

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogReportReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageId = arguments?.getLong("BUNDLE_REPORT_MESSAGE_ID") ?: defaultMessageId
        userName = arguments?.getString("BUNDLE_REPORT_USER_NAME") ?: ""
        // The view model must know the message before any step runs, so selection happens here,
        // before the view exists.
        if (messageId != defaultMessageId) {
            viewModel.selectMessage(messageId)
        } else {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroyView() {
        (binding.vpContent.adapter as? ReportUserPagerAdapter)?.clearFragments()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNotify.text = getString(R.string.flag_wont_tell, userName)
        binding.btnBack.setOnClickListener { viewModel.decrementStep() }
        binding.btnSubmit.setOnClickListener { viewModel.sendReport(true) }
        binding.btnCancel.setOnClickListener { dismiss() }

        binding.vpContent.apply {
            // When several reasons are already available, the pager shows at once; otherwise it
            // stays hidden behind the progress bar until the first page switch settles.
            if (viewModel.hasMultipleReasons()) {
                visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else {
                visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            }
            ViewPager2Util.setRandomRecyclerId(this)
            adapter = ReportUserPagerAdapter(childFragmentManager, lifecycle).apply {
                addFragment(ReportReasonLayer1Fragment())
                addFragment(ReportReasonLayer2Fragment())
                addFragment(ReportReasonLayer3Fragment())
            }
            // A limit of 3 keeps all three pages alive, so earlier steps keep their state when the
            // user goes back.
            offscreenPageLimit = 3
            // Swiping is disabled, so the page changes only when a step event arrives.
            isUserInputEnabled = false
        }
        viewModel.step.observe(viewLifecycleOwner, EventObserver { page ->
            binding.vpContent.apply {
                // Posting defers the page change until the pager has been laid out.
                post {
                    if (!viewModel.hasMultipleReasons()) {
                        // Show the pager once the page switch has settled
                        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                // Dragging and settling states are ignored; the pager is shown
                                // only once scrolling has stopped.
                                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                                    return
                                }
                                try {
                                    visibility = View.VISIBLE
                                    binding.progressBar.visibility = View.GONE
                                    // Removes itself so the reveal runs only once.
                                    unregisterOnPageChangeCallback(this)
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        })
                    }
                    currentItem = page
                }
            }
            // With several reasons, Back shows from page 1 onward; otherwise it shows only from
            // page 2, so with page 1 and a single reason it stays GONE.
            binding.btnBack.visibility = if ((viewModel.hasMultipleReasons() && page > 0) || (!viewModel.hasMultipleReasons() && page > 1)) View.VISIBLE else View.GONE
            // Submit and its divider appear only on the last page, index 2.
            binding.btnSubmit.visibility = if (page == 2) View.VISIBLE else View.GONE
            binding.buttonDivider.visibility = if (page == 2) View.VISIBLE else View.GONE
        })

        viewModel.freeTextValid.observe(viewLifecycleOwner, EventObserver { valid ->
            binding.btnSubmit.isEnabled = valid
            // The text colour follows the enabled state: red when the text is valid, gray when it
            // is not.
            binding.btnSubmit.setTextColor(ContextCompat.getColor(requireContext(), if (valid) R.color.tw_redPrimary else R.color.tw_gray))
        })

        viewModel.sending.observe(viewLifecycleOwner, EventObserver { sending ->
            binding.progressBar.visibility = if (sending) View.VISIBLE else View.GONE
        })

        viewModel.sendSuccess.observe(viewLifecycleOwner, EventObserver { success ->
            if (success) {
                Toast.makeText(requireContext(), R.string.flag_success, Toast.LENGTH_SHORT).show()
                // Passes the id taken from the arguments, not one coming from the view model.
                callback?.onReported(messageId)
                dismiss()
            }
        })

        // Every error event closes the dialog; the error's message is added after a colon only
        // when it is non-empty.
        viewModel.sendError.observe(viewLifecycleOwner, EventObserver {
            if (!it?.message.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.tw_report_failed) + ": " + it?.message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), R.string.tw_report_failed, Toast.LENGTH_SHORT).show()
            }
            dismiss()
        })
    }

    /**
     * Implemented by the caller of showReportDialog and invoked only after a successful send.
     */
    interface Callback {
        fun onReported(messageId: Long)
    }
}
