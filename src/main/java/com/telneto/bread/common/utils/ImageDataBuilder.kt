package com.telneto.bread.common.utils

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.models.getPathUri

/**
 * The image at the content [path] with [altText] read out for it; none without a path. The
 * [imageLoader] is the app's; content paths need no key lookup.
 */
fun buildImageData(path: String?, imageLoader: ImageLoader, altText: String?): AsyncImageData? =
    path?.let { AsyncImageData(getPathUri(it), altText) }
