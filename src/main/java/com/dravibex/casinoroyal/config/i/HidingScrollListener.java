package com.dravibex.casinoroyal.config.i;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page when the last item comes into view. It asks once,
 * then stays loading until the caller re-arms it with setLoading(false).
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private boolean loading;
    private boolean controlsVisible = true;

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onLoadMore();

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling down hides the controls, scrolling up shows them again
        if (dy > 0 && controlsVisible) {
            controlsVisible = false;
            onHide();
        } else if (dy < 0 && !controlsVisible) {
            controlsVisible = true;
            onShow();
        }

        // GridLayoutManager extends LinearLayoutManager, so this covers both
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (loading || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (totalItemCount > 0 && lastVisible == totalItemCount - 1) {
            loading = true;
            onLoadMore();
        }
    }
}
