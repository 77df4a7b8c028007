/*
 * Runs a bottom-sheet dialog where the user types keywords, collects them as flowing chips, asks
 * AboutMeGeneratorViewModel to generate about-me texts, and hands the chosen text to a Listener.
 * onCreateDialog builds the sheet and grabs its behavior once it is shown, createContentView
 * inflates the binding, and onViewCreated injects dependencies, observes the view model's LiveData
 * and wires all input listeners. The hasAboutMe value switches between the keyword panel and the
 * suggestions panel and sets whether the sheet can be dragged. Typing is filtered in a TextWatcher
 * and checked 200 ms after the last edit on a main-thread Handler, and that check decides whether
 * IME Done may add a keyword.
 */
package com.mingle.twine.fragments.ai

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.KeyboardUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.FragmentAiAboutMeGeneratorBinding
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.ai.AboutMeGeneratorViewModel
import com.mingle.twine.views.adapters.AiKeywordsAdapter
import com.mingle.twine.views.adapters.AiSuggestionsAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import java.util.Collections
import javax.inject.Inject

/**
 * The caller sets listener before showing the dialog, and it is only called from the Done button
 * when a suggestion is selected.
 */
class AboutMeGeneratorFragment : BaseBottomSheetAllowStateLossDialogFragment() {

   /**
    * Set in createContentView, so every observer and listener that reads it must run after the
    * content view exists.
    */
   private lateinit var mBinding: FragmentAiAboutMeGeneratorBinding
   /**
    * Stays null until the dialog is shown and its design_bottom_sheet view is found, so
    * updateBottomSheetState does nothing before then.
    */
   private var bottomSheetView: View? = null
   private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
   private var viewModel: AboutMeGeneratorViewModel? = null
   private var keywordsAdapter: AiKeywordsAdapter? = null
   private var suggestionsAdapter: AiSuggestionsAdapter? = null

   /**
    * May stay null; Done still dismisses the dialog, it just reports the suggestion to nobody.
    */
   var listener: Listener? = null

   @Inject
   lateinit var viewModelProvider: ViewModelProvider

   /**
    * Bound to the main looper so the delayed validation touches views on the UI thread.
    */
   private val handler = Handler(Looper.getMainLooper())

   /**
    * Each edit removes the pending run before posting a new one, so validation only happens once
    * typing pauses.
    */
   private val validationRunnable = Runnable {
      validateInput()
   }

   override fun createContentView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      mBinding = FragmentAiAboutMeGeneratorBinding.inflate(inflater, container, false)

