/*
 * Mutable data holder for one voucher item whose eight private fields each have a plain getter and
 * setter that read or assign the value directly, with no checks, conversion or copying, so callers
 * fill it through the setters and read it back through the getters.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change will not read back.
 */
public class ItemVoucher implements Serializable {

    private int STT;
    private int ItemID;
    private int DiscountRate;
    private int PricePoint;
    private int Amount;
    private String ItemName;
    private String ImagePath;
    private String Link;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public int getSTT() {
        return STT;
    }

    public void setSTT(int STT) {
        this.STT = STT;
    }

    public int getPricePoint() {
        return PricePoint;
    }

    public void setPricePoint(int pricePoint) {
        PricePoint = pricePoint;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public int getDiscountRate() {
        return DiscountRate;
    }

    public void setDiscountRate(int discountRate) {
        DiscountRate = discountRate;
    }
}
