/*
 * Invoking it suspends while calling m on the held scroll state.
 */
package com.telneto.bread.features.recentsandfavorites.layouts

import androidx.compose.foundation.ScrollState

class ScrollResetEffect(private val scrollState: ScrollState) {
    suspend operator fun invoke() {
      scrollState.m()
    }
}
