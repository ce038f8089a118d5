/*
 * Carries one session ID plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class PrizeBySessionRequest extends BaseRequest{
    private int sessionID;

    public PrizeBySessionRequest( int sessionID) {
        this.sessionID = sessionID;
    }
}
