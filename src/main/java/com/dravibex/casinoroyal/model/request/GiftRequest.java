/*
 * Carries the receiving account name and an item ID, with the sender's credentials from
 * BaseRequest.
 */
package com.dravibex.casinoroyal.model.request;

public class GiftRequest extends BaseRequest{

    private String reciveAccountName ;

    private int itemID ;

    public GiftRequest(String reciveAccountName, int itemID) {
        this.reciveAccountName = reciveAccountName;
        this.itemID = itemID;
    }
}
