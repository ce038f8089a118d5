/*
 * Application class that keeps a static reference to itself, starts OneSignal at launch and hands
 * out one shared CasinoRoyalService built on first request.
 */
package com.dravibex.casinoroyal;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.onesignal.OneSignal;
import com.dorbetor.intecom.vtc.tracking.SDKManager;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

public class CasinoRoyalApplication extends SDKManager {

    public static CasinoRoyalApplication INSTANCE;


    private CasinoRoyalService mCasinoRoyalService;

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .init();

    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate runs, so INSTANCE is already non-null when any component's
        // onCreate starts.
        INSTANCE = this;
        MultiDex.install(this);
    }
    public static CasinoRoyalApplication get(Context context) {
        // Throws ClassCastException if the application context is not this class.
        return (CasinoRoyalApplication) context.getApplicationContext();
    }

    public CasinoRoyalService getCasinoRoyalService(String baseUrl) {
        // Built only once, so the baseUrl of every later call is ignored and all callers share the
        // first URL.
        if (mCasinoRoyalService == null) {
            mCasinoRoyalService = CasinoRoyalService.Factory.create(baseUrl);
        }
        return mCasinoRoyalService;
    }

}
