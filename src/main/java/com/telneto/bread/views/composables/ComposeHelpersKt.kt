package com.telneto.bread.views.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import payment.CardOption

/** Shared composables that compiled screens call as `ComposeHelpersKt.…`. */
object ComposeHelpersKt {
    /** A channel of [capacity] that overflows as [onBufferOverflow] says (the defaults mask gives no handler for undelivered elements). */
    @JvmStatic
    fun createChannel(capacity: Int, mask: Int, onBufferOverflow: kotlinx.coroutines.channels.BufferOverflow): kotlinx.coroutines.channels.h_2<Any?> =
        kotlinx.coroutines.channels.h_2(kotlinx.coroutines.channels.Channel(capacity, onBufferOverflow))

    /** The product card's combo conversion call to action, for Java callers. */
    @JvmStatic
    fun comboConversion(cta: app.pricing.ComboConversionCta, onClick: () -> Unit, composer: Composer?, changed: Int) =
        com.telneto.bread.views.composables.comboConversion(cta, onClick, composer, changed)

    /**
     * A payment section's grouped gift cards: the group's [title] and [subtext] (the combined
     * balance), selected with [onClick]; tapping the balance line runs [onExpand]; then one row per
     * card (its label and balance). Compiled form: the composer and flags are not needed.
     */
    @JvmStatic
    fun ContentCard(
        title: String,
        subtext: String,
        onClick: () -> Unit,
        isSelected: Boolean,
        onExpand: () -> Unit,
        cards: List<CardOption>,
        composer: Composer?,
        changed: Int,
    ) {
        Column(Modifier.selectable(selected = isSelected, onClick = onClick)) {
            Text(title)
            Text(subtext, Modifier.clickable(onClick = onExpand))
            for (card in cards) {
                Text(card.label)
                Text(card.subtext)
            }
        }
    }
}
