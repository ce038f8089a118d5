/*
 * Holds a reply with a list of TaixiuTopSession entries from "result-set" and an int row total.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.TaixiuTopSession;

import java.util.ArrayList;

public class TaixiuTopSessionResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<TaixiuTopSession> listData;

    public ArrayList<TaixiuTopSession> getListData() {
        return listData;
    }

    /**
     * Replaces the list without copying it; TotalRow keeps its parsed value.
     */
    public void setListData(ArrayList<TaixiuTopSession> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }
}
