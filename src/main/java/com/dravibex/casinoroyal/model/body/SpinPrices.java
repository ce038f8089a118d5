/*
 * Read-only spin price option exposing its id, point price, spin quantity and status through
 * getters only, so the fields stay 0 unless set from outside, for example by reflection.
 */
package com.dravibex.casinoroyal.model.body;

public class SpinPrices {

    private int SpinPriceID;
    private int PricePoint;
    private int SpinQuantity;
    private int Status;

    public int getPricePoint() {
        return PricePoint;
    }

    public int getSpinQuantity() {
        return SpinQuantity;
    }

    public int getStatus() {
        return Status;
    }

    public int getSpinPriceID() {
        return SpinPriceID;
    }
}
