/*
 * Carries a page number and page size plus inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class EventHotRequest extends BaseRequest{
    private int page;
    private int size;

    public EventHotRequest(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
