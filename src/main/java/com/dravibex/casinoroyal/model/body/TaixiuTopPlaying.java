/*
 * Read-only ranking row holding a position number, account id, account and nick names, and current
 * points, with getters only; unlike its sibling rows it does not implement Serializable.
 */
package com.dravibex.casinoroyal.model.body;

public class TaixiuTopPlaying {

    private int STT;
    private int AccountID;
    private String AccountName;
    private String NickName;
    private int CurrentPoint;

    public int getSTT() {
        return STT;
    }

    public int getAccountID() {
        return AccountID;
    }

    public int getCurrentPoint() {
        return CurrentPoint;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAccountName() {
        return AccountName;
    }
}
