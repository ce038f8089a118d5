/*
 * Item-click callback passing the view, its position and a checked flag together.
 */
package com.dravibex.casinoroyal.config.i;

import android.view.View;

public interface MyItemClottClickListener {
    void onItemClick(View view, int position, boolean isCheckedItem);
}
