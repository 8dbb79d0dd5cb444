/*
 * A single function object serves four unrelated callbacks: the kind tag set by the constructor
 * picks the branch, and up to three captured values sit in first, second and third. invoke casts
 * those fields back according to kind: kind 0 draws an IconTitleRow, kind 1 sends a cart
 * navigation event to edit a combo or mix-and-match item, and kind 2 calls a composable by class
 * and method name. Any other kind renders ModifierVariant. Composable branches read p1 as the
 * Composer and p2 as an Int; the cart branch reads p2 as a Long and ignores p1. The field layout
 * each constructor writes must match the casts in its branch, or a ClassCastException follows.
 */
package app.cyrerix.join

import androidx.compose.foundation.gestures.u_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cart2.CartRowsBuilder
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.extensions.isMixAndMatchItem
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.features.menu.combo.ComboActivity
import com.telneto.bread.views.mixandmatch.MixAndMatchActivity
import app.orderui.ComposeUtils
import modifiervariant.ModifierVariantComposables
import modifiervariant.ModifierVariantState
import preview.PreviewComposableInvoker
import java.util.Arrays

class OrderItemLambda : Function2<Any?, Any?, Any> {
    /**
     * Each constructor sets a fixed value from 0 to 3, and invoke branches on it.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(modifier: Modifier, second: ModifierVariantState, third: u_2) {
        kind = 3
        first=modifier
        this.second=second
        this.third=third
    }
    constructor(builder: CartRowsBuilder, cartItem: CartItem, cartItemSet: CartItemSet) {
        kind = 1
        first=cartItemSet
        second=builder
        third=cartItem
    }
    constructor(icon: Int?, title: String, modifier: Modifier, changed: Int) {
        kind = 0
        second=icon
        third=title
        first=modifier
    }
    /**
     * Captures the target's class name, method name and the arguments it will be called with.
     */
    constructor(className: String, methodName: String, args: Array<Any?>) {
        kind = 2
        first=args
        second=methodName
        third=className
    }
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Changed flags come from ComposeUtils.updateChangedFlags(1); this branch reads
                // neither p2 nor a stored value for them.
                val changed = ComposeUtils.updateChangedFlags(1)
                IconTitleRow(second as Int?,third as String,first as Modifier,composer,changed)
                return Unit
            }
            1 -> {
                // p2 carries the Long that goes into the navigation payload.
                val i = p2 as Long
                val builder = second as CartRowsBuilder
                val cartItem = third as CartItem
                val cartItemSet = first as CartItemSet
                // Sequence numbers of every item in the set are collected, so items with
                // sequenceNum 3 and 5 give the array [3, 5].
                val sequenceNums = cartItemSet.cartItemList.map { it.sequenceNum }
                // Mix-and-match items open MixAndMatchActivity, all others ComboActivity
                val activity = if (builder.menuModel.isMixAndMatchItem(cartItem.itemId)) MixAndMatchActivity::class.java else ComboActivity::class.java
                val plus = Navigate(i_2.R(cartItem, activity, i, sequenceNums.toLongArray()))
                // The event goes through the builder, which decides how navigation happens.
                builder.onCartEvent(plus)

                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val i = p2 as Int
                // The low bit of i and whether its two low bits differ from 2 are passed to
                // composer.M; that result chooses between composing and skipToGroupEnd.
                if (composer.M(i and 1, i and 3 != 2)) {
                    // The callee gets a fresh copy of the array, so the captured array stays
                    // unchanged across recompositions.
                    val args = Arrays.copyOf(first as Array<Any?>, (first as Array<Any?>).size)
                    PreviewComposableInvoker.callComposable(third as String,second as String,composer, args)
                }
                else
                composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val i = p2 as Int
                if (composer.M(i and 1, i and 3 != 2)) {
                    val modifier = first as Modifier
                    val state = second as ModifierVariantState
                    val handler = third as u_2
                    // Both trailing Int arguments are passed as 0.
                    ModifierVariantComposables.ModifierVariant(modifier, state, handler, composer, 0, 0)
                }
                else
                    composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
