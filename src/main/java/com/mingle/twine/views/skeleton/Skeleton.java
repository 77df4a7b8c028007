/*
 * Collects the pieces for a SkeletonScreen: bind takes the list and the row layout, Builder
 * methods take the list's real adapter, an optional Shimmer, whether layout is frozen and a row
 * count, and build passes them all to the SkeletonScreen constructor. Building changes nothing on
 * screen; the list is only touched when the screen's show is called. Defaults are a frozen layout
 * and ten rows.
 */
package com.mingle.twine.views.skeleton;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;

/** Builds the loading placeholder of a list: rows of a skeleton layout shown in place of its adapter. */
public final class Skeleton {

    private Skeleton() {
    }

    public static Builder bind(RecyclerView recyclerView, @LayoutRes int layout) {
        return new Builder(recyclerView, layout);
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private final int layout;
        /**
         * If never set it stays null, and hide() then leaves the list with no adapter.
         */
        private RecyclerView.Adapter<?> adapter;
        private Shimmer shimmer;
        private boolean frozen = true;
        private int count = 10;

        Builder(RecyclerView recyclerView, int layout) {
            this.recyclerView = recyclerView;
            this.layout = layout;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(Shimmer shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        /**
         * Same as count.
         */
        public Builder itemCount(int count) {
            return count(count);
        }

        public SkeletonScreen build() {
            return new SkeletonScreen(recyclerView, adapter, layout, count, shimmer, frozen);
        }
    }
}
