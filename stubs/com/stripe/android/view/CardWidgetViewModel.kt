// Stands in for the payment SDK's card widget view model and its factory under their shrunk names
// (com.stripe.android.view.r1_2, o1_2).
package com.stripe.android.view

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The view model a card widget shares with its view tree. */
class r1_2 : ViewModel()

/** Makes the card widget's view model; [a] is the application context. */
class o1_2(@JvmField val a: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = r1_2() as T
}
