// Stands in for Compose UI's composition locals of the resource caches (androidx.compose.ui.platform).
package androidx.compose.ui.platform

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.ResourceIdCache

private val sharedImageVectorCache = ImageVectorCache()
private val sharedResourceIdCache = ResourceIdCache()

val LocalImageVectorCache = staticCompositionLocalOf { sharedImageVectorCache }
val LocalResourceIdCache = staticCompositionLocalOf { sharedResourceIdCache }
