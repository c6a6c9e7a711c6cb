/*
 * Turns text into a fixed-length, one-way Base64 fingerprint with SHA-256.
 */
package app.common.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Crypto {

    /**
     * One-way: the SHA-256 digest of the UTF-8 text, in Base64. The same text always gives the
     * same result, so it can stand as a storage key.
     */
    public static String hash(String text) throws UnsupportedEncodingException {
        try {
            // The digest is always 32 bytes, so every result is 44 Base64 characters whatever the
            // text's length; an empty text still hashes, and a missing SHA-256 provider is
            // rethrown unchecked.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
