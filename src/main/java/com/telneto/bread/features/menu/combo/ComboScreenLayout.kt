/*
 * Builds the combo screen inside a column scope, and draws anything only once the view state holds
 * product categories. It hands the list state and a DispatchingCallback over the view state to
 * i_2.e0. It then emits the nav bar with a title chosen from the pick step, an animated overlay
 * tied to the content card state, a tab row bound to activeTabIndex, and the lazy list. The tab
 * row's content lambda, the list's item lambda and i_2.e0 all receive the same listState, and the
 * tab row and the list also share one scope.
 */
package com.telneto.bread.features.menu.combo

import android.support.v4.media.session.b_2
import androidx.compose.animation.core.e0_2
import androidx.compose.animation.core.x_2
import androidx.compose.animation.k2_2
import androidx.compose.animation.l0_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.m2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.v8_2
import androidx.compose.material3.d3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.q1_2
import com.adobe.marketing.mobile.internal.util.h_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.features.deeplink.DispatchingCallback
import com.telneto.bread.views.composables.NavBarKt
import composelambda.ComposableLambdaFactory
import kotlinx.coroutines.CoroutineScope
import app.ui.typography.ColorParser

class ComboScreenLayout(
    val viewState: ComboViewState,
    val listState: LazyListState,
    val onAction: ComboClickHandler,
    val onDismiss: ComboDismissHandler,
    val scope: CoroutineScope,
    val onTabSelect: ComboTabSelectHandler,
    val onItemClear: ComboItemClearHandler,
    val onSideSelect: TrackMerchCardCtaTapRef,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(layoutScope: ColumnScope, composer: Composer, changed: Int) {
        // Records whether the layout scope changed, then skips when nothing did
        val flags = if ((changed and 0xe) == 0) {
            // The low bits 0xe carry the scope's status; when the caller left them zero, the
            // composer is asked and 4 or 2 is set. For example, changed = 0 with an unchanged
            // scope gives flags = 2.
            changed or (if (composer.V(layoutScope)) 4 else 2)
        } else {
            changed
        }
        // Skipping needs the masked bits to equal exactly 18 and composer.w() to agree. With flags
        // = 2, 2 and 0x5b is 2, so everything is recomposed; with flags = 18, 18 and 0x5b is 18,
        // so composer.D() runs instead.
        if ((flags and 0x5b) == 18 && composer.w()) {
            composer.D()
        } else if (viewState.productCategories.isNotEmpty()) {
            val onVisibleSectionChanged = DispatchingCallback(viewState, 6)
            i_2.e0(listState, onVisibleSectionChanged, composer, 0)
            val pickStep = viewState.getPickStep()
            // The step is decided by which cart items are null. If comboItemOne is null the title
            // is you_pick_one; with only comboItemTwo null it is you_pick_two; with both set it is
            // combo_summary.
            val title = when (pickStep) {
                ComboStep.PICK_PRODUCT_ONE -> R.string.you_pick_one
                ComboStep.PICK_PRODUCT_TWO -> R.string.you_pick_two
                else -> R.string.combo_summary
            }
            val cartItemOneImageData = viewState.comboItemOneData?.imageData
            val cartItemTwoImageData = viewState.comboItemTwoData?.imageData

            // Either image may be null until its item has been picked.
            NavBarKt.NavBar(onAction, title, cartItemOneImageData, cartItemTwoImageData, composer, 4608)

            // The overlay's visibility follows contentCardData alone; clearing that state drives
            // the exit transition.
            val isContentCardVisible = viewState.contentCardData.value != null
            val companion = Modifier
            val overlayModifier = d0_2.d(companion, ColorParser.overlayBackground, q1_2.a)
            val easing = e0_2.b
            // The entry spec passes 600 to x_2.r, and both exit parts below pass 1000, all with
            // the same easing e0_2.b.
            val enter = k2_2.d(null, 3).b(k2_2.l(x_2.r(600, 0, easing, 2), null, 2))
            val exit = k2_2.n(x_2.r(1000, 0, easing, 2), null, 2)
                .b(k2_2.e(x_2.r(1000, 0, easing, 2), 2))
            l0_2.d(
                layoutScope,
                isContentCardVisible,
                overlayModifier,
                enter,
                exit,
                null,
                ComposableLambdaFactory.create(-1968264764, ScreenContentLambda(12, viewState, onDismiss), composer),
                composer,
                (flags and 0xe) or 0x180000,
                16,
            )

            // Reading activeTabIndex.value here ties this composition to that state, so a tab
            // change recomposes the layout.
            val selectedTabIndex = viewState.activeTabIndex.value
            v8_2.a(
                selectedTabIndex,
                null,
                Color.d,
                ColorParser.tabContent,
                0,
                null,
                null,
                ComposableLambdaFactory.create(-1419364676, d3_2(viewState, 6, scope, listState), composer),
                composer,
                12607872,
                98,
            )

            // The list modifier is built from the plain Modifier, so the overlay background does
            // not apply to the list.
            val listModifier = ColumnScope.a(layoutScope, m2_2.d(companion, 1.0f), 1.0f)
            val contentPadding = h_2.T(composer)
            // The item lambda shares scope and listState with the tab row, so both work against
            // the same list position.
            b_2.b(
                listModifier,
                listState,
                contentPadding,
                null,
                null,
                null,
                false,
                null,
                androidx.compose.material.g1_2(viewState, onTabSelect, onItemClear, onSideSelect, scope, listState, 4),
                composer,
                0,
                504,
            )
        }
    }
}
