// Stand-in for Braze's Compose content card (com.braze.jetpackcompose.contentcards.cards): `b` is the
// card's DisposableEffect body in compiled form, logging the card's impression once its screen resumes.
package com.braze.jetpackcompose.contentcards.cards

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.braze.models.cards.Card

/** The content card composable's shrunk helpers. */
object ContentCardKt {
    /**
     * Watches [owner]'s lifecycle while the card is shown: on resume, an impression is logged once
     * ([logged] turns true). Disposing stops the watching.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(owner: LifecycleOwner, card: Card, logged: MutableState<*>, scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && logged.value != true) {
                card.logImpression()
                (logged as MutableState<Any?>).value = true
            }
        }
        owner.lifecycle.addObserver(observer)
        return scope.onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
