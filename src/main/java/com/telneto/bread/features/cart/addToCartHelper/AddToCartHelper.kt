/*
 * Decides what happens when cart items are chosen for adding. It splits them into orderable and
 * unorderable items. It then does one of three things: stores them and asks for navigation to
 * start an order, shows a modal explaining what can't be added, or sends the add request.
 * processCartItems is the entry point, and addItemsToCart suspends until the request started
 * through requestManager resumes it via AddToCartCallback. pendingItems and loadState live in the
 * companion, so every instance shares them; flushPendingItems replays stored items through
 * processCartItems.
 */
package com.telneto.bread.features.cart.addToCartHelper

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.ScreenState
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.AnnotatedText
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.extensions.isMixAndMatchCombo
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import app.di2.DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.theme.TextStyles

/**
 * coroutineScope drives requestManager and the delayed add launched from the partial-availability
 * modal; onEvent receives the ToCustomize event from the assortment modal.
 */
class AddToCartHelper(
    val coroutineScope: CoroutineScope,
    val onEvent: (Any) -> Unit
) {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var menuModel: OrderMenuRepository

    /**
     * Returned inside NavigateAction when no cart exists, so the caller can open
     * StartOrderActivity with the FROM_RECENTS_AND_FAVORITES extra set.
     */
    private val navigationData =
        NavigationData(
            destination = StartOrderActivity::class.java,
            extras = mutableMapOf("FROM_RECENTS_AND_FAVORITES" to true)
        )

    companion object {
        // Items kept until a cart has been started
        var pendingItems: List<CartItem> = listOf()
        @JvmField
        val loadState = mutableStateOf(ScreenState.INITIAL)

        // When i_2.Y is true the item counts as orderable only if it has at least two children and
        // the first two pass isAvailableToAdd; with one child, take(2) yields one element, takeIf
        // gives null, and null == true is false. Children after the second are not checked.
        fun isOrderable(item: CartItem): Boolean {
            return when (i_2.Y(item)) {
                true -> item.childItems.take(2).takeIf { it.size == 2 }?.all { isAvailableToAdd(it) } == true
                false -> isAvailableToAdd(item)
            }
        }

        // The checks run in order, so a retired or seasonal item is rejected even when its
        // availability would allow adding it.
        fun isAvailableToAdd(item: CartItem?): Boolean {
            return when {
                item == null -> false
                item.isRetired -> false
                item.isSeasonal -> false
                item.availability.isAvailableToAddToOrder() -> true
                else -> false
            }
        }
    }

    init {
        // Fills the lateinit fields by hand from the app component; processCartItems reads
        // context, cartModel and menuModel, so this must finish before any call.
        val injector = TelnetoApp.getAppComponent() as DaggerAppComponent
        cartRepository = injector.createCartUseCases()
        cartModel = injector.cartModel.get()
        context = injector.applicationModule.provideAppContext()
        menuModel = injector.orderRepository.get()
    }

    suspend fun flushPendingItems() {
        if (pendingItems.isNotEmpty()) {
            // pendingItems is cleared only after processCartItems returns, so if processing
            // throws, the stored items remain.
            val items = pendingItems
            processCartItems(items)
            pendingItems = emptyList()
        }
    }

    /**
     * Sets LOADING, then suspends until one of the two callbacks resumes the continuation; both
     * share it and differ only by the 0 or 1 argument.
     */
    suspend fun addItemsToCart(items: List<CartItem>): AddToCartResult = suspendCancellableCoroutine { continuation ->
        loadState.value = ScreenState.LOADING
        requestManager.start(
            ExecuteParams(
                request = { addCartItemsCall(items) },
                onSuccess = AddToCartCallback(continuation, 0),
                onError = AddToCartCallback(continuation, 1)
            )
        )
    }

    suspend fun processCartItems(
        selectedItems: List<CartItem>
    ): AddToCartResult {
        val orderableItems = selectedItems.filter { isOrderable(it) }
        val unorderableItems = selectedItems.filterNot { isOrderable(it) }
        // For items where i_2.Y is true, the label is a combo title plus every unavailable child,
        // e.g. two children with only the second unavailable gives "<title> - <second child
        // name>".
        val unorderableItemNames = unorderableItems.map { item ->
            when (i_2.Y(item)) {
                true -> {
                    val comboName = when (menuModel.isMixAndMatchCombo(item.itemId)) {
                        true -> context.getString(R.string.mix_and_match)
                        false -> context.getString(R.string.you_pick_two_title)
                    }
                    comboName + " - " + item.childItems.filterNot { isAvailableToAdd(it) }.joinToString(
                        separator = ", ",
                        transform = CartItem::getName
                    )
                }

                false -> item.name
            }
        }
        // True only when exactly one item was selected and it is unorderable; two items that are
        // both unorderable give false and fall through to allItemsUnavailable instead.
        val onlyOneSelected = unorderableItems.size == selectedItems.size && unorderableItems.size == 1
        val allItemsUnavailable = unorderableItemNames.isNotEmpty() && orderableItems.isEmpty()

        // The branches are checked top to bottom, so without a cart the items are stored and no
        // availability modal appears, even for unorderable items.
        when {
            // No cart yet: keep the items and start an order first
            !cartModel.hasCart -> {
                pendingItems = selectedItems
                return NavigateAction(navigationData = navigationData)
            }

            // A single assortment has to be customized before it can be added
            onlyOneSelected && selectedItems.firstOrNull()?.type == MenuItemType.ASSORTMENT -> {
                // The assortment modal returns at once, after which the caller decides nothing
                // further; customizing happens only through onEvent.
                val item = selectedItems.first()
                ModalController.show(
                    ModalData(
                        title = k_2.I(R.string.sorry_this_item_is_not_available_assortment),
                        description = PlainText(
                            text = k_2.I(R.string.please_customize_this_item_to_continue_ordering)
                        ),
                        acceptButton = Action(
                            label = k_2.I(R.string.customize as Int?),
                            action = {
                                onEvent(ToCustomize(item))
                            }
                        ),
                        cancelButton = Action(
                            label = k_2.I(R.string.cancel as Int?)
                        )
                    )
                )
                loadState.value = ScreenState.ERROR
                return AddToCartFailure.Instance
            }

            // Show unavailable item modal if only one item selected
            onlyOneSelected -> CartErrorModals.showItemUnavailableModal()

            // Show modal when none of the selected items are available
            allItemsUnavailable -> {
                ModalController.show(
                    ModalData(
                        title = k_2.I(R.string.were_sorry),
                        description = PlainText(
                            text = k_2.I(R.string.sorry_none_of_these_items_are_available_at_the_selected_cafe)
                        ),
                        acceptButton = Action(
                            label = k_2.I(R.string.okay as Int?)
                        )
                    )
                )
            }

            // Show alert when at least one item couldn't be added to the cart
            unorderableItemNames.isNotEmpty() -> {
                // The count is passed as a format argument, e.g. three unavailable items pick the
                // plural string with 3.
                val title = k_2.J(run {
                    val stringResource = when (unorderableItemNames.size == 1) {
                        true -> context.getString(R.string.we_could_not_add_singular, unorderableItemNames.size)
                        false -> context.getString(R.string.we_could_not_add_plural, unorderableItemNames.size)
                    }

                    stringResource
                })

                val description = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = TextStyles.linkSmall.fontSize,
                            fontWeight = TextStyles.linkSmall.fontWeight
                        )
                    ) {
                        append(context.getString(R.string.these_items_are_unavailable))
                        append("\n\n")
                    }
                    // At most eight names are listed; with ten unavailable items the first eight
                    // appear while the title still reports ten.
                    unorderableItemNames.take(8).forEach {
                        append(it)
                        append("\n")
                    }
                }

                ModalController.show(
                    ModalData(
                        title = title,
                        description = AnnotatedText(text = description),
                        acceptButton = Action(
                            label = k_2.I(R.string.add_order_to_cart_modal_button_text as Int?),
                            action = {
                                coroutineScope.launch { addItemsToCart(orderableItems) }
                            }
                        ),
                        cancelButton = Action(
                            label = k_2.I(R.string.cancel as Int?)
                        )
                    )
                )
            }

            else -> return addItemsToCart(items = selectedItems)
        }

        // Every modal branch except the assortment one, which returns early, ends here.
        loadState.value = ScreenState.ERROR
        return AddToCartFailure.Instance
    }

    /**
     * Property initializers and init blocks run in declaration order, so this is created after the
     * init block but still before any method can run.
     */
    private val requestManager = NetworkManager(coroutineScope = coroutineScope)
}
