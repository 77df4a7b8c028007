/*
 * Lets the user pick a profile question and type an answer for it, either adding a new answer or
 * editing or removing an existing one. show puts the answer being edited and a callback on a new
 * fragment. onCreateContentView then lists the questions not yet answered on the current user's
 * profile, keeping the edited answer's own question, and preselects one. It also sets the
 * remaining-character counter and the Save and Remove buttons. A text watcher keeps the counter
 * and Save state in step, the question row opens a selector that replaces the chosen question, and
 * Save or Remove hand the result to the callback before dismissing.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.DialogQuestionAndAnswerBinding
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer

/**
 * Shows dialog with text list of questions and answer text field
 */
class QuestionAndAnswerDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding: DialogQuestionAndAnswerBinding
    /**
     * The answer being edited, or null when adding; set only by show before the fragment is shown.
     */
    private var currentAnswer: UserQuestionAnswer? = null
    private var callback: Callback? = null
    /**
     * Assigned in onCreateContentView and replaced whenever the selector returns a question.
     */
    private lateinit var selectedQuestion: UserProfileProperty
    /**
     * Filled in onCreateContentView and handed unchanged to the question selector.
     */
    private val availableQuestions = ArrayList<UserProfileProperty>()

    private val answerTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Counts down from 25; for example "hello" leaves 20.
            val remainingCount = 25 - s.toString().length
            binding.tvAnswerRemainingCount.text = remainingCount.toString()
        }

        override fun afterTextChanged(s: Editable?) {
            // Save is usable only while the answer has text; 0.4 alpha marks it as disabled.
            if (s.isNullOrEmpty()) {
                binding.btnSave.isEnabled = false
                binding.btnSave.alpha = 0.4f
            } else {
                binding.btnSave.isEnabled = true
                binding.btnSave.alpha = 1.0f
            }
        }

    }

    private fun showQuestionSelector(availableQuestions: ArrayList<UserProfileProperty>) {
        QuestionSelectDialogFragment.show(requireContext(),
                                          availableQuestions,
                                          object : QuestionSelectDialogFragment.Callback {
                override fun onQuestionSelected(selectedQuestion: UserProfileProperty) {
                    this@QuestionAndAnswerDialogFragment.selectedQuestion = selectedQuestion
                    binding.tvQuestion.text = selectedQuestion.displayValue
                }
            })
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Attaches to the container only when one is given.
        binding = DialogQuestionAndAnswerBinding.inflate(inflater, container, container != null)

        val user = UserDataManager.getCurrentUser()
        // With no current user nothing is filled in, and only the listeners below are set.
        user?.let {
            val questions = it.channelSettings.availableQuestionsAndAnswers

            // exclude questions that is already an answer.
            for (question in questions) {
                // the question of the answer being edited stays selectable
                if (currentAnswer?.question?.equals(question.value) == true) {
                    availableQuestions.add(question)
                    continue
                }

                // Checked only after the edited-answer test above, so that answer's question is
                // not filtered out by its own entry on the profile.
                var skip = false
                for (userAnswer in it.getQuestionsAndAnswers()) {
                    // if this QA is already on user profile, ignore it.
                    if (question.value == userAnswer.question) {
                        skip = true
                        break
                    }
                }

                if (!skip) {
                    availableQuestions.add(question)
                }
            }

            // every question is answered already, so there is none left to add
            if (availableQuestions.isEmpty()) {
                // The root is still returned because this method must return a view, even though
                // the dialog is closing.
                dismissAllowingStateLoss()
                return binding.root
            }
            // Defaults to the first question; when editing, the loop below switches to the one
            // matching the current answer, which the filter kept in the list.
            selectedQuestion = availableQuestions[0]
            if (currentAnswer != null) {
                for (question in availableQuestions) {
                    if (currentAnswer?.question == question.value) {
                        selectedQuestion = question
                        break
                    }
                }
            }
            binding.tvQuestion.text = selectedQuestion.displayValue
            // A null answer leaves the field empty.
            binding.etAnswer.setText(currentAnswer?.answer)

            // Example: editing "coffee" shows 19, while a new answer shows 25.
            val answerLength = currentAnswer?.answer?.length ?: 0
            val remainingCount = 25 - answerLength
            binding.tvAnswerRemainingCount.text = remainingCount.toString()

            // Save starts enabled only when editing. The watcher is added later, so the setText
            // above never ran it and the starting state is set here.
            binding.btnSave.isEnabled = (currentAnswer != null)
            binding.btnSave.alpha = if (currentAnswer == null) 0.4f else 1.0f

            // remove button
            if (currentAnswer != null) {
                // The underline span covers the whole label.
                val removeText = getString(R.string.remove)
                val ss = SpannableString(getString(R.string.remove))
                ss.setSpan(UnderlineSpan(), 0, removeText.length, 0)
                binding.btnRemove.setText(ss)
                binding.btnRemove.visibility = View.VISIBLE
            } else {
                binding.btnRemove.visibility = View.GONE
            }
        }

        binding.ivClose.setOnClickListener(this)
        binding.itemQuestions.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.btnRemove.setOnClickListener(this)
        binding.etAnswer.addTextChangedListener(answerTextWatcher)

        return binding.root
    }

    override fun onClick(v: View) {
        when {
            // Views are compared by identity to choose the action.
            v === binding.ivClose -> {
                dismiss()
            }
            v === binding.itemQuestions -> {
                showQuestionSelector(availableQuestions)
            }
            v === binding.btnSave -> {
                // Passes the original answer (null when adding), the chosen question and the raw
                // text. The dialog closes whether or not a callback is set.
                callback?.onSubmit(currentAnswer, selectedQuestion, binding.etAnswer.text.toString())
                dismiss()
            }
            v === binding.btnRemove -> {
                callback?.onRemove(currentAnswer)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain dialog in the fragment style, marked non-cancelable, including for taps
        // outside it.
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    /**
     * Receives the dialog's outcome; both methods get the original answer, which is null when a
     * new one is being added.
     */
    interface Callback {
        fun onSubmit(currentQuestionAndAnswer: UserQuestionAnswer?, newQuestion: UserProfileProperty?, newAnswer: String?)
        fun onRemove(currentQuestionAndAnswer: UserQuestionAnswer?)
    }

    companion object {
        /**
         * Does nothing unless the context is a resumed BaseTwineActivity. The answer and callback
         * are set on the fragment before it is shown, so onCreateContentView can read them.
         */
        fun show(context: Context, questionAndAnswer: UserQuestionAnswer?, callback: Callback) {
            if (context is BaseTwineActivity && context.isResumed) {
                val fragment = QuestionAndAnswerDialogFragment()
                fragment.currentAnswer = questionAndAnswer
                fragment.callback = callback
                fragment.show(context.supportFragmentManager, QuestionAndAnswerDialogFragment::class.java.simpleName)
            }
        }
    }
}
