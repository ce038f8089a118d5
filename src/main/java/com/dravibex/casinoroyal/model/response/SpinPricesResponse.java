/*
 * Holds a reply with a read-only list of SpinPrices entries from "result-set", null when the reply
 * lacks that key.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.SpinPrices;

import java.util.ArrayList;

public class SpinPricesResponse extends BaseResponse {

    @SerializedName("result-set")
    private ArrayList<SpinPrices> listData;

    public ArrayList<SpinPrices> getListData() {
        return listData;
    }
}
