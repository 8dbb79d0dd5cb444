/*
 * Holds a modal header picture's image data, a circular-crop flag and a ContentScale; it has no
 * behaviour of its own.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.ui.layout.ContentScale
import com.telneto.bread.common.composables.layout.AsyncImageData

data class HeaderImage(val data: AsyncImageData, val cropCircular: Boolean, val contentScale: ContentScale)
