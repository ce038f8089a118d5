/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant for use from code.
 */
package com.dravibex.casinoroyal;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.dravibex.casinoroyal.permission.C2D_MESSAGE";
  }
}
