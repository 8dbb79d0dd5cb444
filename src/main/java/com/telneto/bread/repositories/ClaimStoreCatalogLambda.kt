/*
 * Wraps the claim store catalog request as a suspend function object and hands back the raw
 * Retrofit response for the caller to check.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.points.PointsStoreRow
import retrofit2.Response

class ClaimStoreCatalogLambda(
    private val repository: RewardsRepository
) : suspend () -> Response<List<PointsStoreRow>> {
    override suspend fun invoke(): Response<List<PointsStoreRow>> {
        return repository.discountService.getClaimStoreCatalog()
    }
}
