/*
 * A null address is rejected before matching. Otherwise the whole string must match Android's
 * EMAIL_ADDRESS pattern, with no trimming, so surrounding spaces fail.
 */
package app.common;

import android.util.Patterns;

/**
 * Checks the form of an email address the user typed before it is sent to the server.
 */
public class EmailValidator {

    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
