/*
 * Holds a reply whose only added content is a read-only list of ItemPrices entries from
 * "result-set", null when the key is missing.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemPrices;

import java.util.ArrayList;

public class GetListPricesResponse extends BaseResponse {

    @SerializedName("result-set")
    private ArrayList<ItemPrices> listData;

    public ArrayList<ItemPrices> getListData() {
        return listData;
    }
}
