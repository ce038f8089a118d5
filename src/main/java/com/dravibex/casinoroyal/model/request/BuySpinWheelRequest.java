/*
 * Carries one spin wheel type code plus the inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class BuySpinWheelRequest extends BaseRequest{
    private int type;

    public BuySpinWheelRequest(int type) {
        this.type = type;
    }
}
