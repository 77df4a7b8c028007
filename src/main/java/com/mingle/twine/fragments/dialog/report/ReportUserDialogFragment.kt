/*
 * Shows a cancelable dialog that walks the user through three report-reason pages and submits a
 * report about another user. The companion show() packs the ids and name into arguments, which
 * onCreate reads and hands to the activity-scoped ReportReasonViewModel. The view then observes
 * that model's step, validity, sending, success and error events to move the pager and update the
 * buttons. On success the reported user is blocked through the host activity and the dialog
 * closes. On any error an error dialog appears and this dialog also closes.
 */
package com.mingle.twine.fragments.dialog.report

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.DialogReportReasonBinding
import com.mingle.twine.fragments.dialog.BaseDialogFragment
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.ViewPager2Util
import com.mingle.twine.viewmodels.ReportReasonViewModel
import com.mingle.twine.viewmodels.livedata.EventObserver
import com.mingle.twine.views.adapters.ReportUserPagerAdapter
import com.mingle.VenezuelaCupid.R
import retrofit2.HttpException

class ReportUserDialogFragment : BaseDialogFragment() {

	private lateinit var binding: DialogReportReasonBinding
	private var reportUserId = 0

	private var inboxUserId = 0

	/**
	 * Scoped to the host activity rather than this dialog, so its state is not cleared when the
	 * dialog is dismissed.
	 */
	private val viewModel: ReportReasonViewModel by activityViewModels()

	private var userName = ""

	override fun onCreateContentView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DialogReportReasonBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		reportUserId = arguments?.getInt("BUNDLE_REPORT_USER_ID") ?: 0
		inboxUserId = arguments?.getInt("BUNDLE_REPORT_INBOX_USER_ID") ?: 0
		userName = arguments?.getString("BUNDLE_REPORT_USER_NAME") ?: ""
		// A missing or zero user id closes the dialog at once. Otherwise the model is told which
		// user and inbox user are being reported before any observer is attached.
		if (reportUserId == 0) {
			dismiss()
		} else {
			viewModel.selectReportUser(reportUserId, inboxUserId)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireActivity(), R.style.DialogFragmentStyle).apply {
			setCancelable(true)
			setCanceledOnTouchOutside(true)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.tvNotify.text = getString(R.string.flag_wont_tell, userName)

		val vpLayers: ViewPager2 = binding.vpContent
		// Called before the adapter is set on the pager.
		ViewPager2Util.setRandomRecyclerId(vpLayers)

		val adapter = ReportUserPagerAdapter(childFragmentManager, lifecycle)
		adapter.apply {
			addFragment(ReportReasonLayer1Fragment())
			addFragment(ReportReasonLayer2Fragment())
			addFragment(ReportReasonLayer3Fragment())
		}
		vpLayers.adapter = adapter
		// Keeps all three layer fragments alive, so input on earlier pages is kept when stepping
		// back and forth.
		vpLayers.offscreenPageLimit = 3
		// Swiping is off, so pages change only through viewModel.step events.
		vpLayers.isUserInputEnabled = false

		// Listeners
		binding.btnBack.setOnClickListener { viewModel.decrementStep() }
		binding.btnCancel.setOnClickListener { dismiss() }
		binding.btnSubmit.setOnClickListener { viewModel.sendReport(true) }

		// observe page
		viewModel.step.observe(
			viewLifecycleOwner,
			EventObserver { page ->
				vpLayers.setCurrentItem(page)
				// back button visibility
				val hasReasons = viewModel.hasMultipleReasons()
				// With multiple reasons, Back shows from page 1 on. Otherwise it shows only on
				// page 2, so with a single reason it stays hidden on pages 0 and 1.
				binding.btnBack.visibility =
					if ((hasReasons && page > 0) || (!viewModel.hasMultipleReasons() && page > 1)) View.VISIBLE else View.GONE

				// Submit and its divider appear only on the last page, index 2.
				binding.btnSubmit.visibility = if (page == 2) View.VISIBLE else View.GONE
				binding.buttonDivider.visibility = if (page == 2) View.VISIBLE else View.GONE
			}
		)

		// observe submit button state
		viewModel.freeTextValid.observe(
			viewLifecycleOwner,
			EventObserver { valid ->
				binding.btnSubmit.run {
					// Submit is enabled and shown red only while the model reports the free text
					// as valid. Otherwise it is disabled and gray.
					isEnabled = valid
					setTextColor(
						when (valid) {
							true -> ContextCompat.getColor(requireContext(), R.color.tw_redPrimary)
							false -> ContextCompat.getColor(requireContext(), R.color.tw_gray)
						}
					)
				}
			}
		)

		// observe send report
		viewModel.sending.observe(
			viewLifecycleOwner,
			EventObserver { loading ->
				binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
			}
		)

		// observe response
		viewModel.sendSuccess.observe(
			viewLifecycleOwner,
			EventObserver { success ->
				if (success) {
					// dismiss when success
					TwineDialogHelper.showToastOnUiThread(
						activity,
						getString(R.string.flag_success),
						0
					)
					// The block runs only when the host is a BaseTwineActivity. The dialog is
					// dismissed either way.
					requireActivity().let { activity ->
						if (activity is BaseTwineActivity) {
							activity.blockUserWithScope(reportUserId, inboxUserId, true)
						}
					}
					dismiss()
				}
			}
		)

		viewModel.sendError.observe(
			viewLifecycleOwner,
			EventObserver { throwable: Throwable? ->
				if (throwable is HttpException) {
					// HTTP errors go through the server error parser. Any other throwable gets the
					// generic report-failed message.
					handleReportError(requireActivity(), throwable, reportUserId)
				} else {
					TwineDialogHelper.showErrorDialog(
						requireActivity(),
						requireActivity().getString(R.string.tw_report_failed),
						null
					)
				}
				// Every error closes the dialog after the message is shown.
				dismiss()
			}
		)
	}

