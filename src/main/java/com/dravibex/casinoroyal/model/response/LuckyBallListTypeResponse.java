/*
 * Holds a reply with a read-only list of LuckyBallType entries from "result-set", which stays null
 * when that key is absent.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.LuckyBallType;

import java.util.ArrayList;

public class LuckyBallListTypeResponse extends BaseResponse {

    @SerializedName("result-set")
    private ArrayList<LuckyBallType> listData;

    public ArrayList<LuckyBallType> getListData() {
        return listData;
    }
}
