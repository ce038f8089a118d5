/* Stand-in for the VTC SDK's analytics client: it only logs. */
package com.dorbetor.intecom.vtc.b;

import android.content.Context;

import com.dorbetor.intecom.vtc.common.Common;

public class a {
    public a(Context context, com.dorbetor.intecom.vtc.g.a listener) {
        Common.showLog("analytics for " + context.getPackageName());
    }
}
