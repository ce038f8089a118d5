/*
 * Holds a reply with a list of ClottSession entries from "result-set" plus two int values read
 * alongside it.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ClottSession;

import java.util.ArrayList;

public class ClottSessionResponse extends BaseResponse {
    /**
     * TotalRow and JackPotFund arrive as separate keys. Nothing here ties TotalRow to listData's
     * size.
     */
    private int TotalRow;
    /**
     * Read-only from outside: only a getter is exposed.
     */
    private int JackPotFund;
    @SerializedName("result-set")
    private ArrayList<ClottSession> listData;

    public ArrayList<ClottSession> getListData() {
        return listData;
    }

    /**
     * Replaces the list reference directly; TotalRow is not updated with it.
     */
    public void setListData(ArrayList<ClottSession> listData) {
        this.listData = listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }

    public int getJackPotFund() {
        return JackPotFund;
    }
}
