// Stand-in for the small helpers that the shrinker outlined into this Braze class: string building
// (t, u, v, w, x, D), the error for pending items left at a job's end (m), the data-class hash step
// (d: (hash + result) * factor) and reading a content card's extra (s); k gives a result flow's
// closing state (ResultState's getNothing).
package com.braze.jetpackcompose.contentcards;

import com.braze.models.cards.Card;
import com.telneto.bread.common.utils.ResultState;
import java.util.Objects;

/** Outlined helpers. */
public final class g_2 {
    private g_2() {}

    /** The error for items left that the caller can't handle (pending items at a job's end, a renderer's
     *  post-processors): it names the first one (l: the one at an index). */
    public static IllegalStateException m(java.util.Iterator<?> pending) {
        return new IllegalStateException("Pending item not finished: " + pending.next());
    }

    /** The same error for the item at {@code index} of a list left unhandled. */
    public static IllegalStateException l(int index, java.util.List<?> pending) {
        return new IllegalStateException("Pending item not finished: " + pending.get(index));
    }

    public static String t(String prefix, Object value) {
        return prefix + value;
    }

    public static String v(StringBuilder builder, String prefix, Object value) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String u(String a, Object b, String c) {
        return a + b + c;
    }

    public static String w(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String w(StringBuilder builder, boolean value, String suffix) {
        return w(builder, (Object) value, suffix);
    }

    public static StringBuilder x(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void D(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static int d(Object value, int result, int factor) {
        return (Objects.hashCode(value) + result) * factor;
    }

    public static int d(boolean value, int result, int factor) {
        return (Boolean.hashCode(value) + result) * factor;
    }

    /** The card's extra under key, or null. */
    public static String s(Card card, String key) {
        return card.getExtras().get(key);
    }

    /** The state a flow ends with, after its result (the factory's "nothing more to show"). */
    public static ResultState<?> k(ResultState.Factory factory) {
        return factory.getNothing();
    }
}
