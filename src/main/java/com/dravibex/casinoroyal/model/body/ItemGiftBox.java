/*
 * Mutable holder for one gift-box entry: twelve fields, each with a getter and setter that store
 * values unchecked, dates included as raw strings. It carries both a sender name and an account
 * name, plus a double ID alongside an int ItemId, and setters change only their own field.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

/**
 * Serializable with only primitive and String fields, so every field is written. With no
 * serialVersionUID declared, adding or removing a field changes the default UID, and copies
 * serialized before the change then fail to load.
 */
public class ItemGiftBox implements Serializable {
    /**
     * Exact only for whole numbers up to 2^53, since it is a double rather than an int like
     * ItemId.
     */
    private double ID;
    private String ImagePath;
    private int Number;
    private String ItemName;
    private int STT;
    private int PricePoint;
    private String UpdateDate;
    private int ItemId;
    private String CreateDate;
    /**
     * SenderAccountName and AccountName are separate fields with separate setters; nothing here
     * keeps them different or equal.
     */
    private String SenderAccountName;
    private String Link;
    private String AccountName;

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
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

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public double getID() {
        return ID;
    }

    public void setID(double ID) {
        this.ID = ID;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getSenderAccountName() {
        return SenderAccountName;
    }

    public void setSenderAccountName(String senderAccountName) {
        SenderAccountName = senderAccountName;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }
}
