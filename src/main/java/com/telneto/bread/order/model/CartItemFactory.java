/*
 * Builds CartItem trees from menu selections. A root item is first filled with the opt set's
 * display data, then given quantity, notes and allergens. The richer builders start from that
 * result and only append child items to it: assortment picks, added ingredients, removals
 * represented by each modifier's no variant, recipe ingredients and a side. Child items share one
 * builder, createChildItem.
 */
package com.telneto.bread.order.model;

import com.google.android.gms.common.util.CollectionUtils;
import com.telneto.bread.common.models.Allergen;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Composition;
import com.telneto.bread.common.models.CustomizationType;
import com.telneto.bread.common.models.MenuItemType;
import com.telneto.bread.common.models.ModifierGroup;
import com.telneto.bread.common.models.ModifierItem;
import com.telneto.bread.common.models.OptSet;
import com.telneto.bread.common.models.ProductComponent;
import com.telneto.bread.common.models.SideItem;
import com.telneto.bread.common.models.Variant;
import com.telneto.bread.order.OrderComposition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class CartItemFactory {

    /**
     * A null opt set yields a blank CartItem rather than null, so callers that chain setters never
     * get null; quantity is not set here, and the button label becomes the portion.
     */
    public static CartItem fromOptSet(OptSet optSet) {
        if (optSet != null) {
            return new CartItem()
                    .setName(optSet.getName())
                    .setItemId(optSet.getItemId())
                    .setCalories(optSet.getCalories())
                    .setType(optSet.getMenuItemType())
                    .setImageKey(optSet.getImageKey())
                    .setTotalPrice(new PotentialPriceCalculator().getOptSetDisplayPrice(optSet))
                    .setPortion(optSet.getButtonLabel());
        }
        return new CartItem();
    }

    public static CartItem fromOptSetWithDetails(OptSet optSet, int quantity,
                                                 String specialInstructions, String preparedFor,
                                                 List<Allergen> allergens) {
        // allergens must not be null, since toArray is called on it; the array is sized exactly to
        // the list.
        return fromOptSet(optSet)
                .setQuantity(quantity)
                .setSpecialInstructions(specialInstructions)
                .setPreparedFor(preparedFor)
                .setAllergens(allergens.toArray(new Allergen[allergens.size()]));
    }

    /**
     * optSet and componentData must be non-null here, because unlike fromOptSet this method reads
     * the menu item type and the components directly.
     */
    public static CartItem fromOptSetWithComponents(OptSet optSet, int quantity,
                                                    String specialInstructions, String preparedFor,
                                                    List<Allergen> allergens,
                                                    ProductComponentData componentData,
                                                    List selectedAllergen) {
        CartItem cartItem = fromOptSetWithDetails(optSet, quantity, specialInstructions,
                preparedFor, allergens);
        if (optSet.getMenuItemType() == MenuItemType.ASSORTMENT) {
            // Each assortment child takes its type from the modifier item, INGREDIENT when
            // isModItemBasisPrep is true and PRODUCT otherwise, and takes its original item id
            // from the parent modifier group.
            for (ProductComponent component : (List<ProductComponent>) componentData.getProductComponents()) {
                ModifierItem modItem = component.getVariant().getParentModifierItem();
                ModifierGroup modGroup = modItem.getParentModifierGroup();
                MenuItemType assortmentChildType =
                        modItem.isModItemBasisPrep() ? MenuItemType.INGREDIENT : MenuItemType.PRODUCT;
                CartItem assortmentChildItem = new CartItem()
                        .setName(component.getVariant().getName())
                        .setItemId(component.getVariant().getItemId())
                        .setOriginalItemId(modGroup.getSendOriginalItemId())
                        .setQuantity(component.getQuantity())
                        .setType(assortmentChildType)
                        .setCustomizationType(CustomizationType.ADDED);
                // These children receive the caller's selectedAllergen list, whereas children made
                // by createChildItem pass a new empty list.
                com.adobe.marketing.mobile.internal.util.i_2.I(assortmentChildItem, selectedAllergen);
                cartItem.addChildItem(assortmentChildItem);
            }
        } else {
            List<ProductComponent> addedComponents = (List<ProductComponent>) componentData.getAddedProductComponents();
            // A null added list is skipped and a null removed list becomes empty, so either list
            // may be missing without error.
            List<ProductComponent> removedComponents = componentData.getRemovedProductComponents() != null ?
                    (List<ProductComponent>) componentData.getRemovedProductComponents() : Collections.<ProductComponent>emptyList();

            if (addedComponents != null) {
                for (ProductComponent component : addedComponents) {
                    ModifierItem modItem = component.getVariant().getParentModifierItem();
                    ModifierGroup modGroup = modItem.getParentModifierGroup();
                    CartItem addedComponentChildItem = createChildItem(component.getVariant().getName(),
                            component.getVariant().getItemId(),
                            modGroup.getSendOriginalItemId(),
                            component.getQuantity(),
                            MenuItemType.INGREDIENT,
                            CustomizationType.ADDED);
                    cartItem.addChildItem(addedComponentChildItem);
                }
            }

            // A removed component becomes a REMOVED child built from its modifier item's no
            // variant, with original item id 0. If the modifier has no such variant the removal
            // adds no child, so removing three components where one lacks the variant gives two
            // children.
            for (ProductComponent component : removedComponents) {
                ModifierItem modItem = component.getVariant().getParentModifierItem();
                Variant noVariant = modItem.getNoVariant();
                if (noVariant != null) {
                    CartItem removedComponentChildItem =
                            createChildItem(noVariant.getName(),
                                    noVariant.getItemId(),
                                    0,
                                    component.getQuantity(),
                                    MenuItemType.INGREDIENT,
                                    CustomizationType.REMOVED);
                    cartItem.addChildItem(removedComponentChildItem);
                }
            }
        }
        return cartItem;
    }

    /**
     * Children are appended in a fixed order: component children from fromOptSetWithComponents,
     * then recipe ingredients, then the side; the sequence number is set on the root.
     */
    public static CartItem fromOptSetWithRecipe(OptSet optSet, int quantity,
                                                String specialInstructions, String preparedFor,
                                                List<Allergen> allergens,
                                                ProductComponentData componentData,
                                                ArrayList<ProductComponent> recipeComponents, Composition composition,
                                                SideItem sideItem, List selectedAllergen, long sequenceNum) {
        List<ProductComponent> removedComponentsCopy = null;
        ProductComponentData updatedComponentData = null;
        if (componentData != null) {
            final List<ProductComponent> removedProductComponents = (List<ProductComponent>) componentData.getRemovedProductComponents();
            if (removedProductComponents != null) {
                removedComponentsCopy = new ArrayList<>(removedProductComponents.size());
                // Every removed component's quantity is forced to 1 before building; the copied
                // list holds the same ProductComponent objects, so the caller's componentData sees
                // the change too.
                for (ProductComponent cartItem : removedProductComponents) {
                    cartItem.setQuantity(1);

                    removedComponentsCopy.add(cartItem);
                }
            }
            // If the removed list was null, null is passed on, and fromOptSetWithComponents treats
            // it as empty.
            updatedComponentData = new ProductComponentData(
                    componentData.getProductComponents(),
                    componentData.getAddedProductComponents(),
                    removedComponentsCopy
            );
        }
        // Without component data, only the details are applied and no component children are
        // added.
        CartItem cartItem = updatedComponentData != null
                ? fromOptSetWithComponents(optSet, quantity, specialInstructions,
                        preparedFor, allergens, updatedComponentData, selectedAllergen)
                : fromOptSetWithDetails(optSet, quantity, specialInstructions, preparedFor, allergens);
        cartItem.setSequenceNum(sequenceNum);

        // Recipe ingredients are added only for non-assortment items, so recipeComponents must be
        // non-null there. Each becomes a RECIPE INGREDIENT child with original item id 0, and the
        // parent is passed to i_2.I with selectedAllergen only after those children exist.
        if (optSet.getMenuItemType() != MenuItemType.ASSORTMENT) {
            for (ProductComponent component : recipeComponents) {
                CartItem recipe = createChildItem(component.getVariant().getName(),
                        component.getVariant().getItemId(),
                        0,
                        component.getQuantity(),
                        MenuItemType.INGREDIENT,
                        CustomizationType.RECIPE);
                cartItem.addChildItem(recipe);
            }
            com.adobe.marketing.mobile.internal.util.i_2.I(cartItem, selectedAllergen);
        }
        // The side, when present, is appended after all other children.
        if (sideItem != null) {
            cartItem.addChildItem(fromSideItem(sideItem));
        }
        // The composition is stored as given, null included.
        cartItem.setComposition(composition);
        return cartItem;
    }

    /**
     * Calories and price are left unset on child items, and every child built here passes a new
     * empty list to i_2.I rather than any allergen selection.
     */
    public static CartItem createChildItem(String name, long itemId, long originalItemId,
                                           int quantity, MenuItemType type,
                                           CustomizationType customizationType) {
        ArrayList allergenItemArrayList = new ArrayList<>();
        CartItem childItem = new CartItem()
                .setName(name)
                .setItemId(itemId)
                .setOriginalItemId(originalItemId)
                .setQuantity(quantity)
                .setType(type)
                .setCustomizationType(customizationType);

        com.adobe.marketing.mobile.internal.util.i_2.I(childItem, allergenItemArrayList);
        return childItem;
    }

    /**
     * Side items get type SIDE and their own price as the total; quantity is left unset.
     */
    public static CartItem fromSideItem(SideItem sideItem) {
        return new CartItem()
                .setName(sideItem.getName())
                .setItemId(sideItem.getItemId())
                .setCalories(sideItem.getCalories())
                .setType(MenuItemType.SIDE)
                .setTotalPrice(sideItem.getPrice());
    }

    /**
     * Builds with quantity 1 and no instructions or preparedFor. Unlike fromOptSetWithComponents,
     * assortment children go through createChildItem, so they are passed an empty list rather than
     * a selected allergen list.
     */
    public static CartItem fromSelections(OptSet optSet, ArrayList<Allergen> allergens, OrderComposition orderComposition) {
        CartItem cartItem = fromOptSetWithDetails(optSet, 1, null, null, allergens);
        if (optSet.getMenuItemType() == MenuItemType.ASSORTMENT) {
            for (ProductComponent productComponent : (List<ProductComponent>) orderComposition.getComponents()) {
                ModifierItem modItem = productComponent.getVariant().getParentModifierItem();
                ModifierGroup modGroup = modItem.getParentModifierGroup();
                MenuItemType assortmentChildType =
                        modItem.isModItemBasisPrep() ? MenuItemType.INGREDIENT : MenuItemType.PRODUCT;
                CartItem assortmentChildItem =
                        createChildItem(productComponent.getVariant().getName(),
                                productComponent.getVariant().getItemId(),
                                modGroup.getSendOriginalItemId(),
                                productComponent.getQuantity(),
                                assortmentChildType,
                                CustomizationType.ADDED);
                cartItem.addChildItem(assortmentChildItem);
            }
        } else {
            // CollectionUtils.isEmpty treats null and empty alike, so both skip the loop; each
            // expanded component becomes an ADDED INGREDIENT child.
            List productComponentsAdded = orderComposition.getExpandedComponents();
            if (!CollectionUtils.isEmpty((Collection<?>) productComponentsAdded)) {
                Iterator its = productComponentsAdded.iterator();
                while (its.hasNext()) {
                    Object object = its.next();
                    ModifierItem modItem = ((ProductComponent) object).getVariant().getParentModifierItem();
                    ModifierGroup modGroup = modItem.getParentModifierGroup();
                    CartItem addedComponentChildItem = createChildItem(((ProductComponent) object).getVariant().getName(),
                            ((ProductComponent) object).getVariant().getItemId(),
                            modGroup.getSendOriginalItemId(),
                            ((ProductComponent) object).getQuantity(),
                            MenuItemType.INGREDIENT,
                            CustomizationType.ADDED);
                    cartItem.addChildItem(addedComponentChildItem);
                }
            }
            // Each remaining component maps to a REMOVED child built from its modifier item's no
            // variant, and is again skipped where that variant is missing.
            List remainingComponent = orderComposition.getRemainingComponents();
            if (!CollectionUtils.isEmpty((Collection<?>) remainingComponent)) {
                Iterator its = remainingComponent.iterator();
                while (its.hasNext()) {
                    Object object = its.next();
                    ModifierItem modItem = ((ProductComponent) object).getVariant().getParentModifierItem();
                    Variant noVariant = modItem.getNoVariant();
                    if (noVariant != null) {
                        CartItem removedComponentChildItem =
                                createChildItem(noVariant.getName(),
                                        noVariant.getItemId(),
                                        0,
                                        ((ProductComponent) object).getQuantity(),
                                        MenuItemType.INGREDIENT,
                                        CustomizationType.REMOVED);
                        cartItem.addChildItem(removedComponentChildItem);
                    }
                }
            }
        }
        return cartItem;
    }

}
