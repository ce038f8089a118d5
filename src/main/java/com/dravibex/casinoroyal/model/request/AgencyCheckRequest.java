/*
 * Holds only an account name, without BaseRequest's credentials or os field.
 */
package com.dravibex.casinoroyal.model.request;

public class AgencyCheckRequest {
    private String accountName;

    public AgencyCheckRequest(String accountName) {
        this.accountName = accountName;
    }
}
