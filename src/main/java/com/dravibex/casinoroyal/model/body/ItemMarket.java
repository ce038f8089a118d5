/*
 * Plain data holder for one market item: a row number, id, name, image path, a price in points and
 * a link. The field names are the reply's own keys, each with a getter and a setter.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

/**
 * Serializable, so it can be placed in a Bundle for the item screens. The key is ItemId, as in
 * ItemBox, not ItemID.
 */
public class ItemMarket implements Serializable {

    private int STT;
    private int ItemId;
    private String ItemName;
    private String ImagePath;
    /**
     * Whole points; Utils.formatPoint can show it with dot grouping.
     */
    private int PricePoint;
    private String Link;

    public int getSTT() {
        return STT;
    }

    public void setSTT(int STT) {
        this.STT = STT;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public int getPricePoint() {
        return PricePoint;
    }

    public void setPricePoint(int pricePoint) {
        PricePoint = pricePoint;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
}
