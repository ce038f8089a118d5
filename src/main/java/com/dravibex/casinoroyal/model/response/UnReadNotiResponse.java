/*
 * Holds a reply with two int unread counts, one for messages and one for gift codes, each with a
 * getter and setter.
 */
package com.dravibex.casinoroyal.model.response;

public class UnReadNotiResponse extends BaseResponse {
    private int UnreadMessage;
    private int UnreadGiftCode;

    public int getUnreadMessage() {
        return UnreadMessage;
    }

    public void setUnreadMessage(int unreadMessage) {
        UnreadMessage = unreadMessage;
    }

    public int getUnreadGiftCode() {
        return UnreadGiftCode;
    }

    public void setUnreadGiftCode(int unreadGiftCode) {
        UnreadGiftCode = unreadGiftCode;
    }
}
