/*
 * Carries a single spin price ID along with inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class BuySpinDBVRequest extends BaseRequest{
    private int spinPriceID;
    public BuySpinDBVRequest(int spinPriceID){
        this.spinPriceID = spinPriceID;
    }
}
