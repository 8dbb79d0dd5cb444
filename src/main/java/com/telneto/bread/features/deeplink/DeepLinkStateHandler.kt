/*
 * Acts as a suspend function that receives each deep-link ResultState and answers it with one call
 * to isLoading, finish, showOffersErrorModal or DeepLinkHandler.fallback. Ready only switches
 * loading on, and nothing here switches it off. Offer errors are split by the code carried in the
 * state's optional payload. Every unmatched or incomplete case ends in the same fallback call.
 */
package com.telneto.bread.features.deeplink

import android.content.Intent
import android.os.Bundle
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.DataListState
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.utils.OffersErrorState
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.deeplink.offers.usecase.OfferErrorCode
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity

/**
 * Maps the deep-link [ResultState] stream to navigation outcomes.
 * Success opens the cart on top of Home; offer error codes get distinct routes;
 * any other state falls back.
 */
class DeepLinkStateHandler(
    private val isLoading: (Boolean) -> Unit,
    private val finish: (SnackbarResult) -> Unit,
    private val handler: DeepLinkHandler
) : suspend (ResultState<Any?>) -> Unit {
    override suspend fun invoke(value: ResultState<Any?>) {
        when (value) {
            is ResultState.Ready -> isLoading(true)
            is SuccessResult<*> -> {
                // Order matters: ParseDeepLinkNavHandler adds DataListState entries to a
                // TaskStackBuilder in sequence, so Cart ends up on top with Home beneath it.
                val data = arrayOf(
                    NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    NavigationData(CartActivity::class.java)
                )
                finish(DataListState(data.toList()))
            }
            is OffersErrorState -> {
                // If data is null, errorCode is null, no branch below matches, and the else
                // fallback runs.
                val errorCode = value.data?.errorState
                when {
                    errorCode == OfferErrorCode.OFFER_NOT_IN_CAFE_MENU -> {
                        finish(NavigateToState(NavigationData(MenuCategoryActivity::class.java)))
                    }
                    errorCode == OfferErrorCode.CAFE_CLOSED -> {
                        // finish is handed to the modal instead of being called here, so the final
                        // outcome is left to showOffersErrorModal.
                        handler.showOffersErrorModal(StringResource(R.string.offers_cafe_unavailable), finish)
                    }
                    errorCode == OfferErrorCode.UNABLE_TO_ADD_OFFER -> {
                        // A missing placard leaves nothing to open details for, so this case drops
                        // to the fallback below.
                        val placard = value.data?.placard
                        if (placard != null) {
                            val homeStack = arrayOf(
                                NavigationData(HomeActivity::class.java, Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            )
                            // PlacardDetailsActivity receives the id, the name and a MENU source
                            // under these string keys, all wrapped as one extra named
                            // PLACARD_BUNDLE.
                            val placardBundle = Bundle().apply {
                                putLong("PLACARD_ID", placard.placardId)
                                putString("PLACARD_NAME", placard.name)
                                putSerializable("PLACARD_SOURCE", PlacardSource.MENU)
                            }
                            val addOnStack = NavigationData(
                                destination = PlacardDetailsActivity::class.java,
                                extras = mutableMapOf(
                                    "PLACARD_BUNDLE" to placardBundle
                                )
                            )
                            // homeStack holds a single entry, so the result is a two-screen stack
                            // with Home below the placard details.
                            finish(DataListState(listOf(homeStack[0], addOnStack)))
                        } else {
                            DeepLinkHandler.fallback(1, handler, finish)
                        }
                    }
                    else -> DeepLinkHandler.fallback(1, handler, finish)
                }
            }
            else -> DeepLinkHandler.fallback(1, handler, finish)
        }
    }
}
