/*
 * Shows the sub-reasons of whichever reason the activity-scoped ReportReasonViewModel reports as
 * selected, one Epoxy row each with its icon hidden. Each emission of selectedReason replaces the
 * whole list with that reason's subReasons, and Epoxy diffs the old and new rows by ID. Tapping a
 * row hands that sub-reason back to the same view model.
 */
package com.mingle.twine.fragments.dialog.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.TypedEpoxyController
import com.mingle.twine.ViewReportUserListItemBindingModel_
import com.mingle.twine.databinding.DialogReportReasonListBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.models.ReportReason
import com.mingle.twine.models.ReportSubReason
import com.mingle.twine.viewmodels.ReportReasonViewModel

class ReportReasonLayer2Fragment : BaseFragment() {

    private lateinit var binding: DialogReportReasonListBinding
    private val viewModel: ReportReasonViewModel by activityViewModels()

    /**
     * Created lazily and kept for the fragment's lifetime, so a recreated view reuses the same
     * controller.
     */
    private val controller by lazy {
        object : TypedEpoxyController<List<ReportSubReason>>() {
            override fun buildModels(data: List<ReportSubReason>) {
                data.forEachIndexed { index, reportSubReason ->
                    ViewReportUserListItemBindingModel_()
                        .setId("${reportSubReason.category}${reportSubReason.description}$index")
                        .setDescription(reportSubReason.description)
                        .setIconVisible(false)
                        .setOnclickListener { selectSubReason(reportSubReason) }
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Only forwards the tapped sub-reason; any change that follows comes from the view model.
     */
    private fun selectSubReason(reportSubReason: ReportSubReason) = viewModel.selectSubReason(reportSubReason)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportReasonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The layout manager is set before the controller is attached, so rows can lay out.
            list.layoutManager = LinearLayoutManager(requireContext())
            list.setController(controller)
        }

        // Observed with the view lifecycle; only the latest selected reason's sub-reasons are
        // shown, and an empty subReasons list shows no rows.
        viewModel.selectedReason.observe(viewLifecycleOwner) { reason: ReportReason ->
            controller.setData(reason.subReasons)
        }
    }
}
