package app.cachekey

import androidx.compose.ui.graphics.vector.ImageVector

/** Pairs an image vector with the configuration flags it belongs to. */
data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
