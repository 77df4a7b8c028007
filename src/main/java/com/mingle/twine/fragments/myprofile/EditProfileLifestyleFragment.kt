/*
 * Runs a full-screen bottom-sheet editor for six lifestyle profile fields: drinks, smokes,
 * favorite pets, exercise, dietary preference and sleeping habits. createContentView inflates the
 * layout, reads the trigger id and sets up six wrapping option lists. onViewCreated injects
 * dependencies, gets the view model and observes its LiveData. Each userLiveData emission rebuilds
 * every adapter and may scroll to the section that opened the sheet. Selections go through
 * per-list listeners into view model update calls, changeEvent toggles the save label, savedEvent
 * feeds requestUpdateUser, and onUserUpdated either dismisses the sheet or returns the failure to
 * the view model.
 */
package com.mingle.twine.fragments.myprofile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.myprofile.EditProfileActivity
import com.mingle.twine.databinding.FragmentProfileEditLifestyleBinding
import com.mingle.twine.fragments.dialog.BaseEditProfileBottomSheetDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.models.User
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.EditProfileLifestyleViewModel
import com.mingle.twine.views.adapters.ProfilePropertyEditableAdapter
import com.mingle.twine.views.adapters.ProfilePropertyEditableSingleAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import javax.inject.Inject

class EditProfileLifestyleFragment : BaseEditProfileBottomSheetDialogFragment() {

  private lateinit var mBinding: FragmentProfileEditLifestyleBinding

  /**
   * Resource id of the item that opened this sheet, read from the arguments. It stays 0 when no
   * argument is given, which matches no branch in bindAdapters, so no scroll happens.
   */
  private var triggerId: Int = 0

  /**
   * The adapters are lateinit and assigned only in bindAdapters, so the listeners below can read
   * them only after the first userLiveData emission.
   */
  private lateinit var dietaryPreferencesAdapter: ProfilePropertyEditableSingleAdapter

  private lateinit var sleepingHabitsAdapter: ProfilePropertyEditableSingleAdapter

  private lateinit var drinksAdapter: ProfilePropertyEditableSingleAdapter

  private lateinit var smokesAdapter: ProfilePropertyEditableSingleAdapter

  private lateinit var favoritePetsAdapter: ProfilePropertyEditableAdapter

  private lateinit var exerciseAdapter: ProfilePropertyEditableSingleAdapter

  /**
   * Null until onViewCreated, so the listeners and the save click use ?.run or ?. and do nothing
   * before then.
   */
  private var viewModel: EditProfileLifestyleViewModel? = null

  private var editProfileActivity: EditProfileActivity? = null

  @Inject
  lateinit var viewModelProvider: ViewModelProvider

  /**
   * Fires when the drinks selection changes and pushes the adapter's current single selection into
   * the view model.
   */
  private val drinksListener = ProfilePropertyEditableSingleAdapter.Listener {
    viewModel?.run {
      val property = drinksAdapter.selected
      this.updateDrink(property)
    }
  }

  private val smokesListener = ProfilePropertyEditableSingleAdapter.Listener {
    viewModel?.run {
      val property = smokesAdapter.selected
      this.updateSmoke(property)
    }
  }

  /**
   * The favorite pets list uses the multi-select adapter, so its selected value is the whole list
   * of chosen items, not one property.
   */
  private val favoritePetsListener = ProfilePropertyEditableAdapter.Listener {
    viewModel?.run {
      val list = favoritePetsAdapter.selected
      this.updateFavoritePets(list)
    }
  }

  private val exerciseListener = ProfilePropertyEditableSingleAdapter.Listener {
    viewModel?.run {
      val property = exerciseAdapter.selected
      this.updateExercise(property)
    }
  }

  private val dietaryPreferencesListener = ProfilePropertyEditableSingleAdapter.Listener {
    viewModel?.run {
      val property = dietaryPreferencesAdapter.selected
      this.updateDietaryPreference(property)
    }
  }

  private val sleepingHabitsListener = ProfilePropertyEditableSingleAdapter.Listener {
    viewModel?.run {
      val property = sleepingHabitsAdapter.selected
      this.updateSleepingHabit(property)
    }
  }

