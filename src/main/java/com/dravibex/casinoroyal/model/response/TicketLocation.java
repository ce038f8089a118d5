/*
 * Holds a reply with a list of Province entries from "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketLocation extends BaseResponse {
    /**
     * Has no access modifier, so classes in this package can reach it directly.
     */
    @SerializedName("result-set")
    List<Province> listData;

    public List<Province> getListData() {
        return listData;
    }
}
