package fragments

import androidx.fragment.app.Fragment
import app.auth2.AuthManager
import app.di2.DaggerAppComponent
import com.telneto.bread.TelnetoApp
import com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager
import tasks.RemoveFavoriteTask

/**
 * A fragment without a view that the recents and favourites screen adds once; it keeps the
 * [RemoveFavoriteTask] the favourites list reuses, and hands out what the task is built with.
 */
class RemoveFavoriteFragment : Fragment() {
    @JvmField var removeFavoriteTask: RemoveFavoriteTask? = null

    val accountManager: AuthManager
        get() = (TelnetoApp.getAppComponent() as DaggerAppComponent).telnetoAccountManagerProvider.get()

    val favoritesModel: FavoritesManager
        get() = (TelnetoApp.getAppComponent() as DaggerAppComponent).favoritesManager()
}
