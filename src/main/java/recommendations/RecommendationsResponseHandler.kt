package recommendations

import app.cart.upsell.TargetFeatureFlags
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations

/**
 * Answers a Target recommendations load: keeps the loaded recommendations on the flag store, then
 * hands them (or null) to the callback. Kind 0 is the load of the add-to-cart upsell drawer.
 */
class RecommendationsResponseHandler(
    private val kind: Int,
    private val owner: TargetFeatureFlags,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(content: Any?): Any? {
        val recommendations = content as AdobeTargetRecommendations?
        owner.recommendations = recommendations
        return callback.invoke(recommendations)
    }
}
