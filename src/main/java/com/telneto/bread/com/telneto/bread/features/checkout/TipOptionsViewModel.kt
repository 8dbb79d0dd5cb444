/*
 * Computes the tip choices offered at checkout and publishes them, with the current selection,
 * through a state flow. The first init block fills every injected field from the app component
 * before tipOptionsState is created and before the second init launches CheckoutStateCollector2,
 * because Kotlin runs initializers in declaration order. availableTipOptions decides whether
 * tipping applies to the cafe and order type. buildTipOptions turns the configured values into
 * labelled amounts. selectTipOption rebuilds that list with one entry marked selected and writes
 * it to tipOptionsState, keeping its onSelect callback.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.com.telneto.bread.features.checkout.TipOptionType as CartViewModel

import android.content.Context
import android.content.SharedPreferences
import app.auth2.AuthManager
import app.cart.utils.CartHelper
import app.injection.CommonProvider
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import scope.AppCoroutineScope
import app.di2.DaggerAppComponent
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the tip options offered at checkout and tracks which one is selected.
 */
class TipOptionsViewModel (val scope: AppCoroutineScope, val navigationChannel: NavigationManager) {

    @Inject
    lateinit var analytics: AuthManager

    @Inject
    lateinit var preferences : SharedPreferences

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var checkoutRepository: CheckoutRepository

    /**
     * Has no amount and is appended after the predefined options, so it is the last entry whenever
     * any options are shown.
     */
    val otherOption = TipOptionData("Other", null, false, CartViewModel.OTHER)

    /**
     * Assigns the injected fields by hand from the app component; it must run before the
     * initializers below that rely on them.
     */
    init {
        val component = TelnetoApp.appComponent as DaggerAppComponent
        analytics = component.telnetoAccountManager.get() as AuthManager
        preferences = component.createSharedPreferences()
        cartModel = component.cartModel.get() as OrderCartManager
        globalConfigModel = component.globalConfigModel.get() as GlobalConfigModel
        context = CommonProvider.provideContext(component.applicationModule)
        currentCafeModel = component.cartUiModel.get() as CafeSelectionManager
        checkoutRepository = component.appDelegateProvider.get() as CheckoutRepository
    }

    /**
     * Starts empty; the ItemSelectionCallback built here stays as onSelect through every update in
     * selectTipOption.
     */
    val tipOptionsState = MutableStateFlow(
        CheckoutItemCallbacks(
            listOf(),
            ItemSelectionCallback(this)
        )
    )
    val tipOptions = tipOptionsState.asStateFlow()

    init {
        // Placed after tipOptionsState so the state flow already exists when the collector is
        // launched on the given scope.
        scope.launch(block = CheckoutStateCollector2(this))
    }

    /**
     * Builds the predefined tip options from the global tipping configuration.
     */
    fun buildTipOptions() : List<TipOptionData>{
        // Each configured value becomes a whole number with scale 2, e.g. 15 becomes 15.00;
        // missing tipping config gives an empty list.
        val percentTipOptions = globalConfigModel.tippingData?.percentValues?.map {
            BigDecimal.valueOf(it.toInt().toLong()).run { setScale(2)}
        }  ?: listOf()
        val amountTipOptions = globalConfigModel.tippingData?.dollarValues?.map {
            BigDecimal.valueOf(it.toInt().toLong()).run { setScale(2)}
        } ?: listOf()

        // A subtotal below the cutoff (0 when unset) gets flat amounts, otherwise percentages;
        // e.g. cutoff 20 and subtotal 12.50 picks the dollar values.
        return if(CartHelper.getSubTotalBeforeSavings(cartModel).compareTo(BigDecimal(globalConfigModel.tippingData?.cutoff?:0)) < 0) {
            // Label is the whole amount followed by "$", so 5.00 shows as "5$".
            amountTipOptions.map { it -> // return tip options as price
                TipOptionData(
                        "${it.toInt()}$",
                        it,
                        false,
                        CartViewModel.PREDEFINED_AMOUNT
                )
            }
        } else {
            // The base is recomputed for each percent and leaves out gift card items, so gift
            // cards are never tipped on.
            percentTipOptions.map {
                // apply tip percent to take order subtotal
                val basePrice = CartHelper.getCartItems(cartModel)
                        .filter { !(it.type == MenuItemType.GIFT_CARD) }
                        .fold(BigDecimal.valueOf(0)){ subTotal, next ->
                            subTotal.add(next.totalPriceBeforeSavings)
                        }
                // Example: base 10.99 at 15.00 gives 164.8500, divided by 100 gives 1.648500,
                // rounded half up to 1.65.
                val tipPrice = basePrice
                        .multiply(it)
                        .divide(BigDecimal(100))
                        .setScale(2, RoundingMode.HALF_UP)

                // Labelled like "15%" but typed PREDEFINED_AMOUNT, the same as the dollar options.
                TipOptionData(
                        "${it.toInt()}%",
                        tipPrice,
                        false,
                        CartViewModel.PREDEFINED_AMOUNT
                )
            }
        }
    }
    /**
     * Returns the tip options available for the current cafe and order type.
     */
    fun availableTipOptions() : List<TipOptionData> {
        // With no cafe selected there are no tip options at all.
        val cafe = currentCafeModel.cafe ?: return listOf()
        // Delivery always qualifies; dine-in and pickup kinds (rpu, curbside, drive-thru) qualify
        // only when the cafe's matching flag is set.
        val shouldAddTip = cartModel.isDelivery or
                (cafe.isDineInTipFlag && cartModel.isDineIn) or
                (cafe.isRpuTipFlag && (cartModel.isRpu || CartHelper.isCurbsideAvailable(cartModel) || cartModel.isDriveThru))

        if(!shouldAddTip) return listOf()
        if(CartHelper.isGiftCardOnlyCart(cartModel)) return listOf() //only show tip for check out when not only gift cards in cart

        // Rebuilt on each call from the current cart and config, so the result follows cart
        // changes.
        return this.buildTipOptions() + otherOption
    }

    /**
     * Returns the amount of each predefined tip option.
     */
    fun tipValues() : ArrayList<BigDecimal?> {
        // Follows the order of the predefined entries of availableTipOptions, but without the
        // trailing Other entry and without the cafe and order-type checks.
        return ArrayList(this.buildTipOptions().map { it.amount })
    }

    /**
     * Returns an empty list when there is no current offer or it has no coupons.
     */
    fun getPendingCoupons(): List<Any> {
        return cartModel.currentOffer?.offerCoupons?.toList() ?: listOf()
    }

    /**
     * Marks the option at [optionIndex] as selected, optionally replacing its label with [alternativeTitle].
     */
    fun selectTipOption(optionIndex: Int, alternativeTitle: String?) {
        // Rebuilt from availableTipOptions rather than from the current state, so an earlier
        // alternative title is dropped. With three predefined options, index 3 selects Other and
        // the label becomes alternativeTitle; an out-of-range index selects nothing.
        val options = this.availableTipOptions().mapIndexed { listIndex, option ->
            TipOptionData(
                if(alternativeTitle != null && listIndex == optionIndex) alternativeTitle else option.label,
                option.amount,
                optionIndex == listIndex,
                option.type
            )
        }
        // Only the list is replaced; onSelect is carried over from the current state.
        tipOptionsState.update {
            CheckoutItemCallbacks(
                options,
                it.onSelect
            )
        }
    }

    companion object {
        /**
         * Example: 3.5 gives "Other $3.50"; Locale.US keeps a period as the decimal separator.
         */
        fun BigDecimal.formatDollarAmount(): String = "Other $${String.format(Locale.US, "%.2f", this)}"
    }

}
