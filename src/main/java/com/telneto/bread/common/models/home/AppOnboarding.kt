/*
 * Returns a copy of the onboarding data with its large and small background images resolved
 * through the given loader.
 */
package com.telneto.bread.common.models.home

import com.telneto.bread.common.utils.ImageLoader

fun AppOnboardingData.withBackgroundImages(imageLoader: ImageLoader?) = copy(
        largeBackgroundImage = getBackgroundImage(imageLoader, fSmallScreen = false),
        smallBackgroundImage = getBackgroundImage(imageLoader, fSmallScreen = true)
    )
