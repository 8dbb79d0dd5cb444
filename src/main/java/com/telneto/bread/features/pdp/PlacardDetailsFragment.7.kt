package com.telneto.bread.features.pdp

import actions.ActionPaletteClickListener
import actions.PlacardActionListener
import analytics2.PriceAnalytics
import analytics2.ProductMapBuilder
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auth2.AuthManager
import app.cart.utils.CartHelper
import app.auth.CartRefreshEvent
import click.ItemClickListener
import app.click.QuantityListener
import app.click.RecyclerClickSupport
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.utils.CartItemFormatter
import com.telneto.bread.common.utils.ConfirmationDialog
import com.telneto.bread.common.utils.ContextHolder
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.SnackbarHelper
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.common.views.DismissListener
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.features.pdp.actionpalette.ActionPaletteView
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.MainLoopHandler
import com.telneto.bread.network.utils.OmniProgressSpinner
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.views.AddButtonView
import com.telneto.bread.views.PlacardDetailsCoachmarkLayout
import app.payment3.ComboPreferences
import app.di2.DaggerAppComponent
import events.ComboUpdatedEvent
import app.events2.ErrorWrapper
import app.events2.TextValue
import ga.b_2
import gm.a_2
import listeners.OnEventListener
import modules.ContextFactory
import app.analytics3.OosProductAnalytics
import app.pricing.ProductPriceFormatter
import app.location.SnackbarStyle
import app.analytics.ActionTracker
import java.math.BigDecimal
import javax.inject.Inject

class PlacardDetailsFragment : BaseOmniFragment(), ActionPaletteClickListener, ItemClickListener, OnEventListener, PlacardActionListener, QuantityListener, DismissListener {
    @JvmField
    var placardArguments: Bundle? = null

    @JvmField
    var appBar: OmniAppBar? = null

    @Inject
    @JvmField
    var cartItemHelper: CartItemFormatter? = null

    @Inject
    @JvmField
    var dataRepository2: OosProductAnalytics? = null

    @Inject
    @JvmField
    var progressSpinner: OmniProgressSpinner? = null

    @JvmField
    var thumbnailHeight = 0

    @Inject
    @JvmField
    var globalConfig: GlobalConfigModel? = null

    @Inject
    @JvmField
    var preferencesStore: ContextHolder? = null

    @JvmField
    var categoryName: String? = null

    @Inject
    @JvmField
    var telnetoAccountManager2: AuthManager? = null

    @JvmField
    var allergensPending = false

    @Inject
    @JvmField
    var dataRepository: ImageLoader? = null

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var placardSnackbarHelper: SnackbarHelper

    @Inject
    @JvmField
    var recyclerViewItemClickListener: RecyclerClickSupport? = null

    @Inject
    @JvmField
    var comboPreferences: ComboPreferences? = null

    @JvmField
    var fragmentHelper: ActivityResultLauncher<Intent>? = null

    @JvmField
    var addButton: AddButtonView? = null

    @Inject
    @JvmField
    var networkClient: ProductPriceFormatter? = null

    @JvmField
    var subCategory: String? = null

    @Inject
    @JvmField
    var viewModelFactory: ActionTracker? = null

    @JvmField
    var placeholderDrawable: ColorDrawable? = null

    @JvmField
    val optSetIdKey: String

    @Inject
    @JvmField
    var cartObserver: ProductMapBuilder? = null

    @Inject
    @JvmField
    var cartRepository: PriceAnalytics? = null

    @JvmField
    var minQuantity = 0

    @Inject
    lateinit var cartModel: OrderCartManager

    @JvmField
    var cartAnimationFinished = false

    @JvmField
    var composeBanner2: ComposeView? = null

    @JvmField
    var actionPaletteView: ActionPaletteView? = null

    @JvmField
    var pphBanner: ComposeView? = null

    @JvmField
    var modifierGroup: ModifierGroup? = null

    @JvmField
    var badgeImage: ImageView? = null

    @JvmField
    var caffeineWarningText: TelnetoTextView? = null

    @JvmField
    var category: String? = null

    @JvmField
    var intentLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    var secondaryDialogHelper: ConfirmationDialog? = null

    @JvmField
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    var footerText: TelnetoTextView? = null

    @JvmField
    var footerLayout: LinearLayout? = null

    @JvmField
    var contentLayout: LinearLayout? = null

    lateinit var placardDetailsViewModel: PlacardDetailsViewModel

    @Inject
    @JvmField
    var stringUtils: StringUtils2? = null

    @JvmField
    var cartItem: CartItem? = null

    @JvmField
    var coachmarkLayout: PlacardDetailsCoachmarkLayout? = null

    @JvmField
    var composeHeader: ComposeView? = null

    @JvmField
    var dialogHelper: ConfirmationDialog? = null

