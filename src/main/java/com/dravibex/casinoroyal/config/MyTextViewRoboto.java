package com.dravibex.casinoroyal.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView inflated from layouts; it keeps the typeface the layout or caller gives it.
 */
public class MyTextViewRoboto extends TextView {

    public MyTextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
