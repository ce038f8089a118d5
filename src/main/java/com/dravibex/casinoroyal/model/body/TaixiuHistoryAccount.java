/*
 * Read-only record of one account's bet in a session, holding the bet amount, chosen and winning
 * location ids, result text, refund and prize values, status and timestamps behind getters only,
 * so an instance is filled from outside, such as by Java deserialization, and callers cannot
 * change it.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

public class TaixiuHistoryAccount implements Serializable {

    private int STT;
    private int SessionID;
    private int AccountID;
    private String AccountName;
    private int BetAccountID;
    private int BetValue;
    /**
     * LocationID and LocationIDWin are separate ints; whether they match is left to callers, since
     * this class derives nothing from them.
     */
    private int LocationID;
    private int LocationIDWin;
    private String CreateTime;
    private String UpdateTime;
    /**
     * ResultNumb is kept as a String and never parsed here, so its layout is set by whoever fills
     * the object.
     */
    private String ResultNumb;
    private int RefundValue;
    private int PrizeValue;
    private int Status;

    public int getStatus() {
        return Status;
    }

    public String getResultNumb() {
        return ResultNumb;
    }

    public int getAccountID() {
        return AccountID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getLocationID() {
        return LocationID;
    }

    public int getBetAccountID() {
        return BetAccountID;
    }

    public int getLocationIDWin() {
        return LocationIDWin;
    }

    public int getSTT() {
        return STT;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getPrizeValue() {
        return PrizeValue;
    }

    public int getSessionID() {
        return SessionID;
    }

    public int getRefundValue() {
        return RefundValue;
    }

    public int getBetValue() {
        return BetValue;
    }

    public String getAccountName() {
        return AccountName;
    }
}
