package com.dravibex.casinoroyal.config;

import android.util.Base64;

public class AndroidBase64 {

    // Standard Base64 on one line, as the server reads the encrypted account values
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
