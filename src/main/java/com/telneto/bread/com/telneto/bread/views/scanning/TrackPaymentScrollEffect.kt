/*
 * Collects a snapshot flow built from the pager state and hands each value to a collector that
 * also holds the scroll callback and the hasScrolledOnce flag. The call suspends until its
 * coroutine is cancelled.
 */
package com.telneto.bread.com.telneto.bread.views.scanning

import androidx.compose.animation.x_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.l0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun TrackPaymentScrollEffect(
        pagerState: PagerState,
        trackPaymentScroll: () -> Unit,
        hasScrolledOnce: MutableState<Boolean>,
      ){
              snapshotFlow(l0_2(pagerState, 3)).collect(
                  x_2(pagerState, 4, trackPaymentScroll, hasScrolledOnce)
              )
            }
