/*
 * Backs a product customization screen: it reads the product's components and option set from
 * saved state, assigns its dependencies by hand from the app component, and starts fetching
 * customizations as soon as it is built. Screen state lives in ingredientsState, which
 * loadIngredients, refreshProduct and refreshIngredients rewrite from dataFactory's current order
 * item. addToCart turns the current selections into a cart item and runs a pricing and nutrition
 * fetch through the same NetworkManager as the first load. validateAndProceed checks stock, the
 * free-customization limit and the item's own validation in that order, and only then emits a
 * result intent. The companion holds helpers for counting additions against the product's maximum,
 * summing group quantities, debouncing and building item labels.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.k_2
import androidx.lifecycle.viewModelScope
import app.availability.QuantityLimitCalculator
import app.ui.text.CallbackInvoker
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.composables.layout.modals.PlainText
import com.telneto.bread.common.composables.managers.CompleteWithIntentState
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarData2 as SnackbarData
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ProductComponentPersist
import com.telneto.bread.common.utils.ComponentResolver as CustomizationComponentMapper
import com.telneto.bread.common.utils.ModifierPricing
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderComposition as OrderItemCustomization
import com.telneto.bread.order.OrderMenuRepository
import com.telneto.bread.order.OrderScheduleRepository
import com.telneto.bread.order.model.CartItemFactory
import app.orderui.ComposeUtils
import app.availability.AvailabilityChecker2
import app.di2.DaggerAppComponent
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.location.SnackbarStyle

class CustomizationViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel(), k_2 {
   /**
    * Read only by hasReachedMaxAdditions; while it is null, maxAdditions is null there and that
    * check returns false.
    */
   var customization: CustomizationInformation? = null
   /**
    * Holds the job from the latest debounce call so the next call can cancel it.
    */
   var debounceJob: Job? = null
   /**
    * Runs both the initial customizations fetch and the pricing and nutrition fetch started by
    * addToCart.
    */
   val ingredientsDialogManager: NetworkManager = NetworkManager(viewModelScope)
   internal val ingredientsState: CustomizationsViewStateHolder = CustomizationsViewStateHolder()
   /**
    * Carries the completion event that validateAndProceed emits with the result intent.
    */
   val eventManager: NavigationManager = NavigationManager(viewModelScope)
   /**
    * Taken from the bundle's PRODUCT_COMPONENTS list, or an empty list when the bundle or key is
    * missing; validateAndProceed writes its result under the same key.
    */
   val productComponents: ArrayList<ProductComponentPersist>
   /**
    * Read straight from the saved state, not from the bundle, so it is null when the key is
    * absent; loadIngredients then checks against an empty list.
    */
   val selectedAllergens: ArrayList<String>?

   @Inject
   lateinit var schedulesAndQuantityRulesModel: OrderScheduleRepository

   @Inject
   lateinit var cartModel: OrderCartManager

   @Inject
   lateinit var cafeSelectionManager: CafeSelectionManager

   @Inject
   lateinit var currentCafeModel: CustomizationInfoLoader

   @Inject
   lateinit var menuService: NutritionRepository

   @Inject
   lateinit var menuModel: OrderMenuRepository

   @Inject
   lateinit var dataFactory: CustomizationsManager

   @Inject
   lateinit var priceFormatter: PriceFormatter

   @Inject
   lateinit var quantityLimitCalculator: QuantityLimitCalculator

   /**
    * Looked up from menuModel with the bundle's id; addToCart does nothing while it is null.
    */
   val optSet: OptSet?

   init {
      val bundle = savedStateHandle.get<Bundle>("EXTRA_BUNDLE")
      productComponents = bundle?.getParcelableArrayList<ProductComponentPersist>("PRODUCT_COMPONENTS") ?: ArrayList()
      // Bundle.getLong yields 0 for a missing key, and a missing bundle also gives 0, so the
      // lookup below always receives a number.
      val optSetId = bundle?.getLong("OPT_SET_ID_KEY") ?: 0L
      bundle?.getBoolean("IS_IGNORE_NUTRITION")
      bundle?.getString("ITEM_NAME")
      bundle?.getBoolean("com.telneto.bread.extra.VISUAL_CUSTOMIZATIONS", false) == true
      savedStateHandle.get<String>("CATEGORY_NAME")
      selectedAllergens = savedStateHandle.get<ArrayList<String>>("SELECTED_ALLERGEN")

      // Dependencies are pulled from the app component by hand
      val appComponent = TelnetoApp.getAppComponent() as DaggerAppComponent
      // Every lateinit field is assigned here before the fetch below starts; optSet must come
      // after menuModel, because the lookup reads it.
      this.schedulesAndQuantityRulesModel = appComponent.orderScheduleRepositoryProvider.get() as OrderScheduleRepository
      this.cartModel = appComponent.orderCartManagerProvider.get() as OrderCartManager
      this.cafeSelectionManager = appComponent.cafeSelectionManagerProvider.get() as CafeSelectionManager
      this.currentCafeModel = CustomizationInfoLoader(appComponent.orderMenuRepositoryProvider.get() as OrderMenuRepository)
      this.menuService = NutritionRepository(appComponent.menuServiceProvider.get() as MenuService)
      this.menuModel = appComponent.orderMenuRepositoryProvider.get() as OrderMenuRepository
      // The manager gets its own members through appComponent.inject before it is stored as
      // dataFactory.
      val customizationsManager = CustomizationsManager()
      appComponent.inject(customizationsManager)
      this.dataFactory = customizationsManager
      this.priceFormatter = PriceFormatter()
      this.quantityLimitCalculator = appComponent.quantityLimitCalculator()
      this.optSet = menuModel.findOptSet(optSetId)
      // Loading starts in init with the spinner off; both callbacks hold this view model, so they
      // can write into ingredientsState and the other fields set above.
      this.ingredientsDialogManager.start(
         ExecuteParams(
            { fetchCustomizations() },
            CustomizationCallback(this, 0),
            CustomizationCallback(this, 3),
            showLoadingSpinner = false
         )
      )
      // With no option set the title keeps whatever value the view state already had.
      if (optSet != null) {
         val name: String = optSet.name
         this.ingredientsState.viewState = ingredientsState.viewState.copy(productTitle = name)
      }
   }

   /**
    * Does nothing, and never hands onComplete on, unless both a cafe id and an option set are
    * present.
    */
   fun addToCart(onComplete: () -> Unit) {
      val currentCafe = this.menuModel.cafeIdProvider
      if (currentCafe != null) {
         val currentOptSet = this.optSet
         if (currentOptSet != null) {
            val customizationManager = this.dataFactory
            val currentOrderItem = customizationManager.currentOrderItem
            // The current components are stored as the originals before the cart item is built
            // from the same order item.
            customizationManager.originalProductComponents = currentOrderItem?.productComponents
            val orderItemCustomization = OrderItemCustomization(
               currentOrderItem, CustomizationComponentMapper(customizationManager.customizationInformation)
            )
            CartItemFactory()
            val cartItem: CartItem = CartItemFactory.fromSelections(currentOptSet, ArrayList(), orderItemCustomization)
            // Without current dynamic pricing rules no request is built, and the fetch lambda
            // below then returns null instead of calling fetchNutrition.
            val pricingContext = DynamicPricing.currentRules?.context
            val request = if (pricingContext != null) {
               DynamicNutritionAndPricingRequest(pricingContext, listOf(cartItem))
            } else {
               null
            }
            // The same NetworkManager as the initial load runs this fetch; onComplete is wrapped
            // and passed as the fourth ExecuteParams argument.
            this.ingredientsDialogManager
               .start(
                  ExecuteParams(
                     { request?.let { fetchNutrition(this, currentCafe, it) } },
                     CustomizationCallback(this, 1),
                     CustomizationCallback(this, 2),
                     { CallbackInvoker(7, onComplete)() },
                     showLoadingSpinner = false
                  )
               )
         }
      }
   }

   /**
    * Shows a modal with one accept button whose action holds this view model.
    */
   fun showFetchError() {
      val modal = ModalData(
         description = PlainText(StringResource(R.string.customizations_fetch_error)),
         acceptButton = Action(
            StringResource(R.string.okay),
            action = CustomizationAction(this, 1)
         )
      )
      ModalController.show(modal)
   }

   /**
    * The checks run in a fixed order, and each failure returns early, so only the first problem
    * found is reported.
    */
   fun validateAndProceed() {
      val customizationsManager = dataFactory
      val stockedOutComponents = customizationsManager.currentOrderItem?.productComponents?.filter { component ->
         val variant = component.variant
         // A component without a variant has null availability and never counts as stocked out.
         val availability = if (variant != null) {
            AvailabilityChecker2.getItemAvailability(
               variant.itemId, customizationsManager.schedulesAndQuantityRulesModel.scheduleAndStockout
            )
         } else {
            null
         }
         availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
      }
      val stockedOutNames: List<String> = stockedOutComponents?.mapNotNull { it.variant?.name } ?: emptyList()

      if (stockedOutNames.isNotEmpty()) {
         SnackbarManager.sendSnackbar(
            SnackbarData(StringResource(R.string.not_available_stockedout_ingredient_msg), SnackbarStyle.DARK)
         )
         return
      }
      // Stock is checked before this, so a stocked-out ingredient is reported even when the free
      // limit is also exceeded.
      if (!this.dataFactory.isWithinFreeCustomizations()) {
         this.showLimitExceeded()
         return
      }
      val validation = this.dataFactory.currentOrderItem?.validate()
      // Only a cancelable validation result completes the screen; the intent carries the
      // customized flag and the persist list, which is the form init reads back.
      if (validation?.cancelable == true) {
         val intent = Intent()
         val persistList = this.dataFactory.currentOrderItem?.toPersistList()
         intent.putExtra(
            "PRODUCT_IS_CUSTOMIED", this.dataFactory.currentOrderItem?.isCustomized as Serializable?
         )
         intent.putParcelableArrayListExtra("PRODUCT_COMPONENTS", persistList)
         this.eventManager.emit(CompleteWithIntentState(intent))
         return
      }
      // Reached when validation is null or not cancelable; with no current order item, validation
      // is null and a null text is passed to StringResource.
      SnackbarManager.sendSnackbar(
         SnackbarData(StringResource(validation?.text), SnackbarStyle.DARK)
      )
   }

   fun refreshProduct() {
      // Runs the group-label update in viewModelScope and hands it the launched coroutine's scope.
      viewModelScope.launch(block = { UpdateGroupLabelsAction(this@CustomizationViewModel)(this) })
   }

   /**
    * Rebuilds the included-ingredients list from the current order item's components and leaves
    * the state unchanged when there are none.
    */
   fun loadIngredients(startIndexOfIncludedIngredientsRow: Int?) {
      val productComponentList = dataFactory.currentOrderItem?.productComponents
      if (productComponentList != null) {
         val customizationsManager = this.dataFactory
         val ingredients = productComponentList.toList()
         val allergensList = this.selectedAllergens?.toList() ?: emptyList()

         val ingredientItems = ingredients.map { component ->
            val imageLoader = customizationsManager.imageLoader
            val imageKey = component.defaultVariantImageKey ?: ""
            // A component with no default image key gets an empty key; the drawable given next is
            // the fallback image.
            val imageUri: Uri = imageLoader.buildImageUri(imageKey, customizationsManager.imageLoader.ingredientImageUri)
            val image = AsyncImageData(imageUri, "Image of ingredient", R.drawable.missing_image_ingredients)
            val availabilityResolver = customizationsManager.availabilityResolver
            // A component without a variant is checked under item id 0.
            val variantItemId = component.variant?.itemId ?: 0L
            val isOutOfStock = AvailabilityChecker2.getItemAvailability(
               variantItemId, customizationsManager.schedulesAndQuantityRulesModel.scheduleAndStockout
            ) == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
            val modifierItem: ModifierItem? = customizationsManager.findModifierItem(
               component.modifierGroup?.modGroupId ?: 0L, component.variant?.itemId ?: 0L
            )
            // Out-of-stock rows show the out-of-stock text and no price; in-stock rows show the
            // plus price for the component's quantity.
            val priceText: String? = if (!isOutOfStock) {
               ModifierPricing()
               ModifierPricing.formatPlusPrice(component.variant, modifierItem, component.quantity)
            } else {
               null
            }
            val outOfStockText = if (isOutOfStock) StringResource(R.string.out_of_stock) else null
            // A row is marked as an allergen conflict only when the modifier item reports at least
            // one conflicting name among the selected allergens.
            val conflictingAllergens = modifierItem?.getConflictingAllergenNames(allergensList)
            // The last flag is true only when a modifier group exists and is not a single-item
            // group; a null group gives false.
            ProductComponentView(
               component.productComponentName,
               component.variant?.itemId ?: 0L,
               component.modifierGroup?.modGroupId,
               modifierItem?.itemId,
               image,
               priceText,
               outOfStockText,
               isOutOfStock,
               !conflictingAllergens.isNullOrEmpty(),
               component.modifierGroup?.isSingleItemGroup == false
            )
         }

         // sortedWith is stable, so the second comparator sets the final order, and rows it treats
         // as equal keep the order from the out-of-stock sort.
         val sortedList = ingredientItems
            .sortedWith(OutOfStockDescComparator())
            .sortedWith(AllergenConflictDescComparator())
         // Only the row names reach the view state; the other ProductComponentView fields are
         // built but not stored here.
         val ingredientsListState = ComposeUtils.toState(sortedList.map { it.name })
         this.ingredientsState.viewState = ingredientsState.viewState.copy(includedIngredients = ingredientsListState)
         // The start index is written only for values of 0 or more; null or negative values keep
         // the previous index.
         if (startIndexOfIncludedIngredientsRow != null && startIndexOfIncludedIngredientsRow > -1) {
            this.ingredientsState.viewState = ingredientsState.viewState.copy(
               startIndexOfIncludedIngredientsRow = mutableIntStateOf(startIndexOfIncludedIngredientsRow)
            )
         }
      }
   }

   fun refreshIngredients() {
      // Runs the modifier-group refresh in viewModelScope and hands it the launched coroutine's
      // scope.
      viewModelScope.launch(block = { RefreshModifierGroupsAction(this@CustomizationViewModel)(this) })
   }

   fun showMessage(@StringRes messageId: Int) {
      SnackbarManager.sendSnackbar(
         SnackbarData(
            StringResource(messageId, this.dataFactory.getMaxCustomizations()),
            SnackbarStyle.DARK
         )
      )
   }

   fun showLimitExceeded() {
      val messageId: Int
      // The modifier-cap flag on dataFactory's cafe model decides which limit message is shown.
      if (this.dataFactory.currentCafeModel.isModifierCapTestEnabled) {
         messageId = R.string.modification_limit_exceeded
      } else {
         messageId = R.string.customization_limit_exceeded
      }

      this.showMessage(messageId)
   }

   companion object {
      @JvmStatic
      fun hasReachedMaxAdditions(viewModel: CustomizationViewModel): Boolean {
         val currentOrderItem = viewModel.dataFactory.currentOrderItem
         val componentMapper = CustomizationComponentMapper(viewModel.customization)
         val addedByDefaultComponents = ArrayList<ProductComponent>()
         Logger.tag(OrderItemCustomization::class.java.simpleName)
         val defaultComponents: List<ProductComponent>? = componentMapper.getDefaultComponents()
         val orderComponents: List<ProductComponent>? = currentOrderItem?.productComponents

         // Quantity-based items with a free allowance are split into their free and regular variants
         val addedComponentsInOrder = ArrayList<ProductComponent>()
         if (orderComponents != null) {
            for (component in orderComponents) {
               // Components missing a variant, a parent modifier item or a parent group are
               // skipped here and never reach the count.
               val variant = component.variant ?: continue
               val parentModifierItem = variant.parentModifierItem ?: continue
               val parentModifierGroup = parentModifierItem.parentModifierGroup ?: continue
               if (parentModifierGroup.freeAllowedFlag && parentModifierItem.isModItemBasisQuantity
                  && !variant.isVariantTypeNo
               ) {
                  // With freeAllowed 2 and quantity 5, this adds the free variant with quantity 2
                  // and the regular variant with quantity 3; with no free variant, all 5 go to the
                  // regular variant.
                  var quantity = component.quantity
                  val freeQuantity = Math.min(parentModifierItem.freeAllowed, quantity)
                  if (freeQuantity > 0) {
                     val freeVariant = parentModifierItem.freeVariant
                     if (freeVariant != null) {
                        addedComponentsInOrder.add(ProductComponent(freeVariant, freeQuantity))
                        quantity -= freeQuantity
                     }
                  }
                  if (quantity > 0) {
                     val regularVariant = parentModifierItem.regularVariant
                     if (regularVariant != null) {
                        addedComponentsInOrder.add(ProductComponent(regularVariant, quantity))
                     }
                  }
                  continue
               }
               addedComponentsInOrder.add(component)
            }
         }

         val addedComponents = addedComponentsInOrder.toMutableList()
         val removedDefaultComponents = defaultComponents?.toMutableList()

         // Default components still present in the order are neither added nor removed
         if (defaultComponents != null) {
            for (defaultComponent in defaultComponents) {
               val variant = defaultComponent.variant
               // Each default is matched to a component in the split list through its parent
               // modifier item; a default with no match stays in removedDefaultComponents.
               val rootProductComponent = variant?.parentModifierItem?.getRootProductComponent(addedComponentsInOrder)
               if (rootProductComponent != null) {
                  removedDefaultComponents?.remove(defaultComponent)
                  // A match with a different variant is only dropped from the removed list; a
                  // same-variant match is recorded as kept, and it leaves the added list when its
                  // quantity equals the default's.
                  if (rootProductComponent.variant == variant) {
                     addedByDefaultComponents.add(rootProductComponent)
                     rootProductComponent.variant?.parentModifierItem?.isModItemBasisQuantity
                     if (rootProductComponent.quantity == defaultComponent.quantity) {
                        addedComponents.remove(rootProductComponent)
                     }
                  }
               }
            }
         }
         if (addedComponents.isNotEmpty()) {
         }
         if (removedDefaultComponents != null && removedDefaultComponents.isNotEmpty()) {
         }

         var variableQtyModifierItemsInOrder = 0
         // Each remaining component adds 1 when its variant is an extra, then adds its quantity
         // when its parent item is quantity-based, or otherwise adds 1 when its parent item is not
         // a default; an extra on a quantity-based item with quantity 2 adds 3.
         for (component in addedComponents) {
            val variant = component.variant
            if (variant != null && variant.isVariantTypeExtra) {
               variableQtyModifierItemsInOrder++
            }
            val parentModifierItem = variant?.parentModifierItem
            if (parentModifierItem != null && parentModifierItem.isModItemBasisQuantity) {
               variableQtyModifierItemsInOrder += component.quantity
            } else if (parentModifierItem != null && !parentModifierItem.isDefault) {
               variableQtyModifierItemsInOrder++
            }
         }

         // A kept default whose quantity differs from its default is still counted above, so its
         // defaultQuantity is subtracted here. With default 2 and quantity 3, that subtracts 2 from
         // the 3 already counted above for a net 1. Equal quantities were not counted and add 0.
         for (component in addedByDefaultComponents) {
            val parentModifierItem = component.variant?.parentModifierItem
            if (parentModifierItem != null && parentModifierItem.isModItemBasisQuantity && component in addedComponents) {
               variableQtyModifierItemsInOrder -= parentModifierItem.defaultQuantity
            }
         }

         // Each default missing from the order lowers the count by one.
         if (removedDefaultComponents != null) {
            variableQtyModifierItemsInOrder -= removedDefaultComponents.size
         }

         val maxAdditions = viewModel.customization?.product?.maxAdditions
         // With maxAdditions 3 and a count of 3, this returns true, because reaching the maximum
         // counts as reached.
         return maxAdditions != null && variableQtyModifierItemsInOrder >= maxAdditions
      }

      @JvmStatic
      fun updateQuantityTotal(viewModel: CustomizationViewModel, modifierItemSelectedModel: ModifierGroupView) {
         val quantityTotal = modifierItemSelectedModel.totalQuantityOfAllItems
         val list = viewModel.ingredientsState.viewState.customizationsData.value[modifierItemSelectedModel]
         var total = 0
         if (list != null) {
            for (modifierItemView in list) {
               total += modifierItemView.quantity?.value ?: 0
            }
         }
         quantityTotal.intValue = total
      }

      /** Runs [action] in the view model's scope: the screen's taps hand their work here. */
      @JvmStatic
      fun launchAction(viewModel: CustomizationViewModel, action: suspend () -> Unit) {
         viewModel.viewModelScope.launch { action() }
      }

      @JvmStatic
      fun debounce(viewModel: CustomizationViewModel, action: (Throwable?) -> Unit) {
         // Cancelling the previous job first means that, out of several calls made close together,
         // only the last one's action can still run; the action always receives null.
         viewModel.debounceJob?.cancel(null)
         viewModel.debounceJob = viewModel.viewModelScope.launch { delayedAction(200L) { action(null) } }
      }

      @JvmStatic
      fun updateItemLabel(modifierItem: ModifierItem, modifierItemView: ModifierItemView) {
         val qty = modifierItemView.quantity?.value ?: 0
         val label: String? = if (modifierItemView.isSelected.value && modifierItemView.isModItemBaseQuantity && qty > 0) {
            "(" + modifierItemView.quantity?.value + ") " + modifierItem.name
         } else {
            modifierItem.name
         }

         modifierItemView.name = ComposeUtils.toState(label ?: "")
      }
   }
}