      // Spacing around each keyword chip; with the row-wrapping FlexboxLayoutManager, chips flow
      // onto new lines as the row fills.
      mBinding.rvKeywords.addItemDecoration(
         CustomSpacesItemDecoration(
            4,
            0,
            28,
            4
         )
      )
      mBinding.rvKeywords.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)

      return mBinding.root
   }

   override fun onCreateDialog(
      savedInstanceState: Bundle?
   ): Dialog {
      val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)
      // The sheet's internal view exists only once the dialog is shown, so the behavior is looked
      // up in the show listener and not here.
      bottomSheetDialog.setOnShowListener(DialogInterface.OnShowListener { di ->
         onDialogShown(
            bottomSheetDialog,
            di
         )
      }
      )
      return bottomSheetDialog
   }

   private fun onDialogShown(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
      val bottomSheetLayout: View? =
         bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
      if (bottomSheetLayout != null) {
         bottomSheetView = bottomSheetLayout
         bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
         // Reads the current value so the sheet starts in the right mode even if hasAboutMe
         // emitted before the dialog was shown; a missing view model counts as false.
         val hasAboutMe = viewModel?.hasAboutMe?.value == true
         updateBottomSheetState(hasAboutMe)
      }
   }

   private fun applyWindowInsets(
      view: View,
      insets: WindowInsetsCompat
   ): WindowInsetsCompat {
      val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
      val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
      // Pads only for the part of the keyboard above the navigation bar, e.g. IME 900 px and nav
      // bar 120 px give 780 px; with the keyboard hidden the IME inset is 0 and the result is
      // coerced to 0.
      val extraBottom = (imeBottom - navBottom).coerceAtLeast(0)

      mBinding.root.setPadding(
         0,
         0,
         0,
         extraBottom
      )

      // Insets are returned unconsumed, so other views still see them.
      return insets
   }

   /**
    * Opts in to the base class's keyboard callbacks that drive onKeyboardVisibilityChanged.
    */
   override fun isKeyboardListening(): Boolean {
      return true
   }

   override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
      // Expands the sheet so the input stays visible above the keyboard; closing the keyboard
      // leaves the state unchanged.
      if (isOpen) {
         bottomSheetView?.let {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
         }
      }
   }

   override fun onDestroyView() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         // Undoes the inset listener that onStart installs on the same API levels.
         dialog?.window?.decorView?.setOnApplyWindowInsetsListener(null)
      }
      // Drops any pending validation so it cannot touch the binding after the view is gone.
      handler.removeCallbacksAndMessages(null)
      super.onDestroyView()
   }

   override fun onStart() {
      super.onStart()
      dialog?.window?.setLayout(
         ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.MATCH_PARENT
      )

      // On API 30 and up applyWindowInsets pads the content for the keyboard; older versions let
      // the window resize instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         dialog?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ::applyWindowInsets)
         }
      } else {
         dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      // Injection must finish before viewModelProvider is read on the next line.
      DaggerConfigPersistentComponent.builder()
         .appComponent(TwineApplication.getInstance().appComponent)
         .build()
         .fragmentComponent(FragmentModule(this))
         .injectAboutMeGeneratorFragment(this)

      viewModel = viewModelProvider.get(AboutMeGeneratorViewModel::class.java)
      viewModel?.aboutMeText?.observe(viewLifecycleOwner, Observer {
         suggestionsAdapter?.setSuggestions(it)
      })
      // When true, the generate panel is hidden, the suggestions show, the keyboard is closed and
      // the list scrolls back to its first item.
      viewModel?.hasAboutMe?.observe(viewLifecycleOwner, Observer { showSuggestions ->
         mBinding.llGenerate.visibility = if (showSuggestions) View.GONE else View.VISIBLE
         mBinding.clSuggestions.visibility = if (showSuggestions) View.VISIBLE else View.GONE
         updateBottomSheetState(showSuggestions)
         if (showSuggestions) {
            KeyboardUtil.hideKeyboardFromWindow(
               activity,
               mBinding.etInputKeyword.windowToken
            )
            mBinding.rvSuggestions.smoothScrollToPosition(0)
         }
      })
      viewModel?.loading?.observe(
         viewLifecycleOwner,
         Observer { showLoading -> mBinding.pbLoading.isVisible = showLoading })
      viewModel?.errorEvent?.observe(viewLifecycleOwner, Observer {
         // Null error events are ignored.
         if (it != null) {
            TwineDialogHelper.showErrorDialog(
               context,
               it,
               null
            )
         }
      })

      // Both lists start empty; keywords grow through addKeyword and suggestions arrive from
      // aboutMeText.
      keywordsAdapter = AiKeywordsAdapter(Collections.emptyList<String>())
      suggestionsAdapter = AiSuggestionsAdapter(Collections.emptyList<String>())
      mBinding.rvKeywords.adapter = keywordsAdapter
      mBinding.rvSuggestions.adapter = suggestionsAdapter

      setupListeners()
   }

   private fun setupListeners() {
      mBinding.etInputKeyword.addTextChangedListener(keywordTextWatcher)
      mBinding.etInputKeyword.setOnEditorActionListener(onEditorActionListener)
      mBinding.ivClose.setOnClickListener(onClickListener)
      mBinding.llInputKeyword.setOnClickListener(onClickListener)
      mBinding.ibClearInputKeyword.setOnClickListener(onClickListener)
      mBinding.btnGenerateWithChatgpt.setOnClickListener(onClickListener)
      mBinding.btnTryNewKeywords.setOnClickListener(onClickListener)
      mBinding.btnDone.setOnClickListener(onClickListener)
   }

   private val keywordTextWatcher: TextWatcher = object : TextWatcher {

      // Cursor end captured before each change, so it can be restored after the text is replaced
      // programmatically.
      private var selectionEnd = 0

      override fun beforeTextChanged(
         charSequence: CharSequence?,
         i: Int,
         i1: Int,
         i2: Int
      ) {
         selectionEnd = mBinding.etInputKeyword.selectionEnd
      }

      override fun onTextChanged(
         charSequence: CharSequence?,
         i: Int,
         i1: Int,
         i2: Int
      ) {
         mBinding.tvKeywordNotify.text = ""
         // Only a two-character insertion is checked; e.g. "hi" followed by the ". " shortcut
         // becomes "hi  ". The re-entrant call from setText sees two spaces, not ". ", so it does
         // not loop.
         if (i2 == 2 && charSequence != null) {
            try {
               // Undo the keyboard's double-space to ". " shortcut
               if (charSequence.subSequence(i, i + 2).toString()
                  == ". "
               ) {
                  val newText: CharSequence = StringBuilder()
                     .append(charSequence.subSequence(0, i))
                     .append("  ")
                     .append(charSequence.subSequence(i + 2, charSequence.length))
                  mBinding.etInputKeyword.setText(newText)
                  // Clamps the cursor when the saved position is past the new end; the catch
                  // covers subSequence going out of range.
                  if (selectionEnd > mBinding.etInputKeyword.text.toString().length) {
                     if (mBinding.etInputKeyword.text.toString().length > 0) {
                        mBinding.etInputKeyword.setSelection(
                           mBinding.etInputKeyword.text.toString().length - 1
                        )
                     }
                  } else {
                     mBinding.etInputKeyword.setSelection(selectionEnd)
                  }
               }
            } catch (e: java.lang.Exception) {
               e.printStackTrace()
            }
         }
      }

      override fun afterTextChanged(editable: Editable?) {
         handler.removeCallbacks(validationRunnable)
         val text: String = mBinding.etInputKeyword.text.toString()
         // Empty text returns before scheduling validation, so the warning text cleared in
         // onTextChanged stays blank.
         if (TextUtils.isEmpty(text)) return
         // Detached so the filtering setText below does not call this watcher again; it is
         // reattached afterwards.
         mBinding.etInputKeyword.removeTextChangedListener(this)
         // Keep only letters, digits and spaces
         if (!text.matches(Regex("^[\\p{L}\\d\\ ]+$"))) {
            mBinding.etInputKeyword.setText(text.replace(Regex("[^\\p{L}\\d\\ ]"), ""))
            if (selectionEnd >= mBinding.etInputKeyword.text.toString().length) {
               if (mBinding.etInputKeyword.text.toString().length > 0) {
                  mBinding.etInputKeyword.setSelection(
                     mBinding.etInputKeyword.text.toString().length
                  )
               }
            } else {
               mBinding.etInputKeyword.setSelection(selectionEnd)
            }
         }
         mBinding.etInputKeyword.addTextChangedListener(this)
         // Validation runs 200 ms after the last edit.
         handler.postDelayed(validationRunnable, 200)
      }
   }

   private val onEditorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
      when (view) {
         mBinding.etInputKeyword -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
               // A keyword is only added while no length warning is showing; then the action is
               // consumed, otherwise false lets the default Done handling run.
               if (!mBinding.tvKeywordNotify.isVisible) {
                  val added = keywordsAdapter?.addKeyword(mBinding.etInputKeyword.text.toString())
                  // A false result, or a null adapter, is reported with the keyword-limit toast
                  // and the text is kept.
                  if (added == true) {
                     mBinding.etInputKeyword.text = null
                  } else {
                     Toast.makeText(
                        requireActivity(),
                        getString(R.string.ai_input_keywords_reach_limit),
                        Toast.LENGTH_SHORT
                     )
                        .show()
                  }
                  return@OnEditorActionListener true
               }
            }
         }
      }
      false
   }

   private val onClickListener: SingleDebounceClickListener =
      object : SingleDebounceClickListener(DELAY_EVENT) {
         override fun onDebouncedClick(view: View) {
            when (view) {
               mBinding.ivClose -> {
                  this@AboutMeGeneratorFragment.dismissAllowingStateLoss()
               }
               mBinding.llInputKeyword -> {
                  mBinding.etInputKeyword.performClick()
               }
               mBinding.ibClearInputKeyword -> {
                  mBinding.etInputKeyword.text = null
               }
               mBinding.btnGenerateWithChatgpt -> {
                  // Sends the current keywords; the results come back through the aboutMeText and
                  // hasAboutMe observers.
                  keywordsAdapter?.let { adapter ->
                     viewModel?.generateAboutMe(adapter.keywords as ArrayList<String>)
                  }
               }
               mBinding.btnTryNewKeywords -> {
                  // The panel switch back is driven by the hasAboutMe observer, not done here.
                  viewModel?.resetHasAboutMe()
               }
               mBinding.btnDone -> {
                  // Does nothing until a suggestion is selected.
                  suggestionsAdapter?.selectedSuggestion?.let { selectedSuggestion ->
                     listener?.onSuggestionSelected(selectedSuggestion)
                     dismissAllowingStateLoss()
                  }
               }
            }
         }
      }

   private fun updateBottomSheetState(hasAboutMe: Boolean) {
      // With suggestions the sheet is locked open but can be dragged; without them it cannot be
      // dragged but can still be hidden.
      if (hasAboutMe) {
         bottomSheetView?.let {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior?.setDraggable(true)
            bottomSheetBehavior?.setHideable(false)
         }
      } else {
         bottomSheetView?.let {
            bottomSheetBehavior?.setDraggable(false)
            bottomSheetBehavior?.setHideable(true)
         }
      }
   }

   /**
    * Runs from a delayed post, so it first checks that the fragment is still attached and its
    * activity is not finishing.
    */
   private fun validateInput() {
      try {
         if (activity == null || requireActivity().isFinishing || !isAdded || isDetached || isRemoving) return
         val educationKey = mBinding.etInputKeyword.text.toString().trim()
         // Empty input clears the message text but leaves its visibility unchanged.
         if (TextUtils.isEmpty(educationKey)) {
            mBinding.tvKeywordNotify.text = ""
         } else if (educationKey.length < 3) {
            mBinding.etInputKeyword.isSelected = true
            if (mBinding.tvKeywordNotify.text.isNullOrEmpty())
               mBinding.tvKeywordNotify.setText(R.string.tw_setting_username_too_short)
            mBinding.tvKeywordNotify.isVisible = true
         } else {
            mBinding.tvKeywordNotify.isVisible = false
            mBinding.etInputKeyword.isSelected = false
         }
      } catch (e: java.lang.Exception) {
         e.printStackTrace()
      }
   }

   /**
    * Receives the text of the selected suggestion when Done is pressed.
    */
   interface Listener {
      fun onSuggestionSelected(suggestion: String)
   }

   companion object {
      /**
       * Milliseconds within which repeated clicks are ignored.
       */
      private const val DELAY_EVENT = 300L
   }
}
