/*
 * Carries one number set string plus the inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class BuyClottRequest extends BaseRequest{

    private String numberSet ;

    public BuyClottRequest(String numberSet) {
        this.numberSet = numberSet;
    }
}
