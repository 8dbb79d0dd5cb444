/*
 * Builds AccountAnalytics for index 0 and a BrazeContentCardHelper for any other index. Each is
 * built from the Context held by the stored CommonProvider's component plus the value of the one
 * lazy provider.
 */
package analytics2;

import android.content.Context;

import com.telneto.bread.common.utils.ImageLoader;
import com.telneto.bread.com.telneto.bread.utils.BrazeContentCardHelper;

import app.injection.CommonProvider;

import inject.LazyProvider;
import inject.Provider2;

public final class ProviderFactory implements Provider2 {

    public final int switchIndex;
    public final CommonProvider module;
    public final LazyProvider provider;

    public ProviderFactory(CommonProvider commonProvider, LazyProvider provider, int switchIndex) {
        this.switchIndex = switchIndex;
        this.module = commonProvider;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (switchIndex) {
            // The provider must yield an AnalyticsTracker here but an ImageLoader in the default
            // case, so one instance, with its final index, serves only one of the two.
            case 0: {
                Context context2 = CommonProvider.provideContext(module.component);
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) provider.get();
                return new AccountAnalytics(context2, analyticsTracker);
            }
            default: {
                Context context = CommonProvider.provideContext(module.component);
                ImageLoader imageLoader = (ImageLoader) provider.get();
                return new BrazeContentCardHelper(context, imageLoader);
            }
        }
    }
}
