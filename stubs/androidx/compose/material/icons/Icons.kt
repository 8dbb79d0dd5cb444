// Stands in for Compose Material's icon set (androidx.compose.material.icons): each icon is a named
// ImageVector.
package androidx.compose.material.icons

object Icons {
    object Filled
    object Outlined
    object Rounded

    /** The filled set under its other name. */
    val Default: Filled get() = Filled
}
