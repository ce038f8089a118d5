/*
 * Carries an agency purchase: item type, item ID and the receiving account name, plus the sender's
 * credentials from BaseRequest.
 */
package com.dravibex.casinoroyal.model.request;

public class AgencyBuyRequest extends BaseRequest{
    private int itemType;
    private int itemID;
    private String reciveAccountName;

    public AgencyBuyRequest(int itemType, int itemID, String reciveAccountName) {
        this.itemType = itemType;
        this.itemID = itemID;
        this.reciveAccountName = reciveAccountName;
    }
}
