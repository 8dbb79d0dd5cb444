/*
 * Returns one of four app-wide objects from AppModule, choosing among them by a switchId fixed at
 * construction, and null-checks each result before returning it.
 */
package app.injection;

import android.content.Context;

import com.telneto.bread.common.managers.radar.TelnetoRadarReceiver;
import com.telneto.bread.common.utils.ImageLoader;
import com.telneto.bread.repositories.RewardsRepository;

import dagger.internal.Preconditions;
import inject.Provider2;

/**
 * switchId 0 gives the app Context, 1 the ImageLoader and 2 the radar receiver. Any other value,
 * including negatives, gives the RewardsRepository.
 */
public final class CommonProvider implements Provider2 {
    public final int switchId;
    public final AppModule component;

    /**
     * The id is fixed here, so every get() on one instance serves the same binding.
     */
    public CommonProvider(AppModule appModule, int i) {
        this.switchId = i;
        this.component = appModule;
    }

    /**
     * Static so that RepositoryProvider and SwitchingProvider can take the Context straight from a
     * CommonProvider's component without calling its get(). It throws NullPointerException if
     * provideAppContext returns null.
     */
    public static Context provideContext(AppModule appModule) {
        Context context = appModule.provideAppContext();
        Preconditions.checkNotNull(context);
        return context;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        if (i == 0) {
            return provideContext(this.component);
        }
        if (i == 1) {
            ImageLoader imageLoader = this.component.provideUtils();
            Preconditions.checkNotNull(imageLoader);
            return imageLoader;
        }
        if (i == 2) {
            TelnetoRadarReceiver radarManager = this.component.provideRadarManager();
            Preconditions.checkNotNull(radarManager);
            return radarManager;
        }
        // Reached for every id other than 0, 1 and 2.
        RewardsRepository rewardsRepository = this.component.provideRepositories();
        Preconditions.checkNotNull(rewardsRepository);
        return rewardsRepository;
    }
}
