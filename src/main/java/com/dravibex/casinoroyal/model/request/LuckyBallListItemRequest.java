/*
 * Carries one lucky ball type code plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class LuckyBallListItemRequest extends BaseRequest{
    private int LuckyBallType;
    public LuckyBallListItemRequest (int LuckyBallType){
        this.LuckyBallType = LuckyBallType;
    }
}
