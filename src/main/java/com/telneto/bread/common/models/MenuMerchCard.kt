/*
 * Holds one menu merchandising card: display and destination combo, category and subcategory ids,
 * optional texts, colors kept as strings, and two image keys. Each image key is turned into a Uri
 * through staticMerchandisingUriPng and then wrapped in AsyncImageData, and each step is skipped
 * when the key is null.
 */
package com.telneto.bread.common.models

import android.net.Uri
import com.telneto.bread.common.composables.layout.AsyncImageData

data class MenuMerchCard(
    val displayComboId: Long?,
    val displaySubCategoryComboId: Long?,
    val destinationComboId: Long?,
    val destinationSubCategoryComboId: Long?,
    val displayCategoryId: Long?,
    val displaySubCategoryId: Long?,
    val destinationCategoryId: Long?,
    val destinationSubCategoryId: Long?,
    val titleText: String?,
    val descriptionText: String?,
    val ctaText: String?,
    val ctaTextColor: String?,
    val ctaBackgroundColor: String?,
    val titleColor: String?,
    val descriptionColor: String?,
    val backgroundColor: String?,
    val imageKey: String?,
    val titleTagImageKey: String?
) {
    private val imageUri: Uri?
        get() = imageKey?.staticMerchandisingUriPng

    private val titleTagImageUri: Uri?
        get() = titleTagImageKey?.staticMerchandisingUriPng

    /**
     * Recomputed on every access, so it follows imageKey and is null whenever imageKey is null or
     * gives no Uri.
     */
    val imageData: AsyncImageData?
        get() = imageUri?.let { uri -> AsyncImageData(uri, "") }

    val titleTagImageData: AsyncImageData?
        get() = titleTagImageUri?.let { uri -> AsyncImageData(uri, "") }
}
