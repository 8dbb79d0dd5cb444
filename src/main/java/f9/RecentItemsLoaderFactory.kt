package f9

import app.injection.AppModule
import p9.RecentItemsLoader

/** Provides the recents list's [RecentItemsLoader] from the app module, in Dagger's factory form. */
object RecentItemsLoaderFactory {
    @JvmStatic
    fun provide(module: AppModule?): RecentItemsLoader = RecentItemsLoader()
}
