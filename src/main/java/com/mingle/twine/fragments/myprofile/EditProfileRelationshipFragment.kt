package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditRelationshipBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileRelationshipViewModel
import com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

class EditProfileRelationshipFragment : BaseEditProfileBottomSheetDialogFragment() {

    /**
     * Set in onAttach by a hard cast, so attaching to any context other than EditProfileActivity
     * throws ClassCastException.
     */
    private var activity: EditProfileActivity? = null
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Stays null until onViewCreated, and every use goes through ?., so view-model calls made
     * before then are silently skipped.
     */
    private var viewModel: EditProfileRelationshipViewModel? = null

    private lateinit var binding: FragmentProfileEditRelationshipBinding

    /**
     * Both adapters are created only in setupAdapters, and the selection handlers read them, so
     * those handlers rely on callbacks coming from an adapter that is already attached.
     */
    private lateinit var lookingForAdapter: ProfilePropertyEditableSingleAdapter

    private lateinit var iAmHereForAdapter: ProfilePropertyEditableAdapter

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileEditRelationshipBinding.inflate(inflater, container, false)

        // One decoration instance is shared by both lists.
        val dividerItemDecoration = CustomSpacesItemDecoration(4, 0, 8, 4);

        binding.rvLookingFor.addItemDecoration(dividerItemDecoration)
        binding.rvLookingFor.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
        binding.rvLookingFor.setHasFixedSize(true)

        binding.rvImHereFor.addItemDecoration(dividerItemDecoration)
        binding.rvImHereFor.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
        binding.rvImHereFor.setHasFixedSize(true)

        return binding.root
    }

    /**
     * Results of settings updates are ignored; only user updates drive this sheet.
     */
    override fun onUserSettingUpdated(isSuccessful: Boolean, errorMessage: String?) {

    }

    /**
     * On success the sheet closes without telling the view model, and only failures are forwarded
     * to it.
     */
    override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.onSaveResult(isSuccessful, errorMessage)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as EditProfileActivity
    }

    /**
     * Uses the host activity as the dialog context while attached, and falls back to the
     * application context otherwise.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentActivity = getActivity()
        return if (fragmentActivity != null) BottomSheetDialog(fragmentActivity, R.style.DialogProfileEditStyle)
        else BottomSheetDialog(TwineApplication.getInstance().applicationContext, R.style.DialogProfileEditStyle)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen; this runs in onStart because the window
        // exists by then.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens here rather than in onAttach, so viewModelProvider can only be used
        // from this point on.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .fragmentComponent(FragmentModule(this))
                .injectEditProfileRelationshipFragment(this)


        viewModel = viewModelProvider.get(EditProfileRelationshipViewModel::class.java)

        // Each new user value replaces both adapters, which discards any selection state they
        // held.
        viewModel?.userLiveData?.observe(viewLifecycleOwner, { user -> setupAdapters(user) })

        // When changed is true, Done gets the primary color and is enabled; when false, it is
        // greyed and disabled, so a save can only start after an edit.
        viewModel?.changeEvent?.observe(viewLifecycleOwner, { changed ->
            if (changed) {
                binding.tvDone.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.tw_primaryColor)
                )
                binding.tvDone.isEnabled = true
            } else {
                binding.tvDone.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.tw_gray_a4)
                )
                binding.tvDone.isEnabled = false
            }
        })

        // The saved event carries the user to persist, and the result comes back through
        // onUserUpdated.
        viewModel?.savedEvent?.observe(viewLifecycleOwner, { user -> requestUpdateUser(user) })

        viewModel?.errorEvent?.observe(viewLifecycleOwner, { errorMessage -> errorMessage?.let { TwineDialogHelper.showErrorDialog(context, it, null) } })

        setClickListeners()
    }

    private fun setupAdapters(editableUser: User) {
        lookingForAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableLookingForInfo,
                editableUser.lookingForInfo,
                false,
                lookingForListener)
        binding.rvLookingFor.adapter = lookingForAdapter

        iAmHereForAdapter = ProfilePropertyEditableAdapter(editableUser.channelSettings.availableIAmHereFor,
                editableUser.iAmHereFor,
                iAmHereListener)
        binding.rvImHereFor.adapter = iAmHereForAdapter
    }

    /**
     * selectedIndex is not used; the full current selection is read from the adapter instead.
     */
    private fun onIAmHereSelectionChanged(selectedIndex: Int) {
        val selectedList = iAmHereForAdapter.selected
        viewModel?.updateIAmHereFor(selectedList)
    }

    private fun onLookingForSelectionChanged(selectedIndex: Int) {
        val selected = lookingForAdapter.selected
        viewModel?.updateLookingFor(selected)
    }

    /**
     * These listeners are declared below the functions but are initialised during construction,
     * long before setupAdapters runs, so the adapters always receive a non-null listener.
     */
    private val iAmHereListener = ProfilePropertyEditableAdapter.Listener { position -> onIAmHereSelectionChanged(position) }

    private val lookingForListener = ProfilePropertyEditableSingleAdapter.Listener { position -> onLookingForSelectionChanged(position) }

    /*
    View Event Handlers
     */
    private val onClickListener = object : SingleDebounceClickListener(300L) {

        // Clicks are debounced at 300 ms. Cancel dismisses without saving, and Done leaves it to
        // the view model to emit a save only if something changed.
        override fun onDebouncedClick(v: View) {
            if (v == binding.tvCancel) {
                dismiss()
            } else if (v == binding.tvDone) {
                viewModel?.emitSaveIfChanged()
            }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by comparing view identity.
     */
    private fun setClickListeners() {
        binding.tvCancel.setOnClickListener(onClickListener)
        binding.tvDone.setOnClickListener(onClickListener)
    }

}
