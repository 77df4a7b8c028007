/*
 * Shows a bottom-sheet dialog where the user types keywords, collects them as wrapping chips, asks
 * the view model for icebreaker suggestions, and passes the chosen one to the listener. Keyword
 * input is filtered by a TextWatcher and checked for length by a runnable that a main-thread
 * Handler runs 200 ms after the last edit. The view model's hasIcebreaker value switches between
 * the generation panel and the suggestions panel and sets how the sheet can be dragged or hidden.
 * That needs bottomSheetBehavior, which is only captured once the dialog is shown. mBinding must
 * be inflated in createContentView before onViewCreated injects dependencies and attaches
 * observers.
 */
package com.mingle.twine.fragments.ai

import android.app.Dialog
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
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.KeyboardUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.FragmentAiIcebreakerGeneratorBinding
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.FragmentModule
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.viewmodels.ai.IcebreakerGeneratorViewModel
import com.mingle.twine.views.adapters.AiKeywordsAdapter
import com.mingle.twine.views.adapters.AiSuggestionsAdapter
import com.mingle.twine.views.recyclerview.CustomSpacesItemDecoration
import java.util.Collections
import javax.inject.Inject

class IcebreakerGeneratorFragment : BaseBottomSheetAllowStateLossDialogFragment() {

    private lateinit var mBinding: FragmentAiIcebreakerGeneratorBinding
    private var sheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var viewModel: IcebreakerGeneratorViewModel? = null

    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private var keywordsAdapter: AiKeywordsAdapter? = null
    private var suggestionsAdapter: AiSuggestionsAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Length check run after typing pauses. It returns early when the fragment is finishing or
     * detached. Trimmed text shorter than 3 characters marks the field selected and shows a
     * warning, so "ab " gives a trimmed length of 2 and shows it. The Done handler reads this
     * warning's visibility to decide whether to add the keyword.
     */
    private val validationRunnable = Runnable {
        try {
            if (activity == null || requireActivity().isFinishing || !isAdded || isDetached || isRemoving) {
                return@Runnable
            }
            val text = mBinding.etInputKeyword.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                mBinding.tvKeywordNotify.text = ""
            } else {
                if (text.length < 3) {
                    mBinding.etInputKeyword.isSelected = true
                    // onTextChanged blanks this text on every keystroke, so the too-short message
                    // is set again here whenever the warning has to show.
                    if (mBinding.tvKeywordNotify.text.isNullOrEmpty()) {
                        mBinding.tvKeywordNotify.setText(R.string.tw_setting_username_too_short)
                    }
                    mBinding.tvKeywordNotify.visibility = View.VISIBLE
                } else {
                    mBinding.tvKeywordNotify.visibility = View.GONE
                    mBinding.etInputKeyword.isSelected = false
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    private val keywordTextWatcher: TextWatcher = object : TextWatcher {
        // Caret position taken before each change, so it can be restored after the text is
        // rewritten below.
        private var selectionEnd = 0
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            selectionEnd = mBinding.etInputKeyword.selectionEnd
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mBinding.tvKeywordNotify.text = ""
            // Two characters inserted in one step are checked for ". " and replaced by two spaces.
            // Because the length stays the same, the saved caret position still fits the new text.
            if (count == 2 && s != null) {
                try {
                    // Prevent input of consecutive period and space: `". "`
                    if (s.subSequence(start, start + 2).toString() == ". ") {
                        val filtered = s.subSequence(0, start).toString() +
                                "  " +
                                s.subSequence(start + 2, s.length)
                        mBinding.etInputKeyword.setText(filtered)
                        // Restores the caret when it fits the new text; otherwise it is clamped to
                        // one before the end.
                        if (selectionEnd <= mBinding.etInputKeyword.text!!.length) {
                            mBinding.etInputKeyword.setSelection(selectionEnd)
                        } else {
                            if (mBinding.etInputKeyword.text!!.isNotEmpty())
                                mBinding.etInputKeyword.setSelection(mBinding.etInputKeyword.text!!.length - 1)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Cancels any pending check, so within a 200 ms burst of edits only the last one
            // schedules validation.
            handler.removeCallbacks(validationRunnable)
            val inputText = mBinding.etInputKeyword.text.toString()
            if (!TextUtils.isEmpty(inputText)) {
                // The watcher is detached while setText rewrites the field, so the rewrite does
                // not re-enter afterTextChanged. It is attached again afterwards.
                mBinding.etInputKeyword.removeTextChangedListener(this)
                // Allows letters of any script, digits and plain spaces. Any other character is
                // stripped, so "café-bar!" becomes "cafébar".
                val pattern = "^[\\p{L}\\d\\ ]+$"
                if (!inputText.matches(pattern.toRegex())) {
                    mBinding.etInputKeyword.setText(Regex("[^\\p{L}\\d\\ ]").replace(inputText, ""))
                    if (selectionEnd < mBinding.etInputKeyword.text!!.length) {
                        mBinding.etInputKeyword.setSelection(selectionEnd)
                    } else if (mBinding.etInputKeyword.text!!.isNotEmpty())
                        mBinding.etInputKeyword.setSelection(mBinding.etInputKeyword.text!!.length)
                }
                mBinding.etInputKeyword.addTextChangedListener(this)
                // Empty text schedules no check; onTextChanged has already blanked the warning
                // text.
                handler.postDelayed(validationRunnable, 200)
            }
        }
    }

    /**
     * Done adds the typed keyword only while no warning is visible. A false or null result from
     * addKeyword, including when the adapter is missing, shows the limit toast. Returning true
     * consumes the action, so the default Done behavior is skipped.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (v === mBinding.etInputKeyword && actionId == EditorInfo.IME_ACTION_DONE) {
            if (mBinding.tvKeywordNotify.visibility != View.VISIBLE) {
                val isSuccess = keywordsAdapter?.addKeyword(mBinding.etInputKeyword.text.toString())
                if (isSuccess == true) {
                    mBinding.etInputKeyword.setText(null)
                } else
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.ai_input_keywords_reach_limit),
                        Toast.LENGTH_SHORT
                    ).show()
                return@OnEditorActionListener true
            }
        }
        return@OnEditorActionListener false
    }

    override fun isKeyboardListening(): Boolean = true

    /**
     * sheetView stays null until the dialog has been shown, so keyboard changes before that are
     * ignored.
     */
    override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (isOpen && sheetView != null) {
            // Keep the bottom sheet expanded when keyboard is visible
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentAiIcebreakerGeneratorBinding.inflate(inflater, container, false)

        val itemDecoration = CustomSpacesItemDecoration(4, 0, 28, 4)
        mBinding.rvKeywords.addItemDecoration(itemDecoration)
        // Row direction with wrap lays keyword chips left to right and starts a new line when a
        // row is full.
        mBinding.rvKeywords.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.DialogProfileEditStyle)

        // design_bottom_sheet only exists once the dialog is shown. hasIcebreaker is applied again
        // here because updateSheetState does nothing while sheetView is still null, even if the
        // observer has already fired.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                sheetView = bottomSheet
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                val hasIcebreaker = viewModel?.hasIcebreaker?.value == true
                updateSheetState(hasIcebreaker)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        // Removes the insets listener installed in onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        }
        // Drops the pending validation so it cannot touch mBinding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // set the size of the dialog to fill the screen
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // On API 30 and above, the root is padded at the bottom by the keyboard height minus the
        // navigation-bar height, with a floor of 0. For example, ime 900 and nav 48 give 852, and
        // a closed keyboard gives 0. Older versions use adjustResize instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.decorView?.let { decor ->
                ViewCompat.setOnApplyWindowInsetsListener(decor) { _, insets ->
                    val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val navBottom =
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    mBinding.root.setPadding(0, 0, 0, maxOf(0, imeBottom - navBottom))
                    insets
                }
            }
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before viewModelProvider is read on the next line.
        DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().appComponent)
            .build()
            .fragmentComponent(FragmentModule(this))
            .injectIcebreakerGeneratorFragment(this)
        viewModel = viewModelProvider.get(IcebreakerGeneratorViewModel::class.java)
        // LiveData delivers values only once the view lifecycle is started, so the adapters
        // created further down already exist when this runs.
        viewModel?.icebreakerText?.observe(viewLifecycleOwner) {
            suggestionsAdapter?.setSuggestions(it)
        }
        viewModel?.hasIcebreaker?.observe(viewLifecycleOwner) {
            // True shows the suggestions panel, hides the keyboard and scrolls the list to the
            // first suggestion. False returns to keyword entry.
            mBinding.llGenerate.visibility = if (it) View.GONE else View.VISIBLE
            mBinding.clSuggestions.visibility = if (it) View.VISIBLE else View.GONE
            updateSheetState(it)
            if (it) {
                KeyboardUtil.hideKeyboardFromWindow(
                    activity,
                    mBinding.etInputKeyword.windowToken
                )
                mBinding.rvSuggestions.smoothScrollToPosition(0)
            }
        }
        viewModel?.loading?.observe(viewLifecycleOwner) {
            mBinding.pbLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel?.errorEvent?.observe(viewLifecycleOwner) { s ->
            s?.let {
                TwineDialogHelper.showErrorDialog(context, it, null)
            }
        }
        // Both lists start empty; keywords arrive through addKeyword and suggestions through the
        // icebreakerText observer.
        keywordsAdapter = AiKeywordsAdapter(Collections.emptyList<String>())
        suggestionsAdapter = AiSuggestionsAdapter(Collections.emptyList<String>())
        mBinding.rvKeywords.adapter = keywordsAdapter
        mBinding.rvSuggestions.adapter = suggestionsAdapter
        bindListeners()
    }

    private fun bindListeners() {
        mBinding.etInputKeyword.addTextChangedListener(keywordTextWatcher)
        mBinding.etInputKeyword.setOnEditorActionListener(editorActionListener)
        mBinding.ivClose.setOnClickListener(clickListener)
        mBinding.llInputKeyword.setOnClickListener(clickListener)
        mBinding.ibClearInputKeyword.setOnClickListener(clickListener)
        mBinding.btnGenerateWithChatgpt.setOnClickListener(clickListener)
        mBinding.btnTryNewKeywords.setOnClickListener(clickListener)
        mBinding.btnSend.setOnClickListener(clickListener)
    }

    /**
     * Clicks closer together than the debounce window of 300 are ignored, so repeated taps on
     * generate or send are handled once.
     */
    private val clickListener = object : SingleDebounceClickListener(300) {
        override fun onDebouncedClick(v: View) {
            if (v === mBinding.ivClose) {
                dismissAllowingStateLoss()
            } else if (v === mBinding.llInputKeyword) {
                mBinding.etInputKeyword.performClick()
            } else if (v === mBinding.ibClearInputKeyword) {
                mBinding.etInputKeyword.setText(null)
            } else if (v === mBinding.btnGenerateWithChatgpt) {
                keywordsAdapter?.let { adapter ->
                    viewModel?.generateIcebreaker(adapter.keywords as ArrayList<String>)
                }
            } else if (v === mBinding.btnTryNewKeywords) {
                // Clears the result; the hasIcebreaker observer then restores the generation panel
                // and the sheet settings.
                viewModel?.resetHasIcebreaker()
            } else if (v === mBinding.btnSend) {
                // Send does nothing until a suggestion is selected, and the dialog stays open.
                // With a selection, the listener is called before the dismiss.
                suggestionsAdapter?.let { adapter ->
                    adapter.selectedSuggestion?.let { suggestion ->
                        listener?.onSuggestionSelected(suggestion)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Suggestions can be dragged but not hidden and are forced expanded. The generation panel can
     * be hidden but not dragged. Both branches are no-ops until sheetView is captured on show.
     */
    private fun updateSheetState(hasIcebreaker: Boolean) {
        if (hasIcebreaker) {
            sheetView?.run {
                // For suggestions screen: can drag but not hide
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                bottomSheetBehavior?.isHideable = false
            }
        } else {
            sheetView?.run {
                // For generation screen: can hide but not drag
                bottomSheetBehavior?.isDraggable = false
                bottomSheetBehavior?.isHideable = true
            }
        }
    }

    /**
     * Callback for the host, which receives the suggestion text the user chose to send.
     */
    interface Listener {
        fun onSuggestionSelected(suggestion: String)
    }

    /**
     * Set by the host and not saved in state. When it is null, send still dismisses the dialog
     * without passing the suggestion on.
     */
    var listener: Listener? = null
}
