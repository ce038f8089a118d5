/*
 * Checks how the tracking service reports a closed app. Opening the login screen starts Services,
 * and a removed task leaves "close" under "Application" in the "vtc_sdk" preferences. The next
 * instance that is created logs one stop report and clears that flag. Reports are counted from the
 * log, so the test checks logged messages, not network traffic.
 */
package com.dorbetor.intecom.vtc.tracking;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {

    @Test
    public void theSdkStartsItAndACloseIsReportedOnceOnTheNextStart() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Services.class.getName(), start.getComponent().getClassName());
        SharedPreferences sdk = RuntimeEnvironment.getApplication().getSharedPreferences("vtc_sdk", 0);

        // The first instance finds no flag, so nothing is reported yet.
        ServiceController<Services> first = Robolectric.buildService(Services.class, start).create().startCommand(0, 1);
        assertEquals(0, reports());
        first.get().onTaskRemoved(new Intent());
        assertEquals("close", sdk.getString("Application", ""));

        // A fresh instance built from the same start intent sees the flag, logs one report and
        // empties the flag.
        ServiceController<Services> next = Robolectric.buildService(Services.class, start).create().startCommand(0, 1);
        assertEquals(1, reports());
        assertEquals("", sdk.getString("Application", ""));
        next.get().onTaskRemoved(new Intent());
        // A further start command on the same running instance leaves the count at one.
        next.startCommand(0, 2);
        assertEquals(1, reports());
    }

    /**
     * Counts only log lines with exactly this message under the tag.
     */
    private static int reports() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VTC")) {
            if (item.msg.equals("AnalyticsStopAppEvent StopApp")) {
                count++;
            }
        }
        return count;
    }
}
