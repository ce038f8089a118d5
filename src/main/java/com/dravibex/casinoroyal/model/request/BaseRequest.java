/*
 * Base for most request types: every subclass constructor implicitly runs this one, so each
 * request captures the stored account ID, name and token at the moment it is built.
 */
package com.dravibex.casinoroyal.model.request;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.config.Utils;

public class BaseRequest {
    private String os = "android";
    private int accountID;
    private String accountName;
    private String accessToken;

    public BaseRequest() {
        this.accountID = Utils.getAccountId(CasinoRoyalApplication.INSTANCE);
        this.accountName = Utils.getAccountName(CasinoRoyalApplication.INSTANCE);
        this.accessToken = Utils.getToken(CasinoRoyalApplication.INSTANCE);
    }
}
