// Stand-in for a Compose companion under the shrunk name a3.h_2 as compiled callers read it: b an alignment (the
// same constant as androidx.compose.ui.e_2's), d the unspecified Dp (NaN).
package a3;

/** Alignment constants. */
public final class h_2 {
    private h_2() {}

    public static final g_2 b = androidx.compose.ui.e_2.b;
    /** Dp.Unspecified as compiled size calls read it from this companion. */
    public static final float d = Float.NaN;
}
