/*
 * Holds a reply with a list of TaixiuHistoryAccount entries from "result-set" and an int row
 * total.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.TaixiuHistoryAccount;

import java.util.ArrayList;

public class TaixiuHistoryAccountResponse extends  BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<TaixiuHistoryAccount> listData;

    public ArrayList<TaixiuHistoryAccount> getListData() {
        return listData;
    }

    /**
     * Only the list can be replaced; TotalRow has no setter and keeps its parsed value.
     */
    public void setListData(ArrayList<TaixiuHistoryAccount> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }
}
