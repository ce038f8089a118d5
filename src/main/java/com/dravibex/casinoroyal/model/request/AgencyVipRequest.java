/*
 * Carries an item type and a VIP package name, with credentials filled in by BaseRequest.
 */
package com.dravibex.casinoroyal.model.request;

public class AgencyVipRequest extends BaseRequest{
    private int itemType;

    //VIP: Ten goi VIP
    private String itemName;

    public AgencyVipRequest(int itemType, String itemName) {
        this.itemType = itemType;
        this.itemName = itemName;
    }
}
