/*
 * Holds a reply with a list of TabMenu entries from "result-set", kept in mListData and read
 * through getmListData.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.TabMenu;

import java.util.ArrayList;

public class TabMenuResponse extends BaseResponse {

    @SerializedName("result-set")
    private ArrayList<TabMenu> mListData;

    public ArrayList<TabMenu> getmListData() {
        return mListData;
    }
}
