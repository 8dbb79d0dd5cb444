/*
 * Backs a screen that summarizes the current order and lets the user move to the screens that
 * change it. Construction pulls the cart, the selected cafe and the global config from the app
 * component. It then builds uiState once, whose rows carry subtitles for order type, address or
 * location, pickup method, date and time, and table number. uiState is a val, so it holds only the
 * values read during init. Dialog and snackbar requests pass through to the controllers given to
 * the constructor, and navigation goes through a NavigationManager bound to viewModelScope.
 */
package com.telneto.bread.views.changeorder

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2
import androidx.lifecycle.viewModelScope
import app.cart.utils.CartHelper
import com.adobe.marketing.mobile.internal.util.h_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NavigationState
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.getCartSummaryHeader
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.features.auth.twofactorauth.views.codeentry.CodeEntryState2
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.confirmcafe.ConfirmCafe
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.CartModel as CartViewModel2
import app.di2.DaggerAppComponent
import app.injection.CommonProvider
import logging.Logger2
import app.cart.source.PreviousLocation
import app.location.SnackbarStyle
import app.ui.DialogViewModel
import app.ui.EmptyListView
import app.ui.SnackbarController
import app.ui.ThemeListener
import com.telneto.bread.subscriptions.CallbackDispatcher
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Both controllers are kept as public fields, so the screen and the overrides below work with the
 * same instances.
 */
