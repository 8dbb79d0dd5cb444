/*
 * Declares a Dagger builder whose two @BindsInstance setters hand a Context and the Set named
 * productUsage into the graph, each returning the builder so calls can be chained.
 */
package app.inject2;

import android.content.Context;

import dagger.BindsInstance;

import java.util.Set;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface ProductUsageBuilder {
    @BindsInstance
    @NotNull
    ProductUsageBuilder setContext(@NotNull Context context);

    @BindsInstance
    @NotNull
    ProductUsageBuilder setProductUsage(@Named("productUsage") @NotNull Set<String> set);
}
