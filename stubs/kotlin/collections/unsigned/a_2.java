// Stands in for Compose's node helpers under their shrunk name (kotlin.collections.unsigned.a_2):
// setting a node's key hash and ending nodes in compiled layouts. Java, since Kotlin may not
// declare in kotlin.*.
package kotlin.collections.unsigned;

import android.support.v4.media.session.b_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {}

    /** Sets the key hash of the current node, then runs its update. */
    public static void p(int keyHash, Composer composer, Function2 setKeyHash, Composer composer2, Object update) {
        b_2.P(composer, keyHash, setKeyHash);
        b_2.K(composer2, update);
    }

    /** Compiled string building: appends [a] and [b] to [builder] and returns its text. */
    public static String i(Object a, Object b, StringBuilder builder) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /** Compiled string building: [prefix], then [value], then [suffix] ("event178=" 2 "|" gives "event178=2|"). */
    public static String g(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Compiled string building: a builder that holds the five parts in order. */
    public static StringBuilder n(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** Compiled string building: appends the four parts to [builder] and returns its text. */
    public static String m(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    /** Ends the two nodes opened last. */
    public static void s(Composer composer) {
        composer.T();
        composer.T();
    }
}
