package com.telneto.bread.features.confirmcafe

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cafe.confirm.CafeSelector
import app.cart.source.PreviousLocation
import app.location.SnackbarStyle
import app.ui.DialogBinder
import app.ui.SnackbarController
import app.ui.ThemeListener
import app.ui.ToggleState
import app.webview.compat.ActivityCallback
import coil.util.k_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.models.Address
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CafeModel
import com.telneto.bread.common.models.FulfillmentTypeHours
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.MarkdownText2
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.common.utils.emitSignal
import com.telneto.bread.features.cart.addToCartHelper.AddToCartHelper
import com.telneto.bread.features.home.HomeActivity
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.views.DeliveryAddressActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity
import com.telneto.bread.views.menu.views.MenuScreenType
import app.di2.DaggerAppComponent
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Screen state for confirming a cafe. Extras are read once from the SavedStateHandle, and
 * dependencies are taken from the app component instead of being injected.
 */
class ConfirmCafeViewModel(val savedStateHandle: SavedStateHandle): ViewModel(), ThemeListener {
    var orderType: OrderType

    var pickupTime: PickupTime? = null
    var cafeHours: CafeHoursResponse? = null
    var fulfillmentHours: FulfillmentTypeHours? = null
    val showLoading = mutableStateOf(false)
    val showError = mutableStateOf(false)

    val loadingController = ToggleState(true)
    val snackBarController = SnackbarController()
    val navigationController = DialogBinder()

    @Inject
    lateinit var cartModel: OrderCartManager
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var cafeMessageModalHelper: OrderMenuRepository
    @Inject
    lateinit var orderManager: CafeSelectionManager
    @Inject
    lateinit var orderSession: OrderScheduleRepository
    @Inject
    lateinit var fulfillmentUtils: SharedPreferencesHelper

    val resultCallback = ConfirmCafeResultHandler(this)
    var cafeModel: CafeModel
    val cafe: Cafe?
    val address: Address?
    val comboBundle: Bundle
    val editingFulfillmentTime: Boolean
    val openCheckout: Boolean
    val fromCheckoutDrawer: Boolean
    val fromCombo: Boolean
    val fromMixAndMatch: Boolean
    val hoursAvailable = mutableStateOf(false)

    /** Whether the time-slot picker is open: continuing at a café that takes slot orders opens it. */
    val slotPickerShown = mutableStateOf(false)

    fun showSlotPicker() {
        slotPickerShown.value = true
    }

    init {
        (TelnetoApp.getAppComponent() as DaggerAppComponent).let { component ->
            cartModel = component.cartModelProvider.get() as OrderCartManager
            globalConfigModel = component.globalConfigModelProvider.get() as GlobalConfigModel
            cafeMessageModalHelper = component.orderMenuRepositoryProvider.get() as OrderMenuRepository
            orderManager = component.cafeSelectionManagerProvider.get() as CafeSelectionManager
            orderSession = component.orderScheduleRepositoryProvider.get() as OrderScheduleRepository
            fulfillmentUtils = component.createSharedPreferencesUtil()
        }

        // Missing boolean extras default to false and a missing order type to OrderType.NONE; cafe
        // and address stay null when absent.
        openCheckout = savedStateHandle["OPEN_CHECKOUT"] ?: false
        cafe = savedStateHandle["com.telneto.bread.extra.CAFE"]
        orderType = savedStateHandle["com.telneto.bread.order.extra.type"] ?: OrderType.NONE
        address = savedStateHandle["com.telneto.bread.address"]
        // A missing or non-Bundle value becomes an empty Bundle, so fromCombo and fromMixAndMatch
        // then read as false.
        comboBundle = savedStateHandle.get<Any>("COMBO_BUNDLE") as? Bundle ?: Bundle()
        editingFulfillmentTime = savedStateHandle["EDITING_FULFILLMENT TIME"] ?: false
        fromCheckoutDrawer = savedStateHandle["FROM_CHECKOUT_DRAWER"] ?: false
        fromCombo = comboBundle.getBoolean("FROM_COMBO", false)
        fromMixAndMatch = comboBundle.getBoolean("FROM_MIX_AND_MATCH", false)

        // Built even when cafe is null; ConfirmCafeFunction replaces it with the loaded cafe.
        cafeModel = CafeModel(cafe)
    }

