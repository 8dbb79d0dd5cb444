/*
 * Pairs optional disclaimer text with an image key, both null by default, with the same shape as
 * DisclaimerData.
 */
package com.telneto.bread.common.models

data class DisclaimerContent(
    val disclaimerText: DisclaimerText? = null,
    val imageKey: String? = null
)
