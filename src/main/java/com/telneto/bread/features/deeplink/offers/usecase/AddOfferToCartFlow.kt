/*
 * Adds a deep-linked offer's items to the cart as a cold flow of result states. Each collection
 * first emits Ready, then fetches the offer, the cafe, its pickup hours for the relevant RPU order
 * types and its menu. It then checks, in order, that the offer has items, that the cafe is open
 * for pickup and that the first item is on the menu. Passing the hours check switches the cart to
 * RPU pickup at that cafe before the menu check runs, and only then is every offer item added.
 * Every return path emits one success or error state after Ready.
 */
package com.telneto.bread.features.deeplink.offers.usecase

import app.location.CartItemSource
import app.offers.Offer
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.getRelevantOrderTypes
import com.telneto.bread.common.utils.OffersErrorState
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddOfferToCartFlow(
    private val useCase: OffersUseCase,
    private val offerId: String,
    private val cafeId: Long
) {

    /**
     * Nothing runs until the returned flow is collected, and each collection repeats every
     * repository call for the same offerId and cafeId.
     */
    suspend operator fun invoke(): Flow<ResultState<Any?>> =
        flow {
            try {
                emit(ResultState.Ready())
                // A missing body gives null here, so the offer ends up with no item IDs instead of
                // this line throwing.
                val offerRemote = useCase.offersRepository.fetchOffer(offerId).body()
                val offer = Offer(itemIds = offerRemote?.itemIds.orEmpty())
                // The cafe, hours and menu are fetched even when the offer later turns out to be
                // empty.
                val cafe = useCase.cafeInfoRepository.findCafeById(cafeId, forceRefresh = false)
                val rpuOrderType = getRelevantOrderTypes(OrderType.RPU)
                val hoursResponse = useCase.cartRepository.cafeSearchAndHoursRepository.fetchCafeHours(
                    cafeId = cafeId,
                    relevantOrderType = rpuOrderType,
                    orderAmount = null,
                    isCartPresent = useCase.cartModel.hasCart
                )
                val operationHours = hoursResponse?.getRpu()
                useCase.cafeMenuRepository.loadMenu(
                    cafeId = cafeId,
                    tpCode = useCase.cartModel.fulfillmentDate
                )
                // Both flags must be true. A null hours response, or a cafe that is available but
                // not open now, leads to CAFE_CLOSED below; for example isAvailable true with
                // isOpenNow false gives Ready, then CAFE_CLOSED.
                val shouldSetRpu = operationHours?.isAvailable == true && operationHours?.isOpenNow == true
                // An offer with no item IDs, including a failed request with no body, reports UNKNOWN.
                if (offer.itemIds.isEmpty()) {
                    emit(OffersErrorState(OffersUseCase.OffersUseCaseResult(OfferErrorCode.UNKNOWN)))
                    return@flow
                }
                // Only the first item ID is looked up on the menu; the remaining IDs are added
                // without that check.
                val cartOfferItem = useCase.cafeMenuRepository.findPlacard(
                    offer.itemIds.first(),
                    cafeId
                )
                val shouldShowOrderNotInMenu = cartOfferItem == null

                // The closed check runs before the menu check, so a closed cafe reports
                // CAFE_CLOSED even when the item is missing from its menu. The null test is
                // implied by shouldSetRpu but lets operationHours smart-cast to non-null.
                if (shouldSetRpu && operationHours != null) {
                    useCase.cartRepository.setRpuPickup(cafe = cafe, fulfillmentTypeHours = operationHours)
                } else {
                    emit(OffersErrorState(OffersUseCase.OffersUseCaseResult(OfferErrorCode.CAFE_CLOSED)))
                    return@flow
                }

                // By this point the cart's pickup is already set to this cafe, and it stays set
                // when this error is emitted.
                if (shouldShowOrderNotInMenu) {
                    emit(
                        OffersErrorState(
                            OffersUseCase.OffersUseCaseResult(
                                OfferErrorCode.OFFER_NOT_IN_CAFE_MENU
                            )
                        )
                    )
                    return@flow
                }

                // Any exception while adding becomes UNABLE_TO_ADD_OFFER, which carries the
                // placard; the outer catch only sees TelnetoException from earlier steps.
                try {
                    // Every offer item is added, one CartItem per ID; for example, IDs [a, b] give
                    // two cart items.
                    val items = CartItemList(offer.itemIds.map { item -> CartItem(item) })
                    useCase.cartRepository.addItems(
                        items,
                        CartItemSource.NONE,
                        useCase.cartModel.cartId,
                        skipReducerNotifier = false
                    )
                    emit(SuccessResult(null))
                } catch (e: Exception) {
                    emit(
                        OffersErrorState(
                            OffersUseCase.OffersUseCaseResult(
                                OfferErrorCode.UNABLE_TO_ADD_OFFER,
                                cartOfferItem
                            )
                        )
                    )
                    return@flow
                }
            } catch (e: TelnetoException) {
                emit(
                    OffersErrorState(
                        OffersUseCase.OffersUseCaseResult(
                            OfferErrorCode.UNKNOWN
                        )
                    )
                )
            }
        }
}
