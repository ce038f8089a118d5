/*
 * Holds a reply with a list of EventHot entries from "result-set" and a separate int record total.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.EventHot;

import java.util.ArrayList;

public class EventHotResponse extends BaseResponse {
    /**
     * Read from its own key, so it can differ from the list's size.
     */
    private int TotalRecord;

    @SerializedName("result-set")
    private ArrayList<EventHot> listData;

    public ArrayList<EventHot> getListData() {
        return listData;
    }

    public int getTotalRecord() {
        return TotalRecord;
    }
}
