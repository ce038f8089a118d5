/*
 * Holds a reply carrying a single int balance alongside the base code and description.
 */
package com.dravibex.casinoroyal.model.response;

public class BalanceResponse extends BaseResponse {
    private int VcoinBalance;

    public int getVcoinBalance() {
        return VcoinBalance;
    }

    public void setVcoinBalance(int vcoinBalance) {
        VcoinBalance = vcoinBalance;
    }
}
