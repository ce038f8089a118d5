/*
 * Carries a page number, page size and voucher code string, plus inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class GetListVoucherRequest extends BaseRequest {

    private int page;
    private int size;
    private String voucherCode;

    public GetListVoucherRequest(int page, int size, String voucherCode) {
        this.page = page;
        this.size = size;
        this.voucherCode = voucherCode;
    }
}
