/*
 * Holds a reply describing one item by ID, position and name, together with four int counters for
 * spins and points, all read-only.
 */
package com.dravibex.casinoroyal.model.response;

public class LuckyWheelSpinResponse extends BaseResponse {
    private int ItemID;
    private int Position;

    /**
     * The only non-int field here, so it is null rather than 0 when missing.
     */
    private String ItemName;

    private int TotalSpin, UsedSpin, CurrentSpin, TotalPoint;

    public int getItemID() {
        return ItemID;
    }

    public int getPosition() {
        return Position;
    }

    public String getItemName() {
        return ItemName;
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
