// Stands in for Compose UI's Alignment under the shrunk package `align`, as compiled Java reads it
// (`a3.g_2 alignment = align.Alignments.DEFAULT`, a box's default alignment).
package align;

/** The alignments compiled callers read. */
public final class Alignments {
    /** A box's default alignment (the stand-in's a3.h_2.b). */
    public static final a3.g_2 DEFAULT = a3.h_2.b;

    private Alignments() {
    }
}
