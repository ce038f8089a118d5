/*
 * Result callback: onDetect gets a boolean isEmulator flag, and onError gets an Exception.
 */
package com.dravibex.casinoroyal.dectect;

public interface Callback {
    void onDetect(boolean isEmulator);
    void onError(Exception e);
}
