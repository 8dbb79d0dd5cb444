/*
 * Puts six composable calls behind one invoke, which picks a call by caseIndex and casts content
 * and extra to the types that call needs. Indexes 0 to 4 each map to one call, and every other
 * index falls to the last branch. The secondary constructors either take the index directly or fix
 * it at 0 or 5, and they ignore unused_marker.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.AddItemState
import coil.util.A
import com.adobe.marketing.mobile.internal.util.d
import com.adobe.marketing.mobile.internal.util.w
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemVariantView
import com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery.ItemCheckboxRow
import com.telneto.bread.features.cart.cartUpsellCarousel.CarouselViewLambda
import com.telneto.bread.views.changeorder.ChangeOrderOption
import com.telneto.bread.views.changeorder.ChangeOrderRow
import com.stripe.android.camera.j
import androidx.compose.ui.text.AnnotatedString as PriceText

class ComposableContentLambda private constructor(private val caseIndex: Int, private val enabled: Boolean, private val content: Any?, private val extra: Any?) {
    @Composable
    operator fun invoke() = when (caseIndex) {
        0 -> w(content as String, extra as List<*>, enabled)
        1 -> A(content as ModifierItemVariantView, enabled, extra as Modifier)
        2 -> ItemCheckboxRow(content as Modifier, enabled, extra as (Boolean) -> Unit)
        3 -> d(content as AddItemState, enabled, extra as CarouselViewLambda)
        4 -> ChangeOrderRow(content as ChangeOrderOption, enabled, extra as (Boolean) -> Unit)
        else -> j(extra as PriceText, enabled, content as String)
    }

    /**
     * Values are cast only when invoke runs, so an index that does not match the value types
     * throws ClassCastException then.
     */
    constructor(content: Any?, enabled: Boolean, extra: Any?, unused_marker: Int, caseIndex: Int) : this(caseIndex, enabled, content, extra)
    constructor(content: String, extra: List<*>, enabled: Boolean, unused_marker: Int) : this(0, enabled, content, extra)
    /**
     * The arguments are swapped when stored, so the AnnotatedString becomes extra and the string
     * becomes content, matching the casts in the fallback branch.
     */
    constructor(content: PriceText, enabled: Boolean, extra: String, unused_marker: Int) : this(5, enabled, extra, content)
}
