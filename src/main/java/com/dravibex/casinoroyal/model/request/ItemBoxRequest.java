/*
 * Carries an item type code and paging plus credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class ItemBoxRequest extends BaseRequest {
    private int pageSize;
    private int page;
    private  int type;

    /**
     * Takes type first, then page and pageSize.
     */
    public ItemBoxRequest(int type ,int page, int pageSize) {
        this.pageSize = pageSize;
        this.page = page;
        this.type = type;
    }
}
