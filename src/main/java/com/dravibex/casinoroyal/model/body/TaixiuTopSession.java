/*
 * Read-only ranking row holding a position number, account id and name, and a total bet figure,
 * exposed only through getters.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

public class TaixiuTopSession implements Serializable{

    private int STT;
    private int AccountID;
    private String AccountName;
    private int TotalBet;

    public int getSTT() {
        return STT;
    }

    public int getAccountID() {
        return AccountID;
    }

    public int getTotalBet() {
        return TotalBet;
    }

    public String getAccountName() {
        return AccountName;
    }
}
