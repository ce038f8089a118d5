/*
 * Mutable record for one notice entry, holding a message, its publish, expiry and create times as
 * strings, type and status codes, the target account's id and name, and the creator, with each
 * accessor reading or assigning its field directly; unlike several sibling classes it does not
 * implement Serializable.
 */
package com.dravibex.casinoroyal.model.body;

public class NotiGiftCode {

    private int STT;
    /**
     * AppNotiID is a String while AccountID is an int, so the notice id can hold non-numeric text.
     */
    private String AppNotiID;
    private String Message;
    /**
     * PublishDate, ExprireDate and CreateDate are stored as unparsed text, so comparing them needs
     * parsing in the caller; a plain string comparison orders them correctly only if their format
     * happens to sort that way.
     */
    private String PublishDate;
    private int Type;
    private int AccountID;
    private String AccountName;
    private int Status;
    private String CreateUser;
    private String ExprireDate;
    private String CreateDate;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSTT() {
        return STT;
    }

    public void setSTT(int STT) {
        this.STT = STT;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getAppNotiID() {
        return AppNotiID;
    }

    public void setAppNotiID(String appNotiID) {
        AppNotiID = appNotiID;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getExprireDate() {
        return ExprireDate;
    }

    public void setExprireDate(String exprireDate) {
        ExprireDate = exprireDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }
}
