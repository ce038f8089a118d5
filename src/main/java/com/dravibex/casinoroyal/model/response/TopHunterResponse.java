/*
 * Holds a reply whose only added content is a list of ItemTopHunter entries from "result-set",
 * exposed through a getter.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemTopHunter;

import java.util.ArrayList;

public class TopHunterResponse extends BaseResponse {
    @SerializedName("result-set")
    private ArrayList<ItemTopHunter> listData;

    public ArrayList<ItemTopHunter> getListData() {
        return listData;
    }
}
