/*
 * Runs a bottom-sheet editor for a user's interests. The view model's editable user fills a
 * filterable, wrapping chip list with its available and current interests. Each toggle pushes the
 * adapter's full selection back to the view model, and its change event enables or greys out Done.
 * Done asks the view model to emit a save only when something changed; the saved event calls the
 * inherited requestUpdateUser, and onUserUpdated either dismisses or hands the failure back so the
 * error event can show a dialog. Sheet references are captured when the dialog shows and used to
 * expand it when the keyboard opens.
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
import com.mingle.twine.databinding.FragmentProfileEditInterestBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileInterestViewModel
import com.mingle.twine.views.adapters.ProfileInterestEditableAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

class EditProfileInterestFragment : BaseEditProfileBottomSheetDialogFragment() {
  @Inject
  lateinit var viewModelProvider: ViewModelProvider

  private lateinit var activity: EditProfileActivity
  private lateinit var binding: FragmentProfileEditInterestBinding

  private var bottomSheet: View? = null
  private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

  private var viewModel: EditProfileInterestViewModel? = null
  private var adapter: ProfileInterestEditableAdapter? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must be an EditProfileActivity, otherwise this cast throws a ClassCastException
    // during attach.
    activity = context as EditProfileActivity
  }

  private val interestsListener = object : ProfileInterestEditableAdapter.Listener {
    override fun onItemChanged(position: Int) {
      // Sends the adapter's whole current selection rather than the changed position, so the view
      // model always holds the complete set. Toggles cannot arrive before setupAdapter has created
      // the adapter.
      adapter?.let { viewModel?.updateInterests(it.selectedItems) }
    }

    override fun onSelectionLimitReached() {
      // The adapter calls this instead of adding another item once its selection limit is hit; the
      // message shows as a long toast.
      Toast.makeText(requireContext(), getText(R.string.profile_tags_can_only_select_10), Toast.LENGTH_LONG).show()
    }
  }

  private val onClickListener = object : SingleDebounceClickListener(300L) {
    override fun onDebouncedClick(v: View) {
      // All four clickable views share this one listener, and the branch is chosen by comparing
      // the clicked view's identity.
      when (v) {
        binding.cancelText -> dismiss()
        binding.doneText -> viewModel?.emitSaveIfChanged()
        // A tap anywhere in the search row is forwarded to the edit text itself.
        binding.searchLayout -> binding.searchEditText.performClick()
        // Clearing the text fires the watcher below, which re-filters with an empty query and
        // hides this button again.
        binding.clearSearchButton -> binding.searchEditText.setText(null)
      }
    }
  }

  private val searchInterestTextWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      // Filtering runs on every edit, and the clear button is shown only while there is query
      // text.
      adapter?.filter(s.toString())
      binding.clearSearchButton.visibility = if (s.isNullOrEmpty()) {
        View.INVISIBLE
      } else {
        View.VISIBLE
      }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
  }

  private fun setupAdapter(editableUser: User) {
    // Runs each time userLiveData emits, so every emission replaces the adapter and its selection
    // state with the user's current interests.
    adapter = ProfileInterestEditableAdapter(
        editableUser.channelSettings.availableInterests,
        editableUser.interests,
        interestsListener)
    binding.interestsRecycler.adapter = adapter
  }

  private fun bindClickListeners() {
    binding.apply {
      cancelText.setOnClickListener(onClickListener)
      doneText.setOnClickListener(onClickListener)
      searchLayout.setOnClickListener(onClickListener)
      clearSearchButton.setOnClickListener(onClickListener)
      searchEditText.addTextChangedListener(searchInterestTextWatcher)
    }
  }

  override fun isKeyboardListening(): Boolean = true

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentProfileEditInterestBinding.inflate(inflater, container, false)

    val horizontalSpacing = 4
    val verticalSpacing = 8

    val decoration = CustomSpacesItemDecoration(horizontalSpacing, 0, verticalSpacing, horizontalSpacing)
    binding.interestsRecycler.addItemDecoration(decoration)

    // Chips are laid out left to right in rows and wrap onto a new row when a line fills.
    binding.interestsRecycler.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    return binding.root
  }

  override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
    // Only opening is handled, so the sheet stays at full height after the keyboard closes.
    // Nothing happens if the dialog has not been shown yet, because both references are still
    // null.
    if (isOpen) {
      bottomSheet?.apply {
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        setLayoutParams(layoutParams)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
    val bottomDialogInterface = DialogInterface.OnShowListener {
      // The sheet container only exists once the dialog is showing, which is why it is looked up
      // here and not in onCreateDialog.
      bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
        bottomSheet = it
        bottomSheetBehavior = BottomSheetBehavior.from(it)
      }
    }
    bottomSheetDialog.setOnShowListener(bottomDialogInterface)
    return bottomSheetDialog
  }

  override fun onStart() {
    super.onStart()

    // Specify BottomSheet height
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onUserSettingUpdated(isSuccessful: Boolean, errorMessage: String?) {
  }

  override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {
    // On success the editor closes; on failure the view model receives the result, and its error
    // event drives the dialog below.
    if (isSuccessful) dismiss() else viewModel?.onSaveResult(isSuccessful, errorMessage)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Injection must finish before viewModelProvider is read on the next statement, or the
    // lateinit access throws.
    DaggerConfigPersistentComponent.builder()
        .appComponent(TwineApplication.getInstance().appComponent)
        .build()
        .fragmentComponent(FragmentModule(this))
        .injectEditProfileInterestFragment(this)

    viewModel = viewModelProvider.get(EditProfileInterestViewModel::class.java).apply {
      this.userLiveData?.observe(viewLifecycleOwner) { editableUser -> setupAdapter(editableUser) }
      // A value of true means the edit differs, so Done is enabled in the primary colour; false
      // disables it in grey.
      this.changeEvent?.observe(viewLifecycleOwner) { show ->
        if (show) {
          binding.doneText.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
            isEnabled = true
          }
        } else {
          binding.doneText.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
            isEnabled = false
          }
        }
      }
      this.savedEvent?.observe(viewLifecycleOwner) { requestUpdateUser(it) }
      this.errorEvent?.observe(viewLifecycleOwner) {
        // Null errors are ignored, so only real messages open a dialog.
        if (it != null) {
          TwineDialogHelper.showErrorDialog(context, it, null)
        }
      }
    }

    // Listeners are attached after the observers, so clicks and search input are wired only once
    // the view model exists.
    bindClickListeners()
  }
}
