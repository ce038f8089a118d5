/*
 * Holds a reply whose only added content is a list of LuckyBallItem entries from "result-set",
 * with a getter and no setter.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.LuckyBallItem;

import java.util.ArrayList;

public class LuckyBallListItemResponse extends BaseResponse {
    @SerializedName("result-set")
    private ArrayList<LuckyBallItem> listData;

    public ArrayList<LuckyBallItem> getListData() {
        return listData;
    }
}
