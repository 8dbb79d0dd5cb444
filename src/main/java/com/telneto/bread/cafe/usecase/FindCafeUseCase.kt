package com.telneto.bread.cafe.usecase

import android.location.Location
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.network.repositories.CafeRepository
import com.telneto.bread.network.services.CafeService
import javax.inject.Inject

class FindCafeUseCase @Inject constructor(
    val cafeRepository: CafeRepository,
    val cafeService: CafeService
) {

    data class FindCafeParams(
        val zipCode: String? = null,
        val cafeId: Long? = null,
        val location: Location? = null,
        val latitude:Double? = null,
        val longitude:Double? = null
    ) {
        /**
         * Precedence is cafeId, then zipCode, then location, then latitude with longitude. Only
         * the first match is used, and latitude without longitude gives null.
         */
        val searchParameters: CafeSearchParameters? = when {
            cafeId != null -> {
                CafeSearchParameters(cafeId)
            }
            zipCode != null -> {
                CafeSearchParameters(Address().apply { zip = zipCode })
            }
            location != null -> {
                CafeSearchParameters(location)
            }
            latitude != null && longitude!=null ->{
                CafeSearchParameters(latitude, longitude)
            }
            else -> null
        }

        /**
         * searchParameters is not printed.
         */
        override fun toString(): String {
            return "Params(zipCode=$zipCode, cafeId=$cafeId, location=$location, lat=$latitude, long=$longitude)"
        }
    }

}
