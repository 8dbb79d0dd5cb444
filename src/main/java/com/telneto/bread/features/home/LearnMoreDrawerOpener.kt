package com.telneto.bread.features.home

import androidx.compose.material.d5_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that calls [d5_2.e] on the learn-more drawer state.
 */
fun LearnMoreDrawerOpener(learnMoreDrawerState: d5_2): suspend CoroutineScope.() -> Unit = {
    learnMoreDrawerState.e()
}
