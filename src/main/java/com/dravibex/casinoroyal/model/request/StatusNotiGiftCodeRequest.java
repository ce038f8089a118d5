/*
 * Carries a status code and appNotiID plus credentials; the constructor takes status first.
 */
package com.dravibex.casinoroyal.model.request;

public class StatusNotiGiftCodeRequest extends BaseRequest{
    private String appNotiID;
    private int status;

    public StatusNotiGiftCodeRequest(int status,String appNotiID) {
        this.appNotiID = appNotiID;
        this.status = status;
    }
}
