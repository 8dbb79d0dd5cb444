// Stands in for Compose Foundation's horizontal arrangement type under its shrunk name, as compiled
// callers hold row arrangements.
package androidx.compose.foundation.layout;

public interface l_2$h extends Arrangement.Horizontal {
}
