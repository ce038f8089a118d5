/*
 * Paired no-argument callbacks, Accept and Cancel, neither returning a value.
 */
package com.dravibex.casinoroyal.config.i;

public interface IDialogChoose {
    void Accept();
    void Cancel();
}
