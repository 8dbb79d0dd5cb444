// Stand-in for the small helpers that the shrinker outlined into this support-library class: the
// data-class hash steps (b, c, e, C: (result + hash) * factor) and string building (l, m, q, r, u, v).
package android.support.v4.media.session;

import java.util.Objects;

/** Outlined helpers. */
public final class a_2 {
    private a_2() {}

    public static int a(float value, int result, int factor) {
        return (Float.hashCode(value) + result) * factor;
    }

    public static int b(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int c(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static int e(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int C(int result, int factor, Object value) {
        return (result + Objects.hashCode(value)) * factor;
    }

    public static String l(int value, String prefix) {
        return prefix + value;
    }

    public static String m(Object value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String m(int value, String suffix, StringBuilder builder) {
        return m((Object) value, suffix, builder);
    }

    public static String q(String first, String second) {
        return first + second;
    }

    public static String r(String suffix, StringBuilder builder, Object value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String u(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static StringBuilder v(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
