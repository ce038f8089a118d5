/*
 * Holds a read-only reply with a list of ItemVoucher entries from "result-set" and an int row
 * total.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.ItemVoucher;

import java.util.ArrayList;

public class VoucherResponse extends BaseResponse {
    @SerializedName("result-set")
    private ArrayList<ItemVoucher> listData;
    /**
     * Not covered by the annotation above, which applies only to listData.
     */
    private int TotalRow;

    public ArrayList<ItemVoucher> getListData() {
        return listData;
    }

    public int getTotalRow() {
        return TotalRow;
    }
}
