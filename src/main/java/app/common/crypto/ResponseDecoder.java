/*
 * Converts between JSON text and Base64 of its UTF-8 bytes; decode and encode undo each other for
 * any text.
 */
package app.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A reply's data is the JSON text encoded as Base64 of its UTF-8 bytes, then encrypted with the
 * request's key: AesCipher.decrypt and then decode give the JSON back.
 */
public class ResponseDecoder {

    public static String decode(String data) {
        // Malformed Base64 throws IllegalArgumentException from Base64.decode.
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
