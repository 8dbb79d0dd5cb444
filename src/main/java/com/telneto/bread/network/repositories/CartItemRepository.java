package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Composition;
import com.telneto.bread.common.models.IngredientName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Stores cart items as trees: each item has its own composition and ingredient names, plus child
 * items that point back to their parent.
 */
public class CartItemRepository {

    public final DaoProvider cartItemDao;
    public final DaoProvider compositionDao;
    public final DaoProvider ingredientNameDao;


    @Inject
    public CartItemRepository(final DaoProvider cartItemDao,
                              final DaoProvider compositionDao,
                              final DaoProvider ingredientNameDao) {
        this.cartItemDao = cartItemDao;
        this.compositionDao = compositionDao;
        this.ingredientNameDao = ingredientNameDao;
    }

    /**
     * Saves the cart item with its composition and, recursively, its children.
     *
     * @param cartItem The parent cart item.
     */
    public final void saveCartItem(CartItem cartItem) {

        // Save composition
        Composition composition = cartItem.getComposition();
        // Every row here is inserted with create, so each call adds new rows instead of updating
        // existing ones. The composition is created before its ingredient names, because they
        // reference it.
        if (composition != null) {
            compositionDao.get().create(composition);

            // The three lists link back through different fields: all, added and removed. A name
            // must be linked before it is created.
            for (IngredientName ingredientName : composition.getIngredientNames()) {
                ingredientName.setCompositionAll(composition);
                ingredientNameDao.get().create(ingredientName);
            }

            for (IngredientName ingredientName : composition.getIngredientNamesAdded()) {
                ingredientName.setCompositionAdded(composition);
                ingredientNameDao.get().create(ingredientName);
            }

            for (IngredientName ingredientName : composition.getIngredientNamesRemoved()) {
                ingredientName.setCompositionRemoved(composition);
                ingredientNameDao.get().create(ingredientName);
            }
        }

        // The item is created after its composition, so its reference to the composition carries
        // an id.
        cartItemDao.get().create(cartItem);

        // children reference the parent, so save the parent first,
        // then the children recursively
        for (CartItem child : cartItem.getChildItems()) {
            child.setParentCartItem(cartItem);
            saveCartItem(child);
        }
    }

    /**
     * Deletes the cart item with the given id, its children and its composition, if it exists.
     *
     * @param cartItemId The id to lookup.
     */
    public final void deleteCartItem(final long cartItemId) {

        // Looks up by row id. When no item has that id, nothing is deleted.
        CartItem cartItem = (CartItem) cartItemDao.get().queryForId(cartItemId);
        if (cartItem == null) {
            return;
        }

        // delete the cart item & all its children
        HashSet<Long> cartItemIdsToDelete = collectIds(cartItem);
        // The cart item's composition, if it exists, and its children's.
        List<Composition> compositions = new ArrayList<>();
        if (cartItem.getComposition() != null) {
            compositions.add(cartItem.getComposition());
        }
        collectChildCompositions(cartItem, compositions);
        // One deleteIds call removes the item and its whole subtree.
        cartItemDao.get().deleteIds(cartItemIdsToDelete);

        // delete the compositions
        for (Composition composition : compositions) {
            compositionDao.get().deleteById(composition.getId());

            // delete the composition's ingredients
            HashSet<Long> ingredientIdsToDelete = new HashSet<>();
            addIngredientIds(ingredientIdsToDelete, composition.getIngredientNames());
            addIngredientIds(ingredientIdsToDelete, composition.getIngredientNamesAdded());
            addIngredientIds(ingredientIdsToDelete, composition.getIngredientNamesRemoved());
            ingredientNameDao.get().deleteIds(ingredientIdsToDelete);
        }
    }

    private static void collectChildCompositions(CartItem current, List<Composition> compositions) {
        for (CartItem child : current.getChildItems()) {
            if (child.getComposition() != null) {
                compositions.add(child.getComposition());
            }
            collectChildCompositions(child, compositions);
        }
    }

    /**
     * Collects the ids of the given cart item and all its descendants.
     *
     * @param current The root cart item to get id's from.
     * @return The populated hash set.
     */
    public static HashSet<Long> collectIds(CartItem current) {

        // Depth-first: children first, then the item itself. Example: item 1 has child 2, and 2
        // has child 3, giving {1, 2, 3}. A leaf gives only its own id.
        HashSet<Long> cartsToDelete = new HashSet<>();
        for (CartItem child : current.getChildItems()) {
            HashSet<Long> ids = collectIds(child);
            cartsToDelete.addAll(ids);
        }
        cartsToDelete.add(current.getId());
        return cartsToDelete;
    }

    /**
     * Adds the id of every ingredient to ids. An empty list adds nothing.
     */
    public static void addIngredientIds(HashSet<Long> ids, List<IngredientName> ingredientNames) {
        for (IngredientName ingredient : ingredientNames) {
            ids.add(ingredient.getId());
        }
    }
}
