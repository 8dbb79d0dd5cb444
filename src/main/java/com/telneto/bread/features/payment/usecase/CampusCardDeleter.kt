/*
 * Deletes a campus card on the server, identified by its token, under the signed-in account's
 * billing id.
 */
package com.telneto.bread.features.payment.usecase

import app.auth2.AuthManager
import com.telneto.bread.network.services.CampusCardService
import javax.inject.Inject

class CampusCardDeleter @Inject constructor(
    val campusCardService: CampusCardService,
    val telnetoAccountManager: AuthManager
) {
    suspend fun deleteCampusCard(
        internalToken: String?
    )
    {
        val deleteCampusCardResponse = campusCardService.deleteCampusCardAsync(
            telnetoAccountManager.accountStore.getBillingId(),
            internalToken
        )
        // Any response not marked successful throws a plain Exception with no message, so callers
        // only learn that the delete failed.
        if(!deleteCampusCardResponse.isSuccessful)
            throw Exception()
    }
}
