/*
 * Holds what the in-cafe ordering landing screen shows: a hero image, greeting texts, a cafe
 * description and up to two optional order-type actions. The title style, subtitle style and top
 * spacing are computed from name, so they follow whichever name the instance was built with.
 */
package com.telneto.bread.features.order.incafeordering

import android.net.Uri
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.k0_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import theme.AppColors
import theme.AppFonts

data class InCafeOrderingLandingViewState(
    val imageUrl: AsyncImageData,
    val subtitle: String,
    val name: String,
    val cafeDescription: StringResource,
    val helpText: String,
    val toGoAction: Action?,
    val dineInAction: Action?
) {
    /**
     * Empty default with no actions, used as the initial UI state until real data is built.
     */
    constructor(): this(
        imageUrl = AsyncImageData(Uri.EMPTY, ""),
        name = "",
        subtitle = "",
        cafeDescription = StringResource(""),
        helpText = "",
        toGoAction = null,
        dineInAction = null
    )

    val titleStyle = TextStyle(
        color = AppColors.titleText,
        fontFamily = AppFonts.titleFontFamily,
        fontWeight = k0_2.q,
        fontSize = (if (name.isEmpty()) 44 else 50).sp,
        lineHeight = 0.sp,
        letterSpacing = (-0.91).sp,
    )
    /**
     * Copies every title attribute and only shrinks the size to 22.sp.
     */
    val subtitleStyle = titleStyle.copy(fontSize = 22.sp)

    /**
     * Adds 14.dp only when a name is present; an empty name gives 0.dp.
     */
    val topSpacing = (if (name.isNotEmpty()) 14 else 0).dp
}
