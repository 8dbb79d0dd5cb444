/*
 * Wraps the DAO from AllergenInfoDaoProvider in a new
 * ModifierItemAllergensPersister.AllergenInfoPersister on every get(). DetailProvider pairs that
 * with a second DAO.
 */
package app.factory;

import app.data.dao.DaoProvider;
import app.di.AllergenInfoDaoProvider;
import inject.Provider2;

public final class DetailSourceProvider implements Provider2 {
  public final AllergenInfoDaoProvider sourceProvider;

  public DetailSourceProvider(AllergenInfoDaoProvider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    DaoProvider dao = (DaoProvider) sourceProvider.get();
    return new ModifierItemAllergensPersister.AllergenInfoPersister(dao);
  }
}
