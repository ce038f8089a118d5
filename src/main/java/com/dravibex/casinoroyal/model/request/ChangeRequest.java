/*
 * Carries vcoin and point amounts with a type code, plus the inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class ChangeRequest extends BaseRequest {
    private int vcoin;
    private int point;
    private int type;

    public ChangeRequest(int vcoin, int point, int type) {
        this.vcoin = vcoin;
        this.point = point;
        this.type = type;
    }
}
