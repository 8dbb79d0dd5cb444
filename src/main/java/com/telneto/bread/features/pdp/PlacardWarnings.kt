package com.telneto.bread.features.pdp

import app.caffeine.CaffeineWarningMessage
import app.di2.DaggerAppComponent
import com.stripe.android.camera.p_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.PlacardTagMapping

/**
 * The product page's warning line for [placard] in the chosen [optSet]: the configured caffeine tag's text (and
 * spoken text) when it contains caffeine, then the ice tag's when it contains ice; empty when neither.
 */
fun p_2.o(placard: Placard, containsCaffeine: Boolean, containsIce: Boolean, optSet: OptSet?): CaffeineWarningMessage {
    val mappings = (TelnetoApp.getAppComponent() as DaggerAppComponent).globalConfigModel.get().placardTagMappings
    val tags = listOfNotNull(
        mappings?.get(PlacardTagMapping.CONTAINS_CAFFEINE)?.takeIf { containsCaffeine },
        mappings?.get(PlacardTagMapping.CONTAINS_ICE)?.takeIf { containsIce },
    )
    return CaffeineWarningMessage(
        tags.mapNotNull { it.displayText }.joinToString(" "),
        tags.mapNotNull { it.accessibilityText }.joinToString(" "),
    )
}
