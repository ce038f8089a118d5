/*
 * Holds a reply with two strings, Number and Result, kept as text rather than parsed.
 */
package com.dravibex.casinoroyal.model.response;

public class ClottRotateResponse extends BaseResponse {
    private String Number, Result;

    public String getNumber() {
        return Number;
    }

    public String getResult() {
        return Result;
    }
}
