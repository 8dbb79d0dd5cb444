/*
 * Wraps the DAO from ContextualServiceProvider in a new ProductItemAllergenInfoPersister on each
 * get(). BundleProvider pairs it with another DAO to build ProductItemAllergenPersister.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.ContextualServiceProvider;
import inject.Provider2;

public final class SourceProvider implements Provider2 {
  public final ContextualServiceProvider sourceProvider;

  public SourceProvider(ContextualServiceProvider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) sourceProvider.get();
    return new ProductItemAllergenPersister.ProductItemAllergenInfoPersister(dao);
  }
}
