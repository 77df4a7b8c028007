/*
 * Shows a full-screen bottom sheet where the user picks the languages they know from a searchable,
 * wrapping list. When the view is created, the fragment injects its dependencies, gets the view
 * model, and watches its streams. Each user value rebuilds the adapter, and selection changes go
 * back through `updateLanguagesIKnow`. The change stream enables or disables Done. Done asks the
 * view model to save, the saved value goes to `requestUpdateUser`, and `onUserUpdated` then either
 * closes the sheet or reports the failure. The search field filters the adapter on every edit.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditLanguagesIKnowBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileLanguagesIKnowViewModel
import com.mingle.twine.views.adapters.ProfileLanguagesIKnowEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

class EditProfileLanguageIKnowFragment : BaseEditProfileBottomSheetDialogFragment() {

    private lateinit var activity: EditProfileActivity
    /**
     * Set only by the dialog's show listener and null until then, so keyboard changes before the
     * sheet appears do nothing.
     */
    private var bottomSheetView: View? = null
    private lateinit var mBinding: FragmentProfileEditLanguagesIKnowBinding
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var viewModel: EditProfileLanguagesIKnowViewModel? = null
    /**
     * Filled by the injection in `onViewCreated`, so reading it before that throws
     * `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Null until `userLiveData` first emits, so early selection or search callbacks have no
     * effect.
     */
    private var adapter: ProfileLanguagesIKnowEditableAdapter? = null

    // Pushes the adapter's current selection to the view model
    private val listener = ProfileLanguagesIKnowEditableAdapter.Listener { _ ->
        adapter?.let { adapter ->
            viewModel?.updateLanguagesIKnow(adapter.selectedItems)
        }
    }

    /**
     * One listener serves four views, and each click is matched to its view by the `when` below.
     */
    private val onClickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                mBinding.cancelText -> {
                    dismiss()
                }
                mBinding.doneText -> {
                    // Done does not close the sheet itself; that happens in `onUserUpdated` once
                    // the save succeeds.
                    viewModel?.emitSaveIfChanged()
                }
                mBinding.searchLayout -> {
                    // A tap anywhere on the search row is passed on as a click on the text field.
                    mBinding.searchEditText.performClick()
                }
                mBinding.clearSearchButton -> {
                    // Clearing the text triggers `afterTextChanged`, which resets the filter and
                    // hides this button.
                    mBinding.searchEditText.setText(null)
                }
            }
        }
    }

    private val searchTagTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            adapter?.filter(s.toString())
            // `INVISIBLE` keeps the button's layout space, so the field's width does not change as
            // text comes and goes.
            mBinding.clearSearchButton.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun isKeyboardListening(): Boolean {
        return true
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentProfileEditLanguagesIKnowBinding.inflate(inflater, container, false)
        val dividerItemDecoration = CustomSpacesItemDecoration(4, 0, 8, 4, 0)
        mBinding.languagesRecycler.addItemDecoration(dividerItemDecoration)
        // Rows wrap, so the items flow across as many lines as they need.
        mBinding.languagesRecycler.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        return mBinding.root
    }

    /**
     * Only opening the keyboard acts: the sheet grows to full height and expands. Closing it
     * leaves the sheet as it is.
     */
    override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            bottomSheetView?.let {
                val params = it.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {
        // Success closes the sheet. A failure keeps it open and passes the result to the view
        // model.
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.onSaveResult(isSuccessful, errorMessage)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws `ClassCastException` if the host is not an `EditProfileActivity`.
        activity = context as EditProfileActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
        dialog.setOnShowListener { di ->
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
                bottomSheetView = it
                bottomSheetBehavior = BottomSheetBehavior.from(it)
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, making the dialog window fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens here, not in `onAttach`, so nothing may touch `viewModelProvider`
        // before this point.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .fragmentComponent(FragmentModule(this))
                .injectEditProfileLanguageIKnowFragment(this)
        viewModel = viewModelProvider.get(EditProfileLanguagesIKnowViewModel::class.java)
        // Observers are tied to `viewLifecycleOwner`, so they stop when the view is destroyed.
        viewModel?.userLiveData?.observe(viewLifecycleOwner, Observer { editableUser ->
            setupAdapter(editableUser)
        })
        // `true` turns Done to the primary color and enables it. `false` greys it out and disables
        // it.
        viewModel?.changeEvent?.observe(viewLifecycleOwner, Observer { show ->
            if (show) {
                mBinding.doneText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                mBinding.doneText.isEnabled = true
            } else {
                mBinding.doneText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                mBinding.doneText.isEnabled = false
            }
        })
        viewModel?.savedEvent?.observe(viewLifecycleOwner, Observer {
            // The result of this request comes back through `onUserUpdated`.
            requestUpdateUser(it)
        })
        viewModel?.errorEvent?.observe(viewLifecycleOwner, Observer {
            // Null error values are ignored, so no empty dialog is shown.
            if (it != null) {
                TwineDialogHelper.showErrorDialog(context,  it, null)
            }
        })
        setupListeners()
    }

    /**
     * Not used here; this screen reacts only through `onUserUpdated`.
     */
    override fun onUserRequestCompleted(isSuccessful: Boolean, errorMessage: String?) {}

    /**
     * Builds a new adapter over every language option, with the user's current languages as the
     * starting selection, replacing any earlier adapter.
     */
    private fun setupAdapter(editableUser: User) {
        val allLanguagesIKnow = LanguageUtil.getLanguageOptions()
        val userLanguagesIKnow = LanguageUtil.toLanguageOptions(editableUser.languagesIKnow)
        adapter = ProfileLanguagesIKnowEditableAdapter(allLanguagesIKnow, userLanguagesIKnow, listener)
        mBinding.languagesRecycler.adapter = adapter
    }

    private fun setupListeners() {
        mBinding.cancelText.setOnClickListener(onClickListener)
        mBinding.doneText.setOnClickListener(onClickListener)
        mBinding.searchLayout.setOnClickListener(onClickListener)
        mBinding.clearSearchButton.setOnClickListener(onClickListener)
        mBinding.searchEditText.addTextChangedListener(searchTagTextWatcher)
    }

}
