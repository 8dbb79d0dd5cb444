/*
 * Bundles many unrelated click and setup callbacks into one Function0 that picks its action from
 * an integer id and the two values captured at construction. Calling invoke casts firstArg and
 * secondArg to the types the chosen branch expects and then updates views, forwards to a view
 * model or callback, records analytics, performs a network call, or inflates and binds a layout.
 * The holder keeps no mutable state of its own, so each invoke depends only on the captured values
 * and on whatever state those objects carry. Most branches return Unit, but some return a
 * response, a map, a view holder or a delegated call's result.
 */
package com.telneto.bread.features.pdp

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.MutableState
import app.challenge.ChallengeData
import com.braze.Braze
import com.braze.enums.DataStoreKey
import com.braze.storage.DataStoreProvider
import com.google.android.material.textfield.TextInputLayout
import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsCallbackDispatch as OnChallengeClick
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.RewardsCtaCallback
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.OnInfoTappedReference as OnInfoTapped
import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.MerchandiseModals
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.models.points.Benefits
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction as ConnectionConfigurer
import com.telneto.bread.features.home.NavDrawerItem
import com.telneto.bread.features.home.SecurityNavItem
import com.telneto.bread.features.pdp.retiredplacard.RetiredPlacardViewModel
import com.telneto.bread.features.pdp.upsell.DismissDrawerReference
import com.telneto.bread.features.pdp.upsell.PdpUpsellData
import com.telneto.bread.features.recentsandfavorites.CartItemData
import com.telneto.bread.features.search.helpers.SearchPlacardViewModel
import com.telneto.bread.features.startorder.StartOrderOption as OrderTypeOption
import com.telneto.bread.views.changeorder.ChangeOrderOption
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel
import com.telneto.bread.views.mixandmatch.MixAndMatchCartActions
import com.telneto.bread.views.mixandmatch.OosNonRequired as MixAndMatchResult
import com.telneto.bread.views.mixandmatch.MixAndMatchViewModel
import com.telneto.bread.views.mixandmatch.MixAndMatchCallback as PlacardLoadListener
import com.telneto.bread.views.orderconfirmation.CoffeeCardCallback
import com.telneto.bread.views.orderconfirmation.OrderConfirmationViewModel
import com.stripe.android.camera.framework.util.g_2
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.networking.l0_2
import com.stripe.android.core.networking.StripeRequest as o0_2
import com.stripe.android.core.networking.r_2
import com.stripe.android.view.BecsDebitAccountNumberEditText
import com.stripe.android.view.BecsDebitBsbEditText
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.EmailEditText
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import app.pricing.ComboConversionCta as ComboConversionOption
import datastore.DataStoreSettings
import app.adapters.ActionClickListener2 as ConversionDialogListener
import errorreporting.ErrorReporterDefaults
import errorreporting.ErrorReporters
import errorreporting.UnexpectedErrorEvent
import tracking.EventTracker
import viewbindings.AddressWidgetViews
import viewbindings.BecsDebitWidgetViews
import viewlookup.ChildViewFinder
import java.io.IOException
import java.math.BigDecimal
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Runs one of several small callbacks, chosen by [lambdaId], on the two captured values.
 */
