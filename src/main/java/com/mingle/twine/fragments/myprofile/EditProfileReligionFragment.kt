/*
 * A bottom-sheet dialog lets the user pick one religion from the channel's list, filter that list
 * by typed text, and save the choice. Once the view exists, the fragment is injected, fetches its
 * view model and observes it. New user data rebuilds the adapter, change events toggle the Done
 * button, save events go to requestUpdateUser, and error events show a dialog. Adapter clicks pass
 * the adapter's current selection to the view model, and onUserUpdated either dismisses the sheet
 * on success or hands the failure back to the view model. The sheet view and its behavior are
 * captured when the dialog shows, so the keyboard handler can expand the sheet later.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditReligionBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileReligionViewModel
import com.mingle.twine.views.adapters.ProfileReligionEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration

class EditProfileReligionFragment : BaseEditProfileBottomSheetDialogFragment() {
    /**
     * Not assigned anywhere in this class, so it must already be set when onViewCreated calls get
     * on it, or the lateinit read throws.
     */
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Set in onAttach by casting the context, so attaching to any other host throws
     * ClassCastException.
     */
    private lateinit var activity: EditProfileActivity
    private lateinit var mBinding: FragmentProfileEditReligionBinding

    /**
     * These stay null until the dialog's show listener finds design_bottom_sheet, and until then
     * onKeyboardVisibilityChanged does nothing.
     */
    private var sheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var viewModel: EditProfileReligionViewModel? = null
    private lateinit var religionsAdapter: ProfileReligionEditableAdapter

    /**
     * Runs on every userLiveData emission and replaces the adapter. The preselected item is the
     * first available religion whose value equals the user's religion, or null if none matches.
     */
    private fun setupReligionAdapter(editableUser: User) {
        val properties = editableUser.channelSettings.availableReligions
        val selected =
            properties.firstOrNull { it?.value == editableUser.religion }
        religionsAdapter = ProfileReligionEditableAdapter(properties, selected, listener)
        mBinding.rvReligions.adapter = religionsAdapter
    }

    private fun onBottomSheetShown(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            sheetView = bottomSheet
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
    }

    /**
     * The position is ignored, because onReligionClicked reads the adapter's own selected item
     * instead.
     */
    private val listener = ProfileReligionEditableAdapter.Listener { position: Int ->
        onReligionClicked(position)
    }

    private val onClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                mBinding.tvCancel -> {
                    dismiss()
                }
                // Done only asks the view model to save. The sheet is dismissed later, in
                // onUserUpdated, and only on success.
                mBinding.tvDone -> {
                    viewModel?.requestSave()
                }
                mBinding.llSearch -> {
                    mBinding.etSearch.performClick()
                }
                mBinding.ibClearSearch -> {
                    // Clearing the text fires searchTagTextWatcher, which refilters the adapter
                    // with the empty text and hides this button.
                    mBinding.etSearch.setText(null)
                }
            }
        }
    }

    private val searchTagTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        // Every edit refilters the adapter. The clear button is visible only while the field holds
        // text.
        override fun afterTextChanged(editable: Editable?) {
            religionsAdapter.filter(editable.toString())
            mBinding.ibClearSearch.visibility =
                if (editable == null || editable.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun onReligionClicked(position: Int) {
        // With nothing selected, an empty string is sent as the religion.
        viewModel?.setReligion(religionsAdapter.selected?.value ?: "")
    }

    override fun isKeyboardListening(): Boolean {
        return true
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentProfileEditReligionBinding.inflate(inflater, parent, false)
        val spacesItemDecoration = CustomSpacesItemDecoration(4, 0, 8, 4)
        mBinding.rvReligions.addItemDecoration(spacesItemDecoration)
        mBinding.rvReligions.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        return mBinding.root
    }

    /**
     * When the keyboard appears, the sheet is stretched to full height and expanded so it is not
     * left partly covered. Hiding the keyboard does not shrink the sheet back.
     */
    override fun onKeyboardVisibilityChanged(isShowing: Boolean) {
        if (isShowing) {
            sheetView?.run {
                val params = layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * On failure the sheet stays open and the error is passed to the view model's handleResult.
     */
    override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.handleResult(isSuccessful, errorMessage)
        }
    }

    override fun onUserSettingUpdated(isSuccessful: Boolean, errorMessage: String?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as EditProfileActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
        dialog.setOnShowListener { dialogInterface ->
            onBottomSheetShown(dialog, dialogInterface)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The dialog window fills the screen in both directions, which leaves room for the sheet
        // to grow to MATCH_PARENT in onKeyboardVisibilityChanged.
        val window = dialog?.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to run before viewModelProvider is read on the next statement.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectEditProfileReligionFragment(this)
        viewModel = viewModelProvider.get(EditProfileReligionViewModel::class.java)
        viewModel?.userLiveData?.observe(viewLifecycleOwner) { editableUser ->
            setupReligionAdapter(editableUser)
        }
        // Done is enabled and shown in the primary color only when changedEvent emits true. On
        // false it is grayed out and disabled.
        viewModel?.changedEvent?.observe(viewLifecycleOwner) { show ->
            if (show) {
                mBinding.tvDone.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                mBinding.tvDone.isEnabled = true
            } else {
                mBinding.tvDone.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                mBinding.tvDone.isEnabled = false
            }
        }
        viewModel?.saveEvent?.observe(viewLifecycleOwner) { user ->
            requestUpdateUser(user)
        }
        viewModel?.errorEvent?.observe(viewLifecycleOwner) { errors ->
            if (errors != null) {
                // A null error value is ignored, so no empty dialog is shown.
                TwineDialogHelper.showErrorDialog(context, errors, null)
            }
        }
        // The listeners are bound after the observers, so the text watcher can use
        // religionsAdapter only after userLiveData has set it. An edit before the first emission
        // would hit an uninitialized lateinit.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mBinding.tvCancel.setOnClickListener(onClickListener)
        mBinding.tvDone.setOnClickListener(onClickListener)
        mBinding.llSearch.setOnClickListener(onClickListener)
        mBinding.ibClearSearch.setOnClickListener(onClickListener)
        mBinding.etSearch.addTextChangedListener(searchTagTextWatcher)
    }
}
