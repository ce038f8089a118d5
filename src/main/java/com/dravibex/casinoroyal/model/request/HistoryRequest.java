/*
 * Carries a page number and page size plus inherited account credentials.
 */
package com.dravibex.casinoroyal.model.request;

public class HistoryRequest extends BaseRequest{
    private int page;
    private int size;

    public HistoryRequest(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
