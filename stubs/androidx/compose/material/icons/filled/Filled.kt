// Stands in for Compose Material's filled icons (androidx.compose.material.icons.filled).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Close: ImageVector get() = ImageVector("Close")
val Icons.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
val Icons.Filled.Search: ImageVector get() = ImageVector("Search")
val Icons.Filled.Star: ImageVector get() = ImageVector("Star")
