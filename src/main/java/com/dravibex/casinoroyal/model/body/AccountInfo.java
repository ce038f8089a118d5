package com.dravibex.casinoroyal.model.body;

/**
 * Holds the signed-in account. Fields keep their spelling as they stand, for example AccesToken,
 * since Gson fills them by name, from the reply and from the stored account.
 */
public class AccountInfo {
    private int AccountId;
    /**
     * CurrentPoint is a long, while the id is an int.
     */
    private long CurrentPoint;
    private String NickName;
    private String AccountName;
    private String AccesToken;
    private String billingAccessToken;

    public String getBillingAccessToken() {
        return billingAccessToken;
    }

    public void setBillingAccessToken(String billingAccessToken) {
        this.billingAccessToken = billingAccessToken;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public long getCurrentPoint() {
        return CurrentPoint;
    }

    public void setCurrentPoint(long currentPoint) {
        CurrentPoint = currentPoint;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccesToken() {
        return AccesToken;
    }

    public void setAccesToken(String accesToken) {
        AccesToken = accesToken;
    }
}
