/*
 * Read-only record of one history entry: fifteen fields, each with a getter. No constructor or
 * setter assigns them, so values arrive only through reflective field access; otherwise ints read
 * 0 and strings null.
 */
package com.dravibex.casinoroyal.model.body;

public class ItemHistoryClott {
    /**
     * Kept as a String, like ResultNumb, so its text comes back exactly as stored, leading zeros
     * included.
     */
    private String NumberSet;           //Số cược
    private String PrizeName;               //Ten giai thuong
    private int STT;                       //So thu tu
    private int Status;                    //Trang thai
    private String ResultNumb;             //ket qua lui ma
    private int PricePoint;                //Gia kèo
    private int PrizePoint;                //Gia tri Reward
    /**
     * Dates here are raw strings; nothing in this class parses or orders them.
     */
    private String CreateDate;             //Ngày mua kèo
    private int CLOTT_TicketID;            //Id vé
    /**
     * Same int field name as in ClottSession, so values from the two classes can be compared
     * directly.
     */
    private int CLOTT_SessionID;           //Id ca
    private int PrizeID;                   //Loai giai huong
    private int Source;                    //Nguon tu
    private int AccountID;
    private String UpdateDate;
    private String AccountName;

    public int getSTT() {
        return STT;
    }

    public int getStatus() {
        return Status;
    }

    public String getResultNumb() {
        return ResultNumb;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public int getPricePoint() {
        return PricePoint;
    }

    public int getPrizePoint() {
        return PrizePoint;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getCLOTT_TicketID() {
        return CLOTT_TicketID;
    }

    public int getCLOTT_SessionID() {
        return CLOTT_SessionID;
    }

    public int getPrizeID() {
        return PrizeID;
    }

    public int getSource() {
        return Source;
    }

    public int getAccountID() {
        return AccountID;
    }

    public String getNumberSet() {
        return NumberSet;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public String getAccountName() {
        return AccountName;
    }
}
