/*
 * Handles a tap on the allergens link. When allergens are enabled, it sends one of two analytics
 * events, chosen by whether any allergens are already selected, and then posts drawer data. Both
 * events carry the same product map, built from the placard id and title. When allergens are
 * disabled, the tap does nothing.
 */
package com.telneto.bread.features.pdp

import android.view.View
import app.click.SingleClickListener
import analytics2.ProductMapBuilder as PdpAnalytics

class AllergensLinkClickListener(val viewModel: PlacardDetailsViewModel) : SingleClickListener() {

    override fun onSingleClick(v: View) {
        with(viewModel) {
            if (isAllergensEnabled()) {
                when {
                    hasSelectedAllergens() -> productAnalytics.let { pdpAnalytics ->
                        val placardName = getPlacardTitle()
                        // A missing placard state puts placard id 0L into the product map.
                        with(placardDetailsModel.placardState?.placardId ?: 0L) {
                            PdpAnalytics.buildProductMap(this, placardName).also { eventParams ->
                                pdpAnalytics.sendEvent("PDP Edit Food Allergens link Tap", eventParams)
                            }
                        }
                    }

                    else -> {
                        //Add allergens eventParams
                        productAnalytics.let { pdpAnalytics ->
                            val placardName = getPlacardTitle()
                            with(placardDetailsModel.placardState?.placardId ?: 0L) {
                                val eventParams = PdpAnalytics.buildProductMap(this, placardName)
                                pdpAnalytics.sendEvent("PDP Add Any Allergies link Tap", eventParams)
                            }
                        }
                    }
                }
                // The drawer data is posted after the event in either branch.
                allergensDrawerEvent.value = buildAllergensDrawerData()
            }
        }
    }

}
