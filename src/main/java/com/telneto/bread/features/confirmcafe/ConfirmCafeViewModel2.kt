/*
 * Drives a café confirmation sheet. It picks the order's pickup method and fulfillment time and
 * decides when Continue is allowed, keeping the café, order type, hours and pickup time on the
 * shared ConfirmCafeViewModel it is given. The init block takes every dependency from the app
 * component before the UI state is built, because that state reads them once at construction. On
 * resume the sheet resets its selections and requests café hours. After that, the UI's callbacks
 * write to the shared view model and rerun updateSubtext and updateContinueEnabled, and Continue
 * either updates only the fulfillment time or submits the café selection.
 */
package com.telneto.bread.features.confirmcafe

import app.auth2.AuthManager
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cafe.confirm.RepositoryHolder as CafeInfoManager
import app.cafe.confirm.CafeSelector as OrderSubmitter

import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe
import app.events2.CafeLoadResult
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.LegalDisclaimers
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.getDisplayName
import com.telneto.bread.common.models.getRelevantOrderTypes
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDelivery
import com.telneto.bread.common.models.isDineIn
import com.telneto.bread.common.models.isDriveThru
import com.telneto.bread.common.models.isRPU
import com.telneto.bread.common.models.PickupTime
import com.telneto.bread.common.models.Prop65Disclaimer
import com.telneto.bread.common.utils.ImageLoader as CafeSearchHelper
import com.telneto.bread.common.utils.SharedPreferencesHelper
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchActivity
import com.telneto.bread.features.cafesearch.screens.cafesearch.SearchFilter
import com.telneto.bread.features.confirmcafe.composables.FulfillmentTimeType
import com.telneto.bread.features.confirmcafe.composables.PickupMethod
import com.telneto.bread.network.featureflags.types.DefaultRPUFeatureFlag
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.composables.pickupMethodFor
import app.di2.DaggerAppComponent as AppComponentImpl
import app.ui.DialogViewModel as DialogFunctionController
import app.ui.EmptyListView as DialogFunctions
import app.ui.ThemeListener
import app.cart.source.PreviousLocation
import app.cafe.confirm.RepositoryHolder
import app.location.SnackbarStyle
import app.cart.upsell.ConfigLocation as FeatureFlagKey
import app.cart.upsell.TargetFeatureFlags as TargetServiceProvider
import app.cache.DispatchAdapter
import app.cafe.modal.CafeMessageModalChecker

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.joda.time.format.DateTimeFormat