    @JvmField
    val quantityKey: String

    @JvmField
    val selectedSideIdKey: String

    @JvmField
    var descriptionView: TelnetoTextView? = null

    @JvmField
    var titleText: TelnetoTextView? = null

    @JvmField
    var composeFooter: ComposeView? = null

    @JvmField
    var cartItems: List<*>? = null

    @JvmField
    var itemId: Long = 0

    companion object

    @b_2
    fun onCartButtonAnimationFinishEvent(cartButtonAnimationFinishEvent: CartRefreshEvent?) {
        // The flag makes only the first animation-finished event per fragment instance start the
        // upsell flow, so later repeats cannot ask for the upsell twice.
        if (isResumed && !cartAnimationFinished) {
            cartAnimationFinished = true
            // The !! throws if lazyCartState has no value yet, so it must be set before this event
            // can arrive.
            if (!placardDetailsViewModel.lazyCartState.getValue()!!) {
                placardDetailsViewModel.upsellDrawerDisplayHelper
                    .requestUpsell(placardDetailsViewModel.placardDetailsModel.upsellData, ProductDetailsCallback(this@PlacardDetailsFragment, 20))
            } else {
                showUpsellOrProceed()
            }
        }
    }

    @b_2
    fun onCartExceptionEvent(cartExceptionEvent: TextValue) {
        // A null text shows no dialog at all.
        if (isResumed && cartExceptionEvent.text != null) {
            ConfirmationDialog(getContext()).showPhoneDialog(null, cartExceptionEvent.text)
        }
    }

    @b_2
    fun onCartUpdateFailedEvent(event: ErrorWrapper?) {
        if (isResumed) {
            SnackbarHelper.showResourceFor(
                placardSnackbarHelper,
                view,
                resources,
                R.string.generic_error_with_retry,
                SnackbarStyle.DARK
            )
        }
    }

    @b_2
    fun onComboUpdatedEvent(comboUpdatedEvent: ComboUpdatedEvent?) {
        if (isResumed) {
            // A combo change sends the add-to-order action again, so the updated combo is what
            // gets added.
            placardDetailsViewModel.onAddToOrderClicked()
        }
    }

