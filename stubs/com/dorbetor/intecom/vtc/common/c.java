/* Stand-in for the VTC SDK's event names. */
package com.dorbetor.intecom.vtc.common;

public class c {
    public static final String j = "StopApp";
}
