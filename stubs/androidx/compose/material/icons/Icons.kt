// Stands in for Compose Material's icon set (androidx.compose.material.icons): each icon is a named
// ImageVector.
package androidx.compose.material.icons

import androidx.compose.ui.graphics.vector.ImageVector

object Icons {
    object Filled
    object Outlined
    object Rounded
    object Default
    object AutoMirrored {
        object Filled
        object Outlined
    }
}

val Icons.Filled.Close: ImageVector get() = ImageVector("Close")
val Icons.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
val Icons.Filled.Check: ImageVector get() = ImageVector("Check")
val Icons.Filled.Info: ImageVector get() = ImageVector("Info")
val Icons.Default.Close: ImageVector get() = ImageVector("Close")
val Icons.Default.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
val Icons.Outlined.Info: ImageVector get() = ImageVector("Info")
val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
