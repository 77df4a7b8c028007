/*
 * Shows a list of profile questions fixed when the adapter is built and reports which one the user
 * taps. The constructor copies the given questions once, and no method here changes the copy
 * afterwards. Each row displays the question's display value, and a tap sends the holder's current
 * adapter position and the question to the listener.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mingle.twine.databinding.ViewProfileQuestionItemBinding
import com.mingle.twine.models.UserProfileProperty

class ProfileQuestionsAdapter(
    availableQuestions: List<UserProfileProperty>,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val questions = ArrayList<UserProfileProperty>()

    init {
        // Copies the list, so later changes to the caller's list do not appear here.
        questions.addAll(availableQuestions)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates QuestionViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).bind(questions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewProfileQuestionItemBinding.inflate(inflater, parent, false)
        return QuestionViewHolder(binding)
    }

    interface Listener {

        fun onQuestionSelected(position: Int, selectedQuestion: UserProfileProperty)

    }

    inner class QuestionViewHolder(private val binding: ViewProfileQuestionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(question: UserProfileProperty) {
            binding.questionText.text = question.displayValue
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read when tapped, so it reflects the row's current
                // position, or RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                listener.onQuestionSelected(bindingAdapterPosition, question)
            }
        }
    }
}
