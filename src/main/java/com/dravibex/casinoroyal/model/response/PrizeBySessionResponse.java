/*
 * Holds a reply whose only added content is a list of PrizeBySession entries from "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.PrizeBySession;

import java.util.ArrayList;

public class PrizeBySessionResponse extends BaseResponse {
    @SerializedName("result-set")
    private ArrayList<PrizeBySession> listData;

    public ArrayList<PrizeBySession> getListData() {
        return listData;
    }

    /**
     * Stores the given reference directly, so the caller's list and this field are the same
     * object.
     */
    public void setListData(ArrayList<PrizeBySession> listData) {
        this.listData = listData;
    }
}
