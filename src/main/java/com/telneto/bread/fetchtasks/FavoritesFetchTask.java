/*
 * Fetches the user's favorite lists from FavoritesService and turns every favorite in the
 * MENU-type lists into a FavoriteCartItem for the billing id. call() first maps the cafe id
 * through getCurrentCafeId and then requests the lists. For each favorite it builds a CartItem
 * whose type comes from getMenuItemType, a lookup in OrderMenuRepository. The constructor injects
 * the availability manager, favorites service and menu repository from the app component and sets
 * the logger tag. An EOFException yields an empty list; any other failure surfaces as a new
 * TelnetoException.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.models.Favorite;
import com.telneto.bread.common.models.FavoriteCartItem;
import com.telneto.bread.common.models.FavoriteList;
import com.telneto.bread.common.models.MenuItemType;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.network.services.FavoritesService;
import com.telneto.bread.order.OrderMenuRepository;

import app.availability.CartAvailabilityManager;

import logging.Logger2;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import di.CartAvailabilityManagerFactory;
import app.di2.DaggerAppComponent;

import retrofit2.Response;

public class FavoritesFetchTask extends RoboAsyncTask {

    @Inject
    public CartAvailabilityManager cartItemAvailabilityResolver;

    @Inject
    public FavoritesService favoritesService;

    @Inject
    public OrderMenuRepository menuModel;

    private final String billingId;
    /**
     * Not final, because getCurrentCafeId can overwrite it.
     */
    private long cafeId;

    public FavoritesFetchTask(@NotNull String billingId, long cafeId) {
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        FavoritesFetchTask_MembersInjector.injectCartItemAvailabilityResolver(this, CartAvailabilityManagerFactory.create(base.injectorHolder));

        FavoritesFetchTask_MembersInjector.injectFavoritesService(this, (FavoritesService) base.favoritesService.get());
        FavoritesFetchTask_MembersInjector.injectMenuModel(this, (OrderMenuRepository) base.getOrderRepository().get());
        Logger2.instance.tag("FavoritesFetchTask");

        this.billingId = billingId;
        this.cafeId = cafeId;
    }

    @Override
    public List<FavoriteCartItem> call() throws TelnetoException {
        List<FavoriteCartItem> favorites = new ArrayList<>();

        List<FavoriteList> favoriteLists;

        // The list request uses this mapped id, not the raw constructor value.
        final long cafeId = getCurrentCafeId();

        try {
            Response<List<FavoriteList>> favListResponse = favoritesService
                    .getFavoriteList(billingId, cafeId)
                    .execute();
            if (favListResponse.isSuccessful()) {
                favoriteLists = favListResponse.body();
            } else {
                throw new TelnetoException();
            }
        } catch (Exception e) {
            // An EOFException ends the task with an empty list rather than an error.
            if (e instanceof EOFException)
                return favorites;
            // Everything else is replaced by a new TelnetoException, including the one thrown
            // above for a non-2xx reply, so the original cause and message are lost.
            throw new TelnetoException();
        }

        for (FavoriteList favoriteList : favoriteLists){
            // Lists of any other type are skipped entirely.
            if (favoriteList.getType() == FavoriteList.FavoriteType.MENU) {
                for (Favorite favorite : favoriteList.getFavorites()) {
                    CartItem cartItem = new CartItem();
                    cartItem.setItemId(favorite.getItemId());
                    cartItem.setQuantity(favorite.getQuantity());
                    cartItem.setChildItems(favorite.getChildItems());
                    // The type is not read from the favorite but worked out from the current menu,
                    // so it depends on what the menu repository holds.
                    cartItem.setType(getMenuItemType(favorite.getItemId()));
                    cartItem.setAmount(favorite.getAmount());
                    cartItem.setTotalPrice(favorite.getTotalPrice());
                    cartItem.setSpecialInstructions(favorite.getSpecialInstructions());
                    cartItem.setPreparedFor(favorite.getPreparedFor());

                    FavoriteCartItem favoriteCartItem = new FavoriteCartItem();
                    favoriteCartItem.setCartItem(cartItem);
                    favoriteCartItem.setFavoriteName(favorite.getName());
                    favoriteCartItem.setFavoriteId(favorite.getFavoriteId());
                    favoriteCartItem.setBillingId(billingId);
                    favorites.add(favoriteCartItem);
                }
            }
        }

        return favorites;
    }


    // Cafe 500000 is looked up as cafe 600668
    private long getCurrentCafeId(){
        // The field itself is overwritten, so later calls return 600668 directly; any other id
        // passes through unchanged.
        if (cafeId == 500000L)
            cafeId = 600668L;
        return cafeId;
    }

    /**
     * Checks in a fixed order: a combo match gives COMBO, then an option-set match gives that
     * option set's own type, and otherwise the result is PRODUCT. For example, an id known only as
     * an option set returns that option set's getMenuItemType().
     */
    private MenuItemType getMenuItemType(long itemId) {
        OrderMenuRepository model = menuModel;
        if (model.findCombo(itemId) != null) {
            return MenuItemType.COMBO;
        } else if (model.findOptSet(itemId) != null) {
            // findOptSet is called a second time here to read the type.
            return model.findOptSet(itemId).getMenuItemType();
        } else {
            return MenuItemType.PRODUCT;
        }
    }
}
