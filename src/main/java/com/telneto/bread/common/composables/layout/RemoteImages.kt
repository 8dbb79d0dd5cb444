package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.size.Scale

/**
 * Shows the picture of [imageData] from its uri, with its fallback drawable while it loads and when it
 * fails; nothing is shown for null data. The test tag is the data's own id when it has one. The
 * Kotlin-side entry of [RemoteImageKt.renderImageOrFallback].
 */
@Composable
fun renderImageOrFallback(
    imageData: AsyncImageData?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    testTag: String? = null,
    size: Scale = Scale.FIT,
    colorFilter: ColorFilter? = null,
    alpha: Float = 1f,
    sizeDivisor: Float? = null,
    onState: ((AsyncImagePainter.State) -> Unit)? = null
) {
    if (imageData == null) return
    val tag = imageData.id ?: testTag
    val fallback = painterResource(imageData.fallbackResId)
    AsyncImage(
        model = imageData.uri,
        contentDescription = imageData.contentDescription,
        modifier = if (tag != null) modifier.testTag(tag) else modifier,
        placeholder = fallback,
        error = fallback,
        onState = onState,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}

/** The same call with the image data as receiver. */
@Composable
@JvmName("renderImageOrFallbackOf")
fun AsyncImageData.renderImageOrFallback(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    testTag: String? = null,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) = renderImageOrFallback(this, modifier, contentScale, testTag, colorFilter = colorFilter, alpha = alpha)

/** A remote picture with its fallback: [renderImageOrFallback] under the name most screens use. */
@Composable
fun RemoteImage(
    data: AsyncImageData?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    scale: Scale = Scale.FIT
) = renderImageOrFallback(data, modifier, contentScale, size = scale, colorFilter = colorFilter)
