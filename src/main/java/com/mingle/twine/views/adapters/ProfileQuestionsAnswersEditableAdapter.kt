/*
 * Shows a profile's question answers in exactly three RecyclerView slots: a slot whose position is
 * within the answer list shows that question and answer, and any later slot shows a hint
 * placeholder. Both view holder types inflate the same item layout and differ only in which of the
 * question, answer and hint views are visible. Each slot is colored by its position: pink for 0,
 * cyan for 1 and blue for 2. Clicks go to the Listener, with onAnswerSelected for a filled slot
 * and onAddClicked for a placeholder.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.ThemeUtil
import com.mingle.twine.databinding.ViewProfileQuestionAnswerItemBinding
import com.mingle.twine.models.UserQuestionAnswer

class ProfileQuestionsAnswersEditableAdapter(
    userQuestionAnswers: List<UserQuestionAnswer>?,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The answers are copied into a list owned by the adapter, and a null input gives an empty
     * list, so all three slots become placeholders.
     */
    private val userQuestionAnswers =
        arrayListOf<UserQuestionAnswer>().apply { if (userQuestionAnswers != null) addAll(userQuestionAnswers) }

    override fun getItemViewType(position: Int): Int {
        // For example, with one answer, position 0 is an answer slot and positions 1 and 2 are
        // placeholders.
        return if (position < userQuestionAnswers.size) {
            USER_QUESTION_ANSWER
        } else {
            PLACEHOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            USER_QUESTION_ANSWER -> (holder as UserQuestionAnswerViewHolder).bind(userQuestionAnswers[position])
            PLACEHOLDER -> (holder as PlaceholderViewHolder).bind()
        }
    }

    /**
     * Any view type other than the two constants falls back to a placeholder holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let { layoutInflater ->
            when (viewType) {
                USER_QUESTION_ANSWER -> UserQuestionAnswerViewHolder(
                    ViewProfileQuestionAnswerItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
                PLACEHOLDER -> PlaceholderViewHolder(
                    ViewProfileQuestionAnswerItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
                else -> PlaceholderViewHolder(
                    ViewProfileQuestionAnswerItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }

    override fun getItemCount(): Int {
        // The count is fixed at 3, so a list with more than three answers shows only the first
        // three, and a shorter list is padded with placeholders.
        return 3
    }

    inner class UserQuestionAnswerViewHolder(private val binding: ViewProfileQuestionAnswerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(userQuestionAnswer: UserQuestionAnswer) {
            binding.apply {
                vQuestion.visibility = View.VISIBLE
                vAnswer.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hint's layout space, so filled and empty
                // slots stay the same size.
                vHint.visibility = View.INVISIBLE

                root.context.let {
                    // Each branch sets both text colors and the background, so a recycled view
                    // takes on the colors of its new slot. Positions outside 0..2 change neither.
                    when (bindingAdapterPosition) {
                        0 -> {
                            val color = ContextCompat.getColor(it, R.color.pink)
                            vQuestion.setTextColor(color)
                            vAnswer.setTextColor(color)
                            vContainer.setBackgroundResource(R.drawable.shape_user_question_answer_pink)
                        }
                        1 -> {
                            val color = ContextCompat.getColor(it, R.color.cyan)
                            vQuestion.setTextColor(color)
                            vAnswer.setTextColor(color)
                            vContainer.setBackgroundResource(R.drawable.shape_user_question_answer_cyan)
                        }
                        2 -> {
                            val color = ContextCompat.getColor(it, R.color.blue)
                            vQuestion.setTextColor(color)
                            vAnswer.setTextColor(color)
                            vContainer.setBackgroundResource(R.drawable.shape_user_question_answer_blue)
                        }
                    }
                }

                vQuestion.text = userQuestionAnswer.questionDisplayValue
                vAnswer.text = userQuestionAnswer.answer

                // The click listener is set again on every bind, so a recycled view reports the
                // answer it currently shows.
                root.setOnClickListener { handleClick(userQuestionAnswer) }
                binding.executePendingBindings()
            }
        }

        private fun handleClick(userQuestionAnswer: UserQuestionAnswer) {
            // The position is read when the click happens, not when the item was bound, so it
            // reflects the holder's current adapter position.
            listener.onAnswerSelected(bindingAdapterPosition, userQuestionAnswer)
        }
    }

    inner class PlaceholderViewHolder(private val binding: ViewProfileQuestionAnswerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Mirrors the answer holder's bind, but the hint is shown and the question and answer are
         * hidden.
         */
        fun bind() {
            binding.apply {
                vQuestion.visibility = View.INVISIBLE
                vAnswer.visibility = View.INVISIBLE
                vHint.visibility = View.VISIBLE

                root.context.let {
                    when (bindingAdapterPosition) {
                        0 -> {
                            // A placeholder has no text to color, so the slot color is applied as
                            // a tint on the hint view.
                            ThemeUtil.setTintColor(
                                vHint,
                                ContextCompat.getColor(it, R.color.pink)
                            )
                            vContainer.setBackgroundResource(R.drawable.shape_user_question_answer_pink)
                        }
                        1 -> {
                            ThemeUtil.setTintColor(
                                vHint,
                                ContextCompat.getColor(it, R.color.cyan)
                            )
                            vContainer.setBackgroundResource(R.drawable.shape_user_question_answer_cyan)
                        }
                        2 -> {
                            ThemeUtil.setTintColor(
                                vHint,
                                ContextCompat.getColor(it, R.color.blue)
                            )
                            vContainer.setBackgroundResource(R.drawable.shape_user_question_answer_blue)
                        }
                    }
                }

                // The clicked view is passed along, but only the adapter position reaches the
                // listener.
                root.setOnClickListener { handleClick(it) }
            }
        }

        private fun handleClick(view: View?) {
            listener.onAddClicked(bindingAdapterPosition)
        }
    }

    /**
     * Callbacks receive the adapter position of the slot, so the caller can tell which of the
     * three slots was tapped.
     */
    interface Listener {
        fun onAddClicked(position: Int)
        fun onAnswerSelected(position: Int, userQuestionAnswer: UserQuestionAnswer)
    }

    companion object {
        private const val USER_QUESTION_ANSWER = 0
        private const val PLACEHOLDER = 1
    }
}
