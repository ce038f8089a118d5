/*
 * One callback delivering an int id, a name and a code together.
 */
package com.dravibex.casinoroyal.config.i;

public interface IDialogSelectProvince {
    void onSelectedProvince(int provinceId, String provinceName, String provinceCode);
}
