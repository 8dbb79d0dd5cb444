/*
 * A composable content lambda that renders one text with its content description and modifier,
 * picking which composable to call by the mode fixed at construction.
 */
package com.telneto.bread.features.home.rewards

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.g_2
import app.orderui.ComposeUtils

internal class ContentLambda(private val text: String, private val contentDescription: String, private val modifier: Modifier.Companion, changed: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Mode 0 draws RewardCardText, and any other mode passes the same text, description and
        // modifier to g_2.G, each time with freshly computed changed flags.
        when (mode) {
            0 -> {
                val flags = ComposeUtils.updateChangedFlags(1)
                val c1 = contentDescription
                val d = modifier
                RewardCardComposables.RewardCardText(text, c1, d, composer, flags)
            }
            else -> {
                val b0 = text
                val flags = ComposeUtils.updateChangedFlags(1)
                g_2.G(b0, contentDescription, modifier, composer, flags)
            }
        }
    }
}
