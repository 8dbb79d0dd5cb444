/*
 * Stores every argument of a composable call that has many parameters and replays it when invoked,
 * choosing one of two targets by kind. Kind 0, built by the first constructor, forwards to a0_2.a.
 * Kind 1, built by the second constructor, forwards a text-state field to i_2.q. Because the same
 * fields hold different types in each kind, invoke casts each one back by kind, and the two
 * changed-flag fields swap roles between the kinds.
 */
package androidx.compose.material3.internal

import androidx.compose.animation.core.d0_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.x1_2
import androidx.compose.material.j2_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.j3_2
import androidx.compose.ui.`Modifier$Companion`
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.features.profile.communicationpreferences.CallbackDispatcher
import app.orderui.ComposeUtils
import lambdas.ComposableBlock
import text.TextStyle

/** Composable lambdas sharing one class; [kind] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class p_2 : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * The first constructor sets 0 and the second sets 1; invoke treats any value other than 0 as
     * the second call.
     */
    @JvmField val kind: Int
    @JvmField val modifier: Any?
    @JvmField val label: Any?
    @JvmField val content: Function<*>
    /**
     * In kind 0, slot holds a j3_2.b_2; in kind 1 it holds a TextStyle. Likewise, label is a
     * CharSequence or a MutableState of String, and overlay is a composable block or a nullable
     * Int.
     */
    @JvmField val slot: Any?
    @JvmField val icon: Any?
    @JvmField val action: Any?
    @JvmField val supportingContent: Any?
    @JvmField val enabled: Boolean
    @JvmField val selected: Boolean
    @JvmField val interactionSource: androidx.compose.foundation.interaction.k_2
    @JvmField val shape: Any?
    @JvmField val colors: Any?
    @JvmField val overlay: Any?
    @JvmField val changedFlags: Int
    /**
     * Kind 0 passes both flag fields through updateChangedFlags, the first one with bit 0 set.
     * Kind 1 sets bit 0 on this field only and passes changedFlags to i_2.q unchanged, as an
     * ordinary argument.
     */
    @JvmField val changedFlagsAlt: Int

    constructor(
        modifier: b0_2,
        label: CharSequence,
        content: Function2<*, *, *>,
        slot: j3_2.b_2,
        icon: ComposableBlock,
        action: ComposableBlock,
        supportingContent: ComposableBlock,
        enabled: Boolean,
        selected: Boolean,
        interactionSource: androidx.compose.foundation.interaction.k_2,
        shape: w1_2,
        colors: e3_2,
        overlay: ComposableBlock,
        changedFlags: Int,
        changedFlagsAlt: Int
    ) {
        kind = 0
        this.modifier = modifier
        this.label = label
        this.content = content
        this.slot = slot
        this.icon = icon
        this.action = action
        this.supportingContent = supportingContent
        this.enabled = enabled
        this.selected = selected
        this.interactionSource = interactionSource
        this.shape = shape
        this.colors = colors
        this.overlay = overlay
        this.changedFlags = changedFlags
        this.changedFlagsAlt = changedFlagsAlt
    }

    constructor(
        modifier: `Modifier$Companion`,
        label: androidx.compose.runtime.MutableState<*>,
        content: CallbackDispatcher,
        enabled: Boolean,
        slot: TextStyle,
        icon: d0_2,
        action: x1_2,
        supportingContent: KeyboardActions,
        selected: Boolean,
        changedFlags: Int,
        overlay: Int?,
        interactionSource: androidx.compose.foundation.interaction.l_2,
        shape: androidx.compose.foundation.shape.a_2,
        colors: j2_2,
        changedFlagsAlt: Int
    ) {
        kind = 1
        this.modifier = modifier
        this.label = label
        this.content = content
        this.enabled = enabled
        this.slot = slot
        this.icon = icon
        this.action = action
        this.supportingContent = supportingContent
        this.selected = selected
        this.changedFlags = changedFlags
        this.overlay = overlay
        this.interactionSource = interactionSource
        this.shape = shape
        this.colors = colors
        this.changedFlagsAlt = changedFlagsAlt
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set on the first flags only, so changedFlags 0x30 becomes 0x31 while
                // changedFlagsAlt goes in as stored.
                val updatedFlags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                val updatedFlagsAlt = ComposeUtils.updateChangedFlags(changedFlagsAlt)
                val slotValue = slot as j3_2.b_2
                val colorsValue = colors as e3_2
                val overlayBlock = overlay as ComposableBlock
                a0_2.a(
                    modifier as b0_2,
                    label as CharSequence,
                    content as Function2<androidx.compose.runtime.Composer, Int, Unit>,
                    slotValue,
                    icon as ComposableBlock,
                    action as ComposableBlock,
                    supportingContent as ComposableBlock,
                    enabled,
                    selected,
                    interactionSource,
                    shape as w1_2,
                    colorsValue,
                    overlayBlock,
                    composer,
                    updatedFlags,
                    updatedFlagsAlt
                )
                return
            }

            else -> {
                // This cast checks only for MutableState, because the String type argument is
                // erased and unchecked.
                val textState = label as androidx.compose.runtime.MutableState<String>
                val updatedFlags = ComposeUtils.updateChangedFlags(changedFlagsAlt or 1)
                val style = slot as TextStyle
                val supporting = supportingContent as KeyboardActions
                val colorsValue = colors as j2_2
                // The argument order differs from the field order: enabled follows content,
                // selected comes before changedFlags, and overlay is passed as a nullable Int.
                i_2.q(
                    modifier as `Modifier$Companion`,
                    textState,
                    content as CallbackDispatcher,
                    enabled,
                    style,
                    icon as d0_2,
                    action as x1_2,
                    supporting,
                    selected,
                    changedFlags,
                    overlay as Int?,
                    interactionSource as androidx.compose.foundation.interaction.l_2,
                    shape as androidx.compose.foundation.shape.a_2,
                    colorsValue,
                    composer,
                    updatedFlags
                )
                return
            }
        }
    }
}
