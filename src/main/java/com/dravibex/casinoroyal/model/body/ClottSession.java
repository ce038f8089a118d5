package com.dravibex.casinoroyal.model.body;

import java.io.Serializable;

/**
 * Serializable, so it can be placed in an Intent or Bundle. All time fields are raw strings and
 * are never parsed here.
 */
public class ClottSession implements Serializable {
    private String ResultNumb;            //Ho lui ma
    private int CLOTT_SessionID;          //ID ca hien tai
    private String UpdateUser;            //Nguoi cap nhat
    private String NextSessionTime;       //Thoi gian bat dau cua ca sau
    private String EndBetTime;            //Thoi gian ket thuc cuoc
    private String StartBetTime;          //Thoi gian bat dau cuoc
    private String PrizeTime;             //Thoi diem mo thuong
    private int SessionType;              //Sang/Chieu

    public String getResultNumb() {
        return ResultNumb;
    }

    public int getCLOTT_SessionID() {
        return CLOTT_SessionID;
    }

    public String getNextSessionTime() {
        return NextSessionTime;
    }

    public String getEndBetTime() {
        return EndBetTime;
    }

    public String getStartBetTime() {
        return StartBetTime;
    }

    public String getPrizeTime() {
        return PrizeTime;
    }

    public int getSessionType() {
        return SessionType;
    }

    public String getUpdateUser() {
        return UpdateUser;
    }
}
