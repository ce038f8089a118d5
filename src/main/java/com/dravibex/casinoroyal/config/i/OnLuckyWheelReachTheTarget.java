/*
 * Single no-argument callback, onReachTarget, returning nothing; implementers supply its
 * behaviour.
 */
package com.dravibex.casinoroyal.config.i;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget();
}
