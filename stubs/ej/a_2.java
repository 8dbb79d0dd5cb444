// Stand-in for Compose runtime's updateChangedFlags under the shrunk name ej.a_2.e0: the flags a restarted group
// passes on (the same as androidx.compose.runtime.updateChangedFlags).
package ej;

/** Changed-flag helpers. */
public final class a_2 {
    private a_2() {}

    public static int e0(int flags) {
        return androidx.compose.runtime.ShrunkKt.updateChangedFlags(flags);
    }
}
