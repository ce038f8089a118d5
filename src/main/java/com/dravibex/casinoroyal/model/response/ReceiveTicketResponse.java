/*
 * Holds a reply with a ticket code string and an int payment total, both read-only.
 */
package com.dravibex.casinoroyal.model.response;

public class ReceiveTicketResponse extends BaseResponse {
    private String TicketCode;
    private int TotalVcoinPayment;

    public String getTicketCode() {
        return TicketCode;
    }

    public int getTotalVcoinPayment() {
        return TotalVcoinPayment;
    }
}
