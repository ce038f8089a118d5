/*
 * Holds a reply whose added content is a list of SpinTextRun entries, mapped from "result-set" and
 * exposed through a getter only.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.SpinTextRun;

import java.util.ArrayList;

public class SpinTextRunResponse extends BaseResponse {

    @SerializedName("result-set")
    private ArrayList<SpinTextRun> listData;

    public ArrayList<SpinTextRun> getListData() {
        return listData;
    }
}