  /**
   * With the 300 ms debounce, rapid repeated taps count once. labelOne closes without saving and
   * labelThree asks the view model to save.
   */
  private val onClickListener = object : SingleDebounceClickListener(300) {
    override fun onDebouncedClick(v: View) {
      if (v == mBinding.labelOne) {
        this@EditProfileLifestyleFragment.dismiss()
      } else if (v == mBinding.labelThree) {
        // labelThree is only enabled while changeEvent is true, and the view model decides whether
        // anything changed before emitting.
        viewModel?.emitSaveIfChanged()
      }
    }
  }

  /**
   * Runs on every userLiveData emission, so each emission replaces all six adapters with fresh
   * option lists and current values. Mapping: recyclerOne dietary, Two drinks, Three exercise,
   * Four pets, Five sleeping, Six smokes.
   */
  private fun bindAdapters(editableUser: User) {
    drinksAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableDrinks, editableUser.drink, drinksListener)
    mBinding.recyclerTwo.adapter = drinksAdapter
    smokesAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableSmokes, editableUser.smoke, smokesListener)
    mBinding.recyclerSix.adapter = smokesAdapter
    favoritePetsAdapter = ProfilePropertyEditableAdapter(editableUser.channelSettings.availableFavoritePets, editableUser.favoritePets, favoritePetsListener)
    mBinding.recyclerFour.adapter = favoritePetsAdapter
    exerciseAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableExercises, editableUser.exercise, exerciseListener)
    mBinding.recyclerThree.adapter = exerciseAdapter
    dietaryPreferencesAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableDietaryPreferences, editableUser.dietaryPreference, dietaryPreferencesListener)
    mBinding.recyclerOne.adapter = dietaryPreferencesAdapter
    sleepingHabitsAdapter = ProfilePropertyEditableSingleAdapter(editableUser.channelSettings.availableSleepingHabits, editableUser.sleepingHabit, sleepingHabitsListener)
    mBinding.recyclerFive.adapter = sleepingHabitsAdapter

    // Scrolls to the section matching the item that opened the sheet. An id with no branch here,
    // including 0, leaves the scroll position unchanged.
    when (triggerId) {
      R.id.item_drinks -> {
        scrollToViewDelayed(mBinding.ivDrinks)
      }
      R.id.item_smokes -> {
        scrollToViewDelayed(mBinding.ivSmokes)
      }
      R.id.item_favourite_pets -> {
        scrollToViewDelayed(mBinding.ivFavouritePets)
      }
      R.id.item_exercise -> {
        scrollToViewDelayed(mBinding.ivExercise)
      }
      R.id.item_dietary_preferences -> {
        scrollToViewDelayed(mBinding.ivDietaryPreferences)
      }
      R.id.item_sleeping_habits -> {
        scrollToViewDelayed(mBinding.ivSleepingHabits)
      }
    }
  }

  /**
   * view.top is read when the posted action runs 500 ms later, not when it is posted, which gives
   * the freshly bound lists time to lay out.
   */
  private fun scrollToViewDelayed(view: View) {
    view.postDelayed({ mBinding.scrollContainer.smoothScrollTo(0, view.top) }, 500)
  }

  private fun setClickListeners() {
    mBinding.labelOne.setOnClickListener(onClickListener)
    mBinding.labelThree.setOnClickListener(onClickListener)
  }

  override fun createContentView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false. The returned root is handed back to the caller of createContentView.
    mBinding = FragmentProfileEditLifestyleBinding.inflate(inflater, container, false)

    // Bundle.getInt returns 0 when the key is absent.
    arguments?.let {
      triggerId = it.getInt(TRIGGER_ID)
    }
    // One decoration instance is shared by all six lists, so they all get the same spacing.
    val spacesItemDecoration = CustomSpacesItemDecoration(4, 0, 8, 4)
    mBinding.recyclerTwo.addItemDecoration(spacesItemDecoration)
    // ROW with WRAP lays option items left to right and wraps them onto new lines when a row
    // fills.
    mBinding.recyclerTwo.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    mBinding.recyclerTwo.setHasFixedSize(true)
    mBinding.recyclerSix.addItemDecoration(spacesItemDecoration)
    mBinding.recyclerSix.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    mBinding.recyclerSix.setHasFixedSize(true)
    mBinding.recyclerFour.addItemDecoration(spacesItemDecoration)
    mBinding.recyclerFour.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    mBinding.recyclerFour.setHasFixedSize(true)
    mBinding.recyclerThree.addItemDecoration(spacesItemDecoration)
    mBinding.recyclerThree.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    mBinding.recyclerThree.setHasFixedSize(true)
    mBinding.recyclerOne.addItemDecoration(spacesItemDecoration)
    mBinding.recyclerOne.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    mBinding.recyclerOne.setHasFixedSize(true)
    mBinding.recyclerFive.addItemDecoration(spacesItemDecoration)
    mBinding.recyclerFive.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    mBinding.recyclerFive.setHasFixedSize(true)
    // Despite the name, this is the screen height in pixels. The divider becomes 28% of it, for
    // example 2000 px gives 560 px.
    val dp = resources.displayMetrics.heightPixels
    val layoutParams = mBinding.firstDivider.layoutParams
    layoutParams.height = (dp * 0.28).toInt()
    mBinding.firstDivider.layoutParams = layoutParams

    return mBinding.root
  }

  /**
   * A successful update closes the sheet. On failure the view model gets the result and message
   * instead, and the sheet stays open.
   */
  override fun onUserUpdated(isSuccessful: Boolean, errorMessage: String?) {
    if (isSuccessful) {
      dismiss()
    } else {
      viewModel?.onSaveResult(isSuccessful, errorMessage)
    }
  }

  /**
   * Setting updates need no handling in this editor.
   */
  override fun onUserSettingUpdated(isSuccessful: Boolean, errorMessage: String?) {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast requires the host to be EditProfileActivity. Any other host throws
    // ClassCastException here.
    editProfileActivity = context as EditProfileActivity
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Uses a BottomSheetDialog with the profile-edit style in place of the default dialog.
    return BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
  }

  override fun onStart() {
    super.onStart()
    // The window exists only once the dialog is started, so the full-screen size is applied here
    // rather than at creation.
    dialog?.let {
      it.window?.run {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Injection must finish before viewModelProvider is read on the next statement.
    DaggerConfigPersistentComponent.builder()
      .appComponent(TwineApplication.getInstance().appComponent)
      .build()
      .fragmentComponent(FragmentModule(this))
      .injectEditProfileLifestyleFragment(this)
    viewModel = viewModelProvider[EditProfileLifestyleViewModel::class.java]
    // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
    // if the fragment lives on.
    viewModel?.userLiveData?.observe(viewLifecycleOwner) {
      bindAdapters(it)
    }
    // Enables the save label in the primary color when there are changes, and otherwise greys it
    // out and disables it.
    viewModel?.changeEvent?.observe(viewLifecycleOwner) {
      if (it) {
        mBinding.labelThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_primaryColor))
        mBinding.labelThree.isEnabled = true
      } else {
        mBinding.labelThree.setTextColor(ContextCompat.getColor(requireContext(), R.color.tw_gray_a4))
        mBinding.labelThree.isEnabled = false
      }
    }
    // Forwards the view model's saved value to requestUpdateUser, whose outcome comes back through
    // onUserUpdated.
    viewModel?.savedEvent?.observe(viewLifecycleOwner) {
      requestUpdateUser(it)
    }
    // Null error values are skipped. Any other value is shown in an error dialog.
    viewModel?.errorEvent?.observe(viewLifecycleOwner) {
      it?.apply {
        TwineDialogHelper.showErrorDialog(context, it, null)
      }
    }
    // Click handling is wired after the view model exists, so the save tap can reach it.
    setClickListeners()
  }

  companion object {

    private const val TRIGGER_ID = "trigger_id"

    /**
     * Stores triggerId in the arguments so it survives recreation and is read back in
     * createContentView.
     */
    fun newInstance(triggerId: Int): EditProfileLifestyleFragment {
      val fragment = EditProfileLifestyleFragment()
      val args = Bundle()
      args.putInt(TRIGGER_ID, triggerId)
      fragment.arguments = args
      return fragment
    }
  }
}
