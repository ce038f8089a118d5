/*
 * Carries tab and item IDs with paging, plus inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class ItemMarketRequest extends BaseRequest {
    private int page;
    private int pageSize;

    private int itemID;

    private int tabID;

    /**
     * Argument order is tabID, itemID, page, pageSize, unlike the field order.
     */
    public ItemMarketRequest(int tabID ,int itemID, int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        this.itemID = itemID;
        this.tabID = tabID;
    }
}
