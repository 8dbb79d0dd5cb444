// Stands in for Compose's Offset.Companion under a shrunk package (geometry), the type of the
// companion field compiled Java code reads as `Offset.companion`.
package geometry

/** The companion of a packed offset (the code only holds it). */
object PackedOffsetCompanion
