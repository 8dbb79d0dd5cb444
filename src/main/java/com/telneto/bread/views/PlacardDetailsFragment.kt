/*
 * Drives a product detail screen: it binds the header, action palette, ingredient and nutrition
 * sections, and the add, combo, favorite, customize and special-instructions controls, then turns
 * the user's choices into model, cart or combo-cart changes. onCreate fills its services from the
 * app component and loads the presenter's model according to the source. onViewCreated binds the
 * views that every other method reads. onResume redraws cached data or starts a fetch, and
 * registers with AppEventBus until onPause. Child activities answer through onActivityResult under
 * request codes 0, 22 and 28, and sageSource selects the branch in most methods.
 */
package com.telneto.bread.views

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.common.util.CollectionUtils
import com.telneto.bread.BaseOmniFragment
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.Favorite
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.ModifierGroup
import com.telneto.bread.common.models.ModifierItem
import com.telneto.bread.common.models.Nutrient
import com.telneto.bread.common.models.OptSet
import com.telneto.bread.common.models.PlacardSource
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.ProductComponent
import com.telneto.bread.common.models.ProductComponentPersist
import com.telneto.bread.common.models.SideItem
import com.telneto.bread.common.models.UpsellItem
import com.telneto.bread.common.models.Variant
import com.telneto.bread.common.views.OmniAppBar
import com.telneto.bread.common.views.TelnetoTextView
import com.telneto.bread.fetchtasks.PlacardDetailsFetchTask

import app.adapters.IngredientAdapter
import app.shared.core.bus.CartButtonAnimationFinishEvent
import app.shared.core.bus.RemoveFavoritesFailedEvent
import app.shared.core.contracts.PlacardActionsView
import app.shared.core.contracts.PlacardCustomizationView
import app.shared.core.contracts.PlacardView
import com.telneto.bread.features.cart.CartManager
import app.shared.core.data.ComboCartManager
import app.shared.core.data.DataManager
import com.telneto.bread.features.menu.managers.MenuManager
import app.shared.core.data.PlacardFetchCallback
import app.shared.core.data.PlacardModelRegistry
import app.shared.core.data.PlacardResultCallback
import app.shared.core.data.UpsellDrawerData
import app.di2.DaggerAppComponent as AppComponent
import app.shared.core.presenters.PlacardDetailsPresenter
import app.shared.core.services.analytics.AnalyticsManager
import app.shared.core.services.customization.PlacardService
import app.shared.core.services.events.CartExceptionEvent
import app.shared.core.services.events.CartUpdateFailedEvent
import app.shared.core.services.events.ComboUpdatedEvent
import app.shared.core.services.features.FavoritesFeatureManager
import app.shared.core.services.handlers.UiHandler
import app.shared.core.services.tasks.FetchTasks
import app.shared.core.ui.animation.HeightAnimator
import app.shared.core.ui.helpers.AccessibilityUtil
import app.shared.core.ui.helpers.AppAlertDialog
import app.shared.core.ui.helpers.AppEventBus
import app.shared.core.ui.helpers.CustomizationTextHelper
import app.shared.core.ui.helpers.PlacardHelper
import com.telneto.bread.order.model.PriceCalculator
import com.telneto.bread.common.utils.SnackbarHelper
import app.shared.core.ui.helpers.TextChecker
import app.shared.core.ui.listeners.ActionDrawerHelper
import app.shared.core.ui.listeners.ActionDrawerListener
import app.shared.core.ui.listeners.ActionPaletteClickListener
import app.click.SingleClickListener
import app.shared.core.ui.types.CartItemType
import app.location.SnackbarStyle
import app.availability.AvailabilityChecker
import com.telneto.bread.common.utils.ImageLoader
import d.f.a.b.b
import lib.common.util.ext.PlacardExtensions

import java.math.BigDecimal

import javax.inject.Inject

/**
 * The fragment is itself the palette click listener, the scroll listener and the drawer listener,
 * so the action palette, the scroll view and PlacardActionDrawer call straight back into the
 * override methods below.
 */
