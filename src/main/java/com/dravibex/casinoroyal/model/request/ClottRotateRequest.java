/*
 * Carries a number and a session ID, in that constructor order, plus credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class ClottRotateRequest extends BaseRequest{
    private int number;
    private int sessionID;

    public ClottRotateRequest(int number, int sessionID) {
        this.number = number;
        this.sessionID = sessionID;
    }
}
