/*
 * Carries the receiving account name to check, along with the sender's inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class CheckReceiveAccGiftRequest  extends BaseRequest{
    private String reciveAccountName ;

    public CheckReceiveAccGiftRequest(String reciveAccountName) {
        this.reciveAccountName = reciveAccountName;
    }
}
