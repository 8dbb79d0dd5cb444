// Stand-in for Coil's size.Scale.
package coil.size;

/** How an image is fitted into its target. */
public enum Scale {
    FILL, FIT
}
