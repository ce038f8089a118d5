/*
 * Single no-argument callback, onUpdateBoxFragment, returning nothing; implementers supply its
 * behaviour.
 */
package com.dravibex.casinoroyal.config.i;

public interface OnUpdateBoxFragment {
    void onUpdateBoxFragment();
}
