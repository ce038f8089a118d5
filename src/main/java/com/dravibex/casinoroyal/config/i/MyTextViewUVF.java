package com.dravibex.casinoroyal.config.i;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView inflated from layouts; it keeps the typeface the layout or caller gives it.
 */
public class MyTextViewUVF extends TextView {

    public MyTextViewUVF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
