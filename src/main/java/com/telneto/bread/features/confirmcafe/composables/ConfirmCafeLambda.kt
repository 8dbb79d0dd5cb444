/*
 * Turns one integer, kind, into the choice of one of many small callbacks, so a single Function1
 * class can serve many screens. Each branch casts the invoke argument and the three captured slots
 * to the types that branch expects, so the caller must build an instance with captures that match
 * its kind, or invoke fails with a ClassCastException. Most branches return Unit. Kind 15 returns
 * a display price, kind 17 returns what ContentCardKt.b returns, and the final else branch returns
 * the dispose result. Kind 18 builds the full cart row list. While doing so it creates a second
 * instance with kind 19, which becomes the SMS toggle's change handler, so those two branches work
 * as a pair.
 */
package com.telneto.bread.features.confirmcafe.composables

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.a1_2
import app.cart.ui.Action
import app.cart.ui.CartRow
import app.cart.ui.ComboItemRow
import app.cart.ui.EldaVoUpsell
import app.cart.ui.Header as HeaderRow
import app.cart.ui.Toggle
import app.cart.events.CartCoordinator
import app.cart2.CartItemSetAction
import app.cart2.ChangeOrderRef
import app.cart2.CharityRoundUpToggleRef
import app.cart2.EldaVoDrawerRef
import app.cart2.SmsOptInStatus
import app.cart2.SmsOptInStatusProvider
import app.cart2.SmsOptInToggleReference
import app.cart2.UtensilsToggleRef
import app.cart.utils.CartHelper
import com.braze.jetpackcompose.contentcards.cards.ContentCardKt
import com.braze.models.cards.Card
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel.BakeryUpsellItemLookup
import com.telneto.bread.com.telneto.bread.features.checkout.ScreenContentLambda
import com.telneto.bread.com.telneto.bread.features.customizations.ListItemRenderer
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.PointsListItemContent
import com.telneto.bread.common.composables.layout.SectionHeaderContent
import com.telneto.bread.common.composables.managers.NavigationState as BannerNotification
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.composables.managers.NavigateWithBundleState
import com.telneto.bread.common.composables.managers.DataListState as NavigateWithStack
import com.telneto.bread.common.composables.managers.NavigationDataState
import com.telneto.bread.common.composables.managers.OpenUrlState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.ViewUrlIntentState
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.CartOffers
import com.telneto.bread.common.models.getPdpCartNavData
import com.telneto.bread.features.cart.Navigate
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.EldaVoCartOffer
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.SmsOptIn
import com.telneto.bread.common.models.getCartSummaryHeader
import com.telneto.bread.common.models.getIntent
import com.telneto.bread.common.models.startActivity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.Offer as OfferItem2
import com.telneto.bread.features.cart.CartOffersHandler
import com.telneto.bread.features.cart.rewards.RewardsActions
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.features.confirmcafe.ConfirmCafeCallback
import com.telneto.bread.features.home.rewards.ChallengeContentType
import com.telneto.bread.features.home.rewards.PendingChallengeContentType
import com.telneto.bread.features.home.rewards.RewardsListItemContent as RewardsItemContent
import com.telneto.bread.features.menu.ClearMenuSearch
import com.telneto.bread.features.menu.MenuAction
import com.telneto.bread.features.menu.ProductCardCustomizeEvent
import com.telneto.bread.features.menu.RefreshMenu
import com.telneto.bread.features.menu.ShowAuthDrawer
import com.telneto.bread.features.menu.productgrid.loadCafeMessages
import com.telneto.bread.features.menu.productgrid.CompleteRef
import com.telneto.bread.features.menu.productgrid.ProductGridActionLambda
import com.telneto.bread.features.menu.productgrid.ProductGridUpdateLambda
import com.telneto.bread.features.menu.productgrid.ProductGridViewModel
import com.telneto.bread.features.menu.productgrid.usecases.ProductGridData
import com.telneto.bread.features.orderdetails.OrderDetailsComposables
import com.telneto.bread.features.orderdetails.OrderDetailsState
import com.telneto.bread.features.payment.PaymentViewModel
import com.telneto.bread.features.pdp.retiredplacard.OpenSigninDrawerReference
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel
import com.telneto.bread.features.pdp.retiredplacard.ShowUpsellReference
import com.telneto.bread.features.pdp.upsell.UpsellDrawerDisplayHelper
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.composables.SearchSectionContent
import com.telneto.bread.network.featureflags.types.AdobeTargetRecommendations
import com.telneto.bread.network.featureflags.types.UpsellDrawerFeatureFlag
import com.telneto.bread.network.utils.getMenuProductCategoryMerchandisingCards
import com.telneto.bread.order.CafeListing as CafeGoGreenState
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.views.accounthub.AccountHubActivity
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import app.activityresult.ActivityLauncher
import observers.StateObserver
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.location.PaymentMethodType
import app.pricing.ProductPriceFormatter
import productgrid.ProductGridViewState
import recommendations.RecommendationsResponseHandler

/**
 * One [Function1] that runs one of several captured lambdas, chosen by [kind].
 */
