package com.telneto.bread.features.menu.eldavo.landing

import com.telneto.bread.common.composables.layout.AsyncImageData

data class EldaVoUiState(
    val pageTitle: String = "",
    val heroImage: AsyncImageData? = null,
    val heroImageAltText: String = "",
    val sectionTitle: String = "",
    val instructions: List<String> = listOf(),
    val ctaText: String = "",
    val subcopy: String = "",
    val disclaimer: String = ""
) {
    /**
     * The printed label is EldaVoLandingViewState rather than the class name, so logs show
     * that label with every field.
     */
    override fun toString(): String =
        "EldaVoLandingViewState(pageTitle=$pageTitle, heroImage=$heroImage, " +
            "heroImageAltText=$heroImageAltText, sectionTitle=$sectionTitle, " +
            "instructions=$instructions, ctaText=$ctaText, subcopy=$subcopy, disclaimer=$disclaimer)"
}
