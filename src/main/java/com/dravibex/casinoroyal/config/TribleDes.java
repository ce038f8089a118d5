/*
 * Encrypts text with Triple DES and returns the cipher bytes encoded by AndroidBase64, using a
 * 24-byte key made from a string.
 */
package com.dravibex.casinoroyal.config;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TribleDes {

    public static String doEncryption(String plainText, String encryptionKey) throws Exception {
        Cipher cipher = Cipher.getInstance(
                "DESede/ECB/PKCS5Padding");
        byte[] key = GetKeyAsBytes(encryptionKey);
        SecretKeySpec myDesKey = new SecretKeySpec(key, "DESede");
        cipher.init(Cipher.ENCRYPT_MODE, myDesKey);
        // PKCS5 padding fills up to the 8-byte block: 5 UTF-8 bytes give 8 cipher bytes, and 8
        // give 16.
        return AndroidBase64.encode(cipher.doFinal(plainText.getBytes("UTF-8")));
    }

    // Copies the key characters into a zero-padded 24-byte array
    public static byte[] GetKeyAsBytes(String key) {
        byte[] bytes = new byte[24];
        for (int i = 0; i < key.length()
                && i < bytes.length; i++) {
            // The cast keeps only the low 8 bits, so U+0141 becomes 0x41; characters past the 24th
            // are dropped.
            bytes[i] = (byte) key.charAt(i);
        }
        return bytes;
    }
}
