/*
 * Holds optional disclaimer text and an image key, and constructing it without arguments leaves
 * both null.
 */
package com.telneto.bread.common.models

data class DisclaimerData(
    val disclaimerText: DisclaimerText? = null,
    val imageKey: String? = null
)
