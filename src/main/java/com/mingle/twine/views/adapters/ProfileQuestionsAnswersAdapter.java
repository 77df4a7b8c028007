/*
 * Shows a user's question-and-answer pairs, one card per pair, and styles the first three cards by
 * their position. Each bind makes the question and answer views visible, hides the spacer, and
 * then picks a text color and background shape from the holder's adapter position. Only after the
 * styling does it set the two texts from the model.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewProfileQuestionAnswerItemBinding;
import com.mingle.twine.models.UserQuestionAnswer;

import java.util.ArrayList;
import java.util.List;

public class ProfileQuestionsAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<UserQuestionAnswer> items = new ArrayList<>();

    public ProfileQuestionsAnswersAdapter(List<UserQuestionAnswer> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserQuestionAnswerViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewProfileQuestionAnswerItemBinding binding = ViewProfileQuestionAnswerItemBinding.inflate(layoutInflater, parent, false);
        return new UserQuestionAnswerViewHolder(binding);
    }

    static class UserQuestionAnswerViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfileQuestionAnswerItemBinding binding;

        public UserQuestionAnswerViewHolder(ViewProfileQuestionAnswerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserQuestionAnswer model) {
            // These visibilities are set on every bind, so a recycled card always starts from the
            // same layout state.
            binding.questionDisplayValue.setVisibility(View.VISIBLE);
            binding.answer.setVisibility(View.VISIBLE);
            binding.spacer.setVisibility(View.INVISIBLE);

            Context context = binding.getRoot().getContext();
            // The styling depends on where the card sits in the list, not on anything in the
            // model.
            int questionNumber = getBindingAdapterPosition();

            // Only positions 0, 1 and 2 are styled here. Each branch gives the question and the
            // answer the same color and sets a background shape to match.
            if (questionNumber == 0) {
                int color = ContextCompat.getColor(context, R.color.pink);
                binding.questionDisplayValue.setTextColor(color);
                binding.answer.setTextColor(color);
                binding.container.setBackgroundResource(R.drawable.shape_user_question_answer_pink);
            } else if (questionNumber == 1) {
                int color = ContextCompat.getColor(context, R.color.cyan);
                binding.questionDisplayValue.setTextColor(color);
                binding.answer.setTextColor(color);
                binding.container.setBackgroundResource(R.drawable.shape_user_question_answer_cyan);
            } else if (questionNumber == 2) {
                int color = ContextCompat.getColor(context, R.color.blue);
                binding.questionDisplayValue.setTextColor(color);
                binding.answer.setTextColor(color);
                binding.container.setBackgroundResource(R.drawable.shape_user_question_answer_blue);
            }

            // The texts come from the model and don't depend on the position, unlike the styling
            // above.
            binding.questionDisplayValue.setText(model.getQuestionDisplayValue());
            binding.answer.setText(model.getAnswer());
            binding.executePendingBindings();
        }
    }
}
