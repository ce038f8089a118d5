/*
 * Holds a reply with two read-only ints, TotalBalance and Totalbet, each 0 if missing.
 */
package com.dravibex.casinoroyal.model.response;

public class TaixiuBettingResponse extends  BaseResponse {
    private int TotalBalance, Totalbet;

    public int getTotalBalance() {
        return TotalBalance;
    }

    public int getTotalbet() {
        return Totalbet;
    }
}
