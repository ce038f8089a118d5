/*
 * Read-only price entry of four ints. No constructor or setter assigns them, so they keep 0 unless
 * set by reflective field access, and the getters return them unchanged.
 */
package com.dravibex.casinoroyal.model.body;

public class ItemPrices {
    private int PriceID;                           //Id dong gia
    private int LuckyBallID;                       //Id trang
    private int Quantity;                          //So luong
    private int PricePoint;                        //Gia tri trang

    public int getPriceID() {
        return PriceID;
    }

    public int getLuckyBallID() {
        return LuckyBallID;
    }

    public int getQuantity() {
        return Quantity;
    }

    public int getPricePoint() {
        return PricePoint;
    }
}
