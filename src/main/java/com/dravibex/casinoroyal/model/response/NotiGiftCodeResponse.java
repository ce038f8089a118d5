/*
 * Holds a reply with a list of NotiGiftCode entries from "result-set" and an int row total, each
 * with a getter and setter.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.NotiGiftCode;

import java.util.ArrayList;

public class NotiGiftCodeResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<NotiGiftCode> listData;

    public ArrayList<NotiGiftCode> getListData() {
        return listData;
    }

    /**
     * Replaces the list reference without copying; TotalRow is left unchanged.
     */
    public void setListData(ArrayList<NotiGiftCode> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }

    public void setTotalRow(int totalRow) {
        TotalRow = totalRow;
    }
}
