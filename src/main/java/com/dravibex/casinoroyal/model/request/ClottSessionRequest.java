/*
 * Carries paging and a session ID plus inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class ClottSessionRequest extends BaseRequest{
    private int pageSize;
    private int page;
    private int sessionID;

    /**
     * Takes page before pageSize, the reverse of the field order.
     */
    public ClottSessionRequest(int page, int pageSize,int sessionID) {
        this.pageSize = pageSize;
        this.page = page;
        this.sessionID = sessionID;
    }
}
