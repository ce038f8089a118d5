/*
 * Single no-argument callback, Dismiss, returning nothing to its caller.
 */
package com.dravibex.casinoroyal.config.i;

public interface IDialogDismiss {
    void Dismiss();
}
