/*
 * A full-screen bottom sheet for editing profile basics: height, profession and nine choice lists,
 * some single-choice and some multi-choice. The view model's userData feeds populateUser, which
 * fills a seek bar, a text field and nine flexbox RecyclerViews. Each user edit is written back
 * through a view model setter. changedEvent turns the save control on or off, and saveEvent hands
 * the edited user to requestUpdateUser, whose outcome comes back in onUserUpdated. Call order
 * matters: binding is made in createContentView, injection must come before the view model lookup,
 * and the adapters exist only once populateUser has run.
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
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditBasicsBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileBasicsViewModel
import com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import java.util.Locale
import javax.inject.Inject

/**
 * Relies on the base class to call createContentView, to provide requestUpdateUser and to report
 * results through onUserUpdated and onUserSettingUpdated.
 */
class EditProfileBasicsFragment : BaseEditProfileBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private lateinit var binding: FragmentProfileEditBasicsBinding
    private lateinit var activity: EditProfileActivity

    /**
     * Nullable, so every call on it is a safe call; it stays null until onViewCreated looks it up.
     */
    private var viewModel: EditProfileBasicsViewModel? = null

    /**
     * Lower bound of the height range in the user's unit, set in populateUser: inches when
     * countryCode is "US", centimetres otherwise. The seek bar's progress is an offset from this
     * value.
     */
    private var minHeight: Int = 0
    /**
     * Upper bound in the same unit; the seek bar's max is maxHeight minus minHeight.
     */
    private var maxHeight: Int = 0
    /**
     * Limit used only by the remaining-characters counter in basicsText15.
     */
    private val maxProfessionLength: Int = 500

    /**
     * The adapters are rebuilt on every populateUser call, and the save methods read their current
     * selection, so those methods need populateUser to have run first.
     */
    private lateinit var bodyTypeAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var ethnicityAdapter: ProfilePropertyEditableAdapter
    private lateinit var maritalStatusAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var haveChildrenAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var wantChildrenAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var educationAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var zodiacAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var personalityTypeAdapter: ProfilePropertyEditableSingleAdapter
    private lateinit var loveLanguagesAdapter: ProfilePropertyEditableAdapter

    /**
     * An R.id item id telling which section to scroll to on open; the default 0 matches no branch
     * in populateUser.
     */
    private var triggerId = 0

    companion object {

        /**
         * Stores triggerId under "trigger_id", which createContentView reads back.
         */
        fun newInstance(triggerId: Int): EditProfileBasicsFragment {
            val args = Bundle()
            args.putInt("trigger_id", triggerId)
            val fragment = EditProfileBasicsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hard cast: attaching to any other host throws ClassCastException.
        activity = context as EditProfileActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Prefers the host activity's context and falls back to the application context when the
        // fragment has no activity.
        val hostActivity = getActivity()
        return if (hostActivity != null) {
            BottomSheetDialog(hostActivity, R.style.DialogProfileEditStyle)
        } else {
            BottomSheetDialog(TwineApplication.getInstance().applicationContext, R.style.DialogProfileEditStyle)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window is sized in onStart, after the dialog exists, so the sheet fills the whole
        // screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileEditBasicsBinding.inflate(inflater, container, false)

        if (arguments != null) {
            // Reading arguments here keeps triggerId ready before populateUser consults it.
            triggerId = arguments!!.getInt("trigger_id")
        }

        // One decoration instance is shared by all nine lists, so the same spacing values apply to
        // each.
        val flexBoxItemDecoration = CustomSpacesItemDecoration(4, 0, 8, 4)

        binding.basicsRecycler1.addItemDecoration(flexBoxItemDecoration)
        // Row direction with wrap lays choices out as wrapping chips; every list below gets the
        // same setup.
        binding.basicsRecycler1.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler1.setHasFixedSize(true)

        binding.basicsRecycler3.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler3.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler3.setHasFixedSize(true)

        binding.basicsRecycler6.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler6.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler6.setHasFixedSize(true)

        binding.basicsRecycler4.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler4.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler4.setHasFixedSize(true)

        binding.basicsRecycler8.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler8.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler8.setHasFixedSize(true)

        binding.basicsRecycler2.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler2.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler2.setHasFixedSize(true)

        binding.basicsRecycler9.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler9.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler9.setHasFixedSize(true)

        binding.basicsRecycler7.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler7.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler7.setHasFixedSize(true)

        binding.basicsRecycler5.addItemDecoration(flexBoxItemDecoration)
        binding.basicsRecycler5.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.basicsRecycler5.setHasFixedSize(true)

        // The basicsView1 height is 28% of the display's height in pixels, e.g. 2000 px gives 560
        // px.
        val screenWidth = resources.displayMetrics.heightPixels
        val params = binding.basicsView1.layoutParams
        params.height = (screenWidth * 0.28).toInt()
        binding.basicsView1.layoutParams = params

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().appComponent)
                .build()
                .fragmentComponent(FragmentModule(this))
                .injectEditProfileBasicsFragment(this)

        viewModel = viewModelProvider.get(EditProfileBasicsViewModel::class.java)

        // LiveData delivers only while the view lifecycle is at least started. By then
        // bindListeners has run, so the watcher is in place when populateUser calls setText. The
        // !! throws if null is ever emitted.
        viewModel?.userData?.observe(viewLifecycleOwner, Observer { this.populateUser(it!!) })

        // Toggles basicsText5 between primary colour and enabled, and grey and disabled, so
        // publishIfChanged can only be clicked while the view model reports a change.
        viewModel?.changedEvent?.observe(viewLifecycleOwner, Observer { show ->

            if (show!!) {
                binding.basicsText5.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
                binding.basicsText5.isEnabled = true
            } else {
                binding.basicsText5.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
                binding.basicsText5.isEnabled = false
            }
        })

        // The user object the view model emits goes to the base class's update request, whose
        // result comes back in onUserUpdated.
        viewModel?.saveEvent?.observe(viewLifecycleOwner, Observer { user -> requestUpdateUser(user) })

        // Null messages are ignored, and only non-null ones show an error dialog.
        viewModel?.errorEvent?.observe(viewLifecycleOwner, Observer { errMsg ->
            if (errMsg != null) {
                TwineDialogHelper.showErrorDialog(context, errMsg, null)
            }
        })

        bindListeners()
    }

    /**
     * On success the sheet closes. On failure the view model gets the error through onComplete and
     * the sheet stays open.
     */
    override fun onUserUpdated(isSuccessful: Boolean, errMsg: String?) {

        if (isSuccessful) {
            dismiss()
        } else {
            viewModel?.onComplete(isSuccessful, errMsg)
        }
    }

    override fun onUserSettingUpdated(isSuccessful: Boolean, errMsg: String?) {

    }

    private val heightSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            // Progress is an offset from minHeight, e.g. progress 22 with minHeight 48 gives 70.
            // Each move updates the label and sends the absolute value to setHeight.
            val newHeight = progress + minHeight
            val user = viewModel?.userData?.value

            // The unit label follows the user's country, matching the range chosen in
            // populateUser.
            if ("US" == user?.countryCode) {
                binding.basicsText10.text = String.format(Locale.US, "%d %s", newHeight, getString(R.string.profile_height_inches))
            } else {
                binding.basicsText10.text = String.format(Locale.US, "%d %s", newHeight, getString(R.string.profile_height_cm))
            }

            viewModel?.setHeight(newHeight.toFloat())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }
    }

    private fun populateUser(editableUser: User) {

        // The country decides both the unit label and which channel range, min/max inches or cm,
        // is used.
        val isUS = "US" == editableUser.countryCode

        binding.basicsText9.text = getString(R.string.profile_height, getString(if (isUS) R.string.profile_height_inches else R.string.profile_height_cm))

        if (isUS) {

            minHeight = editableUser.channelSettings.minHeightInches
            maxHeight = editableUser.channelSettings.maxHeightInches

            // The bar runs from 0 to the range width, e.g. 48 to 96 inches gives max 48, and a
            // 70-inch user gets progress 22.
            binding.basicsSeekBar.max = maxHeight - minHeight
            // A stored height below minHeight gives a negative value, which SeekBar clamps to 0;
            // the label on the next line shows minHeight in that case too.
            binding.basicsSeekBar.progress = (editableUser.heightInches - minHeight).toInt()
            binding.basicsText10.text = String.format(Locale.US, "%d %s", if (editableUser.heightInches.toInt() < minHeight) minHeight else editableUser.heightInches.toInt(), getString(R.string.profile_height_inches))
            // Because the listener is attached after max and progress are set, the first
            // population does not send the stored height back through setHeight.
            binding.basicsSeekBar.setOnSeekBarChangeListener(heightSeekBarChangeListener)

        } else {

            minHeight = editableUser.channelSettings.minHeightCm
            maxHeight = editableUser.channelSettings.maxHeightCm

            binding.basicsSeekBar.max = maxHeight - minHeight
            binding.basicsSeekBar.progress = (editableUser.heightCm - minHeight).toInt()
            binding.basicsText10.text = String.format(Locale.US, "%d %s", if (editableUser.heightCm.toInt() < minHeight) minHeight else editableUser.heightCm.toInt(), getString(R.string.profile_height_cm))
            binding.basicsSeekBar.setOnSeekBarChangeListener(heightSeekBarChangeListener)
        }

        // This setText also fires professionTextWatcher, so the counter refreshes and
        // setProfession receives the trimmed text.
        binding.basicsEditText.setText(editableUser.profession)
        // Counts the untrimmed text, e.g. "Teacher" leaves 493 of 500.
        var textLength = maxProfessionLength - binding.basicsEditText.text.toString().length
        binding.basicsText15.text = textLength.toString()

        // Single-choice adapters take the channel's option list, the user's current value and a
        // listener. The two plain ProfilePropertyEditableAdapter instances, ethnicities and love
        // languages, take a collection of current values.
        bodyTypeAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableBodyTypes, editableUser.bodyType, bodyTypeListener)
        binding.basicsRecycler1.adapter = bodyTypeAdapter

        ethnicityAdapter = ProfilePropertyEditableAdapter(editableUser.channelSettings.availableEthnicities, editableUser.ethnicitiesInfo, ethnicityListener)
        binding.basicsRecycler3.adapter = ethnicityAdapter

        maritalStatusAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableMaritalStatuses, editableUser.maritalStatus, maritalStatusListener)
        binding.basicsRecycler6.adapter = maritalStatusAdapter

        haveChildrenAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableHaveChildren, editableUser.haveChildren, haveChildrenListener)
        binding.basicsRecycler4.adapter = haveChildrenAdapter

        wantChildrenAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableWantChildren, editableUser.wantChildren, wantChildrenListener)
        binding.basicsRecycler8.adapter = wantChildrenAdapter

        educationAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableEducation, editableUser.educationDegree, educationListener)
        binding.basicsRecycler2.adapter = educationAdapter

        zodiacAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableZodiac, editableUser.zodiac, zodiacListener)
        binding.basicsRecycler9.adapter = zodiacAdapter

        personalityTypeAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availablePersonalityTypes, editableUser.personalityType, personalityTypeListener)
        binding.basicsRecycler7.adapter = personalityTypeAdapter

        loveLanguagesAdapter = ProfilePropertyEditableAdapter(editableUser.channelSettings.availableLoveLanguages, editableUser.loveLanguages, loveLanguagesListener)
        binding.basicsRecycler5.adapter = loveLanguagesAdapter

        // Runs on every populateUser. The scroll is delayed so the newly bound lists have been
        // laid out before the target's top is read. A profession trigger also focuses the text
        // field.
        when (triggerId) {
            R.id.item_body_type -> scrollToViewDelayed(binding.ivBodyType)
            R.id.item_children -> scrollToViewDelayed(binding.ivHaveChildren)
            R.id.item_education -> scrollToViewDelayed(binding.ivEducation)
            R.id.item_ethnicity -> scrollToViewDelayed(binding.ivEthnicity)
            R.id.item_love_languages -> scrollToViewDelayed(binding.ivLoveLanguages)
            R.id.item_marital_status -> scrollToViewDelayed(binding.ivMaritalStatus)
            R.id.item_personality_type -> scrollToViewDelayed(binding.ivPersonalityType)
            R.id.item_profession -> {
                scrollToViewDelayed(binding.ivProfession)
                binding.basicsEditText.requestFocus()
            }
            R.id.item_height -> scrollToViewDelayed(binding.ivHeight)
            R.id.item_want_children -> scrollToViewDelayed(binding.ivWantChildren)
            R.id.item_zodiac -> scrollToViewDelayed(binding.ivZodiac)
        }
    }

    /**
     * Ignores the tapped position and reads the adapter's current single selection; the other
     * single-choice save methods work the same way.
     */
    private fun saveBodyType(position: Int) {

        val bodyTypeInt = bodyTypeAdapter.selected
        viewModel?.setBodyType(bodyTypeInt)
    }

    /**
     * Multi-choice: forwards the adapter's full selected set, not just the tapped item.
     */
    private fun saveEthnicity(position: Int) {

        val ethnicities = ethnicityAdapter.selected
        viewModel?.setEthnicities(ethnicities)
    }

    private fun saveHaveChildren(position: Int) {

        val haveChildrenInt = haveChildrenAdapter.selected
        viewModel?.setHaveChildren(haveChildrenInt)
    }

    private fun saveWantChildren(position: Int) {

        val wantChildrenInt = wantChildrenAdapter.selected
        viewModel?.setWantChildren(wantChildrenInt)
    }

    private fun saveEducation(position: Int) {

        val educationInt = educationAdapter.selected
        viewModel?.setEducation(educationInt)
    }

    private fun saveMaritalStatus(position: Int) {

        val maritalStatusInt = maritalStatusAdapter.selected
        viewModel?.setMaritalStatus(maritalStatusInt)
    }

    /**
     * Like saveEthnicity, passes the whole selected set of love languages.
     */
    private fun saveLoveLanguages(position: Int) {

        val loveLanguagesInt = loveLanguagesAdapter.selected
        viewModel?.setLoveLanguages(loveLanguagesInt)
    }

    private fun savePersonalityType(position: Int) {

        val personalityTypeInt = personalityTypeAdapter.selected
        viewModel?.setPersonalityType(personalityTypeInt)
    }

    private fun saveZodiac(position: Int) {

        val zodiacInt = zodiacAdapter.selected
        viewModel?.setZodiac(zodiacInt)
    }

    private val professionTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Remaining count uses the raw length, e.g. "  Nurse " gives 492 while setProfession
            // stores "Nurse".
            val textLength = maxProfessionLength - s.toString().length
            binding.basicsText15.text = textLength.toString()
        }

        override fun afterTextChanged(s: Editable?) {

            // Reads the field instead of s and trims it, so surrounding spaces never reach the
            // view model.
            viewModel?.setProfession(binding.basicsEditText.text.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    private fun scrollToViewDelayed(viewToScrollTo: View) {
        // A 500 ms post on the target view gives the lists time to lay out, so its top is no
        // longer 0.
        viewToScrollTo.postDelayed({ scrollToViewTop(viewToScrollTo) }, 500)
    }

    private fun scrollToViewTop(viewToScrollTo: View) {

        // Passes 0 and the target's top offset, relative to its parent, to the scroll view's P.
        binding.basicsScrollView.smoothScrollTo(0, viewToScrollTo.top)
    }

    /**
     * Both header controls share one SingleDebounceClickListener built with 300L, and they are
     * told apart by comparing the clicked view.
     */
    private val onClickListener = object : SingleDebounceClickListener(300L) {
        override fun onDebouncedClick(v: View) {

            if (v == binding.basicsText4) {
                // basicsText4 closes without saving; unsaved view model changes are simply dropped
                // with the sheet.
                dismiss()
            } else if (v == binding.basicsText5) {
                // The save path starts here, and the fragment learns the result only through the
                // observers set up in onViewCreated.
                viewModel?.publishIfChanged()
            }
        }
    }

    /**
     * These listeners are property initializers, so they exist before populateUser passes them to
     * the adapters.
     */
    private val bodyTypeListener = ProfilePropertyEditableSingleAdapter.Listener { position -> saveBodyType(position) }
    private val ethnicityListener = ProfilePropertyEditableAdapter.Listener { position -> saveEthnicity(position) }
    private val maritalStatusListener = ProfilePropertyEditableSingleAdapter.Listener { position -> saveMaritalStatus(position) }
    private val haveChildrenListener = ProfilePropertyEditableSingleAdapter.Listener { position -> saveHaveChildren(position) }
    private val wantChildrenListener = ProfilePropertyEditableSingleAdapter.Listener { position -> saveWantChildren(position) }
    private val educationListener = ProfilePropertyEditableSingleAdapter.Listener { position -> saveEducation(position) }
    private val zodiacListener = ProfilePropertyEditableSingleAdapter.Listener { position -> saveZodiac(position) }
    private val personalityTypeListener = ProfilePropertyEditableSingleAdapter.Listener { position -> savePersonalityType(position) }
    private val loveLanguagesListener = ProfilePropertyEditableAdapter.Listener { position -> saveLoveLanguages(position) }

    /**
     * Called at the end of onViewCreated, after binding exists, so the click listener and text
     * watcher attach to the current views.
     */
    private fun bindListeners() {
        binding.basicsText4.setOnClickListener(onClickListener)
        binding.basicsText5.setOnClickListener(onClickListener)
        binding.basicsEditText.addTextChangedListener(professionTextWatcher)
    }
}
