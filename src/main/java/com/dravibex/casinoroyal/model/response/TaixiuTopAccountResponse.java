/*
 * Holds a reply with a list of TaixiuTopAccount entries from "result-set" and an int row total.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.TaixiuTopAccount;

import java.util.ArrayList;

public class TaixiuTopAccountResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<TaixiuTopAccount> listData;

    public ArrayList<TaixiuTopAccount> getListData() {
        return listData;
    }

    public void setListData(ArrayList<TaixiuTopAccount> listData) {
        this.listData = listData;
    }

    /**
     * Read from its own key and may differ from getListData().size(); it has no setter.
     */
    public int getTotalRow() {
        return TotalRow;
    }
}
