/*
 * Holds a read-only reply with an int row total and a list of TaixiuTopPlaying entries from
 * "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.TaixiuTopPlaying;

import java.util.ArrayList;

public class TaixiuTopPlayingResponse extends BaseResponse {
    private int TotalRow;

    @SerializedName("result-set")
    private ArrayList<TaixiuTopPlaying> listData;

    public int getTotalRow() {
        return TotalRow;
    }

    /**
     * Null when the reply has no "result-set" key.
     */
    public ArrayList<TaixiuTopPlaying> getListData() {
        return listData;
    }
}
