/*
 * Wraps carousel data as a (Composer, Int) function; upsellMode 0 sends it to g_2.f, any other
 * value to g_2.e.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import androidx.compose.runtime.Composer
import app.cart.ui.CartUpsellData
import com.adobe.marketing.mobile.internal.util.g_2
import recompose.RecomposeFlags

// Recomposition callback that redraws the upsell carousel in the given mode.
class UpsellCarouselComposable(
    val dataToShow: CartUpsellData,
    changedFlags: Int,
    val upsellMode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Neither branch uses the changed argument; both compute flags with
        // RecomposeFlags.changedFlags(9).
        when (upsellMode) {
            0 -> {
                g_2.f(dataToShow, composer, RecomposeFlags.changedFlags(9))
            }

            else -> {
                val flags = RecomposeFlags.changedFlags(9)
                g_2.e(dataToShow, composer, flags)
            }
        }
    }
}
