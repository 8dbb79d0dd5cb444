/*
 * Wraps the DAO from DefaultItemAllergenInfoDaoProvider in a new DefaultItemAllergenInfoPersister
 * on every get(). ListComposite uses it as the info half of DefaultItemAllergenContentPersister.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.DefaultItemAllergenInfoDaoProvider;
import inject.Provider2;

public final class MenuSourceProvider implements Provider2 {
  public final DefaultItemAllergenInfoDaoProvider menuSourceProvider;

  public MenuSourceProvider(DefaultItemAllergenInfoDaoProvider menuSourceProvider) {
    this.menuSourceProvider = menuSourceProvider;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) menuSourceProvider.get();
    return new DefaultItemAllergenContentPersister.DefaultItemAllergenInfoPersister(dao);
  }
}