    /* falls back to 10 minutes when no hours are known for the order type */
    fun getLeadTimeMinutes(): Int {
        // Lead time comes from the hours for the current orderType; with no cafeHours, or none for
        // that type, it is 10.
        val hours = cafeHours?.getHoursForFulfillmentType(orderType)
        return when (hours) {
            null -> 10
            else -> hours.leadTime
        }
    }

    fun isFulfillmentOpen(): Boolean {
        // Unknown hours count as closed.
        return fulfillmentHours?.isOpenNow() ?: false
    }

    fun isCafeOrderable(): Boolean {
        val curbsideEndTime = getCurbsideEndTime()
        // All four must hold; a null end time returns false without checking the rest.
        return curbsideEndTime != null &&
                cafeModel.currentTimeInCafeTimeZone.isAfter(curbsideEndTime) &&
                isFulfillmentOpen() &&
                isTelnetoAtNightAvailable()
    }

    fun getCurbsideEndTime(today: Date? = null): DateTime? {
        // Stays empty when Telneto at Night is unavailable or no date is known, and is still passed
        // to k_2.E.
        var end = ""
        if (isTelnetoAtNightAvailable()) {
            val today = today ?: cafeHours?.currentTime?.toDate()
            // Hours are keyed by short weekday name, e.g. "Mon"; Locale.US keeps the key
            // independent of device locale. Only the first entry for the day is used.
            val format = SimpleDateFormat("EEE", Locale.US)
            if (today != null) {
                end = fulfillmentHours?.hours?.get(format.format(today))?.getOrNull(0)?.endCurbsideService ?: ""
            }
        }
        return k_2.E(end, cafeModel.cafeTimeZone)
    }

    /**
     * When the current order type's hours next open, seen from [today] (the café's current time
     * when null): today's opening if it is still ahead, else the next day's that has hours.
     */
    fun getNextOpenTime(today: Date? = null): DateTime? {
        val day = today ?: cafeHours?.currentTime?.toDate() ?: return null
        val now = toDateTime(day)
        // Hours are keyed by short weekday name, e.g. "Mon", as in getCurbsideEndTime.
        val format = SimpleDateFormat("EEE", Locale.US)
        for (offset in 0..6) {
            val date = now.plusDays(offset)
            val open = fulfillmentHours?.hours?.get(format.format(date.toDate()))?.getOrNull(0)?.open ?: continue
            val openTime = k_2.E(open, cafeModel.cafeTimeZone)?.plusDays(offset) ?: continue
            if (openTime.isAfter(now)) return openTime
        }
        return null
    }

    /**
     * Marks [method] as the chosen pick-up method and takes its order type and that type's hours;
     * NONE only clears the choice.
     */
    fun selectPickupMethod(method: PickupMethod) {
        PickupMethod.values().forEach { it.selected.value = it == method }
        if (method != PickupMethod.NONE) {
            orderType = method.orderType
            updateFulfillmentHours(method.orderType)
        }
    }

    /**
     * Opens the delivery address form for this order; the café, the address so far, the combo
     * bundle and where the flow began go with it.
     */
    fun requestAddress() {
        navigate(
            NavigationData(
                DeliveryAddressActivity::class.java,
                extras = mapOf(
                    "com.telneto.bread.extra.CAFE" to cafe,
                    "com.telneto.bread.address" to address,
                    "COMBO_BUNDLE" to comboBundle,
                    "CONFIRM_CAFE_PREVIOUS_LOCATION" to getPreviousLocation(),
                )
            )
        )
    }

    /** Shows the California Proposition 65 warning, with [disclaimer]'s warning icon. */
    fun showProp65Disclaimer(disclaimer: Prop65Disclaimer) {
        val imageLoader = (TelnetoApp.getAppComponent() as DaggerAppComponent).imageLoaderProvider.get()
        ModalController.show(
            ModalData(
                titleImage = disclaimer.warningIcon(imageLoader),
                title = StringResource(R.string.california_prop_65_header),
                description = MarkdownText2(StringResource(R.string.california_prop_65_subheader)),
                acceptButton = Action(label = StringResource(R.string.okay), action = { }),
                cancelOnOutsideTap = true
            )
        )
    }