	companion object {

		@JvmStatic
		fun show(context: Context, userId: Int, inboxUserId: Int, userName: String) {
			// Nothing is shown unless the context is a resumed BaseTwineActivity. Callers get no
			// signal when the dialog is skipped.
			if (context !is BaseTwineActivity) return
			if (context.isResumed) {
				ReportUserDialogFragment().also { fragment ->
					fragment.arguments = Bundle().apply {
						// These keys must match those read in onCreate.
						putInt("BUNDLE_REPORT_USER_ID", userId)
						putInt("BUNDLE_REPORT_INBOX_USER_ID", inboxUserId)
						putString("BUNDLE_REPORT_USER_NAME", userName)
					}
					fragment.show(
						context.supportFragmentManager,
						ReportUserDialogFragment::class.java.simpleName
					)
				}
			}
		}
	}

	private fun handleReportError(activity: Activity, errorBody: Throwable, feedUserId: Int) {
		val twinApp = activity.application as TwineApplication
		val errorResolver = twinApp.retrofitHelper
		// If the error cannot be parsed into a response, no message is shown.
		val error = errorResolver.parseError(errorBody)
		error?.also { errorResponse ->
			val errorMessage = errorResponse.message
			// The type check ignores case. An already-flagged user is still recorded through
			// UserDataManager.addFeedUser.
			if ("already_flagged_user".equals(errorResponse.errorType, true)) {
				// User has been reported.
				UserDataManager.addFeedUser(feedUserId)
			}
			// Uses the server message when it is present. When it is null or empty, the local
			// already-flagged text is shown for that type, and the report-failed text otherwise.
			TwineDialogHelper.showErrorDialog(
				activity, (if (errorMessage.isNullOrEmpty()) activity.getString(if ("already_flagged_user".equals(errorResponse.errorType, true)) R.string.tw_already_flagged_user else R.string.tw_report_failed) else errorMessage), null
			)
		}
	}
}
