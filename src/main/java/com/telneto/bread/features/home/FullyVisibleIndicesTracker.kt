package com.telneto.bread.features.home

import androidx.compose.foundation.interaction.f_2
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.distinctUntilChanged
import snapshots.flowOfState

/*
  Collects the distinct values of the fully visible indices and reports them through trackScreenView.
*/
suspend fun trackFullyVisibleIndices(
  fullyVisibleIndices: State,
  trackScreenView: (String) -> Unit,
) {
  // Suspends while it collects, and equal consecutive values are reported only once.
  flowOfState(StateReader(fullyVisibleIndices, 0))
    .distinctUntilChanged()
    .collect(CollectorAdapter(f_2(6, trackScreenView, fullyVisibleIndices)))
}
