/*
 * Captures two values and a variant number, then, when Compose invokes it with a composer, calls
 * one of three composables with those two values and a freshly computed changed mask built from a
 * constant rather than from the incoming changed argument.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.Composer
import androidx.compose.ui.w_2
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsContainer
import com.telneto.bread.views.composables.ContentContainer
import app.orderui.ComposeUtils
import r1.o_2

class f1_2(b: w_2, c: o_2, flags: Int, variant: Int) : Function2<Composer, Int, Unit> {
    @JvmField val a: Int = variant
    @JvmField val b: w_2 = b
    @JvmField val c: o_2 = c

    // a selects which container is rendered with the modifier and content
    override fun invoke(composer: Composer, changed: Int) {
        when (a) {
            0 -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(49)
                h1.a(b, c, composer, updatedFlags)
            }
            1 -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(49)
                PointsContainer(b, c, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(55)
                ContentContainer(b, c, composer, updatedFlags)
            }
        }
    }
}
