/*
 * Shows a list of feature strings, either in full or cut down to the first collapsedCount entries
 * followed by one tappable "and more" row. getItemCount and getItemViewType both read the mode, so
 * they agree on where that extra row sits, and onBindViewHolder draws plain text or the underlined
 * label depending on the type. Tapping the extra row switches to EXPAND and redraws the whole
 * list. The strings come from ListAdapter's submitted list and are diffed by string equality.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ViewPowerAccountFeatureTextItemBinding;

public class PowerAccountFeaturesAdapter extends ListAdapter<String, PowerAccountFeaturesAdapter.ViewHolder> {

    public enum MODE {
        COLLAPSE, EXPAND
    }

    /**
     * While collapsed, this is both the number of real features shown and the position of the "and
     * more" row.
     */
    private final int collapsedCount;

    private MODE mode;

    public PowerAccountFeaturesAdapter(MODE mode, int collapsedCount) {
        super(new FeatureDiffCallback());

        this.mode = mode;
        this.collapsedCount = collapsedCount;
    }

    /**
     * There is no path back to COLLAPSE here. A full refresh is used because the item count and
     * the view type of the last row both change.
     */
    private void expand(View view) {
        this.mode = MODE.EXPAND;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When collapsed, show only the first items plus one extra "and more" row
        if (MODE.COLLAPSE == this.mode && this.collapsedCount < super.getItemCount()) {
            // Example: with 5 features and collapsedCount 3 this returns 4, giving features at
            // positions 0 to 2 and the extra row at 3. With 3 or fewer features it falls through,
            // and no extra row appears.
            return this.collapsedCount + 1;
        }

        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // This only matches when getItemCount added the extra row; otherwise position
        // collapsedCount is never requested.
        if (MODE.COLLAPSE == this.mode && position == collapsedCount) {
            return 1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            Context context = holder.binding.feature.getContext();
            holder.binding.feature.setText(context.getString(R.string.and_more));
            holder.binding.feature.setPaintFlags(holder.binding.feature.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            holder.binding.getRoot().setOnClickListener(view -> {
                expand(view);
            });
        } else {
            String feature = getItem(position);
            holder.binding.feature.setText(feature);
            // The flags are set outright rather than OR-ed, so a feature row never keeps an
            // underline.
            holder.binding.feature.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only the binding in onBindViewHolder differs.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_power_account_feature_text_item, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewPowerAccountFeatureTextItemBinding binding;

        public ViewHolder(View view) {
            super(view);

            binding = ViewPowerAccountFeatureTextItemBinding.bind(view);
        }
    }

    /**
     * Identity and content are both plain string equality, so an edited string diffs as one
     * removal plus one insertion.
     */
    public static class FeatureDiffCallback extends DiffUtil.ItemCallback<String> {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    }
}
