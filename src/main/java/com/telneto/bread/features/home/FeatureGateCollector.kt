/*
 * Forwards each value emitted by the scanning gate's isEnabled flow to the view state manager
 * while collecting.
 */
package com.telneto.bread.features.home

import com.telneto.bread.network.utils.ScanningFeatureGate

// Collects the scanning feature gate state
suspend fun FeatureGateCollector(scanningFeatureGate: ScanningFeatureGate, viewStateManager: ViewStateManager) {
    scanningFeatureGate.isEnabled().collect { viewStateManager.onFeatureGateResult(it) }
}
