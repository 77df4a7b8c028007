/*
 * Shows a user's tags as read-only rows, using the same row layout as the plain property list. The
 * constructor copies the given list into the adapter's own list. onCreateViewHolder inflates a row
 * per holder, and onBindViewHolder passes the tag at each position to its holder, which shows the
 * tag's name.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.twine.databinding.ViewProfilePropertyItemBinding;
import com.mingle.twine.models.UserTag;

import java.util.ArrayList;
import java.util.List;

public class ProfileTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned copy of the caller's tags. A null list leaves it empty.
     */
    private final ArrayList<UserTag> items = new ArrayList<>();

    public ProfileTagAdapter(List<UserTag> list) {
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
        ((ViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewProfilePropertyItemBinding binding = ViewProfilePropertyItemBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewProfilePropertyItemBinding binding;

        public ViewHolder(ViewProfilePropertyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UserTag model) {
            // Only the tag's name is shown. executePendingBindings then applies it right away, so
            // a recycled row doesn't show a stale name.
            binding.displayValue.setText(model.getName());
            binding.executePendingBindings();
        }
    }
}
