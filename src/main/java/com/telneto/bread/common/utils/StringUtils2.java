/*
 * String helpers for phone-number normalization, blank checks, fallbacks and joining the last item
 * of a comma-separated list.
 */
package com.telneto.bread.common.utils;

import javax.inject.Inject;

public class StringUtils2 {

    @Inject
    public StringUtils2() {

    }

    /**
     * Returns ten digits or null; e.g. "+1 (555) 123-4567" becomes "15551234567", loses its
     * leading 1, and "5551234567" comes back.
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        String nonNumericStripped;
        String phone = null;
        if (!isBlank(phoneNumber)) {
            nonNumericStripped = phoneNumber.replaceAll("[^\\d]", "");
            // Leading 1s are dropped but at least one digit always stays, so "111" becomes "1".
            nonNumericStripped = nonNumericStripped.replaceFirst("^1+(?!$)", "");
            // Any length other than exactly ten after stripping gives null.
            if (nonNumericStripped.length() == 10) {
                phone = nonNumericStripped;
            }

        }
        return phone;
    }

    public static boolean isBlank(String s) {
        if (s == null || s.trim().isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * Only the last ", " is replaced: "a, b, c" with " and " gives "a, b and c", and input with no
     * separator comes back unchanged; a null source throws.
     */
    public static String replaceLastSeparator(String source, String replacement) {
        int lastIndex = source.lastIndexOf(", ");  // Find the index of the last ", "
        if (lastIndex != -1) {
            String beforeLast = source.substring(0, lastIndex); // Text before the last separator
            String afterLast = source.substring(lastIndex + 2); // Text after the last separator

            source = beforeLast + replacement + afterLast;
        }
        return source;
    }
    /**
     * Whitespace-only values also count as blank and receive the fallback, which is returned as
     * given.
     */
    public static String defaultIfBlank(String value, String emptyResId) {
        if (isBlank(value)) {
            return emptyResId;
        } else {
            return value;
        }
    }

}