    /** [date] as a date-time in the café's time zone. */
    fun toDateTime(date: Date): DateTime = DateTime(date, cafeModel.cafeTimeZone)

    /** [date] as a (not as-soon-as-possible) pickup time in the café's time zone. */
    fun toPickupTime(date: Date): PickupTime = PickupTime(toDateTime(date), cafeModel.cafeTimeZone, false)

    fun isTelnetoAtNightAvailable(): Boolean {
        return cafe != null && cafe.hasTelnetoAtNight() && globalConfigModel.isTelnetoAtNightEnabled
    }

    fun getPreviousLocation(): PreviousLocation {
        // An explicit previous location wins; otherwise it is resolved from two flags, where "==
        // true" treats absent or non-Boolean values as false.
        return savedStateHandle["CONFIRM_CAFE_PREVIOUS_LOCATION"]
            ?: PreviousLocation.resolve(
                savedStateHandle.get<Any>("FROM_CART_SUMMARY") == true,
                savedStateHandle.get<Any>("FROM_RECENTS_AND_FAVORITES") == true
            )
    }

    fun setLoading(boolean: Boolean) {
        loadingController.setFlag(boolean)
    }

    fun navigate(navigationData: NavigationData) {
        navigationController.navigateEvents.k(navigationData)
    }

    fun closeDialog() {
        navigationController.backPressEvents.emitSignal()
    }

    fun startActivities(activities: List<NavigationData>) {
        navigationController.taskStackEvents.k(activities)
    }

    fun observeLifecycle(owner: ActivityCallback) {
        navigationController.bind(owner)
    }

    fun hideLoading() {
        showLoading.value = false
        showError.value = false
    }

    fun showLoading() {
        showLoading.value = true
        showError.value = true
    }

    fun showGenericError() {
        ThemeListener.applyDarkTheme(snackBarController, R.string.generic_error_with_retry)
    }

    /** Forgets the café a confirmation that failed had selected (the default café id again). */
    fun resetCafeSelection() {
        orderManager.setCurrentCafe(null)
    }

    /**
     * Adds what the guest picked in recents and favourites before a café was chosen (held by
     * [AddToCartHelper] until a cart exists) to the new cart, then runs [onDone].
     */
    suspend fun handleSelectedFavorite(onDone: () -> Any?) {
        AddToCartHelper(viewModelScope) { }.flushPendingItems()
        onDone()
    }

    /**
     * Goes on with the order as chosen so far, at the time held in [pickupTime]: while only the
     * time is being edited the cart takes it ([updateFulfillmentTime]); otherwise the café is
     * selected for the order and [resultCallback] takes the outcome. Without the café's hours
     * nothing can be confirmed (the outcome reads them), so the generic error shows instead.
     */
    fun onNextPressed() {
        if (cafeHours == null) {
            showGenericError()
            return
        }
        setLoading(true)
        if (editingFulfillmentTime) {
            updateFulfillmentTime()
            return
        }
        CafeSelector().selectCafe(
            cafe,
            cafeModel.cafeId,
            cafeModel,
            orderType,
            pickupTime,
            getLeadTimeMinutes(),
            address,
            resultCallback,
        )
    }

    /**
     * Puts [pickupTime] (as soon as possible when none is held) and the order type on the cart,
     * the change the cart's time edit asks for, then goes on as after a confirmed café.
     */
    fun updateFulfillmentTime() {
        val time = pickupTime
        cartModel.updateFulfillment(time?.time, time?.isAsap ?: true, orderType)
        resultCallback(true)
    }

    fun updateFulfillmentHours(type: OrderType?) {
        fulfillmentHours = cafeHours?.getHoursForFulfillmentType(type)
        // Tracks only whether cafeHours has loaded, not whether this type has hours, so
        // fulfillmentHours can still be null here.
        hoursAvailable.value = cafeHours != null
    }

    override fun applyTheme(res: Int, color: SnackbarStyle) {
        snackBarController.applyTheme(res, color)
    }

    companion object {
        @JvmStatic
        fun buildNavigationData(screen: MenuScreenType): List<NavigationData> = listOf(
            NavigationData(
                destination = HomeActivity::class.java,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK),
            NavigationData(
                destination = MenuCategoryActivity::class.java,
                extras = mutableMapOf(MenuCategoryActivity.TAB_KEY to screen))
        )
    }
}
