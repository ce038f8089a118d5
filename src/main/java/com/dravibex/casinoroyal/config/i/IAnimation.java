/*
 * Single-callback contract: EndAnimation takes no arguments and returns nothing.
 */
package com.dravibex.casinoroyal.config.i;

public interface IAnimation {
    void EndAnimation();
}
