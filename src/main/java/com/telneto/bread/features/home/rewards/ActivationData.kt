/*
 * Groups two confetti URLs, copy and headline text, and an optional image for one activation.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.common.composables.layout.AsyncImageData

data class ActivationData(
    val confettiBurstUrl: String,
    val confettiFallUrl: String,
    val copy: String,
    val headline: String,
    val asyncImage: AsyncImageData?,
)
