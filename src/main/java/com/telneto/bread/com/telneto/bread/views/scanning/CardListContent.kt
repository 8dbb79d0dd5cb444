/*
 * Wraps one of two card list composables in a plain function object, and kind picks which one is
 * called with the stored cards and callbacks.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.runtime.Composer
import compose.ChangedFlags
import otp.learnmore.LearnMoreScreenKt

class CardListContent(val cards: List<ScanCard>, val onPrimary: () -> Unit, val onSecondary: () -> Unit, val onSelect: (ScanCard) -> Unit, val onDismiss: () -> Unit, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // kind selects which card list composable is shown
        when (kind) {
            // The changed argument passed to invoke is never used; each branch passes its own
            // fixed mask through ChangedFlags.update.
            0 -> ScanScreenKt.CardList(ChangedFlags.update(9), composer, cards, onPrimary, onSecondary, onDismiss, onSelect)
            else -> LearnMoreScreenKt.CardPager(ChangedFlags.update(4097), composer, cards, onPrimary, onSecondary, onDismiss, onSelect)
        }
    }
}
