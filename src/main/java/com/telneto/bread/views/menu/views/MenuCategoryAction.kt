/*
 * Runs one of five menu-screen actions on MenuCategoryActivity, chosen by caseIndex each time the
 * instance is invoked as a no-argument function: leaving the screen, showing a one-time
 * merchandising modal, pressing back, or switching the selected tab to the menu or to recents and
 * favourites. Each branch works only through the activity or its menuViewModel. Only the modal
 * branch picks data from global config, dynamic pricing and the menu repository, and only that
 * branch records a seen modal in shared preferences.
 */
package com.telneto.bread.views.menu.views

import android.content.Intent
import android.content.SharedPreferences
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.extensions.findCombo
import com.telneto.bread.common.models.MerchandiseModals
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.features.pdp.PdpActionRunner
import com.telneto.bread.network.utils.getMenuMerchandiseModals
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.model.PotentialPriceCalculator
import com.telneto.bread.views.menu.viewmodels.MerchandisingModalAction
import merchandising.MerchandiseModalComparator
import app.navigation.NavigatorHolder
import app.availability.ActivityClassProvider

class MenuCategoryAction(
    val activity: MenuCategoryActivity,
    val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        // Any value other than 0 to 3, negatives included, falls through to the
        // recents-and-favourites tab.
        when (caseIndex) {
            0 -> {
                val from = activity
                // The exit animation runs every time; only a deep-link launch (FROM_DEEP_LINK
                // true, default false) also starts HomeActivity.
                from.animateViewExitRight(from.findViewById(android.R.id.content))
                if (from.getIntent().getBooleanExtra("FROM_DEEP_LINK", false)) {
                    // The registered navigator has to be present and of the expected type
                    NavigatorHolder.getNavigator() as ActivityClassProvider
                    // NEW_TASK with CLEAR_TASK puts home at the root of the task instead of on top
                    // of the deep-linked screen.
                    val intent = Intent(from, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    from.startActivity(intent)
                }
                return
            }
            1 -> {
                val from = activity
                if (i_2.P(from)) {
                    val viewModel = from.menuViewModel
                    val modalHelper = viewModel.menuMerchandisingModalHelper
                    val menuMerchandiseModals = modalHelper.globalConfig.getMenuMerchandiseModals()
                    // Candidates are tried in MerchandiseModalComparator order, and the first one
                    // that gives both a description and a resolved modal wins; a candidate that
                    // returns null is skipped, not treated as an error.
                    val data = menuMerchandiseModals?.oneTimeMenuModals
                        ?.sortedWith(MerchandiseModalComparator())?.firstNotNullOfOrNull { candidate ->
                            val description = if (candidate.type == MerchandiseModals.ModalType.MIX_AND_MATCH) {
                                // A mix-and-match modal needs a rule code and enhanced dynamic
                                // pricing; without either, its description is null and the
                                // candidate is skipped.
                                if (candidate.ruleCode == null || !modalHelper.globalConfig.isEnhancedDynamicPricingEnabled()) {
                                    null
                                } else {
                                    val rules = DynamicPricing.currentRules
                                    val discount = rules?.eligibleOffers?.firstOrNull { offer -> offer.ruleCode == candidate.ruleCode }
                                    val paypalOffers = DynamicPricing.currentRules
                                    val partialMatch = paypalOffers?.partialMatchOffers?.firstOrNull { offer -> offer.ruleCode == candidate.ruleCode }
                                    // The adjusted price falls back in order: the eligible offer's
                                    // adjPrice, then its first item's adjPrice, then the
                                    // partial-match offer's adjPrice. For example, an eligible
                                    // offer with no adjPrice whose first item costs 4.99 gives
                                    // 4.99, and no match at all skips the candidate.
                                    val adjustedPrice = discount?.adjPrice ?: discount?.items?.firstOrNull()?.adjPrice ?: partialMatch?.adjPrice ?: return@firstNotNullOfOrNull null
                                    val destId = (candidate.destinationCategoryId ?: return@firstNotNullOfOrNull null).toLong()
                                    val comboResult = viewModel.menuModel
                                    val siteId = comboResult.cafeIdProvider.currentCafeId
                                    val menuRepository = comboResult.repository
                                    val category = menuRepository.findCategory(siteId, destId)
                                    val isCombo = category.isCombo
                                    // Only a combo category whose combo is mix-and-match, with a
                                    // landing item and an opt set for that item, gives an original
                                    // price; every other case leaves price null, so the candidate
                                    // is skipped.
                                    val price = if (isCombo) {
                                        val combo = menuRepository.findComboV2(siteId, category.comboId)
                                        if (combo != null && combo.isMixAndMatch) {
                                            val landingId = combo.landing?.itemId ?: return@firstNotNullOfOrNull null
                                            val optSet = menuRepository.findOptSet(comboResult.cafeIdProvider.currentCafeId, landingId) ?: return@firstNotNullOfOrNull null
                                            val itemPrice = PotentialPriceCalculator().getOptSetOriginalPrice(optSet)
                                            PriceFormatter.formatPrice(itemPrice)
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    // fillPlaceholders gets the formatted original price and the
                                    // auto-formatted adjusted price; a null descriptionText also
                                    // skips the candidate.
                                    price?.let { p ->
                                        candidate.descriptionText?.fillPlaceholders(p, PriceFormatter.formatPriceAuto(adjustedPrice))
                                    } ?: return@firstNotNullOfOrNull null
                                }
                            } else {
                                // Other modal types keep their description text unchanged.
                                candidate.descriptionText
                            } ?: return@firstNotNullOfOrNull null
                            val modal = modalHelper.resolveModal(candidate)
                            // The resolved modal is copied with the computed description, so the
                            // price-filled text is what gets shown.
                            if (modal != null) modal.copy(descriptionText = description) else null
                        } ?: run {
                            // With no usable candidate the screen falls back to
                            // showYp2ModalIfNeeded, which is also the fallback at each early exit
                            // below.
                            viewModel.showYp2ModalIfNeeded()
                            return
                        }
                    val destId = data.destinationCategoryId ?: run {
                        viewModel.showYp2ModalIfNeeded()
                        return
                    }
                    val destSubCatId = data.destinationSubCategoryId
                    // Collects subcategory ids across all loaded categories. A non-mix-and-match
                    // modal whose destination subcategory is not among them is dropped in favour
                    // of the fallback; mix-and-match modals skip this check.
                    val subCategories = viewModel.categories.flatMap { category -> category.subCategories }.map { category -> category.categoryId }
                    if (data.type != MerchandiseModals.ModalType.MIX_AND_MATCH && !subCategories.contains(destSubCatId)) {
                        viewModel.showYp2ModalIfNeeded()
                        return
                    }
                    val promoHelper = viewModel.promoHelper
                    // The view is tracked even when messageId is null, with a blank id passed in
                    // that case.
                    promoHelper.trackModalView(data.messageId ?: "", "Menu_Landing", null)
                    data.messageId?.let { msgId ->
                        val sharedPref = viewModel.sharedPreferencesUtil
                        val editor: SharedPreferences.Editor = sharedPref.sharedPreferences.edit()
                        // Writes a new set made from the stored ids plus this one; an id that is
                        // already present leaves the set unchanged.
                        editor.putStringSet(
                            "SEEN_MERCHANDISED_MODALS",
                            sharedPref.getStringSetForKey("SEEN_MERCHANDISED_MODALS") + msgId
                        )
                        // apply writes asynchronously, so the record may not be on disk yet when
                        // showModal runs.
                        editor.apply()
                    }
                    val featureRepo = viewModel.menuMerchandisingModalHelper
                    // MerchandisingModalAction receives the destination category and subcategory
                    // ids, and PdpActionRunner is built with 13 and the same modal data.
                    featureRepo.showModal(
                        data,
                        MerchandisingModalAction(viewModel, data, destId, destSubCatId),
                        PdpActionRunner(13, viewModel, data)
                    )
                }
                return
            }
            2 -> {
                val from = activity
                // Going through the dispatcher lets registered back callbacks handle the press
                // before the default behaviour.
                from.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            3 -> {
                val from = activity
                // Setting selectedIndex switches the visible tab to the menu screen.
                from.menuViewModel.selectedIndex.intValue = MenuScreenType.MENU.index;
                return;
            }
            else -> {
                val from = activity
                from.menuViewModel.selectedIndex.intValue = MenuScreenType.RECENTS_AND_FAVS.index
            }
        }
    }
}
