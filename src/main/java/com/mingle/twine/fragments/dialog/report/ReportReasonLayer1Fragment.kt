/*
 * Shows the top-level list of report reasons held by the activity-scoped ReportReasonViewModel, so
 * any other fragment of the same activity sees the same view model. Each emission of the reasons
 * LiveData is passed to a TypedEpoxyController, which rebuilds one row per reason with its icon
 * shown. Tapping a row hands that reason back to the view model.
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
import com.mingle.twine.viewmodels.ReportReasonViewModel

class ReportReasonLayer1Fragment : BaseFragment() {

    private lateinit var binding: DialogReportReasonListBinding
    private val viewModel: ReportReasonViewModel by activityViewModels()

    /**
     * Created lazily on first use in onViewCreated and kept for the fragment's lifetime, so a
     * recreated view reattaches the same controller.
     */
    private val controller by lazy {
        object : TypedEpoxyController<List<ReportReason>>() {
            override fun buildModels(data: List<ReportReason>) {
                data.forEachIndexed { index, reportReason ->
                    ViewReportUserListItemBindingModel_()
                        .setId("${reportReason.description}$index")
                        .setDescription(reportReason.description)
                        .setIconVisible(true)
                        .setOnclickListener { selectReason(reportReason) }
                        .addTo(this)
                }
            }
        }
    }

    private fun selectReason(reportReason: ReportReason) = viewModel.selectReason(reportReason)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportReasonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The layout manager is set before the controller is attached, so the list can lay out
            // its rows.
            list.layoutManager = LinearLayoutManager(requireContext())
            list.setController(controller)
        }

        // Tied to viewLifecycleOwner, so no updates arrive after the view is destroyed; an empty
        // list shows no rows.
        viewModel.reasons.observe(viewLifecycleOwner) {
            controller.setData(it)
        }

    }
}
