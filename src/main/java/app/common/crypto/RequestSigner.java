/*
 * Builds the three form fields of a request from a sorted parameter map and a per-request key:
 * AesCipher encrypts the data, and HMAC-SHA256 signs it. The caller makes the key, for example
 * with RandomKeyGenerator.generate(16), and sign passes that same key to both steps.
 */
package app.common.crypto;

import app.common.ListItem;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Turns a request's parameters into the form fields NetworkUtil posts:
 * "data", the parameters as a JSON object encrypted with AesCipher and the key;
 * "key", the per-request key the server decrypts data with and encrypts its reply with;
 * "sign", HMAC-SHA256 (lowercase hex) with the key over "name=value" pairs joined by "&amp;" in
 * the TreeMap's sorted order, so the server can check that it read the parameters unchanged.
 */
public class RequestSigner {

    public static ArrayList<ListItem> sign(TreeMap<String, Object> params, String key) {
        ArrayList<ListItem> fields = new ArrayList<>();
        // The whole map becomes the JSON that is encrypted; the same map, in sorted order, is what
        // signature reads.
        fields.add(new ListItem("data", AesCipher.encrypt(new JSONObject(params).toString(), key)));
        fields.add(new ListItem("key", key));
        fields.add(new ListItem("sign", signature(params, key)));
        return fields;
    }

    /**
     * The signed text follows the map's sorted entries, so {b=2, a=1} gives "a=1&b=2"; each value
     * goes in by its String.valueOf form, so null becomes "null", and an empty map signs an empty
     * text.
     */
    public static String signature(TreeMap<String, Object> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each of the 32 MAC bytes becomes two lowercase hex digits, giving a 64-character
                // signature; a negative byte prints its low eight bits, so -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
