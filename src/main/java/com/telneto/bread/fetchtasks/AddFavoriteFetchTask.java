/*
 * Adds one cart item as a favorite on the server, then saves a copy locally. call() first asks
 * FavoritesService for the user's favorite lists to choose a group id. It then strips the item
 * through the loader's stripper, posts the new Favorite to that group and, on success, saves a
 * FavoriteCartItem through the loader's repository. The FavoritesLoader supplies the service,
 * stripper and repository, and the constructor sets it before call() can run. Only a failed add
 * request is raised to the caller; errors in the list lookup and in the local save are logged and
 * the task carries on.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.AddFavoriteParams;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Favorite;
import com.telneto.bread.common.models.FavoriteCartItem;
import com.telneto.bread.common.models.FavoriteList;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.network.services.FavoritesService;

import app.payment3.FavoritesLoader;

import app.di2.DaggerAppComponent;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class AddFavoriteFetchTask extends RoboAsyncTask {

    /**
     * Holds the cart item, billing id and current cafe id that call() reads.
     */
    private final AddFavoriteParams addFavoriteParams;

    @Inject
    public FavoritesLoader favoriteItemsModel;

    public AddFavoriteFetchTask(AddFavoriteParams addFavoriteParams) {
        this.addFavoriteParams = addFavoriteParams;
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        // The loader is assigned straight from the app component through the static inject method,
        // so favoriteItemsModel is set before call() runs.
        AddFavoriteFetchTask_MembersInjector.injectFavoriteItemsModel(this, base.createFavoritesUseCase());
    }

    @Override
    public Favorite call() throws TelnetoException, java.io.IOException {
        FavoritesLoader model = favoriteItemsModel;
        CartItem cartItem = addFavoriteParams.getCartItem();
        String billingId = addFavoriteParams.getBillingId();
        long currentCafeId = addFavoriteParams.getCurrentCafeId();

        FavoritesService favoritesService = model.service;
        List<FavoriteList> userFavoriteLists = new ArrayList<>();

        // Favorites go into the "Uncategorized" group; 0 when it cannot be found
        long favoriteGroupId = 0;
        // Any failure here, including a network error, is only logged, so the add still goes ahead
        // with group id 0.
        try {
            Response<List<FavoriteList>> favListResponse =
                    favoritesService
                            .getFavoriteList(billingId, currentCafeId)
                            .execute();
            if (favListResponse.isSuccessful()) {
                userFavoriteLists = favListResponse.body();
                if (userFavoriteLists != null) {
                    for (FavoriteList favoriteList : userFavoriteLists) {
                        // The first list whose name starts with the prefix wins, and the loop
                        // stops there.
                        if (favoriteList.getName().startsWith("Uncategorized")) {
                            favoriteGroupId = favoriteList.getGroupId();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.instance.error(FavoritesLoader.class.getSimpleName(), e.getMessage());
        }
        // Recipes are stripped from the item, and the resulting list becomes the favorite's child
        // items.
        List<CartItem> strippedCartItems = model.stripper.stripOutRecipes(cartItem);
        Favorite favoriteItem = new Favorite(
                cartItem.getItemId(),
                cartItem.getName(),
                cartItem.getQuantity(),
                strippedCartItems,
                cartItem.getSpecialInstructions(),
                cartItem.getPreparedFor(),
                cartItem.getType()
        );
        Response<Favorite> favResponse =
                favoritesService.addFavoriteItem(billingId, favoriteGroupId, favoriteItem)
                        .execute();
        // A non-2xx reply to the add request is the only failure passed back to the caller.
        if (!favResponse.isSuccessful()) {
            throw new TelnetoException();
        }
        favoriteItem = favResponse.body();

        // A successful reply with an empty body makes the task return null and skips the local
        // save.
        if (favoriteItem != null) {
            FavoriteCartItem favoriteCartItem = new FavoriteCartItem(
                    billingId, cartItem, favoriteItem.getFavoriteId(), favoriteItem.getName()
            );
            // The favorite already exists on the server at this point, so a failed local save is
            // only logged and the server's Favorite is still returned.
            try {
                model.repository.saveFavorites(
                        Collections.singletonList(favoriteCartItem)
                );
            } catch (Exception e) {
                Logger2.instance.error(FavoritesLoader.class.getSimpleName(), e.getMessage());
            }
        }
        return favoriteItem;
    }
}