open class PlacardDetailsFragment : BaseOmniFragment(), PlacardView, ActionPaletteClickListener,
    NestedScrollView.OnScrollChangeListener, PlacardActionsView, PlacardCustomizationView, ActionDrawerListener {
    lateinit var backArrow: ImageButton
    @JvmField
    var placardId: Long = 0
    lateinit var endImageButton: ImageButton
    @JvmField
    var subCategoryComboId: Long = 0
    lateinit var product_text: TelnetoTextView
    @JvmField
    var mSelectedThirdLayoutSubMenuOption = 0
    lateinit var cost_calories_text: TelnetoTextView
    @JvmField
    var mSelectedSecondLayoutSubMenuOption = 0
    /**
     * Kept so populateIngredients can check whether this dialog is still showing and not stack a
     * second unavailable-ingredients dialog on top of it.
     */
    var ingredientsUnavailableDialog: AppAlertDialog? = null
    @JvmField
    var mSelectedFirstLayoutSubMenuOption = 0
    /**
     * Created in onCreate; PlacardSizeClickListener dismisses it before it opens the size drawer.
     */
    lateinit var sizeDialog: AppAlertDialog
    /**
     * Written for each group while populateActionPalette loops. The spreads click listener uses
     * the loop index captured when the listener is created.
     */
    @JvmField
    var modifierGroupIndex = 0
    lateinit var thumbnail: SimpleDraweeView
    @JvmField
    var mPlacardDataAvailable = false
    lateinit var youPickOneButton: SimpleDraweeView
    /**
     * Set when the user picks a size or returns from special instructions; together with a visible
     * customized label it makes the back arrow ask for confirmation before leaving.
     */
    @JvmField
    var manuallyHitsApi = false
    lateinit var youPickTwoImage: SimpleDraweeView
    /**
     * Set by the special-instructions result; only then does the add-to-combo click copy
     * preparedFor and specialInstructions onto the matching combo item.
     */
    @JvmField
    var specialInstructionsUpdated = false
    lateinit var youPickTwoButton: ImageView
    /**
     * True once the size entry has taken the first palette slot, which pushes a prepared group
     * into the second slot instead.
     */
    @JvmField
    var firstLayoutUsed = false
    lateinit var itemImage: SimpleDraweeView
    /**
     * Holds the app bar thumbnail's original layout height, saved before onViewCreated shrinks the
     * thumbnail to 0 so that onScrollChange can scale it back up.
     */
    @JvmField
    var thumbnailWidth = 0
    lateinit var actionPalette: ActionPaletteView
    /**
     * Read from CATEGORY_NAME with an empty default; onCreate compares it with a fixed category
     * name to set youPickTwo, and launchCustomizationView forwards it to the customization screen.
     */
    var sageCategoryName: String? = null
    lateinit var mProteinUpsellView: ProteinUpsellView
    lateinit var customizeButton: CustomizeButtonView
    lateinit var addToOrderButton: AddToOrderButtonView
    var addToOrderOnClickListener: View.OnClickListener? = null
    lateinit var addTocombo: AddButtonView
    lateinit var add_special_instructions_text: TelnetoTextView
    lateinit var curated_item_body: TelnetoTextView
    lateinit var item_body: TelnetoTextView
    lateinit var ingredient_container: LinearLayout
    lateinit var ingredient_title: TelnetoTextView
    lateinit var ingredient_list: RecyclerView
    lateinit var detailed_ingredients_container: LinearLayout
    lateinit var textview_detailed_ingredients: TextView
    lateinit var detailed_ingredients_expand_container: LinearLayout
    lateinit var see_all_detailed_ingredients: TelnetoTextView
    lateinit var down_arrow_ingredients: ImageView
    lateinit var mDetailedIngredientsHeight: HeightAnimator
    lateinit var nutrition_container: LinearLayout
    lateinit var nutrition_list: LinearLayout
    lateinit var nutrient_info_expand_container: LinearLayout
    lateinit var see_more_nutrients_tv: TelnetoTextView
    lateinit var down_arrow_nutrients: ImageView
    /**
     * ColorDrawable whose alpha onScrollChange sets from the scroll ratio before assigning it as
     * the app bar background.
     */
    lateinit var mAppBarBackground: Drawable
    lateinit var scrollview_placard_details: NestedScrollView
    /**
     * Overlay added to the window's decor view on the first eligible resume; its got-it button and
     * the favorites button both remove it from that decor view.
     */
    var mCoachmarkLayout: PlacardDetailsCoachmarkLayout? = null
    /**
     * Filled by PlacardSizeClickListener just before the size drawer opens;
     * getIndexOfOptSetInArray reads it with a non-null assertion.
     */
    var optSets: List<OptSet>? = null
    var modifierItems: List<ModifierItem>? = null
    /**
     * Where the placard was opened from, read from PLACARD_SOURCE; a successful favorite save
     * switches it to FAVORITE, and the add-to-order click resets it from the arguments.
     */
    var sageSource: PlacardSource? = null
    /**
     * Left pointing at the last modifier group visited by populateActionPalette.
     */
    var selectedModifierGroup: ModifierGroup? = null
    var firstComboItem: CartItem? = null
    var secondComboItem: CartItem? = null
    var comboItem: CartItem? = null
    var mTitle: String? = null
    var mSubcategoryName: String? = null
    var spreadQuantityText: String? = null
    var spreadQuantityDescription: String? = null
    var mStockoutTitle: String? = null
    var preparedFor: String? = null
    var specialInstructions: String? = null
    lateinit var mContext: Context
    lateinit var placardArguments: Bundle
    lateinit var parentManager: FragmentManager
    var mViewModel: PlacardDetailsPresenter? = null
    var ingredientAdapter: IngredientAdapter? = null
    lateinit var appBar: OmniAppBar
    /**
     * Full nutrient list that the see-all toggle in onResume chooses between showing whole or cut
     * to its first five entries.
     */
    var nutritionBlocks: MutableList<Nutrient> = ArrayList()

    @Inject
    lateinit var availabilityChecker: AvailabilityChecker

    @Inject
    lateinit var customizationTextHelper: CustomizationTextHelper

    @Inject
    lateinit var cartManager: CartManager

    @Inject
    lateinit var comboCartManager: ComboCartManager

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var accessibilityUtil: AccessibilityUtil

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var menuManager: MenuManager

    @Inject
    lateinit var placardHelper: PlacardHelper

    @Inject
    lateinit var favoritesFeatureManager: FavoritesFeatureManager

    @Inject
    lateinit var actionDrawerHelper: ActionDrawerHelper

    @Inject
    lateinit var mSnackbarHelper: SnackbarHelper

    @Inject
    lateinit var textChecker: TextChecker

    @Inject
    lateinit var priceCalculator: PriceCalculator

    /**
     * Only the prepared group is handled here. The previous prepared item's default variant is
     * removed from the component manager and the new item's default variant added, each as a
     * quantity 1 component, and the manager is stored back on the model. Its persisted list is
     * then converted through the model's componentConverter so the model's product components
     * match the manager; without a converter setProductComponents is skipped.
     */
    override fun onModifierItemSelected(item: ModifierItem, group: String) {
        val manager = getViewModel().productComponentManager
        if ("prepared" == group) {
            actionPalette.firstLayoutValue.text = item.name
            val defaultVariant = getViewModel().preparedModifierItem.defaultVariant
            val removedComponent = if (defaultVariant != null) ProductComponent(defaultVariant, 1) else null
            // Removal finds the component by equality with a freshly built quantity 1 component of
            // the same variant.
            manager.components.remove(removedComponent)
            manager.notifyChanged()
            val itemDefaultVariant = item.defaultVariant
            manager.addComponent(if (itemDefaultVariant != null) ProductComponent(itemDefaultVariant, 1) else null)
            manager.notifyChanged()
            getViewModel().model.preparedModifierItem = item
            getViewModel().model.productComponentManager = manager
            val persistList = manager.toPersistList()
            val model = getViewModel().model
            val converter = model.componentConverter
            if (converter != null) {
                model.setProductComponents(converter.toProductComponents(persistList))
            }
        }
    }

    /**
     * The second palette slot can show a side, a spread or a prepared choice, so the title check
     * keeps a side pick from being applied while that slot shows something else. The side with the
     * matching itemId becomes selectedSide, then the price is recomputed with the side price; the
     * label is updated even if no side id matched.
     */
    override fun onSideItemSelected(item: SideItem) {
        if (actionPalette.secondLayoutTitle.text.toString() == getString(R.string.action_palette_side)) {
            val itemId = item.itemId
            val model = getViewModel().model
            for (sideItem in model.sides.sideItems) {
                if (itemId == sideItem.itemId) {
                    model.selectedSide = sideItem
                    model.updateSideSelection()
                    break
                }
            }
            model.updatePrice(model.price, model.sidePrice)
            actionPalette.secondLayoutValue.text = item.name
        }
    }

    /**
     * Commits the current selection in one of three ways chosen by source: hand the combo item
     * back to the caller, rewrite existing cart lines, or add a new cart item.
     */
    fun addToOrder(source: PlacardSource?) {
        if (source == PlacardSource.COMBO) {
            // COMBO: the combo cart item goes back as the activity result with
            // SUB_CATEGORY_COMBO_ID and CART_ITEM, and the back arrow is hidden before the screen
            // exits.
            val item = getViewModel().comboCartItem
            val intent = Intent()
            intent.putExtra("SUB_CATEGORY_COMBO_ID", subCategoryComboId)
            intent.putExtra("CART_ITEM", item)
            backArrow.visibility = View.GONE
            activity!!.setResult(Activity.RESULT_OK, intent)
            activity!!.onBackPressed()
        } else if (source == PlacardSource.CART) {
            val model = getViewModel().model
            val sequenceNumbers = model.sequenceNumbers
            // Editing existing cart lines: originalQuantity is the count the screen opened with,
            // and quantity is the count the user now chose.
            if (sequenceNumbers != null && !sequenceNumbers.isEmpty()) {
                val originalQuantity = model.originalQuantity
                val quantity = model.quantity
                if (originalQuantity == quantity) {
                    model.cartManager.updateCartItems(model.createCartItems(originalQuantity))
                } else if (quantity > originalQuantity) {
                    val updatedItems = model.createCartItems(originalQuantity)
                    val addedItems = ArrayList<CartItem>()
                    for (i in 0 until model.quantity - model.originalQuantity) {
                        addedItems.add(model.createCartItem().setQuantity(1))
                    }
                    val queue = model.cartManager.pendingItems
                    queue.items.clear()
                    queue.items.addAll(addedItems)
                    model.cartManager.updateCartItems(updatedItems)
                } else {
                    // Shrinking, for example 4 to 1: itemsToRemove starts at 3, and the loop
                    // collects up to three cart items whose id equals the original's, whose
                    // composition is absent or equal, and whose total price matches. The one
                    // remaining line is built with createCartItems(1).
                    var itemsToRemove = originalQuantity - quantity
                    val removedItems = ArrayList<CartItem>()
                    @Suppress("UNCHECKED_CAST")
                    for (item in PlacardExtensions.getCartItems(model.cartManager) as ArrayList<CartItem>) {
                        val noComposition = item.composition == null
                        if (itemsToRemove > 0 && item.id == model.originalCartItem.id
                            && (noComposition || item.composition.equals(model.originalCartItem.composition))
                            && item.totalPrice.equals(model.originalCartItem.totalPrice)) {
                            removedItems.add(item)
                            itemsToRemove--
                        }
                    }
                    val remainingItems = model.createCartItems(model.quantity)
                    val modelCartManager = model.cartManager
                    val originalItem = model.originalCartItem
                    // The replacement lines and the replaced item are stored on the cart manager
                    // ahead of the removeItems call, which is made with both flags false.
                    modelCartManager.replacementItems = remainingItems
                    modelCartManager.replacedItem = originalItem
                    modelCartManager.removeItems(removedItems, false, false)
                }
            } else {
                // No sequence numbers: the item is added as a new product line.
                model.cartManager.addItem(model.createCartItem(), 0L, CartItemType.PRODUCT)
            }
        } else {
            // Any other source: with an active order the item is added with the cart animation;
            // otherwise it is parked as the pending cart item.
            val model = getViewModel().model
            val item = model.createCartItem()
            if (model.cartManager.hasActiveOrder()) {
                model.cartManager.addItemAndAnimate(item, true, CartItemType.PRODUCT)
            } else {
                model.cartManager.setPendingCartItem(item)
            }
        }
    }

    /**
     * Replaces every nutrition row with one inflated row per nutrient; the see-all toggle calls it
     * with either the full list or its first five entries.
     */
    fun buildNutrientList(nutrientList: List<Nutrient>) {
        nutrition_list.removeAllViews()
        for (nutrient in nutrientList) {
            val nutritionCell = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.list_item_nutrition, nutrition_list, false)
            nutritionCell.findViewById<TelnetoTextView>(R.id.nutrition_type).text = nutrient.name
            val nutrientValue = nutritionCell.findViewById<TelnetoTextView>(R.id.nutrition_value)
            // The value is cut to an integer with toInt, so 12.9 becomes 12 before formatting. For
            // the Cal unit the same format is reused for the content description with the unit
            // spelled out as calories, so screen readers speak the full word.
            val value = nutrient.value.toInt()
            val unit = nutrient.unit
            val nutrientFormatted = String.format(getString(R.string.nutrient_with_unit), value, unit)
            if (unit.equals("Cal")) {
                nutrientValue.contentDescription = String.format(
                    getString(R.string.nutrient_with_unit), value, "calories"
                )
            }
            nutrientValue.text = nutrientFormatted
            nutrition_list.addView(nutritionCell)
        }
    }

    /**
     * Closes the screen with RESULT_OK only when the host is PlacardDetailsActivity; with any
     * other host it does nothing. The upsell handler calls it when no drawer is shown.
     */
    fun finishActivity() {
        val activity = activity
        if (activity is PlacardDetailsActivity) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.onBackPressed()
        }
    }

    /**
     * Re-enables the Update button that onViewCreated disables for CART; it runs right before
     * customization is launched from the customize button or from the unavailable-ingredients
     * dialog.
     */
    fun updateAddToOrderAndComboButtonContent() {
        if (sageSource == PlacardSource.CART) {
            addToOrderButton.setText("Update")
            addToOrderButton.visibility = View.VISIBLE
            addToOrderButton.isEnabled = true
            addToOrderButton.updateEnabledStyle(true)
        }
    }

    /**
     * Creates the presenter lazily with this fragment as its view; onCreate already builds one, so
     * later calls return that same instance.
     */
    fun getViewModel(): PlacardDetailsPresenter {
        if (mViewModel == null) {
            mViewModel = PlacardDetailsPresenter(mContext, this)
        }
        return mViewModel!!
    }

    /**
     * Maps the selected opt set to its position in optSets, falling back to 0 when nothing is
     * selected or its id is absent. Example: ids 11, 12 and 13 with 13 selected give index 2.
     */
    fun getIndexOfOptSetInArray(): Int {
        val sets = optSets!!
        val optSetIds = ArrayList<Long>()
        for (i in 0..sets.size - 1) {
            optSetIds.add(sets[i].itemId)
        }
        val itemId: Long = if (getViewModel().selectedOptSet != null) {
            getViewModel().selectedOptSet.itemId
        } else {
            0L
        }
        return if (optSetIds.contains(itemId)) optSetIds.indexOf(itemId) else 0
    }

    /**
     * Fills up to three palette slots: the first for size or prepared, the second for side, spread
     * or prepared, the third for quantity. setSpreadComponent calls this again, so it can run
     * several times while one screen is built.
     */
    open fun populateActionPalette() {
        val placard = getViewModel().placard
        // COMBO shows only the size slot, and it hides the whole palette when the placard has no
        // palette or no opt set is selected.
        if (sageSource == PlacardSource.COMBO) {
            if (placard != null && placard.actionPalette != null && getViewModel().selectedOptSet != null) {
                actionPalette.firstLayout.visibility = View.VISIBLE
                actionPalette.firstLayoutTitle.setText(R.string.action_palette_size)
                actionPalette.firstLayoutValue.text = getViewModel().selectedOptSet.portion.toString()
                actionPalette.firstLayoutValue.invalidate()
                actionPalette.setFirstLayoutActionPalette(placard.actionPalette)
            } else {
                actionPalette.visibility = View.GONE
            }
        } else {
            val information = getViewModel().customizationInformation
            actionPalette.thirdLayout.visibility = View.VISIBLE
            actionPalette.thirdLayoutTitle.setText(R.string.action_palette_quantity)
            actionPalette.thirdLayoutValue.text = getViewModel().model.quantity.toString()
            actionPalette.thirdLayoutValue.invalidate()
            // A side is shown only when the customization information has sides and those sides
            // carry their own palette.
            if (information != null && information.hasSides() && information.sides.actionPalette != null) {
                actionPalette.secondSeparator.visibility = View.VISIBLE
                actionPalette.secondLayout.visibility = View.VISIBLE
                actionPalette.secondLayoutTitle.setText(R.string.action_palette_side)
                actionPalette.secondLayoutValue.text = getViewModel().selectedSide.name.toString()
                actionPalette.secondLayoutValue.invalidate()
                actionPalette.setSecondLayoutActionPalette(information.sides.actionPalette)
            }
            // Size takes the first slot when the placard has a palette and an opt set is selected;
            // firstLayoutUsed records this so a prepared group later falls to the second slot.
            if (placard != null && placard.actionPalette != null && getViewModel().selectedOptSet != null) {
                actionPalette.firstSeparator.visibility = View.VISIBLE
                actionPalette.firstLayout.visibility = View.VISIBLE
                actionPalette.firstLayoutTitle.setText(R.string.action_palette_size)
                actionPalette.firstLayoutValue.text = getViewModel().selectedOptSet.portion
                actionPalette.firstLayoutValue.invalidate()
                actionPalette.setFirstLayoutActionPalette(placard.actionPalette)
                firstLayoutUsed = true
            }
            // Each modifier group is checked for a named palette group. Spreads and prepared are
            // drawn and counted in handledGroups; any other name, and any group without a palette
            // group, is skipped and not counted.
            if (information != null) {
                var handledGroups = 0
                var i = 0
                while (i < information.modifierGroups.size) {
                    selectedModifierGroup = information.modifierGroups[i] as ModifierGroup
                    val group = selectedModifierGroup!!
                    modifierGroupIndex = i
                    val groupPalette = group.actionPalette
                    if (groupPalette != null && groupPalette.group != null) {
                        val groupName = groupPalette.group
                        // A spreads group takes the second slot, replacing a side written above.
                        // Its value is the quantity prefix plus the spread name, or the add label
                        // when no spread is selected. Tapping it opens customization with
                        // MODIFIER_GROUP_INDEX set to this group's position.
                        if (groupName == "spreads") {
                            actionPalette.secondSeparator.visibility = View.VISIBLE
                            actionPalette.secondLayout.visibility = View.VISIBLE
                            actionPalette.secondLayoutTitle.text = selectedModifierGroup!!.name
                            if (getViewModel().selectedSpread != null) {
                                val spreadText = spreadQuantityText + getViewModel().selectedSpread.name
                                actionPalette.secondLayoutValue.text = spreadText
                                actionPalette.secondLayoutValue.contentDescription =
                                    spreadQuantityDescription + getViewModel().selectedSpread.name
                            } else {
                                actionPalette.secondLayoutValue.text = getString(R.string.add)
                                actionPalette.secondLayoutValue.contentDescription = getString(R.string.add)
                            }
                            actionPalette.secondLayoutValue.invalidate()
                            val spreadsGroupIndex = i
                            actionPalette.secondLayout.setOnClickListener(object : SingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    val index = spreadsGroupIndex
                                    val intent = Intent(activity, PlacardCustomizeActivity::class.java)
                                    intent.putExtra("MODIFIER_GROUP_INDEX", index)
                                    launchCustomizationView(intent)
                                }
                            })
                            actionPalette.setSecondLayoutActionPalette(selectedModifierGroup!!.actionPalette)
                        } else if (groupName == "prepared") {
                            if (firstLayoutUsed) {
                                actionPalette.secondSeparator.visibility = View.VISIBLE
                                actionPalette.secondLayout.visibility = View.VISIBLE
                                actionPalette.secondLayoutTitle.text = getString(R.string.action_palette_prepared)
                                actionPalette.secondLayoutValue.text = getViewModel().preparedModifierItem.name.toString()
                                actionPalette.secondLayoutValue.invalidate()
                                actionPalette.setSecondLayoutActionPalette(selectedModifierGroup!!.actionPalette)
                            } else {
                                actionPalette.firstSeparator.visibility = View.VISIBLE
                                actionPalette.firstLayout.visibility = View.VISIBLE
                                actionPalette.firstLayoutTitle.text = getString(R.string.action_palette_prepared)
                                actionPalette.firstLayoutValue.text = getViewModel().preparedModifierItem.name.toString()
                                actionPalette.firstLayoutValue.invalidate()
                                actionPalette.setFirstLayoutActionPalette(selectedModifierGroup!!.actionPalette)
                            }
                        } else {
                            i++
                            continue
                        }
                        handledGroups++
                    }
                    i++
                }
                // The customize button shows when some group was not drawn in the palette or when
                // areMenuItemsAvailable returns false. Example: three groups, one spreads, one
                // prepared and one other, give 2 handled, so the button shows.
                customizeButton.visibility =
                    if (handledGroups != information.modifierGroups.size || !getViewModel().areMenuItemsAvailable()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * Applies a protein upsell toggle to the customization set, or rejects it, and then reports
     * the toggle to analytics.
     */
    open fun onProteinUpsellChanged(variant: Variant, isAdded: Boolean) {
        val model = getViewModel().model
        val modelCartManager = model.cartManager
        val hasOrderLimits = if (modelCartManager != null) {
            val modelDataManager = modelCartManager.dataManager
            if (modelDataManager != null) modelDataManager.hasOrderLimits() else false
        } else {
            false
        }
        // Modification limits are checked only when the data manager reports order limits;
        // removals always pass, and only additions can be refused.
        val canModify = !hasOrderLimits ||
                model.limitChecker.canModify(model.cafeMenu, model.customizationSet, model.stockout, true)
        val isRemoved = !isAdded
        if (isRemoved || canModify) {
            // For an add, the first component that shares the new variant's parent modifier item
            // is dropped, so the new variant replaces it. For a removal, the component with the
            // same variant is dropped, and when its parent modifier item is a default one, the
            // parent's default variant is put back with quantity 1. The loop breaks right after
            // changing the list.
            val components = model.customizationSet.components
            for (component in components) {
                if (isAdded && variant.parentModifierItem.equals(component.variant.parentModifierItem)) {
                    components.remove(component)
                    break
                }
                if (!isRemoved || !component.variant.equals(variant)) {
                    continue
                }
                components.remove(component)
                if (variant.parentModifierItem.isDefault) {
                    components.add(ProductComponent(variant.parentModifierItem.defaultVariant, 1))
                }
                break
            }
            if (isAdded) {
                components.add(ProductComponent(variant, 1))
            }
            model.setProductComponents(components)
        } else {
            // Refused add: the matching upsell checkbox is unticked in the view state, that view
            // is refreshed, and a snackbar shows the modification limit taken from the presenter's
            // rules.
            val listener = model.listener
            if (listener != null) {
                val presenter = listener as PlacardDetailsPresenter
                if (presenter.view != null) {
                    val message = presenter.context.getString(
                        R.string.modification_limit_exceeded,
                        presenter.modificationRules.modificationLimit
                    )
                    val fragment = presenter.view as PlacardDetailsFragment
                    val upsellView = fragment.mProteinUpsellView
                    val isFirstVariant = variant.equals(upsellView.state.firstVariant)
                    if (isFirstVariant) {
                        upsellView.state.firstChecked = false
                    } else {
                        upsellView.state.secondChecked = false
                    }
                    upsellView.refresh(isFirstVariant)
                    fragment.mSnackbarHelper.showMessage(fragment.view, fragment.resources, message, SnackbarStyle.DARK)
                }
            }
        }
        // Analytics runs for every toggle, refused adds included. The reported total is the base
        // price plus or minus the variant price: base 8.50 with a 2.00 variant gives 10.50 on add
        // and 6.50 on removal, while a null base price leaves the price field empty.
        val variantPrice = priceCalculator.getVariantPrice(variant)
        val optSet = getViewModel().selectedOptSet
        val itemId = if (optSet != null) optSet.itemId.toString() else ""
        val basePrice = getViewModel().model.price
        val upsellItemId = if (variant != null) variant.itemId.toString() else ""
        val actionName = if (isAdded) "Protein Upsell Add" else "Protein Upsell Remove"
        var totalPrice: BigDecimal? = null
        if (isAdded) {
            if (basePrice != null) {
                totalPrice = basePrice.add(variantPrice)
            }
        } else if (basePrice != null) {
            totalPrice = basePrice.subtract(variantPrice)
        }
        // The product string joins the selected opt set id, the total and the upsell variant id
        // with ;; separators; a missing id becomes an empty string.
        val products = mapOf(
            "&&products" to itemId + ";;" + (totalPrice ?: "").toString() + ";;evar48=" + upsellItemId
        )
        analyticsManager.tracker.trackAction(actionName, products)
    }

    /**
     * Builds the ingredient list, the unavailable-ingredient prompt, the customization summary and
     * the detailed ingredients from the presenter's customization information and the model's
     * customization set. With either of those missing, only the detailed ingredients can show.
     */
    open fun populateIngredients() {
        val information = getViewModel().customizationInformation
        val customizationSet = getViewModel().model.customizationSet
        val hasIngredients: Boolean
        if (information != null && customizationSet != null) {
            val components = customizationSet.components
            if (!CollectionUtils.isEmpty(components)) {
                val visual = "image".equals(information.product.ingredientDisplayStyle)
                // An image display style lays ingredients out in a three-column grid; any other
                // style uses a vertical list.
                ingredient_list.layoutManager = if (visual) {
                    GridLayoutManager(mContext, 3)
                } else {
                    LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                }
                if (ingredientAdapter == null) {
                    ingredientAdapter = IngredientAdapter(mContext, mImageLoader, availabilityChecker)
                }
                ingredient_list.adapter = ingredientAdapter
                val stockout = getViewModel().scheduleAndStockout
                // The unavailable dialog is raised only when no earlier one is still showing and
                // the component manager lists unavailable names. One name gets a title naming it,
                // and two or more use the general title. Its customize button refreshes the Update
                // button, opens customization and dismisses the dialog.
                if (getViewModel().areMenuItemsAvailable()) {
                    val dialog = ingredientsUnavailableDialog
                    if (dialog == null || !dialog.isShowing) {
                        val model = getViewModel().model
                        val manager = model.productComponentManager
                        val unavailableIngredients: List<*> = if (manager != null) {
                            PlacardExtensions.getUnavailableIngredientNames(manager, model.cafeMenu, model.stockout)
                        } else {
                            ArrayList<Any>()
                        }
                        val size = unavailableIngredients.size
                        val title = getString(R.string.ingredients_unavailable_title)
                        if (size != 0) {
                            val message = if (size == 1) {
                                getString(R.string.ingredient_unavailable_title, unavailableIngredients[0])
                            } else {
                                title
                            }
                            val alertDialog = AppAlertDialog(mContext)
                            ingredientsUnavailableDialog = alertDialog
                            alertDialog.positiveButton.setOnClickListener(object : SingleClickListener() {
                                override fun onSingleClick(view: View) {
                                    updateAddToOrderAndComboButtonContent()
                                    launchCustomizationView(Intent(activity, PlacardCustomizeActivity::class.java))
                                    ingredientsUnavailableDialog!!.dismiss()
                                }
                            })
                            ingredientsUnavailableDialog!!.showMessage(
                                message, message, getString(R.string.ingredient_unavailable_subtext),
                                getString(R.string.ingredient_unavailable_subtext),
                                getString(R.string.customize),
                                getString(R.string.customize), null, null
                            )
                        }
                    }
                }
                // Toast-and-slice components are moved to the prepared option, so the index steps back after removal
                var i = 0
                while (i < components.size) {
                    val component = components[i]
                    val nullableName = component.nullableName
                    if (nullableName != null) {
                        // Cream cheese and spreads components feed the spread slot through
                        // setSpreadComponent, which redraws the palette each time; a spreads
                        // component also hides the customized label.
                        if (getString(R.string.cream_cheeses) == nullableName) {
                            setSpreadComponent(component)
                        } else if (getString(R.string.spreads) == nullableName) {
                            customizeButton.customizedText.visibility = View.GONE
                            setSpreadComponent(component)
                        } else if (getString(R.string.toast_and_slice) == nullableName) {
                            getViewModel().model.preparedModifierItem = component.variant.parentModifierItem
                            components.remove(component)
                            i--
                        }
                    }
                    i++
                }
                // The adapter is refilled after the loop, so components removed there do not
                // appear in the list.
                if (ingredientAdapter == null) {
                    ingredientAdapter = IngredientAdapter(mContext, mImageLoader, availabilityChecker)
                }
                val adapter = ingredientAdapter!!
                adapter.components.clear()
                adapter.stockout = stockout
                adapter.visual = visual
                adapter.components.addAll(components)
                adapter.notifyDataSetChanged()
            }
            // Measured after those removals, so a set that held only toast-and-slice components
            // ends with no ingredient list shown.
            hasIngredients = !CollectionUtils.isEmpty(components)
            val placardModel = getViewModel().model
            val selectedOptSet = placardModel.selectedOptSet
            val isAssortment = selectedOptSet != null && selectedOptSet.menuItemType != null
                    && placardModel.selectedOptSet.menuItemType.equals(MenuItemType.ASSORTMENT)
            val addedComponents = customizationSet.added
            val hasAdded = addedComponents != null && !addedComponents.isEmpty()
            val removedComponents = customizationSet.removed
            val hasRemoved = removedComponents != null && !removedComponents.isEmpty()
            // The summary under the customize button is hidden unless something was added,
            // something was removed, or the selected opt set is an assortment; otherwise the base,
            // added and removed parts are summarized into one subtext.
            if (!hasAdded && !hasRemoved && !isAssortment) {
                customizeButton.customizedText.visibility = View.GONE
            } else {
                customizeButton.setCustomizationSubText(
                    customizationTextHelper.buildSubText(
                        isAssortment,
                        customizationSet.summarize(customizationSet.base, isAssortment),
                        customizationSet.summarize(customizationSet.added, isAssortment),
                        customizationSet.summarize(customizationSet.removed, isAssortment)
                    )
                )
            }
        } else {
            hasIngredients = false
        }
        val model = getViewModel().model
        val displayedOptSet = model.displayedOptSet
        // Detailed ingredients come from the displayed opt set and default to an empty string when
        // none is displayed.
        val detailedIngredients: String = if (displayedOptSet != null) {
            model.displayedOptSet.detailedIngredients
        } else {
            ""
        }
        val hasDetailedIngredients = !textChecker.isEmpty(detailedIngredients)
        // The container hides only when both the list and the detailed text are absent. With
        // detailed text alone, it is expanded at once and its toggle hidden; with both present,
        // the toggle shows.
        ingredient_container.visibility = if (!hasIngredients && !hasDetailedIngredients) View.GONE else View.VISIBLE
        detailed_ingredients_container.visibility = if (hasDetailedIngredients) View.VISIBLE else View.GONE
        textview_detailed_ingredients.text = if (hasDetailedIngredients) detailedIngredients else ""
        if (hasDetailedIngredients && !hasIngredients) {
            mDetailedIngredientsHeight.expand()
        }
        ingredient_title.visibility = if (hasIngredients) View.VISIBLE else View.GONE
        ingredient_list.visibility = if (hasIngredients) View.VISIBLE else View.GONE
        detailed_ingredients_expand_container.visibility =
            if (hasIngredients && hasDetailedIngredients) View.VISIBLE else View.GONE
        val notMeasured = mDetailedIngredientsHeight.expandedHeight == 0
        if (hasDetailedIngredients && hasIngredients && notMeasured) {
            // Measure the expanded height once, then collapse the detailed ingredients
            detailed_ingredients_container.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on the first layout pass, so later passes do
                        // not collapse the block again after the user has expanded it.
                        detailed_ingredients_container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mDetailedIngredientsHeight.expandedHeight = detailed_ingredients_container.measuredHeight
                        down_arrow_ingredients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey))
                        see_all_detailed_ingredients.text = getString(R.string.see_all)
                        detailed_ingredients_container.layoutParams.height = 0
                        detailed_ingredients_container.requestLayout()
                    }
                })
        }
    }

    /**
     * Opens the customization activity under request code 22, which onActivityResult handles.
     * Without a selected opt set, placard or customization information, the screen is closed
     * instead. Components and the customized flag are attached only once the component manager is
     * initialized, and the flag mirrors whether the customized label is visible.
     */
    fun launchCustomizationView(customizationIntent: Intent) {
        val optSet = getViewModel().selectedOptSet
        val placard = getViewModel().placard
        val information = getViewModel().customizationInformation
        if (optSet == null || placard == null || information == null) {
            activity!!.onBackPressed()
            return
        }
        customizationIntent.putExtra("OPT_SET_ID_KEY", optSet.itemId)
        customizationIntent.putExtra("ITEM_NAME", placard.name)
        customizationIntent.putExtra(
            "com.telneto.bread.extra.VISUAL_CUSTOMIZATIONS",
            information.product != null && information.product.ingredientDisplayStyle.equals("image")
        )
        val manager = getViewModel().productComponentManager
        if (manager != null && manager.isInitialized) {
            customizationIntent.putParcelableArrayListExtra("PRODUCT_COMPONENTS", manager.toPersistList())
            customizationIntent.putExtra(
                "PRODUCT_IS_CUSTOMIED",
                customizeButton.customizedText.visibility == View.VISIBLE
            )
        }
        customizationIntent.putExtra("CATEGORY_NAME", sageCategoryName)
        startActivityForResult(customizationIntent, 22)
    }

    /**
     * Stores the spread's parent modifier item on the model along with its quantity prefixes;
     * quantity 2 gives 2x plus a space for display and 2 plus a space for the spoken text. It then
     * redraws the palette so the spread slot shows them.
     */
    fun setSpreadComponent(component: ProductComponent) {
        getViewModel().model.spreadModifierItem = component.variant.parentModifierItem
        spreadQuantityText = "${component.quantity}x "
        spreadQuantityDescription = "${component.quantity} "
        populateActionPalette()
    }

    /**
     * For a combo item re-opened from the summary, relabels the combo button as update; the
     * add-to-combo click compares the button text to decide whether to write the item.
     */
    fun updateComboButtonText() {
        if (sageSource == PlacardSource.COMBO && getViewModel().isComboReturningFromCustomization) {
            addTocombo.setAddButtonText(getString(R.string.update))
            addTocombo.addButtonTextView.letterSpacing = -0.01f
        }
    }

    /**
     * Adds the sodium warning only while resumed, when the global config has the
     * high-sodium-messaging feature and the option is flagged. The calories text gets a middle-dot
     * suffix, and its content description gets the warning text appended after the existing one.
     */
    open fun showSodiumWarning(option: OptSet?) {
        if (isResumed && dataManager.globalConfig != null
            && dataManager.globalConfig.hasFeature("high-sodium-messaging") && option != null
            && option.isHighSodiumFlag) {
            val calorieAnnouncement = StringBuilder(
                if (cost_calories_text.contentDescription != null) cost_calories_text.contentDescription as String else ""
            ).append(" ").append(mContext.getString(R.string.placard_sodium_warning_description)).toString()
            accessibilityUtil.setTextWithDescription(
                cost_calories_text, "${cost_calories_text.text}  \u00b7 ", calorieAnnouncement
            )
            accessibilityUtil.makeVisible(
                view!!.findViewById<TelnetoTextView>(R.id.sodium_warning_text_view),
                view!!.findViewById<View>(R.id.sodium_warning_separator)
            )
        }
    }

    /**
     * Acts only while the first slot shows size, since a prepared group can occupy that slot
     * instead. It selects the opt set, shows the sodium warning if it applies, lets the model
     * react, and sets manuallyHitsApi so leaving asks for confirmation.
     */
    override fun onOptSetSelected(optSet: OptSet) {
        if (actionPalette.firstLayoutTitle.text == getString(R.string.action_palette_size)) {
            actionPalette.firstLayoutValue.text = optSet.portion
            getViewModel().selectOptSet(optSet)
            showSodiumWarning(optSet)
            getViewModel().model.onOptSetChanged()
            updateComboButtonText()
            manuallyHitsApi = true
        }
    }

    override fun setSelectedPosSecondLayoutActionPalette(position: Int) {
        mSelectedSecondLayoutSubMenuOption = position
    }

    override fun setSelectedPosFirstLayoutActionPalette(position: Int) {
        mSelectedFirstLayoutSubMenuOption = position
    }

    /**
     * Dispatches results by the request codes this class uses: 0 for special instructions, 22 for
     * customization and 28 for favorites. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (getViewModel() != null && resultCode == Activity.RESULT_OK) {
            if (requestCode != 0) {
                if (requestCode != 22) {
                    if (requestCode == 28) {
                        val extras = data!!.extras
                        if (extras != null) {
                            val favorite = extras.getParcelable<Favorite>("FAVORITE")
                            // A returned favorite switches the screen to the favorite state,
                            // including sageSource, so the heart button now offers removal; a
                            // result without one shows an error snackbar.
                            if (favorite != null) {
                                getViewModel().model.favoriteId = favorite.favoriteId
                                endImageButton.setImageResource(R.drawable.favorite_dark_filled)
                                endImageButton.contentDescription =
                                    getString(R.string.placard_selected_as_favorite_description)
                                sageSource = PlacardSource.FAVORITE
                            } else {
                                mSnackbarHelper.showMessage(
                                    view, resources, getString(R.string.add_favorites_error), SnackbarStyle.DARK
                                )
                            }
                        }
                    }
                } else {
                    // Customization result: the combo manager records whether the item was
                    // customized, the returned components are converted into the model, and the
                    // combo button text is refreshed.
                    val extras = data!!.extras
                    if (extras != null) {
                        val components = extras.getParcelableArrayList<ProductComponentPersist>("PRODUCT_COMPONENTS")
                        comboCartManager.setCustomized(extras.getBoolean("PRODUCT_IS_CUSTOMIED"))
                        val model = getViewModel().model
                        val converter = model.componentConverter
                        if (converter != null) {
                            model.setProductComponents(converter.toProductComponents(components))
                        }
                        updateComboButtonText()
                    }
                }
            } else {
                // Special-instructions result: a blank preparedFor is stored on the model as null,
                // and manuallyHitsApi marks the change for the back-arrow prompt.
                val bundleExtra = data!!.getBundleExtra("SPECIAL_INSTRUCTIONS_BUNDLE")
                if (bundleExtra != null) {
                    specialInstructionsUpdated = true
                    preparedFor = bundleExtra.getString("PREPARED_FOR")
                    specialInstructions = bundleExtra.getString("SPECIAL_INSTRUCTIONS")
                    val preparedForName = preparedFor
                    getViewModel().model.preparedFor = if (TextUtils.isEmpty(preparedForName)) null else preparedForName
                    getViewModel().model.updateSpecialInstructions(specialInstructions)
                    manuallyHitsApi = true
                }
            }
        }
    }

    @b
    fun onCartButtonAnimationFinishEvent(event: CartButtonAnimationFinishEvent) {
        // After the cart button animation, it shows the product-detail upsell drawer when its
        // program has items available at this cafe; otherwise it closes the screen.
        if (isResumed) {
            val manager = cartManager
            val upsell = manager.upsell
            if (upsell != null && manager.upsell.hasProductDetailUpsell) {
                val program = cartManager.cart.upsell.productDetailUpsell
                val upsellItems: List<UpsellItem> = if (program != null && program.upsellItems != null) {
                    program.upsellItems
                } else {
                    ArrayList()
                }
                // Only offer upsell items that are available at the current cafe
                val availableItems = ArrayList<UpsellItem>()
                for (item in upsellItems) {
                    val optSet = menuManager.getOptSet(item.itemId)
                    val stockout = getViewModel().scheduleAndStockout
                    // An upsell item whose id has no opt set in the menu counts as not available
                    // at this cafe and is dropped; for example, four items where one lacks an opt
                    // set leave at most three.
                    val availability = if (optSet != null) {
                        availabilityChecker.getAvailability(optSet, stockout)
                    } else {
                        ProductAvailability.NOT_AVAILABLE_AT_THIS_CAFE
                    }
                    if (availability == ProductAvailability.AVAILABLE) {
                        availableItems.add(item)
                    }
                }
                val seeAllId = if (program != null) program.seeAllCategoryId else ""
                if (program != null && !availableItems.isEmpty()) {
                    val headline = program.drawerHeadline(mContext)
                    val drawerData = UpsellDrawerData(availableItems, seeAllId, program.name, headline)
                    // isResumed is checked again right before the drawer is shown on the parent
                    // fragment manager.
                    if (isResumed) {
                        val drawer = UpsellDrawer()
                        val bundle = Bundle()
                        bundle.putParcelable("DATA", drawerData)
                        drawer.arguments = bundle
                        drawer.show(parentManager, drawer.tag)
                    }
                } else {
                    finishActivity()
                }
            } else {
                finishActivity()
            }
        }
    }

    @b
    fun onCartExceptionEvent(event: CartExceptionEvent) {
        // Shows the cart error in an alert while resumed; events that carry no error are ignored.
        if (isResumed && event.error != null) {
            AppAlertDialog(mContext).showError(null, event.error)
        }
    }

    @b
    fun onCartUpdateFailedEvent(event: CartUpdateFailedEvent) {
        if (isResumed) {
            mSnackbarHelper.showMessageRes(view, resources, R.string.generic_error_with_retry, SnackbarStyle.DARK)
        }
    }

    @b
    fun onComboUpdatedEvent(event: ComboUpdatedEvent) {
        // A combo update while resumed commits the item through addToOrder with the current
        // source.
        if (isResumed) {
            addToOrder(sageSource)
        }
    }

    /**
     * Resolves services, reads the arguments and loads the model; onViewCreated reads sageSource
     * and the presenter set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        parentManager = parentFragmentManager
        // These fields, both those marked for injection and those not declared in this class, are
        // filled by hand from the app component, so they are set before any view code runs.
        val appComponent = getAppComponent() as AppComponent
        analytics = appComponent.analyticsProvider.get()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        handler = UiHandler()
        sharedPreferences = appComponent.sharedPreferences
        snackbarHelper = SnackbarHelper()
        availabilityChecker = appComponent.availabilityChecker()
        customizationTextHelper = appComponent.customizationTextHelper()
        cartManager = appComponent.cartManagerProvider.get()
        comboCartManager = appComponent.comboCartManagerProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        accessibilityUtil = appComponent.accessibilityUtil()
        mImageLoader = appComponent.imageLoader()
        analyticsManager = appComponent.analyticsManager()
        menuManager = appComponent.menuManagerProvider.get()
        placardHelper = PlacardHelper()
        favoritesFeatureManager = appComponent.favoritesFeatureManagerProvider.get()
        actionDrawerHelper = ActionDrawerHelper()
        mSnackbarHelper = SnackbarHelper()
        textChecker = TextChecker()
        priceCalculator = PriceCalculator()
        mViewModel = PlacardDetailsPresenter(mContext, this)
        p.a.a_2.a(PlacardDetailsFragment::class.java.simpleName)
        placardArguments = arguments!!
        sageSource = placardArguments.get("PLACARD_SOURCE") as PlacardSource?
        if (sageSource == PlacardSource.PAST_ORDER) {
            // Only a past-order opening carries a stockout title.
            mStockoutTitle = placardArguments.getString("EXTRA_STOCKOUT_TEXT")
        }
        subCategoryComboId = placardArguments.getLong("SUB_CATEGORY_COMBO_ID")
        placardId = placardArguments.getLong("PLACARD_ID")
        sageCategoryName = placardArguments.getString("CATEGORY_NAME", "")
        val categoryName = sageCategoryName
        getViewModel().model.youPickTwo = categoryName != null && categoryName == "You Pick Two"
        getViewModel().model.fromComboSummary = placardArguments.getBoolean("FROM_COMBO_SUMMARY_VIEW", false)
        sizeDialog = AppAlertDialog(mContext)
        // A deep link preselects an opt set by id; the argument is cast to Long, so it has to be
        // present whenever FROM_DEEP_LINK is true.
        if (placardArguments.getBoolean("FROM_DEEP_LINK")) {
            val selectedOptSetId = placardArguments.get("SELECTED_OPTSET_ID") as Long
            getViewModel().model.selectedOptSetId = selectedOptSetId
        }
        // After recreation, the model is rebuilt from the keys written by onSaveInstanceState;
        // keys that were not saved read back as 0.
        if (savedInstanceState != null) {
            val quantity = savedInstanceState.getInt("PLACARD_QUANTITY")
            val optSetId = savedInstanceState.getLong("SELECTED_OPT_SET_ID")
            val sideId = savedInstanceState.getLong("SELECTED_SIDE_ID")
            val savedComponents = savedInstanceState.getParcelableArrayList<ProductComponentPersist>("PRODUCT_COMPONENTS")
            val model = getViewModel().model
            model.initialize(placardId, placardArguments.getLong("CAFE_ID"), sageSource)
            model.quantity = quantity
            model.initialCartItem = null
            model.selectedOptSetId = optSetId
            model.selectedSideId = sideId
            model.savedProductComponents = savedComponents
        } else {
            val source = sageSource
            // Cart edit: several sequence numbers set the quantity to their count, so three give
            // quantity 3 and quantity position 2; otherwise the single SEQUENCE_NUMBER is loaded.
            if (source == PlacardSource.CART) {
                val sequenceNumber = placardArguments.getLong("SEQUENCE_NUMBER")
                val sequenceNumbers = placardArguments.getLongArray("EXTRA_SEQUENCE_NUMBER_LIST")
                val cartId = placardArguments.getString("EXTRA_CART_ID")
                if (sequenceNumbers != null && sequenceNumbers.size > 0) {
                    val model = getViewModel().model
                    model.quantity = sequenceNumbers.size
                    model.updateTotals()
                    mSelectedThirdLayoutSubMenuOption = sequenceNumbers.size - 1
                    val sequenceNumberList = ArrayList<Long>()
                    for (number in sequenceNumbers) {
                        sequenceNumberList.add(number)
                    }
                    getViewModel().model.loadFromCart(sequenceNumberList, sageSource, cartId)
                } else {
                    val sequenceNumberList = ArrayList<Long>()
                    sequenceNumberList.add(sequenceNumber)
                    getViewModel().model.loadFromCart(sequenceNumberList, sageSource, cartId)
                }
            } else if (source == PlacardSource.PAST_ORDER) {
                // Past orders and favorites both load from a stored cart item; favorites also
                // restore their id and special instructions.
                val pastOrderItem = placardArguments.getParcelable<CartItem>("CART_ITEM")
                getViewModel().model.source = sageSource
                getViewModel().model.loadFromCartItem(pastOrderItem)
            } else if (source != null && source.isFavorite) {
                val favoriteCartItem = placardArguments.getParcelable<FavoriteCartItem>("FAVORITE")!!
                val model = getViewModel().model
                model.source = sageSource
                model.favoriteId = favoriteCartItem.favoriteId
                model.loadFromCartItem(favoriteCartItem.cartItem)
                model.updateSpecialInstructions(favoriteCartItem.cartItem.specialInstructions)
            } else if (sageSource == PlacardSource.COMBO && getViewModel().isComboReturningFromCustomization) {
                // A combo item re-opened from the summary loads from COMBO_ITEM, taking its total
                // as the combo price, or zero when the item is absent.
                comboItem = placardArguments.getParcelable("COMBO_ITEM")
                val item = comboItem
                val model = getViewModel().model
                model.source = sageSource
                model.comboPrice = if (item != null) item.totalPrice else BigDecimal.ZERO
                model.loadFromCartItem(item)
            } else {
                // Fresh opening: titles come from the arguments, and the model is initialized with
                // the data manager's cafe id.
                mTitle = placardArguments.getString("CATEGORY_NAME")
                mSubcategoryName = placardArguments.getString("SUB_CATEGORY_NAME")
                getViewModel().model.initialize(placardId, dataManager.cafeId, sageSource)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host must be a PlacardDetailsActivity, which animates the new view in from the
        // right.
        val fragmentView = inflater.inflate(R.layout.fragment_placard_details, container, false)
        (activity as PlacardDetailsActivity).animateViewEnterRight(fragmentView)
        return fragmentView
    }

    /**
     * Cancels any running fetch and drops the model from PlacardModelRegistry; mViewModel is
     * non-null here because onCreate sets it.
     */
    override fun onDestroy() {
        super.onDestroy()
        val presenter = mViewModel!!
        FetchTasks.cancelFetchTaskIfRunning(presenter.model.fetcher.task)
        val model = presenter.placardModel
        if (model != null) {
            PlacardModelRegistry.models.remove(model)
        }
        presenter.placardModel = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so bus events reach this fragment only between
        // resume and pause.
        AppEventBus.getInstance().unregister(this)
    }

    @b
    fun onRemoveFavoritesFailedEvent(event: RemoveFavoritesFailedEvent) {
        if (isResumed && event.error != null) {
            mSnackbarHelper.showMessageRes(view, resources, event.error.displayStringId, SnackbarStyle.DARK)
        }
    }

    override fun onResume() {
        super.onResume()
        AppEventBus.getInstance().register(this)
        // The link reads change only when both the prepared-for name and the special instructions
        // are set.
        if (getViewModel().model.preparedFor != null && getViewModel().model.specialInstructions != null) {
            add_special_instructions_text.text = getString(R.string.change_special_instructions)
        } else {
            add_special_instructions_text.text = getString(R.string.add_special_instructions)
        }
        down_arrow_nutrients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey))
        down_arrow_ingredients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey))
        // The toggle uses its own label as state: see all expands to every nutrient, and the other
        // label shrinks the list back to its first five entries.
        nutrient_info_expand_container.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                val nutrients = nutritionBlocks
                if (!nutrients.isEmpty()) {
                    if (see_more_nutrients_tv.text == getString(R.string.see_all)) {
                        buildNutrientList(nutrients)
                        see_more_nutrients_tv.setText(R.string.see_less)
                        down_arrow_nutrients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey_up))
                    } else {
                        val shortList = nutrients.subList(0, 5)
                        buildNutrientList(shortList)
                        see_more_nutrients_tv.setText(R.string.see_all)
                        down_arrow_nutrients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey))
                    }
                }
            }
        })
        // A measured height above 0 counts as expanded and animates from the stored expanded
        // height down to 0; otherwise the block expands again.
        detailed_ingredients_expand_container.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                if (detailed_ingredients_container.measuredHeight > 0) {
                    val heightAnimator = mDetailedIngredientsHeight
                    val expandedHeight = heightAnimator.expandedHeight
                    if (expandedHeight > 0) {
                        heightAnimator.setIntValues(expandedHeight, 0)
                        heightAnimator.start()
                    }
                    down_arrow_ingredients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey))
                    see_all_detailed_ingredients.text = getString(R.string.see_all)
                } else {
                    mDetailedIngredientsHeight.expand()
                    down_arrow_ingredients.setImageDrawable(mContext.getDrawable(R.drawable.ico_caret_small_dkgrey_up))
                    see_all_detailed_ingredients.text = getString(R.string.see_less)
                }
            }
        })
        // With placard and stockout already loaded, the model redraws from cache. Otherwise a
        // nonzero placard id starts a placard request and creates a single fetch task if none
        // exists yet.
        val model = getViewModel().model
        if (model.placard != null && model.stockout != null) {
            model.refreshView()
            model.refreshCustomization()
            (model.listener as PlacardDetailsPresenter).showPlacard(null, null)
        } else {
            val modelPlacardId = model.placardId
            if (modelPlacardId != 0L) {
                PlacardService.instance.fetchPlacard(
                    modelPlacardId, model.cartManager.getCafeId(), PlacardResultCallback(model)
                )
                if (model.fetchTask == null) {
                    model.fetchTask = PlacardDetailsFetchTask(model.fetchParams)
                    model.fetchTask.setCallback(PlacardFetchCallback(model))
                    if (!model.fetchTask.isRunning()) {
                        model.fetchTask.execute()
                    }
                }
            }
        }
        // The favorites coachmark appears once, and only for customizable, favoritable, non-combo
        // items; the COACH_MARK preference is written as soon as the overlay is added.
        if (getViewModel().productComponentManager != null && getViewModel().model.customizationSet.customizable
            && favoritesFeatureManager.canFavorite() && sageSource != PlacardSource.COMBO
            && !sharedPreferences.getBoolean("COACH_MARK", false)) {
            val coachmarkLayout = PlacardDetailsCoachmarkLayout(mContext)
            mCoachmarkLayout = coachmarkLayout
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (activity!!.window.decorView as ViewGroup).addView(coachmarkLayout, params)
            sharedPreferences.edit().putBoolean("COACH_MARK", true).apply()
            val location = IntArray(2)
            appBar.endImageButton.getLocationInWindow(location)
            val config = resources.configuration
            // The overlay targets the center of the favorites button in window coordinates. Its
            // offset is 30 at density 240, 40 at 280 or 320, and 60 otherwise.
            val centerX = appBar.endImageButton.width / 2 + location[0]
            val centerY = appBar.endImageButton.height / 2 + location[1]
            val densityDpi = config.densityDpi
            val dpiOffset = if (densityDpi != 240) {
                if (densityDpi != 280 && densityDpi != 320) 60 else 40
            } else {
                30
            }
            coachmarkLayout.setCoordinates(centerX, centerY, dpiOffset)
            coachmarkLayout.getGotIt().setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    (activity!!.window.decorView as ViewGroup).removeView(mCoachmarkLayout)
                }
            })
        }
    }

    /**
     * Saves the keys that onCreate restores; an absent opt set or side leaves its key out, and
     * components are saved only from an initialized manager.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt("PLACARD_QUANTITY", getViewModel().model.quantity)
        if (getViewModel().selectedOptSet != null) {
            savedInstanceState.putLong("SELECTED_OPT_SET_ID", getViewModel().selectedOptSet.itemId)
        }
        if (getViewModel().selectedSide != null) {
            savedInstanceState.putLong("SELECTED_SIDE_ID", getViewModel().selectedSide.itemId)
        }
        val componentManager = getViewModel().productComponentManager
        if (componentManager != null && componentManager.isInitialized) {
            savedInstanceState.putParcelableArrayList("PRODUCT_COMPONENTS", componentManager.toPersistList())
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Binds every view field and click handler; the lateinit views read by other methods are
     * assigned here, so those methods must not run before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        product_text = view.findViewById(R.id.product_text)
        product_text.setBaselineAligned(true)
        cost_calories_text = view.findViewById(R.id.cost_calories_text)
        scrollview_placard_details = view.findViewById(R.id.placard_details_scrollview)
        appBar = view.findViewById(R.id.placard_details_appbar)
        mAppBarBackground = ColorDrawable(-1)
        appBar.setBackgroundColor(mContext.getColor(R.color.transparent))
        itemImage = view.findViewById(R.id.placard_details_item_image)
        backArrow = appBar.backArrow
        backArrow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                // Back asks before discarding when the item looks customized or the size or
                // instructions changed. A combo re-opened from the summary and any cart edit skip
                // the prompt and leave directly.
                if ((customizeButton.customizedText.visibility == View.VISIBLE || manuallyHitsApi)
                    && !getViewModel().isComboReturningFromCustomization) {
                    if (sageSource != PlacardSource.CART) {
                        val alertDialog = AppAlertDialog(mContext)
                        alertDialog.positiveButton.setOnClickListener(object : SingleClickListener() {
                            override fun onSingleClick(view: View) {
                                alertDialog.dismiss()
                                activity!!.onBackPressed()
                            }
                        })
                        alertDialog.showConfirmation(
                            getString(R.string.leave_customizations_title), null,
                            getString(R.string.leave_button),
                            getString(R.string.cancel_button)
                        )
                        return
                    }
                }
                backArrow.visibility = View.GONE
                activity!!.onBackPressed()
            }
        })
        endImageButton = appBar.endImageButton
        endImageButton.setImageResource(R.drawable.favorite_dark_empty)
        // The favorites button shows only outside COMBO when favoriting is allowed, and a favorite
        // source starts with the filled icon.
        if (sageSource != PlacardSource.COMBO && favoritesFeatureManager.canFavorite()) {
            val source = sageSource
            if (source != null && source.isFavorite) {
                endImageButton.setImageResource(R.drawable.favorite_dark_filled)
                endImageButton.contentDescription = getString(R.string.placard_selected_as_favorite_description)
            } else {
                endImageButton.contentDescription = getString(R.string.placard_save_as_favorite_description)
                endImageButton.setImageResource(R.drawable.favorite_dark_empty)
            }
            endImageButton.visibility = View.VISIBLE
        } else {
            endImageButton.visibility = View.GONE
        }
        endImageButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                val source = sageSource
                // On a favorite, the tap confirms and then removes it; otherwise it opens
                // AddFavoritesActivity with the current cart item under request code 28.
                if (source != null && source.isFavorite) {
                    val alertDialog = AppAlertDialog(mContext)
                    alertDialog.positiveButton.setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick(view: View) {
                            getViewModel().model.removeFavorite(getViewModel().model.favoriteId)
                            alertDialog.dismiss()
                        }
                    })
                    alertDialog.showConfirmation(
                        getString(R.string.remove_favorite_header), null,
                        getString(R.string.remove_favorites_button),
                        getString(R.string.remove_favorites_link)
                    )
                } else {
                    val favoriteCartItem = getViewModel().model.createCartItem()
                    val bundle = Bundle()
                    bundle.putParcelable("FAVORITE", favoriteCartItem)
                    val intent = Intent(mContext, AddFavoritesActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 28)
                }
                // Removes the overlay view created by the onboarding coachmark
                (activity!!.window.decorView as ViewGroup).removeView(mCoachmarkLayout)
            }
        })
        youPickOneButton = appBar.youPickOneThumbnail
        youPickTwoButton = appBar.comboPlus
        youPickTwoImage = appBar.youPickTwoThumbnail
        // COMBO puts the scroll view below the app bar instead of behind it; a re-opened combo
        // item also shows both pick images from the combo preferences on a white bar.
        if (sageSource == PlacardSource.COMBO) {
            if (getViewModel().isComboReturningFromCustomization) {
                youPickOneButton.visibility = View.VISIBLE
                youPickTwoButton.setImageDrawable(mContext.getDrawable(R.drawable.ico_plus_yp2_green))
                youPickTwoButton.visibility = View.VISIBLE
                youPickTwoImage.visibility = View.VISIBLE
                appBar.setBackgroundColor(mContext.getColor(R.color.white))
                val youPickOneUrl = comboCartManager.preferences.getString("pick_one_image_key", "")
                if (youPickOneUrl != null) {
                    mImageLoader.loadImage(youPickOneButton, youPickOneUrl, false)
                }
                val youPickTwoUrl = comboCartManager.preferences.getString("pick_two_image_key", "")
                if (youPickTwoUrl != null) {
                    mImageLoader.loadImage(youPickTwoImage, youPickTwoUrl, false)
                }
            }
            val layoutParams = scrollview_placard_details.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, appBar.id)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            scrollview_placard_details.layoutParams = layoutParams
        } else {
            // Outside COMBO the thumbnail starts at size 0 and grows as the page scrolls, starting
            // from the height saved in thumbnailWidth.
            thumbnail = appBar.thumbnail
            thumbnailWidth = thumbnail.layoutParams.height
            thumbnail.layoutParams.height = 0
            thumbnail.layoutParams.width = 0
            thumbnail.visibility = View.VISIBLE
        }
        actionPalette = view.findViewById(R.id.view_placard_details_action_palette)
        actionPalette.setupActionPalette()
        actionPalette.setActionPaletteClickListener(this)
        mProteinUpsellView = view.findViewById(R.id.view_placard_details_protein_upsell)
        addToOrderButton = view.findViewById(R.id.button_placard_details_add_to_order)
        // Cart edits start with a disabled Update button until
        // updateAddToOrderAndComboButtonContent enables it.
        if (sageSource == PlacardSource.CART) {
            addToOrderButton.setText("Update")
            addToOrderButton.isEnabled = false
            addToOrderButton.updateEnabledStyle(false)
        }
        addToOrderOnClickListener = object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                if (getViewModel().areMenuItemsAvailable()) {
                    if (mPlacardDataAvailable) {
                        // sageSource is reset from the arguments, undoing a switch to FAVORITE
                        // made after saving a favorite, so the add follows the original source.
                        sageSource = placardArguments.get("PLACARD_SOURCE") as PlacardSource?
                        if (cartManager.hasActiveOrder()) {
                            addToOrderButton.startLoading()
                            addToOrder(sageSource)
                        } else {
                            // Without an active order, the item becomes the pending cart item and
                            // StartOrderActivity opens, tagged with this button's class name.
                            cartManager.setPendingCartItem(getViewModel().model.createCartItem())
                            val intent = Intent(activity, StartOrderActivity::class.java)
                            intent.putExtra(
                                StartOrderActivity::class.java.simpleName,
                                AddToOrderButtonView::class.java.simpleName
                            )
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        addToOrderButton.setOnClickListener(addToOrderOnClickListener)
        addTocombo = view.findViewById(R.id.button_placard_details_continue)
        addTocombo.setupContinueButton(mContext)
        addTocombo.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                if (getViewModel().areMenuItemsAvailable()) {
                    if (mPlacardDataAvailable) {
                        // Re-opened combo item: it is written to the combo cart unless the button
                        // text equals the literal Return to Summary, and then the screen exits.
                        if (getViewModel().isComboReturningFromCustomization) {
                            if (!addTocombo.addButtonText.equals("Return to Summary")) {
                                if (comboCartManager.hasActiveItem()) {
                                    comboCartManager.updateActiveItem(getViewModel().comboCartItem)
                                } else {
                                    comboCartManager.addItem(getViewModel().comboCartItem)
                                }
                            }
                            backArrow.visibility = View.GONE
                            firstComboItem = comboCartManager.firstItem
                            secondComboItem = comboCartManager.secondItem
                            val first = firstComboItem
                            // Changed special instructions go to whichever of the two combo items
                            // shares comboItem's name, with the first item checked first.
                            if (first != null && secondComboItem != null && specialInstructionsUpdated) {
                                if (first.name.equals(comboItem!!.name)) {
                                    first.setPreparedFor(preparedFor)
                                    first.setSpecialInstructions(specialInstructions)
                                } else if (secondComboItem!!.name.equals(comboItem!!.name)) {
                                    secondComboItem!!.setPreparedFor(preparedFor)
                                    secondComboItem!!.setSpecialInstructions(specialInstructions)
                                }
                            }
                            activity!!.onBackPressed()
                        } else {
                            // New combo pick: components are added or replace the active ones,
                            // then the button fades out over 500 ms while AddButtonFadeListener
                            // watches the animation.
                            if (comboCartManager.hasActiveItem()) {
                                comboCartManager.setReturning(false)
                                comboCartManager.setHasActiveItem(true)
                                comboCartManager.updateActiveComponents(getViewModel().model.comboComponents)
                            } else {
                                comboCartManager.setHasActiveItem(false)
                                comboCartManager.addComponents(getViewModel().model.comboComponents)
                            }
                            val button = addTocombo
                            val animator = ObjectAnimator.ofFloat(button.buttonContainer, "alpha", 1.0f, 0.0f)
                            animator.duration = 500L
                            animator.start()
                            animator.addListener(AddButtonFadeListener(button))
                        }
                    }
                }
            }
        })
        // COMBO hides favorites and add-to-order and shows the combo button; a re-opened item
        // moves that button to the start edge with the return label.
        if (sageSource == PlacardSource.COMBO) {
            endImageButton.visibility = View.GONE
            addToOrderButton.visibility = View.GONE
            addTocombo.visibility = View.VISIBLE
            if (getViewModel().isComboReturningFromCustomization) {
                addTocombo.setAddButtonText(getString(R.string.return_to_summary))
                val params = addTocombo.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(RelativeLayout.END_OF)
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
                params.marginStart = resources.getDimension(R.dimen.form_field_margin).toInt()
                addTocombo.addButtonTextView.letterSpacing = -0.01f
            }
        }
        customizeButton = view.findViewById(R.id.button_placard_details_customize)
        customizeButton.setupCustomizeButton()
        customizeButton.setCustomizationTitleText(getString(R.string.customize))
        customizeButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                updateAddToOrderAndComboButtonContent()
                launchCustomizationView(Intent(activity, PlacardCustomizeActivity::class.java))
            }
        })
        // Hidden here; populateActionPalette later decides whether customization is offered.
        customizeButton.visibility = View.GONE
        add_special_instructions_text = view.findViewById(R.id.action_palette_add_special_instructions_text)
        // Special instructions are offered only when there are no order limits, and the result
        // comes back under request code 0.
        if (!dataManager.hasOrderLimits()) {
            add_special_instructions_text.showAsLink()
            add_special_instructions_text.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    val intent = Intent(activity, SpecialInstructionsActivity::class.java)
                    val extras = Bundle()
                    extras.putString("PREPARED_FOR", getViewModel().model.preparedFor)
                    extras.putString("SPECIAL_INSTRUCTIONS", getViewModel().model.specialInstructions)
                    intent.putExtras(extras)
                    startActivityForResult(intent, 0, extras)
                }
            })
        }
        curated_item_body = view.findViewById(R.id.curated_placard_details_item_body)
        item_body = view.findViewById(R.id.placard_details_item_body)
        ingredient_container = view.findViewById(R.id.ingredient_container)
        ingredient_title = view.findViewById(R.id.ingredient_title)
        ingredient_list = view.findViewById(R.id.ingredient_list)
        ingredient_list.isNestedScrollingEnabled = false
        ingredient_container.visibility = View.GONE
        detailed_ingredients_container = view.findViewById(R.id.detailed_ingredients_container)
        textview_detailed_ingredients = view.findViewById(R.id.textview_detailed_ingredients)
        detailed_ingredients_expand_container = view.findViewById(R.id.detailed_ingredients_expand_container)
        see_all_detailed_ingredients = view.findViewById(R.id.see_all_detailed_ingredients_text)
        down_arrow_ingredients = view.findViewById(R.id.down_arrow_ingredients)
        mDetailedIngredientsHeight = HeightAnimator(detailed_ingredients_container, 500L)
        nutrition_container = view.findViewById(R.id.nutrition_container)
        nutrition_list = view.findViewById(R.id.nutrition_list)
        nutrient_info_expand_container = view.findViewById(R.id.nutrient_info_expand_container)
        see_more_nutrients_tv = view.findViewById(R.id.see_more_nutrients)
        down_arrow_nutrients = view.findViewById(R.id.down_arrow_nutrients)
        scrollview_placard_details.setOnScrollChangeListener(this)
        appBar.bringToFront()
        (activity as PlacardDetailsActivity).headerView
            .setAccessibilityTraversalBefore(R.id.placard_details_scrollview)
        // COMBO keeps dark icons; elsewhere the icons start light and onScrollChange swaps them to
        // dark once the scroll passes half the app bar height.
        if (sageSource == PlacardSource.COMBO) {
            backArrow.setImageDrawable(mContext.getDrawable(R.drawable.back_dark))
            endImageButton.setImageDrawable(mContext.getDrawable(R.drawable.favorite_dark_empty))
        } else {
            backArrow.setImageDrawable(mContext.getDrawable(R.drawable.back_light))
            endImageButton.setImageDrawable(mContext.getDrawable(
                if (sageSource?.isFavorite == true) R.drawable.favorite_dark_filled else R.drawable.favorite_light_empty
            ))
        }
        cost_calories_text.setTextColor(mContext.getColor(R.color.white))
        product_text.setTextColor(mContext.getColor(R.color.white))
    }

    /**
     * Updates the model quantity and totals, then the quantity slot label.
     */
    override fun setQuantity(quantity: Int) {
        val model = getViewModel().model
        model.quantity = quantity
        model.updateTotals()
        actionPalette.thirdLayoutValue.text = quantity.toString()
    }

    override fun setSelectedPosThirdLayoutActionPalette(position: Int) {
        mSelectedThirdLayoutSubMenuOption = position
    }

    /**
     * Skipped in COMBO, where onViewCreated does not assign thumbnail. The ratio is scrollY
     * clamped to the app bar height and divided by it: height 200 and scrollY 50 give 0.25, so a
     * saved height of 96 becomes 24, alpha becomes 63, and the icons stay light until the ratio
     * passes 0.5.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (sageSource != PlacardSource.COMBO) {
            val maxOffset = appBar.height
            var ratio = 0f
            if (maxOffset > 0) {
                ratio = Math.min(Math.max(scrollY, 0), maxOffset).toFloat() / maxOffset
            }
            val adjustedPhotoHeight = (thumbnailWidth * ratio).toInt()
            if (thumbnail.layoutParams.height != adjustedPhotoHeight) {
                thumbnail.layoutParams.height = adjustedPhotoHeight
                thumbnail.layoutParams.width = adjustedPhotoHeight
                thumbnail.requestLayout()
            }
            val adjustedBackground = (255.0f * ratio).toInt()
            mAppBarBackground.alpha = adjustedBackground
            appBar.background = mAppBarBackground
            thumbnail.setImageAlpha(adjustedBackground)
            val scrollRatio = ratio.toDouble()
            backArrow.setImageDrawable(
                mContext.getDrawable(if (scrollRatio > 0.5) R.drawable.back_dark else R.drawable.back_light)
            )
            endImageButton.setImageDrawable(
                mContext.getDrawable(
                    if (sageSource?.isFavorite == true) R.drawable.favorite_dark_filled
                    else if (scrollRatio > 0.5) R.drawable.favorite_dark_empty else R.drawable.favorite_light_empty
                )
            )
        }
    }
}
