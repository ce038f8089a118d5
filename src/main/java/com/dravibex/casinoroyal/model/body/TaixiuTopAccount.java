/*
 * Read-only ranking row holding a position number, account id and name, and a total prize figure,
 * exposed only through getters.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

public class TaixiuTopAccount implements Serializable{

    private int STT;
    private int AccountID;
    private String AccountName;
    private int TotalPrize;

    public int getSTT() {
        return STT;
    }

    public int getAccountID() {
        return AccountID;
    }

    public int getTotalPrize() {
        return TotalPrize;
    }

    public String getAccountName() {
        return AccountName;
    }
}
