/*
 * detect returns nothing, so its results can reach callers only through the given Callback.
 */
package com.dravibex.casinoroyal.dectect;

import android.content.Context;

public interface IDetector {

    void detect(Context context, Callback callback);
}
