/*
 * Scroll listener that asks for another page when the list is scrolled near its start rather than
 * its end, measured by the first visible position. On each scroll it reads the item count,
 * restarts the page counter when the count shrinks, and clears the loading flag once the count
 * grows past what was seen. It then calls onLoadMore with the next page number while near the top.
 * Subclasses supply onLoadMore, and the flag stays set until more items arrive, so a single
 * near-top position does not fire repeated requests.
 */
package com.mingle.twine.views.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class BottomEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    /**
     * Rows from the first position within which a load is triggered; with a value of 2, a first
     * visible position of 0, 1 or 2 qualifies.
     */
    private int visibleThreshold = 2;
    private int lastFirstVisibleItem;
    private boolean userScrolled;

    public BottomEndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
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

        int firstVisibleItem = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            firstVisibleItem = getMinPosition(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        // A smaller count means the data was replaced, so paging restarts from 0; an empty list is
        // treated as still loading, so nothing fires until items appear.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = 0;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A grown count means the previous page arrived; the new count is recorded so the next
        // load waits for another increase.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: with 20 items and first visible position 1, 1 - 2 <= 0, so currentPage is
        // incremented and onLoadMore(currentPage, 20) runs.
        if (!loading && firstVisibleItem - visibleThreshold <= 0) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }

        lastFirstVisibleItem = lastFirstVisibleItem;

    }

    /**
     * Returns the smallest of the per-span positions; an empty array gives 0.
     */
    public int getMinPosition(int[] positions) {
        int size = positions.length;
        int minPosition = 0;
        for (int i = 0; i < size; i++) {
            if (i == 0) minPosition = positions[i];
            else if (positions[i] < minPosition) minPosition = positions[i];
        }
        return minPosition;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
