/*
 * Carries a prize type and a lucky ball ID, in that constructor order, plus credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class LuckyBallListPrizeRequest extends BaseRequest{
    private int PrizeType;
    private int LuckyBallID;
    public LuckyBallListPrizeRequest (int PrizeType,int LuckyBallID){
        this.PrizeType = PrizeType;
        this.LuckyBallID = LuckyBallID;
    }
}
