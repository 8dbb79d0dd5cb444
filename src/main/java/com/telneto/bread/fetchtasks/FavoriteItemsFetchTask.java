/*
 * Reads the locally stored favorites for one billing id through the FavoritesLoader's repository
 * and returns them in the reverse of the repository's order. The constructor injects the loader
 * from the app component.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.FavoriteCartItem;
import com.telneto.bread.network.roboasync.RoboAsyncTask;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

import app.payment3.FavoritesLoader;

public class FavoriteItemsFetchTask extends RoboAsyncTask {

    @Inject
    public FavoritesLoader favoriteItemsModel;

    private final String mBillingId;

    public FavoriteItemsFetchTask(String billingId) {
        DaggerAppComponent base = (DaggerAppComponent) TelnetoApp.getAppComponent();
        FavoriteItemsFetchTask_MembersInjector.injectFavoriteItemsModel(this, base.createFavoritesUseCase());
        mBillingId = billingId;
    }

    @Override
    public List<FavoriteCartItem> call() {
        FavoritesLoader loader = favoriteItemsModel;
        String billingId = mBillingId;
        List<FavoriteCartItem> favoritesFromSource =
                loader.repository.findFavoritesByBillingId(billingId);
        // Reverses in place the list object the repository returned and returns that same object,
        // so [a, b, c] comes back as [c, b, a].
        Collections.reverse(favoritesFromSource);

        return favoritesFromSource;
    }
}
