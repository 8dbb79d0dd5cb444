/*
 * Refreshes the stored favorites: fetchFavorites empties the local table and starts a
 * FavoritesFetchTask with this loader as its callback, and the outcome arrives in onSuccess or
 * onException. A non-null result is saved through the repository, a FavoritesUpdatedEvent is
 * posted and FAVORITES_LOADED is set; a failure posts only the event, so listeners hear back
 * either way.
 */
package app.payment3;

import android.content.SharedPreferences;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.fetchtasks.FavoritesFetchTask;
import com.telneto.bread.network.repositories.FavoriteCartItemRepository;
import com.telneto.bread.network.services.FavoritesService;
import com.telneto.bread.network.utils.RecipeStripper;
import com.telneto.bread.network.utils.TaskCallback;

import logging.Logger2;
import rd.FavoritesUpdatedEvent;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class FavoritesLoader implements TaskCallback {
    /**
     * The latest task; a still-running one is cancelled before a new one takes its place.
     */
    public FavoritesFetchTask fetchTask;
    public final FavoriteCartItemRepository repository;
    public final FavoritesService service;
    public final SharedPreferences preferences;
    public final RecipeStripper stripper;

    @Inject
    public FavoritesLoader(FavoriteCartItemRepository favoriteCartRepository, FavoritesService service2, RecipeStripper recipeStripper, SharedPreferences sharedPreferences) {
        this.repository = favoriteCartRepository;
        this.service = service2;
        this.stripper = recipeStripper;
        this.preferences = sharedPreferences;
        String simpleName = FavoritesLoader.class.getSimpleName();
        Logger2.INSTANCE.tag(simpleName);
    }

    public final void fetchFavorites(long j, String str) {
        FavoritesFetchTask favoritesFetchTask = this.fetchTask;
        if (favoritesFetchTask != null && favoritesFetchTask.isRunning()) {
            this.fetchTask.cancel(true);
        }
        // Clear the stored favorites before fetching them again
        try {
            // Deletion comes before the fetch, so if the fetch fails nothing is saved and the
            // table is left empty; a SQLException here is only logged and the fetch still starts.
            this.repository.favoriteDao.get().deleteBuilder().delete();
        } catch (SQLException e) {
            String message = e.getMessage();
            Logger2.INSTANCE.error(message, new Object[0]);
        }
        FavoritesFetchTask favoritesFetchTask2 = new FavoritesFetchTask(str, j);
        this.fetchTask = favoritesFetchTask2;
        // The callback is set before execute, so the task's result reaches this loader.
        favoritesFetchTask2.setCallback(this);
        this.fetchTask.execute();
    }

    @Override
    public final void onSuccess(Object result) {
        List list2 = (List) result;
        // A null result leaves the table, the flag and listeners untouched, and no event is
        // posted.
        if (list2 == null) {
            return;
        }
        try {
            this.repository.saveFavorites(list2);
            EnforcerProvider.getInstance().post(new FavoritesUpdatedEvent());
            // Set only once the save and the event post have both returned without throwing; any
            // exception is logged instead.
            this.preferences.edit().putBoolean("FAVORITES_LOADED", true).apply();
        } catch (Exception e) {
            Object[] objArr = new Object[1];
            String simpleName = FavoritesLoader.class.getSimpleName();
            objArr[0] = e.getMessage();
            Logger2.INSTANCE.error(simpleName, objArr);
        }
    }

    @Override
    public final void onException(TelnetoException telnetoException) {
        EnforcerProvider.getInstance().post(new FavoritesUpdatedEvent());
    }
}
