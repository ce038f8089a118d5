/*
 * Carries one lucky ball ID plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class CheckSpinRequest extends BaseRequest{
    private int LuckyBallID;
    public CheckSpinRequest(int LuckyBallID){
        this.LuckyBallID = LuckyBallID;
    }
}
