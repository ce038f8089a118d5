/*
 * Carries a single voucher item ID plus the inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class BuyVoucherRequest extends BaseRequest{

    private int itemID ;

    public BuyVoucherRequest(int itemID) {
        this.itemID = itemID;
    }
}
