/*
 * Carries a log ID string, an item ID and a separate billing access token, alongside the account
 * token from BaseRequest.
 */
package com.dravibex.casinoroyal.model.request;

public class ObtainRequest extends BaseRequest {
    private String logID;
    private int itemID;
    private String billingAccessToken;


    public ObtainRequest(String logID, int itemID, String billingAccessToken) {
        this.logID = logID;
        this.itemID = itemID;
        this.billingAccessToken = billingAccessToken;
    }
}
