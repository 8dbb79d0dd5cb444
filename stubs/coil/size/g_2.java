// Stand-in for Coil's size.Scale under its shrunk name (g_2); Kotlin callers also see it as coil.size.Scale.
package coil.size;

/** How an image is fitted into its target. */
public enum g_2 {
    FILL, FIT
}
