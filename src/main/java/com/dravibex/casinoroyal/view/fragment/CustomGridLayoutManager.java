/*
 * A false flag makes both can-scroll queries report false, so the RecyclerView ignores drags on
 * either axis, while true keeps the answer of the grid's orientation.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager whose manual scrolling can be switched off.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the grid scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Combined with the super result, so a vertical grid never reports horizontal scrolling.
        return isScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
