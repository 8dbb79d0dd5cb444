/*
 * Wraps a recommendations callback so each non-null result is first cached in the owner's
 * recommendationsCache under key and then forwarded; a null result reaches the callback without
 * touching the cache.
 */
package app.cart.upsell

import com.telneto.bread.features.menu.productgrid.usecases.ResultRefSetter
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations

class RecommendationsCacheCallback(
    val callback: ResultRefSetter,
    val owner: TargetFeatureFlags,
    val key: Long,
) : kotlin.jvm.functions.Function1<AdobeTargetRecommendations?, Any?> {
    override fun invoke(p: AdobeTargetRecommendations?): Any? {
        if (p != null) {
            owner.recommendationsCache[key] = p
        }
        callback.invoke(p)
        return Unit
    }
}
