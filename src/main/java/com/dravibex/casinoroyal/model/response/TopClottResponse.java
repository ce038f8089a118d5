/*
 * Holds a read-only reply with an int row total and a list of ItemTopClott entries from
 * "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemTopClott;

import java.util.ArrayList;

public class TopClottResponse extends BaseResponse {
    private int TotalRow;

    @SerializedName("result-set")
    private ArrayList<ItemTopClott> listData;

    public int getTotalRow() {
        return TotalRow;
    }

    public ArrayList<ItemTopClott> getListData() {
        return listData;
    }
}
