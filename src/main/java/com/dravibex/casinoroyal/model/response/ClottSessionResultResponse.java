/*
 * Holds a reply whose one result value is kept as a string.
 */
package com.dravibex.casinoroyal.model.response;

public class ClottSessionResultResponse extends BaseResponse {
    private String ResultNumb;

    public String getResultNumb() {
        return ResultNumb;
    }
}
