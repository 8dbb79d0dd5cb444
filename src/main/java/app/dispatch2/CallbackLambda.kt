package app.dispatch2

import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellCarouselViewModel

/**
 * A no-argument callback chosen by [kind]: kind 29 runs once the bakery carousel ([capture]) has
 * loaded and hands its row to [target].
 */
class CallbackLambda(private val kind: Int, private val target: Any?, private val capture: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            29 -> (target as (Any?) -> Any?).invoke((capture as BakeryUpsellCarouselViewModel).buildCarouselContent())
            else -> Unit
        }
    }
}
