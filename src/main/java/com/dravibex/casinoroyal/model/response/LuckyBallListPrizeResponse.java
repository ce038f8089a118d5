/*
 * Holds a read-only reply with an int row total and a list of LuckyBallPrize entries mapped from
 * "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.LuckyBallPrize;

import java.util.ArrayList;

public class LuckyBallListPrizeResponse extends BaseResponse {
    private int TotalRow;
    @SerializedName("result-set")
    private ArrayList<LuckyBallPrize> listData;

    public int getTotalRow() {
        return TotalRow;
    }

    /**
     * Returns null if the reply had no "result-set" key.
     */
    public ArrayList<LuckyBallPrize> getListData() {
        return listData;
    }
}
