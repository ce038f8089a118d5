/*
 * Holds a reply with a list of History entries from "result-set" plus an int record total; both
 * have getters only.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.History;

import java.util.ArrayList;

public class HistoryResponse extends BaseResponse {
    private int TotalRecord;

    @SerializedName("result-set")
    private ArrayList<History> listData;

    public ArrayList<History> getListData() {
        return listData;
    }

    public int getTotalRecord() {
        return TotalRecord;
    }
}
