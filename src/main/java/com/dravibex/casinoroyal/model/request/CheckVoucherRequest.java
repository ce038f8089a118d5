/*
 * Carries a voucher code string to check, plus inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class CheckVoucherRequest extends BaseRequest{

    private String voucherCode ;

    public CheckVoucherRequest(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
