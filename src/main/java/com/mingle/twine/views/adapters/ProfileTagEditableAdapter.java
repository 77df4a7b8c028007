/*
 * Multi-select tag picker with a search box and a cap of ten selected tags. allTags holds the full
 * list, filteredTags the rows on screen, and selectedTags the chosen tags. filter rebuilds
 * filteredTags and always keeps the selected tags in it. Tapping a selectable row adds its tag
 * while fewer than ten are chosen. Tapping a selected row removes its tag and re-runs filter with
 * the last query. The listener receives the position after each tap, and a separate callback fires
 * when the cap blocks an add.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewProfilePropertySelectableItemBinding;
import com.mingle.twine.databinding.ViewProfilePropertySelectedItemBinding;
import com.mingle.twine.models.UserTag;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileTagEditableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<UserTag> allTags = new ArrayList<>();
    private final ArrayList<UserTag> filteredTags = new ArrayList<>();
    private final ArrayList<UserTag> selectedTags = new ArrayList<>();
    private final Listener listener;
    /**
     * The last query given to filter. It is null until filter is first called, and removeTag
     * reuses it so the list stays filtered by the same text.
     */
    private String query;

    public ProfileTagEditableAdapter(List<UserTag> list, List<UserTag> selectedList, Listener listener) {
        if (list != null) {
            allTags.addAll(list);
            filteredTags.addAll(list);
        }

        if (selectedList != null) {
            // Only preselected tags that also appear in allTags are kept. Matching uses the tag's
            // equals.
            for (UserTag userTag : selectedList) {
                if (allTags.contains(userTag)) {
                    selectedTags.add(userTag);
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredTags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for a chosen tag and 1 for the rest; onCreateViewHolder and onBindViewHolder switch on
        // these same numbers.
        if (selectedTags.contains(filteredTags.get(position))) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((ProfileTagEditableAdapter.SelectedViewHolder) holder).bind(filteredTags.get(position));
        } else if (viewType == 1) {
            ((ProfileTagEditableAdapter.SelectableViewHolder) holder).bind(filteredTags.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            ViewProfilePropertySelectedItemBinding binding = ViewProfilePropertySelectedItemBinding.inflate(layoutInflater, parent, false);
            return new ProfileTagEditableAdapter.SelectedViewHolder(binding);
        } else {
            ViewProfilePropertySelectableItemBinding binding = ViewProfilePropertySelectableItemBinding.inflate(layoutInflater, parent, false);
            return new ProfileTagEditableAdapter.SelectableViewHolder(binding);
        }
    }

    public void filter(String query) {
        // The query is stored first so a later removeTag can re-apply it.
        this.query = query;

        filteredTags.clear();

        if (TextUtils.isEmpty(this.query)) {
            filteredTags.addAll(allTags);
        } else {
            for (UserTag item : allTags) {
                // Selected tags are kept whatever the query, so a chosen tag never disappears from
                // the list while searching. Names are lowercased with Locale.ROOT on both sides,
                // so the match ignores case and doesn't depend on the device language.
                if (selectedTags.contains(item) || item.getName().toLowerCase(Locale.ROOT).contains(this.query.toLowerCase(Locale.ROOT))) {
                    filteredTags.add(item);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<UserTag> getSelectedTags() {
        return selectedTags;
    }

    class SelectableViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectableItemBinding binding;

        public SelectableViewHolder(ViewProfilePropertySelectableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void addTag(UserTag item, View view) {
            // Adds the tag only while fewer than 10 are selected, so the list never holds more
            // than 10. On an eleventh tap the tag isn't added and onMaxSelectionReached fires. The
            // row is still rebound as type 1, and onSelectionChanged is still called.
            if (selectedTags.size() < 10) {
                selectedTags.add(item);
            } else if (listener != null) {
                listener.onMaxSelectionReached();
            }

            notifyItemChanged(getBindingAdapterPosition());

            if (listener != null) {
                listener.onSelectionChanged(getBindingAdapterPosition());
            }
        }

        public void bind(UserTag item) {
            binding.text.setText(item.getName());
            binding.getRoot().setOnClickListener(view -> addTag(item, view));
        }
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertySelectedItemBinding binding;

        public SelectedViewHolder(ViewProfilePropertySelectedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void removeTag(UserTag item, View view) {
            // The position is read before filter runs, because filter calls notifyDataSetChanged
            // and this holder's adapter position is no longer reliable after that. If a query is
            // active and the removed tag doesn't match it, the rebuild drops the tag from the
            // visible list.
            int position = getBindingAdapterPosition();
            selectedTags.remove(item);
            filter(query);
            if (listener != null) {
                listener.onSelectionChanged(position);
            }
        }

        public void bind(UserTag item) {
            binding.text.setText(item.getName());
            binding.getRoot().setOnClickListener(view -> removeTag(item, view));
            binding.executePendingBindings();
        }
    }

    public interface Listener {
        void onMaxSelectionReached();
        void onSelectionChanged(int position);
    }
}
