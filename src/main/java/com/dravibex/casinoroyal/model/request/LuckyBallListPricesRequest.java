/*
 * Carries a quantity and a lucky ball ID, in that constructor order, plus inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class LuckyBallListPricesRequest extends BaseRequest{
    private int Quantity;
    private int LuckyBallID;
    public LuckyBallListPricesRequest (int Quantity,int LuckyBallID){
        this.Quantity = Quantity;
        this.LuckyBallID = LuckyBallID;
    }
}
