/*
 * Stores the arguments of one of two composable calls and replays the call when Compose restarts
 * the group. Kind 0 rebuilds a `ModifierItemCard`, and any other kind calls `g_2.y`. The slot
 * `fourth` serves both: kind 0 keeps the variant callback there, and kind 1 keeps a text string.
 * `invoke` casts each slot back to the callee's parameter type and reuses the `changed` mask
 * captured at construction.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.runtime.Composer
import androidx.compose.ui.w_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.common.extensions.StringResource
import app.orderui.ComposeUtils
import java.io.Serializable

/**
 * Restart lambda that re-invokes a modifier item composable with its captured arguments;
 * [kind] selects which composable is called.
 */
class ModifierItemLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val secondFlag: Boolean,
    val fourth: Serializable?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Kind 0: the variant callback is stored in `fourth`.
     */
    constructor(
        group: ModifierGroupView?,
        modifierItem: ModifierItemView?,
        onTap: ModifierItemPressHandler?,
        flag: Boolean,
        secondFlag: Boolean,
        onVariantSelect: VariantSelectRef?,
        changed: Int
    ) : this(0, group, modifierItem, onTap, flag, secondFlag, onVariantSelect, changed)

    /**
     * Kind 1: `onClick` goes into `second`, the modifier into `third` and the text into `fourth`,
     * the order the `else` branch reads them.
     */
    constructor(
        label: StringResource?,
        flag: Boolean,
        onClick: Function0<*>?,
        modifier: w_2?,
        text: String?,
        secondFlag: Boolean,
        changed: Int
    ) : this(1, label, onClick, modifier, flag, secondFlag, text, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The stored mask gets its lowest bit set, so 0 becomes 1; the `changedFlags` argument is
        // not read.
        when (kind) {
            0 -> {
                // The item and tap handler are cast as non-nullable; the group and variant
                // callback may be null.
                val modifierItem = second as ModifierItemView
                val onTap = third as ModifierItemPressHandler
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                val onVariantSelect = fourth as VariantSelectRef?
                ModifierItemKt.ModifierItemCard(
                    first as ModifierGroupView?,
                    modifierItem,
                    onTap,
                    flag,
                    secondFlag,
                    onVariantSelect,
                    composer,
                    flags
                )
            }
            else -> {
                // The click callback and modifier must be present; the label and text may be null.
                val onClick = second as Function0<Unit>
                val modifier = third as w_2
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                g_2.y(
                    first as StringResource?,
                    flag,
                    onClick,
                    modifier,
                    fourth as String?,
                    secondFlag,
                    composer,
                    flags
                )
            }
        }
    }
}
