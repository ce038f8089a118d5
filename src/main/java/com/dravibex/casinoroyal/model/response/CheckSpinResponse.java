/*
 * Holds a reply with three read-only int spin counters, each left at 0 when the JSON omits it.
 */
package com.dravibex.casinoroyal.model.response;

public class CheckSpinResponse extends BaseResponse {
    private int CurrentSpin, UsedSpin, Spin;

    public int getCurrentSpin() {
        return CurrentSpin;
    }

    public int getUsedSpin() {
        return UsedSpin;
    }

    public int getSpin() {
        return Spin;
    }
}
