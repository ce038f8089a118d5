/*
 * Holds a reply with five int spin and point counters, each with only a getter and each left at 0
 * when missing from the JSON.
 */
package com.dravibex.casinoroyal.model.response;

public class BuySpinWheelResponse extends BaseResponse {
    private int Spin, TotalSpin, UsedSpin, CurrentSpin, TotalPoint;

    public int getSpin() {
        return Spin;
    }

    public int getTotalSpin() {
        return TotalSpin;
    }

    public int getUsedSpin() {
        return UsedSpin;
    }

    public int getCurrentSpin() {
        return CurrentSpin;
    }

    public int getTotalPoint() {
        return TotalPoint;
    }
}
