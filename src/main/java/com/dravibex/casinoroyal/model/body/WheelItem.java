/*
 * Wraps one Bitmap in a public field, and the constructor stores the reference it is given, not a
 * copy.
 */
package com.dravibex.casinoroyal.model.body;

import android.graphics.Bitmap;

public class WheelItem {

    public Bitmap bitmap;

    public WheelItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
