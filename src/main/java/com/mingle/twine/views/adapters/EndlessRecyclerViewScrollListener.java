/*
 * Scroll listener for infinite lists that requests the next page when the last visible row comes
 * within a threshold of the end, but only after the user has dragged the list. It tracks the item
 * count seen so far, a page counter and a loading flag. A shrinking count restarts paging, a
 * growing count clears the flag, and a trigger sets the flag again and calls the subclass's
 * onLoadMore. reset and setLoading let the owner restart paging or control the flag when a request
 * ends without adding items.
 */
package com.mingle.twine.views.adapters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    /**
     * Number of rows before the end at which loading starts; the grid constructor multiplies it by
     * the span count, for example 2 × 3 spans = 6.
     */
    private int visibleThreshold = 2;
    private boolean userScrolled;
    private int lastVisibleItem;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);

        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            userScrolled = true;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();

        int lastVisibleItem = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisibleItem = getMaxPosition(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A smaller count means the data was replaced, so paging restarts; an empty list is
        // treated as still loading until items appear.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = 0;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A grown count means the requested page arrived; the new count is recorded so the next
        // load waits for another increase.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Fires only after a drag has been seen. Example: with 20 items and last visible position
        // 19, 19 + 2 > 20, so onLoadMore(currentPage, 20) runs; with last visible position 18, 20
        // is not greater than 20, so nothing happens.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount && userScrolled) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }

        this.lastVisibleItem = lastVisibleItem;

    }

    /**
     * Returns the largest of the per-span positions; an empty array gives 0.
     */
    public int getMaxPosition(int[] positions) {
        int size = positions.length;
        int maxPosition = 0;
        for (int i = 0; i < size; i++) {
            if (i == 0) maxPosition = positions[i];
            else if (positions[i] > maxPosition) maxPosition = positions[i];
        }
        return maxPosition;
    }

    /**
     * Unlike a shrinking count, this leaves loading false and clears the drag flag, so no load
     * fires until the user drags again.
     */
    public void reset() {
        this.currentPage = 0;
        this.previousTotalItemCount = 0;
        this.loading = false;
        this.userScrolled = false;
    }

    /**
     * Setting false lets the next qualifying scroll load again even if the count did not grow, for
     * example after a page that returned no items.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The grid variant scales the threshold by the span count, so it is measured in whole rows of
     * items.
     */
    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
