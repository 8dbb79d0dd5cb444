// Stands in for Compose's node helpers under their shrunk name (kotlin.collections.unsigned.a_2):
// setting a node's key hash and ending nodes in compiled layouts. Java, since Kotlin may not
// declare in kotlin.*. Robolectric loads kotlin.* outside its sandbox, so this class names no
// sandboxed class (the composer, the node helpers): it reaches them through the composer's own loader.
package kotlin.collections.unsigned;

import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {}

    /** Sets the key hash of the current node, then runs its update. */
    public static void p(int keyHash, Object composer, Function2 setKeyHash, Object composer2, Object update) {
        callStatic(composer, "android.support.v4.media.session.b_2", "P", composer, keyHash, setKeyHash);
        callStatic(composer2, "android.support.v4.media.session.b_2", "K", composer2, update);
    }

    /** Calls the static [name] of [owner], loaded where [anchor]'s class was, with [args]. */
    private static void callStatic(Object anchor, String owner, String name, Object... args) {
        try {
            Class<?> type = Class.forName(owner, true, anchor.getClass().getClassLoader());
            for (java.lang.reflect.Method method : type.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length
                        && java.lang.reflect.Modifier.isStatic(method.getModifiers())) {
                    method.invoke(null, args);
                    return;
                }
            }
            throw new NoSuchMethodError(owner + "." + name);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
    public static void s(Object composer) {
        try {
            java.lang.reflect.Method end = composer.getClass().getMethod("T");
            end.invoke(composer);
            end.invoke(composer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
