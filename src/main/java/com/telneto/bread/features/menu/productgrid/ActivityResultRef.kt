/*
 * Handles an activity result for the product grid view model by branching on its result code. One
 * code either goes back, when a reward is being applied, or dismisses the selected product, and
 * then shows a snackbar for each eligible cart offer. Another code shows a generic error message,
 * and a third refetches search data. The checks are separate ifs, so the branches for one code run
 * in the order written.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.activity.result.ActivityResult
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.order.DynamicPricing

/**
 * The receiver must be a ProductGridViewModel, or invoke throws ClassCastException.
 */
class ActivityResultRef(private val receiver: Any) : (ActivityResult) -> Unit {
    override fun invoke(p1: ActivityResult) {
        val viewModel = receiver as ProductGridViewModel
        if (p1.resultCode == 100000322) {
            if (viewModel.isApplyRewardSource) {
                viewModel.navigator.goBack()
            } else {
                viewModel.dismissSelectedProduct()
            }
        }
        val resultCode = p1.resultCode
        if (resultCode == 1000002345) {
            SnackbarManager.showMessageRes(R.string.oops_error_message)
        }
        // This block runs after the go-back or dismiss above, so the offer snackbars are queued
        // after that step.
        if (resultCode == 100000322) {
            val eldaVoHelper = viewModel.eldaVoHelper
            if (eldaVoHelper.shouldShowCartOffers()) {
                val eligibleOffers = DynamicPricing.currentRules?.eligibleOffers
                val cartOffers = eldaVoHelper.globalConfig.cartOffers
                val pricingRuleMappings = cartOffers?.pricingRuleMappings
                // Snackbars of the configured offers whose action code is currently eligible
                val qualifiedSnackbars = if (pricingRuleMappings != null) {
                    // If the current rules have no eligible offers, or none carry an action code,
                    // the list ends up empty.
                    pricingRuleMappings
                        .flatMap { ruleMappings ->
                            ruleMappings.offers ?: emptyList()
                        }
                        .filter { offer ->
                            eligibleOffers != null &&
                                eligibleOffers.mapNotNull { it.actionCode }.contains(offer.actionCode)
                        }
                        .mapNotNull { offer -> offer.qualifiedSnackBar }
                } else {
                    emptyList()
                }
                for (snackbar in qualifiedSnackbars) {
                    val headline = snackbar.headline
                    // A snackbar with a null or empty headline is skipped even if it has sub-copy.
                    if (!headline.isNullOrEmpty()) {
                        // A null subCopy counts as empty: headline "A" with sub-copy "B" shows
                        // "A\nB", and with no sub-copy it shows just "A".
                        val subCopyText = snackbar.subCopy ?: ""
                        if (subCopyText.isEmpty()) {
                            SnackbarManager.showMessageText(headline)
                        } else {
                            SnackbarManager.showMessageText("$headline\n$subCopyText")
                        }
                    }
                }
            }
        }
        if (resultCode == 33390) {
            viewModel.searchHelper.fetchData(ProductGridActionLambda(viewModel, 5))
        }
    }
}
