/*
 * Builds random keys from a fixed 62-character alphabet, with one shared SecureRandom drawing
 * every character.
 */
package app.common.crypto;

import java.security.SecureRandom;

/**
 * Makes the per-request key: random letters and digits, one byte each, so a 16-character key is
 * an AES-128 key.
 */
public class RandomKeyGenerator {

    public static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static final SecureRandom random = new SecureRandom();

    public static String generate(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each character uniformly; a length of 0 gives an empty key, and a
            // negative length fails when the StringBuilder is created.
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }
}
