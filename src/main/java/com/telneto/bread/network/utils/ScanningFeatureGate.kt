/*
 * Publishes whether scan-to-pay is available as a StateFlow that re-runs the config rules whenever
 * the radar status changes, using the status map's dmaCode entry. The flow lives on a
 * Default-dispatcher scope and stops collecting upstream 2.5 seconds after its last subscriber
 * leaves.
 */
package com.telneto.bread.network.utils

import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

class ScanningFeatureGate @Inject constructor(
    val globalConfigModel: GlobalConfigModel,
    val radarManager: TelnetoRadarReceiver
) {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * A null status or a non-numeric dmaCode becomes null, and null passes only when geofencing is
     * off.
     */
    val isEnabled = radarManager.status.map { status ->
        getValue(dmaCode = (status?.get("dmaCode") as? Number)?.toInt())
    }.stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(2500L),
        initialValue = getValue(null)
    )

    // Scan-to-pay is on and, when geofenced, the DMA code is one of the enabled regions
    internal fun getValue(dmaCode: Int?): Boolean {
        val scanToPayEnabled = globalConfigModel.isScanToPayEnabled()
        val geofenceScanToPayEnabled = globalConfigModel.isGeofenceScanToPayEnabled()
        val enabledRegions = globalConfigModel.getScanToPayData()?.enabledRegionCodes ?: emptyList()
        return scanToPayEnabled && (!geofenceScanToPayEnabled || dmaCode in enabledRegions)
    }
}
