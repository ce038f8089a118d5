/* Stand-in for the VTC SDK's Common: its log and its SharedPreferences store. */
package com.dorbetor.intecom.vtc.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Common {

    public static void showLog(String message) {
        Log.d("VTC", message);
    }

    public static PreferenceUtil getPreferenceUtil(Context context) {
        return new PreferenceUtil(context.getSharedPreferences("vtc_sdk", Context.MODE_PRIVATE));
    }

    public static class PreferenceUtil {
        private final SharedPreferences preferences;

        PreferenceUtil(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String b(String key) {
            return preferences.getString(key, "");
        }

        public void a(String key) {
            preferences.edit().remove(key).commit();
        }

        public void a(String key, String value) {
            preferences.edit().putString(key, value).commit();
        }
    }
}
