package app.factory;

import app.data.dao.DaoProvider;
import app.di.DaoProviderFactory;
import inject.Provider2;

/**
 * Builds a ModifierItemAllergensPersister from the DaoProviderFactory DAO and the
 * AllergenInfoPersister that DetailSourceProvider creates. Every get() yields new instances.
 */
public final class DetailProvider implements Provider2 {
  public final DaoProviderFactory sessionProvider;

  public final DetailSourceProvider detailSource;

  public DetailProvider(DaoProviderFactory sessionProvider, DetailSourceProvider detailSource) {
    this.sessionProvider = sessionProvider;
    this.detailSource = detailSource;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) sessionProvider.get();
    ModifierItemAllergensPersister.AllergenInfoPersister infoPersister = (ModifierItemAllergensPersister.AllergenInfoPersister) detailSource.get();
    return new ModifierItemAllergensPersister(dao, infoPersister);
  }
}
