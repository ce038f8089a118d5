package com.dravibex.casinoroyal.model.response;

/**
 * One row of ticket/location. Gson fills the fields by their key names; the id is what a ticket
 * receipt sends as its location.
 */
public class Province {
    private int ProvinceID;
    private String ProvinceName;
    private String ProvinceCode;

    public int getProvinceID() {
        return ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }
}
