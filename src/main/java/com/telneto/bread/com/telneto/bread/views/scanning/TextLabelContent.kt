/*
 * Passes a label, a text and a modifier to one of two composables, chosen by kind. The changed
 * argument given to invoke is never used.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adobe.marketing.mobile.internal.util.g_2
import compose.ChangedFlags

class TextLabelContent(val label: String?, val text: String?, val modifier: Modifier, val changedFlags: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The lowest bit is always set in the stored mask before ChangedFlags.update is
            // applied.
            0 -> ScanScreenKt.TextLabel(ChangedFlags.update(changedFlags or 1), composer, modifier, label, text)
            // here the first string is the displayed text and changedFlags is the default mask
            else -> g_2.C(label, text, modifier, composer, ChangedFlags.update(1), changedFlags)
        }
    }
}
