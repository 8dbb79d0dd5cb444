/*
 * Keeps the cafe the guest is ordering from, plus per-cafe caches of campus card information and
 * placard availability. setCurrentCafe publishes the cafe id to CafeIdModel. It can also start two
 * background fetches: campus information when the cafe has the "campus-card-enabled" feature and
 * no cache entry exists, and availability for goGreenCache. The read-only properties resolve
 * through currentCafeId, so with no cafe set they look up the fallback id 500000L.
 */
package com.telneto.bread.order

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.CampusCafeInformation
import com.telneto.bread.common.models.CampusCafeInformationData
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.network.fetchtasks.CampusInformationFetchTask
import com.telneto.bread.network.fetchtasks.GoGreenFetchTask
import com.telneto.bread.network.models.CafeIdModel
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeListing as Availability
import coil.util.k_2
import logging.Logger2
import javax.inject.Inject

class CafeSelectionManager @Inject constructor(
    private val  cafeRepository: CafeRepository,
    private val globalConfigModel  : GlobalConfigModel
) {

    var currentCafe: CafeModel? = null
        private set

    /** The current cafe, under the name the cart's helpers and screens read. */
    val cafeModel: CafeModel?
        get() = currentCafe
    /**
     * Keyed by cafe id; a key counts as present even when its value is null, and a present key
     * stops setCurrentCafe from fetching campus information again for that cafe.
     */
    @JvmField
    val campusInfoCache: MutableMap<Long, CampusCafeInformationData?> = HashMap()
    val goGreenCache: PlacardAvailabilityCache = PlacardAvailabilityCache()

    /** The pickup time last confirmed with the current cafe (the confirm-cafe screen sets it). */
    var selectedPickupTime: PickupTime? = null

    init {
        Logger2.tag(CafeSelectionManager::class.java.simpleName)
    }

    val cafe: Cafe?
        @Synchronized get() = cafeRepository.findCafe(currentCafeId)

    fun getAAFESCampusInformation(): CampusCafeInformation? {

            // With no cache entry or no locations this loops over an empty array, so the result is
            // null.
            for (campusInformation in campusInfoCache[currentCafeId]?.campusLocations?: arrayOf()) {
                if (campusInformation.isAAFES()) {
                    return campusInformation
                }
            }
         return null
    }

    val campusInformation : CampusCafeInformation?
        get() {
            // Prefers an AAFES location, then the first location with a non-null authURL, and
            // otherwise gives null.
            return getAAFESCampusInformation()
                ?: campusInfoCache[currentCafeId]?.campusLocations?.firstOrNull(){
                    it.authURL != null
                }
        }

    fun setCurrentCafe(cafe: CafeModel?) {
        this.currentCafe = cafe
        // CafeIdModel receives the raw cafe id, while currentCafeId also maps the placeholder
        // 609996 to 500000L.
        CafeIdModel.currentCafeId = if (cafe != null) cafe.cafeId else 500000L
        val isCampusCardEnabled = currentCafe != null && currentCafe!!.hasFeature("campus-card-enabled")
        val campusInformationExists: Boolean = campusInfoCache.containsKey(currentCafeId)
        if (isCampusCardEnabled && !campusInformationExists)  {
            val campusInformationFetchTask = CampusInformationFetchTask(currentCafeId)
            campusInformationFetchTask.setCallback(CampusCafeInfoCallback(this))
            if (!campusInformationFetchTask.isRunning()) campusInformationFetchTask.call()
        }

        val cafeId = currentCafeId

        // The fallback id never triggers an availability fetch. For any other cafe the fetch
        // starts only when k_2.L returns true for the cached entry's lastUpdated (null when there
        // is no entry) and 30.
        if(cafeId!= 500000L){

            val currentAvailability : Availability? = goGreenCache.entries[cafeId]

            if(k_2.L(currentAvailability?.lastUpdated, 30)){
                val task = GoGreenFetchTask(cafeId)
                task.setCallback(PlacardAvailabilityCallback(goGreenCache,cafeId))
                if(!task.isRunning()){
                    task.call()
                }
            }

        }
    }

    // Falls back to the default cafe id when no cafe is selected or the placeholder id 609996 is set
    val currentCafeId: Long
        get() = currentCafe?.cafeId ?.takeIf{ it != 609996L }?:500000L


    /**
     * False when the repository finds no cafe for the id; otherwise both the cafe's own flag and
     * the global switch must be on.
     */
    val isContactlessDineInAvailable : Boolean
        get() = cafe?.let{ it.hasContactlessDineIn() == true && globalConfigModel.isContactlessDineInEnabled }?:false
    val isModifierCapTestEnabled: Boolean
        get() = this.currentCafe?.hasFeature("modifier-cap-test") == true

    /** Whether the current cafe takes no more special requests (its "cafe-full" feature is on). */
    fun isCafeFull(): Boolean = this.currentCafe?.hasFeature("cafe-full") == true
}
