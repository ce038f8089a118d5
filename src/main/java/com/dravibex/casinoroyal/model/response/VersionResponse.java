/*
 * Holds a reply whose only added content is a list of Version entries from "result-set", with a
 * getter and setter.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.Version;

import java.util.ArrayList;

public class VersionResponse extends BaseResponse {
    @SerializedName("result-set")
    private ArrayList<Version> listData;

    public ArrayList<Version> getListData() {
        return listData;
    }

    public void setListData(ArrayList<Version> listData) {
        this.listData = listData;
    }
}
