/*
 * Renders a stored list when called back with a composer, choosing between renderCharges and p_2.g
 * by kind.
 */
package com.telneto.bread.features.cart.composables

import androidx.compose.runtime.Composer
import app.compose.updateChangedFlags
import com.stripe.android.camera.p_2
import kotlin.jvm.functions.Function2

/** Restart lambda that recomposes either the cart charges or the cart banners. */
class CartChargesBannersLambda(
    private val items: List<*>,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 goes to renderCharges and any other value to p_2.g; both get the same list
            // and the fixed flag value 9.
            0 -> renderCharges(items, composer, updateChangedFlags(9))
            else -> p_2.g(
                items,
                composer,
                updateChangedFlags(9)
            )
        }
    }
}
