/*
 * Immutable value holding two ints and a Function1, plus a shared n0_2 instance in a static field.
 */
package androidx.activity;

import kotlin.jvm.functions.Function1;

public final class o0_2 {
    public static final n0_2 d = new n0_2(0);
    public final int a;
    public final int b;
    public final Function1 c;

    public o0_2(int kind, int mode, Function1 block) {
        this.a = kind;
        this.b = mode;
        this.c = block;
    }
}
