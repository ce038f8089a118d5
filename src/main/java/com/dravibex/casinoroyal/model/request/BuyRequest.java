/*
 * Carries a tab ID and item ID for a purchase, plus credentials captured by BaseRequest.
 */
package com.dravibex.casinoroyal.model.request;

import android.content.Context;

public class BuyRequest extends BaseRequest{
    private Context context;

    private int tabID;

    private int itemID;

    public BuyRequest( int tabID, int itemID) {
        this.tabID = tabID;
        this.itemID = itemID;

    }
}
