/*
 * Lists AI text suggestions and keeps one marked as selected, drawing it with an active layout and
 * the rest with a plain one. The selection is a single string shared by the adapter and both view
 * holders. It starts at the first item, getItemViewType compares each row against it, and a click
 * on any row stores that row's text and rebinds everything so the highlight moves.
 * getSelectedSuggestion lets the caller read the choice, and setSuggestions replaces the list and
 * resets the choice.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewAiSuggestionActiveItemBinding;
import com.mingle.twine.databinding.ViewAiSuggestionItemBinding;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.List;

public class AiSuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList suggestions = new ArrayList();

    /**
     * Null when the list is empty; otherwise holds the text of the chosen row rather than its
     * position.
     */
    private String selectedSuggestion;

    public AiSuggestionsAdapter(List list) {
        if (!TwineUtils.isNullOrEmpty(list)) {
            suggestions.addAll(list);
            selectedSuggestion = (String) list.get(0);
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means active. The comparison ignores case, so entries differing only in case are
        // all drawn active; for example, both "Hi" and "hi" are active when "hi" is selected.
        return (selectedSuggestion == null || !selectedSuggestion.equalsIgnoreCase((String) suggestions.get(position))) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 1) {
            ((ActiveViewHolder) viewHolder).bind((String) suggestions.get(i));
        } else if (itemViewType == 0) {
            ((InactiveViewHolder) viewHolder).bind((String) suggestions.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The view type from getItemViewType chooses the binding, which keeps the cast in
        // onBindViewHolder matched to the holder created here.
        return viewType == 1 ? new ActiveViewHolder(ViewAiSuggestionActiveItemBinding.inflate(from, viewGroup, false)) : new InactiveViewHolder(ViewAiSuggestionItemBinding.inflate(from, viewGroup, false));
    }

    public String getSelectedSuggestion() {
        return selectedSuggestion;
    }

    /**
     * Clears the old choice first, so a null or empty list leaves no selection and
     * getSelectedSuggestion then returns null.
     */
    public void setSuggestions(List list) {
        suggestions.clear();
        selectedSuggestion = null;
        if (!TwineUtils.isNullOrEmpty(list)) {
            suggestions.addAll(list);
            selectedSuggestion = (String) list.get(0);
        }
        notifyDataSetChanged();
    }

    class ActiveViewHolder extends RecyclerView.ViewHolder {
        private final ViewAiSuggestionActiveItemBinding binding;

        public ActiveViewHolder(ViewAiSuggestionActiveItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Stores the clicked text, then rebinds every row so view types are recomputed and the
         * previously active row turns inactive.
         */
        private void onSuggestionClick(String str, View view) {
            selectedSuggestion = str;
            notifyDataSetChanged();
        }

        public void bind(String str) {
            binding.tvValue.setText(str);
            binding.getRoot().setOnClickListener(view -> onSuggestionClick(str, view));
        }
    }

    class InactiveViewHolder extends RecyclerView.ViewHolder {
        private final ViewAiSuggestionItemBinding binding;

        public InactiveViewHolder(ViewAiSuggestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onSuggestionClick(String str, View view) {
            selectedSuggestion = str;
            notifyDataSetChanged();
        }

        public void bind(String str) {
            binding.tvValue.setText(str);
            binding.getRoot().setOnClickListener(view -> onSuggestionClick(str, view));
        }
    }
}