class AddAllergensButtonContent(
    val lambdaId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any?> {

    /**
     * Fixes lambdaId to 5, so invoke hands the item to onCta; a null item is allowed and is
     * replaced by SecurityNavItem.INSTANCE when invoked.
     */
    constructor(navDrawerItem: NavDrawerItem?, onCta: Function1<NavDrawerItem, Unit>) : this(5, navDrawerItem, onCta)

    /**
     * The generic casts below, such as to Function1 or List<Long>, cannot be checked at runtime,
     * so only the raw type is verified when they run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts the captured values itself; if the id and the argument types do not
        // match, invoke throws ClassCastException and nothing else happens.
        return when (lambdaId) {
            // Applies the captured opt set to the fragment. The result of bindOptSet is discarded.
            0 -> {
                val fragment = firstArg as PlacardDetailsFragment
                val optSet = secondArg as OptSet
                fragment.bindOptSet(optSet)
                Unit
            }
            // Uses compareTo rather than equals because BigDecimal equals also compares scale. A
            // price of 0.00 has a compareTo result of 0, so it counts as free, but 0.00 equals
            // ZERO is false.
            1 -> {
                val fragment = firstArg as PlacardDetailsFragment
                val spreadsPrice = secondArg as BigDecimal
                val actionPaletteView = fragment.actionPaletteView
                // If the palette view is not available, this branch changes nothing.
                if (actionPaletteView != null) {
                    // The free item tag is only shown when the spreads price is zero
                    val isFreeItem = spreadsPrice.compareTo(BigDecimal.ZERO) == 0
                    // The allergen conflict tag and the selected allergens text are hidden
                    // whatever the price is. Only the free item tag depends on isFreeItem.
                    actionPaletteView.allergenConflictView?.let { allergenConflictView ->
                        allergenConflictView.allergenConflictTag?.visibility = View.GONE
                        allergenConflictView.selectedAllergenItemsTextView?.visibility = View.GONE
                    }
                    actionPaletteView.actionPaletteFreeItemTag?.visibility = if (!isFreeItem) View.GONE else View.VISIBLE
                }
                Unit
            }
            // Records the make-it-part CTA before deciding anything, so the tap is tracked whether
            // the combo conversion runs at once or waits behind the dialog.
            2 -> {
                val fragment = firstArg as PlacardDetailsFragment
                val conversionOption = secondArg as ComboConversionOption
                val placardDetailsViewModel = fragment.placardDetailsViewModel
                // A missing category name or placard name is sent to analytics as an empty string
                // instead of null.
                val category = fragment.categoryName ?: ""
                val analytics = placardDetailsViewModel.cartPromotionHelper.comboConversionAnalytics
                val placardName = placardDetailsViewModel.getPlacardDetailsModel().placard?.name ?: ""
                val placard = placardDetailsViewModel.getPlacardDetailsModel().placard
                // When the placard is null, the id argument becomes the text "null", because
                // toString is called on a nullable value.
                analytics.trackMakeItPartCta("PDP", category, placardName, placard?.placardId.toString())
                // A missing preference counts as false, meaning not customized. Only when that
                // flag is false and the order selection is absent or unmodified is the conversion
                // done without asking.
                if (!fragment.placardDetailsViewModel.getPlacardDetailsModel().comboItemHelper.preferences.getBoolean("is_product_customizes", false)) {
                    val orderSelection = fragment.placardDetailsViewModel.getPlacardDetailsModel().orderSelection
                    if (orderSelection == null || !orderSelection.modified) {
                        fragment.placardDetailsViewModel.onConversionCtaClicked(conversionOption)
                        // Returning here skips the confirmation dialog below.
                        return Unit
                    }
                }
                // The product was customized, so ask before converting it to a combo
                val alertDialog = ConfirmationDialog(fragment.context)
                alertDialog.showMessage(
                    true,
                    fragment.getString(R.string.are_you_sure),
                    fragment.getString(R.string.convert_to_combo_text),
                    fragment.getString(R.string.continue_modal),
                    fragment.getString(R.string.nevermind_modal)
                )
                // The listener gets the fragment, the dialog and the conversion option. This
                // branch does not convert anything itself after showing the dialog.
                alertDialog.setActionListener(ConversionDialogListener(fragment, 2, alertDialog, conversionOption))
                Unit
            }
            // Passes the replacement ids together with the current value of recommendationsState,
            // cast to List<Long>, as the second list.
            3 -> {
                val viewModel = firstArg as RetiredPlacardViewModel
                val replacementItemIds = secondArg as List<Long>
                viewModel.fetchRecommendations(replacementItemIds, viewModel.recommendationsState.value as List<Long>)
                Unit
            }
            // Runs the drawer dismissal reference first and then the upsell data's own
            // onDismissDrawer, always in that order.
            4 -> {
                (firstArg as DismissDrawerReference).invoke()
                (secondArg as PdpUpsellData).onDismissDrawer.invoke()
                Unit
            }
            // Used by the secondary constructor. The callback always gets a non-null item, with
            // SecurityNavItem.INSTANCE as the fallback.
            5 -> {
                val function = secondArg as Function1<NavDrawerItem, Unit>
                val item = firstArg as NavDrawerItem?
                if (item != null) {
                    function.invoke(item)
                } else {
                    function.invoke(SecurityNavItem.INSTANCE)
                }
                Unit
            }
            // Only the favorite's id is forwarded, not the whole FavoriteCartItem.
            6 -> {
                val function = firstArg as Function1<Any?, Any?>
                val favorite = secondArg as FavoriteCartItem
                function.invoke(favorite.favoriteId)
                Unit
            }
            // Maps each CartItemData to its cartItem in the same order. An empty list produces an
            // empty list, which is still passed to the callback.
            7 -> {
                val function = firstArg as Function1<Any?, Any?>
                val cartItemData = secondArg as List<CartItemData>
                function.invoke(
                    cartItemData
                        .map { item ->
                            item.cartItem
                        }
                )
                Unit
            }
            // Builds a tel: URI from the raw string. For example, "5551234" becomes "tel:5551234".
            // Uri.parse does not check the number.
            8 -> {
                val viewModel = firstArg as SearchPlacardViewModel
                val contactNumber = secondArg as String
                val uri = Uri.parse("tel:$contactNumber")
                viewModel.navigationChannel.onPhoneNumber(uri)
                Unit
            }
            // Forwards only the orderType field of the chosen start order option.
            9 -> {
                val orderType = (secondArg as OrderTypeOption).orderType
                (firstArg as Function1<Any?, Any?>).invoke(orderType)
                Unit
            }
            // Marks the state as closed before running the callback, so the callback and any
            // Compose readers already see true.
            10 -> {
                val isClosedByCta = secondArg as MutableState<Boolean>
                isClosedByCta.value = true
                (firstArg as RewardsCtaCallback).invoke()
                Unit
            }
            // The callback runs only when campaignId is non-null, and it receives the id as a
            // string.
            11 -> {
                val data = firstArg as ChallengeData
                val onChallengeClick = secondArg as OnChallengeClick
                data.campaignId?.let { campaignId -> onChallengeClick.invoke(campaignId.toString()) }
                Unit
            }
            // The change order option may be null and is passed on unchanged.
            12 -> {
                (firstArg as Function1<Any?, Any?>).invoke(secondArg as ChangeOrderOption?)
                Unit
            }
            // A missing dismiss text or message id is tracked as an empty string.
            13 -> {
                val viewModel = firstArg as MenuCategoryViewModel
                val modal = secondArg as MerchandiseModals.Data
                viewModel.promoHelper.trackMerchCardCta(
                    modal.dismissText ?: "",
                    modal.messageId ?: ""
                )
                Unit
            }
            // Builds combo navigation data from the category's comboId and name, with 0L as the
            // middle argument, and navigates to it.
            14 -> {
                val viewModel = firstArg as MenuCategoryViewModel
                val category = secondArg as Category
                val navigator = viewModel.navigator
                val comboNavigationDataProvider = viewModel.comboNavigationDataProvider
                navigator.navigateToPage(
                    comboNavigationDataProvider.buildComboNavigationData(category.comboId, 0L, category.name)
                )
                Unit
            }
            // Writes a mutable copy of the helper's product components into the order selection's
            // customization before building the cart item, so the built item includes them. If
            // there is no order selection or customization, the write is skipped.
            15 -> {
                val result = firstArg as MixAndMatchResult
                val viewModel = secondArg as MixAndMatchViewModel
                val repository = result.ingredientsHelper
                val productComponents = repository.getProductComponents()
                repository.getPlacardDetailsModel().orderSelection?.customization?.productComponents = productComponents.toMutableList()
                val cartItem = viewModel.selectionHelper.buildCartItem(result.ingredientsHelper, result.optSet)
                // If the item cannot be built, nothing is added and the call still returns Unit.
                if (cartItem != null) {
                    viewModel.addCartItem(cartItem)
                }
                Unit
            }
            // Tracks the customize tap before opening details, then opens the placard by id and
            // name with a load listener built from the view model.
            16 -> {
                val viewModel = firstArg as MixAndMatchViewModel
                val placard = secondArg as Placard
                val analytics = viewModel.networkHelper
                EventTracker.track(analytics.analyticsClient, "OOS Ingredient Modal Non-Required - Customize CTA Tap")
                viewModel.openPlacardDetails(
                    placard.placardId,
                    placard.name,
                    false,
                    PlacardLoadListener(viewModel, 0)
                )
                Unit
            }
            // Forwards the benefit category's modal data to the info tap handler.
            17 -> {
                val onInfoTapped = firstArg as OnInfoTapped
                val modalData = secondArg as Benefits.Category.ModalData
                onInfoTapped.invoke(modalData)
                Unit
            }
            // Sets the offer flag and looks up the card separately. The callback runs even when
            // the flag is false, and it may receive null.
            18 -> {
                val viewModel = firstArg as OrderConfirmationViewModel
                val callback = secondArg as CoffeeCardCallback
                // The coffee card is offered only when the user is not subscribed, a subscription
                // program is loaded, the coffee card is enabled, and both a highest program option
                // and a highest priced term exist.
                viewModel.isCoffeeCardOffered.postValue(
                    if (viewModel.subscriptionsModel.isSubscribed() ||
                        viewModel.subscriptionsModel.getSubscriptionProgram() == null ||
                        !viewModel.globalConfigModel.isCoffeeCardEnabled() ||
                        viewModel.subscriptionsModel.getHighestProgramOption() == null ||
                        viewModel.subscriptionsModel.getHighestPriceTermOption() == null
                    ) false else true
                )
                val subscriptionsModel = viewModel.subscriptionsModel
                // The result is null when no subscription program or merchandising content exists.
                // firstOrNull then also yields null, and the callback receives null.
                val merchandising = subscriptionsModel.getSubscriptionProgram()?.content?.merchandising
                // Picks the card whose tier matches the highest program option
                val coffeeCard = merchandising?.orderConfirmationCard?.firstOrNull { card ->
                    val programOptionId = subscriptionsModel.getHighestProgramOption()?.programOptionId
                    programOptionId != null && card.tierId == programOptionId
                }
                callback.invoke(coffeeCard)
                Unit
            }
            // Opens an HTTPS connection to the request's URL, configures it with the request, and
            // wraps it. The response is logged and returned, while any failure is logged and
            // thrown again.
            19 -> {
                val client = firstArg as r_2
                val request = secondArg as o0_2
                val configurer = ConnectionConfigurer(9)
                // The URL comes from request.f(). A URL that does not open an HttpsURLConnection
                // makes this cast throw before any request is sent.
                val connection = URL(request.f()).openConnection() as HttpsURLConnection
                // The connection is configured before it is wrapped, so the configuration is
                // already in place when the wrapped call runs.
                configurer.invoke(connection, request)
                val stripeConnection = l0_2(connection)
                val requestUrl = request.f()
                val logger = client.e
                // runCatching catches any Throwable from the call, including logging failures, so
                // every failure goes through the error path below.
                val result = runCatching {
                    val response = stripeConnection.a()
                    logger.info(response.toString())
                    response
                }
                // On success the elvis returns the response at once. Only a real exception reaches
                // the logging and rethrow steps.
                val error = result.exceptionOrNull() ?: return result.getOrThrow()
                logger.error("Exception while making Stripe API request", error)
                // An IOException is rethrown as APIConnectionException built with the request URL.
                // For example, a socket timeout surfaces as that exception with the original error
                // attached. Any other error is rethrown as it is.
                if (error is IOException) {
                    throw APIConnectionException.a(requestUrl, error)
                }
                throw error
            }
            // Returns the next-action handlers map only when the captured flag d is true.
            // Otherwise it returns an empty map without using reflection.
            20 -> {
                val includePaymentSheetHandlers = (firstArg as com.stripe.android.payments.core.authentication.a_2).d
                try {
                    if (includePaymentSheetHandlers) {
                        // Loads the handlers object by reflection. get(null) reads the static
                        // INSTANCE field, and the get method's result must be a Map or the cast
                        // throws.
                        val handlers = Class.forName("com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers")
                            .getDeclaredField("INSTANCE").get(null)
                        handlers.javaClass.getDeclaredMethod("get").invoke(handlers) as Map<*, *>
                    } else {
                        emptyMap<Any?, Any?>()
                    }
                } catch (e: Exception) {
                    // Any failure here, such as a missing class, field or method or a failed cast,
                    // is reported with PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND, and an empty map is
                    // returned so callers always get a map. The context may be null.
                    val errorReporter = ErrorReporters.create(ErrorReporterDefaults.DEFAULT, secondArg as Context?)
                    g_2.L(
                        errorReporter,
                        UnexpectedErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
                        StripeException.a(e),
                        null,
                        4
                    )
                    emptyMap<Any?, Any?>()
                }
            }
            // Inflates the BECS layout into the parent and looks up its ten child views one by
            // one. missingId always holds the id of the lookup in progress, so the error names the
            // first missing view. For example, if bsb_edit_text is absent, the message names
            // bsb_edit_text.
            21 -> {
                val inflater = LayoutInflater.from(firstArg as Context)
                // A null parent fails at once with "parent", before anything is inflated.
                val parent = secondArg as BecsDebitWidget? ?: throw NullPointerException("parent")
                // Inflating with a non-null root attaches the layout's views to the parent, which
                // is what lets the lookups below search inside parent.
                inflater.inflate(R.layout.stripe_becs_debit_widget, parent)
                var missingId = R.id.account_number_edit_text
                val accountNumberEditText = ChildViewFinder.find(R.id.account_number_edit_text, parent) as BecsDebitAccountNumberEditText?
                if (accountNumberEditText != null) {
                    missingId = R.id.account_number_text_input_layout
                    val accountNumberLayout = ChildViewFinder.find(R.id.account_number_text_input_layout, parent) as TextInputLayout?
                    if (accountNumberLayout != null) {
                        missingId = R.id.bsb_edit_text
                        val bsbEditText = ChildViewFinder.find(R.id.bsb_edit_text, parent) as BecsDebitBsbEditText?
                        if (bsbEditText != null) {
                            missingId = R.id.bsb_text_input_layout
                            val bsbLayout = ChildViewFinder.find(R.id.bsb_text_input_layout, parent) as TextInputLayout?
                            if (bsbLayout != null) {
                                missingId = R.id.email_edit_text
                                val emailEditText = ChildViewFinder.find(R.id.email_edit_text, parent) as EmailEditText?
                                if (emailEditText != null) {
                                    missingId = R.id.email_text_input_layout
                                    val emailLayout = ChildViewFinder.find(R.id.email_text_input_layout, parent) as TextInputLayout?
                                    if (emailLayout != null) {
                                        missingId = R.id.mandate_acceptance_text_view
                                        val mandateTextView = ChildViewFinder.find(R.id.mandate_acceptance_text_view, parent) as BecsDebitMandateAcceptanceTextView?
                                        if (mandateTextView != null) {
                                            missingId = R.id.name_edit_text
                                            val nameEditText = ChildViewFinder.find(R.id.name_edit_text, parent) as StripeEditText?
                                            if (nameEditText != null) {
                                                missingId = R.id.name_text_input_layout
                                                val nameLayout = ChildViewFinder.find(R.id.name_text_input_layout, parent) as TextInputLayout?
                                                if (nameLayout != null) {
                                                    // This is reached only when all ten lookups succeed.
                                                    // The holder keeps the parent plus every found view.
                                                    return BecsDebitWidgetViews(
                                                        parent, accountNumberEditText, accountNumberLayout, bsbEditText, bsbLayout,
                                                        emailEditText, emailLayout, mandateTextView, nameEditText, nameLayout
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name, so the message
                // shows a readable id instead of a number.
                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(missingId))
            }
            // Uses the same inflate-and-bind pattern as the BECS branch, but for the address
            // layout's fifteen child views. For example, if et_city_aaw is missing, the exception
            // names et_city_aaw. A null parent fails the non-null cast.
            22 -> {
                val inflater = LayoutInflater.from(firstArg as Context)
                val parent = secondArg as ShippingInfoWidget
                // The address layout is inflated straight into the shipping widget, so all lookups
                // search inside that widget.
                inflater.inflate(R.layout.stripe_address_widget, parent)
                var missingId = R.id.country_autocomplete_aaw
                val countryLayout = ChildViewFinder.find(R.id.country_autocomplete_aaw, parent) as CountryTextInputLayout?
                if (countryLayout != null) {
                    missingId = R.id.et_address_line_one_aaw
                    val lineOneEditText = ChildViewFinder.find(R.id.et_address_line_one_aaw, parent) as StripeEditText?
                    if (lineOneEditText != null) {
                        missingId = R.id.et_address_line_two_aaw
                        val lineTwoEditText = ChildViewFinder.find(R.id.et_address_line_two_aaw, parent) as StripeEditText?
                        if (lineTwoEditText != null) {
                            missingId = R.id.et_city_aaw
                            val cityEditText = ChildViewFinder.find(R.id.et_city_aaw, parent) as StripeEditText?
                            if (cityEditText != null) {
                                missingId = R.id.et_name_aaw
                                val nameEditText = ChildViewFinder.find(R.id.et_name_aaw, parent) as StripeEditText?
                                if (nameEditText != null) {
                                    missingId = R.id.et_phone_number_aaw
                                    val phoneNumberEditText = ChildViewFinder.find(R.id.et_phone_number_aaw, parent) as StripeEditText?
                                    if (phoneNumberEditText != null) {
                                        missingId = R.id.et_postal_code_aaw
                                        val postalCodeEditText = ChildViewFinder.find(R.id.et_postal_code_aaw, parent) as StripeEditText?
                                        if (postalCodeEditText != null) {
                                            missingId = R.id.et_state_aaw
                                            val stateEditText = ChildViewFinder.find(R.id.et_state_aaw, parent) as StripeEditText?
                                            if (stateEditText != null) {
                                                missingId = R.id.tl_address_line1_aaw
                                                val lineOneLayout = ChildViewFinder.find(R.id.tl_address_line1_aaw, parent) as TextInputLayout?
                                                if (lineOneLayout != null) {
                                                    missingId = R.id.tl_address_line2_aaw
                                                    val lineTwoLayout = ChildViewFinder.find(R.id.tl_address_line2_aaw, parent) as TextInputLayout?
                                                    if (lineTwoLayout != null) {
                                                        missingId = R.id.tl_city_aaw
                                                        val cityLayout = ChildViewFinder.find(R.id.tl_city_aaw, parent) as TextInputLayout?
                                                        if (cityLayout != null) {
                                                            missingId = R.id.tl_name_aaw
                                                            val nameLayout = ChildViewFinder.find(R.id.tl_name_aaw, parent) as TextInputLayout?
                                                            if (nameLayout != null) {
                                                                missingId = R.id.tl_phone_number_aaw
                                                                val phoneNumberLayout = ChildViewFinder.find(R.id.tl_phone_number_aaw, parent) as TextInputLayout?
                                                                if (phoneNumberLayout != null) {
                                                                    missingId = R.id.tl_postal_code_aaw
                                                                    val postalCodeLayout = ChildViewFinder.find(R.id.tl_postal_code_aaw, parent) as TextInputLayout?
                                                                    if (postalCodeLayout != null) {
                                                                        missingId = R.id.tl_state_aaw
                                                                        val stateLayout = ChildViewFinder.find(R.id.tl_state_aaw, parent) as TextInputLayout?
                                                                        if (stateLayout != null) {
                                                                            // This is reached only when every lookup succeeds,
                                                                            // from the country field to the state text input
                                                                            // layout.
                                                                            return AddressWidgetViews(
                                                                                parent, countryLayout, lineOneEditText, lineTwoEditText,
                                                                                cityEditText, nameEditText, phoneNumberEditText, postalCodeEditText, stateEditText,
                                                                                lineOneLayout, lineTwoLayout, cityLayout, nameLayout,
                                                                                phoneNumberLayout, postalCodeLayout, stateLayout
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Names the first address view whose lookup returned null.
                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(missingId))
            }
            // Branches 23 to 28 only cast the captured values, which may be null, and return the
            // delegated call's result unchanged.
            23 -> Braze.L(firstArg as Braze, secondArg as Context?)
            24 -> DataStoreProvider.e(firstArg as DataStoreKey?, secondArg as Boolean?)
            25 -> DataStoreProvider.c(firstArg as DataStoreKey?, secondArg as String?)
            26 -> DataStoreProvider.f(firstArg as DataStoreProvider?, secondArg as String?)
            27 -> DataStoreProvider.b(firstArg as DataStoreKey?, secondArg as Int?)
            28 -> DataStoreProvider.d(firstArg as DataStoreKey?, secondArg as Long?)
            else -> {
                // Every id not listed above, including negative ids, ends here. It passes firstArg
                // as a string and secondArg as settings, and both may be null.
                val settings = secondArg as DataStoreSettings?
                DataStoreProvider.Companion.a(firstArg as String?, settings)
            }
        }
    }
}
