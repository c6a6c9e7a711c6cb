/*
 * Encrypts and decrypts text with AES in CBC mode. Each result is one Base64 string that carries
 * its own IV. RequestSigner encrypts request data with it, and a reply is decrypted with it before
 * ResponseDecoder turns the result back into JSON.
 */
package app.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the per-request key (its UTF-8 bytes). The text form is Base64 of a
 * random 16-byte IV followed by the cipher text. A key or text that does not fit throws
 * IllegalStateException.
 */
public class AesCipher {

    public static String encrypt(String data, String key) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV is drawn on every call, so the same text under the same key
            // encrypts differently each time; decrypt reads the IV back from the front.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 byte count must be an AES key length (16, 24 or 32); any other count
            // fails with a GeneralSecurityException, rethrown as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // The IV comes first, then the cipher text: a 5-byte text pads to one 16-byte block,
            // so out is 32 bytes and the Base64 text is 44 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String data, String key) {
        try {
            // Malformed Base64 throws IllegalArgumentException, and so does a decoded length under
            // 16 bytes when the IV is taken; both end as IllegalStateException.
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(in, 0, 16));
            // Everything after the first 16 bytes is cipher text; a wrong key or damaged data that
            // breaks the padding fails here instead of returning text.
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }
}
