/*
 * Builds a new DefaultItemAllergenContentPersister on each get(). It combines the DAO from
 * DefaultItemAllergenContentDaoProvider with the info persister that MenuSourceProvider creates.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.DefaultItemAllergenContentDaoProvider;
import inject.Provider2;

public final class ListComposite implements Provider2 {
  public final DefaultItemAllergenContentDaoProvider sessionProvider;

  public final MenuSourceProvider listSource;

  public ListComposite(DefaultItemAllergenContentDaoProvider sessionProvider,
      MenuSourceProvider listSource) {
    this.sessionProvider = sessionProvider;
    this.listSource = listSource;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) sessionProvider.get();
    // MenuSourceProvider makes a fresh info persister per call, so every content persister built
    // here gets its own.
    DefaultItemAllergenContentPersister.DefaultItemAllergenInfoPersister infoPersister = (DefaultItemAllergenContentPersister.DefaultItemAllergenInfoPersister) listSource.get();
    return new DefaultItemAllergenContentPersister(dao, infoPersister);
  }
}
