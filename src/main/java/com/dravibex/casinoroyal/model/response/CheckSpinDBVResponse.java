/*
 * Holds a reply with three read-only int values, Spin, SpinFree and Position, each 0 if missing.
 */
package com.dravibex.casinoroyal.model.response;

public class CheckSpinDBVResponse extends BaseResponse {
    private int Spin, SpinFree, Position;

    public int getSpin() {
        return Spin;
    }

    public int getSpinFree() {
        return SpinFree;
    }

    public int getPosition() {
        return Position;
    }
}
