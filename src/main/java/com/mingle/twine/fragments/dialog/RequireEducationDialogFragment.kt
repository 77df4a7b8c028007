/*
 * Asks the user to pick an education level from the options in the current user's channel
 * settings, with their current degree passed in as the selection. It reports the choice through
 * the inherited callback with flag 1. shouldShow gates display on a stored count and date from
 * UserSharedPrefs, and each content-view build raises the count and stamps the time. The adapter
 * calls back on selection changes, and the listener enables done only while something is selected;
 * the done click then reads the same adapter's selection.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogRequireEducationBinding
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import java.util.Calendar
import java.util.Date

class RequireEducationDialogFragment : RequireDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Same rule as the about dialog's check, on the education keys: false from a count of 2,
         * otherwise true when year, month or day is greater than at the last display. For example,
         * last shown 15 March and now 2 April gives a greater month.
         */
        fun shouldShow(context: Context?): Boolean {
            if (UserSharedPrefs.getInstance().getRequireEducationCount(context) >= 2) {
                return false
            }
            val lastTimeCalendar = Calendar.getInstance()
            lastTimeCalendar.time = Date(UserSharedPrefs.getInstance().getRequireEducationTime(context))
            val calendarNow = Calendar.getInstance()
            calendarNow.time = Date(System.currentTimeMillis())
            return (calendarNow.get(Calendar.YEAR) > lastTimeCalendar.get(Calendar.YEAR)
                    || calendarNow.get(Calendar.MONTH) > lastTimeCalendar.get(Calendar.MONTH)
                    || calendarNow.get(Calendar.DAY_OF_MONTH) > lastTimeCalendar.get(Calendar.DAY_OF_MONTH))
        }

        fun newInstance(): RequireEducationDialogFragment {
            return RequireEducationDialogFragment()
        }
    }

    private lateinit var binding: DialogRequireEducationBinding
    private lateinit var educationAdapter: ProfilePropertyEditableSingleAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Updated before any view work, so the display counts even if the user closes the dialog
        // at once.
        UserSharedPrefs.getInstance().setRequireEducationCount(context, UserSharedPrefs.getInstance().getRequireEducationCount(context) + 1)
        UserSharedPrefs.getInstance().setRequireEducationTime(context, System.currentTimeMillis())

        binding = DialogRequireEducationBinding.inflate(inflater, container, container != null)
        binding.educationList.addItemDecoration(CustomSpacesItemDecoration(4, 0, 8, 4))
        // Options flow left to right in a row and wrap onto new lines when the width runs out.
        binding.educationList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        // The list's size does not follow its content, so adapter changes do not make the
        // RecyclerView re-measure itself.
        binding.educationList.setHasFixedSize(true)
        val profile = UserDataManager.getUser()

        // The adapter and list are set up only when a user profile is loaded.
        profile?.let {
            educationAdapter = ProfilePropertyEditableSingleAdapter(
                it.channelSettings.availableEducation,
                it.educationDegree,
                itemSelectionListener
            )
            binding.educationList.adapter = educationAdapter
        }

        binding.skipButton.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.doneButton.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View) {
        if (v == binding.closeIcon) {
            callback?.onConfirmed(1)
            dismiss()
        } else if (v == binding.skipButton) {
            callback?.skip(1)
            dismiss()
        } else if (v == binding.doneButton) {
            callback?.let {
                TrackingUtil.logInfoCollectorResponse("education")
                // Tracking is logged only when a callback is attached; the dialog is dismissed
                // either way.
                callback?.onPropertySelected(1, educationAdapter.selected)
            }
            dismiss()
        }
    }

    /**
     * Called by the adapter on selection changes; a null selection disables done and dims it to
     * 0.4.
     */
    private val itemSelectionListener = ProfilePropertyEditableSingleAdapter.Listener {
        val selected = educationAdapter.selected
        if (selected != null) {
            binding.doneButton.isEnabled = true
            binding.doneButton.alpha = 1f
        } else {
            binding.doneButton.isEnabled = false
            binding.doneButton.alpha = 0.4f
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do nothing, so the close, skip and done buttons are the
        // only ways out.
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
