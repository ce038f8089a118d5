/*
 * Holds a reply with six int values, among them RollNumb and NewPosition, plus a list of
 * DaoBauVatPrize entries from "result-set"; all are read-only.
 */
package com.dravibex.casinoroyal.model.response;

import com.google.gson.annotations.SerializedName;
import com.dravibex.casinoroyal.model.body.DaoBauVatPrize;

import java.util.ArrayList;

public class SpinDaoBauVatResponse extends BaseResponse {
    /**
     * Each defaults to 0 when its key is missing, so a 0 here looks the same as an absent value.
     */
    private int RollNumb, NewPosition, CellType, PrizeID, NextPrizeID, TotalSpin;

    @SerializedName("result-set")
    private ArrayList<DaoBauVatPrize> listData;

    public int getRollNumb() {
        return RollNumb;
    }

    public int getNewPosition() {
        return NewPosition;
    }

    public int getCellType() {
        return CellType;
    }

    public int getPrizeID() {
        return PrizeID;
    }

    public int getNextPrizeID() {
        return NextPrizeID;
    }

    public int getTotalSpin() {
        return TotalSpin;
    }

    public ArrayList<DaoBauVatPrize> getListData() {
        return listData;
    }
}
