/*
 * Holds a reply carrying one int jackpot fund beside the base fields.
 */
package com.dravibex.casinoroyal.model.response;

public class BuyClottResponse extends BaseResponse {
    private int JackPotFund;

    public int getJackPotFund() {
        return JackPotFund;
    }
}
