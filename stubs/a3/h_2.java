// Stand-in for Compose's Alignment constants under the shrunk name a3.h_2 (b, d: the compiled callers' names,
// the same constants as androidx.compose.ui.e_2's).
package a3;

/** Alignment constants. */
public final class h_2 {
    private h_2() {}

    public static final g_2 b = androidx.compose.ui.e_2.b;
    public static final g_2 d = androidx.compose.ui.e_2.d;
}