class ConfirmCafeViewModel2(
    savedStateHandle: SavedStateHandle,
    val confirmCafeSharedViewModel: ConfirmCafeViewModel,
    val dialogFunctionController: DialogFunctionController,
) : ViewModel(),
    ThemeListener,
    DialogFunctions,
    DefaultLifecycleObserver {
    /** The controller the sheet's dialogs go through; the activity hands it its lifecycle. */
    val delegate: DialogFunctionController get() = dialogFunctionController
    /**
     * Set from the default-RPU feature flag. resolvePickupMethod falls back to IN_CAFE only when
     * this is true. It stays false until the flag arrives, so a resolution that runs before a
     * pending fetch completes ends in NONE instead.
     */
    var defaultToInCafe = false
    val cafeInfoManager = CafeInfoManager()
    val orderSubmitter = OrderSubmitter()
    /** Whether the café's limited-access message is due; filled from the component as the café detail screen does. */
    val cafeMessageModalHelper = CafeMessageModalChecker().apply {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        analyticsTracker = appComponent.analyticsProvider.get()
    }

    @Inject
    lateinit var cartModel: OrderCartManager
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var globalConfigModel: GlobalConfigModel
    @Inject
    lateinit var telnetoAccountManager: AuthManager
    @Inject
    lateinit var cafeRepositoryHolder: RepositoryHolder
    @Inject
    lateinit var globalConfigModelCopy: GlobalConfigModel
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesHelper
    @Inject
    lateinit var cafeSearchHelper: CafeSearchHelper
    @Inject
    lateinit var targetServiceModel: TargetServiceProvider
    @Inject
    lateinit var analytics: analytics2.AnalyticsTracker

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        cartModel = appComponent.cartModel.get()
        dateFormatter = DateFormatter()
        globalConfigModel = appComponent.globalConfigModel.get()
        telnetoAccountManager = appComponent.telnetoAccountManager.get()
        cafeRepositoryHolder = RepositoryHolder().apply {
            sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
            analytics = appComponent.analyticsProvider.get()
        }
        globalConfigModelCopy = appComponent.globalConfigModel.get()
        sharedPreferencesUtil = appComponent.createSharedPreferencesUtil()
        cafeSearchHelper = appComponent.cardAnalytics.get()
        targetServiceModel = appComponent.targetServiceProvider.get()

        // Uses the cached default RPU flag when present, otherwise fetches it first
        val onDefaultRpuFlag: (DefaultRPUFeatureFlag) -> Unit = { flag ->
            defaultToInCafe = flag.isDefaultRPUEnabled
        }
        // With a cached flag the value is applied at once. Otherwise it is loaded and applied in
        // the callback, which can run after the constructor has returned.
        val cachedFlag = targetServiceModel.defaultRpu
        if (cachedFlag != null) {
            onDefaultRpuFlag(cachedFlag)
        } else {
            val adornedName = FeatureFlagKey.RPU_DEFAULT_SELECTIONS.adornedName
            targetServiceModel.contentRetriever.loadContent(adornedName, DefaultRPUFeatureFlag::class.java) { flag ->
                flag as DefaultRPUFeatureFlag
                // Stores the loaded flag on the shared provider so that the next view model built
                // takes the cached branch.
                targetServiceModel.defaultRpu = flag
                onDefaultRpuFlag(flag)
            }
        }
    }

    /**
     * Both flags default to false when their key is absent from the saved state.
     */
    val isEditingFulfillmentTime: Boolean =
        savedStateHandle.get<Boolean>("EDITING_FULFILLMENT TIME") ?: false

    val isFromCheckoutDrawer: Boolean =
        savedStateHandle.get<Boolean>("FROM_CHECKOUT_DRAWER") ?: false

    /**
     * Optional café list that launchCafeSearch hands back to the café search screen; when it is
     * null, no list is passed.
     */
    val cafes: ArrayList<Cafe>? =
        savedStateHandle.get<ArrayList<Cafe>>("com.telneto.bread.extra.CAFES")

    /**
     * Compose states read by the sheet. updateContinueEnabled rewrites showContinueEnabled, and
     * updateSubtext rewrites asapAvailable.
     */
    val showContinueEnabled = mutableStateOf(false)
    /**
     * A plain field that Compose does not observe. Only onTimeModeChanged writes it and
     * updateContinueEnabled checks it, where NONE keeps Continue disabled.
     */
    var fulfillmentTimeMode = FulfillmentTimeType.NONE
    val asapAvailable = mutableStateOf(true)
    val showSubtext = mutableStateOf(true)
    val cafeState = mutableStateOf(false)
    val cartLoading = mutableStateOf(true)
    /**
     * The ASAP entry itself. updateSubtext writes its subtext onto it, and onResume passes it as
     * the time mode for contactless dine-in.
     */
    val pickupMethodState: FulfillmentTimeType = FulfillmentTimeType.ASAP
    val laterMode: FulfillmentTimeType = FulfillmentTimeType.LATER
    /**
     * The non-lambda arguments are evaluated once here, so the header texts and flags reflect the
     * order type, café and showSubtext as they stand when the view model is built. The lambdas
     * call members later, which lets them refer to onPickupMethodChanged even though it is
     * declared below.
     */
    val uiState = DispatchAdapter(
        onAddressRequired = {
            this.onAddressRequired()
        },
        cafeNameTextId =
            if (isDeliveryOrder()) {
                // Delivery shows the delivery title, either kind of dine-in shows the dine-in
                // title, and every other order type shows the rapid pick-up title.
                R.string.delivery
            } else if (isDineInContactless() || isDineInOrder()) {
                R.string.dine_in
            } else {
                R.string.rapid_pickup
            },
        toolbarText =
            if (isDineInOrder()) {
                confirmCafeSharedViewModel.cafe?.name ?: ""
            } else if (isDeliveryOrder()) {
                // The delivery header falls back in this order: the shared address's first line,
                // then the cart's delivery address, then the café name, then an empty string.
                confirmCafeSharedViewModel.address?.address1 ?: cartModel.cart?.deliveryInfo?.address1
                ?: confirmCafeSharedViewModel.cafe?.name ?: ""
            } else {
                confirmCafeSharedViewModel.cafe?.name ?: ""
            },
        cafeAvailText =
            if (isDeliveryOrder()) {
                // The branches are checked in order, so contactless dine-in reaches its header
                // only after the RPU check fails.
                if (showSubtext.value) R.string.select_a_date_and_time else R.string.empty
            } else if (isDineInOrder()) {
                R.string.enter_your_table_number
            } else if (confirmCafeSharedViewModel.orderType.isRPU) {
                R.string.pickup_method_title
            } else if (isDineInContactless()) {
                R.string.dinein_method_title_header
            } else {
                R.string.empty
            },
        showTimeSelection = !isDineInOrder(),
        onPickupMethodChange = { method: PickupMethod -> this.onPickupMethodChanged(method) },
        onDateSelectedChanged = {
            this.updateSubtext()
            this.updateContinueEnabled()
        },
        isDineIn = isDineInContactless(),
        isDelivery = isDeliveryOrder(),
        prop65Disclaimer = globalConfigModel.getLegalDisclaimers()
            ?.getDisclaimerData(
                LegalDisclaimers.DisclaimerLocation.ORDER_SETUP,
                true,
            ),
        onInfoPropClick = { this.getProp65Disclaimer()?.let { confirmCafeSharedViewModel.showProp65Disclaimer(it) } },
    )
    /**
     * Used by both the UI and onResume. It records the method on the shared view model, then
     * refreshes the ASAP subtext and the Continue state, both of which depend on it.
     */
    val onPickupMethodChanged: (PickupMethod) -> Unit = { method ->
        confirmCafeSharedViewModel.selectPickupMethod(method)
        updateSubtext()
        updateContinueEnabled()
    }
    val onTimeModeChanged: (FulfillmentTimeType) -> Unit = { type ->
        fulfillmentTimeMode = type
        updateContinueEnabled()
    }
    /**
     * Storing a slot leaves the time mode unchanged; only the Continue state is recomputed.
     */
    val onSlotSelected: (PickupTime) -> Unit = { pickupTime ->
        confirmCafeSharedViewModel.pickupTime = pickupTime
        updateContinueEnabled()
    }
    val onContinue: () -> Unit = { onContinueClicked() }
    val onChangeCafe: () -> Unit = { launchCafeSearch() }
    /**
     * Receives the loaded hours, which may be null. They are stored first because both
     * recomputations read cafeHours.
     */
    val onCafeInfoLoaded: (CafeHoursResponse?) -> Unit = { cafeHours ->
        confirmCafeSharedViewModel.cafeHours = cafeHours
        updateSubtext()
        updateContinueEnabled()
    }

    /**
     * Lets this view model serve as the dialog functions interface by forwarding every argument
     * unchanged to the dialog controller.
     */
    override fun show(
        title: StringResource,
        bodyData: List<*>,
        positiveButtonRes: Int,
        negativeButtonRes: Int,
        onPositiveClick: () -> Any?,
        onNegativeClick: () -> Any?,
        onOutsideClick: () -> Any?,
    ) {
        dialogFunctionController.show(
            title,
            bodyData,
            positiveButtonRes,
            negativeButtonRes,
            onPositiveClick,
            onNegativeClick,
            onOutsideClick,
        )
    }

    /**
     * Builds the curbside entry with two texts. The minimum text appears only for a positive
     * whole-dollar minimum: curbsideMinAmt 15.7 becomes 15 and fills the disclaimer format with
     * "$15.00", while zero, a negative or a missing amount gives "".
     */
    fun buildCurbsidePickupMethod(): PickupMethod {
        val curbside = PickupMethod.CURBSIDE
            .setCurbsideMinText(
                confirmCafeSharedViewModel.cafeHours
                    ?.attributes
                    ?.curbsideMinAmt
                    ?.toInt()
                    ?.takeIf { it > 0 }
                    ?.let {
                        // When the disclaimer template is missing, formatting "" yields "".
                        String.format(confirmCafeSharedViewModel.cafeHours?.curbsideMinimumDisclaimer ?: "", "\$" + "$it" + ".00")
                    }
                    ?: "",
            )

        // The unavailable subtext is the next opening time, such as "5:30 PM". It is set only when
        // hours are loaded and fulfillment is closed; otherwise, or when there is no next opening,
        // it is empty.
        val text = if (!confirmCafeSharedViewModel.isFulfillmentOpen() && confirmCafeSharedViewModel.cafeHours != null) {
            val formatter = DateTimeFormat.forPattern("h:mm a")
            val nextOpenTime = confirmCafeSharedViewModel.getNextOpenTime(null)
            nextOpenTime?.let { formatter.print(it) } ?: ""
        } else {
            ""
        }
        return curbside.setUnavailableSubText(text)
    }

    /**
     * Picks the pickup method from the search filter when the cafe supports it,
     * otherwise from the only method the cafe offers.
     */
    fun resolvePickupMethod(): PickupMethod? {
        // The filter comes from the shared view model's saved state, not from this view model's.
        val savedStateHandle = confirmCafeSharedViewModel.savedStateHandle
        // The takeUnless with a negated check keeps the filter's method only when the café offers
        // it. A drive-thru filter becomes the mobile or plain drive-thru method, and any other
        // method maps to null.
        val selectedMethod = savedStateHandle.get<SearchFilter>("EXTRA_PICKUP_FILTER")
            ?.type
            ?.let { pickupMethodFor(it) }
            ?.let { type ->
                when (type) {
                    PickupMethod.CURBSIDE -> type.takeUnless { !isCurbsideAvailable() }
                    PickupMethod.IN_CAFE -> type.takeUnless { !isInCafeAvailable() }
                    PickupMethod.DRIVETHRU -> type.takeUnless { !isDriveThruAvailable() }
                        ?.let { getDriveThruPickupMethod() }
                    else -> null
                }
            }

        if (selectedMethod != null) {
            // If the filter chose in-café pickup while in-café pickup is closed and the drive-thru
            // is open, the user is told so and drive-thru is returned instead.
            if (selectedMethod == PickupMethod.IN_CAFE && isDriveThruOpenOnly()) {
                show(
                    StringResource(R.string.in_cafe_pick_up_closed),
                    listOf(StringResource(R.string.in_cafe_closed_drive_thru_open)),
                    R.string.got_it,
                    R.string.empty,
                    onPositiveClick = dialogFunctionController::dismissDialog,
                    onNegativeClick = {},
                    onOutsideClick = {},
                )
                return getDriveThruPickupMethod()
            }
            return selectedMethod
        }

        // Without a usable filter, a café offering exactly one of in-café, curbside and drive-thru
        // gets that method. For example, a café with only curbside enabled gets
        // buildCurbsidePickupMethod(), complete with its texts.
        return when {
            isInCafeAvailable() && !isCurbsideAvailable() && !isDriveThruAvailable() -> PickupMethod.IN_CAFE
            isCurbsideAvailable() && !isInCafeAvailable() && !isDriveThruAvailable() -> buildCurbsidePickupMethod()
            isDriveThruAvailable() && !isInCafeAvailable() && !isCurbsideAvailable() -> getDriveThruPickupMethod()
            else -> {
                // Reached when the café offers several methods or none. The filter's method is
                // used here even if the café does not offer it; without a filter the result is
                // IN_CAFE when the default-RPU flag allows it, else NONE.
                val filter = savedStateHandle.get<SearchFilter>("EXTRA_PICKUP_FILTER")?.type?.let { pickupMethodFor(it) }
                if (filter != null) {
                    pickupMethodFor(savedStateHandle.get<SearchFilter>("EXTRA_PICKUP_FILTER")!!.type)
                } else if (defaultToInCafe) {
                    PickupMethod.IN_CAFE
                } else {
                    PickupMethod.NONE
                }
            }
        }
    }

    /** The pickup method of an in-café order (pick-up, dine-in, curbside): the one [resolvePickupMethod] finds, else NONE. */
    fun getInCafePickupMethod(): PickupMethod = resolvePickupMethod() ?: PickupMethod.NONE

    /**
     * Chooses MOBILE_DRIVETHRU or DRIVETHRU by a check on the shared café model.
     */
    fun getDriveThruPickupMethod(): PickupMethod =
        if (com.adobe.marketing.mobile.internal.util.h_2.R(confirmCafeSharedViewModel.cafeModel)) {
            PickupMethod.MOBILE_DRIVETHRU
        } else {
            PickupMethod.DRIVETHRU
        }

    /**
     * Null hours, a null slot list and an empty slot list all count as having no slots.
     */
    fun hasSlotRanges(): Boolean =
        confirmCafeSharedViewModel.fulfillmentHours?.let { !CollectionUtils.isEmpty(it.slotRangesForDates) } ?: false

    /**
     * Builds one lead-time disclaimer per large-order lead time, in the hours' order, each
     * carrying the minimum amount and the converted lead time. It returns an empty list when the
     * hours or lead times are missing.
     */
    fun buildLargeOrderLeadTimeTexts(): ArrayList<StringResource> {
        val largeOrderLeadTimes = ArrayList<StringResource>()

        val fulfillmentHours = confirmCafeSharedViewModel.fulfillmentHours
        val leadTimes = fulfillmentHours?.largeOrderLeadTimes

        if (leadTimes != null) {
            for (leadTime in leadTimes) {
                largeOrderLeadTimes.add(
                    StringResource(
                        R.string.lead_time_disclaimer,
                        leadTime.minOrderAmount.toString(),
                        leadTime.convertedLeadTime,
                    ),
                )
            }
        }

        return largeOrderLeadTimes
    }

    /**
     * Returns null unless both the disclaimers and their Prop 65 warning exist. The warning is
     * chosen by the cart's order type, not the shared view model's.
     */
    fun getProp65Disclaimer(): Prop65Disclaimer? {
        val disclaimers = globalConfigModel.disclaimers
        if (disclaimers != null) {
            val propWarning = disclaimers.propWarning
            if (propWarning != null) {
                return propWarning.disclaimerForOrderType(cartModel.orderType)
            }
        }
        return null
    }

    /**
     * Each availability check is false when no café is set. Drive-thru availability also requires
     * e-commerce to be enabled.
     */
    fun isCurbsideAvailable(): Boolean = confirmCafeSharedViewModel.cafe?.isCurbsideEnabled == true

    fun isDriveThruAvailable(): Boolean =
        confirmCafeSharedViewModel.cafe?.isDriveThruPickupEnabled == true &&
            confirmCafeSharedViewModel.cafe?.isEcommerceEnabled == true

    fun isInCafeAvailable(): Boolean = confirmCafeSharedViewModel.cafe?.isInCafePickupEnabled == true

    fun isCanadaCafe(): Boolean = confirmCafeSharedViewModel.cafe?.countryDivision == "CA"

    fun getCartState() = confirmCafeSharedViewModel.cartModel.cart

    /**
     * For a dine-in order exactly one of this and isDineInOrder is true: contactless needs both
     * the café's support and the global switch. For any other order type both are false.
     */
    fun isDineInContactless(): Boolean =
        confirmCafeSharedViewModel.orderType.isDineIn &&
            confirmCafeSharedViewModel.cafe?.hasContactlessDineIn() == true &&
            globalConfigModel.isContactlessDineInEnabled

    fun isDeliveryOrder(): Boolean = confirmCafeSharedViewModel.orderType.isDelivery

    // In-cafe pickup is closed while the drive-thru is still open
    fun isDriveThruOpenOnly(): Boolean {
        // A missing hours object or fulfillment type gives null, which matches neither false nor
        // true, so the result stays false until hours are loaded.
        val rpuOpen = confirmCafeSharedViewModel.cafeHours
            ?.getHoursForFulfillmentType(OrderType.RPU)
            ?.isOpenNow
        val driveThruOpen = confirmCafeSharedViewModel.cafeHours
            ?.getHoursForFulfillmentType(OrderType.DRIVE_THRU)
            ?.isOpenNow
        return rpuOpen == false && driveThruOpen == true && isDriveThruAvailable()
    }

    fun isDineInOrder(): Boolean {
        if (confirmCafeSharedViewModel.orderType.isDineIn) {
            return !(confirmCafeSharedViewModel.cafe?.hasContactlessDineIn() == true &&
                globalConfigModel.isContactlessDineInEnabled)
        }
        return false
    }

    fun onAddressRequired() {
        confirmCafeSharedViewModel.requestAddress()
    }

    fun launchCafeSearch() {
        // COMBO_BUNDLE is always put, even when it is null; the address is added only when
        // present.
        val intentExtras = mutableMapOf<String, Parcelable?>("COMBO_BUNDLE" to confirmCafeSharedViewModel.comboBundle)
        confirmCafeSharedViewModel.address?.let { intentExtras["com.telneto.bread.address"] = it }

        // The search always opens for RPU with these fixed texts, whatever the current order type.
        // The previous location decides the two "from" flags.
        val options = mutableMapOf<String, Serializable>(
            "DONT_PROMPT_LOCATION_MODAL" to true,
            "FROM_RECENTS_AND_FAVORITES" to (confirmCafeSharedViewModel.getPreviousLocation() == PreviousLocation.RECENTS_AND_FAVS),
            "FROM_CART_SUMMARY" to (confirmCafeSharedViewModel.getPreviousLocation() == PreviousLocation.CART),
            "body" to "Choose a cafe.",
            "title" to "Rapid Pick-Up",
            "com.telneto.bread.order.extra.type" to OrderType.RPU,
        ).apply {
            cafes?.let {
                put("com.telneto.bread.extra.CAFES", it)
            }
        }

        // Map addition merges both maps into a new one; a key present in both would take the
        // options value.
        NavigationData(
            CafeSearchActivity::class.java,
            extras = intentExtras + options,
        ).let {
            confirmCafeSharedViewModel.navigate(it)
        }
    }

    fun updatePickupTime() {
        // For example, a café time of 12:00 with 15 lead minutes gives 12:15 in the café's time
        // zone. Without loaded hours the date is null.
        val pickupDateTime = confirmCafeSharedViewModel.cafeHours?.currentTime
            ?.plusMinutes(confirmCafeSharedViewModel.getLeadTimeMinutes())
        confirmCafeSharedViewModel.pickupTime =
            PickupTime(pickupDateTime, confirmCafeSharedViewModel.cafeModel.cafeTimeZone, true)
    }

    fun onNextPressed() {
        confirmCafeSharedViewModel.onNextPressed()
    }

    /**
     * When slots exist, the user can dismiss the dialog or switch to a later time through the
     * negative button. Without slots, the dialog names the shared address and offers either
     * entering another address or continuing through onNextPressed.
     */
    fun showDeliveryUnavailableDialog() {
        if (hasSlotRanges()) {
            val dismiss = dialogFunctionController::dismissDialog
            show(
                StringResource(R.string.sorry),
                listOf(StringResource(R.string.asap_delivery_not_avilable_subtext)),
                R.string.asap_delivery_not_avilable_button,
                R.string.asap_delivery_not_avilable_textlink,
                dismiss,
                { onTimeModeChanged(laterMode) },
                dismiss,
            )
            return
        }
        show(
            StringResource(R.string.delivery_not_available),
            listOf(StringResource(confirmCafeSharedViewModel.address?.address1)),
            R.string.delivery_not_available_button_text,
            R.string.cancel,
            { onAddressRequired() },
            { onNextPressed() },
            dialogFunctionController::dismissDialog,
        )
    }

    fun onContinueClicked() {
        // When hours are not available, Continue only forwards to onNextPressed.
        if (confirmCafeSharedViewModel.hoursAvailable.value) {
            confirmCafeSharedViewModel.setLoading(true)
            // Set before either branch so that the selection below receives this pickup time,
            // which has a null date.
            confirmCafeSharedViewModel.pickupTime = PickupTime(
                null,
                confirmCafeSharedViewModel.cafeModel.cafeTimeZone,
                true,
            )

            if (isEditingFulfillmentTime) {
                // Only the fulfillment time changes; the cafe selection stays as it is
                confirmCafeSharedViewModel.viewModelScope.launch {
                    confirmCafeSharedViewModel.updateFulfillmentTime()
                }
                return
            }

            // Reset every time a café is selected here, before the selection is submitted.
            sharedPreferencesUtil.setHasSeenYp2Modal(false)

            // Hands the shared state to the selector; the outcome comes back through the shared
            // resultCallback.
            orderSubmitter.selectCafe(
                confirmCafeSharedViewModel.cafe,
                confirmCafeSharedViewModel.cafeModel.cafeId,
                confirmCafeSharedViewModel.cafeModel,
                confirmCafeSharedViewModel.orderType,
                confirmCafeSharedViewModel.pickupTime,
                confirmCafeSharedViewModel.getLeadTimeMinutes(),
                confirmCafeSharedViewModel.address,
                confirmCafeSharedViewModel.resultCallback,
            )
            return
        }
        onNextPressed()
    }

    override fun applyTheme(resId: Int, color: SnackbarStyle) {
        confirmCafeSharedViewModel.applyTheme(resId, color)
    }

    fun updateSubtext() {
        // A delivery order needs delivery to be listed as available in the loaded hours, and
        // missing hours count as unavailable. Every other order type passes this check.
        val offersNow =
            if (isDeliveryOrder()) confirmCafeSharedViewModel.cafeHours?.getDelivery()?.isAvailable ?: false else true
        // Equivalent to "not open, or not CURBSIDE", so only a curbside order while fulfillment is
        // open fails. For example, an open café with a curbside order makes ASAP unavailable even
        // when slots exist.
        val isOpenForFulfillment =
            confirmCafeSharedViewModel.isFulfillmentOpen() && (OrderType.CURBSIDE != confirmCafeSharedViewModel.orderType) ||
                !confirmCafeSharedViewModel.isFulfillmentOpen()
        asapAvailable.value = hasSlotRanges() && offersNow && isOpenForFulfillment
        pickupMethodState.setSubtextData(
            if (asapAvailable.value) {
                StringResource(
                    R.string.asap_subtext,
                    confirmCafeSharedViewModel.fulfillmentHours?.convertedLeadTime ?: "",
                )
            } else {
                // When ASAP is unavailable, the subtext names the order type and the first slot of
                // the first date for that type. When no slot exists, it falls back to the plain
                // unavailable text.
                val orderType = confirmCafeSharedViewModel.orderType
                val firstSlotDate = confirmCafeSharedViewModel.cafeHours
                    ?.getHoursForFulfillmentType(orderType)
                    ?.slotRangesForDates
                    ?.firstOrNull()
                val startTime = firstSlotDate
                    ?.slotRanges
                    ?.firstOrNull()
                    ?.startTime
                val dateMessage = firstSlotDate
                    ?.slotDate
                    ?.toLocalDateTime(startTime)
                    ?.let { dateTime ->
                        dateFormatter.formatOrderFulfillmentDetails(
                            dateTime.toDateTime(),
                        )
                    }
                if (dateMessage != null) {
                    StringResource(
                        R.string.currently_unavailable_asap,
                        getDisplayName(confirmCafeSharedViewModel.orderType),
                        dateMessage,
                    )
                } else {
                    StringResource(R.string.currently_unavailable, *emptyArray<Any>())
                }
            },
        )
    }

    // Continue is enabled once a time mode is chosen and the cafe supports the order type
    fun updateContinueEnabled() {
        val cafe = confirmCafeSharedViewModel.cafe
        val orderType = confirmCafeSharedViewModel.orderType
        val enabled =
            if (fulfillmentTimeMode != FulfillmentTimeType.NONE && orderType != OrderType.NONE && confirmCafeSharedViewModel.hoursAvailable.value) {
                // The when yields whether the café blocks the order type, and the result is
                // negated. Drive-thru is blocked only when both drive-thru flags are off. A type
                // not matched earlier passes only if it is RPU and in-café pickup is enabled; for
                // example, RPU with ASAP chosen, hours available and in-café pickup on gives true.
                !when {
                    orderType.isDriveThru -> cafe?.isDriveThruEnabled != true && cafe?.isDriveThruPickupEnabled != true
                    orderType.isCurbside -> cafe?.isCurbsideEnabled != true
                    orderType.isDineIn -> cafe?.isDineInEnabled != true
                    orderType.isDelivery -> cafe?.isDeliveryEnabled != true
                    else -> !orderType.isRPU || cafe?.isInCafePickupEnabled != true
                }
            } else {
                false
            }
        // Written to both the local state and the UI state so that either observer sees the same
        // value.
        showContinueEnabled.value = enabled
        uiState.viewState.value.continueEnabled.value = enabled
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Any dialog still showing is closed before the selections are reset.
        dialogFunctionController.dismissDialog()
        // Contactless dine-in starts with DINE_IN and ASAP preselected. Every other order starts
        // with NONE for both, which keeps Continue disabled until the user chooses.
        if (isDineInContactless()) {
            onPickupMethodChanged(PickupMethod.DINE_IN)
            onTimeModeChanged(pickupMethodState)
        } else {
            onPickupMethodChanged(PickupMethod.NONE)
            onTimeModeChanged(FulfillmentTimeType.NONE)
        }

        // A delivery order with neither an address nor a café cannot load hours, so the address is
        // requested and nothing is fetched.
        if (isDeliveryOrder() && confirmCafeSharedViewModel.address == null && confirmCafeSharedViewModel.cafe == null) {
            onAddressRequired()
            return
        }

        // Without a café, no hours are requested. The result is wrapped with the shared café model
        // and passed to ConfirmCafeFunction built for this view model.
        confirmCafeSharedViewModel.cafe?.let { cafe ->
            val relevantOrderTypes = getRelevantOrderTypes(confirmCafeSharedViewModel.orderType)
            // The cart's total goes with the hours request as the order amount (lead times grow with
            // large orders), as the slot request does; an empty cart sends an empty string.
            val shoppingCartType = if (cartModel.itemCount > 0) cartModel.totalPrice.toString() else ""
            val userId = telnetoAccountManager.accountStore.customerId()
            val isSubscriber = telnetoAccountManager.isSubscriber()
            val hasCart = cartModel.hasCart

            cafeInfoManager.repository.fetchRelevantOrderTypes(
                cafe,
                relevantOrderTypes,
                shoppingCartType,
                hasCart,
                userId,
                isSubscriber,
            ) { result ->
                ConfirmCafeFunction(this)(CafeLoadResult(result.hours, confirmCafeSharedViewModel.cafeModel, null))
            }
        }
    }
}
