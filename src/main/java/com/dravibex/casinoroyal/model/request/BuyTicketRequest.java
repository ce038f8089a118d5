/*
 * Carries a ticket type, location ID, mobile and address, plus inherited credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class BuyTicketRequest extends BaseRequest {
    private int type;
    private int locationID;
    /**
     * mobile and address are package-private, unlike the other fields.
     */
    String mobile;
    String address;

    public BuyTicketRequest(int type, int locationId, String mobile, String address) {
        this.type = type;
        this.locationID = locationId;
        this.mobile = mobile;
        this.address = address;
    }
}
