/*
 * Holds a reply with a list of TaixiuSession entries from "result-set" and a NowServer string sent
 * beside it.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.TaixiuSession;

import java.util.ArrayList;

public class TaixiuSessionResponse extends BaseResponse {
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String NowServer;
    @SerializedName("result-set")
    private ArrayList<TaixiuSession> listData;

    public ArrayList<TaixiuSession> getListData() {
        return listData;
    }

    public void setListData(ArrayList<TaixiuSession> listData) {
        this.listData = listData;
    }

    public String getNowServer() {
        return NowServer;
    }
}
