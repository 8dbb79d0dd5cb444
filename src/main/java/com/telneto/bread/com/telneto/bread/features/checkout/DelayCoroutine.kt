/*
 * Suspends the calling coroutine for 300 milliseconds on each invoke.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import kotlinx.coroutines.delay

class DelayCoroutine { suspend operator fun invoke() = delay(300L) }
