/*
 * Wraps an OnBackPressedDispatcher receiver as a zero-argument function reference to
 * onBackPressed, and invoking it casts the bound receiver and dispatches one back press.
 */
package com.telneto.bread.features.home.rewards

import androidx.activity.OnBackPressedDispatcher
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BackPressFunctionReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, OnBackPressedDispatcher::class.java, "onBackPressed", "onBackPressed()V", 0), Function0<Any?> {
    override fun invoke() {
        (receiver as OnBackPressedDispatcher).onBackPressed()
    }
}
