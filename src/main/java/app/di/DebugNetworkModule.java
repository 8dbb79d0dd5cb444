/*
 * Supplies, through a Dagger @Provides method qualified by the name "DebugUrlInterceptor", an
 * OkHttp Interceptor that is a new DebugUrlInterceptor on each call.
 */
package app.di;

import dagger.Provides;

import javax.inject.Named;

import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;

public final class DebugNetworkModule {
    public static final int $stable;

    static {
        $stable = 0;
        new Companion(0);
    }

    @Provides
    @Named("DebugUrlInterceptor")
    @NotNull
    public final Interceptor provideDebugUrlInterceptor() {
        return new DebugUrlInterceptor();
    }

    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {}
    }
}
