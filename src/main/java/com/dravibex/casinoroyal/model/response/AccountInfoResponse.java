/*
 * Holds a reply that, besides BaseResponse's code and description, carries an int flag and a list
 * of AccountInfo entries taken from the JSON key "result-set".
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.AccountInfo;

import java.util.ArrayList;

public class AccountInfoResponse extends BaseResponse {
    private int IsVipShop;

    /**
     * Null rather than empty when "result-set" is absent from the reply.
     */
    @SerializedName("result-set")
    private ArrayList<AccountInfo> listData;

    public ArrayList<AccountInfo> getListData() {
        return listData;
    }

    public void setListData(ArrayList<AccountInfo> listData) {
        this.listData = listData;
    }

    public int getIsVipShop() {
        return IsVipShop;
    }

    public void setIsVipShop(int isVipShop) {
        IsVipShop = isVipShop;
    }
}
