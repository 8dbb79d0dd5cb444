package providers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wraps a provider in a dagger {@link Lazy}: the first get() asks the provider, later calls give
 * the same instance.
 */
public final class LazyFactory {
    private LazyFactory() {}

    public static <T> Lazy<T> create(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }
}
