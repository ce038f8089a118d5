/* Stand-in for the VTC SDK's request kinds. */
package com.dorbetor.intecom.vtc.e;

public enum a {
    STOP_APP
}
