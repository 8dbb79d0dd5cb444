// Stands in for Compose's Offset.Companion under a shrunk package (geometry), the type of the
// companion field compiled Java code reads as `Offset.companion`.
package geometry

import androidx.compose.ui.geometry.Offset

/** The companion of a packed offset: its zero and unspecified values. */
object PackedOffsetCompanion {
    val Zero: Offset get() = Offset.Zero
    val Unspecified: Offset get() = Offset.Unspecified
}
