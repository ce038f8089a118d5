/*
 * Holds a reply carrying one header string, with only a getter.
 */
package com.dravibex.casinoroyal.model.response;

public class TaixiuHeaderResponse extends BaseResponse {
    private String Header;

    public String getHeader() {
        return Header;
    }
}
