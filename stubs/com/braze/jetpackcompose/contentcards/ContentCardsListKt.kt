// Stand-in for Braze's Compose content cards list (com.braze.jetpackcompose.contentcards): `n` is a card row's
// DisposableEffect body in compiled form, keeping the card in the list of cards on screen while its row is shown.
package com.braze.jetpackcompose.contentcards

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.braze.models.cards.Card

/** The content cards list's shrunk helpers. */
object ContentCardsListKt {
    /** Adds [card] to [shownCards] while its row (keyed [key]) is shown; disposing the row takes it out. */
    @JvmStatic
    fun n(shownCards: SnapshotStateList<Any?>, card: Card, key: String, scope: DisposableEffectScope): DisposableEffectResult {
        if (!shownCards.contains(card)) shownCards.add(card)
        return scope.onDispose { shownCards.remove(card) }
    }
}
