// Stand-in for Compose's Color(…) builders as compiled Java calls them (ColorKt.Color(argb) gives the packed colour
// as a long, ARGB in the high 32 bits, as the Color value class holds it).
package androidx.compose.ui.graphics;

/** Colour builders. */
public final class ColorKt {
    private ColorKt() {}

    /** The colour of the 32-bit ARGB value [argb] (its low 32 bits). */
    public static long Color(long argb) {
        return (argb & 0xffffffffL) << 32;
    }
}
