/*
 * Shows up to three user keywords as removable chips in a RecyclerView, each drawn with a '#'
 * prefix and a colour chosen by its row position. The adapter owns one list: the constructor seeds
 * it, addKeyword appends while there are fewer than three entries and the keyword is not already
 * present, and a row's delete icon calls removeKeyword through the view holder. Every change calls
 * notifyDataSetChanged, so all visible rows are rebound and recoloured by their new positions.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewAiKeywordItemBinding;
import com.mingle.twine.utils.TwineUtils;

import java.util.ArrayList;
import java.util.List;

public class AiKeywordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList keywords = new ArrayList();

    /**
     * A null or empty list leaves the adapter empty; otherwise every item is copied in, with no
     * limit and no duplicate check.
     */
    public AiKeywordsAdapter(List list) {
        if (!TwineUtils.isNullOrEmpty(list)) {
            keywords.addAll(list);
        }
    }

    /**
     * Removes the first equal entry; a string not in the list is ignored and triggers no redraw.
     */
    private void removeKeyword(String str) {
        if (keywords.indexOf(str) != -1) {
            keywords.remove(str);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three even when the constructor was given more items; the extra
        // entries stay in the list but are never shown.
        return Math.min(keywords.size(), 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
        String str = (String) keywords.get(i);
        keywordViewHolder.bind(str);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new KeywordViewHolder(
                ViewAiKeywordItemBinding.inflate(inflater, viewGroup, false)
        );
    }

    /**
     * Returns false without changing anything when three keywords are already held or the exact
     * string is present (a case-sensitive contains), so the caller can tell whether the keyword
     * was accepted.
     */
    public boolean addKeyword(String str) {
        if (keywords.size() >= 3 || keywords.contains(str)) {
            return false;
        }
        keywords.add(str);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Hands out the backing list itself, not a copy.
     */
    public ArrayList getKeywords() {
        return keywords;
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        private final ViewAiKeywordItemBinding binding;

        public KeywordViewHolder(ViewAiKeywordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String keyword) {
            Context context = binding.getRoot().getContext();
            int bindingAdapterPosition = getBindingAdapterPosition();
            binding.tvDisplayValue.setText(String.format("#%s", keyword));
            binding.ivDelete.setOnClickListener(view -> onRemoveClick(keyword, view));

            // Position 0 is green, position 1 is yellow, and any other position falls through to
            // blue; with the three-row cap, that is only position 2.
            if (bindingAdapterPosition == 0) {
                binding.getRoot().setBackgroundResource(R.drawable.shape_ai_green_irish_bg);
                binding.tvDisplayValue.setTextColor(ContextCompat.getColor(context, R.color.ai_green_irish));
            } else if (bindingAdapterPosition == 1) {
                binding.getRoot().setBackgroundResource(R.drawable.shape_ai_yellow_bee_bg);
                binding.tvDisplayValue.setTextColor(ContextCompat.getColor(context, R.color.ai_yellow_bee));
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.shape_ai_blue_cerulean_bg);
                binding.tvDisplayValue.setTextColor(ContextCompat.getColor(context, R.color.ai_blue_cerulean));
            }
        }

        private void onRemoveClick(String str, View view) {
            removeKeyword(str);
        }
    }
}
