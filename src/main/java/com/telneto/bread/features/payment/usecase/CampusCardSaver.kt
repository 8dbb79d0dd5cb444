/*
 * Saves a campus card token on the server under the account's billing id. It bundles the selected
 * campus's name, short name, program name and provider with the token into a CampusCardDTO.
 */
package com.telneto.bread.features.payment.usecase

import app.auth2.AuthManager
import com.telneto.bread.common.models.CampusCardDTO
import com.telneto.bread.network.services.CampusCardService
import com.telneto.bread.order.CafeSelectionManager
import javax.inject.Inject

class CampusCardSaver @Inject constructor(
    val currentCafeModel: CafeSelectionManager,
    val campusCardService: CampusCardService,
    val telnetoAccountManager: AuthManager
) {
    suspend fun saveCampusCard(
        token: String?
    )
    {
        val saveCampusCardResponse = campusCardService.saveCampusCardAsync(
            telnetoAccountManager.accountStore.getBillingId(),
            CampusCardDTO(
                currentCafeModel.campusInformation?.name,
                currentCafeModel.campusInformation?.shortName,
                currentCafeModel.campusInformation?.programName,
                currentCafeModel.campusInformation?.provider,
                token
            )
        )
        // An unsuccessful response throws a message-less Exception, and callers must catch it to
        // react to a failed save.
        if(!saveCampusCardResponse.isSuccessful)
            throw Exception()
    }
}
