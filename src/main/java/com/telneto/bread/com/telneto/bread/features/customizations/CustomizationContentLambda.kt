/*
 * Stores the arguments of one of five composable calls and replays that call when Compose restarts
 * the group. Each secondary constructor fixes `kind` and puts its arguments into the generic slots
 * `first`…`fifth`, `flag` and `changed`. The third constructor is the exception: it takes `kind`
 * from its caller. `invoke` switches on `kind` and casts each slot back to the parameter type the
 * callee expects. It passes the stored `changed` mask, not its own `changedFlags` argument, so
 * every restart reuses the mask captured at construction.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.animation.core.r0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.w_2
import coil.util.k_2
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.cart.bakeryUpsellDrawer.ClosingAction
import com.telneto.bread.features.cart.bakeryUpsellDrawer.CompleteFunctionReference
import com.telneto.bread.features.orderdetails.OrderDetailsKt
import com.telneto.bread.features.orderdetails.OrderDetailsState
import com.telneto.bread.views.composables.ComposeHelpersKt
import app.orderui.ComposeUtils
import drawer.DrawerData
import variants.ModifierVariantComposables
import variants.ModifierVariantState

/**
 * Restart lambda that re-invokes one of several composables with its captured arguments;
 * [kind] selects which composable is called.
 */
class CustomizationContentLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
    val fifth: Any?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Kind 0: group, label, items, tap handler and variant callback fill `first`…`fifth` in the
     * same order that `ModifierItemList` receives them in `invoke`.
     */
    constructor(
        group: ModifierGroupView?,
        label: StringResource?,
        modifierItems: List<*>?,
        onTap: ModifierItemPressHandler?,
        flag: Boolean,
        onVariantSelect: VariantSelectRef?,
        changed: Int
    ) : this(0, group, label, modifierItems, onTap, flag, onVariantSelect, changed)

    /**
     * Kind 1: `onItemClick` goes into `fourth` and `drawerData` into `fifth`, which is the order
     * the kind 1 branch reads them back.
     */
    constructor(
        onClose: ClosingAction?,
        complete: CompleteFunctionReference?,
        data: List<*>?,
        onItemClick: Function1<*, *>?,
        drawerData: DrawerData?,
        flag: Boolean,
        changed: Int
    ) : this(1, onClose, complete, data, onItemClick, flag, drawerData, changed)

    /**
     * The caller chooses `kind` here; `modifier` lands in `third` and `function` in `fifth`. Kinds
     * 0, 1 and 3 have their own branches, and any other value falls to the `else` branch.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        second: Any?,
        modifier: w_2?,
        fourth: Any?,
        function: Function0<*>?,
        changed: Int,
        kind: Int
    ) : this(kind, first, second, modifier, fourth, flag, function, changed)

    /**
     * Kind 3: the three strings fill `first`…`third`, the modifier goes into `fourth` and the
     * toggle callback into `fifth`.
     */
    constructor(
        title: String?,
        subtitle: String?,
        description: String?,
        flag: Boolean,
        modifier: w_2?,
        onToggleClick: r0_2?,
        changed: Int
    ) : this(3, title, subtitle, description, modifier, flag, onToggleClick, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // The items slot is cast as non-nullable, so it must be set for kind 0, while the
                // tap and variant callbacks may be null.
                val modifierItems = third as List<*>
                // `or 1` sets the lowest bit of the stored mask before `updateChangedFlags`; for
                // example, a stored 6 becomes 7. Every branch repeats this step.
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                val onTap = fourth as ModifierItemPressHandler?
                val onVariantSelect = fifth as VariantSelectRef?
                ModifierItemKt.ModifierItemList(
                    first as ModifierGroupView?,
                    second as StringResource?,
                    modifierItems,
                    onTap,
                    flag,
                    onVariantSelect,
                    composer,
                    flags
                )
            }
            1 -> {
                // Kind 1 requires the close action, the completion reference and the data list to
                // be non-null; the item-click function and drawer data may be null.
                val onClose = first as ClosingAction
                val complete = second as CompleteFunctionReference
                val data = third as List<*>
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                k_2.l(
                    onClose,
                    complete,
                    data,
                    fourth as Function1<Any?, Unit>?,
                    fifth as DrawerData?,
                    flag,
                    composer,
                    flags
                )
            }
            2 -> {
                // Kind 2 requires the state, the toggle callback and the header modifier; `third`
                // is passed as an optional `Modifier.Companion`.
                val state = first as OrderDetailsState
                val onToggleClick = second as r0_2
                val headerModifier = fourth as w_2
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                val function = fifth as Function0<Unit>?
                OrderDetailsKt.OrderDetailsHeader(
                    state,
                    flag,
                    onToggleClick,
                    third as Modifier.Companion?,
                    headerModifier,
                    function,
                    composer,
                    flags
                )
            }
            3 -> {
                // Only the toggle callback is required for kind 3; `flag` is passed on as the
                // header's expanded state.
                val onToggleClick = fifth as r0_2
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                val expanded = flag
                val modifier = fourth as w_2?
                ComposeHelpersKt.ToggleableHeader(
                    first as String?,
                    second as String?,
                    third as String?,
                    expanded,
                    modifier,
                    onToggleClick,
                    composer,
                    flags
                )
            }
            else -> {
                // Reached for every kind other than 0–3, for example 4 supplied through the third
                // constructor; `fourth` must be a three-argument function or null.
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                val content = fourth as Function3<Any?, Any?, Any?, Unit>?
                val function = fifth as Function0<Unit>?
                ModifierVariantComposables.VariantSelector(
                    first as String?,
                    flag,
                    second as ModifierVariantState?,
                    third as w_2?,
                    content,
                    function,
                    composer,
                    flags
                )
            }
        }
    }
}
