/*
 * A full-screen bottom-sheet dialog for editing a user's name, age, public-age toggle, email and
 * location. Text watchers clean each field and push its value into EditProfileGeneralViewModel.
 * LiveData observers then drive the error labels, the enabled state of the done button, the
 * location spinner and the base-class update requests. The results of those requests come back
 * through onUserUpdated and onUserSettingUpdated. Injection and the view model are set up in
 * onViewCreated before the observers and listeners are attached. The username check is debounced
 * on a main-looper handler that is cleared in onDestroyView.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentProfileEditGeneralBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.TwineConstants
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileGeneralViewModel
import java.util.Calendar
import javax.inject.Inject

class EditProfileGeneralFragment : BaseEditProfileBottomSheetDialogFragment() {
    companion object {

        /**
         * Stores triggerId under "trigger_id". createContentView reads it back, and bindUser uses
         * it to pick the field that takes focus: item_name, item_age or item_email. Any other id
         * focuses no field.
         */
        fun newInstance(triggerId: Int): EditProfileGeneralFragment {
            val bundle = Bundle().apply {
                putInt("trigger_id", triggerId)
            }
            return EditProfileGeneralFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Filled by the Dagger graph built at the start of onViewCreated, so it can't be read before
     * that point.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    /**
     * Assigned in createContentView. Every watcher, listener and observer reads it, so none of
     * them may run before inflation.
     */
    private lateinit var mBinding: FragmentProfileEditGeneralBinding
    /**
     * Set in onAttach by casting the host context, so a host that is not an EditProfileActivity
     * throws ClassCastException there.
     */
    private var editProfileActivity: EditProfileActivity? = null
    private var viewModel: EditProfileGeneralViewModel? = null

    /**
     * Stays 0 when the fragment has no arguments, and 0 matches none of the focus cases in
     * bindUser.
     */
    private var triggerId: Int = 0


    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted 200 ms after each non-empty name edit and removed on every change, so
     * validateUsername runs only once typing pauses.
     */
    private val usernameCheckRunnable = Runnable { validateUsername() }
    private val userNameTextWatcher = object : TextWatcher {
        // Caret end captured in beforeTextChanged, so it can be restored after the name text is
        // rewritten.
        private var selectionEnd = 0

        override fun afterTextChanged(s: Editable?) {
            // Any pending check is cancelled first, so clearing the field leaves no check
            // scheduled.
            handler.removeCallbacks(usernameCheckRunnable)

            val str = mBinding.nameEditText.text.toString()
            if (!TextUtils.isEmpty(str)) {
                // Detaching this watcher around setText keeps the rewrite from re-entering
                // afterTextChanged.
                mBinding.nameEditText.removeTextChangedListener(this)
                // Keep only letters, spaces, hyphens and apostrophes
                if (!str.matches("^[\\p{L}\\ \\-\\']+$".toRegex())) {
                    // Strips every disallowed character, so "Ana3 B." becomes "Ana B".
                    val replaceStr = str.replace("[^\\p{L}\\ \\-\\']".toRegex(), "")
                    mBinding.nameEditText.setText(replaceStr)
                    // Puts the caret back at its old spot if that spot is still inside the shorter
                    // text, and otherwise at the end. For "Ana3 B." with the caret at 7, the text
                    // becomes "Ana B" of length 5, so the caret goes to 5.
                    if (selectionEnd < mBinding.nameEditText.text.toString().length) {
                        mBinding.nameEditText.setSelection(selectionEnd)
                    } else {
                        if (mBinding.nameEditText.text.toString().isNotEmpty()) {
                            mBinding.nameEditText.setSelection(mBinding.nameEditText.text.toString().length)
                        }
                    }
                }
                mBinding.nameEditText.addTextChangedListener(this)

                viewModel?.apply {
                    // The view model gets the trimmed name, while the field keeps any leading or
                    // trailing spaces.
                    setUserName(mBinding.nameEditText.text.toString().trim())
                }
                handler.postDelayed(usernameCheckRunnable, 200)
            } else {
                viewModel?.apply {
                    setUserName("")
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            selectionEnd = mBinding.nameEditText.selectionEnd
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mBinding.nameNotifyText.text = ""
            // A count of 2 means two characters were inserted in one change, which is how the ". "
            // pair arrives before it is swapped back.
            if (count == 2 && s != null) {
                try {
                    // An inserted ". " is turned back into two spaces
                    if (s.subSequence(start, start + 2).toString() == ". ") {
                        // For "Ann. " with the insert at start 3, the result is "Ann" + two spaces
                        // + the remaining text. This setText runs while the watcher is still
                        // attached, so it passes through the watcher callbacks again.
                        mBinding.nameEditText.setText(
                            s.subSequence(0, start).toString() + "  " + s.subSequence(
                                start + 2,
                                s.length
                            ).toString()
                        )
                        // Unlike afterTextChanged, this uses <= and falls back to the position one
                        // before the end.
                        if (selectionEnd <= mBinding.nameEditText.text.toString().length) {
                            mBinding.nameEditText.setSelection(selectionEnd)
                        } else {
                            if (mBinding.nameEditText.text.toString().isNotEmpty()) {
                                mBinding.nameEditText.setSelection(mBinding.nameEditText.text.toString().length - 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val userAgeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel?.apply {
                // The raw text is passed on unchecked, and the verdict comes back through
                // ageInvalidData.
                setAge(mBinding.ageEditText.text.toString())
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

            viewModel?.apply {
                // The view model gets a lowercased, trimmed email, while the field shows the text
                // as typed.
                setEmail(mBinding.emailEditText.text.toString().lowercase().trim())
            }

        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * One listener serves the cancel, done and location views, and picks its action by which view
     * was clicked.
     */
    private val onClickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            when (v) {
                mBinding.cancelText -> {
                    dismiss()
                }

                mBinding.doneText -> {
                    // Done only calls publishChanges. The view model answers through
                    // profileChangedEvent or settingChangedEvent, and their observers send the
                    // actual update requests.
                    viewModel?.publishChanges()
                }

                mBinding.locationEditText -> {
                    // Tapping the location field calls requestDatePicker. A true value on
                    // datePickerEvent then makes the host activity request a location through
                    // setActivityBusy.
                    viewModel?.requestDatePicker()
                }
            }
        }
    }

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onToggleChanged(buttonView, isChecked)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentProfileEditGeneralBinding.inflate(inflater, container, false)

        arguments?.apply {
            triggerId = getInt("trigger_id")
        }

        return mBinding.root
    }

    /**
     * A successful update closes the sheet. A failure goes to onUpdateResult with its error
     * message, and the sheet stays open.
     */
    override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {

        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.onUpdateResult(isSuccessful, errorMessage)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        editProfileActivity = context as EditProfileActivity
    }


    /**
     * Falls back to the application context when the fragment has no activity, so a dialog is
     * created in both cases.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity
        val dialog = if (context != null) {
            BottomSheetDialog(context, R.style.DialogProfileEditStyle)
        } else {
            BottomSheetDialog(TwineApplication.getInstance().applicationContext, R.style.DialogProfileEditStyle)
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending username checks, so validateUsername never runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Sizing happens in onStart, after the dialog window exists, so the sheet fills the
            // screen.
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to finish here, because the next line reads viewModelProvider.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectEditProfileGeneralFragment(this)

        viewModel = viewModelProvider.get(EditProfileGeneralViewModel::class.java)

        viewModel?.userData?.observe(viewLifecycleOwner, { editableUser ->
            bindUser(editableUser)
        })

        // A true value shows the age error. The min and max ages from the prefs are filled into
        // the message only when the label is empty, so later errors reuse the first text.
        viewModel?.ageInvalidData?.observe(viewLifecycleOwner, { error ->

            if (!error) {
                mBinding.ageNotifyText.visibility = View.INVISIBLE
                mBinding.ageEditText.isSelected = false
            } else {
                mBinding.ageNotifyText.visibility = View.VISIBLE
                mBinding.ageEditText.isSelected = true
                if (mBinding.ageNotifyText.text.isNullOrEmpty()) {
                    mBinding.ageNotifyText.text = getString(
                        R.string.tw_setting_invalid_user_age,
                        UserSharedPrefs.getInstance().getMinAge(context),
                        UserSharedPrefs.getInstance().getMaxAge(context)
                    )
                }
            }
        })

        // When the email is valid, the label is hidden and reset to the generic invalid-email
        // string. When it is invalid, only the visibility and selected state change.
        viewModel?.emailInvalidData?.observe(viewLifecycleOwner, { error ->

            if (!error) {
                mBinding.emailEditText.isSelected = false
                mBinding.emailNotifyText.visibility = View.INVISIBLE
                mBinding.emailNotifyText.text = getString(R.string.tw_setting_invalid_email)
            } else {
                mBinding.emailNotifyText.visibility = View.VISIBLE
                mBinding.emailEditText.isSelected = true
            }
        })

        // Done is enabled and shown in the primary color only while changedEvent reports true.
        // Otherwise it is greyed out and disabled.
        viewModel?.changedEvent?.observe(viewLifecycleOwner, { show ->
            if (show) {
                mBinding.doneText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                mBinding.doneText.isEnabled = true
            } else {
                mBinding.doneText.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                mBinding.doneText.isEnabled = false
            }
        })

        viewModel?.datePickerEvent?.observe(viewLifecycleOwner, { refreshLocation ->
            if (refreshLocation) {
                setActivityBusy()
            }
        })

        viewModel?.locationEvent?.observe(viewLifecycleOwner, { fetchingLocationEvent ->
            updateLocationIndicator(requireContext(), mBinding.refreshLocationIcon, fetchingLocationEvent)
        })

        viewModel?.settingChangedEvent?.observe(viewLifecycleOwner, { setting ->

            requestUpdateUserSetting(setting)
        })

        viewModel?.profileChangedEvent?.observe(viewLifecycleOwner, { user ->

            requestUpdateUser(user)
        })

        viewModel?.errorEvent?.observe(viewLifecycleOwner, { error ->
            error?.let { TwineDialogHelper.showErrorDialog(context, it, null) }
        })

        // Observers are registered before listeners. Once attached, the setText calls in bindUser
        // also pass through these watchers, which send the bound values back to the view model.
        attachListeners()
    }

    override fun onUserSettingUpdated(isSuccessful: Boolean, errorMessage: String?) {
        // A user-setting result is routed to onProfileUpdateResult, while a user result goes
        // through onUserUpdated.
        viewModel?.onProfileUpdateResult(isSuccessful, errorMessage)
    }

    private fun bindUser(editableUser: User) {
        val context = context
        mBinding.nameEditText.setText(editableUser.name ?: "")
        // Age is the current calendar year minus yearOfBirth, so a birth year 30 years back shows
        // 30. A yearOfBirth of 0 or less shows an empty field.
        mBinding.ageEditText.setText(
            if (editableUser.yearOfBirth <= 0) {
                ""
            } else {
                (Calendar.getInstance().get(Calendar.YEAR) - editableUser.yearOfBirth).toString()
            }
        )
        mBinding.publicAgeCheckBox.isChecked = editableUser.userSetting.isPublicProfileShowAge

        mBinding.locationEditText.setText(UserSharedPrefs.getInstance().getLocationName(context?.applicationContext))

        val lastTimeUpdate = UserSharedPrefs.getInstance().getUpdatedLocationTime(context)
        // Shows the refresh icon only when the last stored location update is older than
        // REFRESH_LOCATION_TIME. This method never hides it.
        if (System.currentTimeMillis() - lastTimeUpdate >
            TwineConstants.REFRESH_LOCATION_TIME
        ) {
            mBinding.refreshLocationIcon.visibility = View.VISIBLE
        }
        mBinding.emailEditText.setText(editableUser.email ?: "")

        when (triggerId) {
            R.id.item_name -> mBinding.nameEditText.requestFocus()
            R.id.item_age -> mBinding.ageEditText.requestFocus()
            R.id.item_email -> mBinding.emailEditText.requestFocus()
        }
    }

    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView) {
            // Only the public-age checkbox is handled, and its state becomes the view model's
            // setting flag.
            mBinding.publicAgeCheckBox -> {
                viewModel?.setSettingEnabled(isChecked)
            }
        }
    }

    private fun setActivityBusy() {
        // Tells the host that a location is required and asks it to fetch one. Progress comes back
        // through locationEvent.
        editProfileActivity?.apply {
            setLocationRequired(true)
            requestLocation(true)

        }
    }

    private fun updateLocationIndicator(context: Context, imageView: View, event: FetchingLocationEvent) {
        // The rotation starts only when the icon is visible and a fetch is running. It is not
        // restarted while an earlier animation is still unfinished.
        if (View.VISIBLE == imageView.visibility && event.isFetching) {
            if (imageView.animation == null || imageView.animation.hasEnded()) {
                imageView.clearAnimation()
                val anim = AnimationUtils.loadAnimation(context, R.anim.rotate)
                imageView.startAnimation(anim)
            }
        } else {
            imageView.clearAnimation()
            // A non-empty new name hides the icon, stores the current time that bindUser later
            // compares against, and shows the name. An empty name only stops the spinner.
            if (!event.newLocationName.isNullOrEmpty()) {
                imageView.visibility = View.GONE
                UserSharedPrefs.getInstance().setUpdatedLocationTime(context, System.currentTimeMillis())
                mBinding.locationEditText.setText(event.newLocationName)
            }
        }
    }

    private fun attachListeners() {
        mBinding.apply {
            nameEditText.addTextChangedListener(userNameTextWatcher)
            ageEditText.addTextChangedListener(userAgeTextWatcher)
            emailEditText.addTextChangedListener(emailTextWatcher)

            publicAgeCheckBox.setOnCheckedChangeListener(checkedChangeListener)
            cancelText.setOnClickListener(onClickListener)
            doneText.setOnClickListener(onClickListener)

            locationEditText.setOnClickListener(onClickListener)
        }
    }

    private fun validateUsername() {
        try {
            // The check runs after a delay, so it returns early once the fragment is detached,
            // removing or its activity is finishing.
            if (activity == null || requireActivity().isFinishing || !isAdded ||
                isDetached || isRemoving
            ) {
                return
            }
            val contextText = mBinding.nameEditText.text.toString().trim()
            if (TextUtils.isEmpty(contextText)) {
                // An empty name clears the label text but leaves its visibility and the field's
                // selected state unchanged.
                mBinding.nameNotifyText.text = ""
            } else {
                // Fewer than 3 characters after trimming marks the field: "Al" shows the too-short
                // message, while "Ala" hides it. The message is set only on an empty label, and
                // onTextChanged clears it on every edit.
                if (contextText.length < 3) {
                    mBinding.nameEditText.isSelected = true
                    if (mBinding.nameNotifyText.text.isNullOrEmpty()) {
                        mBinding.nameNotifyText.setText(R.string.tw_setting_username_too_short)
                    }
                    mBinding.nameNotifyText.visibility = View.VISIBLE
                } else {
                    mBinding.nameNotifyText.visibility = View.INVISIBLE
                    mBinding.nameEditText.isSelected = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
