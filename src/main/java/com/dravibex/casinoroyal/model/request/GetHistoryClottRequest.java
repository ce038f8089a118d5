/*
 * Carries paging for history plus inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class GetHistoryClottRequest extends BaseRequest {

    /**
     * The constructor never sets this, so it always stays 0.
     */
    private int sessionID = 0;

    private int page;

    private int pageSize;

    public GetHistoryClottRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
