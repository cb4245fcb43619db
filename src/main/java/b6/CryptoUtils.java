/*
 * Helpers for request signing and encryption: hash gives the lowercase hex SHA-256 of UTF-8 text,
 * and encrypt AES-encrypts text with a raw key and returns Base64 without line breaks. decode and
 * encodeBase64 convert between Base64 and bytes or text. hash and encrypt return an empty string
 * on any exception rather than throwing.
 */
package b6;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and encryption for the deeplink request: SHA-256 hex, AES/ECB/PKCS5 to Base64, and
 * Base64 of key bytes and text.
 */
public class CryptoUtils {

    public static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x writes two digits per byte, so byte 0x0a becomes "0a", not "a", and a
                // successful hash is always 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static String encrypt(String text, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // String.valueOf turns a null text into the four characters "null", which are then
            // encrypted.
            return Base64.encodeToString(cipher.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encodeBase64(String text, int flags) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
