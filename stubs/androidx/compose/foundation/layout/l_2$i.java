// Stands in for Compose Foundation's vertical arrangement type under its shrunk name, as compiled
// callers hold column arrangements.
package androidx.compose.foundation.layout;

public interface l_2$i extends Arrangement.Vertical {
}
