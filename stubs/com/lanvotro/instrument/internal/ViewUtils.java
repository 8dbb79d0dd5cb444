// Stand-in for the instrument SDK's string helpers (ViewUtils), absent from the first commit: emptiness and number
// checks, a regular-expression extract, a colour mode's text.
package com.lanvotro.instrument.internal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** String helpers of the SDK. */
public final class ViewUtils {
    private ViewUtils() {}

    /** Whether [text] is null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Whether [text] holds only digits. */
    public static boolean isNumeric(String text) {
        return !isEmpty(text) && text.chars().allMatch(Character::isDigit);
    }

    /** The first part of [text] that [regex] matches, or null. */
    public static String extract(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /** The colour mode bits as hexadecimal text. */
    public static String colorToString(int colorMode) {
        return "0x" + Integer.toHexString(colorMode);
    }
}
