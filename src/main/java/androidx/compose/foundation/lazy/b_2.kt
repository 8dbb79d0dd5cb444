/*
 * Packs the arguments of four composable calls into one Function2 so the call can be repeated
 * later with a new composer. The constructor used fixes kind, and invoke casts each stored field
 * back to the type its target expects. Kinds 0 and 1 call b_2.d and b_2.b in
 * android.support.v4.media.session, which take a LazyListState and a LazyListScope content block;
 * kind 2 calls l_2.a; the remaining kind calls CartItemComposables.PriceRow. Fields are named
 * after the list parameters, so what each holds depends on kind.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.j3_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.z1_2
import androidx.compose.runtime.Composer
import cartaction.ItemAction
import cartstyle.ItemStyle
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.composables.CartItemComposables
import composablelambda.ComposableLambda
import recompose.ChangedFlags

public class b_2 : Function2<Composer, Int, Unit> {
    /**
     * 0 and 1 come from the first constructor's caller, while 2 and 3 are set by the other two
     * constructors; invoke treats every value other than 0, 1 and 2 as the PriceRow case.
     */
    public val kind: Int
    /**
     * Holds the modifier for kinds 0 to 2 and the quantity for kind 3.
     */
    public val modifier: Any?
    public val state: Any?
    public val padding: Any?
    public val arrangement: Any?
    public val alignment: Any?
    public val flingBehavior: Any?
    public val enabled: Boolean
    /**
     * Holds a j3_2 for kinds 0 and 1, padding values for kind 2, and the item id for kind 3.
     */
    public val extra: Any?
    public val content: Any?
    public val changedFlags: Int
    /**
     * Passed unchanged to the target; only changedFlags is adjusted before the call.
     */
    public val defaultFlags: Int

    /**
     * The caller supplies kind: 0 routes to b_2.d and 1 to b_2.b. These read padding, arrangement,
     * alignment and flingBehavior as different types, so the values passed must suit the kind
     * chosen.
     */
    public constructor(
        modifier: androidx.compose.ui.w_2?,
        state: LazyListState?,
        padding: androidx.compose.foundation.layout.PaddingValues?,
        arrangement: Any?,
        alignment: Any?,
        flingBehavior: androidx.compose.foundation.gestures.u1_2?,
        enabled: Boolean,
        extra: j3_2?,
        content: Function1<*, *>?,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.modifier = modifier
        this.state = state
        this.padding = padding
        this.arrangement = arrangement
        this.alignment = alignment
        this.flingBehavior = flingBehavior
        this.enabled = enabled
        this.extra = extra
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Always builds kind 2; the first argument goes to state and the second to modifier, matching
     * the order in which l_2.a receives them.
     */
    public constructor(
        state: Function0<*>?,
        modifier: androidx.compose.ui.w_2?,
        enabled: Boolean,
        padding: z1_2?,
        arrangement: androidx.compose.ui.graphics.w1_2?,
        alignment: BorderStroke?,
        flingBehavior: ButtonColors?,
        extra: androidx.compose.foundation.layout.PaddingValues?,
        content: ComposableLambda?,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 2
        this.state = state
        this.modifier = modifier
        this.enabled = enabled
        this.padding = padding
        this.arrangement = arrangement
        this.alignment = alignment
        this.flingBehavior = flingBehavior
        this.extra = extra
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Always builds kind 3, storing quantity in modifier, price in state and id in extra, where
     * invoke reads them back.
     */
    public constructor(
        enabled: Boolean,
        quantity: Number?,
        price: StringResource?,
        padding: ItemStyle?,
        arrangement: Function0<*>?,
        alignment: ItemAction?,
        flingBehavior: String?,
        id: String?,
        content: StringResource?,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 3
        this.enabled = enabled
        this.modifier = quantity
        this.state = price
        this.padding = padding
        this.arrangement = arrangement
        this.alignment = alignment
        this.flingBehavior = flingBehavior
        this.extra = id
        this.content = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch sets bit 0 of the stored flags, passes the value through
                // updateChangedFlags and hands the outcome to the target as its changed argument.
                val flags = ChangedFlags.updateChangedFlags(changedFlags or 1)
                android.support.v4.media.session.b_2.d(
                    modifier as androidx.compose.ui.w_2?,
                    state as LazyListState?,
                    padding as androidx.compose.foundation.layout.w1_2?,
                    arrangement as androidx.compose.foundation.layout.m_2?,
                    alignment as androidx.compose.ui.l_2?,
                    flingBehavior as androidx.compose.foundation.gestures.c0_2?,
                    enabled,
                    extra as j3_2?,
                    content as Function1<LazyListScope, Unit>?,
                    composer,
                    flags,
                    defaultFlags
                )
            }
            // Same argument order as kind 0, but padding is read as PaddingValues, arrangement as
            // p_2, alignment as k_2 and flingBehavior as u1_2.
            1 -> {
                val flags = ChangedFlags.updateChangedFlags(changedFlags or 1)
                android.support.v4.media.session.b_2.b(
                    modifier as androidx.compose.ui.w_2?,
                    state as LazyListState?,
                    padding as androidx.compose.foundation.layout.PaddingValues?,
                    arrangement as androidx.compose.foundation.layout.p_2?,
                    alignment as androidx.compose.ui.k_2?,
                    flingBehavior as androidx.compose.foundation.gestures.u1_2?,
                    enabled,
                    extra as j3_2?,
                    content as Function1<LazyListScope, Unit>?,
                    composer,
                    flags,
                    defaultFlags
                )
            }
            // Argument order follows l_2.a: state first, then modifier and enabled.
            2 -> {
                val flags = ChangedFlags.updateChangedFlags(changedFlags or 1)
                androidx.compose.material.l_2.a(
                    state as Function0<Unit>?,
                    modifier as androidx.compose.ui.w_2?,
                    enabled,
                    padding as z1_2?,
                    arrangement as androidx.compose.ui.graphics.w1_2?,
                    alignment as BorderStroke?,
                    flingBehavior as ButtonColors?,
                    extra as androidx.compose.foundation.layout.PaddingValues?,
                    content as ComposableLambda?,
                    composer,
                    flags,
                    defaultFlags
                )
            }
            else -> {
                // quantity, price and id are cast to non-null types, so a kind-3 object built with
                // any of them null throws here before PriceRow runs.
                val quantity = modifier as Number
                val price = state as StringResource
                val id = extra as String
                val flags = ChangedFlags.updateChangedFlags(changedFlags or 1)
                CartItemComposables.PriceRow(
                    enabled,
                    quantity,
                    price,
                    padding as ItemStyle?,
                    arrangement as Function0<Unit>?,
                    alignment as ItemAction?,
                    flingBehavior as String?,
                    id,
                    content as StringResource?,
                    composer,
                    flags,
                    defaultFlags
                )
            }
        }
    }
}
