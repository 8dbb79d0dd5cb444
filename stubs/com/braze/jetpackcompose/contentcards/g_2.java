// Stand-in for the string-building helpers that the shrinker outlined into this Braze class:
// t = concatenate two values, v = append a prefix and a throwable to a builder and return the text.
package com.braze.jetpackcompose.contentcards;

/** Outlined string concatenation. */
public final class g_2 {
    private g_2() {}

    public static String t(String prefix, Object value) {
        return prefix + value;
    }

    public static String v(StringBuilder builder, String prefix, Object value) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
