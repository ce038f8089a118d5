/*
 * Holds a reply with a list of ItemBox entries from "result-set" and an int row total, each with a
 * getter and setter.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemBox;

import java.util.ArrayList;

public class ItemBoxResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<ItemBox> listData;

    public ArrayList<ItemBox> getListData() {
        return listData;
    }

    /**
     * Stores the passed reference as is, so a later change to that list shows through getListData.
     */
    public void setListData(ArrayList<ItemBox> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }

    public void setTotalRow(int totalRow) {
        TotalRow = totalRow;
    }
}
