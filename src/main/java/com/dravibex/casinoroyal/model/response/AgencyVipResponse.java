/*
 * Holds a reply whose only added content is a list of AgencyVip entries mapped from the
 * "result-set" key.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.AgencyVip;

import java.util.ArrayList;

public class AgencyVipResponse extends BaseResponse {
    @SerializedName("result-set")
    private ArrayList<AgencyVip> listData;

    public ArrayList<AgencyVip> getListData() {
        return listData;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setListData(ArrayList<AgencyVip> listData) {
        this.listData = listData;
    }
}
