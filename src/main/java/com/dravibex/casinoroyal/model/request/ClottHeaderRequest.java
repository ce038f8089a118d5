/*
 * Carries one session ID plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class ClottHeaderRequest extends BaseRequest{
    private int sessionID;

    public ClottHeaderRequest(int sessionID) {
        this.sessionID = sessionID;
    }
}
