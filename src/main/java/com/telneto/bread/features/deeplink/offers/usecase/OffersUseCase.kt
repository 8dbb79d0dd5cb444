/*
 * Holds the offer, menu, cafe and cart sources that offer handling draws on, and defines the
 * result it reports. That result pairs an optional error code with an optional placard.
 */
package com.telneto.bread.features.deeplink.offers.usecase

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Placard
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.deeplink.offers.OffersRepository
import com.telneto.bread.order.MenuLoader
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.repository.CafeLookupRepository
import javax.inject.Inject

class OffersUseCase @Inject constructor(
    val offersRepository: OffersRepository,
    val cafeMenuRepository: MenuLoader,
    val cafeInfoRepository: CafeLookupRepository,
    val cartRepository: CartRepository,
    val cartModel: OrderCartManager
) {

    init {
        // Runs after the constructor's properties are assigned, so the app component's injection
        // sees them already set.
        TelnetoApp.getAppComponent().inject(this)
    }

    /**
     * Both fields default to null, so a bare result carries neither an error nor a placard.
     */
    data class OffersUseCaseResult(
        val errorState: OfferErrorCode? = null,
        val placard: Placard? = null
    )

}
