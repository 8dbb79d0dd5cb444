// Stand-in for Compose's Alignment under the shrunk name a3.g_2, as compiled Java holds it; every alignment
// constant of the stand-in (androidx.compose.ui.AnyAlignment) is one.
package a3;

/** An alignment. */
public interface g_2 {
}
