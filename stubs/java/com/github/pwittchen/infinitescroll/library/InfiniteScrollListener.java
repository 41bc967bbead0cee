// Stand-in for the InfiniteScroll library's listener (com.github.pwittchen.infinitescroll.library).
package com.github.pwittchen.infinitescroll.library;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onScrolledToEnd whenever the list shows its last item and holds at least one full page
 * (maxItemsPerRequest items); a shorter list has had its last page.
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private final int maxItemsPerRequest;
    private final LinearLayoutManager layoutManager;

    public InfiniteScrollListener(int maxItemsPerRequest, LinearLayoutManager layoutManager) {
        this.maxItemsPerRequest = maxItemsPerRequest;
        this.layoutManager = layoutManager;
    }

    public abstract void onScrolledToEnd(int firstVisibleItemPosition);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && itemCount >= maxItemsPerRequest
                && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            onScrolledToEnd(layoutManager.findFirstVisibleItemPosition());
        }
    }

    /** Shows the new adapter and returns the list to the given position. */
    protected void refreshView(RecyclerView view, RecyclerView.Adapter adapter, int position) {
        view.setAdapter(adapter);
        view.invalidate();
        view.scrollToPosition(position);
    }
}
