package com.dravibex.casinoroyal.model.body;

/**
 * One leaderboard row, listed by TopClottAdapter in ClottTop; getters only.
 */
public class ItemTopClott {
    private int AccountID;               //Id tai khoan
    private String AccountName;            //Ten tai khoan
    private int CountPrize;              //So lan trung
    private int TotalPrize;              //Tong gia tri trung
    private int STT;                     //So thu tu

    public int getSTT() {
        return STT;
    }

    public int getAccountID() {
        return AccountID;
    }

    public int getCountPrize() {
        return CountPrize;
    }

    public int getTotalPrize() {
        return TotalPrize;
    }

    public String getAccountName() {
        return AccountName;
    }
}
