/*
 * Single no-argument callback, onUpdateAccountInfo, returning nothing; implementers supply its
 * behaviour.
 */
package com.dravibex.casinoroyal.config.i;

public interface OnUpdateAccountInfo {
    void onUpdateAccountInfo();
}
