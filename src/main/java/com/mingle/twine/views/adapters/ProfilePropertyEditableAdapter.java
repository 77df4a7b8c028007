/*
 * Lets the user pick several profile property values from a list, drawing chosen values with one
 * row layout and the rest with another. The adapter keeps its own copy of the items and a separate
 * selected list. getItemViewType checks membership in the selected list to return 0 (selected) or
 * 1 (selectable), and onCreateViewHolder and onBindViewHolder use the same numbers to choose the
 * holder class. A tap on either kind of holder flips the item's membership and rebinds that row,
 * which switches its layout. It then reports the position to the listener, and getSelected exposes
 * the live selected list.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding;
import com.mingle.twine.databinding.ViewProfilePropertySelectedItemBinding;
import com.mingle.twine.models.UserProfileProperty;

import java.util.ArrayList;
import java.util.List;

public class ProfilePropertyEditableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<UserProfileProperty> items = new ArrayList<>();
    /**
     * Chosen values, always a subset of items. contains and remove match entries through the
     * model's equals.
     */
    private final ArrayList<UserProfileProperty> selected = new ArrayList<>();
    private final Listener listener;

    public ProfilePropertyEditableAdapter(List<UserProfileProperty> list, List<UserProfileProperty> selected, Listener listener) {
        if (list != null) {
            items.addAll(list);
        }

        if (selected != null) {
            // Only preselected values that also appear in items are kept, so a value missing from
            // the list is dropped and getSelected won't return it.
            for (UserProfileProperty userProfileProperty : selected) {
                if (items.contains(userProfileProperty)) {
                    this.selected.add(userProfileProperty);
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (selected.contains(items.get(position))) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current selection, so the cast below matches the holder
        // class that RecyclerView created for this position's type.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((SelectedViewHolder) holder).bind(items.get(position));
        } else if (viewType == 1) {
            ((SelectableViewHolder) holder).bind(items.get(position));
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

    /**
     * Returns the live list rather than a copy, so a caller's edits change which rows show as
     * selected after their next rebind.
     */
    public ArrayList<UserProfileProperty> getSelected() {
        return selected;
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectableItemBinding binding;

        public SelectableViewHolder(ViewProfilePropertySelectableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Adds the item if it is absent and removes it if present. notifyItemChanged makes
         * RecyclerView ask getItemViewType again, so the row is redrawn with the other layout.
         * Example: tapping the unselected item at position 3 adds it, row 3 becomes type 0, and
         * the listener receives 3.
         */
        private void toggleSelection(UserProfileProperty item, View view) {
            if (selected.contains(item)) {
                selected.remove(item);
            } else {
                selected.add(item);
            }
            notifyItemChanged(getBindingAdapterPosition());

            if (listener != null) {
                listener.onSelectionChanged(getBindingAdapterPosition());
            }
        }

        public void bind(UserProfileProperty item) {
            binding.text.setText(item.getDisplayValue());
            binding.getRoot().setOnClickListener(view -> toggleSelection(item, view));
        }
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectedItemBinding binding;

        public SelectedViewHolder(ViewProfilePropertySelectedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same toggle as in SelectableViewHolder. Here the item is already selected, so the tap
         * removes it and row becomes type 1 again.
         */
        private void toggleSelection(UserProfileProperty item, View view) {
            if (selected.contains(item)) {
                selected.remove(item);
            } else {
                selected.add(item);
            }
            notifyItemChanged(getBindingAdapterPosition());

            if (listener != null) {
                listener.onSelectionChanged(getBindingAdapterPosition());
            }
        }

        public void bind(UserProfileProperty item) {
            binding.text.setText(item.getDisplayValue());
            binding.getRoot().setOnClickListener(view -> toggleSelection(item, view));
            binding.executePendingBindings();
        }
    }

    public interface Listener {
        void onSelectionChanged(int position);
    }
}
