/*
 * Holds a read-only reply with an int row total and a list of ItemHistoryClott entries from
 * "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemHistoryClott;

import java.util.ArrayList;

public class HistoryClottResponse extends BaseResponse {
    /**
     * Comes from its own key, so it need not equal listData's size.
     */
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<ItemHistoryClott> listData;

    public int getTotalRow() {
        return TotalRow;
    }

    public ArrayList<ItemHistoryClott> getListData() {
        return listData;
    }
}
