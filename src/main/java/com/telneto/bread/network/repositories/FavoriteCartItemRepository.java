package com.telneto.bread.network.repositories;

import app.data.dao.DaoProvider;

import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.FavoriteCartItem;

import logging.Logger2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoriteCartItemRepository {

    public final CartItemRepository cartItemRepository;
    public final DaoProvider favoriteDao;

    @Inject
    public FavoriteCartItemRepository(CartItemRepository cartItemRepository,
                                      DaoProvider favoriteDao) {
        this.cartItemRepository = cartItemRepository;
        this.favoriteDao = favoriteDao;
        Logger2.log.tag(FavoriteCartItemRepository.class.getSimpleName());
    }

    /**
     * Batch save of favorite cart items to our repository.
     *
     * @param favoriteCartItemList The favorites to save.
     */
    public final void saveFavorites(final List<FavoriteCartItem> favoriteCartItemList) {

        try {
            // All favorites are written in one batch. Any exception is only logged, so the caller
            // gets no sign of a failure.
            favoriteDao.get().callBatchTasks(new RepositoryCacheWriter(0, this, favoriteCartItemList));
        } catch (Exception e) {
            Logger2.log.error(e.getMessage());
        }
    }

    /**
     * Delete an individual favorite and its cart item.
     *
     * @param favoriteId The id of the favorite.
     */
    public final void deleteFavorite(final long favoriteId) {

        try {
            // Matches the FAVORITE_ID column, not the row id.
            FavoriteCartItem favoriteCartItem = (FavoriteCartItem) favoriteDao.get().queryBuilder().where().eq("FAVORITE_ID", favoriteId).queryForFirst();
            if (favoriteCartItem == null) {
                return;
            }

            // Expects each stored favorite to have a cart item.
            CartItem cartItem = favoriteCartItem.getCartItem();
            // The cart item tree is deleted before the favorite row. An error in the second delete
            // leaves the cart item already gone.
            cartItemRepository.deleteCartItem(cartItem.getId());
            favoriteDao.get().deleteById(favoriteCartItem.getId());

        } catch (SQLException e) {
            Logger2.log.error(e.getMessage());
        }
    }

    /**
     * Load all the favorites for a user by billingId.
     *
     * @param billingId The billing id of the user.
     * @return The list of favorite cart items.
     */
    public final List<FavoriteCartItem> findFavoritesByBillingId(String billingId) {

        try {
            // An empty list means either no match or a logged SQLException.
            return favoriteDao.get().queryBuilder().where().eq("BILLING_ID", billingId).query();
        } catch (SQLException e) {
            Logger2.log.error("Unable to find favorites for: " + billingId + e.getMessage());
        }

        return new ArrayList<>();
    }
}
