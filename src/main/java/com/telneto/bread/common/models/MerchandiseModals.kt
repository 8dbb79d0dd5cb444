/*
 * Models merchandising modals read from JSON by Gson: a list of one-time menu modals and a map of
 * one-time category modals keyed by string. Each entry derives its image from its key on every
 * access.
 */
package com.telneto.bread.common.models

import android.net.Uri
import androidx.annotation.Keep
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.google.gson.annotations.SerializedName

@Keep
data class MerchandiseModals(
    @SerializedName("menuModalShownOneTimeAfterOrderStarted")
    val oneTimeMenuModals: List<Data>,
    @SerializedName("categoryModalsShownOneTimeAfterOrderStarted")
    val oneTimeCategoryModals: Map<String, Data>
) {
    data class Data(
        val messageId: String?,
        val destinationCategoryId: Long?,
        val destinationSubCategoryId: Long?,
        val titleText: String?,
        val descriptionText: String?,
        val ctaText: String?,
        val dismissText: String?,
        val imageKey: String?,
        val ruleCode: String?,
        val type: ModalType?,
    ) {
        /**
         * Recomputed on each read: null when imageKey is null, otherwise derived from the key.
         */
        private val imageUri: Uri?
            get() {
                return imageKey?.let {
                    imageKey.staticMerchandisingUriPng
                }
            }

        /**
         * Null whenever imageKey is null; otherwise wraps the derived Uri with an empty second
         * argument.
         */
        val imageData: AsyncImageData?
            get() = imageUri?.let { AsyncImageData(it, "") }
    }

    @Keep
    enum class ModalType {
        /**
         * Gson maps the JSON strings "mixAndMatch" and "standard" to these constants.
         */
        @SerializedName("mixAndMatch")
        MIX_AND_MATCH,
        @SerializedName("standard")
        STANDARD
    }
}
