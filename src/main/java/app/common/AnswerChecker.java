/*
 * Static helpers for practice screens. One compares a typed answer with the expected one after
 * reducing both to lowercase letters and digits. The other turns a catalogue name into display
 * text through string resources.
 */
package app.common;

import android.content.Context;

import java.util.Locale;

public class AnswerChecker {

    /**
     * True when the input holds the same letters and digits as the answer, in the same order.
     * Spaces and punctuation are skipped and case is ignored, so "ni hao" matches "Ni hao!" and
     * "你好" matches "你好！".
     */
    public static boolean isMatch(String answer, String input) {
        // A null answer or input throws NullPointerException inside lettersAndDigits. Both sides
        // go through the same reduction, so the match is symmetric.
        return lettersAndDigits(answer).equals(lettersAndDigits(input));
    }

    public static String lettersAndDigits(String text) {
        StringBuilder builder = new StringBuilder();
        // Walks UTF-16 chars. A character outside the basic plane arrives as two surrogate halves,
        // which isLetterOrDigit(char) rejects, so it is dropped from both sides.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(c);
            }
        }
        // Locale.ROOT keeps the case mapping independent of the device language. For example, "I"
        // becomes "i" and not a dotless i on a Turkish device.
        return builder.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * The display text of a catalogue: the string resource of that name in the current language,
     * or the name itself when there is no such string.
     */
    public static String localize(String name, Context context) {
        int id = ResourceUtil.getStringId(context, name);
        // An id of 0 is taken to mean there is no such string, and the raw name is shown instead.
        if (id == 0) {
            return name;
        }
        return context.getString(id);
    }
}
