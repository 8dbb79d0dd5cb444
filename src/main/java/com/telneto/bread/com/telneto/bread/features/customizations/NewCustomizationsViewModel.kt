/*
 * Backs the product customization screen. It reads the opt-set id, existing components and
 * allergen filters from saved state, takes its dependencies from the app component and starts an
 * initial load. Variant selections are debounced by 500 ms and written into the DataFactory
 * selection. Each one then triggers a nutrition-and-price request whose result updates the
 * price/calorie text, the limit flag and modifier warnings, and may roll the session back to the
 * last components within the limit. Screen state lives in CustomizationsStore and is replaced by a
 * copy on each update. applyCustomizations checks stock, limit and validity before finishing with
 * the persisted components.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e_2
import androidx.lifecycle.viewModelScope
import domain.CartModel
import domain.DynamicPricing
import domain.MenuModel
import domain.MenuSelection
import domain.ProductStore
import domain.CustomizationSession
import domain.SessionSnapshot
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponentPersist
import state.ObservableFactory
import state.ValueFactory
import app.di2.AppComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import javax.inject.Inject
import ui.Dialogs
import com.telneto.bread.common.composables.managers.Navigator
import ui.TaskRunner
import theme.DialogStyle
import text.RichText
import com.telneto.bread.order.model.CartItemFactory
import image.ImageSpec
import alerts.AlertDialogs
import customization.CategoryComparator
import customization.ComponentState
import customization.CustomizationsState
import customization.CustomizationsStore
import customization.DataFactory
import customization.FetchNutritionInfoUseCase
import customization.FetchNutritionTask
import customization.IngredientItem
import customization.InitialLoadErrorHandler
import customization.InitialLoadResultHandler
import customization.InitialLoadTask
import customization.ModifierState
import customization.NameComparator
import customization.ProductUseCase
import customization.ReloadCustomizationsTask
import customization.RetryAction
import customization.VariantState
import util.Flags
import util.TextResource
import rules.QuantityRules
import helpers.MoneyFormatter
import helpers.SelectionInfo
import helpers.VariantNameFormatter

class NewCustomizationsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel(), e_2 {
    // region App References
        @Inject
        lateinit var productStore: ProductStore
        var customizationInformation: CustomizationInformation? = null
        /**
         * Pending debounced selection job; debounce cancels it before launching a new one, so only
         * the latest selection within 500 ms runs.
         */
        private var debounceJob: Job? = null
        @Inject
        lateinit var menuSelection: MenuSelection
        @Inject
        lateinit var productUseCase: ProductUseCase
        @Inject
        lateinit var fetchNutritionInfoUseCase: FetchNutritionInfoUseCase
        /**
         * Components passed in the bundle under PRODUCT_COMPONENTS, or an empty list when the
         * bundle or entry is missing.
         */
        var productComponents: ArrayList<ProductComponentPersist>
        /**
         * Allergen names used to flag ingredients whose modifier item conflicts; when null,
         * updateIngredients treats it as an empty list.
         */
        private val selectedAllergens: ArrayList<String>?
        @Inject
        lateinit var moneyFormatter: MoneyFormatter
        // sessions & orchestration
        @Inject
        lateinit var dataFactory: DataFactory
        @Inject
        lateinit var menuModel: MenuModel
        @Inject
        lateinit var cartModel: CartModel
        /**
         * Resolved from the bundle's opt-set id in init; while null, updateNutritionAndPrice does
         * nothing and no title is set.
         */
        var optSet: OptSet? = null
        /**
         * Read through to dataFactory on every access, so it always reflects the session the
         * factory currently holds.
         */
        val session: CustomizationSession?
                get() = dataFactory.session


        @Inject
        lateinit var quantityRulesHelper: QuantityRules

        // region UI Model
            private val taskRunner = TaskRunner(viewModelScope)
            /**
             * Each update replaces the whole screen state, so callers copy from current() right
             * before updating to keep changes made earlier in the same pass.
             */
            private val customizationsStore = CustomizationsStore()
            private val navigator = Navigator(viewModelScope)
        // endregion

        val state: CustomizationsState get() = customizationsStore.current()

        // endregion
        init {
            // Every bundle read is null-safe: with no EXTRA_BUNDLE, the component list is empty
            // and the opt-set id is 0.
            val bundle = savedStateHandle.get<Bundle>("EXTRA_BUNDLE")
            productComponents =
                bundle?.getParcelableArrayList<ProductComponentPersist>(PRODUCT_COMPONENTS)
                    ?: arrayListOf()
            val optSetId = bundle?.getLong(OPT_SET_ID_KEY) ?: 0L
            val isIgnoreNutrition = bundle?.getBoolean(IS_IGNORE_NUTRITION)
            val itemName = bundle?.getString(ITEM_NAME)
            val visualCustomizations = Flags.isTrue(bundle?.getBoolean(VISUAL_CUSTOMIZATIONS, false))
            val categoryName = savedStateHandle.get<String>("CATEGORY_NAME")
            selectedAllergens = savedStateHandle.get<ArrayList<String>>("SELECTED_ALLERGEN")

            // The lateinit fields are assigned here by hand from the app component, before the
            // initial load task below receives this instance; reading one before assignment would
            // throw.
            val appComponent = TelnetoApp.getAppComponent() as AppComponent
            productStore = appComponent.productStoreProvider.get()
            cartModel = appComponent.cartModelProvider.get()
            menuSelection = appComponent.menuSelectionProvider.get()
            productUseCase = ProductUseCase(appComponent.menuModelProvider.get())
            fetchNutritionInfoUseCase = FetchNutritionInfoUseCase(appComponent.nutritionServiceProvider.get())
            menuModel = appComponent.menuModelProvider.get()
            // The factory is injected right after creation, so its own injected members are in
            // place before the session and selection calls below use it.
            dataFactory = DataFactory().apply { appComponent.inject(this) }
            moneyFormatter = MoneyFormatter()
            quantityRulesHelper = appComponent.quantityRules()
            optSet = menuModel.findOptSet(optSetId)

            // The initial load runs without a progress indicator; its result and error handlers
            // receive this ViewModel to update its state.
            taskRunner.execute(
                TaskRunner.Request(
                    backgroundTask = InitialLoadTask(this, null),
                    mainTask = InitialLoadResultHandler(this),
                    errorTask = InitialLoadErrorHandler(this),
                    showProgress = false
                )
            )
            // The screen title comes from the opt set's name; without an opt set, the title in the
            // initial state is kept.
            optSet?.let {
                customizationsStore.update(state.copy(productTitle = it.name))
            }
        }

    /**
     * Rebuilds the ingredient list from the session's components and does nothing when there is no
     * session or component list. A quantity of 0 or more also sets selectedCount; null or a
     * negative value leaves it unchanged.
     */
    fun updateIngredients(quantity: Int?) {
        session?.components?.let { components ->
            val factory = dataFactory
            val componentList = components.toList()
            val allergens = selectedAllergens?.toList() ?: emptyList()
            val ingredients = componentList.map { component ->
                val image = ImageSpec(
                    factory.imageHelper().imageUrl(
                        component.defaultVariantImageKey ?: "",
                        factory.imageHelper().imageSize()
                    ),
                    "Image of ingredient",
                    R.drawable.missing_image_ingredients
                )
                // An ingredient counts as stocked out only when availability is exactly
                // NOT_AVAILABLE_STOCKEDOUT_INGREDIENT; a missing variant id is checked as 0.
                val isStockedOut = factory.availabilityChecker().availabilityOf(
                    component.variant?.itemId ?: 0L,
                    factory.orderContext().cafeId
                ) == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
                // A stocked-out ingredient shows the out-of-stock message instead of its variant
                // name, never both.
                val variantName = if (!isStockedOut) VariantNameFormatter().format(component.variant) else null
                val stockMessage = if (isStockedOut) TextResource(R.string.out_of_stock) else null
                // Group and item ids fall back to 0; when no modifier item is found, the conflict
                // list is null and no allergen flag is set.
                val modItem = factory.findModifierItem(
                    component.modifierGroup?.modGroupId ?: 0L,
                    component.variant?.itemId ?: 0L
                )
                val conflictingAllergenNames = modItem?.getConflictingAllergenNames(allergens)
                // The allergen flag is true only for a non-empty conflict list; the last flag is
                // true only when a group exists and is not single-item, so a null group gives
                // false.
                IngredientItem(
                    component.productComponentName,
                    component.variant?.itemId ?: 0L,
                    component.modifierGroup?.modGroupId,
                    modItem?.itemId,
                    image,
                    variantName,
                    stockMessage,
                    isStockedOut,
                    !conflictingAllergenNames.isNullOrEmpty(),
                    component.modifierGroup?.isSingleItemGroup == false
                )
            }
            // sortedWith is stable, so the later name sort sets the order and the category order
            // only breaks ties between equal names.
            val sortedIngredients = ingredients
                .sortedWith(CategoryComparator<IngredientItem>())
                .sortedWith(NameComparator<IngredientItem>())
            customizationsStore.update(
                customizationsStore.current().copy(ingredients = ObservableFactory.create(sortedIngredients))
            )

            // Zero is accepted as a quantity; only null or negative values skip the update.
            if (quantity != null && quantity > -1) {
                customizationsStore.update(
                    customizationsStore.current().copy(selectedCount = ObservableFactory.create(quantity))
                )
            }
        }

    }
    /**
     * Uses the modification-limit message when isModificationLimit is true and the
     * customization-limit message otherwise; both get maxCount as their argument.
     */
    fun showLimitExceeded() {
        val max = dataFactory.maxCount()
        val message = if (Flags.isTrue(dataFactory.isModificationLimit())) {
            TextResource(R.string.modification_limit_exceeded, max)
        } else {
            TextResource(R.string.customization_limit_exceeded, max)
        }
        Dialogs.show(Dialogs.DialogConfig(message, DialogStyle.DARK))
    }

    /**
     * Requests nutrition and price for the current selection and runs [callback] once the request is done.
     */
    fun updateNutritionAndPrice(callback: () -> Unit) {
        // Without a current menu selection or an opt set, no request is made and the callback is
        // never run.
        val selection = menuModel.currentSelection
        if (selection != null) {
            val currentOptSet = optSet
            if (currentOptSet != null) {
                val factory = dataFactory
                val currentSession = factory.session
                // Records exactly the components being sent, so a result within the limit can
                // promote them to savedComponents below.
                factory.lastComponents = currentSession?.components
                val snapshot = SessionSnapshot(currentSession, SelectionInfo(factory.selections))
                val cartItem = CartItemFactory().create(currentOptSet, ArrayList(), snapshot)
                // Without a dynamic pricing context the request is null, and the use case gets
                // only the item id plus that null.
                val context = DynamicPricing.pricingRules?.context
                val request = if (context != null) {
                    DynamicNutritionAndPricingRequest(context, listOf(cartItem))
                } else {
                    null
                }
                // The background fetch feeds the main task. Failures and null results both show
                // the fetch error, and the completion task runs the callback.
                taskRunner.execute(
                    TaskRunner.Request(
                        backgroundTask = { fetchNutritionInfoUseCase.execute(selection.itemId(), request) },
                        mainTask = { info: NutritionAndPriceInformation? ->
                            if (info != null) {
                                dataFactory.nutritionInfo = info
                                // A missing total price is formatted as zero.
                                val price = moneyFormatter.format(info.totalPrice ?: BigDecimal.ZERO)
                                // Fractional calories are truncated, e.g. 249.9 becomes "249".
                                val calories = info.totalCalories.toInt().toString()
                                val builder = RichText.Builder()
                                // The price and middle-dot separator appear only when pricing is
                                // enabled, e.g. "<price> · 320 Cal", otherwise just "320 Cal".
                                if (cartModel.isPricingEnabled()) {
                                    builder.append(price)
                                    builder.append(" \u00b7 ")
                                }
                                builder.append("$calories Cal")
                                val priceAndCalories = builder.build()
                                customizationsStore.update(
                                    customizationsStore.current().copy(priceAndCalories = priceAndCalories)
                                )
                                val resultFactory = dataFactory
                                resultFactory.nutritionInfo = info
                                // When the result exceeds the limit, the session is restored from
                                // the last saved valid components and its last change is cleared.
                                // Otherwise the components sent are kept as savedComponents.
                                if (resultFactory.isLimitExceeded()) {
                                    // return to the last components that were within the limit
                                    resultFactory.savedComponents?.let { components ->
                                        resultFactory.session?.restoreComponents(components)
                                    }
                                    resultFactory.session?.lastChange = null
                                } else {
                                    resultFactory.savedComponents = resultFactory.lastComponents
                                }
                                // The limit flag is published after any rollback above, so the UI
                                // sees the outcome of this result.
                                customizationsStore.update(
                                    customizationsStore.current().copy(
                                        isLimitExceeded = ObservableFactory.create(dataFactory.isLimitExceeded())
                                    )
                                )
                                val nutritionFactory = dataFactory
                                val nutritionInfo = nutritionFactory.nutritionInfo
                                // Nutrition counts as complete only when info exists and
                                // isNutritionComplete returns true; null info or a null answer
                                // means incomplete.
                                val isComplete = (if (nutritionInfo != null) {
                                    nutritionFactory.isNutritionComplete(nutritionInfo, true)
                                } else {
                                    null
                                }) == true
                                // Only selected modifiers without a description are touched. A
                                // selected one shows a warning exactly when nutrition is
                                // incomplete, and unselected ones keep their previous flag.
                                state.modifierGroups.value.entries
                                    .flatMap { it.value }
                                    .filter { it.description?.value.isNullOrBlank() }
                                    .forEach { modifier ->
                                        if (Flags.isSet(modifier.selected.value)) {
                                            modifier.showWarning.value = !isComplete
                                        }
                                    }
                                // The limit dialog is shown after state is updated, so the
                                // rolled-back selection is already displayed behind it.
                                if (Flags.isSet(dataFactory.isLimitExceeded())) {
                                    showLimitExceeded()
                                }
                            } else {
                                showFetchError(this)
                            }
                        },
                        errorTask = { _: TelnetoException -> showFetchError(this) },
                        completionTask = CallbackWrapper(callback),
                        showProgress = false
                    )
                )
            }
        }
    }

    /**
     * Checks run in a fixed order: stocked-out components, then the limit, then session
     * validation. Only a valid session finishes the screen with a result.
     */
    fun applyCustomizations() {
        val factory = dataFactory
        val stockedOut = factory.session?.components?.filter { component ->
            val variant = component.variant
            val availability = if (variant != null) {
                factory.availabilityChecker().availabilityOf(variant.itemId, factory.orderContext().cafeId)
            } else {
                null
            }
            availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
        }
        // Only stocked-out components with a variant name block applying, since names that are
        // null are dropped here.
        val stockedOutNames = stockedOut?.mapNotNull { it.variant?.name } ?: emptyList()
        if (stockedOutNames.isNotEmpty()) {
            Dialogs.show(
                Dialogs.DialogConfig(
                    TextResource(R.string.not_available_stockedout_ingredient_msg),
                    DialogStyle.DARK
                )
            )
        } else if (Flags.isSet(dataFactory.isLimitExceeded())) {
            showLimitExceeded()
        } else {
            // A null session gives a null result, which fails the isValid check and shows the
            // dialog.
            val result = session?.validate()
            if (Flags.isTrue(result?.isValid)) {
                val intent = Intent()
                val components = session?.toPersist()
                // The result carries the customized flag and the persisted components under
                // PRODUCT_COMPONENTS, the same key init reads components from.
                intent.putExtra("PRODUCT_IS_CUSTOMIED", session?.isCustomized)
                intent.putParcelableArrayListExtra(PRODUCT_COMPONENTS, components)
                navigator.finishWithResult(intent)
            } else {
                Dialogs.show(Dialogs.DialogConfig(TextResource(result?.message), DialogStyle.DARK))
            }
        }
    }

    /**
     * Debounced, so calls within 500 ms collapse into the last one. The group's count is refreshed
     * from its modifiers before the limit check.
     */
    fun onVariantSelected(
        variant: VariantState,
        modifierItem: ModifierState,
        quantity: Int?,
        shouldShowSnackBar: Boolean
    ) {
        debounce(this) {
            // The group is matched by modGroupId; when none matches, count is treated as 0.
            val component = state.modifierGroups.value.keys.firstOrNull { it.modGroupId == modifierItem.modGroupId }
            if (component != null) {
                refreshQuantity(this, component)
            }
            val count = component?.count?.value ?: 0
            // && binds tighter than ||, so the selection always applies when shouldShowSnackBar is
            // false. Otherwise it needs count below maxQuantity and no limit reached, e.g. count 2
            // with max 3 applies, while count 3 shows the dialog.
            if (count < modifierItem.maxQuantity && !modifierItem.limitReached.value || !shouldShowSnackBar) {
                // Variants within a modifier are single-select: all are cleared before the chosen
                // one is marked.
                for (otherVariant in modifierItem.variants.value) {
                    otherVariant.selected.value = false
                }
                variant.selected.value = true
                val modItem = dataFactory.findModifierItem(modifierItem.modGroupId, modifierItem.itemId)
                if (modItem != null) {
                    // The selection is updated before describing it, so the description reflects
                    // the new variant.
                    dataFactory.updateSelection(modItem, variant.variantId, quantity)
                    val description = dataFactory.describeSelection(
                        modItem.variants,
                        modItem,
                        modifierItem.count?.value ?: 1
                    )
                    // The limit is reached when the remaining quantity is 0 or less; a null
                    // quantity is checked as 0.
                    val limitReached = quantityRulesHelper.remainingQuantity(modItem.itemId, quantity ?: 0) <= 0
                    modifierItem.limitReached = ObservableFactory.create(limitReached)
                    modifierItem.description?.value = description
                }
                // The count is reset to 0, and the later updateIngredients(null) call leaves it at
                // 0.
                state.selectedCount = ValueFactory.createInt(0)
                // The follow-up nutrition fetch, reload and relabel run only when the price
                // request actually runs, since it returns early without a selection or opt set.
                updateNutritionAndPrice(AfterSelectionAction(this, modItem, modifierItem))
                updateIngredients(null)
            } else {
                val limitMessage = TextResource(R.string.customization_limit_exceeded, modifierItem.maxQuantity)
                // For bagel products, a count at or over max gives the "exceeded" message; a count
                // under max, with only the limit flag set, gives the "reached" one.
                val message = if (dataFactory.isBagelProduct()) {
                    if (count >= modifierItem.maxQuantity) {
                        TextResource(R.string.customization_bagel_limit_exceeded)
                    } else {
                        TextResource(R.string.customization_bagel_limit_reached)
                    }
                } else {
                    limitMessage
                }
                Dialogs.show(Dialogs.DialogConfig(message, DialogStyle.DARK))
            }
        }
    }

    internal companion object  {
        val IS_IGNORE_NUTRITION = "IS_IGNORE_NUTRITION"
        val ITEM_NAME = "ITEM_NAME"
        val PRODUCT_COMPONENTS = "PRODUCT_COMPONENTS"
        val OPT_SET_ID_KEY = "OPT_SET_ID_KEY"
        val VISUAL_CUSTOMIZATIONS = "com.telneto.bread.extra.VISUAL_CUSTOMIZATIONS"

        /**
         * Shows the fetch error with a single OK button whose action is RetryAction for this
         * model.
         */
        internal fun showFetchError(model: NewCustomizationsViewModel) {
            val config = AlertDialogs.Config(
                title    = TextResource(R.string.customizations_fetch_error),
                positive = AlertDialogs.Button(
                    text   = TextResource(R.string.okay),
                    onClick = RetryAction(model)
                )
            )
            AlertDialogs.show(config)
        }

        /**
         * Launched in viewModelScope, so the reload is cancelled when the ViewModel is cleared.
         */
        internal fun reloadCustomizations(model: NewCustomizationsViewModel) {
            model.viewModelScope.launch(block = ReloadCustomizationsTask(model, null))
        }

        /**
         * Launched in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
         */
        internal fun fetchNutrition(model: NewCustomizationsViewModel) {
            model.viewModelScope.launch(block = FetchNutritionTask(model, null))
        }

        /**
         * The group count is the sum of its modifiers' counts with null as 0, e.g. 1, null and 2
         * give 3.
         */
        internal fun refreshQuantity(model: NewCustomizationsViewModel, component: ComponentState) {
            val modifiers = model.state.modifierGroups.value[component].orEmpty()
            val quantity = modifiers.sumOf { it.count?.value ?: 0 }
            component.count.value = quantity
        }

        /**
         * Prefixes the count only for a selected, counted modifier with a count above 0, e.g. "(2)
         * Cheese"; otherwise the plain item name is used.
         */
        internal fun applyItemLabel(model: NewCustomizationsViewModel, item: ModifierItem, modifierItem: ModifierState) {

            val quantity = modifierItem.count?.value ?: 0
            val name = if (modifierItem.selected.value && modifierItem.isCounted && quantity > 0)
                "(${modifierItem.count?.value}) ${item.name}"
            else
                item.name
            modifierItem.name = ObservableFactory.create(name ?: "")
        }

        /**
         * Cancelling the previous job stops it at its 500 ms delay; a job already past the delay
         * is cancelled at its next suspension point.
         */
        internal fun debounce(model: NewCustomizationsViewModel, function: suspend () -> Unit) {
            model.debounceJob?.cancel()
            model.debounceJob = model.viewModelScope.launch {
                delay(500L)
                function()
            }
        }
    }
}