class ChangeOrderViewModel(
    snackBarFunctionController: SnackbarController,
    dialogFunctionController: DialogViewModel,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), EmptyListView, ThemeListener, j0_2 {

    val snackBarController: SnackbarController = snackBarFunctionController
    val dialogController: DialogViewModel = dialogFunctionController

    /**
     * Despite the injection annotation, init assigns each of these fields by hand, and reading one
     * before that assignment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var cartModel: CartViewModel2

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    val navigationManager: NavigationManager
    /**
     * Snapshot of the selected cafe taken once in init. It is nullable, so the address helpers
     * fall back when no cafe is set.
     */
    private val cafeModel: CafeModel?
    val uiState: CodeEntryState2

    override fun show(
        title: StringResource,
        bodyData: List<*>,
        typeOfDialog: Int,
        displayData: Int,
        onPositiveClick: () -> Any?,
        onNegativeClick: () -> Any?,
        onOutsideClick: () -> Any?,
    ) {
        dialogController.show(title, bodyData, typeOfDialog, displayData, onPositiveClick, onNegativeClick, onOutsideClick)
    }

    /**
     * For delivery with a known address this uses address2, or "city, state" when address2 is null
     * (city Austin and state TX give "Austin, TX"). Otherwise it joins the cafe's street, city and
     * state as "street, city state".
     */
    fun getLocationSubtitle(): String {
        return if (cartModel.isDelivery && cartModel.deliveryAddress != null) {
            cartModel.deliveryAddress?.address2 ?: (cartModel.deliveryAddress?.city + ", " + cartModel.deliveryAddress?.state)
        } else {
            cafeModel?.cafeAddress + ", " + cafeModel?.cafeCity + " " + cafeModel?.cafeState
        }
    }

    fun getPrimaryAddressLine(): String {
        return if (cartModel.isDelivery) {
            cartModel.deliveryAddress?.address1 ?: (cafeModel?.cafeName ?: "")
        } else {
            cafeModel?.cafeName ?: ""
        }
    }

    /**
     * Returns true when any one of the three pickup flags is set. It decides both the order type
     * subtitle and whether the pickup method row shows.
     */
    fun isPickupOrder(): Boolean {
        return cartModel.isRpu || cartModel.isCurbside || cartModel.isDriveThru
    }

    /**
     * Collects extras for the confirm-cafe screen. The delivery address travels inside a nested
     * Bundle, and the cafe is added only when one is selected.
     */
    fun launchConfirmCafe(editingFulfillmentTime: Boolean) {
        val bundle = mutableMapOf<String, Any>()
        if (cartModel.isDelivery && cartModel.deliveryAddress != null) {
            bundle["EXTRA_BUNDLE"] = Bundle().apply {
                putParcelable("com.telneto.bread.address", cartModel.deliveryAddress)
            }
        }

        currentCafeModel.cafe?.let {
            bundle["com.telneto.bread.extra.CAFE"] = it
        }

        // Navigation happens only when the cart has an order type; with none, the method returns
        // without navigating. The fixed keys are joined with plus, which returns a new map in
        // which the right side wins on a clashing key.
        cartModel.orderType?.let {
            val data = NavigationData(
                ConfirmCafe::class.java, extras = bundle + mutableMapOf(
                    "EDITING_FULFILLMENT TIME" to editingFulfillmentTime,
                    "com.telneto.bread.order.extra.type" to it,
                    "CONFIRM_CAFE_PREVIOUS_LOCATION" to PreviousLocation.CART
                )
            )
            navigationManager.navigate(data)
        }
    }

    /** The screen's done button: the change is over, the screen goes home ([Finish]). */
    fun onDismiss() = navigationManager.goBack()

    override fun applyTheme(message: Int, color: SnackbarStyle) {
        snackBarController.applyTheme(message, color)
    }


    init {

        // The cast throws ClassCastException if the app component is of any other type.
        val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartRepository = appComponent.createCartUseCases()
        cartModel = appComponent.cartModel.get()
        dateFormatter = DateFormatter()
        currentCafeModel = appComponent.cartUiModel.get()
        context = CommonProvider.provideContext(appComponent.applicationModule)
        globalConfigModel = appComponent.globalConfigModel.get()
        EnforcerProvider.getInstance().register(this)
        navigationManager = NavigationManager(viewModelScope)
        // This step must follow the assignment of currentCafeModel above and come before uiState
        // is built, because the helper methods called during that build read cafeModel and
        // cartModel.
        cafeModel = currentCafeModel.currentCafe



        // The checks run top down, so a pickup order reads rapid pickup even when dine-in is
        // enabled. Only when neither applies is the header derived from the order type and the two
        // contactless dine-in flags.
        uiState = CodeEntryState2(
            orderType = ChangeOrderOption.ORDER_TYPE.setSubText(
                subText = if (isPickupOrder()) {
                    StringResource(R.string.rapid_pickup)
                } else if (cartModel.isDineInEnabled) {
                    StringResource(R.string.dine_in)
                } else {
                    StringResource(
                        cartModel.orderType.getCartSummaryHeader(
                            cartModel.cafeSession.cafe?.hasContactlessDineIn() == true,
                            globalConfigModel.isContactlessDineInEnabled,
                            h_2.R(cartModel.cafeSession.currentCafe)
                        )
                    )
                }
            ),
            onOrderDetailTypeSelected = CallbackDispatcher(this, 2),
            showDeliveryAddress = cartModel.isDelivery,
            deliveryAddress = ChangeOrderOption.DELIVERY_ADDRESS.setSubText(
                subText = StringResource(getPrimaryAddressLine())
            ).setLocationSubText(
                locationSubText = StringResource(getLocationSubtitle())
            ),
            location = ChangeOrderOption.LOCATION.setSubText(
                subText = StringResource(getPrimaryAddressLine())
            ).setLocationSubText(
                locationSubText = StringResource(getLocationSubtitle())
            ),
            showPickupMethodType = isPickupOrder(),
            pickupMethodType = ChangeOrderOption.PICKUP_METHOD.setSubText(
                subText = if (cartModel.isCurbside) {
                    // The order is curbside, then drive-thru, then in-cafe. The null branch is
                    // reached only when all three flags are false, which is exactly when
                    // showPickupMethodType is false.
                    StringResource(R.string.curbside_pickup)
                } else if (cartModel.isDriveThru) {
                    StringResource(
                        if (h_2.R(cartModel.cafeSession.currentCafe))
                            R.string.mobile_drive_thru else R.string.drive_thru_method_title
                    )
                } else if (cartModel.isRpu) {
                    StringResource(R.string.in_cafe_method_title)
                } else {
                    null
                }
            ),
            showDateTime = cartModel.isDineIn && !cartModel.cafeSession.isContactlessDineInAvailable,
            dateTime = ChangeOrderOption.DATE_N_TIME.setSubText(
                subText =
                if (CartHelper.isAsapOrder(cartModel)) {
                    // An ASAP cart shows ASAP before any other check. Pickup carts and
                    // dine-in-enabled carts format the fulfillment time through dateFormatter, and
                    // delivery shows a time window.
                    StringResource(R.string.asap)
                } else if (cartModel.isRpu || cartModel.isCurbside || cartModel.isDriveThru || cartModel.isDineInEnabled) {
                    StringResource(
                        dateFormatter.formatOrderFulfillmentDetails(CartHelper.getFulfillmentTime(cartModel))
                    )
                } else if (cartModel.isDelivery && CartHelper.getFulfillmentTime(cartModel) != null) {
                    // The fulfillment time is fetched again here and cast to a joda DateTime,
                    // which throws ClassCastException if it is of another type.
                    val fulfillmentTime = CartHelper.getFulfillmentTime(cartModel) as DateTime

                    val rangeStart = fulfillmentTime.toDate()
                    // Delivery time is shown as a 15-minute window
                    val rangeEnd = fulfillmentTime.plusMinutes(15)

                    try {
                        // Every pattern uses Locale.US, so day and month names and the AM/PM
                        // marker come out in English whatever the device locale.
                        StringResource(
                            R.string.delivery_order_time_text,
                            fulfillmentTime.toString("EEE, MMMM d", Locale.US),
                            SimpleDateFormat("h:mm", Locale.US).format(rangeStart),
                            SimpleDateFormat("h:mm a", Locale.US).format(rangeEnd.toDate())
                        )
                    } catch (e: ParseException) {
                        Logger2.d(e)
                        StringResource("")
                    }
                } else {
                    // Any other case, such as a delivery order with no fulfillment time, gets an
                    // empty subtitle.
                    StringResource("")
                }
            ),
            tableNumber = ChangeOrderOption.TABLE_NUMBER.setSubText(
                subText =
                if (cartModel.isDineIn && !cartModel.cafeSession.isContactlessDineInAvailable) {
                    // This uses the same condition as showDateTime: a dine-in order without
                    // contactless dine-in. A table number of 0 means none was chosen, so 12 gives
                    // the table_number text filled with 12, while 0 gives no_table. Every other
                    // order gets null.
                    if (cartModel.tableNumber != 0) {
                        StringResource(R.string.table_number, cartModel.tableNumber)
                    } else {
                        StringResource(R.string.no_table)
                    }
                } else {
                    null
                }
            )
        )
        NetworkManager(viewModelScope)


    }

    companion object {
        /** The change is over: home. It arrives as the navigation manager's dismissal ([onDismiss]). */
        @JvmField val Finish: Any = NavigationState.DismissedResult
    }

    /** The order is to be changed: the screen opens it for a result. Nothing asks for it today. */
    object EditOrder

    /** The summary is done: the cart opens in place of the screen. Nothing asks for it today. */
    object FinishAfterSummary
}
