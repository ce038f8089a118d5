/*
 * Callback with one method that receives a tab position.
 */
package com.dravibex.casinoroyal.config.i;

public interface ChangeBackgroundTab {
    void changeBackgroundTab(int position);
}
