/*
 * Carries page, pageSize and a session ID, in that constructor order, plus inherited account
 * credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class TaixiuSessionRequest extends BaseRequest{

    private int page;

    private int pageSize;

    private int sessionID;

    public TaixiuSessionRequest(int page, int pageSize,int sessionID) {
        this.page = page;
        this.pageSize = pageSize;
        this.sessionID = sessionID;
    }
}
