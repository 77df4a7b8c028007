/*
 * Shows paged Items in a grid and can place a capture tile at position 0, which shifts every media
 * item down by one. Clicks on either kind of cell are sent as MediaClickEvent on an RxJava subject
 * exposed through getClickSubject; a capture click carries a null item and position 0. Cell width
 * is worked out once from the screen width, span count and grid spacing, then cached for later
 * binds.
 */
package com.mingle.twine.gallery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.gallery.entity.Item;
import com.mingle.twine.gallery.ui.widget.MediaGrid;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class AlbumMediaAdapter extends PagedListAdapter<Item, RecyclerView.ViewHolder>
        implements MediaGrid.OnMediaGridClickListener {
    private final RecyclerView recyclerView;
    private final boolean captureEnabled;
    private int columnWidth;
    /**
     * A PublishSubject gives subscribers only the events sent after they subscribe.
     */
    private final Subject clickSubject = PublishSubject.create();

    public AlbumMediaAdapter(@NonNull DiffUtil.ItemCallback<Item> diffCallback, RecyclerView recyclerView, boolean captureEnabled) {
        super(diffCallback);
        this.recyclerView = recyclerView;
        this.captureEnabled = captureEnabled;
    }

    /**
     * Requires a GridLayoutManager. For example, a 1080 px screen with 3 spans and 6 px spacing
     * gives (1080 − 2 × 6) / 3 = 356. This uses the full screen width, not the RecyclerView width,
     * and a result of zero is computed again on the next call.
     */
    private int getColumnWidth(Context context) {
        if (columnWidth == 0) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = manager.getSpanCount();
            int availableWidth = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing) * (spanCount - 1);
            columnWidth = availableWidth / spanCount;
        }
        return columnWidth;
    }

    private void onCaptureClicked(View view) {
        clickSubject.onNext(new MediaClickEvent(null, 0));
    }

    @Override
    public int getItemCount() {
        // One extra slot for the capture tile.
        return captureEnabled ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the capture tile and 2 is a media cell; onCreateViewHolder branches on these
        // same numbers.
        return (position == 0 && captureEnabled) ? 1 : 2;
    }

    @Override
    public void onMediaClick(Item item, RecyclerView.ViewHolder holder) {
        // This is the adapter position, which includes the capture tile offset.
        clickSubject.onNext(new MediaClickEvent(item, holder.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            if (position >= 0 && position < getItemCount()) {
                // With capture on, subtract one to skip the tile, so position 1 maps to item 0.
                Item item = getItem(captureEnabled ? (position - 1) : position);
                mediaViewHolder.mediaGrid.setPreBindInfo(new MediaGrid.PreBindInfo(
                        getColumnWidth(mediaViewHolder.mediaGrid.getContext()),
                        holder
                ));
                mediaViewHolder.mediaGrid.bind(item);
                // The listener is set again on every bind, because recycled views are reused.
                mediaViewHolder.mediaGrid.setOnMediaGridClickListener(this);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_capture_item, parent, false);
            RecyclerView.ViewHolder holder = new CaptureViewHolder(root);
            // A capture click goes through the same subject with a null item.
            holder.itemView.setOnClickListener((View.OnClickListener) view -> onCaptureClicked(view));
            return holder;
        } else if (viewType == 2) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item, parent, false);
            return new MediaViewHolder(root);
        }
        return null;
    }

    public Subject getClickSubject() {
        return clickSubject;
    }

    private static class CaptureViewHolder extends RecyclerView.ViewHolder {
        CaptureViewHolder(View view) {
            super(view);
        }
    }

    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        private final MediaGrid mediaGrid;

        MediaViewHolder(View itemView) {
            super(itemView);
            // The media_grid_item layout root must be a MediaGrid, or this cast throws.
            mediaGrid = (MediaGrid) itemView;
        }

    }

    /**
     * item is null for the capture tile, and position is 0 in that case.
     */
    public static class MediaClickEvent {
        public Item item;
        public int position;

        public MediaClickEvent(Item item, int position) {
            this.item = item;
            this.position = position;
        }
    }
}
