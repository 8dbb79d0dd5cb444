package com.telneto.bread.common.managers.radar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Takes the café id of the Radar region a one-off track finds the user in: [idUpdates] holds the
 * latest, null when the region's code is not a number.
 */
class AppRadarReceiver {
    val idUpdates = RegionIdUpdates()

    /** The latest café id; collectors read [ids]. */
    class RegionIdUpdates {
        private val state = MutableStateFlow<Int?>(null)
        val ids: StateFlow<Int?> = state

        fun update(id: Int?) {
            state.value = id
        }
    }

    companion object {
        /** The class's Compose stability marker, read by the compiled track callback. */
        @JvmField
        val stability: Int = 0
    }
}
