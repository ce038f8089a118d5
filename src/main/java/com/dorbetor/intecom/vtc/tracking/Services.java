/*
 * Runs as a started Android service that records when the user removes the app's task and reports
 * that close the next time the service starts. onTaskRemoved stores "close" under the
 * "Application" preference. Later, onStartCommand sees a non-empty value there, reports it through
 * SDKManager.AnalyticsStopAppEvent using the object built in onCreate, and then clears the value.
 * The two onPostExecute callbacks only write a log line.
 */
package com.dorbetor.intecom.vtc.tracking;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.multidex.MultiDex;

import com.dorbetor.intecom.vtc.common.Common;
import com.dorbetor.intecom.vtc.common.c;
import com.dorbetor.intecom.vtc.g.a;

public class Services extends Service implements a {

    private Context context;
    private boolean started;
    private com.dorbetor.intecom.vtc.b.a analytics;
    @Override
    public void onCreate(){
        Common.showLog("Service: onCreate");
        MultiDex.install(this);
        super.onCreate();
        context = this;
        started = false;
        // Built once per service instance and kept for the report in onStartCommand; the service
        // passes itself as the second argument.
        analytics = new com.dorbetor.intecom.vtc.b.a(context, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Common.showLog("Service: onBind");
        // Returning null means no client can bind, so the service only works when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start request, and started limits the close report to the
        // first one in this instance; a recreated instance gets false again from onCreate.
        if(!started){
            started = true;
            Common.showLog("Service:-----------Service Started----");
            if(!Common.getPreferenceUtil(this).b("Application").isEmpty() ){
                // Report the previous app close, then clear the stored flag
                SDKManager.AnalyticsStopAppEvent(analytics, context, c.j);
                Common.getPreferenceUtil(this).a("Application");
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and this check again.
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Common.showLog("Service: onDestroy");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Common.showLog("Service: END");
        // Stores the marker that the next first onStartCommand turns into a close report.
        Common.getPreferenceUtil(this).a("Application", "close");
    }
    @Override
    public void onPostExecuteError(com.dorbetor.intecom.vtc.e.a keyType, String errorcode, String msg, String info, String reponseFullData) {
        Common.showLog("onPostExecuteError");
    }

    @Override
    public void onPostExecuteSuccess(com.dorbetor.intecom.vtc.e.a keyType, String response, String reponseFullData) {
        Common.showLog("onPostExecuteSuccess");
    }
}
