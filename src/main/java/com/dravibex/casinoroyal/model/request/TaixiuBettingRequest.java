/*
 * Carries a location ID and a bet value, in that constructor order, plus inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class TaixiuBettingRequest extends BaseRequest{
    private int locationID;

    private int betValue;

    public TaixiuBettingRequest(int locationID, int betValue) {
        this.locationID = locationID;
        this.betValue = betValue;
    }
}
