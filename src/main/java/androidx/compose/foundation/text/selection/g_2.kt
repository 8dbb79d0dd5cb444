/*
 * Bundles a state object, a flag, a second argument and a changed mask, then on invocation
 * dispatches on a to one of four composables, casting the stored Any? fields to the types that
 * composable expects. The search-state constructor always sets a to 3, the style-and-manager one
 * always to 1, and the general one takes it from the caller, so a variant that does not match the
 * stored types fails at the cast.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.Composer
import androidx.compose.ui.w_2
import com.telneto.bread.features.home.HomeBanner
import com.telneto.bread.features.home.HomeBannerState
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.composables.SearchBar
import app.orderui.ComposeUtils

class g_2 : Function2<Composer, Int, Unit> {
    @JvmField val a: Int
    @JvmField val d: Any?
    @JvmField val b: Boolean
    @JvmField val e: Any?
    @JvmField val c: Int

    constructor(viewState: MenuSearchViewState, flag: Boolean, content: Function0<*>, changed: Int) {
        a = 3
        d = viewState
        b = flag
        e = content
        c = changed
    }

    constructor(state: Any?, content: Function0<*>, flag: Boolean, changed: Int, variant: Int) {
        a = variant
        d = state
        e = content
        b = flag
        c = changed
    }

    constructor(flag: Boolean, style: t2.w_2, manager: c2_2, changed: Int) {
        a = 1
        b = flag
        d = style
        e = manager
        c = changed
    }

    // a selects which composable is invoked with the captured arguments
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (a) {
            0 -> {
                // Bit 0 is set on the stored mask before updating it; every branch repeats this so
                // each callee gets the flags adjusted the same way.
                val updatedFlags = ComposeUtils.updateChangedFlags(this.c or 1)
                val content = this.e as Function0<Unit>
                j_2.c(this.d as w_2, content, this.b, composer, updatedFlags)
            }
            1 -> {
                val updatedFlags = ComposeUtils.updateChangedFlags(this.c or 1)
                val manager = this.e as c2_2
                h1.b(this.b, this.d as t2.w_2, manager, composer, updatedFlags)
            }
            2 -> {
                val bannerState = this.d as HomeBannerState
                val updatedFlags = ComposeUtils.updateChangedFlags(this.c or 1)
                HomeBanner(bannerState, this.e as Function0<Unit>, this.b, composer, updatedFlags)
            }
            else -> {
                val viewState = this.d as MenuSearchViewState
                val updatedFlags = ComposeUtils.updateChangedFlags(this.c or 1)
                val content = this.e as Function0<Unit>
                SearchBar(viewState, this.b, content, composer, updatedFlags)
            }
        }
    }
}
