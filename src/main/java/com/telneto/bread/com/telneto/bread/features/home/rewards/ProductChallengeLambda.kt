package com.telneto.bread.com.telneto.bread.features.home.rewards

import androidx.compose.runtime.Composable

/**
 * Holds the arguments of a [ProductChallenge] call so that it can be composed again.
 */
class ProductChallengeLambda(
    private val color: Long,
    private val productChallengeData: ProductChallengeData,
) {
    @Composable
    operator fun invoke() {
        // Every invocation recomposes with the same captured color and data.
        ProductChallenge(color, productChallengeData)
    }
}
