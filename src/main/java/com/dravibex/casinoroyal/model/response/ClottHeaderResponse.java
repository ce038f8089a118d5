/*
 * Holds a reply carrying one header string, null if the key is missing.
 */
package com.dravibex.casinoroyal.model.response;

public class ClottHeaderResponse extends BaseResponse {
    private String Header;

    public String getHeader() {
        return Header;
    }
}
