package com.renmetro.xpaylife.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for paged lists. When the user scrolls to within a few rows of the end, it calls
 * onLoadMore once with the next page number: the screen's first page counts as 0, so the first
 * call gets page 1, the next page 2 and so on. It waits for the list to grow before asking again,
 * and starts over from page 0 when the list is emptied.
 * <p>
 * Subclasses override either onLoadMore form: the three-argument form calls the two-argument one.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible one that trigger the next page (multiplied by the span
     * count in a grid).
     */
    private int visibleThreshold = 5;
    private static final int STARTING_PAGE_INDEX = 0;

    private int currentPage = STARTING_PAGE_INDEX;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    private final RecyclerView.LayoutManager mLayoutManager;
    private final LifecycleOwner mOwner;

    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        this(layoutManager, null);
    }

    /**
     * With an owner (for example the hosting fragment), pages are asked for only while the owner
     * is at least started, so no request is made for a screen that is gone.
     */
    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager, LifecycleOwner owner) {
        this.mLayoutManager = layoutManager;
        this.mOwner = owner;
        if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            visibleThreshold = visibleThreshold * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
    }

    private int getLastVisibleItemPosition() {
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            int max = 0;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        return 0;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = getLastVisibleItemPosition();

        // The list shrank (it was cleared and is being reloaded): start over. An emptied list
        // waits for its first page; a list that still has rows counts them as loaded.
        if (totalItemCount < previousTotalItemCount) {
            resetState();
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        // The page asked for last has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount && isOwnerActive()) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    private boolean isOwnerActive() {
        return mOwner == null || mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Forgets the pages counted so far, for a list that is reloaded from its first page.
     */
    public void resetState() {
        this.currentPage = STARTING_PAGE_INDEX;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    /**
     * Called when more rows are needed. page is the next page counted from 0 for the first one,
     * totalItemsCount the rows loaded so far.
     */
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        onLoadMore(page, totalItemsCount);
    }

    public void onLoadMore(int page, int totalItemsCount) {
    }
}
