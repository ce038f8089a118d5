/*
 * Holds a reply with a list of ItemGiftBox entries from "result-set" and an int row total, both
 * settable after parsing.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemGiftBox;

import java.util.ArrayList;

public class GiftBoxResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<ItemGiftBox> listData;

    public ArrayList<ItemGiftBox> getListData() {
        return listData;
    }

    public void setListData(ArrayList<ItemGiftBox> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }

    /**
     * Sets only the total; it is not kept in step with the list's size.
     */
    public void setTotalRow(int totalRow) {
        TotalRow = totalRow;
    }
}
