/*
 * Callback pair: Accept receives one String, des; Cancel receives nothing.
 */
package com.dravibex.casinoroyal.config.i;

public interface IDialogGiveGift {

    void Accept(String des);

    void Cancel();
}
