/*
 * Shows a full-height bottom sheet where the user picks profile tags from a searchable, wrapping
 * list and saves them. The view model supplies the user. Its channel profile properties and tags
 * seed a ProfileTagEditableAdapter, and each selection change pushes the adapter's selected set
 * back to the view model. The view model's changed event then turns the save button on or off.
 * Save asks the view model, whose save event is passed to requestUpdateUser. onUserUpdated closes
 * the sheet on success or hands the failure back, and error messages from errorEvent appear in a
 * dialog.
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
import android.widget.Toast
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
import com.mingle.twine.databinding.FragmentProfileEditTagBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileTagViewModel
import com.mingle.twine.views.adapters.ProfileTagEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration

class EditProfileTagFragment : BaseEditProfileBottomSheetDialogFragment() {

    /**
     * Set in onAttach by casting the context, so this sheet must be attached to an
     * EditProfileActivity or onAttach throws ClassCastException.
     */
    private var editProfileActivity: EditProfileActivity? = null
    private lateinit var mBinding: FragmentProfileEditTagBinding
    /**
     * Both are filled by the show listener in onCreateDialog and read by onOpenStateChanged; until
     * the dialog has been shown they stay null and that method changes nothing.
     */
    private var sheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var viewModel: EditProfileTagViewModel? = null

    /**
     * Assigned by the Dagger injection at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Rebuilt by bindTags on every userLiveData emission, so the selection held here starts over
     * from the user's tags whenever the user is emitted again.
     */
    private var adapter: ProfileTagEditableAdapter? = null

    private val tagsListener =
        object : ProfileTagEditableAdapter.Listener {
            // Sends the adapter's whole current selection rather than the toggled position, so the
            // view model always receives the complete set.
            override fun onSelectionChanged(position: Int) {
                adapter?.let { viewModel?.setTags(it.selectedTags) }
            }

            // Only informs the user; the adapter decides when the limit is reached and what
            // happens to the selection.
            override fun onMaxSelectionReached() {
                Toast.makeText(
                    requireContext(),
                    getText(R.string.profile_tags_can_only_select_10),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    /**
     * Builds a fresh adapter from the channel profile properties and the user's tags, wired to
     * tagsListener, and replaces whatever adapter the list had before.
     */
    private fun bindTags(editableUser: User) {
        adapter = ProfileTagEditableAdapter(
            editableUser.channelSettings.availableTags, editableUser.tags, tagsListener
        )

        mBinding.tagsRecyclerView.adapter = adapter


    }

    /**
     * One listener serves all four controls and dispatches on the clicked view; 300 is passed to
     * the debouncing base class.
     */
    private val onClickListener =
        object : SingleDebounceClickListener(300) {
            override fun onDebouncedClick(v: View) {
                when (v) {
                    mBinding.closeButton -> dismiss()
                    mBinding.saveButton -> {
                        viewModel?.requestSave()
                    }
                    mBinding.searchIcon -> {
                        // The icon forwards a click to the search field instead of handling the
                        // search itself.
                        mBinding.searchEditText.performClick()
                    }
                    mBinding.clearSearchButton -> {
                        // Clearing the text fires searchTagTextWatcher, which refilters with an
                        // empty query and hides this button again.
                        mBinding.searchEditText.setText(null)
                    }
                }
            }
        }
    private val searchTagTextWatcher =
        object : TextWatcher {

            // Every edit refilters the adapter with the full current text. INVISIBLE rather than
            // GONE keeps the clear button's space, so the field does not shift as text appears and
            // disappears.
            override fun afterTextChanged(s: Editable?) {
                adapter?.filter(s.toString())
                val empty = s.isNullOrEmpty()
                mBinding
                    .clearSearchButton
                    .visibility =
                    if (empty) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}
        }

    /**
     * Needs mBinding to be inflated, which is why it is called at the end of onViewCreated.
     */
    private fun setupClickListeners() {
        with(mBinding) {
            closeButton.setOnClickListener(
                onClickListener
            )
            saveButton.setOnClickListener(
                onClickListener
            )
            searchIcon.setOnClickListener(
                onClickListener
            )
            clearSearchButton.setOnClickListener(
                onClickListener
            )
            searchEditText.addTextChangedListener(
                searchTagTextWatcher
            )
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentProfileEditTagBinding.inflate(inflater, container, false)

        val itemDecoration =
            CustomSpacesItemDecoration(
                4,
                0,
                8,
                4
            )
        mBinding.tagsRecyclerView.addItemDecoration(
            itemDecoration
        )
        // Flexbox with ROW and WRAP lays the tags out left to right and starts a new line when a
        // row is full, instead of showing one column.
        mBinding.tagsRecyclerView.layoutManager =
            FlexboxLayoutManager(
                context,
                FlexDirection.ROW,
                FlexWrap.WRAP
            )

        return mBinding.root
    }

    override fun isFullHeightSheet(): Boolean {
        return true
    }

    /**
     * Acts only on opening and only after sheetView is stored. Reassigning layoutParams after
     * changing the height makes the view lay itself out again at MATCH_PARENT.
     */
    override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            sheetView?.let {
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * Success closes the sheet at once; a failure goes to handleResult, and any message the view
     * model then emits on errorEvent is shown by the observer in onViewCreated.
     */
    override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.handleResult(isSuccessful, errorMessage)
        }
    }

    /**
     * Left empty: this sheet reacts only to user updates.
     */
    override fun onUserSettingUpdated(isSuccessful: Boolean, errorMessage: String?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        editProfileActivity = context as EditProfileActivity

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.DialogProfileEditStyle
        )
        // Keep the sheet and its behavior so it can be expanded to full height later.
        bottomSheetDialog.setOnShowListener { _ ->
            val bottomSheet: View? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            // The lookup returns null when no view carries that id. Both fields then stay null,
            // and opening does not expand the sheet.
            if (bottomSheet != null) {
                sheetView = bottomSheet
                bottomSheetBehavior =
                    BottomSheetBehavior.from(
                        bottomSheet
                    )
            }
        }
        return bottomSheetDialog
    }

    /**
     * Runs after the dialog exists, so the window can be stretched to full screen here; dialog and
     * window are still null-checked.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Injection has to come first, because viewModelProvider is lateinit and is read on the next
     * statement.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DaggerConfigPersistentComponent.builder()
            .appComponent(
                TwineApplication.getInstance().appComponent
            )
            .build()
            .fragmentComponent(
                FragmentModule(
                    this
                )
            )
            .injectEditProfileTagFragment(this)

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // stacked if the view is created again.
        viewModel = viewModelProvider[EditProfileTagViewModel::class.java]
        viewModel?.userLiveData?.observe(viewLifecycleOwner) {
            bindTags(it)
        }
        // The button's color and isEnabled are switched together: primary color and enabled after
        // true, gray and disabled after false.
        viewModel?.changedEvent?.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.saveButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tw_primaryColor
                    )
                )
                mBinding.saveButton.isEnabled = true
            } else {
                mBinding.saveButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tw_gray_a4
                    )
                )
                mBinding.saveButton.isEnabled = false
            }
        }
        viewModel?.saveEvent?.observe(viewLifecycleOwner) {
            requestUpdateUser(it)
        }
        // Null emissions are skipped; a message is shown in an error dialog with no extra
        // listener.
        viewModel?.errorEvent?.observe(viewLifecycleOwner) {
            it?.let {
                TwineDialogHelper.showErrorDialog(context, it, null)
            }
        }
        setupClickListeners()
    }
}
