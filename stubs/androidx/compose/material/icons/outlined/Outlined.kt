// Stands in for Compose Material's outlined icons (androidx.compose.material.icons.outlined).
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Outlined.Star: ImageVector get() = ImageVector("Star")
