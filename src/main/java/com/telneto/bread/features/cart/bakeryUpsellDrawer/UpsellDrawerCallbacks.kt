/*
 * Runs one of many one-argument callbacks, picked by the integer id fixed at construction, so an
 * instance always runs the same branch. invoke first casts its argument to the type that branch
 * expects. A value of another type throws ClassCastException, and null gets through only where the
 * cast type is nullable. Most branches then return Unit with no other work. Three show an error
 * snackbar, and the rest return a comma, an empty list, true or a card's key.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.composables.managers.SnackbarResult
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartOffers
import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.home.HomeCard
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.PickupMethod

/**
 * Single-argument callback whose body is selected by [id].
 */
class UpsellDrawerCallbacks(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * Dispatch is a single when on id; any id outside 0 through 28, negatives included, falls to
     * the else branch.
     */
    override fun invoke(o: Any?): Any? =
        when (id) {
            0 -> {
                o as TelnetoException?
                Unit
            }
            1 -> {
                o as TelnetoException?
                Unit
            }
            2 -> {
                o as TelnetoException?
                Unit
            }
            3 -> {
                // The cast is to a non-null type, so a null argument throws here, unlike the
                // nullable casts of ids 0 to 2.
                o as SemanticsPropertyReceiver
                Unit
            }
            4 -> {
                o as SemanticsPropertyReceiver
                Unit
            }
            5 -> {
                o as CartOffers.PricingRuleMappings.Offer
                Unit
            }
            6 -> {
                o as CartOffers.PricingRuleMappings.Offer
                Unit
            }
            7 -> {
                o as RewardsInformation?
                Unit
            }
            8 -> {
                o as RewardsInformation?
                Unit
            }
            9 -> {
                o as TelnetoException?
                SnackbarManager.showMessage(StringResource(R.string.oops_error_message))
                Unit
            }
            10 -> {
                o as String?
                Unit
            }
            11 -> {
                o as String?
                ","
            }
            12 -> {
                o as SemanticsPropertyReceiver
                Unit
            }
            13 -> {
                // This nullable cast accepts null, while ids 14 to 16 need a non-null list; all
                // four return a new empty list.
                o as List<*>?
                emptyList<Any?>()
            }
            14 -> {
                o as List<*>
                emptyList<Any?>()
            }
            15 -> {
                o as List<*>
                emptyList<Any?>()
            }
            16 -> {
                o as List<*>
                emptyList<Any?>()
            }
            17 -> {
                o as TelnetoException?
                SnackbarManager.showMessage(StringResource(R.string.timed_offer_redemption_error_message))
                Unit
            }
            18 -> {
                o as String
                Unit
            }
            19 -> {
                o as String
                Unit
            }
            20 -> {
                o as FulfillmentTimeType
                Unit
            }
            21 -> {
                o as FulfillmentTimeType
                Unit
            }
            22 -> {
                o as PickupMethod
                Unit
            }
            23 -> {
                o as FulfillmentTimeType
                Unit
            }
            24 -> {
                o as PickupMethod
                Unit
            }
            25 -> {
                o as Boolean
                Unit
            }
            26 -> {
                o as SnackbarResult
                Unit
            }
            // Returns true for any ModalBottomSheetValue value.
            27 -> {
                o as ModalBottomSheetValue
                true
            }
            // Maps a home card to its key; a null or non-HomeCard argument throws.
            28 -> {
                (o as HomeCard).key
            }
            else -> {
                // Shows the gift card catalog error by resource id through showMessageRes, not by
                // wrapping it in a StringResource.
                o as TelnetoException?
                SnackbarManager.showMessageRes(R.string.e_gift_cards_catalog_error)
                Unit
            }
        }
}
