/*
 * Holds a reply with a list of ItemMarket entries from "result-set" and an int row total, both
 * replaceable through setters.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemMarket;

import java.util.ArrayList;

public class ItemMarketResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<ItemMarket> listData;

    public ArrayList<ItemMarket> getListData() {
        return listData;
    }

    public void setListData(ArrayList<ItemMarket> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }

    /**
     * Changing the total does not touch listData; the two are set independently.
     */
    public void setTotalRow(int totalRow) {
        TotalRow = totalRow;
    }
}
