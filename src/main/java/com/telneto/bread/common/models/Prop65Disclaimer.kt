/*
 * Wraps optional disclaimer content and derives its markdown text and warning icon, each null when
 * the content or the needed field is missing.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.utils.ImageLoader

data class Prop65Disclaimer
@JvmOverloads constructor(
    val warning: DisclaimerContent? = null
) {
    val disclaimer get() = warning?.disclaimerText?.markdown
    // Returns null without an imageKey; otherwise builds a PNG URI from the key and iconImageUri
    // inside the loader's scope.
    fun warningIcon(imageLoader: ImageLoader) = warning?.imageKey?.run {
        with(imageLoader) {
            // The warning icon is always requested as a PNG
            val imageUri = buildMenuImageUri(this@run, iconImageUri, ".png")
            return@run AsyncImageData(uri = imageUri, contentDescription = "", id = "prop_65_warning")
        }
    }
}
