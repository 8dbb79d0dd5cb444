// Stands in for the payment SDK's card widget view model and its factory under their shrunk names
// (com.stripe.android.view.r1_2, o1_2).
package com.stripe.android.view

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model a card widget shares with its view tree: [g] is the connected account the card is
 * for (set with [Q]); [f] tells whether the card-brand choice is offered for it.
 */
class r1_2 : ViewModel() {
    @JvmField
    var g: String? = null

    @JvmField
    val f: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** The card is now for [account]; no brand choice is offered here (no payment service to ask). */
    fun Q(account: String?) {
        g = account
        f.value = false
    }
}

/** Makes the card widget's view model; [a] is the application context. */
class o1_2(@JvmField val a: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = r1_2() as T
}
