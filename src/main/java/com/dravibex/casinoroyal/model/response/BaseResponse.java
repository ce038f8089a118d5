/*
 * Holds the status code and description that the other reply classes inherit; it has getters but
 * no setters.
 */
package com.dravibex.casinoroyal.model.response;

public class BaseResponse {
    private int ResponseCode;
    private String Description;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getDescription() {
        return Description;
    }
}
