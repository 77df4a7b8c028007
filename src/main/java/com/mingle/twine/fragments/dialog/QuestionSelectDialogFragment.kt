/*
 * Shows a non-cancelable list of profile questions and reports the one the user taps. The
 * companion show method puts the question list and callback on a new instance, and shows it only
 * when the context is a resumed BaseTwineActivity. onCreateContentView hands that list to
 * ProfileQuestionsAdapter. A tap reaches the adapter listener, which forwards the choice and
 * dismisses, while close and cancel just dismiss.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.DialogQuestionSelectBinding
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.views.adapters.ProfileQuestionsAdapter

class QuestionSelectDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogQuestionSelectBinding

    private lateinit var profileQuestionsAdapter: ProfileQuestionsAdapter

    private var callback: Callback? = null

    /**
     * Starts empty and is replaced by show before the view exists; the adapter is built on this
     * list in onCreateContentView.
     */
    private var questions: ArrayList<UserProfileProperty> = ArrayList()

    private val profileQuestionsAdapterListener = object : ProfileQuestionsAdapter.Listener {
        override fun onQuestionSelected(position: Int, selectedQuestion: UserProfileProperty) {
            callback?.onQuestionSelected(selectedQuestion)
            // The callback may be null, and the dialog still closes after a selection.
            dismiss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogQuestionSelectBinding.inflate(inflater, container, container != null)
        profileQuestionsAdapter = ProfileQuestionsAdapter(questions, profileQuestionsAdapterListener)
        binding.rvQuestions.adapter = profileQuestionsAdapter
        binding.closeIcon.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(v: View) {
        when (v) {
            binding.closeIcon -> dismiss()
            binding.cancelButton -> dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogFragmentStyle)
        // With both flags off, back presses and outside taps do nothing, so only the two buttons
        // or a selection close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // Done in onStart, once the window exists; for example, a screen 2000 px tall gives a
            // dialog 1400 px tall.
            attributes.height = (resources.displayMetrics.heightPixels * 0.7).toInt()
            window.attributes = attributes
        }
    }

    interface Callback {
        fun onQuestionSelected(selectedQuestion: UserProfileProperty)
    }

    companion object {
        fun show(context: Context, availableQuestions: ArrayList<UserProfileProperty>, callback: Callback) {
            // Any other context, or an activity that is not resumed, makes this call do nothing.
            if (context is BaseTwineActivity && context.isResumed) {
                val dialog = QuestionSelectDialogFragment()
                dialog.questions = availableQuestions
                dialog.callback = callback
                dialog.show(context.supportFragmentManager, QuestionSelectDialogFragment::class.java.simpleName)
            }
        }
    }
}
