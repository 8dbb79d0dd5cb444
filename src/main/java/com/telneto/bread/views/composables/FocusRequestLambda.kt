/*
 * Wraps a FocusRequester so that calling this object from a coroutine requests focus through it.
 */
package com.telneto.bread.views.composables

import androidx.compose.ui.focus.FocusRequester

class FocusRequestLambda(private val focusRequester: FocusRequester) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
    }
}
