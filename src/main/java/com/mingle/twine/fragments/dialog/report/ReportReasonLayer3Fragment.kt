/*
 * Free-text step of the report flow, which sends every edit of its text box to
 * ReportReasonViewModel. The view model is scoped to the activity, so any fragment in the same
 * activity that asks for it gets this same instance and text.
 */
package com.mingle.twine.fragments.dialog.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import com.mingle.twine.databinding.DialogReportReasonFreeTextBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.viewmodels.ReportReasonViewModel

class ReportReasonLayer3Fragment : BaseFragment() {

    /**
     * Must be assigned in createContentView before onViewCreated reads it; reading it earlier
     * throws, as lateinit requires.
     */
    private lateinit var binding: DialogReportReasonFreeTextBinding
    private val viewModel: ReportReasonViewModel by activityViewModels()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportReasonFreeTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null Editable is stored as an empty string, so the view model never receives null from
        // here.
        binding.freeTextInput.doAfterTextChanged { viewModel.setFreeText(it?.toString() ?: "") }
    }
}
