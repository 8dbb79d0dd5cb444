// Stands in for Compose UI's LayoutDirection under the name layout.Direction.
package layout

/** Which way a layout runs. */
enum class Direction { Ltr, Rtl }
