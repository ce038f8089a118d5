package com.dravibex.casinoroyal.config.i;

import android.view.View;

/**
 * Định nghĩa callback khi click vào 1 item trong adapter
 */
public interface MyItemClickListener {
    /**
     * position is the clicked item's index in the adapter's list.
     */
    void onItemClick(View view, int position);
}
