/*
 * Checks TribleDes.doEncryption by decrypting its output with a plain DESede ECB/PKCS5 cipher
 * keyed by GetKeyAsBytes, so both the key derivation and the cipher mode must match.
 */
package com.dravibex.casinoroyal.config;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TribleDesTest {

    @Test
    public void encryptsWithThePaddedKeyIntoOneLineOfBase64() throws Exception {
        String encrypted = TribleDes.doEncryption("player01", "ENCRYPTION_KEY");

        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(TribleDes.GetKeyAsBytes("ENCRYPTION_KEY"), "DESede"));
        assertEquals("player01", new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted)), "UTF-8"));
        // Eight plaintext bytes gain a full padding block, giving 16 bytes, which Base64 writes as
        // 24 characters. The basic decoder above would reject a line break.
        assertEquals(24, encrypted.length());
    }
}
