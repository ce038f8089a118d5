/*
 * Holds only page and pageSize, without BaseRequest's credentials or os field.
 */
package com.dravibex.casinoroyal.model.request;

public class GetTopClottRequest {

    private int page ;

    private int pageSize ;

    public GetTopClottRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
