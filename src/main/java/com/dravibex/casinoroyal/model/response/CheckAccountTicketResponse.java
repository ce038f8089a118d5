/*
 * Holds a reply with an int payment total and a ticket code string, which is null when absent.
 */
package com.dravibex.casinoroyal.model.response;

public class CheckAccountTicketResponse extends BaseResponse {
    private int TotalVcoinPayment;
    private String TicketCode;

    public int getTotalVcoinPayment() {
        return TotalVcoinPayment;
    }

    public String getTicketCode() {
        return TicketCode;
    }
}