class ConfirmCafeLambda(
    @JvmField val firstCapture: Any?,
    @JvmField val kind: Int,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the cart screen's rows in display order and passes the finished list to the
     * CartOffersHandler held in firstCapture. The order is: gift card summary rows, header and
     * empty state, offer upsell, grouped item rows, then the caller's input rows, then the
     * optional row from thirdCapture, then the toggles, and finally the checkout summary. Each
     * cartCoordinator property supplies the data for one section.
     */
    private infix fun buildCartItems(
        input: Any?,
    ): Unit {
        // A null input is treated as an empty list, so the later addAll of caller rows adds
        // nothing instead of failing.
        var itemRows = input as List<*>?
        val orderItemsCallback = firstCapture as CartOffersHandler
        val cartCoordinator = secondCapture as CartCoordinator
        if (itemRows == null) {
            itemRows = emptyList<Any?>()
        }

        // Rows are only appended, never reordered, so the sequence of the addAll and add calls
        // below is exactly the order shown on screen.
        val uaRows = ArrayList<Any?>()
        val summaryProvider = cartCoordinator.cartLineHandler
        // The summary, e-gift and bonus card rows appear only for a cart made entirely of gift
        // cards or one that mixes gift cards with food. Any other cart gets an empty list here.
        val displayPromoAndGiftCardRows: List<Any?> = if (CartHelper.isGiftCardOnlyCart(
                summaryProvider.cartModel
            )
            || CartHelper.hasMixedCartItems(
                summaryProvider.cartModel
            )
        ) {
            val rows = ArrayList<Any?>()
            // A null summary header is dropped by listOfNotNull.
            summaryProvider.let { provider ->
                rows.addAll(listOfNotNull(provider.buildCartSummary()))
                val formatter = provider.promoProvider
                rows.addAll(formatter.buildEGiftCardRows())
                rows.addAll(formatter.buildBonusCardRows())
            }
            rows
        } else {
            emptyList<Any?>()
        }
        uaRows.addAll(displayPromoAndGiftCardRows)

        val headerSection = cartCoordinator.cartCountTracker
        // Bonus and e-gift cards are removed before counting, so the header counts only the other
        // items. For example, two sandwiches and one e-gift card give itemCount 2, which selects
        // the plural string.
        val items = CartHelper.getCartItems(headerSection.cartModel)
            .filterNot { it.isBonusCard() || it.isEGiftCard() }
        val itemCount = items.size
        val orderType = headerSection.cartModel.orderType
        // Only a count of exactly 1 takes the singular resource. A count of 0 and any count of 2
        // or more take the plural one.
        val itemText =
            if (itemCount == 1) R.string.cart_summary_item_header else R.string.cart_summary_item_header_plural
        val cafe = headerSection.cartModel.cafeSession.cafe
        // A null cafe makes the contactless dine-in flag false, so the header never claims a table
        // for an unknown cafe.
        val isContactlessDineInTable = cafe != null && cafe.hasContactlessDineIn()

        // The header resource depends on the order type, on the cafe's own contactless flag, on
        // the global contactless setting, and on a value that h_2.R derives from the current cafe.
        val headerAsset =
            orderType.getCartSummaryHeader(
                isContactlessDineInTable,
                headerSection.globalConfig.isContactlessDineInEnabled(),
                com.adobe.marketing.mobile.internal.util.h_2.R(headerSection.cartModel.cafeSession.currentCafe)
            )
        // The title is three parts shown in sequence: the order-type header, a middle-dot
        // separator, and the item text formatted with the count. For three items, for example, the
        // plural resource is formatted with 3.
        val headerTitle = listOf(
            StringResource(headerAsset),
            StringResource(" · "),
            StringResource(itemText, itemCount),
        )

        val model = headerSection.cartModel
        // A missing cafe or cafe name becomes an empty string, so the format arguments below are
        // never null.
        val cafeName = model.cafeSession.currentCafe?.cafeName.orEmpty()
        // The fulfillment time is formatted only when CartHelper returns one, and is an empty
        // string otherwise. Only the later-pickup strings use it.
        val fulfillmentTime =
            CartHelper.getFulfillmentTime(model)?.let { fulfillmentTime ->
                DateFormatter().formatOrderFulfillmentDetails(fulfillmentTime)
            }.orEmpty()

        // Pickup-style orders name the cafe, dine-in names the table when one is set, and every
        // other order type names the delivery address, falling back to the cafe name.
        val headerBody = when (model.orderType) {
            OrderType.RPU,
            OrderType.DRIVE_THRU,
            OrderType.CURBSIDE -> {
                // An ASAP order shows only the cafe name. A scheduled order shows the formatted
                // time first and the cafe name second.
                if (CartHelper.isAsapOrder(model)) {
                    StringResource(R.string.order_details_asap, cafeName)
                } else {
                    StringResource(
                        R.string.order_details_later_pickup,
                        fulfillmentTime,
                        cafeName
                    )
                }
            }
            OrderType.DINEIN -> {
                // A missing cart or a table number of 0 means no table is assigned. The body then
                // depends on whether CartHelper.isAsap reports an ASAP order.
                if (model.hasCart == false || model.cart!!.tableNumber == 0) {
                    if (CartHelper.isAsap(model)) {
                        StringResource(R.string.order_details_asap, cafeName)
                    } else {
                        StringResource(R.string.order_details_dine_in_no_table, cafeName)
                    }
                } else {
                    // With a table assigned, the string carries model.tableNumber together with
                    // the cafe name.
                    StringResource(
                        R.string.order_details_dine_in_with_table,
                        model.tableNumber,
                        cafeName
                    )
                }
            }
            else -> {
                // A null or empty first address line falls back to the cafe name, so the not-null
                // assertion below runs only when address1 has text.
                val deliveryAddress =
                    if (model.deliveryAddress?.address1.isNullOrEmpty()) {
                        cafeName
                    } else {
                        model.deliveryAddress!!.address1
                    }
                if (CartHelper.isAsapOrder(model)) {
                    StringResource(R.string.order_details_asap, deliveryAddress)
                } else {
                    StringResource(
                        R.string.order_details_later_pickup,
                        fulfillmentTime,
                        deliveryAddress
                    )
                }
            }
        }
        // The Change action wraps the header section in ChangeOrderRef, which is the handler for
        // the header's tap.
        val headerAction = Action(
            StringResource(R.string.change),
            ChangeOrderRef(headerSection)
        )

        // The header row is always added, while a null empty-cart row (a cart of only bonus or
        // e-gift cards) is dropped.
        uaRows.addAll(
            listOfNotNull(
                HeaderRow(headerTitle, headerBody, headerAction),
                cartCoordinator.cartPromoHandler.buildEmptyCartState()
            )
        )

        val eldaVoSection = cartCoordinator.cartSyncer
        val eldaVoHelper = eldaVoSection.cartFeatureModel
        // The offer upsell row is built only when shouldShowCartOffers agrees. Offers already in
        // the cart take precedence over offers that merely apply to it.
        val eldaVoUpsell = if (eldaVoHelper.shouldShowCartOffers()) {
            val offers = ArrayList<CartOffers.PricingRuleMappings.Offer>()
            if (!eldaVoHelper.getOffersInCart().isEmpty()) {
                // Building rows has a side effect: the first in-cart offer, or null, is written to
                // the global EldaVoCartOffer.currentOffer.
                EldaVoCartOffer.currentOffer = eldaVoHelper.getOffersInCart().firstOrNull()
                // The nodeUIOffers of every offer are joined into one flat list. For example, two
                // offers carrying 2 and 3 node offers give 5 entries.
                for (offer in eldaVoHelper.getOffersInCart()) {
                    offers.addAll(offer.nodeUIOffers)
                }
            } else {
                for (offer in eldaVoHelper.getApplicableOffers()) {
                    offers.addAll(offer.nodeUIOffers)
                }
            }
            // A null offer header becomes an empty title rather than dropping the row.
            val eldaVoTitle = eldaVoHelper.getOfferHeader() ?: ""
            val drawerRef = EldaVoDrawerRef(eldaVoSection)
            // The upsell counts as qualified when any applicable offer has an available quantity
            // of at least 1. A null quantity counts as 0, so it never qualifies.
            val hasAvailableOffer = eldaVoHelper.getApplicableOffers().any { offer ->
                (offer.cartAvailableQty ?: 0) >= 1
            }
            EldaVoUpsell(
                offers = offers,
                headerTitle = eldaVoTitle,
                onClick = drawerRef,
                hasQualifiedOffers = hasAvailableOffer
            )
        } else {
            null
        }
        if (eldaVoUpsell != null) {
            uaRows.add(eldaVoUpsell)
        }

        val cartItemsSection = cartCoordinator.cartItemUpdater
        val cart = cartItemsSection.cartModel.cart
        // Without a cart there are no item rows, but the caller's rows and the toggles are still
        // added.
        val cartItemRows: List<Any?> = if (cart != null) {
            // Sets led by an e-gift card are left out here. E-gift cards appear only among the
            // gift card rows added at the top for gift-card-only or mixed carts.
            val itemSets = cartItemsSection.cartItemGrouper.groupCartItems(cart.items)
                .filterNot { it.firstItem?.isEGiftCard() == true }
            val rows = ArrayList<Any?>()
            for (set in itemSets) {
                val firstItem = set.firstItem
                // A set with no first item gives a null row, which is skipped below.
                val row: Any? = if (firstItem != null) {
                    // When i_2.Y returns true for the set's first item, the set is drawn as a
                    // combo with nested product rows. Otherwise it becomes a plain item row.
                    if (com.adobe.marketing.mobile.internal.util.i_2.Y(firstItem)) {
                        // Only PRODUCT children count toward the combo. With a null child list or
                        // fewer than two products the row is null and the set is not shown.
                        val products = firstItem.childItems?.filter { it.type == MenuItemType.PRODUCT }
                        if (products != null && products.size >= 2) {
                            val category = cartItemsSection.menuModel.findCategoryForCombo(firstItem.itemId)
                            val cafeModel = cartItemsSection.currentCafeModel.currentCafe
                            // The high-sodium note needs all three conditions: the cafe has the
                            // "high-sodium-messaging" feature, a category is found for the combo,
                            // and that category's highSodiumFlag is set. A missing cafe counts as
                            // no feature.
                            val showHighSodium =
                                (cafeModel?.hasFeature("high-sodium-messaging") ?: false) &&
                                    category != null && category.highSodiumFlag
                            // Unavailable when any combo product, or else the combo itself, fails the check.
                            val isUnavailable =
                                products.any { !com.adobe.marketing.mobile.internal.util.i_2.X(it) } ||
                                    !com.adobe.marketing.mobile.internal.util.i_2.X(firstItem)
                            val description =
                                cartItemsSection.cartItemHelper.formatItemNutrition(firstItem, null, showHighSodium)
                            // The subtitle is the calorie text followed by " + ", then a "Side: "
                            // label and the side name when formatSideItem returns one. With no
                            // side, the text ends after " + ".
                            val builder = AnnotatedString.Builder()
                            val calories = cartItemsSection.cartItemHelper.formatCalorieText(firstItem.calories, null)
                            val sideName = cartItemsSection.cartItemHelper.formatSideItem(firstItem)
                            builder.append(calories + " + ")
                            if (sideName != null) {
                                with(cartItemsSection) { builder.appendLabel("Side: ") }
                                builder.append(sideName)
                            }
                            val caloriesText = builder.toAnnotatedString()
                            // A tap on the combo or any of its products opens the combo's product
                            // page to edit the whole set.
                            val comboClick: (Any?, Any?) -> Unit = { _, _ ->
                                cartItemsSection.onCartEvent(
                                    Navigate(set.getPdpCartNavData(PlacardDetailsActivity::class.java))
                                )
                            }
                            // Each combo product becomes its own single-item row with the combo
                            // flag true. Its tag comes from a_2.l with the index and the
                            // "product_combo_item_" prefix. All of these rows share comboClick.
                            val productRows = ArrayList<Any?>()
                            products.forEachIndexed { index, item ->
                                productRows.add(
                                    cartItemsSection.buildCartItemRow(
                                        item,
                                        CartItemSet(mutableListOf(item)),
                                        true,
                                        android.support.v4.media.session.a_2.l(index, "product_combo_item_"),
                                        comboClick
                                    )
                                )
                            }
                            // The set quantity is turned into a BigDecimal so that
                            // buildSavingsPrice can scale the savings by the number of combos.
                            val quantityValue = BigDecimal.valueOf(set.quantity.toLong())
                            var priceText = cartItemsSection.buildItemPriceLabel(set, firstItem)
                            val priceInfo = cartItemsSection.buildSavingsPrice(firstItem, quantityValue)
                            // Only item id 90 takes the fixed you_pick_two_title resource. Every
                            // other combo shows its own name, or an empty title when the name is
                            // null.
                            val title = if (firstItem.itemId == 90L) {
                                StringResource(R.string.you_pick_two_title)
                            } else {
                                StringResource(firstItem.name ?: "")
                            }
                            val quantity = set.quantity
                            // An unavailable combo shows the unavailable string in place of its
                            // price. The same flag, inverted, is passed to the row so it can be
                            // disabled.
                            if (isUnavailable) {
                                priceText = StringResource(R.string.unavailable)
                            }
                            // The integers 5, 6 and 7 passed to CartItemSetAction go with remove,
                            // increment and decrement respectively. All three act on the same set
                            // through cartItemsSection.
                            val removeAction = Action(
                                StringResource(R.string.remove),
                                CartItemSetAction(5, cartItemsSection, set)
                            )
                            val descriptionText = StringResource(description)
                            val subtitle = caloriesText
                            // The edit tap passes arguments that comboClick ignores, so it opens
                            // the same product page as a tap on any product row.
                            val editClick = { comboClick(true, firstItem.itemId) }
                            val incrementClick = CartItemSetAction(6, cartItemsSection, set)
                            val decrementClick = CartItemSetAction(7, cartItemsSection, set)
                            ComboItemRow(
                                title,
                                productRows,
                                quantity,
                                priceText,
                                priceInfo.price,
                                priceInfo.adaText,
                                removeAction,
                                descriptionText,
                                editClick,
                                !isUnavailable,
                                incrementClick,
                                decrementClick,
                                subtitle
                            )
                        } else {
                            null
                        }
                    } else {
                        // A non-combo set becomes one row tagged "product_single_item", and its
                        // combo flag is false.
                        cartItemsSection.buildCartItemRow(
                            firstItem,
                            set,
                            false,
                            "product_single_item",
                            // Only combo children report taps through this callback.
                            { _, _ -> }
                        )
                    }
                } else {
                    null
                }
                if (row != null) {
                    rows.add(row)
                }
            }
            rows
        } else {
            emptyList()
        }
        // The grouped item rows come first, then the caller's input rows, then the optional row
        // from thirdCapture.
        uaRows.addAll(cartItemRows)
        uaRows.addAll(itemRows)

        val changeRow = thirdCapture as CartRow?
        if (changeRow != null) {
            uaRows.add(changeRow)
        }

        val togglesSection = cartCoordinator.cartRemover
        val includeUtensils = togglesSection.cartModel.cutleryEnabled
        val cutleryOptOutData = togglesSection.globalConfig.cutleryOptOutData
        // The utensils toggle needs all of the following: go-green enabled globally, an available
        // go-green cache entry for the current cafe id, and opt-out copy in the global config. A
        // missing cache entry counts as unavailable.
        val showUtensilsToggle = if (togglesSection.globalConfig.isGoGreenEnabled()) {
            val currentCafeModel = togglesSection.orderSettings
            val cafeId = currentCafeModel.currentCafeId
            val goGreenState = currentCafeModel.goGreenCache.entries[cafeId] as CafeGoGreenState?
            val isGoGreen = goGreenState?.isAvailable ?: false
            isGoGreen && cutleryOptOutData != null
        } else {
            false
        }
        val utensilsToggle = if (showUtensilsToggle) {
            // The not-null assertion holds here because showUtensilsToggle is true only when
            // cutleryOptOutData is non-null.
            val optOutData = cutleryOptOutData!!
            Toggle(
                title = StringResource(optOutData.title),
                descriptionToggled = StringResource(optOutData.optInBody),
                descriptionUnToggled = StringResource(optOutData.optOutBody),
                disclaimer = null,
                descriptionTitleToggled = StringResource(optOutData.optInTitle),
                descriptionTitleUnToggled = StringResource(optOutData.optOutTitle),
                isToggled = includeUtensils,
                onToggle = UtensilsToggleRef(togglesSection),
                id = "include_utensils_toggle",
            )
        } else {
            null
        }

        val smsSection = togglesSection.cartOffers
        val smsOptIn = smsSection.globalConfigModel.smsOptIn
        // SMS opt-in is offered for delivery when showForDelivery is set, and for pickup when
        // showForRPU is set. A null smsOptIn config hides it in both cases.
        val showSmsToggle =
            (smsSection.cartModel.isDelivery && smsOptIn != null && smsOptIn.showForDelivery) ||
                (CartHelper.isPickupOrder(smsSection.cartModel) && smsOptIn != null && smsOptIn.showForRPU)
        val smsStatus = smsSection.getSmsOptInStatus()
        // An automatically enabled opt-in shows the previously-opted-in disclaimer, falling back
        // to the sms_opt_out_disclaimer resource. Any other status shows the opt-in disclaimer,
        // falling back to the config's copy text.
        val smsDisclaimer = if (smsStatus == SmsOptInStatus.AUTOMATICALLY_TOGGLED_ON) {
            smsSection.globalConfigModel.disclaimers?.cart
                ?.disclaimerForOrderType(smsSection.cartModel.orderType)
                ?.previouslySmsOptInText
                ?: StringResource(R.string.sms_opt_out_disclaimer)
        } else {
            smsSection.globalConfigModel.disclaimers?.cart
                ?.disclaimerForOrderType(smsSection.cartModel.orderType)
                ?.smsOptInText
                ?: StringResource(smsOptIn?.copy)
        }
        val smsOrder = smsSection.cartModel
        // The toggle also requires isSmsRequired on the cart, so a visible config alone does not
        // add it.
        val smsToggle = if (smsOrder.isSmsRequired && showSmsToggle && smsOptIn != null) {
            // The switch shows as on for both the automatic and the manual on status. Every other
            // status shows it off.
            val isOptedIn = smsSection.getSmsOptInStatus() == SmsOptInStatus.AUTOMATICALLY_TOGGLED_ON ||
                smsSection.getSmsOptInStatus() == SmsOptInStatus.MANUALLY_TOGGLED_ON
            val toggle = Toggle(
                title = StringResource(R.string.sms_enticement),
                disclaimer = smsDisclaimer,
                isToggled = isOptedIn,
                onToggle = SmsOptInToggleReference(smsSection),
                id = "sms_opt_in_toggle",
            )
            // The SmsOptInToggleReference given to the constructor is replaced before the toggle
            // is returned. Changes therefore go to kind 19 with this toggle, the SMS config and
            // the SMS section as captures.
            val onToggle = ConfirmCafeLambda(toggle, 19, smsOptIn, smsSection)
            toggle.onToggle = { isToggled -> onToggle.invoke(isToggled) }
            toggle
        } else {
            null
        }

        // Round-up counts as chosen when the cart already holds a round-up donation.
        val roundUpSelected = togglesSection.cartModel.cart?.donations
            ?.any { it.donationType == CafeHoursResponse.Donation.DonationType.ROUNDUP } == true
        // Round-up is offered only when the feature is enabled and CartHelper does not mark it
        // unavailable. The toggle further needs a donation from getDonation.
        val donation = CartHelper.getDonation(togglesSection.cartModel)
        val showRoundUp = togglesSection.globalConfig.isCharityRoundUpEnabled() &&
            !CartHelper.isRoundUpUnavailable(togglesSection.cartModel)
        // The donation's own description wins. Otherwise the markdown of the order type's round-up
        // disclaimer is used, and this may also be null.
        val donationDescription = donation?.donationDescription
            ?: togglesSection.globalConfig.disclaimers?.cart
                ?.disclaimerForOrderType(togglesSection.cartModel.orderType)
                ?.roundUpAndCharity
                ?.disclaimerText
                ?.markdown
        val charityToggle = if (showRoundUp && donation != null) {
            Toggle(
                title = StringResource(donation.donationSummary),
                disclaimer = StringResource(donationDescription),
                isToggled = roundUpSelected,
                onToggle = CharityRoundUpToggleRef(togglesSection),
                id = "charity_round_up_toggle",
            )
        } else {
            null
        }
        // The toggles appear as utensils, then SMS, then charity. Any that were not built are
        // skipped without leaving a gap.
        uaRows.addAll(listOfNotNull(utensilsToggle, smsToggle, charityToggle))
        // The checkout summary, with the points the order earns, is always added last.
        uaRows.add(cartCoordinator.cartEditor.buildCartSummary())

        // The handler receives the complete list. The function itself returns nothing.
        orderItemsCallback.invoke(uaRows)
    }

    /**
     * Each kind selects one branch. Every value outside 0 to 19 falls to the last branch, which
     * observes LiveData, so a wrong kind fails at its casts instead of doing nothing.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 picks the accessibility text for a Toggle from its current toggleState. It
            // passes the receiver and the chosen string to e0_2.g.
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                val accessibilitySelectedText = secondCapture as String
                val accessibilityNotSelectedText = thirdCapture as String
                val toggle = firstCapture as Toggle
                e0_2.g(
                    semantics,
                    if (toggle.toggleState.value as Boolean) {
                        accessibilitySelectedText
                    } else {
                        accessibilityNotSelectedText
                    }
                )
                Unit
            }
            // Kind 1 handles a cafe choice. A dine-in cafe pushes navigationData and then a
            // ConfirmCafe destination. Any other cafe, or a null cafe, sends the stack unchanged.
            1 -> {
                val cafe = p1 as Cafe?
                val updateState = firstCapture as (Any?) -> Any?
                val destinations = secondCapture as MutableList<NavigationData>
                val navigationData = thirdCapture as NavigationData

                if (cafe != null && cafe.isDineInEnabled()) {
                    val args = mutableMapOf(
                        "com.telneto.bread.order.extra.type" to OrderType.DINEIN
                    )
                    val extras = mutableMapOf(
                        "com.telneto.bread.extra.CAFE" to cafe
                    )

                    // The cafe extra and the dine-in order type use different keys, so the merged
                    // map keeps both entries.
                    val confirmCafeData = NavigationData(
                        ConfirmCafe::class.java,
                        extras = extras + args,
                    )
                    // The captured list is changed in place. navigationData is added before
                    // ConfirmCafe, so ConfirmCafe ends up on top of the stack.
                    destinations.add(navigationData)
                    destinations.add(confirmCafeData)
                    updateState(NavigateWithStack(destinations))
                } else {
                    updateState(NavigateWithStack(destinations))
                }
                Unit
            }
            // Kind 2 adds the curated points entries and then the challenge entries to the lazy
            // list. Each group is added only when it is non-empty, and both use the captured
            // RewardsActions.
            2 -> {
                val itemsScope = p1 as LazyListScope
                val pointsCurated = firstCapture as List<*>
                val challengesCurated = secondCapture as List<*>
                val rewardsActions = thirdCapture as RewardsActions
                if (pointsCurated.isNotEmpty()) {
                    itemsScope.items(
                        pointsCurated.size,
                        null,
                        androidx.compose.foundation.text.c1_2(20, PendingChallengeContentType, pointsCurated),
                        composableLambdaInstance(
                            802480018,
                            true,
                            RewardsItemContent(pointsCurated, rewardsActions, 0)
                        )
                    )
                }

                if (challengesCurated.isNotEmpty()) {
                    itemsScope.items(
                        challengesCurated.size,
                        null,
                        androidx.compose.foundation.text.c1_2(21, ChallengeContentType, challengesCurated),
                        composableLambdaInstance(
                            802480018,
                            true,
                            RewardsItemContent(challengesCurated, rewardsActions, 1)
                        )
                    )
                }
                Unit
            }
            // Kind 3 maps a list item index to a tab by subtracting the start index. For example,
            // item 7 with a start of 4 selects tab 3. An index outside the sub-category list,
            // including a negative one, leaves the active tab unchanged.
            3 -> {
                val itemIndex = p1 as Int
                val startIndexState = firstCapture as MutableState<*>
                val subCategoriesState = secondCapture as MutableState<*>
                val stateHolder = thirdCapture as ProductGridViewState

                val currentCategoryIndex = itemIndex - (startIndexState.value as Number).toInt()
                if ((subCategoriesState.value as List<*>).getOrNull(currentCategoryIndex) != null) {
                    stateHolder.activeTabIndex.value = currentCategoryIndex
                }
                Unit
            }

            // Kind 4 acts on a navigation result. A dismissal runs CompleteRef, a plain
            // destination starts directly, and data, bundle and URL results go through the
            // captured launcher. Other results are ignored.
            4 -> {
                val result = p1 as BannerNotification
                val context = firstCapture as Context
                val registeredActivity = secondCapture as ActivityLauncher
                val reference = thirdCapture as CompleteRef

                when (result) {
                    is BannerNotification.DismissedResult -> reference.invoke()
                    is NavigateToState -> {
                        result.data.startActivity(context)
                    }
                    is NavigationDataState -> {
                        result.data.getIntent(context).also { intent ->
                            result.data.flags?.also { intent.addFlags(it) }
                            registeredActivity.launch(intent)
                        }
                    }
                    is NavigateWithBundleState -> {
                        // The bundle travels under the "PLACARD_BUNDLE" extra to the destination
                        // class given in the result.
                        val intent = Intent(context, result.destination)
                        intent.putExtra("PLACARD_BUNDLE", result.bundle)
                        registeredActivity.launch(intent)
                    }
                    is ViewUrlIntentState -> {
                        // Any exception thrown while launching the URL intent is caught and
                        // dropped, so a failed launch leaves the screen as it was.
                        try {
                            registeredActivity.launch(result.intent)
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                    else -> {}
                }
                Unit
            }
            // Kind 5 takes newly loaded grid data. Null data or data with no items changes
            // nothing, and in that case the completion callback is not run either.
            5 -> {
                val productGridData = p1 as ProductGridData?
                val viewModel = firstCapture as ProductGridViewModel
                val subCategoryIds = secondCapture as Ref.ObjectRef<List<Long?>>
                val detailsCompletion = thirdCapture as () -> Unit
                if (productGridData != null) {
                    val categories = productGridData.items
                    if (categories.isNotEmpty()) {
                        // The data is stored on the view model and handed to the state holder
                        // before the merchandising cards are matched.
                        viewModel.categoryData = productGridData

                        val stateHolder = viewModel.stateHolder
                        stateHolder.updateCategory(
                            productGridData,
                            viewModel.subCategoryId,
                            ProductGridActionLambda(viewModel, 3),
                        )

                        // The shared Ref is filled with this page's category ids first, because
                        // the card lookup below checks each card's destination against it.
                        subCategoryIds.element = categories.map { it.id }

                        // For each category, the first merchandising card displayed in it that
                        // points to a sub-category on this page is attached to it.
                        // viewModel.merchCard is overwritten for every category, so after the loop
                        // it holds the last category's card, which may be null.
                        val products = categories.map { category ->
                            val card = viewModel.globalConfigModel.getMenuProductCategoryMerchandisingCards()
                                ?.firstOrNull { merchCard ->
                                    merchCard.displaySubCategoryId == category.id &&
                                        subCategoryIds.element.contains(merchCard.destinationSubCategoryId)
                                }
                            viewModel.merchCard = card
                            if (card != null) {
                                val cardId = card.displaySubCategoryId?.toString() ?: ""
                                // A card view is tracked once per card id on each device. For
                                // example, card id 12 is added to the
                                // "TRACKED_MERCHANDISING_CARDS" set and tracked the first time,
                                // and skipped on every later load. A null id is stored as an empty
                                // string.
                                if (!viewModel.sharedPreferencesUtil.getStringSet("TRACKED_MERCHANDISING_CARDS")
                                        .contains(cardId)
                                ) {
                                    val sharedPreferencesUtil = viewModel.sharedPreferencesUtil
                                    val editor: SharedPreferences.Editor = sharedPreferencesUtil.preferences.edit()
                                    editor.putStringSet(
                                        "TRACKED_MERCHANDISING_CARDS",
                                        sharedPreferencesUtil.getStringSet("TRACKED_MERCHANDISING_CARDS") + cardId
                                    )
                                    editor.apply()
                                    viewModel.menuMerchandisingAnalytics
                                        .trackCardView("Category_Landing", card.titleText ?: "")
                                }
                            }
                            category.copy(merchCardData = viewModel.merchCard)
                        }

                        // The state's item list is replaced with the copies that carry the cards.
                        // The rest of the state is kept.
                        stateHolder.setState(
                            stateHolder.getState().copy(items = products)
                        )

                        // Without a pending action, the tabs are refreshed and the cafe messages
                        // are loaded through the popup manager. Then the data is fetched again if
                        // an add-to-cart is awaited, and the stored category data is cleared if
                        // not.
                        if (viewModel.hasPendingAction.not()) {
                            viewModel.updateCategoryTabs(ConfirmCafeCallback(20))
                            viewModel.popupManager.start(
                                ExecuteParams(
                                    request = { viewModel.loadCafeMessages() },
                                    onSuccess = ProductGridUpdateLambda(viewModel, 1),
                                )
                            )
                            if (viewModel.awaitingAddToCart) {
                                viewModel.fetchData()
                            } else {
                                viewModel.categoryData = null
                            }
                        }
                        // The completion runs whenever the data had items, whether or not there
                        // was a pending action.
                        detailsCompletion.invoke()
                    }
                }
                Unit
            }

            // Kind 6 lays out order details in this sequence: gift cards, an optional divider,
            // items, an item divider, payment methods, and a final content item that receives the
            // state and the callback from thirdCapture.
            6 -> {
                val itemsScope = p1 as LazyListScope
                val detailScreenState = firstCapture as OrderDetailsState
                val orderDetails = detailScreenState.details
                orderDetails.giftCardItems?.also { giftCardItems ->
                    itemsScope.items(
                        giftCardItems.size,
                        null,
                        BakeryUpsellItemLookup(giftCardItems, 8),
                        composableLambdaInstance(
                            2039820996,
                            true,
                            PointsListItemContent(giftCardItems, giftCardItems, 2)
                        )
                    )
                    // The divider is added only between a non-empty gift card list and a non-empty
                    // item list, so an empty group never gets a divider above it.
                    if (
                        giftCardItems.isNotEmpty() && orderDetails.items.isNullOrEmpty()
                            .not()
                    ) {
                        itemsScope.item(content = OrderDetailsComposables.lazyDividerLambda)
                    }
                }
                val displayInfo = detailScreenState.details
                displayInfo.items?.also { items ->
                    itemsScope.items(
                        items.size,
                        null,
                        BakeryUpsellItemLookup(items, 9),
                        composableLambdaInstance(
                            2039820996,
                            true,
                            ListItemRenderer(items, 4, items, secondCapture as String?)
                        )
                    )
                }
                // The item divider is added even when there are no items or the item list is null.
                itemsScope.item(content = OrderDetailsComposables.lazyItemDividerLambda)
                displayInfo.paymentMethods?.also { paymentMethods ->
                    paymentMethods.takeIf { it.isEmpty().not() }?.also { paymentMethods ->
                        itemsScope.items(
                            paymentMethods.size,
                            null,
                            BakeryUpsellItemLookup(paymentMethods, 10),
                            composableLambdaInstance(
                                2039820996,
                                true,
                                PointsListItemContent(paymentMethods, paymentMethods, 3)
                            )
                        )
                    }
                }
                // The closing content item is added in every case, after whichever lists were
                // present.
                itemsScope.item(
                    content = composableLambdaInstance(
                        -1261932475,
                        true,
                        ScreenContentLambda(17, detailScreenState, thirdCapture as () -> Unit)
                    )
                )
                Unit
            }
            // Kind 7 sets a default payment card. For a gift-card-only order it submits the card
            // with only the GIFT_CARD method. Any other order goes through onDefaultCardSet. Both
            // calls receive the captured callback.
            7 -> {
                p1 as Unit
                val paymentViewModel = firstCapture as PaymentViewModel
                val paymentCard = secondCapture as PaymentCard
                val callback = thirdCapture as ConfirmCafeCallback
                if (paymentViewModel.subscriptionsModel.isGiftCardOnly()) {
                    paymentViewModel.submitCards(
                        paymentCard,
                        listOf(PaymentMethodType.GIFT_CARD),
                        true,
                        callback,
                    )
                } else {
                    paymentViewModel.onDefaultCardSet(
                        paymentCard,
                        true,
                        callback
                    )
                }
                Unit
            }
            // Kind 8 routes menu actions on the retired product page. Clearing the search shows
            // the upsell, customize opens the item, and the auth event opens sign-in with the
            // search origin. Other actions are ignored.
            8 -> {
                val menuAction = p1 as MenuAction
                val retiredPlacardViewModel =
                    firstCapture as RetiredPlacardViewModel
                when (menuAction) {
                    is ClearMenuSearch -> (secondCapture as ShowUpsellReference).invoke()
                    is ProductCardCustomizeEvent -> retiredPlacardViewModel.onCustomizeProduct(menuAction.item)
                    is ShowAuthDrawer -> {
                        (thirdCapture as OpenSigninDrawerReference)
                            .invoke(true, menuAction.isFromMenuSearch)
                    }
                    else -> {}
                }
                Unit
            }
            // Kind 9 decides whether to request upsell recommendations. A null flag, or one whose
            // dpe rule codes do not match the eligible offers, skips the request and calls
            // productList with null.
            9 -> {
                var upsellDrawerFlag = p1 as UpsellDrawerFeatureFlag?
                val upsellHelper = firstCapture as UpsellDrawerDisplayHelper
                val productList = secondCapture as (Any?) -> Any?

                if (upsellDrawerFlag != null) {
                    if (!DynamicPricing.matchesEligibleOffers(upsellDrawerFlag.dpeRuleCodes)) {
                        upsellDrawerFlag = null
                    }
                    if (upsellDrawerFlag != null) {
                        upsellHelper.upsellDrawerFeatureFlag = upsellDrawerFlag

                        // The first recommendation location whose daily window contains the
                        // current time is chosen. A location missing its start or end time never
                        // matches.
                        val currentDayPart = upsellDrawerFlag.recommendationLocations?.firstOrNull { location ->
                            val startTime = location.startTime?.replace(
                                oldValue = "24:00", newValue = "00:01"
                            )?.replace(oldValue = "00:00", newValue = "00:01")
                            val endTime = location.endTime?.replace(
                                oldValue = "24:00", newValue = "23:59"
                            )?.replace(oldValue = "00:00", newValue = "23:59")

                            val startTimeDate = if (startTime != null) {
                                coil.util.k_2.E(startTime, DateTimeZone.getDefault())
                            } else {
                                null
                            }
                            val endTimeDate = if (endTime != null) {
                                coil.util.k_2.E(endTime, DateTimeZone.getDefault())
                            } else {
                                null
                            }
                            if (startTimeDate != null) {
                                val isInRange = if (endTimeDate != null) {
                                    coil.util.k_2.M(DateTime.now(), startTimeDate, endTimeDate)
                                } else {
                                    null
                                }
                                isInRange == true
                            } else {
                                false
                            }
                        }

                        // When no window matches, an empty location string is used.
                        val dayPartLocation = currentDayPart?.location ?: ""

                        // The location string is passed through p_2.w to get the id used for the
                        // content request.
                        val targetID = com.stripe.android.camera.p_2.w(dayPartLocation)

                        val recommendationsCallback = androidx.compose.animation.core.a_2(
                            upsellHelper,
                            upsellDrawerFlag,
                            thirdCapture as CustomizationInformation?,
                            productList
                        )
                        val recommendationsRepository = upsellHelper.targetServiceModel
                        val responseHandler =
                            RecommendationsResponseHandler(0, recommendationsRepository, recommendationsCallback)
                        // The load reports to the response handler built around the
                        // recommendations callback. The early return means productList(null) is
                        // not called on this path.
                        recommendationsRepository.contentRetriever.loadContent(
                            targetID,
                            AdobeTargetRecommendations::class.java,
                            responseHandler
                        )
                        return Unit
                    }
                }
                productList(null)
                Unit
            }
            // Kind 10 routes menu search actions. Customize opens the item without the flag, clear
            // runs the captured lambda, and auth opens sign-in. Refresh repeats the search with
            // the current text and false as the second argument.
            10 -> {
                val menuAction = p1 as MenuAction
                val depreciatedIndex =
                    (menuAction is ProductCardCustomizeEvent)
                val placardViewModel = firstCapture as MenuSearchViewModel
                when {
                    depreciatedIndex -> {
                        val item = (menuAction as ProductCardCustomizeEvent).item
                        placardViewModel.menuManager.openCustomize(item, false)
                    }
                    menuAction is ClearMenuSearch -> (secondCapture as () -> Unit).invoke()
                    menuAction is ShowAuthDrawer -> {
                        (thirdCapture as (Boolean, Boolean?) -> Unit).invoke(
                            true, menuAction.isFromMenuSearch)
                    }
                    menuAction is RefreshMenu -> {
                        placardViewModel.search(
                            placardViewModel.searchState.searchText.value, false)
                    }
                }
                Unit
            }
            // Kind 11 fills the search list. Previously ordered items replace everything else only
            // when there are some and the search text is empty.
            11 -> {
                val scope = p1 as LazyListScope
                val state = firstCapture as MenuSearchViewState
                val focusManager = secondCapture as FocusManager
                val viewmodel = thirdCapture as MenuSearchViewModel
                if ((state.previouslyOrdered.value as Collection<*>).isNotEmpty() && (
                    state.searchText.value as CharSequence
                )
                        .isEmpty()
                ) {
                    scope.item(
                        content = composableLambdaInstance(
                            1548541088,
                            true,
                            ScreenContentLambda(19, state, focusManager)
                        )
                    )
                } else {
                    // Suggestions are listed only when there are any, and always above the results
                    // header.
                    if ((state.searchSuggestions.value as Collection<*>).isNotEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(
                                -1454731196,
                                true,
                                SearchSectionContent(state, viewmodel, 0)
                            )
                        )
                    }

                    // The header text comes from the "searchResults" section header. It is null
                    // when the headers or that section are missing, and the header item is added
                    // in either case.
                    val displayText = state.menuSearchHeaders?.sectionHeaders?.firstOrNull { sectionHeaders ->
                        sectionHeaders.sectionType == "searchResults"
                    }?.displayText
                    scope.item(
                        content = composableLambdaInstance(
                            -2017080343,
                            true,
                            SectionHeaderContent(displayText, 2)
                        )
                    )
                    if ((state.items.value as Collection<*>).isNotEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(
                                -15324229,
                                true,
                                SearchSectionContent(state, viewmodel, 1)
                            )
                        )
                    } else {
                        // The no-results item appears only when there are no items and the
                        // noResultsFound flag is set, so an empty list with the flag clear shows
                        // only the header.
                        if (state.noResultsFound.value as Boolean) {
                            scope.item(
                                content = composableLambdaInstance(
                                    -555200476,
                                    true,
                                    androidx.compose.foundation.text.contextmenu.internal.m_2(state, 23)
                                )
                            )
                        }
                    }
                }
                Unit
            }
            // Kind 12 handles results on the account hub. URLs open through the handler, which
            // must be an AndroidUriHandler. Plain destinations start from the activity, and
            // navigation data goes through the captured launcher. Other results are ignored.
            12 -> {
                val result = p1 as BannerNotification
                val accountHubActivity = firstCapture as AccountHubActivity
                val context = secondCapture as ActivityLauncher
                val uriHandler = thirdCapture as UriHandler
                when (result) {
                    is OpenUrlState -> {
                        (uriHandler as AndroidUriHandler).openUri(result.url)
                    }
                    is NavigateToState -> {
                        result.data.getIntent(accountHubActivity)
                            .also { intent ->
                                accountHubActivity.startActivity(intent)
                            }
                    }
                    is NavigationDataState -> {
                        result.data.getIntent(accountHubActivity)
                            .also { intent -> context.launch(intent) }
                    }
                    else -> {}
                }
                Unit
            }
            // Kind 13 is like kind 4 but uses an activity result launcher. A ShownResult runs the
            // lambda in firstCapture, and other results are ignored.
            13 -> {
                val result = p1 as BannerNotification
                val context = secondCapture as Context
                val callbacks = thirdCapture as ManagedActivityResultLauncher<Intent, *>

                when (result) {
                    is NavigateToState -> result.data.startActivity(context)
                    is NavigationDataState -> {
                        callbacks.launch(
                            result.data.getIntent(context)
                        )
                    }
                    is BannerNotification.ShownResult -> {
                        (firstCapture as () -> Unit).invoke()
                    }
                    else -> {}
                }
                Unit
            }
            // Kind 14 is kind 0 for a subscription offer. It reads the offer's selected state
            // instead of a toggle's.
            14 -> {
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                val cartItemToggle = firstCapture as OfferItem2
                val accessibilitySelectedText = secondCapture as String
                val accessibilityNotSelectedText = thirdCapture as String
                e0_2.g(
                    semanticsPropertyReceiver,
                    if (cartItemToggle.selected.value as Boolean) {
                        accessibilitySelectedText
                    } else {
                        accessibilityNotSelectedText
                    }
                )
                Unit
            }
            // Kind 15 returns the display price of the option's item from the captured original
            // value. The Boolean argument is passed as isSub.
            15 -> {
                val isFirst = p1 as Boolean
                val productPriceFormatter = firstCapture as ProductPriceFormatter
                val option = secondCapture as OptSet
                val value = thirdCapture as BigDecimal
                productPriceFormatter.getPriceModel().getDisplayPrice(
                    option.itemId,
                    originalPrice = value,
                    isSub = isFirst,
                )
            }

            // Kind 16 turns a press position into a character offset in the laid-out text and runs
            // the callback if a "JOIN" annotation covers that offset. Before a layout exists the
            // state is null and nothing happens.
            16 -> {
                val pressIndicator = p1 as Offset
                val textLayoutState = firstCapture as MutableState<*>
                val message = secondCapture as AnnotatedString
                val callback = thirdCapture as () -> Unit
                (textLayoutState.value as TextLayoutResult?)?.also { pointsData ->

                    val offset = pointsData.multiParagraph.getOffsetForPosition(pressIndicator)
                    message.getStringAnnotations("JOIN", offset, offset)
                        .also {
                            it.firstOrNull()?.also { callback.invoke() }
                        }
                }
                Unit
            }
            // Kind 17 passes the lifecycle owner, the card, the state and the effect scope to
            // ContentCardKt.b and returns its result.
            17 -> {
                val effectScope = p1 as DisposableEffectScope
                val item = secondCapture as Card
                ContentCardKt.b(
                    firstCapture as LifecycleOwner,
                    item,
                    thirdCapture as MutableState<*>,
                    effectScope
                )
            }
            // Kind 18 passes the caller's extra rows to buildCartItems.
            18 -> {
                buildCartItems(p1)
            }
            // Kind 19 reacts to the SMS switch built in buildCartItems, with the toggle, the SMS
            // config and the section as captures.
            19 -> {
                val isChecked = p1 as Boolean
                val afterSwitchToggle = firstCapture as Toggle
                val item = thirdCapture as SmsOptInStatusProvider
                val description = secondCapture as SmsOptIn

                // After any change the disclaimer becomes the config's copy text, replacing the
                // previously-opted-in text shown for an automatic opt-in.
                afterSwitchToggle.disclaimer = StringResource(description.copy)

                // The switch value is written to the cart model's isContactless field.
                item.cartModel.isContactless = isChecked

                // Only turning the switch off calls j0_2.A with "HAS_SEEN_SMS_OPT_OUT_DISCLAIMER"
                // and true. Turning it on never calls it with false.
                if (isChecked.not()) {
                    androidx.compose.material.j0_2.A(
                        item.sharedPreferencesUtil.preferences,
                        "HAS_SEEN_SMS_OPT_OUT_DISCLAIMER",
                        true
                    )
                }

                // Every change calls j0_2.A with "HAS_OPTED_OUT_OF_SMS_THIS_DEVICE" and the
                // inverse of the switch, so unchecked gives true and checked gives false.
                androidx.compose.material.j0_2.A(
                    item.sharedPreferencesUtil.preferences,
                    "HAS_OPTED_OUT_OF_SMS_THIS_DEVICE",
                    isChecked.not()
                )
                Unit
            }

            else -> {
                // p1 is the effect's scope. The dispose result at the end, which stops the
                // observing, is what the disposable effect receives.
                p1 as DisposableEffectScope
                // The same listener instance is passed to observe and to removeObserver, so
                // removal matches the registration. firstCapture must be an a1_2 for the LiveData
                // cast to succeed.
                val listener = StateObserver(
                    thirdCapture as MutableState<*>, 0
                )
                val lifecycleOwner = secondCapture as LifecycleOwner
                val itemName: LiveData<Any?> = firstCapture as a1_2
                itemName.observe(lifecycleOwner, listener)
                p1.onDispose { itemName.removeObserver(listener) }
            }
        }
    }
}
