/*
 * Serves one of two AppModule bindings per instance, chosen by kind: 0 gives the time provider,
 * any other value the module's manager binding, each checked non-null before return.
 */
package app.di;

import dagger.internal.Preconditions;
import inject.Provider2;
import com.telneto.bread.network.utils.AkamaiManager;
import com.telneto.bread.network.utils.TimeProvider;

public final class TimeAndAkamaiProvider implements Provider2 {
    public final AppModule module;

    public final int kind;

    public TimeAndAkamaiProvider(AppModule module, int kind) {

        this.module = module;
        this.kind = kind;
    }

    /**
     * Static, so it needs only a module, not an instance; it returns whatever provideTimeProvider
     * builds, a new SystemTimeProvider each call.
     */
    public static TimeProvider getTimeProvider(AppModule module) {
        TimeProvider provider = module.provideTimeProvider();
        Preconditions.checkNotNull(provider);
        return provider;
    }

    @Override
    public Object get() {
            switch (kind) {
                case 0: {
                    return getTimeProvider(module);
                }

                default: {
                    AkamaiManager manager = module.provideAkamaiManager();
                    Preconditions.checkNotNull(manager);
                    return manager;
                }
            }
    }
}
