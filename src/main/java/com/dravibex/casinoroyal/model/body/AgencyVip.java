/*
 * Read-only item entry: five ints, an image path and a name, each behind a getter. No constructor
 * or setter assigns them, so values arrive only by reflective field access; otherwise ints read 0
 * and strings null.
 */
package com.dravibex.casinoroyal.model.body;

public class AgencyVip {
    private int STT;
    private int ItemID;
    private int PricePoint;
    private int DiscountRate;
    private int SalePoint;
    private String ImagePath;
    private String ItemName;

    public int getSTT() {
        return STT;
    }

    public int getItemID() {
        return ItemID;
    }

    public int getPricePoint() {
        return PricePoint;
    }

    public int getDiscountRate() {
        return DiscountRate;
    }

    public int getSalePoint() {
        return SalePoint;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public String getItemName() {
        return ItemName;
    }
}
