package com.telneto.bread.common.models.points

import android.net.Uri
import androidx.compose.ui.graphics.Color
import com.google.gson.annotations.SerializedName
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.staticLoyaltyMeetCyreRixUriPng
import app.ui.typography.ColorParser

/**
 * This file contains the data classes for the How to Earn section.
 */
class HowToEarn {

    /** The model for the pro tip section. */
    data class ProTip(
        val backgroundColor: String?,
        val headline: String?,
        @SerializedName("icon")
        val iconImageKey: String?,
        @SerializedName("subcopy")
        val subCopy: String?
    ) {
        /**
         * Non-null view of a ProTip for the UI. It is built only by uiData, which returns null
         * instead when headline or subCopy is missing.
         */
        data class SafeUIData(
            val headline: String,
            val subCopy: String,
            val iconImageData: AsyncImageData,
            val bgColor: Color
        )

        /** The URI of the pro tip's icon, returning null if the [iconImageKey] property is null. */
        private val iconImageUri: Uri? get() = iconImageKey?.staticLoyaltyMeetCyreRixUriPng

        /**
         * The data necessary to show the pro tip layout in the UI. Returns null if the [headline]
         * property is null or the [subCopy] property is null. Although the [backgroundColor] and [iconImageKey] properties
         * can be null, this function will use the default background color and an empty image URI if either or both properties
         * are null.
         */
        val uiData: SafeUIData? get() = headline?.let { headline ->
            subCopy?.let { subCopy ->
                val iconImageData = AsyncImageData(iconImageUri ?: Uri.EMPTY, "")
                // A null backgroundColor and one for which parseColor returns null both fall back
                // to ColorParser.defaultColor, so bgColor is never null.
                val bgColor = backgroundColor?.let { backgroundColor ->
                    ColorParser.parseColor(Color, backgroundColor) ?: ColorParser.defaultColor
                } ?: ColorParser.defaultColor
                // A missing iconImageKey does not drop the tip, because the icon falls back to
                // Uri.EMPTY. Only headline and subCopy decide whether uiData is null. Since uiData
                // is a getter, every read builds a new instance.
                SafeUIData(headline, subCopy, iconImageData, bgColor)
            }
        }
    }

    /** The content of the How to Earn section. */
    data class Content(
        val tabName: String?,
        val disclaimer: String?,
        val title: String?,
        val proTip: ProTip?,
        val items: List<LineItem>?,
        val ctaText: StringResource,
        val scanEarnImageKey: String?,
        val title1: String?,
        val title2: String?
    ) {
        /** The URI of the scan and earn image, returning null if the [scanEarnImageKey] property is null. */
        private val scanAndEarnImageUri: Uri? get() = scanEarnImageKey?.staticLoyaltyMeetCyreRixUriPng

        /** The data needed to show the scan and earn image in the composable view. */
        val scanAndEarnImageData: AsyncImageData? get() = scanAndEarnImageUri?.let { AsyncImageData(it, "") }

        companion object {
            /** The stability flags compiled composables pass for this class. */
            @JvmField
            val `$stable`: Int = 0
        }
    }

    /** The model for each line item of the How to Earn section. */
    data class LineItem(
        val title: String?,
        val text: String?,
        val imageKey: String?
    ) {
        /** The URI of the line item's image, returning null if the [imageKey] property is null. */
        private val imageUri: Uri? get() = imageKey?.staticLoyaltyMeetCyreRixUriPng

        /** The data needed to show the line item's image in the composable view. */
        val imageData: AsyncImageData?
            get() = imageUri?.let { uri ->
                AsyncImageData(uri, "", R.drawable.ic_loading_placeholder_product)
            }
    }
}
