/*
 * Stand-in for the VTC sign-in SDK's SDKManager (the SDK is not served anywhere). It keeps the
 * members that the app calls: the signed-in account, sign-in, sign-out and the tracking start.
 * Sign-in asks for the SDK's screen with startActivityForResult; the host answers RESULT_OK as
 * that screen would. The account comes from system properties vtc.accountName, vtc.accountId,
 * vtc.accessToken and vtc.billingAccessToken, with plain defaults.
 */
package com.dorbetor.intecom.vtc.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorbetor.intecom.vtc.common.Common;

public class SDKManager extends Application {

    public static final String ACTION_SIGN_IN = "com.dorbetor.intecom.vtc.SIGN_IN";

    public static UserModel userModel;
    private static int enviroment;
    private static onSignOutCallBack signOutCallBack;

    public interface onSignOutCallBack {
        void onSignout();
    }

    public static class UserModel {
        private final String accountName;
        private final String accountId;
        private final String accessToken;
        private final String billingAccessToken;

        UserModel(String accountName, String accountId, String accessToken, String billingAccessToken) {
            this.accountName = accountName;
            this.accountId = accountId;
            this.accessToken = accessToken;
            this.billingAccessToken = billingAccessToken;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getBillingAccessToken() {
            return billingAccessToken;
        }
    }

    public static void setEnviroment(int value) {
        enviroment = value;
    }

    // The SDK starts its tracking service with the first screen.
    public static void initStartSDK(Activity activity) {
        Common.showLog("initStartSDK, enviroment " + enviroment);
        activity.startService(new Intent().setClassName(activity, "com.dorbetor.intecom.vtc.tracking.Services"));
    }

    public static void setOnSignOutCallBack(onSignOutCallBack callBack) {
        signOutCallBack = callBack;
    }

    public static void SignIn(Activity activity, int requestCode) {
        userModel = new UserModel(System.getProperty("vtc.accountName", "player01"),
                System.getProperty("vtc.accountId", "1001"),
                System.getProperty("vtc.accessToken", "access-token"),
                System.getProperty("vtc.billingAccessToken", "billing-token"));
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }

    public static void Signout() {
        userModel = null;
        if (signOutCallBack != null) {
            signOutCallBack.onSignout();
        }
    }

    public static void updateGameInfo(String serverId, String roles) {
        Common.showLog("updateGameInfo " + serverId + " " + roles);
    }

    public static void AnalyticsStopAppEvent(com.dorbetor.intecom.vtc.b.a analytics, Context context, String event) {
        Common.showLog("AnalyticsStopAppEvent " + event);
    }
}