    /**
     * scroll position to transition the appbar
     */
    override fun onNestedScrollChanged(nestedScrollView: NestedScrollView, scrollY: Int) {
        if (!placardDetailsViewModel.isYouPickTwoOrMixAndMatch()) {
            // A missing app bar gives a height of 0, and the ratio below then stays 0 instead of
            // dividing by zero.
            val totalHeight = if (appBar != null) appBar!!.getHeight() else 0
            // scrollY is clamped to the app bar height and turned into a 0..1 ratio. For example,
            // height 200 and scrollY 50 give 0.25, and any scrollY of 200 or more gives 1.
            val scrollRatio = if (totalHeight > 0) scrollY.coerceAtLeast(0).coerceAtMost(totalHeight).toFloat() / totalHeight else 0f
            // The thumbnail grows with the ratio: a thumbnailHeight of 80 at ratio 0.25 gives 20
            // px.
            val iconSize: Int = (scrollRatio * thumbnailHeight).toInt()
            // Layout is requested only when the size changes, so scroll ticks that land on the
            // same size cause no relayout.
            if (appBar?.getThumbnail()?.getLayoutParams()?.height == null || appBar?.getThumbnail()?.getLayoutParams()?.height != iconSize) {
                appBar?.getThumbnail()?.getLayoutParams()?.height = iconSize
                appBar?.getThumbnail()?.getLayoutParams()?.width = iconSize
                appBar?.getThumbnail()?.requestLayout()
            }
            // Background and thumbnail fade together from 0 to 255 alpha. Ratio 0.25 gives 63.
            placeholderDrawable?.alpha = (255 * scrollRatio).toInt()
            appBar?.background = placeholderDrawable
            appBar?.thumbnail?.setImageAlpha((255 * scrollRatio).toInt())

            // cross fade from dark->light using scroll value
            appBar?.backArrow?.setImageDrawable(getDrawableOrNull(if (scrollRatio > 0.5) R.drawable.back_dark else R.drawable.back_light))
            appBar?.endImageButton?.setImageDrawable(getDrawableOrNull(if (scrollRatio > 0.5) R.drawable.favorite_dark_empty else R.drawable.favorite_light_empty))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The services are fetched from the app component here. They must be set before the code
        // below, which reads cartModel and currentCafeModel, both lateinit and throwing if unset.
        val appComponent = getAppComponent() as DaggerAppComponent
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent
            .globalConfigModelProvider.get()
        telnetoAccountManager = appComponent
            .telnetoAccountManagerProvider.get()
        handler = MainLoopHandler()

        sharedPreferences = appComponent.sharedPreferences()
        snackbarHelper = SnackbarHelper()

        cafeSearchAndHoursRepository = appComponent
            .cafeSearchAndHoursRepositoryProvider.get()

        viewModelFactory = ActionTracker(appComponent.analyticsProvider.get())
        cartItemHelper = appComponent
            .cartItemFormatter()

        cartModel = appComponent
            .cartModelProvider.get()

        comboPreferences = appComponent
            .comboPreferencesProvider.get()

        currentCafeModel = appComponent
            .currentCafeModelProvider.get()

        preferencesStore = ContextHolder(
            ContextFactory.provideContext(appComponent.appModule)
        )

        dataRepository = appComponent.imageLoaderProvider.get()
        cartRepository = appComponent.priceAnalytics()
        telnetoAccountManager2 = appComponent.telnetoAccountManagerProvider.get()
        recyclerViewItemClickListener = RecyclerClickSupport()
        placardSnackbarHelper = SnackbarHelper()
        stringUtils = StringUtils2()
        progressSpinner = OmniProgressSpinner()
        globalConfig = appComponent.globalConfigModelProvider.get()

        dataRepository2 = OosProductAnalytics(appComponent.analyticsProvider.get())
        networkClient = appComponent.productPriceFormatter()
        cartObserver = ProductMapBuilder(appComponent.analyticsProvider.get())
        a_2.a.h(PlacardDetailsFragment::class.java.simpleName)
        // The view model is scoped to the activity, so its placardDetailsModel can still hold
        // state from an earlier placard in the same activity. The branches below overwrite the
        // fields they need.
        placardDetailsViewModel = ViewModelProvider(getActivity() as ViewModelStoreOwner).get(
            PlacardDetailsViewModel::class.java)
        // Activity result launchers must be registered while the fragment is being created, not
        // later in its lifecycle.
        activityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            placardDetailsViewModel.onDismiss)
        fragmentHelper = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            placardDetailsViewModel.onItemSelected)
        intentLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            placardDetailsViewModel.onOptionChanged)
        val arguments = getArguments()
        placardArguments = arguments
        if (arguments != null) {
            // The placard source is set before any branch below reads placardSource.
            placardDetailsViewModel.setPlacardSource(arguments["PLACARD_SOURCE"] as PlacardSource?)
            itemId = arguments.getLong("PLACARD_ID")
            if (arguments.getBoolean("FROM_DEEP_LINK", false)) {
                // A deep link must carry SELECTED_OPTSET_ID. The cast throws if that entry is
                // missing.
                placardDetailsViewModel.placardDetailsModel.optSetId = arguments["SELECTED_OPTSET_ID"] as Long
            }

            allergensPending = arguments.getBoolean("PLACARD_SHOW_ALLERGEN")
            placardDetailsViewModel.isFromMenuSearchCustomize = arguments.getBoolean("FROM_MENU_SEARCH_CUSTOMIZE")
        }
        // This is null only when there are no arguments. A missing key gives "".
        categoryName = placardArguments?.getString("CATEGORY_NAME", "")
        placardDetailsViewModel.placardDetailsModel.isFavoritesYouPickTwo =
            categoryName != null && categoryName == "You Pick Two"

        // Check if the placard was brought up from the combo  order summary view
        placardDetailsViewModel.placardDetailsModel.isFromComboSummaryView =
            placardArguments?.getBoolean("FROM_COMBO_SUMMARY_VIEW", false) ?: false
        dialogHelper = ConfirmationDialog(getContext())
        secondaryDialogHelper = ConfirmationDialog(getContext())

        // A mix-and-match placard opened with an existing cart item
        val cartItem: CartItem? = placardArguments?.getParcelable("CART_ITEM")
        // A mix-and-match placard counts as a YPT favorite only when it was opened with a cart
        // item.
        val isYPTFavorite =
            placardDetailsViewModel.placardDetailsModel.placardSource == PlacardSource.MIX_AND_MATCH && cartItem != null

        // Set the itemId based on the state of the viewmodel placardDetailsModel
        if (bundle != null) {
            // Missing keys read as 0, so a bundle without these entries restores a quantity of 0
            // and ids of 0.
            val quantity = bundle.getInt(quantityKey)
            val componentOptionSetId = bundle.getLong(optSetIdKey)
            val componentItemId = bundle.getLong(selectedSideIdKey)
            var savedComponents: ArrayList<CartItem?>? = bundle.getParcelableArrayList("PRODUCT_COMPONENTS")
            // Gift-card-only carts use a fixed cafe id
            val cafeId = if (CartHelper.isGiftCardOnlyCart(cartModel)) 500000L else (placardArguments?.getLong("CAFE_ID") ?: 0L)
            if (savedComponents == null) {
                savedComponents = ArrayList<CartItem?>()
            }
            // Restored values are written after setRoot, so they are what the model holds when
            // onCreate returns. The pending cart item is cleared and only the saved components are
            // kept.
            placardDetailsViewModel.placardDetailsModel.setRoot(itemId, cafeId, placardDetailsViewModel.placardDetailsModel.placardSource)
            placardDetailsViewModel.placardDetailsModel.quantity = quantity
            placardDetailsViewModel.placardDetailsModel.pendingCartItem = null
            placardDetailsViewModel.placardDetailsModel.optSetId = componentOptionSetId
            placardDetailsViewModel.placardDetailsModel.sideItemId = componentItemId
            placardDetailsViewModel.placardDetailsModel.pendingComponents = savedComponents
            placardDetailsViewModel.placardDetailsModel.cafeId = cafeId
        } else if (placardDetailsViewModel.isFromCart) {
            // Placard is meant to edit a cart item
            val cartSequenceNumber = placardArguments?.getLong("SEQUENCE_NUMBER")
            // A list of sequence numbers means several identical cart lines are being edited
            // together.
            val cartSequenceNumbers = placardArguments?.getLongArray("EXTRA_SEQUENCE_NUMBER_LIST")
            if (cartSequenceNumbers != null && cartSequenceNumbers.isNotEmpty()) {
                // Quantity equals the number of lines, and the minimum is one less. Three lines
                // give quantity 3 and minQuantity 2. The price is refreshed because quantity
                // changed.
                placardDetailsViewModel.placardDetailsModel.quantity = cartSequenceNumbers.size
                placardDetailsViewModel.refreshPrice()
                minQuantity = cartSequenceNumbers.size - 1
                val sequenceNumberList = ArrayList<Long>()

                for (value in cartSequenceNumbers) {
                    sequenceNumberList.add(value)
                }

                placardDetailsViewModel.placardDetailsModel.loadSequenceNumbers(sequenceNumberList,
                    placardDetailsViewModel.placardDetailsModel.placardSource)
            } else if (cartSequenceNumber != null) {
                val placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                val sequenceNumberList = ArrayList<Long>()
                sequenceNumberList.add(cartSequenceNumber)
                placardDetailsViewModel.placardDetailsModel.sequenceNumber = cartSequenceNumber
                placardDetailsViewModel.placardDetailsModel.loadSequenceNumbers(sequenceNumberList, placardSource)
            }
        } else if (placardDetailsViewModel.placardDetailsModel.placardSource == PlacardSource.PAST_ORDER || isYPTFavorite) {
            // Load the placard from the passed cart item
            placardDetailsViewModel.placardDetailsModel.loadCartItem(cartItem)
            // An early return skips the setRoot at the end, because the passed cart item supplies
            // the root.
            return
        } else {
            if (placardDetailsViewModel.placardDetailsModel.placardSource?.isFavorite() == true) {
                val favorite = placardArguments?.getParcelable<FavoriteCartItem>("FAVORITE")
                if (favorite != null) {
                    placardDetailsViewModel.placardDetailsModel.placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                    placardDetailsViewModel.placardDetailsModel.favId = favorite.favoriteId
                    placardDetailsViewModel.placardDetailsModel.loadCartItem(favorite.cartItem)
                    var special = favorite.cartItem.specialInstructions
                    // Empty special instructions are stored as null.
                    special = if (!TextUtils.isEmpty(special)) {
                        special
                    } else {
                        null
                    }
                    placardDetailsViewModel.placardDetailsModel.specialInstructionsToUse = special
                }
                // Any favorite source returns here, even without a FAVORITE argument, so no root
                // is set in that case.
                return
            } else if (placardDetailsViewModel.isYouPickTwo()) {
                if (placardDetailsViewModel.placardDetailsModel.isFromComboSummaryView) {
                    this.cartItem = placardArguments?.getParcelable<CartItem>("COMBO_ITEM")
                    val comboItem: CartItem? = this.cartItem
                    placardDetailsViewModel.placardDetailsModel.placardSource = placardDetailsViewModel.placardDetailsModel.placardSource
                    // With no combo item, the original price is zero.
                    placardDetailsViewModel.placardDetailsModel.originalPrice = if (comboItem != null) comboItem.totalPrice else BigDecimal.ZERO
                    placardDetailsViewModel.placardDetailsModel.loadCartItem(comboItem)
                    return
                }
            }
            // A You Pick Two placard that is not from the combo summary reaches this default path
            // and is rooted at the current cafe.
            category = placardArguments?.getString("CATEGORY_NAME")
            subCategory = placardArguments?.getString("SUB_CATEGORY_NAME")
            val cafeId = currentCafeModel.getCurrentCafeId()
            placardDetailsViewModel.placardDetailsModel.setRoot(itemId, cafeId, placardDetailsViewModel.placardDetailsModel.placardSource)
        }
    }

}
