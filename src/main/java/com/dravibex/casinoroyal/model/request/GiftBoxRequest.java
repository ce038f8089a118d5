/*
 * Carries a page number and page size plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class GiftBoxRequest extends BaseRequest{

    private int page ;

    private int pageSize ;

    public GiftBoxRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
