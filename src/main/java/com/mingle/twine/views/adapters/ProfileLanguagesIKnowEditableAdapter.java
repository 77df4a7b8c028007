package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding;
import com.mingle.twine.databinding.ViewProfilePropertySelectedItemBinding;
import com.mingle.twine.models.UserProfileProperty;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick known languages from a fixed list, keeping three lists: every item, the items
 * shown for the current query, and the selected subset. Each row's view type depends on whether
 * its item is selected. Tapping an unselected row adds it with no limit on the count, and tapping
 * a selected row removes it and reruns the filter. The non-static holders change the adapter's
 * lists directly and report the row position to the listener.
 */
public class ProfileLanguagesIKnowEditableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onItemChanged(int position);
    }

    /**
     * Copied once and never changed after, so each filter pass rebuilds the visible list in the
     * original order.
     */
    private final ArrayList<UserProfileProperty> allItems;
    private final ArrayList<UserProfileProperty> visibleItems;
    /**
     * The constructor keeps only entries that allItems contains, compared by equals.
     */
    private final ArrayList<UserProfileProperty> selectedItems;

    private final Listener listener;

    /**
     * Stays null until filter is first called, and null counts as no query.
     */
    private String query;

    public ProfileLanguagesIKnowEditableAdapter(List<UserProfileProperty> allItems, List<UserProfileProperty> selectedItems, Listener listener) {
        this.allItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        if (allItems != null) {
            this.allItems.addAll(allItems);
            this.visibleItems.addAll(allItems);
        }

        if (selectedItems != null) {
            for (UserProfileProperty property : selectedItems) {
                if (this.allItems.contains(property)) {
                    this.selectedItems.add(property);
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Read on every bind, so notifyItemChanged alone moves a row between the two layouts.
        UserProfileProperty item = this.visibleItems.get(position);
        if (this.selectedItems.contains(item)) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((SelectedViewHolder) holder).bind(this.visibleItems.get(position));
        } else if (viewType == 1) {
            ((SelectableViewHolder) holder).bind(this.visibleItems.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new SelectedViewHolder(ViewProfilePropertySelectedItemBinding.inflate(inflater, parent, false));
        } else {
            return new SelectableViewHolder(ViewProfilePropertySelectableItemBinding.inflate(inflater, parent, false));
        }
    }

    public void filter(String query) {
        this.query = query;
        this.visibleItems.clear();
        // An empty or null query shows the full list again.
        if (TextUtils.isEmpty(this.query)) {
            this.visibleItems.addAll(this.allItems);
        } else {
            // Example: query "ES" over [English, Spanish (selected), French] gives [Spanish].
            // Spanish stays because it is selected, while "english" and "french" do not contain
            // "es".
            for (UserProfileProperty property : this.allItems) {
                // Selected items always stay visible; others must match the query
                if (!this.selectedItems.contains(property)) {
                    if (TextUtils.isEmpty(property.getDisplayValue()) ||
                            !property.getDisplayValue().toLowerCase(Locale.ROOT).contains(this.query.toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                }

                this.visibleItems.add(property);
            }
        }

        // Every position can change, so the adapter notifies a full data change.
        this.notifyDataSetChanged();
    }

    public ArrayList<UserProfileProperty> getSelectedItems() {
        // Hands out the internal list itself rather than a copy.
        return selectedItems;
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {

        private final ViewProfilePropertySelectableItemBinding binding;

        public SelectableViewHolder(ViewProfilePropertySelectableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onAddClick(UserProfileProperty property, View view) {
            // Only rows that are not already selected have this handler, so tapping cannot add the
            // same item twice.
            selectedItems.add(property);

            // After the rebind the row shows the selected layout, and it stays visible even if it
            // matched the query only loosely.
            notifyItemChanged(getBindingAdapterPosition());

            if (listener != null) {
                listener.onItemChanged(getBindingAdapterPosition());
            }
        }

        public void bind(UserProfileProperty property) {
            this.binding.text.setText(property.getDisplayValue());
            this.binding.getRoot().setOnClickListener(view -> onAddClick(property, view));
        }
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectedItemBinding binding;

        public SelectedViewHolder(ViewProfilePropertySelectedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onRemoveClick(UserProfileProperty property, View view) {
            selectedItems.remove(property);

            // Read before filter() replaces the visible list and notifies a full change, so it
            // still names the row that was tapped.
            int position = getBindingAdapterPosition();
            filter(query);

            if (listener != null) {
                listener.onItemChanged(position);
            }
        }

        public void bind(UserProfileProperty property) {
            this.binding.text.setText(property.getDisplayValue());
            this.binding.getRoot().setOnClickListener(view -> onRemoveClick(property, view));
            this.binding.executePendingBindings();
        }
    }
}
