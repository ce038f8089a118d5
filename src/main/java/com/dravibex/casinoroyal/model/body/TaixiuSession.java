/*
 * Read-only snapshot of one betting session, holding per-side bet totals, maximum bets and turn
 * counts for Tai and Xiu, session status, winning location, result text, fund, refund and award
 * totals, and a set of timing strings, all behind getters only, so values arrive from outside, for
 * example by deserialization, and callers see them as fixed.
 */
package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

public class TaixiuSession implements Serializable{

    private int SessionID;
    /**
     * Each Tai field has a Xiu counterpart below; nothing here checks that a side's total is at
     * least its maximum bet.
     */
    private int TotalBetTai;
    private int MaxBetTai;
    private int TurnBuyTai;
    /**
     * Time fields are strings and are never parsed, so checks such as whether the current time
     * lies between StartBetTime and EndBetTime fall to the caller, using whatever format the
     * source sends.
     */
    private String EndBetTime;
    private String NextSessionTime;
    private int TotalBetXiu;
    private int MaxBetXiu;
    private int TurnBuyXiu;
    private int SessionStatus;
    private int LocationIDWin;
    private String ResultNumb;
    /**
     * These totals are int, so each is capped at 2,147,483,647, and no sum across them is computed
     * here.
     */
    private int TotalFund;
    private int TotalRefund;
    private int TotalAward;
    private String CreateDate;
    private String UpdateDate;
    private String UpdateUser;
    private String PrizeTime;
    private int STT;
    private String StartBetTime;

    public String getResultNumb() {
        return ResultNumb;
    }

    public String getPrizeTime() {
        return PrizeTime;
    }

    public String getEndBetTime() {
        return EndBetTime;
    }

    public String getNextSessionTime() {
        return NextSessionTime;
    }

    public int getTurnBuyXiu() {
        return TurnBuyXiu;
    }

    public int getTotalBetXiu() {
        return TotalBetXiu;
    }

    public int getTotalFund() {
        return TotalFund;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getTurnBuyTai() {
        return TurnBuyTai;
    }

    public int getMaxBetXiu() {
        return MaxBetXiu;
    }

    public int getLocationIDWin() {
        return LocationIDWin;
    }

    public int getSTT() {
        return STT;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getStartBetTime() {
        return StartBetTime;
    }

    public int getTotalBetTai() {
        return TotalBetTai;
    }

    public int getMaxBetTai() {
        return MaxBetTai;
    }

    public int getSessionStatus() {
        return SessionStatus;
    }

    public int getTotalRefund() {
        return TotalRefund;
    }

    public int getTotalAward() {
        return TotalAward;
    }

    public String getUpdateUser() {
        return UpdateUser;
    }

    public int getSessionID() {
        return SessionID;
    }
}
