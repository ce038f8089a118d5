/*
 * Carries one session ID, with credentials captured by BaseRequest.
 */
package com.dravibex.casinoroyal.model.request;

public class SessionResultRequest extends BaseRequest{

    private int sessionID;

    public SessionResultRequest(int sessionID) {
        this.sessionID = sessionID;
    }
}
