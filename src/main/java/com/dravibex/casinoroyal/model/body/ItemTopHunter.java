package com.dravibex.casinoroyal.model.body;

/**
 * No setters; Gson fills both values from the reply, and the constructor is not called then.
 */
public class ItemTopHunter {
    String AccountName;
    int CountVipItem;

    public ItemTopHunter(String AccountName, int CountVipItem) {
        this.AccountName = AccountName;
        this.CountVipItem = CountVipItem;
    }

    public int getCountVipItem() {
        return this.CountVipItem;
    }

    public String getAccountName() {
        return this.AccountName;
    }
}
