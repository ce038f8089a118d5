package com.dravibex.casinoroyal.model.body;

public class TabMenu {

    private int TabID;
    private String TabName;
    /**
     * The server sends the flag as a number, 1 for a gift tab; Gson cannot read a number into a
     * boolean field.
     */
    private int IsGift;

    public int getTabID() {
        return TabID;
    }

    public String getTabName() {
        return TabName;
    }

    public void setTabName(String tabName) {
        TabName = tabName;
    }

    public boolean isGift() {
        return IsGift == 1;
    }
}
