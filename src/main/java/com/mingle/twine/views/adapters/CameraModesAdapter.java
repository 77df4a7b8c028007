/*
 * Shows a list of camera mode labels and reports taps to a listener. The adapter copies the given
 * strings, and each view holder binds its row through data binding and sets the label text. A tap
 * on the label sends the view and its current adapter position to OnItemInteractListener, and
 * getMode lets the caller turn that position back into the label.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.LayoutModeItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraModesAdapter extends RecyclerView.Adapter<CameraModesAdapter.ViewHolder> {

    private final List modes = new ArrayList();
    private final OnItemInteractListener listener;

    public CameraModesAdapter(List list, OnItemInteractListener onItemInteractListener) {
        // A null list gives an empty adapter; items are copied into the adapter's own list, so
        // later changes to the caller's list are not seen.
        modes.addAll(list == null ? Collections.emptyList() : list);
        this.listener = onItemInteractListener;
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public String getMode(int i) {
        // Positions out of range, such as -1 for a row no longer in the adapter, return null
        // instead of throwing.
        return i < 0 || i >= modes.size() ? null : (String) modes.get(i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setLabel((String) modes.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(
                                R.layout.layout_mode_item,
                                viewGroup,
                                false
                        )
        );
    }

    public interface OnItemInteractListener {
        void onItemInteract(View view, int i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LayoutModeItemBinding binding;

        public ViewHolder(View view) {
            super(view);

            // If the view carries no data binding, no click handler is set and the row ignores
            // taps.
            binding = (LayoutModeItemBinding) DataBindingUtil.bind(view);
            if (binding != null) {
                binding.modeText.setOnClickListener(this::onItemClick);
            }
        }

        private void setLabel(String str) {
            binding.modeText.setText(str);
        }

        private void onItemClick(View view) {
            if (listener != null) {
                // A null listener drops the tap.
                listener.onItemInteract(view, getAdapterPosition());
            }
        }
    }
}
