/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding. The key comes from
 * keyOf, which both directions share, so one key string gives the same key for encrypting and
 * decrypting. Encrypted bytes are carried as single-line Base64.
 */
package tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of text under a key derived (MD5) from a string; cipher text travels as Base64. Any
 * failure, a null input included, gives null.
 */
public class CryptoUtil {

    private static SecretKeySpec keyOf(String key) throws Exception {
        // MD5 always gives 16 bytes, so a key string of any length becomes a 128-bit AES key.
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            // NO_WRAP keeps the Base64 on one line, and decrypt decodes it with the same flag.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            // A wrong key or damaged text usually fails the padding check in doFinal, and the
            // catch then returns null.
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
