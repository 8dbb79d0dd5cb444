/*
 * Builds a new ProductItemAllergenPersister on each get() from a DAO and an info persister. Those
 * come from DaoProviderFactory and SourceProvider, in that order.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.DaoProviderFactory;
import inject.Provider2;

public final class BundleProvider implements Provider2 {
  public final DaoProviderFactory cacheProvider;

  public final SourceProvider bundleProvider;

  public BundleProvider(DaoProviderFactory cacheProvider, SourceProvider bundleProvider) {
    this.cacheProvider = cacheProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried on every call; a provider yielding another type fails here with a
    // ClassCastException.
    DaoProvider dao = (DaoProvider) cacheProvider.get();
    ProductItemAllergenPersister.ProductItemAllergenInfoPersister infoPersister = (ProductItemAllergenPersister.ProductItemAllergenInfoPersister) bundleProvider.get();
    return new ProductItemAllergenPersister(dao, infoPersister);
  }
}
