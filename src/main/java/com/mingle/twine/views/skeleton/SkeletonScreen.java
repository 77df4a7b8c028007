/*
 * Swaps a RecyclerView between a placeholder adapter and a saved one. The placeholder adapter,
 * made once in the constructor, reports the fixed count and wraps each inflated row in a
 * ShimmerFrameLayout that starts shimmering when bound. show() installs it and then freezes layout
 * if asked; hide() unfreezes before restoring the saved adapter, so the two can be called in turn
 * repeatedly.
 */
package com.mingle.twine.views.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Shows skeleton rows in a list while it loads, and puts the list's own adapter back on hide(). */
public class SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> skeletonAdapter;
    private final boolean frozen;

    SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> actualAdapter, int layout, int count, Shimmer shimmer, boolean frozen) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.frozen = frozen;
        this.skeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ShimmerFrameLayout frame = new ShimmerFrameLayout(parent.getContext());
                // With no Shimmer given, the frame keeps its default shimmer settings.
                if (shimmer != null) {
                    frame.setShimmer(shimmer);
                }
                // Inflated with the frame as parent for its layout params but not attached, then
                // added as the frame's only child.
                frame.addView(LayoutInflater.from(parent.getContext()).inflate(layout, frame, false));
                return new RecyclerView.ViewHolder(frame) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ShimmerFrameLayout) holder.itemView).startShimmer();
            }

            @Override
            public int getItemCount() {
                // Every row is the same placeholder, so there is no data and one view type.
                return count;
            }
        };
    }

    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        // Freezing comes after the adapter is set; while frozen the list neither relayouts nor
        // scrolls.
        recyclerView.setLayoutFrozen(frozen);
    }

    public void hide() {
        // Unfrozen first so the restored adapter's rows can be laid out.
        recyclerView.setLayoutFrozen(false);
        recyclerView.setAdapter(actualAdapter);
    }
}
