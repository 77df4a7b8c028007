/*
 * Single-choice list of religion values with a text search. allItems holds the full list and
 * filteredItems holds the rows on screen, and every position-based method reads filteredItems.
 * filter rebuilds filteredItems from allItems and keeps the chosen item visible whatever the
 * query. Tapping a selectable row makes it the selection, tapping the selected row clears it, and
 * the listener receives the tapped position either way. getSelected returns the current choice,
 * which may be null.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding;
import com.mingle.twine.databinding.ViewProfilePropertySelectedItemBinding;
import com.mingle.twine.models.UserProfileProperty;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileReligionEditableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both lists start as copies of the constructor list. Positions from RecyclerView always index
     * filteredItems, never allItems.
     */
    private final ArrayList<UserProfileProperty> allItems = new ArrayList<>();
    private final ArrayList<UserProfileProperty> filteredItems = new ArrayList<>();
    /**
     * The current choice, or null. getItemViewType matches it to rows with equals, but filter
     * keeps it on screen only when it is the very same object as an entry in allItems.
     */
    private UserProfileProperty selected;
    private final Listener listener;

    public ProfileReligionEditableAdapter(List<UserProfileProperty> list,
                                          UserProfileProperty selected,
                                          Listener listener) {
        if (list != null) {
            allItems.addAll(list);
            filteredItems.addAll(list);
        }

        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Same type rule as the other pickers: 0 for the row equal to the selection, 1 for all
        // others.
        if (selected == null || !selected.equals(filteredItems.get(position))) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((SelectedViewHolder) holder).bind(filteredItems.get(position));
        } else if (viewType == 1) {
            ((SelectableViewHolder) holder).bind(filteredItems.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            ViewProfilePropertySelectedItemBinding binding = ViewProfilePropertySelectedItemBinding.inflate(layoutInflater, parent, false);
            return new SelectedViewHolder(binding);
        } else {
            ViewProfilePropertySelectableItemBinding binding = ViewProfilePropertySelectableItemBinding.inflate(layoutInflater, parent, false);
            return new SelectableViewHolder(binding);
        }
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectableItemBinding binding;

        public SelectableViewHolder(ViewProfilePropertySelectableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void select(UserProfileProperty item, View view) {
            // Searched in filteredItems, so the result is -1 when there was no selection or the
            // old choice is hidden by the current filter. In that case only the tapped row is
            // rebound. Example: with the choice at filtered position 0, tapping row 4 rebinds rows
            // 4 and 0 and passes 4 to the listener.
            int previouslySelectedIndex = filteredItems.indexOf(selected);

            selected = item;
            notifyItemChanged(getBindingAdapterPosition());

            if (previouslySelectedIndex >= 0) {
                notifyItemChanged(previouslySelectedIndex);
            }

            if (listener != null) {
                listener.onSelectionChanged(getBindingAdapterPosition());
            }
        }

        public void bind(UserProfileProperty item) {
            binding.text.setText(item.getDisplayValue());
            binding.getRoot().setOnClickListener(view -> select(item, view));
        }
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectedItemBinding binding;

        public SelectedViewHolder(ViewProfilePropertySelectedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void clearSelection(View view) {
            // Clearing is always allowed here. After the rebind the row becomes type 1.
            selected = null;
            notifyItemChanged(getBindingAdapterPosition());

            if (listener != null) {
                listener.onSelectionChanged(getBindingAdapterPosition());
            }
        }

        public void bind(UserProfileProperty item) {
            binding.text.setText(item.getDisplayValue());
            binding.getRoot().setOnClickListener(view -> clearSelection(view));
            binding.executePendingBindings();
        }
    }

    /**
     * A null or empty query restores every item. Otherwise an item is kept when its display value
     * contains the query, ignoring case. Example: the query "cath" keeps an item whose display
     * value is "Catholic". Positions can all shift, so the whole list is refreshed with
     * notifyDataSetChanged.
     */
    public void filter(String query) {
        filteredItems.clear();

        if (TextUtils.isEmpty(query)) {
            filteredItems.addAll(allItems);
        } else {
            for (UserProfileProperty item : allItems) {
                // Lowercasing both sides with Locale.ROOT makes the match independent of the
                // device language; for example, the Turkish dotless i rules don't apply.
                if (selected == item || item.getDisplayValue().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    filteredItems.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * May return null when nothing is chosen.
     */
    public UserProfileProperty getSelected() {
        return selected;
    }

    public interface Listener {
        void onSelectionChanged(int position);
    }
}
